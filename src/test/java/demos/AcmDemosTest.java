/*
 * Drives the ACM demos through their widgets: the genera listing for degree 4, and the genus
 * search in its find-one and find-all modes.
 */
package demos;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class AcmDemosTest {

	@Test
	void acmGeneraOfDegreeFour() {
		// Degree 4 must show the genera set {0,1} U {3} with 2 as the only gap.
		DemoAcmGenera a = start(new DemoAcmGenera());
		a.inputDegree.setText("4");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("G_4 = {0,1} U {3}"), a.outputText.getText());
		assertTrue(a.outputText.getText().contains("gaps = {2}"), a.outputText.getText());
	}

	@Test
	void genusSearch() {
		DemoGenusSearch a = start(new DemoGenusSearch());
		a.inputGenus.setText("1");
		a.inputDegree.setText("4");
		a.inputLength.setText("3");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("(1,2,1)"), a.outputText.getText());
		// Degree 4 and length 3 stay in their fields from the first search; only the genus and the
		// checkbox change, and that search must report NOT FOUND.
		a.inputGenus.setText("2");
		a.find.setSelectedCheckbox(a.all);
		click(a.compute);
		assertTrue(a.outputText.getText().contains("NOT FOUND"), a.outputText.getText());
	}
}
