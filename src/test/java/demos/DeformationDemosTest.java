/*
 * Drives the deformation and degeneration demos through their text fields and buttons, checking
 * the ideals, the graph edges and the error windows they show.
 */
package demos;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class DeformationDemosTest {

	/**
	 * A Borel ideal in x[0..3]; both degeneration tests feed it in and expect the same merge step
	 * and the same resulting ideal.
	 */
	private static final String J = "(x[3]^2,x[3]x[2],x[2]^4,x[2]^3x[1],x[3]x[1]^4)";
	private static final String MERGED = "6 > J\\{x[3]x[2]x[0]^6}";
	private static final String MERGED_END = "Degeneration: (x[3]^2,x[3]x[2]^2,x[2]^3,x[3]x[2]x[1],x[2]^2x[1]^3)";

	@Test
	void deformationsGraphOfThreePoints() {
		// Three points in the plane yield two Borel ideals, and the graph is expected to join them
		// as 1 -- 2.
		DemoBorelDeformationsGraph a = start(new DemoBorelDeformationsGraph());
		a.inputVar.setText("2");
		a.hp.setText("[3]");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("-- J_1 = (x[2],x[1]^3)"), a.outputText.getText());
		assertTrue(a.outputGraph.getText().contains("  1 -- 2;"), a.outputGraph.getText());
	}

	@Test
	void incidenceGraphOfThreePoints() {
		// The incidence graph of the same Hilbert polynomial must list J_2 and the same edge.
		DemoBorelIncidenceGraph a = start(new DemoBorelIncidenceGraph());
		a.inputVar.setText("2");
		a.hp.setText("[3]");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("-- J_2 = (x[2]^2,x[2]x[1],x[1]^2)"), a.outputText.getText());
		assertTrue(a.outputGraph.getText().contains("  1 -- 2;"), a.outputGraph.getText());
	}

	@Test
	void idealDegenerationsShowTheMergedEnd() {
		DemoIdealBorelDegenerations a = start(new DemoIdealBorelDegenerations());
		a.inputVar.setText("3");
		a.id.setText(J);
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains(MERGED) && out.contains(MERGED_END), out);
	}

	@Test
	void degenerationsShowTheMergedEndAndRefuseANonBorelIdeal() {
		// The first run must print the same merge step and end as the ideal demo. The second run
		// feeds (x[1]^2) in two variables, which must open errorId.
		DemoBorelDegenerations a = start(new DemoBorelDegenerations());
		a.inputVar.setText("3");
		a.id.setText(J);
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains(MERGED) && out.contains(MERGED_END), out);
		a.inputVar.setText("2");
		a.id.setText("(x[1]^2)");
		click(a.compute);
		assertTrue(a.errorId.isVisible());
	}

	@Test
	void orientedDegenerationWithTheDefaultOrderInAnyProjectiveSpace() {
		// With the default term order, the oriented degeneration is checked in two and then three
		// variables, each time through the line that closes its output.
		DemoOrientedDegeneration a = start(new DemoOrientedDegeneration());
		a.inputVar.setText("2");
		a.id.setText("(x[2]^2,x[2]x[1],x[1]^2)");
		click(a.compute);
		String out = a.outputText.getText();
		assertTrue(out.contains("\\ {x[1]^2x[0]} U {x[2]x[0]^2}\n--> (x[2],x[1]^3)_3"), out);
		a.inputVar.setText("3");
		a.id.setText("(x[3]^2,x[3]x[2],x[2]^2)");
		click(a.compute);
		out = a.outputText.getText();
		assertTrue(out.contains("--> (x[3]^2,x[3]x[2],x[3]x[1],x[2]^3)_4"), out);
		// The output is hidden first; otherwise the visible result of the previous run would make
		// the final !isVisible check fail whatever compute does.
		a.output.setVisible(false);
		click(a.changeTO);
		// Four weights are entered while inputVar holds 3. The compute that follows uses 2
		// variables and must open errorTO without showing output.
		for (int i = 0; i < 4; i++)
			a.weights[i].setText("" + (i + 1));
		click(a.okTO);
		a.inputVar.setText("2");
		a.id.setText("(x[2]^2,x[2]x[1],x[1]^2)");
		click(a.compute);
		assertTrue(a.errorTO.isVisible() && !a.output.isVisible());
	}
}
