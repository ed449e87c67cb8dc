// Stands in for the scheduling interface of the simulation library: the waiting queue of task
// requests, the strategy macros the generated user_scheduling.h/.cpp and the user's scheduling
// files use, and the built-in strategy and queue orders that the system file names.
#ifndef SCHEDULER_H
#define SCHEDULER_H

#include <string>
#include <vector>

struct Task_implementation {
	std::string	name;
	bool		hard;				// HARD (runs in an RZ or the static part) or SOFT (processor)
	double		execution_time;		// in us
};

/* A module whose inputs have all arrived and that waits for a resource. */
struct Task_request {
	int			module;				// index of the module in the manager
	std::string	name;				// module name
	int			priority;
	double		arrival;			// request time, us
	double		deadline;			// absolute, us (0: none)
	std::vector<Task_implementation>	implementations;
};

class Scheduler_interface {
public:
	virtual ~Scheduler_interface() {}
	// Requests in the order of the task priority comparator.
	virtual std::vector<Task_request>	&get_waiting_queue() = 0;
	// Starts the request with its implementation number on a free resource that can run it.
	// False when no such resource is free now; the caller then keeps the request queued.
	virtual bool	start(Task_request &request, int implementation) = 0;
};

typedef void (*waiting_queue_handler_type)(Scheduler_interface &scheduler);
typedef bool (*task_priority_comparator_type)(const Task_request &a, const Task_request &b);

/* A strategy S is its waiting queue handler S; a user strategy also has S_mapping (the
 * implementation to use, -1 for none) and S_scheduling (whether it starts now). */
#define WAITING_QUEUE_HANDLER(name)		void name(Scheduler_interface &scheduler)
#define MAPPING_ALGORITHM(name)			int name##_mapping(Scheduler_interface &scheduler, Task_request &request)
#define SCHEDULING_ALGORITHM(name)		bool name##_scheduling(Scheduler_interface &scheduler, Task_request &request)

/* A queue order Q is the comparator QPriorityComparator: true when a goes before b. */
#define TASK_PRIORITY_COMPARATOR(name)	inline bool name##PriorityComparator(const Task_request &a, const Task_request &b)

/* Built-in strategy: each request in queue order starts with its first implementation that
 * finds a free resource. */
WAITING_QUEUE_HANDLER(Default);

/* Built-in queue orders: arrival time, priority (greater first), absolute deadline. */
bool FIFOPriorityComparator(const Task_request &a, const Task_request &b);
bool PriorityPriorityComparator(const Task_request &a, const Task_request &b);
bool EDFPriorityComparator(const Task_request &a, const Task_request &b);

#endif
