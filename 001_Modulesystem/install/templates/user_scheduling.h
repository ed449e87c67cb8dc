FORTRESS_HEADER
#ifndef USER_SCHEDULING_H
#define USER_SCHEDULING_H

#include "scheduler.h"
#include "user_task_priority_comparator.h"

/* Order of the waiting queue */
#define WAITING_QUEUE_COMPARATOR RECOSIM_PRIORITY_QUEUE_STRATEGY

/* User scheduling strategies */
RECOSIM_WAITING_QUEUE_HANDLER_LIST

#endif
