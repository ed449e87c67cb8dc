// Stands in for the RZ set description of the simulation library: one solution of the RZ
// generator (its reconfigurable zones and processors and the tasks each can run), written by
// the generator as RZset_<solution>.txt and read by the simulation and the middleware.
#ifndef RZ_SET_H
#define RZ_SET_H

#include <map>
#include <string>
#include <vector>

typedef std::map<std::string, int> Resource_count;	// cells of each type

struct RZ_set_zone {
	std::string					name;
	int							line, first_column, last_column;	// place on the device grid
	int							x0, y0, x1, y1;						// site coordinates (UCF)
	double						reconfiguration_time;				// in us
	Resource_count				resources;
	std::vector<std::string>	tasks;								// "<module>.<implementation>"
};

struct RZ_set_processor {
	std::string						name, type;
	double							context_switch_time;			// in us
	std::map<std::string, double>	tasks;							// task -> binary loading time (us)
};

struct RZ_set {
	std::string							name;
	std::vector<RZ_set_zone>			zones;
	std::vector<RZ_set_processor>		processors;
	std::vector<std::string>			static_tasks;
	std::map<std::string, Resource_count>	task_resources;			// needs of each hardware task
	Resource_count						device_resources;			// reconfigurable cells of the device
	Resource_count						static_resources;			// every hardware task in the static part

	// One "KEY;value;..." line per item; false when the file cannot be read.
	bool	read(const std::string &file);
	bool	write(const std::string &file) const;
};

#endif
