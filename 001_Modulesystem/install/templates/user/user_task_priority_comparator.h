/*
 * User task priority comparators. A scheduler queue strategy Q of the preferences orders the
 * tasks waiting for a resource with the class QPriorityComparator. This one, for a strategy named
 * USER_QUEUE, keeps the order of the built-in EDF (earliest deadline first).
 */
#ifndef USER_TASK_PRIORITY_COMPARATOR_H
#define USER_TASK_PRIORITY_COMPARATOR_H

class USER_QUEUEPriorityComparator : public EDFPriorityComparator {
};

#endif
