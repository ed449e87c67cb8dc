FORTRESS_HEADER
#include "recosim.h"
#include "user_parameters.h"
#include "user_scheduling.h"
#include "user_module_algorithms.h"
#include "user_testbench_algorithms.h"
#include "user_monitoring.h"
#include "rz_config.h"

/* Algorithm instances */
FORTRESS_ALGO_DECLARATION

/* argv[1]: RZ set file of the solution, argv[2]: solution name */
int sc_main(int argc, char *argv[])
{
	string simulationName(argc == 3 ? argv[2] : "");

FORTRESS_LOGFILE
FORTRESS_TRACEFILE

	Reconfiguration_manager manager("Reconfiguration_manager", argc > 1 ? argv[1] : 0, tf, FORTRESS_WAITING_QUEUE_HANDLER, WAITING_QUEUE_COMPARATOR);
	manager.set_RZ_config_table(create_RZ_config_table());

FORTRESS_MODULE_DECL

FORTRESS_APPLICATIONS_LIST

FORTRESS_MANAGER_ATTRIBUTES
FORTRESS_DEBUG_TRACE
FORTRESS_MONITORING
FORTRESS_OFFSET_HYPERPERIOD

	if(FORTRESS_VERBOSE_MODE)
		cout << "RecoSim: simulation " << simulationName << " for FORTRESS_MAX_SIMULATION_TIME s" << endl;
	sc_start(FORTRESS_MAX_SIMULATION_TIME, SC_SEC);

FORTRESS_GENERATE_RESULT_FILES

FORTRESS_DELETE_APPLICATIONS_LIST
	sc_close_vcd_trace_file(tf);
	return 0;
}
