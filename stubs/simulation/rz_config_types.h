// Stands in for the power configuration types of the simulation library that the generated
// rz_config.h fills: power groups with their functioning points, and processors.
#ifndef RZ_CONFIG_TYPES_H
#define RZ_CONFIG_TYPES_H

#include <map>
#include <string>
#include <vector>

struct Config_fct_point {
	Config_fct_point(float voltage, float frequency) : voltage(voltage), frequency(frequency) {}
	float	voltage, frequency;
};

struct Config_param_group {
	Config_param_group(std::string name, bool common_domain, Config_fct_point *nominal, std::vector<Config_fct_point *> *points)
		: name(name), common_domain(common_domain), nominal(nominal), points(points) {}
	std::string							name;
	bool								common_domain;
	Config_fct_point					*nominal;
	std::vector<Config_fct_point *>		*points;
};

struct Config_processor_name {
	Config_processor_name(std::string name, float static_power, float idle_power, float run_power)
		: name(name), static_power(static_power), idle_power(idle_power), run_power(run_power) {}
	std::string		name;
	float			static_power, idle_power, run_power;
};

struct Config_processor {
	Config_processor(std::string instance, Config_processor_name *type, double context_switch_time, std::string interfaces, std::string group)
		: instance(instance), type(type), context_switch_time(context_switch_time), interfaces(interfaces), group(group) {}
	std::string				instance;
	Config_processor_name	*type;
	double					context_switch_time;
	std::string				interfaces, group;
};

/* The power group and/or processor of one RZ or processor instance. */
struct RZ_config {
	RZ_config(Config_param_group *group, Config_processor *processor = 0) : group(group), processor(processor) {}
	RZ_config(Config_processor *processor) : group(0), processor(processor) {}
	Config_param_group	*group;
	Config_processor	*processor;
};

#endif
