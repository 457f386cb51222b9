/*
 * Exercises the O-sequence enumerator through four restriction slots, plus the searches for the
 * largest and smallest sequences of given sum and genus, and the genus search with a bounded
 * second entry.
 */
package acm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OsequenceEnumeratorTest {

	private static final OsequenceRestriction NONE = OsequenceRestriction.NONE;

	/**
	 * Shorthand that builds a restriction from a sign and a bound.
	 */
	private static OsequenceRestriction r(RestrictionSign sign, int value) {
		return new OsequenceRestriction(sign, value);
	}

	@Test
	void matchingSequencesAreExtendedToo() {
		// The expected sequences are exactly those whose entries sum to less than 4 (1, 2, 3 and
		// 3). (1,1) is listed together with its extension (1,1,1).
		assertEquals("[(1), (1,1), (1,1,1), (1,2)]",
				OsequenceEnumerator.OsequencesGenerator(NONE, r(RestrictionSign.L, 4), NONE, NONE).toString());
		// Every expected sequence has second entry 2 and length 3.
		assertEquals("[(1,2,1), (1,2,2), (1,2,3)]", OsequenceEnumerator.OsequencesGenerator(
				r(RestrictionSign.EQ, 2), NONE, r(RestrictionSign.EQ, 3), NONE).toString());
	}

	@Test
	void counterCountsTheGeneratedSequences() {
		// Five sequences are expected; they are the five sequences with entry sum 5 listed in the
		// demo test.
		assertEquals(5, OsequenceEnumerator.OsequencesCounter(NONE, r(RestrictionSign.EQ, 5), NONE, NONE));
	}

	@Test
	void curvesWhoseGenusIsReachedBeforeTheirDegree() {
		// Each expected sequence sums to the first argument, has Σ(i−1)·h_i equal to the second,
		// and its last index equals the third. For example, (1,4,1,1) gives 1+4+1+1 = 7 and 1·1 +
		// 2·1 = 3.
		assertEquals("[(1,3,1)]", OsequenceEnumerator.maxHF_acmCurves(5, 1, 2).toString());
		assertEquals("[(1,3,1)]", OsequenceEnumerator.minHF_acmCurves(5, 1, 2).toString());
		assertEquals("[(1,4,1,1)]", OsequenceEnumerator.maxHF_acmCurves(7, 3, 3).toString());
		assertEquals("[(1,3)]", OsequenceEnumerator.minHF_acmCurves(4, 0, 1).toString());
	}

	@Test
	void minimalHilbertFunctionOfACurveIsTheLeast() {
		// Both answers have sum 10 and Σ(i−1)·h_i = 7: for (1,3,5,1) this is 5 + 2·1, and for
		// (1,4,3,2) it is 3 + 2·2.
		assertEquals("[(1,3,5,1)]", OsequenceEnumerator.minHF_acmCurves(10, 7, 3).toString());
		assertEquals("[(1,4,3,2)]", OsequenceEnumerator.maxHF_acmCurves(10, 7, 3).toString());
	}

	@Test
	void genusZeroWithBoundedVariables() {
		// With second entry at most 3, genus 0 leaves only the sequences of length at most 2, and
		// genus 1 gives (1,h,1) for h = 1, 2, 3.
		assertEquals("[(1), (1,1), (1,2), (1,3)]",
				OsequenceEnumerator.OsequencesFixedGenusBoundedVariables(0, 3).toString());
		assertEquals("[(1,1,1), (1,2,1), (1,3,1)]",
				OsequenceEnumerator.OsequencesFixedGenusBoundedVariables(1, 3).toString());
	}
}
