/*
 * Checks that ConnectingPath.rationalDeformation, given this five-variable ideal and the DegRevLex
 * order, returns the identity map; the map's string is shown if the assertion fails.
 */
package tellenor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import monomials.MonomialIdeal;
import monomials.TermOrder;
import utilities.Convert;

class ConnectingPathTest {

	@Test
	void aDeformationWhoseEndLeavesTheHilbertSchemeIsRefused() {
		MonomialIdeal J = Convert.idealFromString("(x[4]^2,x[4]x[3],x[4]x[2],x[3]^4,x[3]^3x[2])", 5);
		RationalMap phi = ConnectingPath.rationalDeformation(J, TermOrder.DegRevLex(5));
		assertTrue(phi.isIdentity(), phi.toString());
	}
}
