FORTRESS_HEADER
#include "middleware.h"
#include "user_parameters.h"
#include "user_scheduling.h"
#include "user_module_algorithms.h"
#include "user_testbench_algorithms.h"

/* Algorithm instances */
FORTRESS_ALGO_DECLARATION

/* argv[1]: RZ set file to run on */
int main(int argc, char *argv[])
{
	string simulationName(argc > 1 ? argv[1] : "");

FORTRESS_LOGFILE
FORTRESS_TRACEFILE

	Reconfiguration_manager manager("Reconfiguration_manager", argc > 1 ? argv[1] : 0, FORTRESS_WAITING_QUEUE_HANDLER, WAITING_QUEUE_COMPARATOR);

FORTRESS_MODULE_DECL

FORTRESS_APPLICATIONS_LIST

FORTRESS_MANAGER_ATTRIBUTES
FORTRESS_DEBUG_TRACE
FORTRESS_OFFSET_HYPERPERIOD

	if(FORTRESS_VERBOSE_MODE)
		cout << "RecoSim middleware on " << simulationName << " (log " << logname << ", trace " << tracename << ")" << endl;

	/* Start the applications */
FORTRESS_MIDDLEWARE_START_APPS
	return manager.run(MAXIMUM_SIMULATION_TIME);
}
