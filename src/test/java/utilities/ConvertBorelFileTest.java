/*
 * Generates a .borel file with BorelGenerator and converts it to Singular, CoCoA, LaTeX and
 * Macaulay2 through Convert.convertBGto, checking that each converted file names the ideal J_3.
 */
package utilities;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import tellenor.BorelGenerator;
import valvavan.HilbertPolynomialArray;

class ConvertBorelFileTest {

	@Test
	void aFileWithHyperplaneSectionsConvertsToEveryFormat() throws Exception {
		String borel = BorelGenerator.BorelIdeals(4, new HilbertPolynomialArray(new int[] {1, 3}, 1), true);
		try {
			for (Format format : new Format[] {Format.SINGULAR, Format.COCOA, Format.LATEX}) {
				Path out = Path.of(Convert.convertBGto(borel, format));
				String text = Files.readString(out);
				// Each converted file is deleted right after reading; the Macaulay2 one is left
				// for the finally block.
				Files.delete(out);
				assertTrue(text.contains("J_{3}") || text.contains("J3"), text);
			}
			String m2 = Files.readString(Path.of(Convert.convertBGto(borel, Format.MACAULAY2)));
			assertTrue(m2.contains("-- Hyperplane section: ideal(x_0^2,x_0*x_1,x_1^2);\n J_3 = ideal(x_0^2,x_0*x_1,x_1^2);"), m2);
		} finally {
			// Runs even when an assertion fails, removing the generated file and its Macaulay2
			// conversion.
			Files.deleteIfExists(Path.of(borel));
			Files.deleteIfExists(Path.of(borel.replace(".borel", ".m2")));
		}
	}
}
