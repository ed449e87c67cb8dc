/*
 * Generates the build and placement-viewing scripts for one configuration by filling template
 * files with keyword values through ReplaceKeyword. Generate first loads the configuration and
 * looks up its device package. On Windows it then writes a compilation bat file and a Visual C++
 * run bat file, and on Linux it writes a Makefile. It then writes a placement-view launcher for
 * the current system, a TCL view-placement script for either system, and a copy of an NGC
 * placement template chosen by device category. Each output follows the same pattern: build a
 * ReplaceKeyword from a template path and a destination path, register keyword/value pairs, then
 * call Generate. The verbose preference decides whether progress lines go to the caller's stream.
 */
package fortress.generation;

import fortress.env.FortressEnv;
import fortress.env.FortressException;
import fortress.xml.DevicePackage;
import fortress.xml.FortressConfiguration;
import fortress.xml.FortressDeviceLibrary;
import fortress.xml.FortressPreferences;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * An instance holds one configuration name for Generate, while the static helpers give output
 * paths without needing an instance.
 */
public class VariousGeneration {

	// Default names of various generation file.
	public static final String WINDOWS_COMPILATION_BAT_FILE = "FoRTReSS_compilation.bat";
	public static final String WINDOWS_RUN_VISUAL_CPP_BAT_FILE = "FoRTReSS_run_visual.bat";
	public static final String LINUX_RUN_CODE_BLOCK_BASH_FILE = "open_cb";
	
	/**
	 * Package-private output name of the Makefile, used only on Linux.
	 */
	static final String LINUX_COMPILATION_MAKEFILE = "Makefile";
	
	
	static final String WAVEFILE = "wave.do";
	
	/**
	 * Passed both to FortressConfiguration.loadFile and to every FortressEnv path helper, so it
	 * selects the configuration file to read and the directory the scripts are written to.
	 */
	String configuration; // Fortress Configuration
	
	
	public VariousGeneration(String configuration) {
		this.configuration = configuration;
	}
	
	/**
	 * Plain string concatenation, so any separator between directory and file name must already
	 * end the prefix returned by getScriptCompilationFilePath.
	 */
	public static String getWindowsCompilationBatFile(String configuration) {
		return FortressEnv.getScriptCompilationFilePath(configuration) + WINDOWS_COMPILATION_BAT_FILE;
	}
	
	/**
	 * Same construction as the Windows bat path, with the Makefile name as suffix.
	 */
	public static String getLinuxCompilationMakeFile(String configuration) {
		return FortressEnv.getScriptCompilationFilePath(configuration) + LINUX_COMPILATION_MAKEFILE;
	}
		
	/**
	 * Silences compiler warnings where static members are reached through an instance reference in
	 * this method.
	 */
	@SuppressWarnings("static-access")
	public void Generate(OutputStream console) throws Exception {
		
		// The PrintStream wraps the caller's stream and is never closed here, so the caller keeps
		// ownership of console.
		PrintStream out = new PrintStream(console);
		
    	// Get Fortress Preferences
    	FortressPreferences pref = FortressEnv.getFortressPreferences();
		
		// Message for verbose mode
		if (pref.isVerboseMode() == true) {
			out.println("----------------------------------");
			out.println("- Script Generation");
			out.println("- " + FortressEnv.getLaboratory());
			out.println("- " + FortressEnv.today());
			out.println("- Configuration : " + configuration);
			out.println();
		}
		
		// Getting fortress configuration
		FortressConfiguration conf = new FortressConfiguration();
		// The configuration must load before getSelectedDevice is read. Any exception from loading
		// propagates out of Generate before a file is written.
		conf.loadFile(configuration);
	
    	// Read Devices database 
    	FortressDeviceLibrary lib = FortressEnv.getFortressDeviceLibrary();
    	
    	// Searching category on Device Library
    	DevicePackage dp = lib.getDevicePackage(conf.getSelectedDevice());
		// The package is needed only for the NGC copy at the end, but checking it here stops
		// generation before any script is written for an unknown device.
		if (dp == null) 
			throw new Exception("No Device Found : " + conf.getSelectedDevice());

		
		// --------------------------------------------------------------------------------------
		// Windows Platform
		// --------------------------------------------------------------------------------------
		if (FortressEnv.isWindowsOS() == true) {
			// ------------------------------------------------------------------------------------
			// Script for compilation
			String template_filename = FortressEnv.getWindowsCompilationBatFile();
			// Same path that getWindowsCompilationBatFile(configuration) returns.
			String generated_filename = FortressEnv.getScriptCompilationFilePath(configuration) + 
										WINDOWS_COMPILATION_BAT_FILE;
			
			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.print("Running generation of Windows Script Bat File (Compilation) : " + 
						 generated_filename + " ... ");
			}

			// keywords values
			ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename);
			
			// The header is built from the output file's name and a description, and replaces
			// FORTRESS_HEADER in the template.
			String buf = FortressGeneration.createFortressHeaderForBatFile(WINDOWS_COMPILATION_BAT_FILE, "Bat File for Compilation");
			rk.addReplaceKeyword("FORTRESS_HEADER", buf); 
		
			buf = pref.getSystemCPath();
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_PATH", buf);

	    	buf = pref.getSystemCLibPath();
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_LIB_PATH", buf);

	    	buf = pref.getMsBuildPath();
	    	rk.addReplaceKeyword("FORTRESS_MSBUILD_PATH", buf);

	    	buf = pref.getXercesPath();
	    	rk.addReplaceKeyword("FORTRESS_XERCES_PATH", buf);

			// Setting value for specific Visual Studio Version
			if (pref.getVisualStudioVersion().equals(FortressPreferences.VISUAL_STUDIO_2010_32bits)) {
		    	// Both supported Visual Studio versions pass false to getFortressCLibraryPath.
		    	// They differ only in the solution file: v10 for 2010 and v11 for 2012.
		    	buf = FortressEnv.getFortressCLibraryPath(false);
				rk.addReplaceKeyword("FORTRESS_CLIB_PATH", buf);
				
				buf = "FoRTReSS_solution_v10.sln";
				rk.addReplaceKeyword("FORTRESS_SOLUTION_SLN", buf);
			}
			else if (pref.getVisualStudioVersion().equals(FortressPreferences.VISUAL_STUDIO_2012_32bits)) {
		    	buf = FortressEnv.getFortressCLibraryPath(false);
				rk.addReplaceKeyword("FORTRESS_CLIB_PATH", buf);
				
				buf = "FoRTReSS_solution_v11.sln";
				rk.addReplaceKeyword("FORTRESS_SOLUTION_SLN", buf);
			}
			else {
				// For any other version, FORTRESS_CLIB_PATH and FORTRESS_SOLUTION_SLN are not
				// registered before rk.Generate runs.
				FortressException.messageError(out, FortressException.VARIOUS_GENERATION, "Bat File for Compilation is not possible !, please check Visual Studio Version on preferences.");
			}
			
			// Generation 
			rk.Generate(true);

			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.println("done");
			}
			
			// ------------------------------------------------------------------------------------
			// Script for running Visual C++ application
			template_filename = FortressEnv.getWindowsRunVisualCppBatFile();
			// A new ReplaceKeyword is built for this template, so keywords from the compilation
			// file do not carry over.
			generated_filename = FortressEnv.getScriptCompilationFilePath(configuration) + 
													   WINDOWS_RUN_VISUAL_CPP_BAT_FILE;
			
			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.print("Running generation of Windows Script Bat File (run Visual C++) : " + 
						   generated_filename + " ... ");
			}	

			// keywords values
			rk = new ReplaceKeyword(template_filename, generated_filename);
			
			buf = FortressGeneration.createFortressHeaderForBatFile(WINDOWS_RUN_VISUAL_CPP_BAT_FILE, "Bat File for Running Visual C++");
			rk.addReplaceKeyword("FORTRESS_HEADER", buf); 

			buf = pref.getSystemCPath();
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_PATH", buf);

	    	buf = pref.getSystemCLibPath();
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_LIB_PATH", buf);

			buf = pref.getVisualCPPPath();
			// Only this run script receives the Visual C++ executable path. The compilation script
			// receives the MSBuild path instead.
			rk.addReplaceKeyword("FORTRESS_VISUAL_CPP_EXE", buf);

			buf = pref.getXercesPath();
			rk.addReplaceKeyword("FORTRESS_XERCES_PATH", buf);
			
			// Setting value for specific Visual Studio Version
			if (pref.getVisualStudioVersion().equals(FortressPreferences.VISUAL_STUDIO_2010_32bits)) {
		    	buf = FortressEnv.getFortressCLibraryPath(false);
				rk.addReplaceKeyword("FORTRESS_CLIB_PATH", buf);
				
				buf = "FoRTReSS_solution_v10.sln";
				rk.addReplaceKeyword("FORTRESS_SOLUTION_SLN", buf);				
			}
			else if (pref.getVisualStudioVersion().equals(FortressPreferences.VISUAL_STUDIO_2012_32bits)) {
		    	buf = FortressEnv.getFortressCLibraryPath(false);
				rk.addReplaceKeyword("FORTRESS_CLIB_PATH", buf);
				
				buf = "FoRTReSS_solution_v11.sln";
				rk.addReplaceKeyword("FORTRESS_SOLUTION_SLN", buf);	
			}
			else {
				// Same version dispatch as the compilation script: any version other than 2010 or
				// 2012 leaves the CLib and solution keywords unset.
				FortressException.messageError(out, FortressException.VARIOUS_GENERATION, "Bat File for Compilation is not possible !, please check Visual Studio Version on preferences.");
			}
			
			// Generation
			rk.Generate(true);

			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.println("done");
			}
		}
		
		// --------------------------------------------------------------------------------------
		// Linux Platform
		// --------------------------------------------------------------------------------------
		if (FortressEnv.isLinuxOS() == true) {
			// ------------------------------------------------------------------------------------
			// Make File for compilation
			String template_filename = FortressEnv.getCompilationMakefile();
			// Makefile counterpart of the Windows compilation script, written to the same script
			// directory.
			String generated_filename = FortressEnv.getScriptCompilationFilePath(configuration) + 
										LINUX_COMPILATION_MAKEFILE;
			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.print("Running generation of MakeFile : " + generated_filename + " ... ");
			}	

			// keywords values
			ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename);
			
			// The header comes from the TCL header builder, since Makefiles and TCL both start
			// comments with '#'.
			String buf = FortressGeneration.createFortressHeaderForTCL("Makefile", "Make for Compilation");
			rk.addReplaceKeyword("FORTRESS_HEADER", buf); 
		
			// Put on quote to forbid bad interpretation when the path is too long and content space
			buf = "\"" + pref.getSystemCPath() + "\"" + FortressEnv.EOL;
	    	// The SystemC, Xerces and CLib values end with FortressEnv.EOL, but the SystemC
	    	// library path does not.
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_PATH", buf);

	    	buf = pref.getSystemCLibPath();
	    	rk.addReplaceKeyword("FORTRESS_SYSTEMC_LIB_PATH", buf);

	    	buf = pref.getXercesPath() + FortressEnv.EOL;
	    	rk.addReplaceKeyword("FORTRESS_XERCES_PATH", buf);
	    	
	    	// Unlike Windows, where false is always passed, the Linux library path follows
	    	// is64bitOS.
	    	buf = "\"" + FortressEnv.getFortressCLibraryPath(FortressEnv.is64bitOS()) + "\"" + FortressEnv.EOL;
	    	rk.addReplaceKeyword("FORTRESS_CLIB_PATH", buf);
	    	
			// Generation
			rk.Generate(true);

			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.println("done");
			}
		}
		
		
		// --------------------------------------------------------------------------------------
		// Placement View Script
		// --------------------------------------------------------------------------------------
		String xilinx_version = pref.getXilinxToolVersion();
		
		// These Windows and Linux checks are independent if statements rather than an else-if, so
		// each section depends only on its own OS test.
		if (FortressEnv.isWindowsOS() == true) {
			String template_filename = FortressEnv.getWindowsTemplateViewPlacementBatFile();
			String generated_filename = FortressEnv.getWindowsViewPlacementBatFile(configuration);

			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.print("Running generation of Windows View Placement Bat File : " + generated_filename + " ... ");
			}	

			// keywords values
			ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename);
			
			String buf = FortressGeneration.createFortressHeaderForBatFile("view_placement.bat", "View Placement on Planahead Tool");
			rk.addReplaceKeyword("FORTRESS_HEADER", buf); 
	
			// Put on quote to forbid bad interpretation when the path is too long and content space
	    	buf = "\"" + pref.getPlanheadPath() + "\"";
	    	// The quotes keep a PlanAhead path containing spaces as a single command argument.
	    	rk.addReplaceKeyword("FORTRESS_PLANAHEAD", buf);
	
	    	// The launcher is given only the script file name for this Xilinx version. The script
	    	// itself is produced by the common TCL step below.
	    	buf = FortressEnv.getViewPlacementScriptFile(xilinx_version);
	    	rk.addReplaceKeyword("FORTRESS_TCL_SCRIPT", buf);
	    	
			// Generation
			rk.Generate();
			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.println("done");
			}
		}

		// Linux launcher, built like the Windows one but finished with Generate(true) where the
		// Windows launcher uses Generate().
		if (FortressEnv.isLinuxOS() == true) {
			String template_filename = FortressEnv.getLinuxTemplateViewPlacementScriptFile();
			String generated_filename = FortressEnv.getLinuxViewPlacementScriptFile(configuration);

			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.print("Running generation of Linux View Placement script File : " + generated_filename + " ... ");
			}	

			// keywords values
			ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename);
			
			String buf = FortressGeneration.createFortressHeaderForTCL("view_placement.sh", "View Placement on Planahead Tool");
			rk.addReplaceKeyword("FORTRESS_HEADER", buf); 
	
			// Put on quote to forbid bad interpretation when the path is too long and content space
	    	buf = "\"" + pref.getPlanheadPath() + "\"";
	    	rk.addReplaceKeyword("FORTRESS_PLANAHEAD", buf);
	
	    	buf = FortressEnv.getViewPlacementScriptFile(xilinx_version);
	    	rk.addReplaceKeyword("FORTRESS_TCL_SCRIPT", buf);
	    	
			// Generation
			rk.Generate(true);
			// Message for verbose mode
			if (pref.isVerboseMode() == true) {
				out.println("done");
			}
		}
		
		
		// Script View_placement.tcl
		String template_filename = FortressEnv.getTemplateViewPlacementScriptFile(xilinx_version);
		// Runs on every platform. The template and the output both depend on the Xilinx tool
		// version, and the output also depends on the configuration.
		String generated_filename = FortressEnv.getViewPlacementScriptFile(configuration, xilinx_version);
	
		// Message for verbose mode
		if (pref.isVerboseMode() == true) {
			out.print("Running generation of Windows View Placement TCL Script File : " + generated_filename + " ... ");
		}	

		// keywords values
		ReplaceKeyword rk = new ReplaceKeyword(template_filename, generated_filename);

		// The header names the script by its version-specific file name, the same value passed to
		// the launchers as FORTRESS_TCL_SCRIPT.
		String buf = FortressGeneration.createFortressHeaderForTCL(FortressEnv.getViewPlacementScriptFile(xilinx_version), "View Placement on Planahead Tool");
		rk.addReplaceKeyword("FORTRESS_HEADER", buf); 

    	buf = conf.getSelectedFullDeviceName();
		// The full device name of the selected device goes into the script. The device package
		// lookup above only checked that the device exists.
		rk.addReplaceKeyword("FORTRESS_DEVICE", buf);

		// Put on quote to forbid bad interpretation when the path is too long and content space
		buf = "\"${absolute_path}/" + FortressEnv.getRelativeUcfViewPlacementFile() + "$env(solution_name).ucf\"";
		// The value is TCL text, expanded when the script runs, not here. For example, with
		// solution_name set to s1, it names ${absolute_path}/ followed by the relative UCF
		// directory and s1.ucf, all quoted.
		rk.addReplaceKeyword("FORTRESS_UCF_FILE", buf);

		// Generation
		rk.Generate();
		// Message for verbose mode
		if (pref.isVerboseMode() == true) {
			out.println("done");
		}

		
		// --------------------------------------------------------------------------------------
		// Script for view placement based on tcl file
		

		// Copy template file in script directory
		String src = FortressEnv.getTemplatePlacementNgcFile(dp.getCategory());
		// The source template is chosen by the device package's category, and the destination
		// depends on the configuration.
		String destNGCFile = FortressEnv.getPlacementNgcFile(configuration);

		// FileCopy reports failure by returning false, which is passed to messageError here
		// instead of being thrown.
		if (FortressEnv.FileCopy(new File(src), new File(destNGCFile)) == false) {
			FortressException.messageError(out, FortressException.VARIOUS_GENERATION,  "Copy of " + src + " is not possible on " + destNGCFile + " !");
		}
		else if (pref.isVerboseMode() == true) {
			// This message appears only when verbose mode is on and the copy succeeded.
			out.println("Script for placement (tcl file) : " + destNGCFile + " ... ");
		}
		
	}
}
