// Stands in for the RZ generator library (FoRTReSS) that the generated fortress_main.cpp,
// fortress_parameters.cpp and device.h use: tasks, processors, interface locations, the device
// types and the simulation that, for each RZ set it finds on the device, writes the RZ set file
// and the UCF file and runs the RecoSim simulation of that solution. A plain search: for k = 1 to
// the number of modules with hardware tasks, the modules share k RZs in turn, each RZ is sized
// for the largest needs of reconfigurable cells (read from the task reports) of the tasks it
// hosts and placed first-fit on one line of the device grid.
#ifndef FORTRESS_H
#define FORTRESS_H

#include <map>
#include <set>
#include <string>
#include <vector>

#include "rz_set.h"

using namespace std;

/* fortress_parameters.cpp */
extern string	XILINX_VERSION;
extern string	PLANAHEAD_PATH;
extern bool		VERBOSE_MODE;
extern bool		USE_RZ_SET_DESCRIPTION_FILE;
extern string	RZ_SET_DESCRIPTION_FILENAME;
extern bool		ALLOW_PURELY_RECONFIGURABLE_RZ;
extern bool		ALLOW_NON_RECTANGULAR_RZ;
extern double	RESOURCES_MARGIN;
extern bool		IGNORE_RZ_POSITION_CONSTRAINTS;
extern double	OVERSIZED_RZ_TRIGGER;
extern double	COST_SHAPE_WEIGHT;
extern double	COST_COMPLIANCE_WEIGHT;
extern double	INTERNAL_FRAGMENTATION_WEIGHT;
extern bool		CHECK_RZ_REDUNDANCY;
extern string	IMPLEMENTATION_METRIC;
extern double	TRIGGER_FACTOR_UNACCEPTABLE;
extern double	TRIGGER_FACTOR_OPTIMUM;
extern int		MINIMUM_DISTANCE_BETWEEN_RZS;
extern string	ALLOCATION_STRATEGY;
extern string	PROCESSOR_ALLOCATION_STRATEGY;
extern string	PLANAHEAD_IMPLEMENTATION;
extern double	MEAN_COMPRESSION_RATIO;		// % of the bitstream saved
extern double	TBUS;
extern double	TICAP;						// ns per word written in the ICAP
extern int		NBURST;						// words per burst
extern double	TBURST;						// ns per burst on the bus
extern double	LATENCY;					// ns before the first burst
extern int		FIFODEPTH;
extern bool		RUN_SIMULATION_UNTIL_STATIC_SOLUTION;

struct Coordinates {
	Coordinates(int x, int y) : x(x), y(y) {}
	int	x, y;		// column, line
};

enum Interface_position { DONT_CARE, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, WEST, NORTHWEST };

struct InterfaceLocation {
	InterfaceLocation(string type, Coordinates location, Interface_position position)
		: type(type), location(location), position(position) {}
	string				type;
	Coordinates			location;
	Interface_position	position;
};

struct TaskInterface {
	TaskInterface(string type) : type(type) {}
	string	type;
};

/* A hardware implementation "<module>.<implementation>" and the files describing it. */
class HwTask {
public:
	HwTask(string name, string netlist, string task_report, double context_switch_time, bool static_task)
		: name(name), netlist(netlist), task_report(task_report), context_switch_time(context_switch_time),
		  static_task(static_task), resource_margin(0) {}
	void	setResourceMargin(double margin)		{ resource_margin = margin; }
	void	addInterface(TaskInterface i)			{ interfaces.push_back(i); }
	void	setPossibleInterfaceLocations(vector<InterfaceLocation> v)	{ locations = v; }

	string						name, netlist, task_report;
	double						context_switch_time;
	bool						static_task;
	double						resource_margin;	// %, added to RESOURCES_MARGIN
	vector<TaskInterface>		interfaces;
	vector<InterfaceLocation>	locations;
};

/* A software implementation; it runs on the processors of its type (any type by default). */
class SwTask {
public:
	SwTask(string name, double loading_time, bool static_task, string processor_type = "ANY_CORE")
		: name(name), loading_time(loading_time), static_task(static_task), processor_type(processor_type) {}
	void	addInterface(TaskInterface i)			{ interfaces.push_back(i); }

	string					name;
	double					loading_time;		// us
	bool					static_task;
	string					processor_type;
	vector<TaskInterface>	interfaces;
};

class Processor {
public:
	Processor(string name, string type, double context_switch_time)
		: name(name), type(type), context_switch_time(context_switch_time) {}
	void	addInterface(string type)				{ interfaces.push_back(type); }

	string			name, type;
	double			context_switch_time;
	vector<string>	interfaces;
};

/* device.h */
enum DeviceClass { Virtex5, Virtex6, Virtex7, Kintex7, Zynq7, Artix7, CUSTOM };
enum PositionConstraint { BOTH, BEGIN, END };

class Cell {
public:
	Cell() : reconfigurable(false), cells_per_column(0), cost(0), bitstream_size_per_column(0), margin_sensitive(false) {}
	Cell(string name, bool reconfigurable, int cells_per_column, int cost, int bitstream_size_per_column, bool margin_sensitive)
		: name(name), reconfigurable(reconfigurable), cells_per_column(cells_per_column), cost(cost),
		  bitstream_size_per_column(bitstream_size_per_column), margin_sensitive(margin_sensitive) {}
	string	name;
	bool	reconfigurable;
	int		cells_per_column;			// resources of this type in one column of one line
	int		cost;
	int		bitstream_size_per_column;	// bytes
	bool	margin_sensitive;
};

/* The device grid, filled by the Device class of the generated device.h. */
class Device_base {
public:
	Device_base() : deviceClass(CUSTOM), luts_per_slice(1), ffs_per_slice(1) {}
	struct Site {
		Cell				cell;
		int					x;
		PositionConstraint	constraint;
	};
	DeviceClass					deviceClass;
	string						deviceID, package, speedGrade;
	vector<Coordinates>			restrictedColumns;
	vector<vector<Site> >		grid;		// [line][column]
	int							luts_per_slice, ffs_per_slice;
protected:
	void	add_cell(int line, int column, const Cell &cell, int x, PositionConstraint constraint);
};

class Simulation {
public:
	// program: argv[0]; the RecoSim simulation lies beside it
	Simulation(const char *program);
	void	setLogDirectory(string d)		{ log_directory = d; }
	void	setTraceDirectory(string d)		{ trace_directory = d; }
	void	setCSVDirectory(string d)		{ csv_directory = d; }
	void	setUCFDirectory(string d)		{ ucf_directory = d; }
	void	setXMLDirectory(string d)		{ xml_directory = d; }
	// Finds the RZ sets and simulates each; the number of failed simulations.
	int		run(const Device_base &device, const set<string> &modules, const vector<HwTask> &hwTasks,
				const vector<SwTask> &swTasks, const vector<Processor> &processors);
private:
	string	recosim, log_directory, trace_directory, csv_directory, ucf_directory, xml_directory;
};

#endif
