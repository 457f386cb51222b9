/*
 * Checks the exhaustive genus search with its second and third arguments fixed at 3 and 2: a first
 * argument of 0 yields only (1,2), and 1 yields an empty list.
 */
package acm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GenusSearchingTest {

	@Test
	void allSearchWithFixedDegreeAndLengthTwo() {
		assertEquals("[]", GenusSearching.genusSearchAllFixedDegreeAndLength(1, 3, 2).toString());
		assertEquals("[(1,2)]", GenusSearching.genusSearchAllFixedDegreeAndLength(0, 3, 2).toString());
	}
}
