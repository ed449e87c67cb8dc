// User monitoring modules.
//
// MONITORING_MODULE(name) defines the monitoring module name, the class name_trace_packet that
// the simulation creates when name is listed among the monitoring modules of the preferences. Its
// block runs at each call of the scheduler and traces values, each as a signal of the module
// shown in the wave view:
//   MONITORING_TRACE(value, "signal", radix);
//   MONITORING_ANALOG_TRACE(value, "signal", min, max, height);
// The arguments are read up to the first closing parenthesis: compute values beforehand.
#ifndef USER_MONITORING_H
#define USER_MONITORING_H

MONITORING_MODULE(queue_monitor)
{
	int waiting = manager.get_waiting_queue().size();
	MONITORING_TRACE(waiting, "waiting requests", unsigned);
	MONITORING_ANALOG_TRACE(waiting, "queue load", 0, 10, 74);
}

#endif
