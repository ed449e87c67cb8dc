// User monitoring modules.
//
// MONITORING_MODULE(name) defines the monitoring module name, the class name_trace_packet that
// the simulation creates when name is listed among the monitoring modules of the preferences. Its
// block runs at each monitoring event of the manager and traces values, each as a signal of the
// module shown in the wave view:
//   MONITORING_TRACE(value, "signal", radix);
//   MONITORING_ANALOG_TRACE(value, "signal", min, max, height);
#ifndef USER_MONITORING_H
#define USER_MONITORING_H

MONITORING_MODULE(event_monitor)
{
	static int events = 0;
	events++;
	MONITORING_TRACE(events, "events", unsigned);
	MONITORING_ANALOG_TRACE(events % 100, "event load", 0, 100, 74);
}

#endif
