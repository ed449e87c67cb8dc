package Modulesystem.diagram.commands;

import static fortress.env.TemporaryProject.read;
import static fortress.env.TemporaryProject.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fortress.env.FortressEnv;
import fortress.env.TemporaryProject;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The user files of a project: a user template is copied from the installation once and then
 * opened in the text editor as the user left it; RZ description files are imported into the
 * constraints folder.
 */
public class UserFilesTest {

	@Rule
	public TemporaryProject tmp = new TemporaryProject();

	File home;
	File opened;

	/**
	 * The text editor of the preferences is a script that appends the file it is given to a list.
	 */
	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("install");
		opened = new File(tmp.getRoot(), "opened");
		File editor = new File(tmp.getRoot(), "editor");
		write(editor, "#!/bin/sh\necho \"$1\" >> " + opened.getPath() + "\n");
		editor.setExecutable(true);
		write(new File(home, "preferences.xml"), "<Preferences><TextEditorPath value=\"" + editor.getPath() + "\"/></Preferences>");
		tmp.createProject(home);
	}

	/** The editor runs apart from the handler: waits for its n-th file. */
	String openedFile(int n) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (opened.exists() && read(opened).split("\n").length >= n)
				break;
			Thread.sleep(50);
		}
		return read(opened).split("\n")[n - 1];
	}

	@Test
	public void monitoringModuleIsCopiedOnceThenOpenedAsEdited() throws Exception {
		File template = new File(home, "templates/user/user_monitoring.h");
		write(template, "MONITORING_MODULE(queue_monitor) {}\n");
		File user = new File(FortressEnv.getUserMonitoringModuleFile());

		new MonitoringModuleFileHandler().execute(null);
		assertEquals("MONITORING_MODULE(queue_monitor) {}\n", read(user));
		assertEquals(user.getPath(), openedFile(1));

		write(user, "MONITORING_MODULE(bus) {}\n");
		write(template, "MONITORING_MODULE(new_template) {}\n");
		new MonitoringModuleFileHandler().execute(null);
		assertEquals("MONITORING_MODULE(bus) {}\n", read(user));
		assertEquals(user.getPath(), openedFile(2));
	}

	@Test
	public void importedRZDescriptionFilesAreAllInTheConstraintsFolder() throws Exception {
		File a = new File(tmp.newFolder("elsewhere"), "a.rrd");
		File b = new File(a.getParentFile(), "b.rrd");
		write(a, "RZ a\n");
		write(b, "RZ b\n");

		final Display display = Display.getDefault();
		try {
			final Shell shell = new Shell(display);
			IWorkbenchWindow window = (IWorkbenchWindow) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IWorkbenchWindow.class }, (proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
			EvaluationContext context = new EvaluationContext(null, new Object());
			context.addVariable(ISources.ACTIVE_WORKBENCH_WINDOW_NAME, window);
			ExecutionEvent event = new ExecutionEvent(null, Collections.emptyMap(), null, context);

			for (File rrd : new File[] { a, b }) {
				final boolean[] closed = { false };
				answerFileDialog(display, rrd.getPath(), closed);
				new ImportUserRZDescriptionFilesHandler().execute(event);
				closed[0] = true;
			}
		} finally {
			display.dispose();
		}
		String[] files = new File(FortressEnv.getConstraintsPath()).list();
		Arrays.sort(files);
		assertEquals(Arrays.asList("a.rrd", "b.rrd"), Arrays.asList(files));
		assertEquals("RZ a\n", read(new File(FortressEnv.getConstraintsPath(), "a.rrd")));
		assertTrue(a.exists());
	}

	/**
	 * Answers the next file dialog as a user would: once it has the keyboard (and a second and a half
	 * to list its folder), Ctrl+L and the file's path, then Enter once the entry has taken it in.
	 * A dialog still open 12 s later is cancelled (Escape twice: the location entry, then the
	 * dialog).
	 */
	static void answerFileDialog(final Display display, final String path, final boolean[] closed) {
		display.timerExec(50, new Runnable() {
			public void run() {
				if (!key(display, SWT.SHIFT, (char) 0, SWT.KeyDown)) {
					display.timerExec(50, this);
					return;
				}
				key(display, SWT.SHIFT, (char) 0, SWT.KeyUp);
				display.timerExec(1500, () -> {
					key(display, SWT.CTRL, (char) 0, SWT.KeyDown);
					key(display, 0, 'l', SWT.KeyDown);
					key(display, 0, 'l', SWT.KeyUp);
					key(display, SWT.CTRL, (char) 0, SWT.KeyUp);
					for (char c : path.toCharArray()) {
						key(display, 0, c, SWT.KeyDown);
						key(display, 0, c, SWT.KeyUp);
					}
				});
				display.timerExec(3000, () -> {
					key(display, SWT.CR, (char) 0, SWT.KeyDown);
					key(display, SWT.CR, (char) 0, SWT.KeyUp);
				});
				display.timerExec(15000, () -> {
					for (int i = 0; i < 2 && !closed[0]; i++) {
						key(display, SWT.ESC, (char) 0, SWT.KeyDown);
						key(display, SWT.ESC, (char) 0, SWT.KeyUp);
					}
				});
			}
		});
	}

	static boolean key(Display display, int keyCode, char character, int type) {
		Event e = new Event();
		e.type = type;
		e.keyCode = keyCode;
		e.character = character;
		return display.post(e);
	}
}
