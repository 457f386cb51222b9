/*
 * Checks that inequality equality ignores positive scaling, that a Borel inequality system keeps
 * one copy of multiples, and the sign, unit test and order of RationalInt.
 */
package math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import tellenor.BorelInequalitiesSystem;

class IntegerLinearInequalityArrayTest {

	/**
	 * Builds Σ a_i·x_i ≥ constant; the constant comes first so the coefficients can be varargs.
	 */
	private static IntegerLinearInequalityArray geq(int constant, int... a) {
		return new IntegerLinearInequalityArray(a, InequalitySign.GEQ, constant);
	}

	@Test
	void equalityComparesTheReducedInequalities() {
		assertTrue(geq(4, 2, -1, 3).equals(geq(4, 2, -1, 3)));
		// (1,-1) ≥ 1 and (2,-2) ≥ 2 must be equal. Coefficients (1,-1,0) and (0,0,1) with the same
		// constant must not be.
		assertTrue(geq(1, 1, -1).equals(geq(2, 2, -2)));
		assertFalse(geq(1, 1, -1, 0).equals(geq(1, 0, 0, 1)));
	}

	@Test
	void aSystemKeepsNoMultiples() {
		// Adding (2,-2) ≥ 2 after (1,-1) ≥ 1 must leave one inequality. The canonical form of
		// (3,-3) ≥ 3 must print as (1,-1) ≥ 1.
		BorelInequalitiesSystem system = new BorelInequalitiesSystem(2);
		system.addInequality(geq(1, 1, -1));
		system.addInequality(geq(2, 2, -2));
		assertEquals(1, system.size());
		assertEquals(geq(1, 1, -1).toString(), geq(3, 3, -3).canonicalForm().toString());
	}

	@Test
	void rationalSignsUnitsAndOrderWithLargeTerms() {
		// 2/3 and -1 must count as units, and the no-argument value must not.
		assertTrue(new RationalInt(2, 3).isUnit());
		assertTrue(new RationalInt(-1).isUnit());
		assertFalse(new RationalInt().isUnit());
		// 50001/49999 must be positive, and 40001/40000 must compare above its negative.
		assertEquals(1, new RationalInt(50001, 49999).sign());
		assertEquals(1, new RationalInt(40001, 40000).compareTo(new RationalInt(-40001, 40000)));
	}
}
