/*
 * User scheduling strategies. For each strategy S listed in the preferences, the generated
 * user_scheduling.cpp starts with this file and adds the waiting queue handler of S, which starts
 * each waiting request, in queue order, with the implementation MAPPING_ALGORITHM(S) picks (-1:
 * none) when SCHEDULING_ALGORITHM(S) lets it. Rename USER_STRATEGY to the name you list.
 */
#include "user_scheduling.h"

/* The first implementation of the request, started at once. */
MAPPING_ALGORITHM(USER_STRATEGY)
{
	return request.implementations.empty() ? -1 : 0;
}

SCHEDULING_ALGORITHM(USER_STRATEGY)
{
	return true;
}
