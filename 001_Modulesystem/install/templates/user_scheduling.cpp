#include "user_scheduling.h"

/* Strategy RECOMIN_WAITING_QUEUE_HANDLER: each request, in queue order, starts with the implementation
 * that its mapping algorithm picks, when its scheduling algorithm lets it. */
WAITING_QUEUE_HANDLER(RECOMIN_WAITING_QUEUE_HANDLER)
{
	std::vector<Task_request> &queue = scheduler.get_waiting_queue();
	for(size_t i = 0; i < queue.size(); ) {
		int implementation = RECOMIN_WAITING_QUEUE_HANDLER_mapping(scheduler, queue[i]);
		if(implementation >= 0 && RECOMIN_WAITING_QUEUE_HANDLER_scheduling(scheduler, queue[i]) && scheduler.start(queue[i], implementation))
			queue.erase(queue.begin() + i);
		else
			i++;
	}
}
