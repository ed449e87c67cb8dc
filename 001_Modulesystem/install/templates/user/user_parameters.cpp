/*
 * User parameters: definitions of what user_parameters.h declares.
 */
#include "user_parameters.h"
