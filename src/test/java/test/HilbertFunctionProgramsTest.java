/*
 * Runs the RhoMin and MinimumFunctions mains with empty input through Gui.run; RhoMin's output is
 * searched for two lines, while MinimumFunctions must print exactly two lines.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import support.Gui;

class HilbertFunctionProgramsTest {

	@Test
	void rhoMin() throws Exception {
		String out = Gui.run("", () -> RhoMin.main(new String[0]));
		assertTrue(out.contains("10*t-5\trho min = 1"), out);
		assertTrue(out.contains("hf = 1, 5, 15, 25, ..., 10*t-5"), out);
	}

	@Test
	void minimumFunctions() throws Exception {
		assertEquals("rho min = 1\nrho bar = 1\n", Gui.run("", () -> MinimumFunctions.main(new String[0])));
	}
}
