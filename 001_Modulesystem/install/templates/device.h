FORTRESS_HEADER
#ifndef DEVICE_H
#define DEVICE_H

#include "fortress.h"

FORTRESS_LINES_COLUMNS_DEVICE
FORTRESS_ENUM_REF_CELL
FORTRESS_DECLARE_REF_CELL
FORTRESS_DEVICE_MODEL
FORTRESS_X_COORDINATE_MODEL
FORTRESS_POSITION_CONSTRAINT_MODEL
FORTRESS_DEVICE_RESSOURCE_CONSTANTS

/* The selected device, as a grid of cells */
class Device : public Device_base {
public:
	Device()
	{
		FORTRESS_DEVICE_TYPE
FORTRESS_CELL_MAP_INIT
FORTRESS_STATIC_CONSTRAINTS
		luts_per_slice = NB_LUT_SLICE;
		ffs_per_slice = NB_FF_SLICE;
		for(int line = 0; line < NB_LINES_DEVICE; line++)
			for(int column = 0; column < NB_COLUMNS_DEVICE; column++)
				add_cell(line, column, deviceCellMap[fpga_device[line][column]], x_coordinate_fpga_device[line][column], columns_position_constraints[column]);
	}
private:
	map<RBType, Cell>	deviceCellMap;
};

#endif
