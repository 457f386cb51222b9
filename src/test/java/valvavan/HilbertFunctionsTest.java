package valvavan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import math.Rational;
import math.RationalInt;

class HilbertFunctionsTest {

	private static final Rational[] PLANE_AND_POINT = {new RationalInt(2, 1), new RationalInt(3, 2), new RationalInt(1, 2)};

	@Test
	void binomialExpansionWithAZeroCoefficient() {
		NumericalPolynomialArray p = new NumericalPolynomialArray(PLANE_AND_POINT);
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
		assertEquals(1, new HilbertPolynomialArray(new int[] {3}, 1).minHFregularity());
	}

	@Test
	void idealsOfAHilbertFunction() {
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
		assertEquals("(x[3]^2,x[3]x[2],x[2]^2)", f.mallGHLIdealFixedVariablesAndDegree(3, 2).toString());
	}
}
