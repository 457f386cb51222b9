/*
 * Checks a BorelSet marked with a monomial ideal, the Hilbert polynomial read from such an ideal,
 * and the bar codes of two ideals; every ideal is parsed from a string by Convert.idealFromString
 * in the given number of variables.
 */
package tellenor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import monomials.MonomialIdeal;
import utilities.Convert;
import valvavan.HilbertPolynomialArray;

class BorelPosetTest {

	private static MonomialIdeal ideal(String s, int n) {
		return Convert.idealFromString(s, n);
	}

	@Test
	void borelSetMarksTheIdealOnThePoset() {
		BorelSet b = new BorelSet(3, 2);
		b.markIdeal(ideal("(x[2]^2,x[2]x[1],x[1]^2)", 3));
		assertEquals(3, b.quotientElements());
		assertEquals("[x[2]x[0], x[1]x[0], x[0]^2]", Arrays.toString(b.quotientMonomials()));
		assertEquals("[x[1]^2]", Arrays.toString(b.minimalElements()));
		assertEquals("[x[2]x[0]]", Arrays.toString(b.maximalElements()));
		// Both calls must throw: the first marks the already marked set again with another
		// three-variable ideal, the second passes an ideal in two variables to a set built for
		// three.
		assertThrows(IllegalArgumentException.class, () -> b.markIdeal(ideal("(x[1]^2)", 3)));
		assertThrows(IllegalArgumentException.class, () -> b.markIdeal(ideal("(x[1]^2)", 2)));
	}

	@Test
	void idealHilbertPolynomialReadsTheMarks() {
		// The same ideal gives the constant 3 in three variables and 3*t+1 once its indices move
		// up by one in four variables.
		assertEquals("3", HilbertPolynomialArray.idealHP(ideal("(x[2]^2,x[2]x[1],x[1]^2)", 3)).toString());
		assertEquals("3*t+1", HilbertPolynomialArray.idealHP(ideal("(x[3]^2,x[3]x[2],x[2]^2)", 4)).toString());
	}

	@Test
	void barCodeOfThreePoints() {
		BarCode b = new BarCode(ideal("(x[2]^2,x[2]x[1],x[1]^2)", 3));
		assertEquals("[1, x[1], x[2]]", Arrays.toString(b.sousEscalier()));
		// The decomposition [3, 2] goes with the two rows, x[1] and x[2], of the printed bar code.
		assertArrayEquals(new int[] {3, 2}, b.decomposition());
		assertEquals("  x[1]\t__ __#__#\n  x[2]\t_____ __#\n", b.toString());
	}

	@Test
	void barCodeInFourVariables() {
		BarCode b = new BarCode(ideal("(x[3]^2,x[3]x[2],x[3]x[1],x[2]^2)", 4));
		assertArrayEquals(new int[] {6, 3, 2}, b.decomposition());
		assertEquals(6, b.size());
		assertEquals("  x[1]\t__ __ __#__ __#__#\n  x[2]\t________ _____#__#\n  x[3]\t______________ __#\n",
				b.toString());
	}
}
