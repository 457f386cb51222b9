/*
 * Finds the text fields, button and output area of the O-sequence demo by their type, then fills
 * the four restriction fields and compares the printed list or error message.
 */
package demos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static support.Gui.click;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import support.Gui;

class DemoOsequenceTest {

	/**
	 * JUnit creates a new test instance per test method by default, so each test gets a freshly
	 * started demo and a fresh component lookup.
	 */
	private final DemoOsequence applet = Gui.start(new DemoOsequence());
	private final List<JTextField> fields = new ArrayList<>();
	private JButton compute;
	private JTextArea output;

	DemoOsequenceTest() {
		// Components are taken in content-pane order: text fields are appended in that order, and
		// if several areas or buttons existed, the last one would win.
		for (Component c : applet.getContentPane().getComponents())
			if (c instanceof JTextArea)
				output = (JTextArea) c;
			else if (c instanceof JTextField)
				fields.add((JTextField) c);
			else if (c instanceof JButton)
				compute = (JButton) c;
	}

	// the fields are laid out as Variables, Length, Degree, Genus
	private String compute(String vars, String length, String degree, String genus) {
		// Empty text leaves a restriction unset.
		fields.get(0).setText(vars);
		fields.get(1).setText(length);
		fields.get(2).setText(degree);
		fields.get(3).setText(genus);
		click(compute);
		return output.getText();
	}

	@Test
	void listsTheOsequencesOfTheGivenRestrictions() {
		// Degree 5 alone lists the five O-sequences with entry sum 5. Variables 2 with length 3
		// gives (1,2,h) for h = 1, 2, 3.
		assertEquals("(1,1,1,1,1)\n(1,2,1,1)\n(1,2,2)\n(1,3,1)\n(1,4)\n", compute("", "", "5", ""));
		assertEquals("(1,2,1)\n(1,2,2)\n(1,2,3)\n", compute("2", "3", "", ""));
	}

	@Test
	void showsTheMessageOfABadInput() {
		// A non-numeric field shows the NumberFormatException message that Integer.parseInt
		// produces. Variables alone, with no length, degree or genus set, is rejected with "no
		// ending condition".
		assertEquals("For input string: \"x\"", compute("x", "", "5", ""));
		assertEquals("no ending condition", compute("2", "", "", ""));
	}
}
