package support;

import java.applet.Applet;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

/** Starts applets and presses their buttons as a user does, and runs command-line mains. */
public final class Gui {

	private Gui() {
	}

	/** Starts the applet and shows it in a window, as the applet viewer does. */
	public static <A extends Applet> A start(A applet) {
		// Same order as the applet viewer: init(), then start(), then show.
		applet.init();
		applet.start();
		JFrame window = new JFrame();
		window.setSize(900, 700);
		window.setContentPane(applet);
		window.setVisible(true);
		return applet;
	}

	/** Fires the button's own listeners, the ones the applet registered. */
	public static void click(Component button) {
		// doClick(0) skips the pressed-look delay; other components get a dispatched ActionEvent.
		if (button instanceof AbstractButton)
			((AbstractButton) button).doClick(0);
		else
			button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	public interface Main {
		void run() throws Exception;
	}

	/**
	 * Runs a main with the given standard input, piped in as a whole, and returns what it prints.
	 */
	public static String run(String input, Main main) throws Exception {
		// Saved so the finally block restores them even when main throws, keeping later tests on
		// the real console.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(buffer, true));
		try {
			main.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buffer.toString();
	}
}
