/*
 * User task priority comparators. A scheduler queue strategy Q of the preferences orders the
 * requests waiting for a resource with TASK_PRIORITY_COMPARATOR(Q): true when request a goes
 * before request b. Rename USER_QUEUE to the name you list.
 */
#ifndef USER_TASK_PRIORITY_COMPARATOR_H
#define USER_TASK_PRIORITY_COMPARATOR_H

#include "scheduler.h"

/* Greater priority first, then earlier arrival. */
TASK_PRIORITY_COMPARATOR(USER_QUEUE)
{
	if(a.priority != b.priority)
		return a.priority > b.priority;
	return a.arrival < b.arrival;
}

#endif
