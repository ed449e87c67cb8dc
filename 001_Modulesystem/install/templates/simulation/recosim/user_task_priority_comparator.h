/* User task priority comparators: replaced by the project's user_task_priority_comparator.h when it has one. */
