/*
 * Checks that the segment demo fills its output panel and shows its errors and help windows, and
 * that the Borel generator lists both ideals of three points in the plane.
 */
package demos;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class SegmentAndBorelGeneratorDemosTest {

	/**
	 * Runs the segment demo in 2 variables with truncation degree 2 on the given ideal.
	 */
	private static DemoSegment segment(String ideal) {
		DemoSegment a = start(new DemoSegment());
		a.inputVar.setText("2");
		a.inputDeg.setText("2");
		a.id.setText(ideal);
		click(a.compute);
		return a;
	}

	@Test
	void threePointsAreAllThreeSegments() {
		// Which result labels are shown is judged by their parent: labels 1–3 must sit in the
		// output panel, and labels 4–6 must not.
		DemoSegment a = segment("(x[2]^2,x[2]x[1],x[1]^2)");
		assertTrue(a.output.isVisible());
		assertSame(a.output, a.outputLabel1.getParent());
		assertSame(a.output, a.outputLabel2.getParent());
		assertSame(a.output, a.outputLabel3.getParent());
		assertNotSame(a.output, a.outputLabel4.getParent());
		assertNotSame(a.output, a.outputLabel5.getParent());
		assertNotSame(a.output, a.outputLabel6.getParent());
	}

	@Test
	void aNonBorelIdealIsRefused() {
		assertTrue(segment("(x[1]^2)").errorId.isVisible());
	}

	@Test
	void aBadTruncationDegreeOpensItsOwnError() {
		// A non-numeric truncation degree must open errorDeg only, while errorVar stays hidden.
		DemoSegment a = start(new DemoSegment());
		a.inputVar.setText("2");
		a.inputDeg.setText("two");
		click(a.compute);
		assertTrue(a.errorDeg.isVisible() && !a.errorVar.isVisible());
	}

	@Test
	void segmentHelpButtonsAreShownAndOpenTheirHelp() {
		// The help buttons must be direct children of the demo, and aiutoId must end within 300
		// pixels horizontally.
		DemoSegment a = start(new DemoSegment());
		assertSame(a, a.aiutoVar.getParent());
		assertSame(a, a.aiutoTruncation.getParent());
		assertSame(a, a.aiutoId.getParent());
		assertTrue(a.aiutoId.getX() + a.aiutoId.getWidth() <= 300);
		click(a.aiutoId);
		assertTrue(a.helpId.isVisible());
		click(a.aiutoTruncation);
		assertTrue(a.helpTrunc.isVisible());
	}

	@Test
	void borelIdealsOfThreePointsInThePlane() {
		// Polynomial [3] in two variables must list both (x[2],x[1]^3) and
		// (x[2]^2,x[2]x[1],x[1]^2).
		DemoBorelGenerator a = start(new DemoBorelGenerator());
		a.inputVar.setText("2");
		a.hp.setText("[3]");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains("(x[2],x[1]^3)"), out);
		assertTrue(out.contains("(x[2]^2,x[2]x[1],x[1]^2)"), out);
	}

	@Test
	void borelGeneratorHelpButtonsAreShownAndOpenTheirHelp() {
		// Each help button must open its own help window.
		DemoBorelGenerator a = start(new DemoBorelGenerator());
		assertSame(a, a.aiutoVar.getParent());
		assertSame(a, a.aiutoHp.getParent());
		click(a.aiutoVar);
		assertTrue(a.helpVar.isVisible());
		click(a.aiutoHp);
		assertTrue(a.helpHp.isVisible());
	}
}
