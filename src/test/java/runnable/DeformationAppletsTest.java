/*
 * Runs the Borel deformation graph and degeneration applets, checking the listed ideals, the graph
 * edges, and that a term order entered for one space is refused in another.
 */
package runnable;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Gui.click;
import static support.Gui.start;

import org.junit.jupiter.api.Test;

class DeformationAppletsTest {

	/**
	 * Starts the graph applet, sets the variables and the Hilbert polynomial, and computes.
	 */
	private static BorelDeformationsGraphApplet graph(String n, String hp) {
		BorelDeformationsGraphApplet a = start(new BorelDeformationsGraphApplet());
		a.inputVar.setText(n);
		a.hp.setText(hp);
		click(a.compute);
		return a;
	}

	@Test
	void deformationsGraphOfThreePoints() {
		BorelDeformationsGraphApplet a = graph("2", "[3]");
		assertTrue(a.outputText.getText().contains("-- J_1 = (x[2],x[1]^3)"), a.outputText.getText());
		assertTrue(a.outputText.getText().contains("-- J_2 = (x[2]^2,x[2]x[1],x[1]^2)"));
		assertTrue(a.outputGraph.getText().contains("  1 -- 2;"), a.outputGraph.getText());
	}

	@Test
	void composedDeformationsReachTheirEnd() {
		// For [8] in three variables, J_5 -> J_10 must be listed, no arrow may end at J_0, and the
		// dashed edges 5–10, 6–9 and 7–8 must appear.
		BorelDeformationsGraphApplet a = graph("3", "[8]");
		String out = a.outputText.getText();
		assertTrue(out.contains(">> J_5 -> J_10 - "), out);
		assertTrue(!out.contains("-> J_0 "), out);
		String graph = a.outputGraph.getText();
		assertTrue(graph.contains("  5 -- 10 [style=dashed];"), graph);
		assertTrue(graph.contains("  6 -- 9 [style=dashed];"), graph);
		assertTrue(graph.contains("  7 -- 8 [style=dashed];"), graph);
	}

	@Test
	void degenerationsOfThreePoints() {
		// Degenerating the three points (x[2]^2,x[2]x[1],x[1]^2) must reach (x[2],x[1]^3).
		IdealBorelDegenerationsApplet a = start(new IdealBorelDegenerationsApplet());
		a.inputVar.setText("2");
		a.id.setText("(x[2]^2,x[2]x[1],x[1]^2)");
		click(a.compute);
		assertTrue(a.outputText.getText().contains("Degeneration: (x[2],x[1]^3)"), a.outputText.getText());
	}

	@Test
	void termOrderKeepsTheSpaceItWasSetFor() {
		IdealBorelDegenerationsApplet a = start(new IdealBorelDegenerationsApplet());
		// The weights are typed after addTO while inputVar is 2, and inputVar becomes 3 only
		// before okTO. Computing a three-variable ideal must then open errorTO and leave the
		// output hidden.
		a.inputVar.setText("2");
		click(a.addTO);
		for (int i = 0; i < 3; i++)
			a.weights[i].setText("" + (i + 1));
		a.inputVar.setText("3");
		click(a.okTO);
		a.id.setText("(x[3],x[2]^2)");
		click(a.compute);
		assertTrue(a.errorTO.isVisible());
		assertFalse(a.output.isVisible());
	}

	@Test
	void graphNeedsATermOrderOfItsSpace() {
		BorelDeformationsGraphApplet a = start(new BorelDeformationsGraphApplet());
		// Here inputVar changes to 3 after okTO, and computing must still open errorTO.
		a.inputVar.setText("2");
		click(a.addTO);
		for (int i = 0; i < 3; i++)
			a.weights[i].setText("" + (i + 1));
		click(a.okTO);
		a.inputVar.setText("3");
		a.hp.setText("[3]");
		click(a.compute);
		assertTrue(a.errorTO.isVisible());
	}
}
