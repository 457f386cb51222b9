/*
 * Checks numerical and Hilbert polynomials built from coefficient arrays: their binomial expansion
 * and differences, their minimal regularities, the ideals that the mallGHL methods build for a
 * Hilbert function in fixed degree or number of variables, and admissibility by the Gotzmann
 * representation.
 */
package valvavan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import math.Rational;
import math.RationalInt;

class HilbertFunctionsTest {

	/**
	 * Three rational coefficients, 2, 3/2 and 1/2, shared by the first two tests.
	 */
	private static final Rational[] PLANE_AND_POINT = {new RationalInt(2, 1), new RationalInt(3, 2), new RationalInt(1, 2)};

	@Test
	void binomialExpansionWithAZeroCoefficient() {
		NumericalPolynomialArray p = new NumericalPolynomialArray(PLANE_AND_POINT);
		// The middle entry of the expansion is zero, which is the case the test name points to.
		assertArrayEquals(new int[] {1, 0, 1}, p.binExpansion());
		assertEquals("1*t+1", p.delta(1).toString());
	}

	@Test
	void minimalRegularitiesOfAPlaneAndAPoint() {
		HilbertPolynomialArray p = new HilbertPolynomialArray(new NumericalPolynomialArray(PLANE_AND_POINT));
		assertEquals(1, p.minHFregularity());
		assertEquals(1, p.minStableHFregularity());
	}

	@Test
	void aSinglePointHasRegularityZero() {
		HilbertPolynomialArray point = new HilbertPolynomialArray(new int[] {1}, 1);
		assertEquals(0, point.minHFregularity());
		assertEquals(0, point.minSchemeHFregularity());
		assertEquals("(0)", point.mallGHLidealWithMinimalCMreg().toString());
		// Three points already need regularity 1, unlike the single point above.
		assertEquals(1, new HilbertPolynomialArray(new int[] {3}, 1).minHFregularity());
	}

	@Test
	void idealsOfAHilbertFunction() {
		// The Hilbert function starts 1, 4 and its polynomial is given by {1, 3} and 1, which
		// prints in LaTeX as 3t+1.
		HilbertFunctionArray f = new HilbertFunctionArray(new int[] {1, 4}, new HilbertPolynomialArray(new int[] {1, 3}, 1));
		assertEquals("(x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdeal().toString());
		assertEquals("(x[3]^2,x[3]x[2],x[3]x[1],x[2]^3)", f.mallGHLIdealFixedDegree(3).toString());
		assertEquals("(x[4],x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdealFixedVariables(4).toString());
		assertEquals("[3t+1]", f.toLatex('t'));
	}

	@Test
	void linearFormsInALargerProjectiveSpace() {
		HilbertFunctionArray f = new HilbertFunctionArray(new int[] {1, 4}, new HilbertPolynomialArray(new int[] {1, 3}, 1));
		assertEquals("(x[4],x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdealFixedVariablesAndDegree(4, 2).toString());
		assertEquals("(x[5],x[4],x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdealFixedVariablesAndDegree(5, 2).toString());
		// With only three variables no linear form is added, so the result is the same three
		// quadrics that mallGHLIdeal gives.
		assertEquals("(x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdealFixedVariablesAndDegree(3, 2).toString());
	}

	@Test
	void admissibilityFollowsTheGotzmannRepresentation() {
		// binom(t+2,2)-2 has a negative term left once its leading binomial is peeled
		NumericalPolynomialArray negative = new NumericalPolynomialArray(new int[] {1, 0, -2});
		// The preemptive timeout stops the checks after ten seconds, so a loop that never ends
		// fails the test instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			assertFalse(negative.isAdmissibleHP());
			// A polynomial that is not admissible is refused by the HilbertPolynomialArray
			// constructor.
			assertThrows(IllegalStateException.class, () -> new HilbertPolynomialArray(negative));
		});
		// binom(t+3,3)+binom(t+2,2)+binom(t+1,1)-1 = binom(t+3,3)+binom(t+1,2)+binom(t-1,1)+2
		assertTrue(new NumericalPolynomialArray(new int[] {1, 1, 1, -1}).isAdmissibleHP());
	}
}
