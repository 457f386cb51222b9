/*
 * Runs the Beorchia, BorelGeneratorShell and Michela mains through Gui.run and checks what they
 * print and the .borel files they write, deleting each file after reading it.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import support.Gui;

class BorelProgramsTest {

	/**
	 * Reads the whole file and deletes it before any assertion runs, so a failing check leaves no
	 * file behind.
	 */
	private static String readAndDelete(String file) throws Exception {
		Path path = Path.of(file);
		String text = Files.readString(path);
		Files.delete(path);
		return text;
	}

	@Test
	void beorchiaFindsOmega() throws Exception {
		String out = Gui.run("", () -> Beorchia.main(new String[0]));
		assertTrue(out.contains("Minimals: y^7,  xz^6,"), out);
		assertTrue(out.contains("Omega: [44, 38, 37, 1]"), out);
	}

	@Test
	void borelGeneratorShellWritesTheIdealsOfThreePoints() throws Exception {
		String out = Gui.run("2\n3\n", () -> BorelGeneratorShell.main(new String[0]));
		assertTrue(out.contains("Output salvato nel file n=3_r=3_hP=[3].borel"), out);
		String file = readAndDelete("n=3_r=3_hP=[3].borel");
		assertTrue(file.contains(">> J_1 = (x[2],x[1]^3)\n>> J_2 = (x[2]^2,x[2]x[1],x[1]^2)\n"), file);
	}

	@Test
	void michelaWritesThemForSingular() throws Exception {
		// Michela writes to the same file name as the shell test above, but in Singular syntax;
		// its printed output is not checked.
		Gui.run("3\n3\n", () -> Michela.main(new String[0]));
		String file = readAndDelete("n=3_r=3_hP=[3].borel");
		assertTrue(file.contains(">> ideal J1 = x(0),x(1)^3;\n>> ideal J2 = x(0)^2,x(0)*x(1),x(1)^2;\n"), file);
	}
}
