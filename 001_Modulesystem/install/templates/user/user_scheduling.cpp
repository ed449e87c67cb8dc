/*
 * User scheduling strategies. For each strategy name S listed in the preferences, the generated
 * user_scheduling.h declares the three functions of the strategy:
 *   WAITING_QUEUE_HANDLER(S); MAPPING_ALGORITHM(S); SCHEDULING_ALGORITHM(S);
 * Their bodies are written here; this file then heads the generated user_scheduling.cpp.
 */
#include "user_scheduling.h"
