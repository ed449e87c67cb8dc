FORTRESS_HEADER
#ifndef RZ_CONFIG_H
#define RZ_CONFIG_H

#include "rz_config_types.h"

using namespace std;

/* Power group and processor of each RZ and processor instance */
inline std::map<std::string, RZ_config *> create_RZ_config_table()
{
	std::map<std::string, RZ_config *> table;
FORTRESS_ADD_RZ_CONFIG_TABLE
	return table;
}

#endif
