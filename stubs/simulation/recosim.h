// Stands in for the SystemC simulation library (RecoSim) that the generated recosim_main.cpp,
// user_scheduling.h/.cpp, user_module_algorithms.h, user_testbench_algorithms.h and the user's
// monitoring header use: modules, test benches, implementations, the reconfiguration manager,
// Simulation_controller, Monitoring and Application. A plain scheduling of the modules of each
// application on the RZs and processors of one RZ set; results go to the log, the VCD trace and
// the CSV file that the generated main names.
#ifndef RECOSIM_H
#define RECOSIM_H

#define SC_INCLUDE_DYNAMIC_PROCESSES
#include <systemc>
#include <tlm.h>
#include <tlm_utils/multi_passthrough_initiator_socket.h>
#include <tlm_utils/multi_passthrough_target_socket.h>

#include <fstream>
#include <iostream>
#include <map>
#include <sstream>
#include <string>
#include <vector>

#include "rs_time.h"
#include "recosim_common.h"
#include "recosim_parameters.h"
#include "rz_config_types.h"
#include "rz_set.h"
#include "scheduler.h"

using namespace std;
using namespace sc_core;

class Manager_interface;
class Reconfiguration_manager;

/* The simulation log: one "time_us;source;event;detail" line per event. */
class Simulation_controller {
public:
	static void		setOutputStreamPtr(ostream *out);
	static void		log(const string &source, const string &event, const string &detail = "");
private:
	static ostream	*out;
};

/* Text shown with the ascii radix in the wave viewer. */
typedef sc_dt::sc_bv<256> Trace_text;
void set_trace_text(Trace_text &text, const string &value);

class ModuleImplementation {
public:
	ModuleImplementation(string name, Implementation_type type, algorithm_thread_type algorithm, sc_time wcet, sc_time bcet);
	void	set_use_context_switch_mode(bool use)	{ use_context_switch = use; }
	void	set_nb_preemption_points(int n)			{ nb_preemption_points = n; }
	void	set_frequency(double f)					{ frequency = f; }
	void	set_p_idle(double p)					{ p_idle = p; }
	void	set_p_run(double p)						{ p_run = p; }
	void	set_netlist_name(string n)				{ netlist = n; }
	void	set_algorithm_name(string n)			{ algorithm_name = n; }
	void	add_physical_channels(string type, int n)	{ physical_channels[type] += n; }

	string					name;
	Implementation_type		type;
	algorithm_thread_type	algorithm;
	sc_time					wcet, bcet;
	bool					use_context_switch;
	int						nb_preemption_points;
	double					frequency, p_idle, p_run;
	string					netlist, algorithm_name;
	map<string, int>		physical_channels;
};

/* The transactions of one connection of a test bench, as its socket sees them. */
struct Transaction_trace {
	Transaction_trace() : address(0), data(0) {}
	void	set(const string &new_phase, int new_address, int new_data);
	Trace_text	phase, command;
	int			address, data;
};

/* Connection attributes shared by modules and test benches. */
class Connections {
public:
	void	set_begin_req_time(string c, sc_time t)		{ connection[c].begin_req = t; }
	void	set_end_req_time(string c, sc_time t)		{ connection[c].end_req = t; }
	void	set_begin_resp_time(string c, sc_time t)	{ connection[c].begin_resp = t; }
	void	set_end_resp_time(string c, sc_time t)		{ connection[c].end_resp = t; }
	void	set_packet_size(string c, int size)			{ connection[c].packet_size = size; }
	void	set_following_modules_list(vector<int> list)	{ following = list; }
	void	set_preceding_modules_list(vector<int> list)	{ preceding = list; }
	void	add_following_module_connection_name(string c)	{ following_names.push_back(c); }
	void	add_preceding_module_connection_name(string c)	{ preceding_names.push_back(c); }
protected:
	struct Attributes {
		Attributes() : packet_size(0) {}
		sc_time	begin_req, end_req, begin_resp, end_resp;
		int		packet_size;
	};
	map<string, Attributes>	connection;
	vector<int>				following, preceding;	// module positions, -1 for a test bench
	vector<string>			following_names, preceding_names;
};

/* A node module as the manager sees it; Module<N, M> adds the typed algorithm call. */
class Manager_interface : public sc_module, public Connections {
public:
	typedef void (*thread_type)(Manager_interface &module);
	typedef tlm_utils::multi_passthrough_initiator_socket<Manager_interface, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> initiator_type;
	typedef tlm_utils::multi_passthrough_target_socket<Manager_interface, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> target_type;

	SC_HAS_PROCESS(Manager_interface);
	Manager_interface(sc_module_name name, thread_type thread, ostream &fout, sc_trace_file *tf, string application);

	initiator_type	initiator_socket;			// data to the following modules and test benches
	target_type		target_socket;				// data from the preceding ones
	initiator_type	manager_initiator_socket;	// requests to the manager
	target_type		manager_target_socket;		// grants from the manager

	void	set_static_module()						{ static_module = true; }
	void	set_deadline_time(sc_time t)			{ deadline = t; }
	void	set_task_period(sc_time t)				{ period = t; }
	void	set_task_offset(sc_time t)				{ offset = t; }
	void	set_priority(int p)						{ priority = p; }
	void	set_implementation_vector(vector<ModuleImplementation> v)	{ implementations = v; }
	void	add_interface(ModuleInterface i)		{ interfaces.push_back(i); }
	void	verify_bindings()						{ verify = true; }
	void	enable_configuration_signals_trace();
	void	activate_trace();
	void	info();

	// Steps of the module thread (reconf_thread_standard)
	void	wait_inputs();
	void	request();
	virtual void	run_algorithm() = 0;
	void	compute();					// waits the execution time of the running implementation
	void	send_outputs();
	void	release();

	string							application;
	bool							static_module;
	sc_time							deadline, period, offset;
	int								priority;
	vector<ModuleImplementation>	implementations;
	vector<ModuleInterface>			interfaces;
	int								running;		// implementation granted, -1 when idle
	int								iteration;		// completed executions

protected:
	void	end_of_elaboration();

private:
	void	thread_body();
	void	b_transport_data(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	void	b_transport_grant(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	void	send_to_manager(int command);

	thread_type		thread;
	ostream			&fout;
	sc_trace_file	*tf;
	bool			verify;
	vector<int>		received;			// packets waiting on each input
	sc_event		input_event, grant_event;
	Trace_text		execution_mode;
	vector<int>		address_in, data_in, address_out, data_out;
	vector<Trace_text>	target_phase, initiator_phase, communication;
};

/* The thread of every node: wait all inputs, ask the manager, run, send, release. */
void reconf_thread_standard(Manager_interface &module);

template<int N, int M> class Module;

/* What an algorithm sees of its module. */
template<int N, int M> class User_algorithm_interface {
public:
	User_algorithm_interface(Manager_interface &module) : module(module) {}
	void	compute()	{ module.compute(); }
	string	get_name()	{ return module.name(); }
private:
	Manager_interface	&module;
};

template<int N, int M> class Module : public Manager_interface {
public:
	Module(sc_module_name name, thread_type thread, ostream &fout, sc_trace_file *tf, string application)
		: Manager_interface(name, thread, fout, tf, application) {}
	void run_algorithm()
	{
		typedef void (*algorithm_type)(User_algorithm_interface<N, M> &);
		User_algorithm_interface<N, M> ui(*this);
		((algorithm_type) implementations[running].algorithm)(ui);
	}
};

/* Default algorithms of hardware and software implementations. */
template<int N, int M> void user_algorithm_HW(User_algorithm_interface<N, M> &ui)	{ ui.compute(); }
template<int N, int M> void user_algorithm_SW(User_algorithm_interface<N, M> &ui)	{ ui.compute(); }

/* A source test bench: every period from the application offset, tells the manager that an
 * iteration starts and runs its thread, which sends the packets. */
class Testbench_out_base : public sc_module, public Connections {
public:
	typedef tlm_utils::multi_passthrough_initiator_socket<Testbench_out_base, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> initiator_type;
	typedef tlm_utils::multi_passthrough_target_socket<Testbench_out_base, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> target_type;

	SC_HAS_PROCESS(Testbench_out_base);
	Testbench_out_base(sc_module_name name, ostream &fout, sc_trace_file *tf);

	initiator_type	output_initiator_socket;
	initiator_type	manager_initiator_socket;
	target_type		manager_target_socket;

	void	set_period(sc_time t)				{ period = t; }
	void	set_application_offset(int o)		{ application_offset = o; }
	void	set_application_name(string n)		{ application = n; }
	void	verify_bindings()					{ verify = true; }
	void	info();
	void	send_packets();						// the iteration number on every output
	int		get_iteration()						{ return iteration; }

	sc_time	period;
protected:
	virtual void	run_thread() = 0;
	void	end_of_elaboration();
private:
	void	run();
	void	b_transport_manager(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	ostream	&fout;
	sc_trace_file	*tf;
	string	application;
	int		application_offset, iteration;
	bool	verify;
	vector<Transaction_trace>	initiator;
};

template<int N> class TestbenchOut : public Testbench_out_base {
public:
	typedef void (*thread_type)(TestbenchOut<N> &tb);
	TestbenchOut(sc_module_name name, thread_type thread, ostream &fout, sc_trace_file *tf)
		: Testbench_out_base(name, fout, tf), tb_thread(thread) {}
protected:
	void	run_thread()	{ tb_thread(*this); }
private:
	thread_type	tb_thread;
};

/* A sink test bench: runs its thread each time every input has received a packet. */
class Testbench_in_base : public sc_module, public Connections {
public:
	typedef tlm_utils::multi_passthrough_target_socket<Testbench_in_base, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> target_type;

	Testbench_in_base(sc_module_name name, ostream &fout, sc_trace_file *tf);

	target_type	input_target_socket;

	void	set_application_name(string n)		{ application = n; }
	void	verify_bindings()					{ verify = true; }
	void	info();
	void	log_packets();						// writes the received packets to the log
	const vector<int>	&get_packets()			{ return data; }
protected:
	virtual void	run_thread() = 0;
	void	end_of_elaboration();
private:
	void	b_transport_data(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	ostream		&fout;
	sc_trace_file	*tf;
	string		application;
	vector<int>	received, data;
	bool		verify;
	vector<Transaction_trace>	target;
};

template<int N> class TestbenchIn : public Testbench_in_base {
public:
	typedef void (*thread_type)(TestbenchIn<N> &tb);
	TestbenchIn(sc_module_name name, thread_type thread, ostream &fout, sc_trace_file *tf)
		: Testbench_in_base(name, fout, tf), tb_thread(thread) {}
protected:
	void	run_thread()	{ tb_thread(*this); }
private:
	thread_type	tb_thread;
};

/* Default test bench threads. */
template<int N> void testbench_out_thread(TestbenchOut<N> &tb)	{ tb.send_packets(); }
template<int N> void testbench_in_thread(TestbenchIn<N> &tb)	{ tb.log_packets(); }

/* An RZ, a processor or a reconfiguration unit, with the time it spent in each state. */
struct Resource {
	Resource() : busy(false), since(0), reconfiguration_time(0), occupation(0), running_rate(0), mapped_rate(0), config_rate(0), blank_rate(0) {}
	void	set(const string &new_state, const string &new_task);

	string					name, state, task, type;
	bool					busy;
	double					since;
	map<string, double>		state_time, task_time;
	double					reconfiguration_time;
	vector<string>			tasks;			// what it can run
	map<string, double>		loading_time;	// processors: binary loading time of each task
	Resource_count			resources;		// RZs: cells
	Trace_text				text;
	double					occupation, running_rate, mapped_rate, config_rate, blank_rate;
	map<string, double>		utilization;	// RZs: % of each cell type used by the running task
};

class Reconfiguration_manager : public sc_module, public Scheduler_interface {
public:
	typedef tlm_utils::multi_passthrough_initiator_socket<Reconfiguration_manager, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> initiator_type;
	typedef tlm_utils::multi_passthrough_target_socket<Reconfiguration_manager, 32, tlm::tlm_base_protocol_types, 0, SC_ZERO_OR_MORE_BOUND> target_type;

	SC_HAS_PROCESS(Reconfiguration_manager);
	// rz_set_file: RZset file of the solution to simulate (none: no RZ and no processor)
	Reconfiguration_manager(sc_module_name name, const char *rz_set_file, sc_trace_file *tf,
			waiting_queue_handler_type handler, task_priority_comparator_type comparator);

	initiator_type	module_initiator_socket;
	target_type		module_target_socket;
	initiator_type	testbench_initiator_socket;
	target_type		testbench_target_socket;

	int		addApplication(string name, string prefix, vector<Manager_interface *> modules, int QoS, int instance = 0);
	void	set_scheduler_execution_time(sc_time t)	{ scheduler_execution_time = t; }
	void	set_generate_zeros_in_csv(bool zeros)	{ generate_zeros = zeros; }
	void	set_RZ_config_table(const map<string, RZ_config *> &table);
	void	enable_debug_signals_trace();
	void	setMonitoringEvent(int threads)			{ monitoring_threads = threads; }
	const sc_event	&monitoring_event()				{ return monitoring_ev; }
	sc_trace_file	*trace_file()					{ return tf; }
	void	generateCSVResultFile(const char *file);

	// Scheduler_interface
	vector<Task_request>	&get_waiting_queue()	{ return queue; }
	bool	start(Task_request &request, int implementation);

protected:
	void	end_of_elaboration();

private:
	struct App {
		string		name;
		int			QoS, first_module;
		vector<double>	starts;			// iteration start times
		vector<bool>	missed;			// per iteration
		map<string, int>	missed_deadlines;	// per module
	};
	void	b_transport_module(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	void	b_transport_testbench(int id, tlm::tlm_generic_payload &p, sc_time &delay);
	void	scheduler_thread();
	void	hyperperiod_thread();
	void	launch(int module, int implementation, Resource *resource, Resource *unit, double delay);
	void	executor(int module);
	void	execute(int module, int implementation, Resource *resource, Resource *unit, double delay);
	void	schedule();
	void	set_status(int module, const string &status);
	void	update_utilization();
	Resource	*free_unit(vector<Resource> &units);
	void	trace(Resource &r, bool rates);

	sc_trace_file				*tf;
	waiting_queue_handler_type	handler;
	task_priority_comparator_type	comparator;
	RZ_set						rz_set;
	vector<Resource>			rzs, processors, hw_units, sw_units;
	vector<Manager_interface *>	modules;
	vector<int>					module_app;
	vector<Trace_text>			module_status;
	vector<sc_event *>			done;
	struct Execution {			// the next run of a module, for its executor thread
		Execution() : pending(false) {}
		bool		pending;
		int			implementation;
		Resource	*resource, *unit;
		double		delay;
		sc_event	go;
	};
	vector<Execution *>			executions;
	vector<App>					apps;
	vector<Task_request>		queue;
	sc_event					schedule_event, monitoring_ev;
	bool						schedule_pending, generate_zeros, debug_trace;
	sc_time						scheduler_execution_time;
	int							nb_calls_scheduler, monitoring_threads;
	double						fpga_processor_utilization;
	map<string, double>			fpga_utilization;
	Trace_text					hyperperiod_text;
};

/* A user monitoring module (MONITORING_MODULE in user_monitoring.h): its traced values are
 * computed again at each call of the scheduler. */
class Monitoring : public sc_module {
public:
	SC_HAS_PROCESS(Monitoring);
	Monitoring(sc_module_name name, Reconfiguration_manager &manager);
	void		activate_trace();
	static int	get_thread_number()		{ return thread_number; }
protected:
	virtual void	update() = 0;
	void		trace(const string &signal, double value);
	Reconfiguration_manager	&manager;
private:
	void		thread();
	map<string, double>	values;
	bool		tracing;
	static int	thread_number;
};

#define MONITORING_MODULE(name) \
	class name##_trace_packet : public Monitoring { \
	public: \
		name##_trace_packet(sc_module_name n, Reconfiguration_manager &m) : Monitoring(n, m) {} \
	protected: \
		void update(); \
	}; \
	inline void name##_trace_packet::update()
#define MONITORING_TRACE(value, signal, radix)					trace(signal, (double) (value))
#define MONITORING_ANALOG_TRACE(value, signal, min, max, height)	trace(signal, (double) (value))

#endif
