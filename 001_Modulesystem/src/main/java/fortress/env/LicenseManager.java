/*
 * Loads a license file whose first 256 bytes form a substitution table and whose remaining bytes
 * encode one text record. The record holds a begin date, an end date, a user id, a company and a
 * license type, each field ended by its own delimiter. checksLicence loads the file that
 * FortressEnv names and asks isValidLicence how many days remain from today. It throws when no
 * days remain and prints a warning when 30 or fewer remain.
 */
package fortress.env;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class LicenseManager {

	final int MAX=256;	// size of the substitution table

	int begin_date_year;	// begin year
	int begin_date_month;	// begin month
	int begin_date_day;		// begin day

	int end_date_year;		// end year
	int end_date_month; 	// end month
	int end_date_day;	 	// end day

	int user_id;			// ID of user
	String compagny;	// company name
	String license_type;	// license type
	
	Vector<NetworkInterface> niList;


	/**
	 * Package-private constructor giving an empty license, with every number zero and every string
	 * empty.
	 */
	LicenseManager(){ 
		begin_date_year = begin_date_month = begin_date_day = 0;
		end_date_year   = end_date_month   = end_date_day   = 0;
		user_id = 0;
		compagny = "";
		license_type = "";
		niList = new Vector<NetworkInterface>();
	}

	// Load license file data
	public LicenseManager(String filename) throws IOException { 
		niList = new Vector<NetworkInterface>();
		try {
			// A failure to list network interfaces is ignored, and the empty vector stays in
			// place.
			niList=FortressEnv.getNetworkInterfaceList();
		} catch (Exception ex) {
			
		}
		
		File file = new File(filename);
		if(!file.exists()){
			throw new IOException("License File Not Found !");
		}
		
	    // The length is cast to int and the whole file is read into one array.
	    int size = (int)file.length();

		BufferedInputStream licFile = new BufferedInputStream(new FileInputStream(filename));
		byte[] memblock = new byte[size];
		try {
			licFile.read(memblock, 0, size);
		} finally {
			licFile.close();
		}

		// The first MAX bytes hold the substitution table used to decode the rest
		char[] coded_char_vec = new char[MAX];
		// Inverts the table: if table byte i holds value b, the encoded value b stands for char i.
		// For example, (byte)0xC8 at position 5 sets coded_char_vec[200] to 5. The & 0xff turns a
		// signed byte into an index from 0 to 255, and a file shorter than MAX bytes fails here
		// with an index exception.
		for(int i=0;i<MAX;i++) coded_char_vec[memblock[i] & (int)0x00ff] = (char )i;

		int max_buf = size - MAX;
		char[] buffer = new char[max_buf];
		// Maps each byte after the table back through the inverted table to give the plain record.
		for(int i=0;i<max_buf;i++) buffer[i] = (char)coded_char_vec[memblock[MAX + i] & (int)0x00ff];

		int cpt=0;
		// Skips the first decoded character; the rest is read in the form
		// Y:M.D,Y/M-D;ID!COMPANY{TYPE}.
		cpt++;
		String s_begin_date_year = "";
		// Each loop collects characters up to its delimiter; a missing delimiter runs off the end
		// of the buffer with an index exception.
		while(buffer[cpt] != ':') {
			s_begin_date_year += buffer[cpt++];
		}
		cpt++;
		String s_begin_date_month = "";
		while(buffer[cpt] != '.') s_begin_date_month += buffer[cpt++];
		cpt++;
		String s_begin_date_day = "";
		while(buffer[cpt] != ',') s_begin_date_day += buffer[cpt++];
		cpt++;
		String s_end_date_year = "";
		while(buffer[cpt] != '/') s_end_date_year += buffer[cpt++];
		cpt++;
		String s_end_date_month = "";
		while(buffer[cpt] != '-') s_end_date_month += buffer[cpt++];
		cpt++;
		String s_end_date_day = "";
		while(buffer[cpt] != ';') s_end_date_day += buffer[cpt++];
		cpt++;
		String s_user_id = "";
		while(buffer[cpt] != '!') s_user_id += buffer[cpt++];
		cpt++;
		String s_compagny = "";
		while(buffer[cpt] != '{') s_compagny += buffer[cpt++];
		cpt++;
		String s_license_type = "";
		while(buffer[cpt] != '}') s_license_type += buffer[cpt++];

		// A non-numeric date or id field throws NumberFormatException from Integer.valueOf.
		begin_date_year = Integer.valueOf(s_begin_date_year);
		begin_date_month = Integer.valueOf(s_begin_date_month);
		begin_date_day = Integer.valueOf(s_begin_date_day);

		end_date_year = Integer.valueOf(s_end_date_year);
		end_date_month = Integer.valueOf(s_end_date_month);
		end_date_day = Integer.valueOf(s_end_date_day);

		user_id = Integer.valueOf(s_user_id);
		compagny = s_compagny;
		license_type = s_license_type;		
	}
	
	/**
	 * Throws IOException from the constructor when the license file is missing.
	 */
	static void checksLicence(OutputStream console) throws Exception {
		PrintStream out = new PrintStream(console);
		
		String filename = FortressEnv.getLicenseFile();
		
		LicenseManager lm = new LicenseManager(filename);

		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so the +1 passes today's month as 1 to 12.
		int days = lm.isValidLicence(now.get(Calendar.YEAR),now.get(Calendar.MONTH)+1,now.get(Calendar.DAY_OF_MONTH));
		// Zero or negative means invalid; the -1 returned before the begin date gives "since 1
		// days".
		if (days <= 0) {
			throw new Exception("Error: Invalid licence since "+(-days)+" days.");
		} else if (days <= 30) {
			out.println();
			out.println("WARNING: Valid licence only for "+(days)+" days !");
			out.println();
		}
		
	}
	
	/**
	 * Returns -1 when the current date is before the begin date. Otherwise it returns the whole
	 * days from now to the end date, cut toward zero. An end date ten days ahead gives 10, and one
	 * three days past gives -3.
	 */
	public int isValidLicence(int year,int month,int day) {
		Date current_date = getDate(year,month,day);
		Date begin_date = getDate(begin_date_year,begin_date_month,begin_date_day);
		Date end_date = getDate(end_date_year,end_date_month,end_date_day);
		
		// Both times are turned from milliseconds into seconds before they are subtracted.
		long diff_time = (current_date.getTime()/1000) - (begin_date.getTime()/1000);
		if (diff_time<0) return -1;
		diff_time = (end_date.getTime()/1000) - (current_date.getTime()/1000);
		return (int)(diff_time/(60*60*24));
	}
	
	
	/**
	 * Builds midnight in the default time zone; month goes straight to GregorianCalendar, whose
	 * months count from zero.
	 */
	Date getDate(int year,int month,int day) {
        Calendar cal = new GregorianCalendar(year,month, day);
        //now get the date
        return cal.getTime();
    }
	
	/**
	 * Date parts are joined with backslashes, one field per line.
	 */
	public String toString() {
		String buf = "";
		buf += "Begin date : "+begin_date_year;
		buf += "\\"+begin_date_month;
		buf += "\\"+begin_date_day;
		buf += "\n";
		buf += "End date   : "+end_date_year;
		buf += "\\"+end_date_month;
		buf += "\\"+end_date_day;
		buf += "\n";
		buf += "Custom ID  : "+user_id;
		buf += "\n";
		buf += "Compagny   : "+compagny;
		buf += "\n";
		buf += "Type       : "+license_type;
		buf += "\n";
		return buf;
	}
}
