/*
 * Checks ideal output in Macaulay2 form, the degree and regularity when a redundant generator is
 * given, and repeated embedding into a new greatest variable.
 */
package monomials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import utilities.Convert;

class MonomialIdealTest {

	@Test
	void macaulay2OutputWithSymbols() {
		// The symbols are matched from the highest variable down: x[2] prints as a and x[1] as b.
		MonomialIdeal J = Convert.idealFromString("(x[2]^2,x[2]x[1],x[1]^2)", 3);
		assertEquals("ideal(a^2,a*b,b^2);", J.toMacaulay2(new char[] {'a', 'b', 'c'}));
	}

	@Test
	void aRedundantGeneratorLeavesTheDegree() {
		// x[2]^3 lies in the ideal generated by x[2], so only (x[2]) is printed, and the degree
		// and regularity are both 1.
		MonomialIdeal J = new MonomialIdealSet(new Monomial[] {new MonomialArray(new int[] {1, 0, 0}),
			new MonomialArray(new int[] {3, 0, 0})});
		assertEquals("(x[2])", J.toString());
		assertEquals(1, J.deg());
		assertEquals(1, J.regularity());
	}

	@Test
	void theZeroIdealEmbedsAsALinearSpace() {
		// Embedding the zero ideal of two variables twice must give (x[3],x[2]).
		MonomialIdeal line = new MonomialIdealSet(2).embedNewGreaterVariable().embedNewGreaterVariable();
		assertEquals("(x[3],x[2])", line.toString());
	}
}
