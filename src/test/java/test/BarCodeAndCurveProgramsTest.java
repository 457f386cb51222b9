/*
 * Runs the bar code and curve mains with piped input through Gui.run and checks their printed
 * output, along with the TeX files that BarCodeShell and BarCodeTester write to the working
 * directory.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.Gui;

class BarCodeAndCurveProgramsTest {

	/**
	 * Runs after each test and deletes both TeX files if present, so a failing assertion still
	 * leaves none behind.
	 */
	@AfterEach
	void removeTheTexFiles() throws Exception {
		Files.deleteIfExists(Path.of("barcode.tex"));
		Files.deleteIfExists(Path.of("provaBarCode.tex"));
	}

	@Test
	void barCodeShellOfThreePoints() throws Exception {
		// Each input value sits on its own line: 2, then the ideal of three points.
		String out = Gui.run("2\n(x[2]^2,x[2]x[1],x[1]^2)\n", () -> BarCodeShell.main(new String[0]));
		assertTrue(out.contains("[1, x[1], x[2]]\n\n Bar code [3, 2]:\n  x[1]\t__ __#__#\n  x[2]\t_____ __#\n"), out);
		assertTrue(Files.readString(Path.of("barcode.tex")).contains("\\draw [thick] (0,0) -- (5,0);"));
	}

	@Test
	void barCodeDegShellInAGivenDegree() throws Exception {
		// Here a third line, 3, follows the ideal, and the printed bar code has decomposition [2,
		// 1].
		String out = Gui.run("2\n(x[2],x[1]^2)\n3\n", () -> BarCodeDegShell.main(new String[0]));
		assertTrue(out.contains("[1, x[1]]\n\n Bar code [2, 1]:\n  x[1]\t__ __#\n  x[2]\t_____#\n"), out);
	}

	@Test
	void barCodeTester() throws Exception {
		String out = Gui.run("", () -> BarCodeTester.main(new String[0]));
		assertEquals("\n\n Bar Code:\n  x[1]\t__ __ __ __ __#__ __#\n  x[2]\t______________ _____#\n\n", out);
		assertTrue(Files.exists(Path.of("provaBarCode.tex")));
	}

	@Test
	void lcmTesterPrintsItsCurve() throws Exception {
		String out = Gui.run("", () -> LCMtester.main(new String[0]));
		assertEquals("ideal(x^3,x^2*y,x*y^2,y^7,x^2*z^6+y^6*w^2)\n", out);
	}
}
