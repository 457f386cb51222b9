/*
 * Runs the Hilbert function demos on small inputs and checks the regularities and ideals they
 * print.
 */
package demos;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class HilbertFunctionDemosTest {

	@Test
	void cmRegularityOfTheTwistedCubicFunction() {
		// Polynomial [1,3] with function [1,4] must report CM regularity 2 and print the ideal
		// (x[3]^2,x[3]x[2],x[2]^2).
		DemoCMregularityOfHilbertFunctions a = start(new DemoCMregularityOfHilbertFunctions());
		a.hp.setText("[1,3]");
		a.hf.setText("[1,4]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains(">> Minimal CM regularity = 2"), out);
		assertTrue(out.contains("(x[3]^2,x[3]x[2],x[2]^2)"), out);
	}

	@Test
	void minimalFunctionOfTheTwistedCubic() {
		// The inputVar field is left at its default, and the output must still contain the minimal
		// function 3*t+1 and regularity 2.
		DemoMinimumHilbertFunctions a = start(new DemoMinimumHilbertFunctions());
		a.hp.setText("[1,3]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains(">> Minimal HF = [3*t+1]"), out);
		assertTrue(out.contains(">> Minimal CM regularity = 2"), out);
	}

	@Test
	void minimalFunctionOfAPointInThePlane() {
		DemoMinimumHilbertFunctions a = start(new DemoMinimumHilbertFunctions());
		// With two variables and polynomial [1], the printed ideal must be (x[2],x[1]).
		a.inputVar.setText("2");
		a.hp.setText("[1]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains("(x[2],x[1])"), out);
	}

	@Test
	void oldDemoListsTheRegularities() {
		DemoMinimumHilbertFunctionsOld a = start(new DemoMinimumHilbertFunctionsOld());
		// For [2,(3/2),(1/2)], rho = 1 must be marked as rho min and rho = 0 must not appear.
		// After switching to [1], rho = 0 must carry both marks and errorVar must stay hidden.
		a.hp.setText("[2,(3/2),(1/2)]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains(">> rho = 1 (rho min)"), out);
		assertFalse(out.contains(">> rho = 0"), out);
		a.hp.setText("[1]");
		click(a.compute);
		assertFalse(a.errorVar.isVisible());
		assertTrue(a.outputText.getText().contains(">> rho = 0 (rho min) (rho bar)"), a.outputText.getText());
	}
}
