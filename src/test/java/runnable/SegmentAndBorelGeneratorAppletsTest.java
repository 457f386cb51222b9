/*
 * Checks the segment applet's flags, labels and refusal of an ideal, and the Borel generator's
 * ideals of three points in the plane.
 */
package runnable;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class SegmentAndBorelGeneratorAppletsTest {

	/**
	 * Runs the segment applet in 2 variables with truncation degree 2 on the given ideal.
	 */
	private static SegmentApplet segment(String ideal) {
		SegmentApplet a = start(new SegmentApplet());
		a.inputVar.setText("2");
		a.inputDeg.setText("2");
		a.id.setText(ideal);
		click(a.compute);
		return a;
	}

	@Test
	void threePointsAreAllThreeSegments() {
		SegmentApplet a = segment("(x[2]^2,x[2]x[1],x[1]^2)");
		// The three ideals of (x[2]^2,x[2]x[1],x[1]^2) must set all three segment flags and show
		// labels 1–3 only.
		assertTrue(a.hilbSegment && a.regSegment && a.genSegment);
		assertTrue(a.outputLabel1.isVisible() && a.outputLabel2.isVisible() && a.outputLabel3.isVisible());
		assertFalse(a.outputLabel4.isVisible() || a.outputLabel5.isVisible() || a.outputLabel6.isVisible());
	}

	@Test
	void aNonBorelIdealIsRefused() {
		assertTrue(segment("(x[1]^2)").errorId.isVisible());
		// A refused ideal entered after a successful run must show errorId and hide the earlier
		// output.
		SegmentApplet a = segment("(x[2]^2,x[2]x[1],x[1]^2)");
		a.id.setText("(x[1]^2)");
		click(a.compute);
		assertTrue(a.errorId.isVisible());
		assertFalse(a.output.isVisible());
	}

	@Test
	void borelIdealsOfThreePointsInThePlane() {
		// Polynomial [3] in two variables must list both Borel ideals of three points.
		BorelGeneratorApplet a = start(new BorelGeneratorApplet());
		a.inputVar.setText("2");
		a.hp.setText("[3]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains("(x[2],x[1]^3)"), out);
		assertTrue(out.contains("(x[2]^2,x[2]x[1],x[1]^2)"), out);
	}
}
