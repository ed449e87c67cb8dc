// Stands in for the time type of the simulation library (rs_time), used by the generated
// parameters and mains of both the SystemC simulation and the middleware.
#ifndef RS_TIME_H
#define RS_TIME_H

#include <ostream>

enum rs_time_unit { RS_US, RS_MS, RS_SEC };

/* A duration, kept in microseconds. */
class rs_time {
public:
	rs_time(double value = 0, rs_time_unit unit = RS_US)
		: us(unit == RS_SEC ? value * 1e6 : (unit == RS_MS ? value * 1e3 : value)) {}
	double to_us() const { return us; }
private:
	double us;
};

inline std::ostream &operator<<(std::ostream &out, const rs_time &t)
{
	return out << t.to_us() << " us";
}

#endif
