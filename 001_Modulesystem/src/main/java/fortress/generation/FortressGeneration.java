/*
 * Runs the whole generation flow for one configuration and supplies the shared comment-block
 * builders used by the generators. Generate prints a banner and checks that the selected device
 * exists in the library before anything is generated. It then calls, in a fixed order, the
 * application generators (simulation, then middleware), the device header, the RZ configuration
 * and the various-files generator, and finally prints application statistics. The static
 * createFortressHeader* helpers return a licence and metadata comment block for batch, C, VHDL or
 * TCL files, differing only in their comment markers.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.xml.DevicePackage;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressDeviceLibrary;

import java.io.OutputStream;
import java.io.PrintStream;

public class FortressGeneration {
	String configuration;
	/**
	 * Set by the second constructor; Generate does not read it.
	 */
	boolean middleware_gen;
	
	public FortressGeneration(String configuration) {
		this.configuration = configuration;
		middleware_gen = false;
	}
	
	public FortressGeneration(String configuration, boolean middleware_gen) {
		this.configuration = configuration;
		this.middleware_gen = middleware_gen;
	}


	public void Generate(OutputStream console) throws Exception {		
		PrintStream out = new PrintStream(console);

		out.println("****************************************************");
		out.println("* FoRTReSS Generation Flow - version "+FortressEnv.getFullFortressVersion());
		out.println("* "+FortressEnv.getLaboratory());
		out.println("* "+FortressEnv.today());
		
		out.println("* Configuration : "+configuration);
		
		
		FortressConfiguration conf = new FortressConfiguration();
		conf.loadFile(configuration);
		
		FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
		// A missing device aborts the flow before any generator runs, and each generator reloads
		// the configuration itself.
		DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		if(dp == null)
			throw new Exception("No Device Found : "+conf.getSelectedDevice());
		
		out.println("* Device Name : "+dp.getDeviceName()+" ("+dp.getCategory()+")");
		out.println();
		
		ApplicationGeneration apps = new ApplicationGeneration(configuration);
		// The same ApplicationGeneration instance is kept so that printStatistic at the end
		// reports on the run made here.
		apps.GenerateRecosim(console);
		apps.GenerateMiddleware(console);
			
		DeviceHeaderGeneration ghg = new DeviceHeaderGeneration(configuration);
		ghg.Generate(console);
			
		ConfigRZGeneration cfgRZgen = new ConfigRZGeneration(configuration);
		cfgRZgen.Generate(console);
		
		VariousGeneration vg = new VariousGeneration(configuration);
		vg.Generate(console);
		
		apps.printStatistic(out);
		out.println();
		out.println();
		out.println("FoRTReSS Generation Flow ... done !");	
	}
	
	
	/**
	 * Batch and TCL blocks have an empty closing marker, so they end with an empty line instead of
	 * a closing delimiter.
	 */
	public static String createFortressHeaderForBatFile(String file, String description) {
		String beginRem = "rem ***************************";
		String middleRem = "rem";
		String endRem = "";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForBatFile(String file, String[] description) {
		String beginRem = "rem ***************************";
		String middleRem = "rem";
		String endRem = "";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}

	
	public static String createFortressHeaderForC(String file, String description) {
		String beginRem = "/**";
		String middleRem = " *";
		String endRem = "*/";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForC(String file, String[] description) {
		String beginRem = "/**";
		String middleRem = " *";
		String endRem = "*/";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForVHDL(String file, String description) {
		String beginRem = "------------------------------";
		String middleRem = "--";
		String endRem = "------------------------------";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForVHDL(String file, String[] description) {
		String beginRem = "------------------------------";
		String middleRem = "--";
		String endRem = "------------------------------";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForTCL(String file, String description) {
		String beginRem = "##############################";
		String middleRem = "##";
		String endRem = "";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	public static String createFortressHeaderForTCL(String file, String[] description) {
		String beginRem = "##############################";
		String middleRem = "##";
		String endRem = "";
		return createFortressHeader(beginRem, middleRem, endRem, file, description);
	}
	
	/**
	 * Wraps a single description in a one-element array, so it ends up as one description line.
	 */
	public static String createFortressHeader(String beginRem, String middleRem, 
			String endRem, String file, String description) {
		return createFortressHeader(beginRem, middleRem, endRem, file, new String[]{description});
	}
	
	public static String createFortressHeader(String beginRem, String middleRem, 
			String endRem, String file, String[] description) {
		String buf;
		
		buf = beginRem+FortressEnv.EOL;
		buf+= middleRem+" Northfield Institute - Lakeside Laboratory"+FortressEnv.EOL;
		buf+= middleRem+" Copyright 2013 All Rights Reserved."+FortressEnv.EOL;
		buf+= middleRem+FortressEnv.EOL;
		buf+= middleRem+" These computer program listings and specifications, herein, are"+FortressEnv.EOL;
		buf+= middleRem+" the property of Northfield Institute (NI) and Lakeside"+FortressEnv.EOL;
		buf+= middleRem+" Laboratory (LL), and shall not be reproduced or"+FortressEnv.EOL;
		buf+= middleRem+" copied or used in whole or in part as the basis for manufacture"+FortressEnv.EOL;
		buf+= middleRem+" or sale of items without written permission."+FortressEnv.EOL;
		buf+= middleRem+" For a license agreement, please contact: licensing@northfield.example"+FortressEnv.EOL;
		buf+= middleRem+FortressEnv.EOL;
		buf+= middleRem+" @file    "+file+FortressEnv.EOL;
		buf+= middleRem+" @author  Jane Doe (jane.doe@northfield.example), John Roe (john.roe@northfield.example)"+FortressEnv.EOL;
		buf+= middleRem+"          "+FortressEnv.getLaboratory()+FortressEnv.EOL;
		buf+= middleRem+" @version "+FortressEnv.getFullFortressVersion()+FortressEnv.EOL;
		buf+= middleRem+" @date    "+FortressEnv.today()+FortressEnv.EOL;
		buf+= middleRem+" @section DESCRIPTION"+FortressEnv.EOL;
		buf+= middleRem+FortressEnv.EOL;
		
		for(int i=0; i<description.length; i++)
			buf+= middleRem+"          "+description[i]+FortressEnv.EOL;

		buf+= endRem+FortressEnv.EOL;
		buf+= FortressEnv.EOL;
		
		return buf;
	}
}
