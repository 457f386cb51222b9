/*
 * Runs the ACM applets on small inputs: the genera listing, the genus search in both modes, the
 * maximal intersection of two h-vectors, and its error windows.
 */
package runnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class AcmAppletsTest {

	@Test
	void acmGeneraOfDegreeFour() {
		AcmGeneraApplet a = start(new AcmGeneraApplet());
		a.inputDegree.setText("4");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("G_4 = {0,1} U {3}"), a.outputText.getText());
		assertTrue(a.outputText.getText().contains("gaps = {2}"), a.outputText.getText());
	}

	/**
	 * One search in a new applet; one selects the find-one checkbox, otherwise find-all.
	 */
	private static String search(String g, String d, String s, boolean one) {
		GenusSearchApplet a = start(new GenusSearchApplet());
		a.inputGenus.setText(g);
		a.inputDegree.setText(d);
		a.inputLength.setText(s);
		a.find.setSelectedCheckbox(one ? a.one : a.all);
		click(a.compute);
		return a.outputText.getText();
	}

	@Test
	void genusSearchFindsAndMisses() {
		assertTrue(search("1", "4", "3", true).contains("(1,2,1)  (degree 4, length 3)"));
		// With empty degree and length fields, the find-all search for genus 2 must still report
		// (1,2,2) of degree 5 and length 3.
		assertTrue(search("2", "", "", false).contains("(1,2,2)  (degree 5, length 3)"));
	}

	@Test
	void genusSearchWithFixedDegreeAndLengthAnswersNotFound() {
		assertTrue(search("2", "4", "3", true).contains("NOT FOUND"));
		assertTrue(search("2", "4", "3", false).contains("NOT FOUND"));
	}

	@Test
	void genusSearchOfShortLengthNeedsGenusZero() {
		// With degree 2 and length 2, genus 5 must not be found and genus 0 must be found.
		assertTrue(search("5", "2", "2", true).contains("NOT FOUND"));
		assertTrue(search("0", "2", "2", true).contains("FOUND :-)"));
	}

	private static int maxIntersection(String h1, String h2) {
		MaxAcmIntersectionApplet a = start(new MaxAcmIntersectionApplet());
		a.h1.setText(h1);
		a.h2.setText(h2);
		click(a.compute);
		String out = a.outputText.getText();
		int at = out.indexOf("max #(C1.C2) = ");
		assertTrue(at >= 0, out);
		// 15 is the length of "max #(C1.C2) = ", and the number is the token up to the next
		// whitespace.
		return Integer.parseInt(out.substring(at + 15).split("\\s")[0]);
	}

	@Test
	void maxAcmIntersection() {
		// The expected maxima for each pair, from 1 for (1),(1) up to 13 for (1,2,2),(1,2,2).
		assertEquals(1, maxIntersection("(1)", "(1)"));
		assertEquals(2, maxIntersection("(1,1)", "(1)"));
		assertEquals(4, maxIntersection("(1,1)", "(1,1)"));
		assertEquals(5, maxIntersection("(1,2)", "(1,2)"));
		assertEquals(6, maxIntersection("(1,2,1)", "(1,2)"));
		assertEquals(13, maxIntersection("(1,2,2)", "(1,2,2)"));
	}

	@Test
	void emptyEntriesOfAnHVectorOpenItsErrorWindow() {
		MaxAcmIntersectionApplet a = start(new MaxAcmIntersectionApplet());
		// An empty vector in h1 must open error1 only. error1 is then hidden so that the second
		// check sees only the new state, where "(1,)" in h2 opens error2 only.
		a.h1.setText("()");
		a.h2.setText("(1)");
		click(a.compute);
		assertTrue(a.error1.isVisible() && !a.error2.isVisible());
		a.error1.setVisible(false);
		a.h1.setText("(1)");
		a.h2.setText("(1,)");
		click(a.compute);
		assertTrue(a.error2.isVisible() && !a.error1.isVisible());
	}
}
