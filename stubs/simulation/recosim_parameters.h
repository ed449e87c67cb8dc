// Stands in for the parameter declarations of the simulation library: the values that the
// generated recosim_parameters.cpp defines for the simulation and the middleware.
#ifndef RECOSIM_PARAMETERS_H
#define RECOSIM_PARAMETERS_H

#include "rs_time.h"

extern rs_time	MAXIMUM_SIMULATION_TIME;
extern rs_time	SCHEDULER_EXECUTION_TIME;
extern double	SCHEDULER_ENERGY_CONSUMPTION;
extern double	ENERGY_CONSUMPTION_LIMIT;
extern bool		GENERATE_ZERO_FILLED_LINE_IN_CSV;
extern double	TRACE_WINDOW_FUNCTION_LENGTH;
extern bool		ALL_DEPENDENCIES_REQUIRED_BEFORE_REQUEST;
extern int		SCHEDULER_PERFORMANCE_EFFORT;
extern int		SCHEDULER_POWER_EFFORT;
extern int		SCHEDULER_AREA_EFFORT;
extern int		NB_HW_RECONFIGURATION_UNITS;
extern int		NB_SW_RECONFIGURATION_UNITS;

#endif
