/*
 * Checks the first solution found by a two-variable BorelInequalitiesSystem: each test builds rows
 * of the form a*w1 + b*w2 >= c through solve, which asserts that a solution exists and returns the
 * weights as a string.
 */
package tellenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import math.InequalitySign;
import math.IntegerLinearInequalityArray;
import math.Rational;
import math.RationalInt;

class BorelInequalitiesSystemTest {

	private static String solve(int[]... rows) {
		BorelInequalitiesSystem system = new BorelInequalitiesSystem(2);
		for (int[] row : rows)
			system.addInequality(new IntegerLinearInequalityArray(new int[] {row[0], row[1]}, InequalitySign.GEQ, row[2]));
		// firstSolution writes into these two weights, so they are created before the call and
		// printed only afterwards.
		Rational[] w = {new RationalInt(), new RationalInt()};
		assertTrue(system.firstSolution(w));
		return Arrays.toString(w);
	}

	@Test
	void leastWeightsAfterPivotsOfPhaseTwo() {
		// w1 >= 1, 2w1 - 2w2 >= 1
		assertEquals("[1, 0]", solve(new int[] {1, 0, 1}, new int[] {2, -2, 1}));
	}

	@Test
	void rowLeftOutOfTheBasisWritesNoWeight() {
		// w1 >= 1, -w2 >= 0
		assertEquals("[1, 0]", solve(new int[] {1, 0, 1}, new int[] {0, -1, 0}));
	}
}
