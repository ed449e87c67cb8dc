// Stands in for the RZ set file reader/writer of the simulation library (see rz_set.h).
#include "rz_set.h"

#include <cstdlib>
#include <fstream>
#include <sstream>

using namespace std;

static vector<string> split(const string &line)
{
	vector<string> words;
	string word;
	istringstream in(line);
	while(getline(in, word, ';'))
		words.push_back(word);
	return words;
}

bool RZ_set::read(const string &file)
{
	ifstream in(file.c_str());
	if(!in)
		return false;
	string line;
	while(getline(in, line)) {
		vector<string> w = split(line);
		if(w.empty())
			continue;
		if(w[0] == "SOLUTION" && w.size() > 1) {
			name = w[1];
		} else if(w[0] == "RZ" && w.size() > 9) {
			RZ_set_zone z;
			z.name = w[1];
			z.line = atoi(w[2].c_str());
			z.first_column = atoi(w[3].c_str());
			z.last_column = atoi(w[4].c_str());
			z.x0 = atoi(w[5].c_str());
			z.y0 = atoi(w[6].c_str());
			z.x1 = atoi(w[7].c_str());
			z.y1 = atoi(w[8].c_str());
			z.reconfiguration_time = atof(w[9].c_str());
			zones.push_back(z);
		} else if(w[0] == "RZ_RESOURCE" && w.size() > 3 && !zones.empty()) {
			zones.back().resources[w[2]] = atoi(w[3].c_str());
		} else if(w[0] == "RZ_TASK" && w.size() > 2 && !zones.empty()) {
			zones.back().tasks.push_back(w[2]);
		} else if(w[0] == "PROCESSOR" && w.size() > 3) {
			RZ_set_processor p;
			p.name = w[1];
			p.type = w[2];
			p.context_switch_time = atof(w[3].c_str());
			processors.push_back(p);
		} else if(w[0] == "PROCESSOR_TASK" && w.size() > 3 && !processors.empty()) {
			processors.back().tasks[w[2]] = atof(w[3].c_str());
		} else if(w[0] == "STATIC_TASK" && w.size() > 1) {
			static_tasks.push_back(w[1]);
		} else if(w[0] == "TASK_RESOURCE" && w.size() > 3) {
			task_resources[w[1]][w[2]] = atoi(w[3].c_str());
		} else if(w[0] == "DEVICE_RESOURCE" && w.size() > 2) {
			device_resources[w[1]] = atoi(w[2].c_str());
		} else if(w[0] == "STATIC_RESOURCE" && w.size() > 2) {
			static_resources[w[1]] = atoi(w[2].c_str());
		}
	}
	return true;
}

bool RZ_set::write(const string &file) const
{
	ofstream out(file.c_str());
	if(!out)
		return false;
	out << "SOLUTION;" << name << endl;
	for(size_t i = 0; i < zones.size(); i++) {
		const RZ_set_zone &z = zones[i];
		out << "RZ;" << z.name << ";" << z.line << ";" << z.first_column << ";" << z.last_column << ";"
			<< z.x0 << ";" << z.y0 << ";" << z.x1 << ";" << z.y1 << ";" << z.reconfiguration_time << endl;
		for(Resource_count::const_iterator r = z.resources.begin(); r != z.resources.end(); ++r)
			out << "RZ_RESOURCE;" << z.name << ";" << r->first << ";" << r->second << endl;
		for(size_t t = 0; t < z.tasks.size(); t++)
			out << "RZ_TASK;" << z.name << ";" << z.tasks[t] << endl;
	}
	for(size_t i = 0; i < processors.size(); i++) {
		const RZ_set_processor &p = processors[i];
		out << "PROCESSOR;" << p.name << ";" << p.type << ";" << p.context_switch_time << endl;
		for(map<string, double>::const_iterator t = p.tasks.begin(); t != p.tasks.end(); ++t)
			out << "PROCESSOR_TASK;" << p.name << ";" << t->first << ";" << t->second << endl;
	}
	for(size_t i = 0; i < static_tasks.size(); i++)
		out << "STATIC_TASK;" << static_tasks[i] << endl;
	for(map<string, Resource_count>::const_iterator t = task_resources.begin(); t != task_resources.end(); ++t)
		for(Resource_count::const_iterator r = t->second.begin(); r != t->second.end(); ++r)
			out << "TASK_RESOURCE;" << t->first << ";" << r->first << ";" << r->second << endl;
	for(Resource_count::const_iterator r = device_resources.begin(); r != device_resources.end(); ++r)
		out << "DEVICE_RESOURCE;" << r->first << ";" << r->second << endl;
	for(Resource_count::const_iterator r = static_resources.begin(); r != static_resources.end(); ++r)
		out << "STATIC_RESOURCE;" << r->first << ";" << r->second << endl;
	return true;
}
