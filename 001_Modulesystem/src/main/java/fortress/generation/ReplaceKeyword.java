/*
 * Fills a text template from keyword-to-text pairs. Callers register pairs with addReplaceKeyword,
 * then Generate reads the template line by line, substitutes every registered keyword in each line
 * and writes the result to the generated file.
 */
package fortress.generation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Properties;

public class ReplaceKeyword {
	String template_filename, generated_filename;
	/**
	 * Registering the same keyword twice keeps only the last text.
	 */
	Properties replaceList;
	
	public ReplaceKeyword(String template_filename, String generated_filename) {
		this.template_filename = template_filename;
		this.generated_filename = generated_filename;

		replaceList = new Properties();
	}

	public void addReplaceKeyword(String keyword, String buffer) {
		replaceList.setProperty(keyword, buffer);
	}

	public void Generate() throws Exception {
		Generate(false);
	}
	
	public void Generate(boolean executableFile) throws Exception {
		// template_file
		InputStream ips = new FileInputStream(template_filename);
		InputStreamReader ipsr = new InputStreamReader(ips);
		BufferedReader br = new BufferedReader (ipsr);
		try {

		// The output file is deleted and recreated before being opened, so the executable flag is
		// set on a new file.
		File f = new File(generated_filename);
		if(f.exists()) {
			f.delete();
		}
		f.createNewFile();
		f.setExecutable(executableFile);
		OutputStream ops = new FileOutputStream(generated_filename);
		OutputStreamWriter opsw = new OutputStreamWriter(ops);
		BufferedWriter bw = new BufferedWriter(opsw);
		try {

		String read_line;
		// readLine strips line endings and newLine writes the platform separator. A replacement
		// text that contains EOL turns one template line into several.
		while ((read_line = br.readLine()) != null) {
			String write_buf = replaceKeywords(read_line, replaceList);
			bw.write(write_buf);
			bw.newLine();
		}
		} finally {
			bw.close();
		}
		} finally {
			br.close();
		}
	}
	
	/**
	 * Keys are applied in the enumeration order of the Properties object, and every occurrence of
	 * a key is replaced before the next key is tried. Text inserted for one key is therefore
	 * scanned again for keys that come later.
	 */
	public static String replaceKeywords(String line, Properties replaceList) {
		String newline = line;
		Enumeration<String> e = (Enumeration<String>) replaceList.propertyNames();
		while(e.hasMoreElements()) {
			String key = e.nextElement();
			while(newline.contains(key)) { // can be multiple occurence in one line
				String replaceString = replaceList.getProperty(key);
				int index = newline.indexOf(key);
				if(index == 0) {
					newline = replaceString + newline.substring(index + key.length());
				} else {
					newline = newline.substring(0, index) + replaceString + newline.substring(index + key.length());
				}
			}
		}
		return newline;
	}
}
