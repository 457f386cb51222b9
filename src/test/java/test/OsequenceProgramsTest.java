/*
 * Runs the O-sequence and Hilbert function mains with empty input through Gui.run and compares
 * either their whole output or selected lines of it.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import support.Gui;

class OsequenceProgramsTest {

	@Test
	void osequenceTestListsGenusSeven() throws Exception {
		String out = Gui.run("", () -> OsequenceTest.main(new String[0]));
		// The whole output must match: a degree line followed by nine sequences in this order.
		assertEquals("degree = 5\n(1,2,2,1,1)\n(1,2,3,2)\n(1,3,2,1,1)\n(1,3,3,2)\n(1,3,5,1)\n"
				+ "(1,4,2,1,1)\n(1,4,3,2)\n(1,4,5,1)\n(1,4,7)\n", out);
	}

	@Test
	void osequenceGenerationListsDegreeSeven() throws Exception {
		String out = Gui.run("", () -> OsequenceGeneration.main(new String[0]));
		assertTrue(out.contains("degree: = 7\n(1,1,1,1,1,1,1)\n"), out);
		assertTrue(out.endsWith("(1,5,1)\n(1,6)\n"), out);
		// split drops the trailing empty string after the last newline, so 15 counts printed lines
		// only.
		assertEquals(12 + 3, out.split("\n").length, out);
	}

	@Test
	void minMaxHilbertFunctionsOfPoints() throws Exception {
		String out = Gui.run("", () -> MinMaxHFpoints.main(new String[0]));
		// For points the printed Hilbert function ends in a constant, while for curves in the next
		// test it ends in a linear polynomial.
		assertTrue(out.contains("min HF: [1, 3, 6, 9, 11, 11], O-seq: (1,2,3,3,2)"), out);
		assertTrue(out.contains("max HF: [1, 8, 9, 10, 11, 11], O-seq: (1,7,1,1,1)"), out);
	}

	@Test
	void minMaxHilbertFunctionsOfCurves() throws Exception {
		String out = Gui.run("", () -> MinMaxHFcurves.main(new String[0]));
		assertTrue(out.contains("min HF: [1, 6, 15, 25, 11*t-8], O-seq: (1,4,4,1,1)"), out);
		assertTrue(out.contains("max HF: [1, 7, 15, 25, 11*t-8], O-seq: (1,5,2,2,1)"), out);
	}

	@Test
	void binomialDecomposition() throws Exception {
		String out = Gui.run("", () -> BinomialDecompositionTest.main(new String[0]));
		assertEquals("5 = binom(4,3)+binom(2,2)\n5^<3> = 6 = binom(5,4)+binom(3,3)\n", out);
	}
}
