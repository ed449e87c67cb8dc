// Stands in for the SystemC simulation library (RecoSim): see recosim.h.
#include "recosim.h"

#include <algorithm>
#include <cmath>

enum { CMD_DATA, CMD_REQUEST, CMD_GRANT, CMD_DONE, CMD_ITERATION };

static double now_us()
{
	return sc_time_stamp().to_seconds() * 1e6;
}

template<class S> static void transport(S &socket, int index, int command, int value)
{
	tlm::tlm_generic_payload p;
	sc_time delay = SC_ZERO_TIME;
	p.set_command(tlm::TLM_WRITE_COMMAND);
	p.set_address(command);
	p.set_data_ptr((unsigned char *) &value);
	p.set_data_length(sizeof(value));
	socket[index]->b_transport(p, delay);
}

static int value_of(tlm::tlm_generic_payload &p)
{
	return *(int *) p.get_data_ptr();
}

static void log_line(ostream &out, const string &source, const string &event, const string &detail)
{
	out << now_us() << ";" << source << ";" << event << ";" << detail << "\n";
}

void set_trace_text(Trace_text &text, const string &value)
{
	// The first character in the most significant byte, written a word (four bytes) at a time
	int n = text.length() / 8;
	for(int k = 0; k < text.size(); k++) {
		sc_dt::sc_digit word = 0;
		for(int b = 3; b >= 0; b--) {
			int i = n - 1 - (4 * k + b);
			word = (word << 8) | (unsigned char) (i < (int) value.size() ? value[i] : ' ');
		}
		text.set_word(k, word);
	}
}

//
// Simulation_controller and Application
//
ostream *Simulation_controller::out = &cout;

void Simulation_controller::setOutputStreamPtr(ostream *o)
{
	out = o;
}

void Simulation_controller::log(const string &source, const string &event, const string &detail)
{
	log_line(*out, source, event, detail);
}

// -1 until known: computed from the periods unless set
double Application::offset = -1;
double Application::hyperperiod = -1;

//
// Implementations
//
ModuleImplementation::ModuleImplementation(string name, Implementation_type type, algorithm_thread_type algorithm, sc_time wcet, sc_time bcet)
	: name(name), type(type), algorithm(algorithm), wcet(wcet), bcet(bcet), use_context_switch(false),
	  nb_preemption_points(0), frequency(0), p_idle(0), p_run(0)
{
}

//
// Node modules
//
Manager_interface::Manager_interface(sc_module_name name, thread_type thread, ostream &fout, sc_trace_file *tf, string application)
	: sc_module(name), initiator_socket("initiator_socket"), target_socket("target_socket"),
	  manager_initiator_socket("manager_initiator_socket"), manager_target_socket("manager_target_socket"),
	  application(application), static_module(false), priority(0), running(-1), iteration(0),
	  thread(thread), fout(fout), tf(tf), verify(false)
{
	target_socket.register_b_transport(this, &Manager_interface::b_transport_data);
	manager_target_socket.register_b_transport(this, &Manager_interface::b_transport_grant);
	set_trace_text(execution_mode, "IDLE");
	SC_THREAD(thread_body);
}

void Manager_interface::enable_configuration_signals_trace()
{
	if(tf)
		sc_trace(tf, execution_mode, string(name()) + ".execution_mode");
}

void Manager_interface::activate_trace()
{
	if(!tf)
		return;
	// One set of signals per connection; the k-th output is the k-th bound target.
	size_t in = preceding_names.size(), out = following_names.size();
	address_in.assign(in, 0);
	data_in.assign(in, 0);
	target_phase.assign(in, Trace_text());
	address_out.assign(out, 0);
	data_out.assign(out, 0);
	initiator_phase.assign(out, Trace_text());
	communication.assign(out, Trace_text());
	string n = name();
	for(size_t k = 0; k < in; k++) {
		string i = to_string(k);
		sc_trace(tf, address_in[k], n + ".address_in_" + i);
		sc_trace(tf, data_in[k], n + ".data_in_" + i);
		sc_trace(tf, target_phase[k], n + ".target_" + i + ".phase");
	}
	for(size_t k = 0; k < out; k++) {
		string i = to_string(k);
		sc_trace(tf, address_out[k], n + ".address_out_" + i);
		sc_trace(tf, data_out[k], n + ".data_out_" + i);
		sc_trace(tf, initiator_phase[k], n + ".initiator_" + i + ".phase");
		sc_trace(tf, communication[k], n + ".communication_" + i);
	}
}

void Manager_interface::info()
{
	ostringstream s;
	s << "application " << application << ", period " << period << ", deadline " << deadline << ", implementations";
	for(size_t i = 0; i < implementations.size(); i++)
		s << " " << implementations[i].name << (implementations[i].type == HARD ? " (HARD, " : " (SOFT, ") << implementations[i].wcet << ")";
	log_line(fout, name(), "INFO", s.str());
}

void Manager_interface::end_of_elaboration()
{
	received.assign(target_socket.size(), 0);
	if(verify && (target_socket.size() != preceding_names.size() || initiator_socket.size() != following_names.size()))
		SC_REPORT_ERROR(name(), "bindings do not match the connections of the module");
}

void Manager_interface::thread_body()
{
	thread(*this);
}

void Manager_interface::b_transport_data(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	received[id]++;
	if((size_t) id < data_in.size()) {
		address_in[id] = (int) p.get_address();
		data_in[id] = value_of(p);
		set_trace_text(target_phase[id], "END_REQ");
	}
	input_event.notify();
}

void Manager_interface::b_transport_grant(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	running = value_of(p);
	set_trace_text(execution_mode, implementations[running].name);
	grant_event.notify();
}

void Manager_interface::send_to_manager(int command)
{
	transport(manager_initiator_socket, 0, command, iteration);
}

void Manager_interface::wait_inputs()
{
	for(;;) {
		bool all = !received.empty();
		for(size_t i = 0; i < received.size(); i++)
			all = all && received[i] > 0;
		if(all)
			break;
		wait(input_event);
	}
	for(size_t i = 0; i < received.size(); i++)
		received[i]--;
}

void Manager_interface::request()
{
	send_to_manager(CMD_REQUEST);
	wait(grant_event);
	log_line(fout, name(), "START", implementations[running].name);
}

void Manager_interface::compute()
{
	wait(implementations[running].wcet);
}

void Manager_interface::send_outputs()
{
	for(unsigned int k = 0; k < initiator_socket.size(); k++) {
		if(k < data_out.size()) {
			address_out[k] = k;
			data_out[k] = iteration;
			set_trace_text(initiator_phase[k], "BEGIN_REQ");
			set_trace_text(communication[k], "SENT");
		}
		transport(initiator_socket, k, CMD_DATA, iteration);
	}
}

void Manager_interface::release()
{
	log_line(fout, name(), "END", implementations[running].name);
	iteration++;
	running = -1;
	set_trace_text(execution_mode, "IDLE");
	send_to_manager(CMD_DONE);
}

void reconf_thread_standard(Manager_interface &module)
{
	for(;;) {
		module.wait_inputs();
		module.request();
		module.run_algorithm();
		module.send_outputs();
		module.release();
	}
}

//
// Test benches
//
void Transaction_trace::set(const string &new_phase, int new_address, int new_data)
{
	set_trace_text(phase, new_phase);
	set_trace_text(command, "WRITE");
	address = new_address;
	data = new_data;
}

// One set of signals per connection: <socket>_k.phase and <socket>_k.transaction.*
static void trace_transactions(sc_trace_file *tf, vector<Transaction_trace> &t, size_t n, const string &socket)
{
	t.resize(n);
	for(size_t k = 0; tf && k < n; k++) {
		string s = socket + "_" + to_string(k);
		sc_trace(tf, t[k].phase, s + ".phase");
		sc_trace(tf, t[k].command, s + ".transaction.command");
		sc_trace(tf, t[k].address, s + ".transaction.address");
		sc_trace(tf, t[k].data, s + ".transaction.data");
	}
}

Testbench_out_base::Testbench_out_base(sc_module_name name, ostream &fout, sc_trace_file *tf)
	: sc_module(name), output_initiator_socket("output_initiator_socket"),
	  manager_initiator_socket("manager_initiator_socket"), manager_target_socket("manager_target_socket"),
	  fout(fout), tf(tf), application_offset(0), iteration(0), verify(false)
{
	manager_target_socket.register_b_transport(this, &Testbench_out_base::b_transport_manager);
	SC_THREAD(run);
}

void Testbench_out_base::info()
{
	ostringstream s;
	s << "application " << application << ", period " << period;
	log_line(fout, name(), "INFO", s.str());
}

void Testbench_out_base::end_of_elaboration()
{
	if(verify && output_initiator_socket.size() != following_names.size())
		SC_REPORT_ERROR(name(), "bindings do not match the connections of the test bench");
	trace_transactions(tf, initiator, following_names.size(), string(name()) + ".initiator");
}

void Testbench_out_base::run()
{
	if(Application::offset > 0)
		wait(sc_time(Application::offset, SC_US));
	for(;;) {
		if(manager_initiator_socket.size() > 0)
			transport(manager_initiator_socket, 0, CMD_ITERATION, application_offset);
		run_thread();
		iteration++;
		// Without a period the test bench sends once.
		if(period == SC_ZERO_TIME)
			break;
		wait(period);
	}
}

void Testbench_out_base::send_packets()
{
	for(unsigned int k = 0; k < output_initiator_socket.size(); k++) {
		if(k < initiator.size())
			initiator[k].set("BEGIN_REQ", k, iteration);
		transport(output_initiator_socket, k, CMD_DATA, iteration);
	}
	log_line(fout, name(), "SEND", to_string(iteration));
}

void Testbench_out_base::b_transport_manager(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	log_line(fout, name(), "ITERATION_DONE", to_string(value_of(p)));
}

Testbench_in_base::Testbench_in_base(sc_module_name name, ostream &fout, sc_trace_file *tf)
	: sc_module(name), input_target_socket("input_target_socket"), fout(fout), tf(tf), verify(false)
{
	input_target_socket.register_b_transport(this, &Testbench_in_base::b_transport_data);
}

void Testbench_in_base::info()
{
	log_line(fout, name(), "INFO", "application " + application);
}

void Testbench_in_base::end_of_elaboration()
{
	received.assign(input_target_socket.size(), 0);
	data.assign(input_target_socket.size(), 0);
	if(verify && input_target_socket.size() != preceding_names.size())
		SC_REPORT_ERROR(name(), "bindings do not match the connections of the test bench");
	trace_transactions(tf, target, preceding_names.size(), string(name()) + ".target");
}

void Testbench_in_base::b_transport_data(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	received[id]++;
	data[id] = value_of(p);
	if((size_t) id < target.size())
		target[id].set("END_REQ", (int) p.get_address(), value_of(p));
	for(size_t i = 0; i < received.size(); i++)
		if(received[i] == 0)
			return;
	for(size_t i = 0; i < received.size(); i++)
		received[i]--;
	run_thread();
}

void Testbench_in_base::log_packets()
{
	ostringstream s;
	for(size_t i = 0; i < data.size(); i++)
		s << (i ? " " : "") << data[i];
	log_line(fout, name(), "RECEIVE", s.str());
}

//
// Resources
//
void Resource::set(const string &new_state, const string &new_task)
{
	double now = now_us();
	state_time[state] += now - since;
	if(state == "RUNNING")
		task_time[task] += now - since;
	if(new_state != state || new_task != task)
		Simulation_controller::log(name, new_state, new_task);
	since = now;
	state = new_state;
	task = new_task;
	set_trace_text(text, task.empty() ? state : state + " " + task);
	if(now > 0) {
		config_rate = 100 * state_time["CONFIG"] / now;
		running_rate = 100 * state_time["RUNNING"] / now;
		mapped_rate = 100 * state_time["MAPPED"] / now;
		blank_rate = 100 * (state_time["BLANK"] + state_time["IDLE"]) / now;
		occupation = config_rate + running_rate + 100 * state_time["BUSY"] / now;
	}
}

//
// Manager
//
Reconfiguration_manager::Reconfiguration_manager(sc_module_name name, const char *rz_set_file, sc_trace_file *tf,
		waiting_queue_handler_type handler, task_priority_comparator_type comparator)
	: sc_module(name), module_initiator_socket("module_initiator_socket"), module_target_socket("module_target_socket"),
	  testbench_initiator_socket("testbench_initiator_socket"), testbench_target_socket("testbench_target_socket"),
	  tf(tf), handler(handler), comparator(comparator), schedule_pending(false), generate_zeros(false),
	  debug_trace(false), nb_calls_scheduler(0), monitoring_threads(0), fpga_processor_utilization(0)
{
	module_target_socket.register_b_transport(this, &Reconfiguration_manager::b_transport_module);
	testbench_target_socket.register_b_transport(this, &Reconfiguration_manager::b_transport_testbench);

	if(rz_set_file && !rz_set.read(rz_set_file))
		SC_REPORT_ERROR(this->name(), (string("cannot read the RZ set ") + rz_set_file).c_str());

	rzs.resize(rz_set.zones.size());
	for(size_t i = 0; i < rzs.size(); i++) {
		rzs[i].name = rz_set.zones[i].name;
		rzs[i].state = "BLANK";
		rzs[i].tasks = rz_set.zones[i].tasks;
		rzs[i].reconfiguration_time = rz_set.zones[i].reconfiguration_time;
		rzs[i].resources = rz_set.zones[i].resources;
		// Every cell type of the hardware tasks (as the result file lists them); 0 for those the RZ has not
		for(Resource_count::iterator r = rz_set.static_resources.begin(); r != rz_set.static_resources.end(); ++r) {
			rzs[i].utilization[r->first] = 0;
			fpga_utilization[r->first] = 0;
		}
	}
	processors.resize(rz_set.processors.size());
	for(size_t i = 0; i < processors.size(); i++) {
		processors[i].name = rz_set.processors[i].name;
		processors[i].type = rz_set.processors[i].type;
		processors[i].state = "BLANK";
		processors[i].reconfiguration_time = rz_set.processors[i].context_switch_time;
		processors[i].loading_time = rz_set.processors[i].tasks;
	}
	hw_units.resize(NB_HW_RECONFIGURATION_UNITS);
	for(size_t i = 0; i < hw_units.size(); i++) {
		hw_units[i].name = "HW_reconfiguration_unit_" + to_string(i);
		hw_units[i].state = "IDLE";
	}
	sw_units.resize(NB_SW_RECONFIGURATION_UNITS);
	for(size_t i = 0; i < sw_units.size(); i++) {
		sw_units[i].name = "SW_reconfiguration_unit_" + to_string(i);
		sw_units[i].state = "IDLE";
	}

	if(tf) {
		string n = this->name();
		sc_trace(tf, hyperperiod_text, n + ".Hyperperiod");
		for(size_t i = 0; i < rzs.size(); i++) {
			trace(rzs[i], true);
			for(map<string, double>::iterator u = rzs[i].utilization.begin(); u != rzs[i].utilization.end(); ++u)
				sc_trace(tf, u->second, n + "." + rzs[i].name + "_" + u->first + "_utilization");
		}
		for(size_t i = 0; i < processors.size(); i++)
			trace(processors[i], true);
		for(size_t i = 0; i < hw_units.size(); i++)
			trace(hw_units[i], false);
		for(size_t i = 0; i < sw_units.size(); i++)
			trace(sw_units[i], false);
		for(map<string, double>::iterator u = fpga_utilization.begin(); u != fpga_utilization.end(); ++u)
			sc_trace(tf, u->second, n + ".FPGA_" + u->first + "_utilization");
	}
	set_trace_text(hyperperiod_text, "");
	SC_THREAD(scheduler_thread);
	SC_THREAD(hyperperiod_thread);
}

void Reconfiguration_manager::trace(Resource &r, bool rates)
{
	string n = string(name()) + "." + r.name;
	set_trace_text(r.text, r.state);
	sc_trace(tf, r.text, n);
	sc_trace(tf, r.occupation, n + "_occupation_rate");
	if(rates) {
		sc_trace(tf, r.running_rate, n + "_running_rate");
		sc_trace(tf, r.mapped_rate, n + "_mapped_rate");
		sc_trace(tf, r.config_rate, n + "_config_rate");
		sc_trace(tf, r.blank_rate, n + "_blank_rate");
	}
}

void Reconfiguration_manager::enable_debug_signals_trace()
{
	debug_trace = true;
	if(tf) {
		sc_trace(tf, nb_calls_scheduler, string(name()) + ".NbCallsScheduler");
		sc_trace(tf, fpga_processor_utilization, string(name()) + ".FPGA_Processor_utilization");
	}
}

void Reconfiguration_manager::set_RZ_config_table(const map<string, RZ_config *> &table)
{
	for(map<string, RZ_config *>::const_iterator c = table.begin(); c != table.end(); ++c) {
		ostringstream s;
		if(c->second->group)
			s << "group " << c->second->group->name << " (" << c->second->group->nominal->voltage << " V, "
				<< c->second->group->nominal->frequency << " MHz) ";
		if(c->second->processor)
			s << "processor " << c->second->processor->type->name;
		Simulation_controller::log(c->first, "RZ_CONFIG", s.str());
	}
}

int Reconfiguration_manager::addApplication(string name, string prefix, vector<Manager_interface *> table, int QoS, int instance)
{
	App app;
	app.name = name;
	app.QoS = QoS;
	app.first_module = (int) modules.size();
	for(size_t i = 0; i < table.size(); i++) {
		modules.push_back(table[i]);
		module_app.push_back((int) apps.size());
		module_status.push_back(Trace_text());
		done.push_back(new sc_event());
		executions.push_back(new Execution());
		sc_spawn(sc_bind(&Reconfiguration_manager::executor, this, (int) modules.size() - 1));
	}
	apps.push_back(app);
	Simulation_controller::log(this->name(), "APPLICATION", name + " (instance " + to_string(instance) + ")");
	return app.first_module;
}

void Reconfiguration_manager::end_of_elaboration()
{
	// Status signals, one per module, traced once every application is added
	if(tf)
		for(size_t i = 0; i < modules.size(); i++) {
			set_trace_text(module_status[i], "IDLE");
			sc_trace(tf, module_status[i], string(name()) + "." + modules[i]->name() + "_status");
		}

	// Offset: the latest module offset; hyperperiod: least common multiple of the periods of the
	// modules and of the source test benches, which drive them
	if(Application::offset < 0) {
		Application::offset = 0;
		for(size_t i = 0; i < modules.size(); i++)
			Application::offset = max(Application::offset, modules[i]->offset.to_seconds() * 1e6);
	}
	if(Application::hyperperiod < 0) {
		vector<sc_time> periods;
		for(size_t i = 0; i < modules.size(); i++)
			periods.push_back(modules[i]->period);
		const vector<sc_object *> &objects = sc_get_top_level_objects();
		for(size_t i = 0; i < objects.size(); i++)
			if(Testbench_out_base *tb = dynamic_cast<Testbench_out_base *>(objects[i]))
				periods.push_back(tb->period);
		long long h = 0;
		for(size_t i = 0; i < periods.size(); i++) {
			long long p = llround(periods[i].to_seconds() * 1e6);
			if(p > 0) {
				long long a = h, b = p;
				while(b) { long long t = a % b; a = b; b = t; }
				h = h == 0 ? p : h / a * p;
			}
		}
		Application::hyperperiod = (double) h;
	}
}

void Reconfiguration_manager::b_transport_module(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	if(p.get_address() == CMD_DONE) {
		done[id]->notify();
		return;
	}
	Manager_interface *m = modules[id];
	App &app = apps[module_app[id]];
	Task_request r;
	r.module = id;
	r.name = m->name();
	r.priority = m->priority;
	r.arrival = now_us();
	r.deadline = 0;
	if(m->deadline > SC_ZERO_TIME && (size_t) m->iteration < app.starts.size())
		r.deadline = app.starts[m->iteration] + m->deadline.to_seconds() * 1e6;
	for(size_t i = 0; i < m->implementations.size(); i++) {
		Task_implementation t;
		t.name = m->implementations[i].name;
		t.hard = m->implementations[i].type == HARD;
		t.execution_time = m->implementations[i].wcet.to_seconds() * 1e6;
		r.implementations.push_back(t);
	}
	queue.push_back(r);
	set_status(id, "WAITING");
	schedule();
}

void Reconfiguration_manager::b_transport_testbench(int id, tlm::tlm_generic_payload &p, sc_time &delay)
{
	int first = value_of(p);
	for(size_t i = 0; i < apps.size(); i++)
		if(apps[i].first_module == first) {
			apps[i].starts.push_back(now_us());
			apps[i].missed.push_back(false);
			Simulation_controller::log(apps[i].name, "ITERATION", to_string(apps[i].starts.size() - 1));
		}
}

void Reconfiguration_manager::schedule()
{
	schedule_pending = true;
	schedule_event.notify();
}

void Reconfiguration_manager::scheduler_thread()
{
	for(;;) {
		while(!schedule_pending)
			wait(schedule_event);
		schedule_pending = false;
		if(scheduler_execution_time > SC_ZERO_TIME)
			wait(scheduler_execution_time);
		nb_calls_scheduler++;
		stable_sort(queue.begin(), queue.end(), comparator);
		handler(*this);
		if(monitoring_threads > 0)
			monitoring_ev.notify();
	}
}

void Reconfiguration_manager::hyperperiod_thread()
{
	if(Application::offset > 0)
		wait(sc_time(Application::offset, SC_US));
	for(int k = 0; ; k++) {
		set_trace_text(hyperperiod_text, "Hyperperiod " + to_string(k));
		if(Application::hyperperiod <= 0)
			break;
		wait(sc_time(Application::hyperperiod, SC_US));
	}
}

void Reconfiguration_manager::set_status(int module, const string &status)
{
	set_trace_text(module_status[module], status);
}

Resource *Reconfiguration_manager::free_unit(vector<Resource> &units)
{
	for(size_t i = 0; i < units.size(); i++)
		if(!units[i].busy)
			return &units[i];
	return 0;
}

bool Reconfiguration_manager::start(Task_request &request, int implementation)
{
	Manager_interface *m = modules[request.module];
	const ModuleImplementation &impl = m->implementations[implementation];
	string task = string(m->name()) + "." + impl.name;
	Resource *resource = 0, *unit = 0;
	double delay = 0;

	if(impl.type == HARD) {
		if(m->static_module || find(rz_set.static_tasks.begin(), rz_set.static_tasks.end(), task) != rz_set.static_tasks.end()) {
			launch(request.module, implementation, resource, unit, delay);
			return true;
		}
		// An RZ that holds the task already, else a blank one through a free reconfiguration unit
		for(size_t i = 0; i < rzs.size() && !resource; i++)
			if(!rzs[i].busy && rzs[i].task == task)
				resource = &rzs[i];
		if(!resource && (unit = free_unit(hw_units)) != 0)
			for(size_t i = 0; i < rzs.size() && !resource; i++)
				if(!rzs[i].busy && find(rzs[i].tasks.begin(), rzs[i].tasks.end(), task) != rzs[i].tasks.end()) {
					resource = &rzs[i];
					delay = rzs[i].reconfiguration_time;
				}
	} else {
		// A processor that runs the task already, else one that loads it through a free unit
		for(size_t i = 0; i < processors.size() && !resource; i++)
			if(!processors[i].busy && processors[i].task == task)
				resource = &processors[i];
		if(!resource && (unit = free_unit(sw_units)) != 0)
			for(size_t i = 0; i < processors.size() && !resource; i++)
				if(!processors[i].busy && processors[i].loading_time.count(task)) {
					resource = &processors[i];
					delay = processors[i].loading_time[task] + processors[i].reconfiguration_time;
				}
	}
	if(!resource)
		return false;
	if(delay == 0)
		unit = 0;
	resource->busy = true;
	if(unit)
		unit->busy = true;
	launch(request.module, implementation, resource, unit, delay);
	return true;
}

void Reconfiguration_manager::launch(int module, int implementation, Resource *resource, Resource *unit, double delay)
{
	Execution &e = *executions[module];
	e.pending = true;
	e.implementation = implementation;
	e.resource = resource;
	e.unit = unit;
	e.delay = delay;
	e.go.notify();
}

// One thread per module runs its executions, rather than a new process for each
void Reconfiguration_manager::executor(int module)
{
	Execution &e = *executions[module];
	for(;;) {
		while(!e.pending)
			wait(e.go);
		e.pending = false;
		execute(module, e.implementation, e.resource, e.unit, e.delay);
	}
}

void Reconfiguration_manager::execute(int module, int implementation, Resource *resource, Resource *unit, double delay)
{
	Manager_interface *m = modules[module];
	string task = string(m->name()) + "." + m->implementations[implementation].name;
	if(unit) {
		resource->set("CONFIG", task);
		unit->set("BUSY", task);
		set_status(module, "CONFIG");
		wait(sc_time(delay, SC_US));
		unit->set("IDLE", "");
		unit->busy = false;
		schedule();
	}
	if(resource) {
		resource->set("RUNNING", task);
		update_utilization();
	}
	set_status(module, "RUNNING");
	transport(module_initiator_socket, module, CMD_GRANT, implementation);
	wait(*done[module]);
	if(resource) {
		resource->set("MAPPED", task);
		resource->busy = false;
		update_utilization();
	}
	set_status(module, "IDLE");

	App &app = apps[module_app[module]];
	size_t it = m->iteration - 1;
	if(m->deadline > SC_ZERO_TIME && it < app.starts.size() && now_us() > app.starts[it] + m->deadline.to_seconds() * 1e6) {
		app.missed_deadlines[m->name()]++;
		app.missed[it] = true;
		Simulation_controller::log(m->name(), "MISSED_DEADLINE", to_string(it));
	}
	schedule();
}

void Reconfiguration_manager::update_utilization()
{
	for(map<string, double>::iterator u = fpga_utilization.begin(); u != fpga_utilization.end(); ++u)
		u->second = 0;
	for(size_t i = 0; i < rzs.size(); i++)
		for(map<string, double>::iterator u = rzs[i].utilization.begin(); u != rzs[i].utilization.end(); ++u) {
			if(!rzs[i].resources.count(u->first))
				continue;
			int need = rzs[i].state == "RUNNING" ? rz_set.task_resources[rzs[i].task][u->first] : 0;
			u->second = rzs[i].resources[u->first] ? 100.0 * need / rzs[i].resources[u->first] : 0;
			if(rz_set.device_resources[u->first])
				fpga_utilization[u->first] += 100.0 * need / rz_set.device_resources[u->first];
		}
	int running = 0;
	for(size_t i = 0; i < processors.size(); i++)
		running += processors[i].state == "RUNNING";
	fpga_processor_utilization = processors.empty() ? 0 : 100.0 * running / processors.size();
}

//
// Result file
//
static const char *TABLE_MARK = "======================================================================";

// Rates of the resources (in % of the simulation time), then the share of each task.
static void occupation_table(ostream &out, const string &title, const string &first, vector<Resource> &resources, double T, bool zeros)
{
	out << title << endl << first;
	for(size_t i = 0; i < resources.size(); i++)
		out << " " << resources[i].name << ";";
	out << endl << TABLE_MARK << endl;
	const char *rows[] = { "Occupation rate", "Compute rate", "Effective compute rate", "Reconfiguration rate" };
	for(int r = 0; r < 4; r++) {
		out << rows[r] << ";";
		for(size_t i = 0; i < resources.size(); i++) {
			double run = resources[i].state_time["RUNNING"], config = resources[i].state_time["CONFIG"];
			double v = r == 0 ? run + config : (r == 1 ? run : (r == 2 ? (run + config > 0 ? run * T / (run + config) : 0) : config));
			out << " " << 100 * v / T << ";";
		}
		out << endl;
	}
	vector<string> tasks;
	for(size_t i = 0; i < resources.size(); i++) {
		const vector<string> &t = resources[i].tasks;
		tasks.insert(tasks.end(), t.begin(), t.end());
		for(map<string, double>::iterator l = resources[i].loading_time.begin(); l != resources[i].loading_time.end(); ++l)
			tasks.push_back(l->first);
	}
	sort(tasks.begin(), tasks.end());
	tasks.erase(unique(tasks.begin(), tasks.end()), tasks.end());
	for(size_t t = 0; t < tasks.size(); t++) {
		ostringstream row;
		double sum = 0;
		row << tasks[t] << ";";
		for(size_t i = 0; i < resources.size(); i++) {
			double v = 100 * resources[i].task_time[tasks[t]] / T;
			sum += v;
			row << " " << v << ";";
		}
		if(sum > 0 || zeros)
			out << row.str() << endl;
	}
	out << endl;
}

void Reconfiguration_manager::generateCSVResultFile(const char *file)
{
	double T = now_us();
	for(size_t i = 0; i < rzs.size(); i++)
		rzs[i].set(rzs[i].state, rzs[i].task);
	for(size_t i = 0; i < processors.size(); i++)
		processors[i].set(processors[i].state, processors[i].task);
	for(size_t i = 0; i < hw_units.size(); i++)
		hw_units[i].set(hw_units[i].state, hw_units[i].task);
	for(size_t i = 0; i < sw_units.size(); i++)
		sw_units[i].set(sw_units[i].state, sw_units[i].task);
	if(T <= 0)
		T = 1;

	ofstream out(file);
	out << "Simulation results of " << rz_set.name << endl;
	out << "Achieved simulation time: " << now_us() << " us" << endl;
	out << "Minimum simulation time: " << Application::offset + Application::hyperperiod << " us" << endl;
	out << "Application offset: " << Application::offset << " us" << endl;
	out << "Application hyperperiod: " << Application::hyperperiod << " us" << endl << endl;

	if(!processors.empty())
		occupation_table(out, "= Processor(s) occupation rates (in % of the simulation time) =", ";", processors, T, generate_zeros);
	if(!rzs.empty()) {
		occupation_table(out, "= RZ(s) occupation rates (in % of the simulation time) =", "RZ;", rzs, T, generate_zeros);
		out << "= RZ(s) properties =" << endl;
		for(size_t i = 0; i < rzs.size(); i++) {
			out << rzs[i].name << endl;
			for(Resource_count::iterator r = rzs[i].resources.begin(); r != rzs[i].resources.end(); ++r)
				out << r->first << "; " << r->second << endl;
		}
		out << endl;
	}

	out << "= Reconfiguration units occupation rates (in % of the simulation time) =" << endl;
	for(size_t i = 0; i < hw_units.size(); i++)
		out << hw_units[i].name << "; " << 100 * hw_units[i].state_time["BUSY"] / T << endl;
	for(size_t i = 0; i < sw_units.size(); i++)
		out << sw_units[i].name << "; " << 100 * sw_units[i].state_time["BUSY"] / T << endl;
	out << endl;

	out << "= Scheduler =" << endl;
	out << "Number of calls; " << nb_calls_scheduler << endl;
	out << "Occupation rate; " << 100 * nb_calls_scheduler * scheduler_execution_time.to_seconds() * 1e6 / T << endl << endl;

	// QoS: share of the started iterations that missed no deadline, over the whole simulation
	// and on the worst hyperperiod; each with the QoS the configuration asks for.
	out << "= Achieved QoS factor (in %) =" << endl;
	for(size_t a = 0; a < apps.size(); a++) {
		size_t ok = count(apps[a].missed.begin(), apps[a].missed.end(), false);
		out << apps[a].name << "; " << (apps[a].missed.empty() ? 100.0 : 100.0 * ok / apps[a].missed.size()) << "; " << apps[a].QoS << endl;
	}
	out << endl << "= Minimal QoS factor on an hyperperiod (in %) =" << endl;
	for(size_t a = 0; a < apps.size(); a++) {
		map<long, pair<int, int> > per;		// hyperperiod -> (iterations, without miss)
		for(size_t i = 0; i < apps[a].starts.size(); i++) {
			long h = Application::hyperperiod > 0 ? (long) ((apps[a].starts[i] - Application::offset) / Application::hyperperiod) : 0;
			per[h].first++;
			per[h].second += !apps[a].missed[i];
		}
		double worst = 100;
		for(map<long, pair<int, int> >::iterator h = per.begin(); h != per.end(); ++h)
			worst = min(worst, 100.0 * h->second.second / h->second.first);
		out << apps[a].name << "; " << worst << "; " << apps[a].QoS << endl;
	}
	out << endl << "= Missed deadlines =" << endl;
	for(size_t a = 0; a < apps.size(); a++) {
		if(apps[a].missed_deadlines.empty())
			continue;
		out << apps[a].name << endl;
		for(map<string, int>::iterator d = apps[a].missed_deadlines.begin(); d != apps[a].missed_deadlines.end(); ++d)
			out << d->first << "; " << d->second << endl;
	}
	out << endl;

	if(!rzs.empty()) {
		// Cells of the hardware tasks all in the static part, and with the RZs of this set
		Resource_count pr;
		for(size_t i = 0; i < rzs.size(); i++)
			for(Resource_count::iterator r = rzs[i].resources.begin(); r != rzs[i].resources.end(); ++r)
				pr[r->first] += r->second;
		for(size_t i = 0; i < rz_set.static_tasks.size(); i++) {
			Resource_count &need = rz_set.task_resources[rz_set.static_tasks[i]];
			for(Resource_count::iterator r = need.begin(); r != need.end(); ++r)
				pr[r->first] += r->second;
		}
		out << "Static implementation versus PR implementation" << endl;
		out << "Resource type; Static; PR" << endl;
		// Cells the device does not reconfigure (IOB) stay in the static part
		for(Resource_count::iterator r = rz_set.static_resources.begin(); r != rz_set.static_resources.end(); ++r)
			out << r->first << "; " << r->second << "; " << (rz_set.device_resources.count(r->first) ? pr[r->first] : r->second) << endl;
		out << endl;
	}
	Simulation_controller::log(name(), "RESULTS", file);
}

//
// Monitoring
//
int Monitoring::thread_number = 0;

Monitoring::Monitoring(sc_module_name name, Reconfiguration_manager &manager)
	: sc_module(name), manager(manager), tracing(false)
{
	thread_number++;
	SC_THREAD(thread);
}

void Monitoring::activate_trace()
{
	tracing = true;
	update();
	tracing = false;
}

void Monitoring::trace(const string &signal, double value)
{
	string s = signal;
	replace(s.begin(), s.end(), ' ', '_');
	values[s] = value;
	if(tracing && manager.trace_file())
		sc_trace(manager.trace_file(), values[s], string(name()) + "." + s);
}

void Monitoring::thread()
{
	for(;;) {
		wait(manager.monitoring_event());
		update();
	}
}
