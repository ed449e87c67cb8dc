// Stands in for the built-in scheduling strategy and queue orders of the simulation library
// (see scheduler.h).
#include "scheduler.h"

WAITING_QUEUE_HANDLER(Default)
{
	std::vector<Task_request> &queue = scheduler.get_waiting_queue();
	for(size_t i = 0; i < queue.size(); ) {
		bool started = false;
		for(size_t k = 0; k < queue[i].implementations.size() && !started; k++)
			started = scheduler.start(queue[i], (int) k);
		if(started)
			queue.erase(queue.begin() + i);
		else
			i++;
	}
}

bool FIFOPriorityComparator(const Task_request &a, const Task_request &b)
{
	return a.arrival < b.arrival;
}

bool PriorityPriorityComparator(const Task_request &a, const Task_request &b)
{
	return a.priority > b.priority;
}

bool EDFPriorityComparator(const Task_request &a, const Task_request &b)
{
	// Requests without a deadline come last.
	if(a.deadline == 0 || b.deadline == 0)
		return a.deadline != 0;
	return a.deadline < b.deadline;
}
