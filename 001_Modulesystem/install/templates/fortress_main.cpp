FORTRESS_HEADER
#include "fortress.h"
#include "device.h"
#include "user_parameters.h"

int main(int argc, char *argv[])
{
	set<string>					modules;
	vector<InterfaceLocation>	interfacesVector;
	vector<HwTask>				hwTasks;
	vector<SwTask>				swTasks;
	vector<Processor>			processors;
	Simulation					simulation(argv[0]);

	/* Modules */
FORTRESS_ADD_MODULE
	/* Interface locations */
FORTRESS_INTERFACE_TYPES
	/* Hardware tasks */
FORTRESS_ADD_HW_NODE
	/* Software tasks */
FORTRESS_ADD_SW_NODE
	/* Processors */
FORTRESS_ADD_PROCESSORS
	/* Result directories */
FORTRESS_ADD_PATH

	Device device;
	return simulation.run(device, modules, hwTasks, swTasks, processors);
}
