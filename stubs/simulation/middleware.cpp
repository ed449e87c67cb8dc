// Stands in for the middleware library (RecoSim middleware): see middleware.h.
#include "middleware.h"

#include <algorithm>
#include <sstream>

static double now_us = 0;

rs_time rs_time_stamp()
{
	return rs_time(now_us);
}

// Time passes as the middleware computes, without waiting for it
static void wait_us(double us)
{
	if(us > 0)
		now_us += us;
}

static void log_line(ostream &out, const string &source, const string &event, const string &detail)
{
	out << rs_time_stamp().to_us() << ";" << source << ";" << event << ";" << detail << endl;
}

// The test benches start at the offset; the hyperperiod is only kept.
double Application::offset = 0;
double Application::hyperperiod = 0;

void Node::send(Socket &socket, int value)
{
	for(size_t k = 0; k < socket.links.size(); k++) {
		Socket *target = socket.links[k];
		// The input number is the place of this link among the target's links.
		int input = (int) (find(target->links.begin(), target->links.end(), &socket) - target->links.begin());
		target->owner->receive(target, input, value);
	}
}

//
// Node modules
//
Manager_interface::Manager_interface(const char *name, thread_type thread, ostream &out, string application)
	: Node(name), initiator_socket(this), target_socket(this), manager_initiator_socket(this), manager_target_socket(this),
	  application(application), static_module(false), trace_mode(false), priority(0), running(-1), iteration(0), manager(0),
	  thread(thread), out(out)
{
}

void Manager_interface::info()
{
	ostringstream s;
	s << "application " << application << ", implementations";
	for(size_t i = 0; i < implementations.size(); i++)
		s << " " << implementations[i].name << (implementations[i].type == HARD ? " (HARD, " : " (SOFT, ") << implementations[i].wcet << ")";
	log_line(out, name(), "INFO", s.str());
}

void Manager_interface::receive(Socket *socket, int input, int value)
{
	received.resize(target_socket.size(), 0);
	received[input]++;
	for(size_t i = 0; i < received.size(); i++)
		if(received[i] == 0)
			return;
	for(size_t i = 0; i < received.size(); i++)
		received[i]--;
	manager->request(this);
}

void Manager_interface::execute(int implementation)
{
	running = implementation;
	log_line(out, name(), "START", implementations[running].name);
	thread(*this);
	log_line(out, name(), "END", implementations[running].name);
	running = -1;
	send(initiator_socket, iteration++);
}

void Manager_interface::compute()
{
	wait_us(implementations[running].wcet.to_us());
}

void reconf_thread_standard(Manager_interface &module)
{
	module.run_algorithm();
}

//
// Test benches
//
Testbench_out_base::Testbench_out_base(const char *name, ostream &out)
	: Node(name), output_initiator_socket(this), manager_initiator_socket(this), manager_target_socket(this),
	  iteration(0), out(out), application_offset(0)
{
}

void Testbench_out_base::info()
{
	log_line(out, name(), "INFO", "application " + application);
}

void Testbench_out_base::start_tb()
{
	for(size_t i = 0; i < manager_initiator_socket.links.size(); i++) {
		Reconfiguration_manager *manager = dynamic_cast<Reconfiguration_manager *>(manager_initiator_socket.links[i]->owner);
		if(manager)
			manager->start(this);
	}
}

void Testbench_out_base::send_packets()
{
	log_line(out, name(), "SEND", to_string(iteration));
	send(output_initiator_socket, iteration);
}

Testbench_in_base::Testbench_in_base(const char *name, ostream &out)
	: Node(name), input_target_socket(this), out(out)
{
}

void Testbench_in_base::info()
{
	log_line(out, name(), "INFO", "application " + application);
}

void Testbench_in_base::receive(Socket *socket, int input, int value)
{
	received.resize(input_target_socket.size(), 0);
	data.resize(input_target_socket.size(), 0);
	received[input]++;
	data[input] = value;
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
	log_line(out, name(), "RECEIVE", s.str());
}

//
// Manager
//
Reconfiguration_manager::Reconfiguration_manager(const char *name, const char *rz_set_file,
		waiting_queue_handler_type handler, task_priority_comparator_type comparator)
	: Node(name), module_initiator_socket(this), module_target_socket(this), testbench_initiator_socket(this),
	  testbench_target_socket(this), handler(handler), comparator(comparator), rz_set_read(false), debug(false)
{
	if(rz_set_file)
		rz_set_read = rz_set.read(rz_set_file);
	if(!rz_set_read) {
		cerr << "Error : cannot read the RZ set " << (rz_set_file ? rz_set_file : "(none)") << endl;
		return;
	}
	for(size_t i = 0; i < rz_set.zones.size(); i++) {
		Unit u;
		u.name = rz_set.zones[i].name;
		u.reconfiguration_time = rz_set.zones[i].reconfiguration_time;
		u.tasks = rz_set.zones[i].tasks;
		rzs.push_back(u);
	}
	for(size_t i = 0; i < rz_set.processors.size(); i++) {
		Unit u;
		u.name = rz_set.processors[i].name;
		u.type = rz_set.processors[i].type;
		u.reconfiguration_time = rz_set.processors[i].context_switch_time;
		u.loading_time = rz_set.processors[i].tasks;
		processors.push_back(u);
	}
	log_line(cout, name, "RZ_SET", rz_set.name);
}

int Reconfiguration_manager::addApplication(string name, string prefix, vector<Manager_interface *> table, int QoS, int instance)
{
	int first = (int) modules.size();
	for(size_t i = 0; i < table.size(); i++) {
		table[i]->manager = this;
		modules.push_back(table[i]);
	}
	log_line(cout, this->name(), "APPLICATION", name);
	return first;
}

void Reconfiguration_manager::request(Manager_interface *m)
{
	Task_request r;
	r.module = (int) (find(modules.begin(), modules.end(), m) - modules.begin());
	r.name = m->name();
	r.priority = m->priority;
	r.arrival = rs_time_stamp().to_us();
	r.deadline = m->deadline.to_us() > 0 ? r.arrival + m->deadline.to_us() : 0;
	for(size_t i = 0; i < m->implementations.size(); i++) {
		Task_implementation t;
		t.name = m->implementations[i].name;
		t.hard = m->implementations[i].type == HARD;
		t.execution_time = m->implementations[i].wcet.to_us();
		r.implementations.push_back(t);
	}
	queue.push_back(r);
}

bool Reconfiguration_manager::start(Task_request &request, int implementation)
{
	Manager_interface *m = modules[request.module];
	const ModuleImplementation &impl = m->implementations[implementation];
	string task = string(m->name()) + "." + impl.name;
	Unit *unit = 0;
	// Modules run one at a time, so every resource is free: the first that can run the task.
	if(impl.type == HARD) {
		if(!m->static_module && find(rz_set.static_tasks.begin(), rz_set.static_tasks.end(), task) == rz_set.static_tasks.end()) {
			for(size_t i = 0; i < rzs.size() && !unit; i++)
				if(find(rzs[i].tasks.begin(), rzs[i].tasks.end(), task) != rzs[i].tasks.end())
					unit = &rzs[i];
			if(!unit)
				return false;
		}
	} else {
		for(size_t i = 0; i < processors.size() && !unit; i++)
			if(processors[i].loading_time.count(task))
				unit = &processors[i];
		if(!unit)
			return false;
	}
	started.push_back(make_pair(request.module, implementation));
	started_on.push_back(unit);
	return true;
}

void Reconfiguration_manager::run_ready()
{
	while(!queue.empty()) {
		wait_us(scheduler_execution_time.to_us());
		stable_sort(queue.begin(), queue.end(), comparator);
		handler(*this);
		if(started.empty()) {
			// No resource of the RZ set runs these tasks
			for(size_t i = 0; i < queue.size(); i++)
				log_line(cout, name(), "NO_RESOURCE", queue[i].name);
			queue.clear();
			break;
		}
		vector<pair<int, int> > now = started;
		vector<Unit *> on = started_on;
		started.clear();
		started_on.clear();
		for(size_t i = 0; i < now.size(); i++) {
			Manager_interface *m = modules[now[i].first];
			string task = string(m->name()) + "." + m->implementations[now[i].second].name;
			Unit *u = on[i];
			if(u && u->task != task) {
				// Reconfigure the RZ, or load the task on the processor
				double t = u->loading_time.count(task) ? u->loading_time[task] + u->reconfiguration_time : u->reconfiguration_time;
				log_line(cout, u->name, "CONFIG", task);
				wait_us(t);
				u->task = task;
			}
			if(u)
				log_line(cout, u->name, "RUNNING", task);
			m->execute(now[i].second);
		}
	}
}

int Reconfiguration_manager::run(rs_time maximum_time)
{
	if(!rz_set_read)
		return 1;
	for(;;) {
		size_t s = 0;
		for(size_t i = 1; i < sources.size(); i++)
			if(next[i] < next[s])
				s = i;
		if(sources.empty() || next[s] > maximum_time.to_us())
			break;
		wait_us(next[s] - rs_time_stamp().to_us());
		sources[s]->run_thread();
		sources[s]->iteration++;
		run_ready();
		if(sources[s]->period.to_us() > 0) {
			next[s] += sources[s]->period.to_us();
		} else {
			sources.erase(sources.begin() + s);
			next.erase(next.begin() + s);
		}
	}
	log_line(cout, name(), "END", "");
	return 0;
}
