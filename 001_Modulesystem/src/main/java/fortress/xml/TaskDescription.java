package fortress.xml;

import fortress.env.FortressEnv;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/** Loading and storing the configuration data-bases in memory */
public class TaskDescription extends FortressDevice
{
	// Data
	String DeviceName;
	String SpeedGrade[];
	String DevicePackage[];
	Vector<TaskCellDescription> TaskCellDescriptionList;

	/**
	 * The file extension selects the loader. Both loaders fill DeviceName, SpeedGrade,
	 * DevicePackage and TaskCellDescriptionList.
	 */
	public TaskDescription(
			FortressDeviceLibrary deviceLibrary,
			String filename) throws JDOMException, IOException
	{
		super();
		sxb = new SAXBuilder();

		// Handle the 2 possible file format: SYR ou XML
		if (FortressEnv.isSYRExtension(filename))
			loadSyrFormatFile(deviceLibrary,filename);
		else
			loadTaskCellDescription(filename);
	}

	public String getDeviceName() { return DeviceName; }
	public String[] getSpeedGrade() { return SpeedGrade; }
	public String[] getDevicePackage() { return DevicePackage; }
	public Vector<TaskCellDescription> getTaskCellDescriptionList()
	{
		return TaskCellDescriptionList;
	}

	// TaskDescription.xml
	//------------------------------
	void loadTaskCellDescription(String filename) throws JDOMException, IOException
	{
		Element root = loadFile(filename);

		// Get all devices
		DeviceName = getDeviceName(root);
		SpeedGrade = getSpeedGrade(root);
		DevicePackage = getDevicePackage(root);
		TaskCellDescriptionList = new Vector<TaskCellDescription>();

		// Get all cell resources
		List config_list = root.getChildren("Cell");
		for (Iterator i = config_list.iterator(); i.hasNext();) {
			Element el = (Element) i.next();
			String cellName = el.getAttributeValue("name");
			if (cellName == null)
				throw new JDOMException("Error: cell name not found !");
			String cellNumber = el.getAttributeValue("value");
			if (cellNumber == null)
				throw new JDOMException("Error: value not found for " + cellName + " !");
			// A non-numeric value throws NumberFormatException, not JDOMException.
			int cellNameInt = Integer.parseInt(cellNumber);
			TaskCellDescriptionList.add(new TaskCellDescription(cellName,cellNameInt));
		}

		// at least something should have been read !
		if (TaskCellDescriptionList.size() == 0)
			throw new JDOMException("Error: No Cell Resource Found !");
	}

	// XX.syr
	//------------------------------
	public void loadSyrFormatFile(
			FortressDeviceLibrary deviceLibrary,
			String filename)
					throws JDOMException, FileNotFoundException, IOException
	{
		// Temporary variables
		InputStream ips = new FileInputStream(filename);
		InputStreamReader ipsr = new InputStreamReader(ips);
		BufferedReader br = new BufferedReader(ipsr);
		String read_line;

		// Valuables to collect for TaskDescription
		int SliceReg = 0;
		int SliceLut = 0;
		int SliceM = 0;
		int DSP = 0;
		int BRAM = 0;
		int IOB = 0;

		// Counts are summed over every matching line. If several Target Device lines appear, the
		// last one wins.
		try {
		while ((read_line = br.readLine()) != null)
		{
			// XC6VSX315T-1-FF1759

			// Target Device            : XC6VSX315T-1-FF1759
			if(read_line.contains("Target Device")){
				// Expects "Target Device : NAME-SPEED-PACKAGE". For example, "XC6VSX315T-1-FF1759"
				// gives the name "XC6VSX315T", speed {"1"} and package {"FF1759"}. Fewer than
				// three dash-separated parts throws ArrayIndexOutOfBoundsException.
				String[] word = read_line.split(":");
				String fullDeviceName = word[1].trim();
				word = fullDeviceName.split("-");
				DeviceName = word[0].trim();
				SpeedGrade = new String[1];
				SpeedGrade[0] = word[1].trim();
				DevicePackage = new String[1];
				DevicePackage[0] = word[2].trim();
			}

			// Sum up the total Slice Register
			else if (read_line.contains("Number of Slice Registers:")){
				SliceReg += getTaskCellNumber(read_line);
			}

			// Sum up the total Slice LUTs
			else if(read_line.contains("Number of Slice LUTs:")){
				SliceLut += getTaskCellNumber(read_line);
			}

			// Sum up the total Slice Memory
			else if(read_line.contains("Number used as Memory:")){
				SliceM += getTaskCellNumber(read_line);
			}

			// Sum up the total DSP48
			else if(read_line.contains("Number of DSP48E1s:")){
				DSP += getTaskCellNumber(read_line);
			}

			// Sum up the total BRAM
			else if(read_line.contains("Number of Block RAM/FIFO:")){
				BRAM += getTaskCellNumber(read_line);
			}

			// Sum up the total IOB
			else if(read_line.contains("Number of bonded IOBs:")){
				IOB += getTaskCellNumber(read_line);
			}

		}
		} finally {
			br.close();
		}

		// Fill in the TaskCellDescriptionList
		
		// Create TaskCellDescription object for the sake of the formating
		TaskCellDescriptionList = new Vector<TaskCellDescription>();
		
		// Get FF/SliceNumber of the task from the device library
		DevicePackage dp = deviceLibrary.getDevicePackage(DeviceName);
		// This is also null when no Target Device line was read, because DeviceName is then still
		// null.
		if (dp==null)
			throw new JDOMException("No Device Found : " + DeviceName);
		else {
			// The real number of slice used by each part of the task
			SliceReg = SliceReg / dp.getFFSliceNumber();
			SliceLut = SliceLut / dp.getLutSliceNumber();
			
			// The real slice is type SliceL (Slice - SliceM !)
			int Slice = Math.max(SliceReg, SliceLut);
			// Zero counts are left out. Unlike the XML path, this list may end up empty without an
			// error.
			if (Slice!=0)
				TaskCellDescriptionList.add(new TaskCellDescription("Slice",Slice));
			if (SliceM!=0)
				TaskCellDescriptionList.add(new TaskCellDescription("SliceM",SliceM));
			if (DSP!=0)
				TaskCellDescriptionList.add(new TaskCellDescription("DSP",DSP));
			if (BRAM!=0)
				TaskCellDescriptionList.add(new TaskCellDescription("BRAM",BRAM));
			if (IOB!=0)
				TaskCellDescriptionList.add(new TaskCellDescription("IOB",IOB));
		}
	}

	/**
	 * Returns the first space-separated token after the first colon. For example, "Number of Slice
	 * LUTs: 512 out of 196800" gives 512. A token holding a thousands separator fails in parseInt.
	 */
	private int getTaskCellNumber(String read_line) {
		String[] word = read_line.split(":");
		String value = word[1].trim();
		word = value.split(" ");
		return Integer.parseInt(word[0].trim());
	}


	public String toString()
	{
		// For example: "XC6VSX315T [a, b]", where each entry is the TaskCellDescription's own
		// text.
		String buf = DeviceName + " [";
		for (int i = 0 ; i < TaskCellDescriptionList.size() ; i++)
		{
			TaskCellDescription tcd = TaskCellDescriptionList.elementAt(i);
			if (i==0)
				buf+=tcd.toString();
			else
				buf+=", "+tcd.toString();
		}
		buf+="]";
		return buf;
	}
}
