/*
 * User parameters: constants and declarations shared by the user algorithms, test benches and
 * scheduling strategies. The generated simulation and RZ generator sources include this file.
 */
#ifndef USER_PARAMETERS_H
#define USER_PARAMETERS_H

#endif
