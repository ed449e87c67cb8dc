// Stands in for the declarations that the simulation library (recosim.h) and the middleware
// library (middleware.h) share: Application, the implementation and algorithm types, module
// interfaces and the place of a module in the module table of the generated mains.
#ifndef RECOSIM_COMMON_H
#define RECOSIM_COMMON_H

#include <string>
#include <vector>

#include "rs_time.h"

/* Offset and hyperperiod of the applications, in us; each library gives their start values. */
class Application {
public:
	static void		setOffset(rs_time t)		{ offset = t.to_us(); }
	static void		setHyperperiod(rs_time t)	{ hyperperiod = t.to_us(); }
	static double	offset, hyperperiod;
};

enum Implementation_type { HARD, SOFT };

/* An algorithm is a function template instance void f<N, M>(User_algorithm_interface<N, M>&),
 * kept under this type and called back with its own type by Module<N, M>. */
typedef void (*algorithm_thread_type)();

class ModuleInterface {
public:
	ModuleInterface(std::string name, std::string type, bool priority, bool transient = false)
		: name(name), type(type), priority(priority), transient(transient) {}
	std::string	name, type;
	bool		priority, transient;
};

class Manager_interface;

/* The place of the module in the table, -1 when it is not there. */
inline int get_module_position_in_vector(Manager_interface *module, std::vector<Manager_interface *> &table)
{
	for(size_t i = 0; i < table.size(); i++)
		if(table[i] == module)
			return (int) i;
	return -1;
}

#endif
