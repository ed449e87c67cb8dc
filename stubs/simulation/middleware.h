// Stands in for the middleware library (RecoSim middleware) that the generated middleware
// recosim_main.cpp, user_scheduling.h/.cpp, user_module_algorithms.h and
// user_testbench_algorithms.h use: the same modules, test benches and manager as the simulation,
// run in simulated time (as fast as it computes) on the RZs and processors of an RZ set file. Each started source test bench
// sends every period; the manager runs the modules that have all their inputs, one at a time, on
// the resource its strategy picks, reconfiguring an RZ or loading a processor when needed.
#ifndef MIDDLEWARE_H
#define MIDDLEWARE_H

#include <iostream>
#include <map>
#include <sstream>
#include <string>
#include <vector>

#include "rs_time.h"
#include "recosim_common.h"
#include "recosim_parameters.h"
#include "rz_set.h"
#include "scheduler.h"

using namespace std;

/* Time since the start of the run, in simulated time. */
rs_time rs_time_stamp();

class Node;

/* One end of a connection; bind() links both ends. */
class Socket {
public:
	Socket(Node *owner) : owner(owner) {}
	void	bind(Socket *other)	{ links.push_back(other); other->links.push_back(this); }
	size_t	size() const		{ return links.size(); }
	Node			*owner;
	vector<Socket *>	links;
};

/* A module, test bench or manager: receives packets on its target sockets. */
class Node {
public:
	Node(const string &name) : node_name(name) {}
	virtual ~Node() {}
	virtual void	receive(Socket *socket, int input, int value) {}
	const char		*name() const	{ return node_name.c_str(); }
protected:
	void			send(Socket &socket, int value);
	string			node_name;
};

class ModuleImplementation {
public:
	ModuleImplementation(string name, Implementation_type type, algorithm_thread_type algorithm, rs_time wcet, rs_time bcet)
		: name(name), type(type), algorithm(algorithm), wcet(wcet), bcet(bcet), use_context_switch(false), nb_preemption_points(0),
		  frequency(0), p_idle(0), p_run(0) {}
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
	rs_time					wcet, bcet;
	bool					use_context_switch;
	int						nb_preemption_points;
	double					frequency, p_idle, p_run;
	string					netlist, algorithm_name;
	map<string, int>		physical_channels;
};

class Connections {
public:
	void	set_packet_size(string c, int size)			{ packet_size[c] = size; }
	void	set_following_modules_list(vector<int> list)	{ following = list; }
	void	set_preceding_modules_list(vector<int> list)	{ preceding = list; }
	void	add_following_module_connection_name(string c)	{ following_names.push_back(c); }
	void	add_preceding_module_connection_name(string c)	{ preceding_names.push_back(c); }
protected:
	map<string, int>	packet_size;
	vector<int>			following, preceding;
	vector<string>		following_names, preceding_names;
};

class Reconfiguration_manager;

class Manager_interface : public Node, public Connections {
public:
	typedef void (*thread_type)(Manager_interface &module);
	Manager_interface(const char *name, thread_type thread, ostream &out, string application);

	Socket	initiator_socket, target_socket, manager_initiator_socket, manager_target_socket;

	void	set_static_module()						{ static_module = true; }
	void	set_deadline_time(rs_time t)			{ deadline = t; }
	void	set_task_period(rs_time t)				{ period = t; }
	void	set_task_offset(rs_time t)				{ offset = t; }
	void	set_priority(int p)						{ priority = p; }
	void	set_implementation_vector(vector<ModuleImplementation> v)	{ implementations = v; }
	void	add_interface(ModuleInterface i)		{ interfaces.push_back(i); }
	void	enable_configuration_signals_trace()	{ trace_mode = true; }
	void	info();

	void	receive(Socket *socket, int input, int value);
	void	execute(int implementation);			// runs the thread once, then sends the outputs
	virtual void	run_algorithm() = 0;
	void	compute();								// waits the execution time of the running implementation

	string							application;
	bool							static_module, trace_mode;
	rs_time							deadline, period, offset;
	int								priority;
	vector<ModuleImplementation>	implementations;
	vector<ModuleInterface>			interfaces;
	int								running, iteration;
	Reconfiguration_manager			*manager;

private:
	thread_type		thread;
	ostream			&out;
	vector<int>		received;
};

/* The thread of every node, once per execution: the algorithm of the granted implementation. */
void reconf_thread_standard(Manager_interface &module);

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
	Module(const char *name, thread_type thread, ostream &out, string application)
		: Manager_interface(name, thread, out, application) {}
	void run_algorithm()
	{
		typedef void (*algorithm_type)(User_algorithm_interface<N, M> &);
		User_algorithm_interface<N, M> ui(*this);
		((algorithm_type) implementations[running].algorithm)(ui);
	}
};

template<int N, int M> void user_algorithm_HW(User_algorithm_interface<N, M> &ui)	{ ui.compute(); }
template<int N, int M> void user_algorithm_SW(User_algorithm_interface<N, M> &ui)	{ ui.compute(); }

class Testbench_out_base : public Node, public Connections {
public:
	Testbench_out_base(const char *name, ostream &out);

	Socket	output_initiator_socket, manager_initiator_socket, manager_target_socket;

	void	set_period(rs_time t)				{ period = t; }
	void	set_application_offset(int o)		{ application_offset = o; }
	void	set_application_name(string n)		{ application = n; }
	void	info();
	void	start_tb();							// the manager runs it every period from now on
	void	send_packets();
	int		get_iteration()						{ return iteration; }
	virtual void	run_thread() = 0;

	rs_time	period;
	int		iteration;
private:
	ostream	&out;
	string	application;
	int		application_offset;
};

template<int N> class TestbenchOut : public Testbench_out_base {
public:
	typedef void (*thread_type)(TestbenchOut<N> &tb);
	TestbenchOut(const char *name, thread_type thread, ostream &out) : Testbench_out_base(name, out), tb_thread(thread) {}
	void	run_thread()	{ tb_thread(*this); }
private:
	thread_type	tb_thread;
};

class Testbench_in_base : public Node, public Connections {
public:
	Testbench_in_base(const char *name, ostream &out);

	Socket	input_target_socket;

	void	set_application_name(string n)		{ application = n; }
	void	info();
	void	receive(Socket *socket, int input, int value);
	void	log_packets();
	const vector<int>	&get_packets()			{ return data; }
	virtual void	run_thread() = 0;
private:
	ostream		&out;
	string		application;
	vector<int>	received, data;
};

template<int N> class TestbenchIn : public Testbench_in_base {
public:
	typedef void (*thread_type)(TestbenchIn<N> &tb);
	TestbenchIn(const char *name, thread_type thread, ostream &out) : Testbench_in_base(name, out), tb_thread(thread) {}
	void	run_thread()	{ tb_thread(*this); }
private:
	thread_type	tb_thread;
};

template<int N> void testbench_out_thread(TestbenchOut<N> &tb)	{ tb.send_packets(); }
template<int N> void testbench_in_thread(TestbenchIn<N> &tb)	{ tb.log_packets(); }

class Reconfiguration_manager : public Node, public Scheduler_interface {
public:
	// rz_set_file: the RZ set to run on
	Reconfiguration_manager(const char *name, const char *rz_set_file, waiting_queue_handler_type handler, task_priority_comparator_type comparator);

	Socket	module_initiator_socket, module_target_socket, testbench_initiator_socket, testbench_target_socket;

	int		addApplication(string name, string prefix, vector<Manager_interface *> modules, int QoS, int instance = 0);
	void	set_scheduler_execution_time(rs_time t)	{ scheduler_execution_time = t; }
	void	enable_debug_signals_trace()			{ debug = true; }
	void	start(Testbench_out_base *tb)			{ sources.push_back(tb); next.push_back(Application::offset); }
	void	request(Manager_interface *module);
	// Runs the started test benches until the maximum time; 0 when the RZ set was read.
	int		run(rs_time maximum_time);

	// Scheduler_interface
	vector<Task_request>	&get_waiting_queue()	{ return queue; }
	bool	start(Task_request &request, int implementation);

private:
	struct Unit {
		string			name, type, task;
		double			reconfiguration_time;
		vector<string>	tasks;
		map<string, double>	loading_time;
	};
	void	run_ready();

	waiting_queue_handler_type		handler;
	task_priority_comparator_type	comparator;
	bool						rz_set_read, debug;
	RZ_set						rz_set;
	vector<Unit>				rzs, processors;
	vector<Manager_interface *>	modules;
	vector<Task_request>		queue;
	vector<pair<int, int> >		started;		// module, implementation
	vector<Unit *>				started_on;
	vector<Testbench_out_base *>	sources;
	vector<double>				next;
	rs_time						scheduler_execution_time;
};

#endif
