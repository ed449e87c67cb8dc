// Stands in for the RZ generator library (FoRTReSS): see fortress.h.
#include "fortress.h"

#include <cmath>
#include <cstdlib>
#include <fstream>
#include <iostream>
#include <sstream>

#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>

#include <xercesc/dom/DOM.hpp>
#include <xercesc/parsers/XercesDOMParser.hpp>
#include <xercesc/util/PlatformUtils.hpp>
#include <xercesc/util/XMLString.hpp>

using namespace xercesc;

void Device_base::add_cell(int line, int column, const Cell &cell, int x, PositionConstraint constraint)
{
	if((int) grid.size() <= line)
		grid.resize(line + 1);
	if((int) grid[line].size() <= column)
		grid[line].resize(column + 1);
	grid[line][column].cell = cell;
	grid[line][column].x = x;
	grid[line][column].constraint = constraint;
}

static string xml_string(const XMLCh *text)
{
	char *s = XMLString::transcode(text);
	string result(s);
	XMLString::release(&s);
	return result;
}

static string xml_attribute(DOMElement *e, const char *name)
{
	XMLCh *n = XMLString::transcode(name);
	string value = xml_string(e->getAttribute(n));
	XMLString::release(&n);
	return value;
}

// Cells of a task report: the Cell elements of a .tsk file, or the XST summary of a .syr file
// (slices from the registers and LUTs, as many as the larger of the two needs).
static bool read_task_report(const string &file, const Device_base &device, Resource_count &cells)
{
	ifstream in(file.c_str());
	if(!in)
		return false;
	if(file.size() > 4 && file.substr(file.size() - 4) == ".syr") {
		int registers = 0, luts = 0;
		string line;
		while(getline(in, line)) {
			size_t colon = line.find(':');
			int n = colon == string::npos ? 0 : atoi(line.c_str() + colon + 1);
			if(line.find("Number of Slice Registers:") != string::npos)
				registers += n;
			else if(line.find("Number of Slice LUTs:") != string::npos)
				luts += n;
			else if(line.find("Number used as Memory:") != string::npos)
				cells["SliceM"] += n;
			else if(line.find("Number of DSP48E1s:") != string::npos)
				cells["DSP"] += n;
			else if(line.find("Number of Block RAM/FIFO:") != string::npos)
				cells["BRAM"] += n;
			else if(line.find("Number of bonded IOBs:") != string::npos)
				cells["IOB"] += n;
		}
		cells["Slice"] = max(registers / device.ffs_per_slice, luts / device.luts_per_slice);
		for(Resource_count::iterator c = cells.begin(); c != cells.end(); )
			if(c->second == 0)
				cells.erase(c++);
			else
				++c;
		return true;
	}
	try {
		XercesDOMParser parser;
		parser.parse(file.c_str());
		DOMDocument *doc = parser.getDocument();
		if(!doc || !doc->getDocumentElement())
			return false;
		XMLCh *tag = XMLString::transcode("Cell");
		DOMNodeList *list = doc->getDocumentElement()->getElementsByTagName(tag);
		XMLString::release(&tag);
		for(XMLSize_t i = 0; i < list->getLength(); i++) {
			DOMElement *e = (DOMElement *) list->item(i);
			cells[xml_attribute(e, "name")] += atoi(xml_attribute(e, "value").c_str());
		}
		return list->getLength() > 0;
	} catch(...) {
		return false;
	}
}

// The cell of that name on the device grid; 0 when no site holds one.
static const Cell *device_cell(const Device_base &device, const string &name)
{
	for(size_t l = 0; l < device.grid.size(); l++)
		for(size_t c = 0; c < device.grid[l].size(); c++)
			if(device.grid[l][c].cell.name == name)
				return &device.grid[l][c].cell;
	return 0;
}

static bool covers(const Resource_count &got, const Resource_count &need)
{
	for(Resource_count::const_iterator n = need.begin(); n != need.end(); ++n) {
		Resource_count::const_iterator g = got.find(n->first);
		if(n->second > 0 && (g == got.end() || g->second < n->second))
			return false;
	}
	return true;
}

// First narrowest window of reconfigurable, unrestricted, unused columns of one line holding the
// needs; marks it used, with MINIMUM_DISTANCE_BETWEEN_RZS columns around it.
static bool place(const Device_base &device, vector<vector<bool> > &used, const Resource_count &need, RZ_set_zone &zone)
{
	int best_line = -1, best_first = 0, best_last = 0;
	for(size_t line = 0; line < device.grid.size(); line++)
		for(size_t first = 0; first < device.grid[line].size(); first++) {
			Resource_count got;
			for(size_t c = first; c < device.grid[line].size(); c++) {
				const Device_base::Site &site = device.grid[line][c];
				bool restricted = false;
				for(size_t r = 0; r < device.restrictedColumns.size(); r++)
					restricted |= device.restrictedColumns[r].x == (int) c && device.restrictedColumns[r].y == (int) line;
				if(used[line][c] || restricted || !site.cell.reconfigurable)
					break;
				got[site.cell.name] += site.cell.cells_per_column;
				if(covers(got, need)) {
					if(best_line < 0 || c - first < (size_t) (best_last - best_first)) {
						best_line = line;
						best_first = first;
						best_last = c;
					}
					break;
				}
			}
		}
	if(best_line < 0)
		return false;

	const vector<Device_base::Site> &sites = device.grid[best_line];
	double bytes = 0;
	zone.resources.clear();
	for(int c = best_first; c <= best_last; c++) {
		zone.resources[sites[c].cell.name] += sites[c].cell.cells_per_column;
		bytes += sites[c].cell.bitstream_size_per_column;
	}
	for(int c = max(0, best_first - MINIMUM_DISTANCE_BETWEEN_RZS); c <= min((int) sites.size() - 1, best_last + MINIMUM_DISTANCE_BETWEEN_RZS); c++)
		used[best_line][c] = true;
	zone.line = best_line;
	zone.first_column = best_first;
	zone.last_column = best_last;
	int height = max(1, sites[best_first].cell.cells_per_column);
	zone.x0 = sites[best_first].x;
	zone.x1 = sites[best_last].x;
	zone.y0 = best_line * height;
	zone.y1 = (best_line + 1) * height - 1;
	// Bitstream written word by word through the ICAP in bursts, less the mean compression
	double words = bytes / 4 * (1 - MEAN_COMPRESSION_RATIO / 100);
	double bursts = ceil(words / max(1, NBURST));
	zone.reconfiguration_time = (LATENCY + bursts * max(TBURST, NBURST * TICAP)) / 1000;
	return true;
}

static void write_ucf(const string &file, const RZ_set &set, const Device_base &device)
{
	ofstream out(file.c_str());
	out << "# " << set.name << ": " << set.zones.size() << " RZ(s) on " << device.deviceID << endl;
	for(size_t i = 0; i < set.zones.size(); i++) {
		const RZ_set_zone &z = set.zones[i];
		out << "INST \"" << z.name << "\" AREA_GROUP = \"pblock_" << z.name << "\";" << endl;
		out << "AREA_GROUP \"pblock_" << z.name << "\" RANGE = SLICE_X" << z.x0 << "Y" << z.y0 << ":SLICE_X" << z.x1 << "Y" << z.y1 << ";" << endl;
		out << "AREA_GROUP \"pblock_" << z.name << "\" MODE = RECONFIG;" << endl;
	}
}

Simulation::Simulation(const char *program)
{
	string p(program);
	size_t slash = p.rfind('/');
	recosim = (slash == string::npos ? string("./") : p.substr(0, slash + 1)) + "RecoSim";
}

int Simulation::run(const Device_base &device, const set<string> &modules, const vector<HwTask> &hwTasks,
		const vector<SwTask> &swTasks, const vector<Processor> &processors)
{
	XMLPlatformUtils::Initialize();
	string directories[] = { log_directory, trace_directory, csv_directory, ucf_directory, xml_directory };
	for(int i = 0; i < 5; i++)
		if(!directories[i].empty())
			mkdir(directories[i].c_str(), 0777);
	ofstream log((log_directory + "fortress.log").c_str());
	log << "Device " << device.deviceID << " " << device.package << " " << device.speedGrade << endl;
	log << modules.size() << " module(s), " << hwTasks.size() << " hardware and " << swTasks.size() << " software task(s), "
		<< processors.size() << " processor(s)" << endl;
	if(USE_RZ_SET_DESCRIPTION_FILE)
		log << "RZ set description " << RZ_SET_DESCRIPTION_FILENAME << " not read: the RZ sets are searched" << endl;

	// What every solution shares: task needs, static part, processors
	RZ_set common;
	for(size_t l = 0; l < device.grid.size(); l++)
		for(size_t c = 0; c < device.grid[l].size(); c++)
			if(device.grid[l][c].cell.reconfigurable)
				common.device_resources[device.grid[l][c].cell.name] += device.grid[l][c].cell.cells_per_column;
	vector<string> hw_modules;
	map<string, vector<string> > module_tasks;
	for(size_t i = 0; i < hwTasks.size(); i++) {
		const HwTask &t = hwTasks[i];
		Resource_count need;
		if(!read_task_report(t.task_report, device, need)) {
			cerr << "Error : cannot read the task report " << t.task_report << " of " << t.name << endl;
			return 1;
		}
		// "Slice" counts every slice of the task, those used as memory (SliceM) among them; on a
		// device whose CLB columns are SliceL and SliceM, the others are SliceL.
		if(need.count("Slice") && !device_cell(device, "Slice")) {
			int slices = need["Slice"] - (need.count("SliceM") ? need["SliceM"] : 0);
			need.erase("Slice");
			if(slices > 0)
				need["SliceL"] += slices;
		}
		for(Resource_count::iterator n = need.begin(); n != need.end(); ++n) {
			bool sensitive = false;
			for(size_t l = 0; l < device.grid.size(); l++)
				for(size_t c = 0; c < device.grid[l].size(); c++)
					sensitive |= device.grid[l][c].cell.name == n->first && device.grid[l][c].cell.margin_sensitive;
			if(sensitive)
				n->second = (int) ceil(n->second * (1 + (RESOURCES_MARGIN + t.resource_margin) / 100));
			common.static_resources[n->first] += n->second;
		}
		common.task_resources[t.name] = need;
		log << "Hardware task " << t.name << ":";
		for(Resource_count::iterator n = need.begin(); n != need.end(); ++n)
			log << " " << n->first << " " << n->second;
		log << endl;
		if(t.static_task) {
			common.static_tasks.push_back(t.name);
			continue;
		}
		string module = t.name.substr(0, t.name.rfind('.'));
		if(module_tasks[module].empty())
			hw_modules.push_back(module);
		module_tasks[module].push_back(t.name);
	}
	for(size_t i = 0; i < processors.size(); i++) {
		RZ_set_processor p;
		p.name = processors[i].name;
		p.type = processors[i].type;
		p.context_switch_time = processors[i].context_switch_time;
		for(size_t t = 0; t < swTasks.size(); t++)
			if(swTasks[t].processor_type.empty() || swTasks[t].processor_type == "ANY_CORE" || swTasks[t].processor_type == p.type)
				p.tasks[swTasks[t].name] = swTasks[t].loading_time;
		common.processors.push_back(p);
	}

	// One solution per number of RZs that can be placed
	int solutions = 0, failed = 0;
	for(size_t k = hw_modules.empty() ? 0 : 1; k <= hw_modules.size(); k++) {
		RZ_set set = common;
		vector<vector<bool> > used(device.grid.size());
		for(size_t l = 0; l < used.size(); l++)
			used[l].assign(device.grid[l].size(), false);
		bool placed = true;
		for(size_t z = 0; z < k && placed; z++) {
			RZ_set_zone zone;
			ostringstream name;
			name << "RZ_" << z;
			zone.name = name.str();
			Resource_count need;
			for(size_t m = z; m < hw_modules.size(); m += k) {
				const vector<string> &tasks = module_tasks[hw_modules[m]];
				zone.tasks.insert(zone.tasks.end(), tasks.begin(), tasks.end());
				for(size_t t = 0; t < tasks.size(); t++)
					for(Resource_count::iterator n = set.task_resources[tasks[t]].begin(); n != set.task_resources[tasks[t]].end(); ++n) {
						// Cells the device does not reconfigure (IOB) stay in the static part
						const Cell *cell = device_cell(device, n->first);
						if(!cell || cell->reconfigurable)
							need[n->first] = max(need[n->first], n->second);
					}
			}
			placed = place(device, used, need, zone);
			set.zones.push_back(zone);
		}
		if(!placed) {
			log << k << " RZ(s): no placement on the device" << endl;
			continue;
		}

		ostringstream name;
		name << "solution_" << ++solutions;
		set.name = name.str();
		string rz_set_file = "RZset_" + set.name + ".txt";
		set.write(rz_set_file);
		write_ucf(ucf_directory + set.name + ".ucf", set, device);
		log << set.name << ": " << k << " RZ(s), " << rz_set_file << endl;
		if(VERBOSE_MODE)
			cout << "FoRTReSS: " << set.name << " with " << k << " RZ(s), simulation ..." << endl;

		// RecoSim <RZ set> <solution>
		cout.flush();
		pid_t pid = fork();
		if(pid == 0) {
			execl(recosim.c_str(), recosim.c_str(), rz_set_file.c_str(), set.name.c_str(), (char *) 0);
			_exit(127);
		}
		int status = -1;
		if(pid < 0 || waitpid(pid, &status, 0) < 0 || !WIFEXITED(status) || WEXITSTATUS(status) != 0) {
			log << set.name << ": simulation failed" << endl;
			cerr << "Error : simulation of " << set.name << " failed" << endl;
			failed++;
		}
	}
	if(solutions == 0)
		cerr << "Error : no RZ set fits on the device" << endl;
	XMLPlatformUtils::Terminate();
	return solutions == 0 ? 1 : failed;
}
