/*
 * Runs the CM regularity and minimal Hilbert function applets; each helper also requires that no
 * input error window opens.
 */
package runnable;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class HilbertFunctionAppletsTest {

	/**
	 * Starts the CM regularity applet with a polynomial and a function, and fails if either error
	 * window is shown.
	 */
	private static String cm(String hp, String hf) {
		CMregularityOfHilbertFunctionsApplet a = start(new CMregularityOfHilbertFunctionsApplet());
		a.hp.setText(hp);
		a.hf.setText(hf);
		click(a.compute);
		assertTrue(!a.errorHp.isVisible() && !a.errorHf.isVisible());
		return a.outputText.getText();
	}

	/**
	 * An empty field leaves that input unset; the helper fails if any of the three error windows
	 * opens.
	 */
	private static String minimal(String var, String hp, String reg) {
		MinimalHilbertFunctionsAndCMregularityApplet a = start(new MinimalHilbertFunctionsAndCMregularityApplet());
		a.inputVar.setText(var);
		a.hp.setText(hp);
		a.minReg.setText(reg);
		click(a.compute);
		assertTrue(!a.errorHp.isVisible() && !a.errorVar.isVisible() && !a.errorReg.isVisible());
		return a.outputText.getText();
	}

	@Test
	void cmRegularityOfTheTwistedCubicFunction() {
		String out = cm("[1,3]", "[1,4]");
		assertTrue(out.contains(">> Minimal CM regularity = 2"), out);
		assertTrue(out.contains("ideal = (x[3]^2,x[3]x[2],x[2]^2)"), out);
	}

	@Test
	void cmRegularityOfAPoint() {
		// For a point, [1] with [1] must give regularity 1 and the zero ideal.
		String out = cm("[1]", "[1]");
		assertTrue(out.contains(">> Minimal CM regularity = 1"), out);
		assertTrue(out.contains("ideal = (0)"), out);
	}

	@Test
	void minimalFunctionOfTheTwistedCubic() {
		String out = minimal("", "[1,3]", "");
		assertTrue(out.contains(">> Minimal HF = [3*t+1]"), out);
		assertTrue(out.contains(">> Minimal CM regularity = 2"), out);
	}

	@Test
	void givenRegularityTakesTheMinimalFunctionsOwn() {
		// Asking for regularity 2 must give the same minimal function, regularity and ideal as
		// leaving it empty.
		String out = minimal("", "[1,3]", "2");
		assertTrue(out.contains(">> Minimal HF = [3*t+1]"), out);
		assertTrue(out.contains(">> Minimal CM regularity = 2"), out);
		assertTrue(out.contains("ideal = (x[3]^2,x[3]x[2],x[2]^2)"), out);
	}

	@Test
	void linearSpacesGetTheirIdeals() {
		// [1] with two variables must give (x[2],x[1]), and [1,1] with three must give
		// (x[3],x[2]).
		assertTrue(minimal("", "[1]", "").contains(">> Minimal CM regularity = 1"));
		assertTrue(minimal("2", "[1]", "").contains("ideal = (x[2],x[1])"));
		assertTrue(minimal("3", "[1,1]", "").contains("ideal = (x[3],x[2])"));
	}
}
