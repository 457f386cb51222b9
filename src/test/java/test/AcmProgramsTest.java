/*
 * Runs the Prova and RobinMax mains with empty input through Gui.run and checks the text they
 * print, and compares the two genus-set algorithms of GenusSearching.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import acm.GenusSearching;
import support.Gui;

class AcmProgramsTest {

	@Test
	void provaPrintsTheCurvesAndTheirIntersection() throws Exception {
		String out = Gui.run("", () -> Prova.main(new String[0]));
		assertTrue(out.startsWith("(1)\n1\n0\ntrue\ntrue\ntrue\n1 true\nC (empty)\n"), out);
		assertTrue(out.contains("(1,2,3,4,5)\n5\n4\ntrue\nfalse\nfalse\n"), out);
		assertTrue(out.endsWith("ok 1\n"), out);
	}

	@Test
	void robinMaxWritesTheWholeTable() throws Exception {
		Path table = Path.of("tabularMaximized.tex");
		String out = Gui.run("", () -> RobinMax.main(new String[0]));
		String tex = Files.readString(table);
		// The table is read and then deleted before the assertions, so a failing check leaves no
		// file in the working directory.
		Files.delete(table);
		assertFalse(out.contains("out of bounds"), out);
		assertTrue(tex.startsWith("\\begin{tabular}"));
		assertTrue(tex.trim().endsWith("\\end{tabular}"));
		assertTrue(tex.contains(" $(1)$ & $1_{1}$ \\\\"), tex);
	}

	@Test
	void bothGenusSetAlgorithmsAgree() {
		// For every degree from 3 to 30, the first set returned by both methods must print the
		// same.
		for (int d = 3; d <= 30; d++)
			assertEquals(GenusSearching.acmGenera(d)[0].toString(), GenusSearching.acmGeneraVer2(d)[0].toString());
		assertEquals("{0,1} U {3}", GenusSearching.acmGenera(4)[0].toString());
	}
}
