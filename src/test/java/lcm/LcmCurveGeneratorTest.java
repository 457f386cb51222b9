/*
 * Checks the generated monomial curves together with their degree and genus, and a binomial curve
 * built by hand.
 */
package lcm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import math.Sign;
import monomials.Monomial;
import monomials.MonomialArray;

class LcmCurveGeneratorTest {

	/**
	 * Renders each generated curve as its text, degree and genus, separated by spaces, in one
	 * list.
	 */
	private static String curves(int n, int d, int g) {
		LinkedList<String> out = new LinkedList<>();
		for (Curve c : LcmCurveGenerator.LcmCurveIdeals(n, d, g))
			out.add(c + " " + c.deg() + " " + c.genus());
		return out.toString();
	}

	@Test
	void monomialCurvesCarryTheirSection() {
		// Degree 3 with genus 1 must give exactly one curve, while degree 3 with genus 0 need only
		// contain the listed ideal.
		assertEquals("[ideal(x_3,x_2^3) 3 1]", curves(3, 3, 1));
		assertTrue(curves(3, 3, 0).contains("ideal(x_3^2,x_3*x_2,x_2^2) 3 0"));
		assertEquals("[ideal(x_3,x_2^4) 4 3]", curves(3, 4, 3));
	}

	@Test
	void binomialCurveDegreeAndGenus() {
		// The exponent arrays list x[3] first, as the expected curve texts show. The curve is
		// given by four monomial generators, two terms and Sign.PLUS, and must have degree 9 and
		// genus 10.
		Monomial[] gens = {new MonomialArray(new int[] {3, 0, 0, 0}), new MonomialArray(new int[] {2, 1, 0, 0}),
			new MonomialArray(new int[] {1, 2, 0, 0}), new MonomialArray(new int[] {0, 7, 0, 0})};
		Monomial[] terms = {new MonomialArray(new int[] {2, 0, 6, 0}), new MonomialArray(new int[] {0, 6, 0, 2})};
		Curve c = new Curve(gens, terms, Sign.PLUS);
		assertEquals(9, c.deg());
		assertEquals(10, c.genus());
	}
}
