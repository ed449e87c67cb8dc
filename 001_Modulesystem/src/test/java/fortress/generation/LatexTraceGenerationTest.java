package fortress.generation;

import static fortress.env.TemporaryProject.read;
import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fortress.env.FortressEnv;
import fortress.env.TemporaryProject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The simplified trace of a solution: its VCD drawn over the hyperperiods of its CSV, as a PDF
 * made by pdflatex.
 */
public class LatexTraceGenerationTest {

	static final String CFG = ReportGenerationTest.CFG;

	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	@Before
	public void setUp() throws Exception {
		ReportGenerationTest.createProject(tmp);
	}

	@Test
	public void simplifiedTraceBecomesPdf() throws Exception {
		String results = FortressEnv.getCSVFilePath(CFG);
		write(new File(results + "recosim_sol.csv"), "Application offset: 50 us\n"
				+ "Application hyperperiod: 100 us\n");
		// the simulation's own log has the solution's base name too
		write(new File(results + "recosim_sol.log"), "simulation log");
		write(new File(results + "recosim_sol.vcd"), "$date today $end\n"
				+ "$version SystemC $end\n"
				+ "$timescale\n 1 ps\n$end\n"
				+ "$scope module SystemC $end\n"
				+ "$var wire 1 aaaaa fir_task.running $end\n"
				+ "$var wire 4 aaaab fir_task.state [3:0] $end\n"
				+ "$var real 1 aaaac power $end\n"
				+ "$upscope $end\n"
				+ "$enddefinitions $end\n"
				+ "$dumpvars\n0aaaaa\nb0 aaaab\nr0 aaaac\n$end\n"
				+ "#60000000\n1aaaaa\nb101 aaaab\nr0.25 aaaac\n"
				+ "#90000000\n0aaaaa\nb0 aaaab\n"
				+ "#900000000\n1aaaaa\n");

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		new LatexTraceGeneration(CFG).Generate(console);

		String pdf = FortressEnv.getPDFSimplifiedTrace(CFG, "recosim_sol");
		assertTrue(console.toString(), console.toString().contains("INFO (LaTeX Trace Gen.): Simplified trace : " + pdf));
		assertTrue(read(new File(pdf)).startsWith("%PDF"));
		assertEquals("simulation log", read(new File(results + "recosim_sol.log")));

		// offset 50 us, 3 hyperperiods of 100 us (the default number displayed)
		String tex = read(new File(results + "recosim_sol.tex"));
		assertTrue(tex, tex.contains("from 50 us to 350 us"));
		assertTrue(tex, tex.contains("{\\scriptsize fir\\_task.running}"));
		assertTrue(tex, tex.contains("{\\scriptsize fir\\_task.state[3:0]}"));
		// 60 us to 90 us of the 300 us window on 200 mm: one grey box, one box holding 5
		assertTrue(tex, tex.contains("\\put(56.67,"));
		assertTrue(tex, tex.contains("\\rule{20.00\\unitlength}"));
		assertTrue(tex, tex.contains("\\framebox(20.00,4.00){\\tiny 5}"));
		assertTrue(tex, tex.contains("\\framebox(193.33,4.00){\\tiny 0.25}"));
		// the change at 900 us is after the window
		assertEquals(tex, 1, tex.split("\\\\rule\\{").length - 1);
	}
}
