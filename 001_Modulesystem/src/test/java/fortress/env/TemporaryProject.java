package fortress.env;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * A temporary folder for a test of the flow, with user.home in its folder user while the test
 * runs; afterwards user.home is restored, and no installation (modulesystem.home) and no project
 * are set.
 */
public class TemporaryProject extends TemporaryFolder {

	private String userHome;

	protected void before() throws Throwable {
		super.before();
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", newFolder("user").getPath());
	}

	protected void after() {
		System.setProperty("user.home", userHome);
		System.clearProperty("modulesystem.home");
		FortressEnv.setProjectPath(null);
		super.after();
	}

	/**
	 * The installation at home, and a new project demo in this folder made on it.
	 */
	public void createProject(File home) throws Exception {
		System.setProperty("modulesystem.home", home.getPath());
		FortressEnv.setProjectPath(new File(getRoot(), "demo").getPath());
		FortressEnv.createProject();
	}

	public static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
	}

	public static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()));
	}
}
