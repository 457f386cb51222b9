/*
 * Reads a projective space dimension n, a truncation degree d and a monomial ideal typed as text,
 * then asks BorelInequalitiesSystem whether the ideal is a hilb-, reg- and gen-segment. A yes
 * answer comes with a weight vector, and the applet draws it as a bracketed matrix in a separate
 * output frame. The Compute handler sets n, d, J, the three weight arrays and the three booleans,
 * and the Save handler later reads them to write a text report. Save sits only in the output
 * frame, which each Compute hides first and shows again only after a complete computation. Each
 * invalid field opens its own small error frame.
 */
package runnable;

import tellenor.BorelInequalitiesSystem;

import valvavan.HilbertPolynomial;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import math.Rational;

import monomials.MonomialIdeal;
import monomials.TermOrder;

import utilities.Convert;

/**
 * The applet is its own ActionListener for every button, and actionPerformed tells them apart by
 * event source.
 */
public class SegmentApplet extends Applet implements ActionListener {

	// input elements

	JLabel title = new JLabel("SEGMENT IDEAL", JLabel.CENTER);
	Font titleFont = new Font("SansSerif", Font.BOLD, 20);
	Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
	Font outputFont = new Font("Monospaced", Font.PLAIN, 14);

	JLabel inputVarLabel = new JLabel("Projective space:", JLabel.RIGHT);
	JTextField inputVar = new JTextField();

	JLabel idLabel = new JLabel("Borel-fixed ideal:", JLabel.RIGHT);
	JTextArea id = new JTextArea("", 1, 1);
	JScrollPane scrollPane;

	JLabel truncationLabel = new JLabel("Truncation degree:", JLabel.RIGHT);
	JTextField inputDeg = new JTextField();

	JButton compute = new JButton("COMPUTE!");

	/**
	 * n is the dimension of the projective space, so the ring has n+1 variables; the ideal parser
	 * and every weight array and matrix use n+1. d is used only by the gen-segment test and in the
	 * saved report.
	 */
	int n = 0;
	int d = 1;
	HilbertPolynomial valvaVan;

	Color bg = new Color(255, 253, 237);
	Color outBg = new Color(73, 174, 186);
	Color helpColor = new Color(17, 114, 164);
	Color titleColor = new Color(185, 55, 17);
	Color errorColor = new Color(15, 60, 190);

	Font questionMark = new Font("Monospaced", Font.BOLD, 15);
	Font grassetto = new Font("SansSerif", Font.BOLD, 12);
	Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);

	// error message elements

	JFrame errorVar;
	JFrame errorId;
	JFrame errorDeg;
	JLabel testoError1 = new JLabel("Check the projective space!",
			JLabel.CENTER);
	JButton closeErrorVar = new JButton("Close");
	JLabel testoError2 = new JLabel("Check the Borel-fixed ideal!",
			JLabel.CENTER);
	JButton closeErrorId = new JButton("Close");
	JLabel testoError3 = new JLabel("Check the truncation degree!",
			JLabel.CENTER);
	JButton closeErrorDeg = new JButton("Close");

	// output elements (results)

	JFrame output;
	JFileChooser fc;
	JLabel outputLabel1 = new JLabel("hilb-segment ideal w.r.t.",
			JLabel.CENTER);
	JLabel outputLabel2 = new JLabel("reg-segment ideal w.r.t.",
			JLabel.CENTER);
	JLabel outputLabel3 = new JLabel("gen-segment ideal w.r.t.",
			JLabel.CENTER);
	JLabel outputLabel4 = new JLabel("Not a hilb-segment ideal.",
			JLabel.CENTER);
	JLabel outputLabel5 = new JLabel("Not a reg-segment ideal.",
			JLabel.CENTER);
	JLabel outputLabel6 = new JLabel("Not a gen-segment ideal.",
			JLabel.CENTER);
	JButton back = new JButton("Back");
	JButton save = new JButton("Save");

	/**
	 * Each array has length n+1 and is passed empty to a BorelInequalitiesSystem call, which fills
	 * it in place alongside its boolean result.
	 */
	MonomialIdeal J;
	Rational[] genWeights;
	Rational[] regWeights;
	Rational[] hilbWeights;

	boolean genSegment = false;
	boolean regSegment = false;
	boolean hilbSegment = false;
	/**
	 * A null matrix means none of its labels are in the output frame; Compute uses non-null to
	 * know which old labels to remove.
	 */
	JLabel[][] hilbmatrix;
	JLabel[][] regmatrix;
	JLabel[][] genmatrix;
	/**
	 * These are 1-pixel-wide labels with a black background, used as the left and right brackets
	 * of each matrix.
	 */
	Label hilbRight = new Label();
	Label hilbLeft = new Label();
	Label regRight = new Label();
	Label regLeft = new Label();
	Label genRight = new Label();
	Label genLeft = new Label();

	/**
	 * Runs outside a browser by calling init and start as an applet container would. The 300x222
	 * frame matches the absolute bounds set in init: the title is 300 wide and the Compute button
	 * ends at y=190.
	 */
	public static void main(String[] args) {
		Applet theApplet = new SegmentApplet();
		theApplet.init();
		theApplet.start();

		JFrame window = new JFrame("Segment");
		window.setSize(300, 222);
		window.setContentPane(theApplet);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
	}

	/**
	 * With a null layout every component needs explicit bounds. The rows stack as projective space
	 * at y=40, truncation degree at y=66 and ideal at y=92, whatever order they are added in.
	 */
	public void init() {
		setLayout(null);
		setBackground(bg);

		// main interface
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0, 10, 300, 24);

		inputVarLabel.setBounds(0, 40, 140, 20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(150, 40, 30, 20);

		idLabel.setBounds(0, 92, 140, 20);
		idLabel.setFont(labelFont);
		id.setBounds(150, 92, 140, 35);
		// Only the scroll pane is added to the applet, so its bounds decide where the text area
		// appears.
		scrollPane = new JScrollPane(id);
		scrollPane.setBounds(150, 92, 140, 35);

		truncationLabel.setBounds(0, 66, 140, 20);
		truncationLabel.setFont(labelFont);
		inputDeg.setBounds(150, 66, 30, 20);

		add(title);
		add(inputVarLabel);
		add(inputVar);
		add(inputDeg);
		add(idLabel);
		add(scrollPane);
		add(truncationLabel);

		compute.setBounds(50, 140, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);

		add(compute);

		compute.addActionListener(this);

		// error messages

		errorVar = new JFrame("Error");
		errorVar.setSize(250, 150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
		closeErrorVar.setBounds(90, 80, 70, 25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0, 30, 250, 20);
		testoError1.setFont(labelFont);

		errorId = new JFrame("Error");
		errorId.setSize(250, 150);
		errorId.setVisible(false);
		errorId.setLayout(null);
		errorId.setBackground(Color.WHITE);
		closeErrorId.setBounds(90, 80, 70, 25);
		errorId.add(closeErrorId);
		closeErrorId.addActionListener(this);
		testoError2.setForeground(errorColor);
		errorId.add(testoError2);
		testoError2.setBounds(0, 30, 250, 20);
		testoError2.setFont(labelFont);

		errorDeg = new JFrame("Error");
		errorDeg.setSize(250, 150);
		errorDeg.setVisible(false);
		errorDeg.setLayout(null);
		errorDeg.setBackground(Color.WHITE);
		closeErrorDeg.setBounds(90, 80, 70, 25);
		errorDeg.add(closeErrorDeg);
		closeErrorDeg.addActionListener(this);
		testoError3.setForeground(errorColor);
		errorDeg.add(testoError3);
		testoError3.setBounds(0, 30, 250, 20);
		testoError3.setFont(labelFont);

		// output
		output = new JFrame("Output");
		output.setVisible(false);
		output.setLayout(null);
		output.setBackground(outBg);
		output.setLocation(0, 0);
		output.add(back);
		output.add(save);
		back.addActionListener(this);
		save.addActionListener(this);

		// output text
		// hilb-segment ideal
		outputLabel1.setBounds(10, 20, 210, 20);
		outputLabel4.setBounds(10, 20, 210, 20);
		output.add(outputLabel1);
		output.add(outputLabel4);
		// reg-segment ideal
		outputLabel2.setBounds(220, 20, 210, 20);
		outputLabel5.setBounds(220, 20, 210, 20);
		output.add(outputLabel2);
		output.add(outputLabel5);
		// gen-segment ideal
		outputLabel3.setBounds(430, 20, 210, 20);
		outputLabel6.setBounds(430, 20, 210, 20);
		output.add(outputLabel3);
		output.add(outputLabel6);

		hilbLeft.setBackground(Color.BLACK);
		hilbRight.setBackground(Color.BLACK);
		regLeft.setBackground(Color.BLACK);
		regRight.setBackground(Color.BLACK);
		genLeft.setBackground(Color.BLACK);
		genRight.setBackground(Color.BLACK);

	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == closeErrorVar) {
			errorVar.setVisible(false);
		}
		else if (evt.getSource() == closeErrorId) {
			errorId.setVisible(false);
		}
		else if (evt.getSource() == closeErrorDeg) {
			errorDeg.setVisible(false);
		}
		else if (evt.getSource() == compute) {
			// The results of an earlier input are hidden, so that Save only writes a complete
			// computation.
			output.setVisible(false);
			try {
				// recover n (projective space Pn); it stays 0 when the field does not parse
				n = 0;
				// new Integer throws NumberFormatException on non-numeric text. Because n was
				// reset to 0 just above, the catch can use n > 0 to tell which field failed. With
				// n="3" and d="x", n becomes 3, the d parse throws, and errorDeg opens.
				n = new Integer(inputVar.getText());
				System.out.println("n = " + n);
				if (n > 0) { // n > 0
					// recover truncation degree
					d = new Integer(inputDeg.getText());
					System.out.println("d = " + d);
					if (d > 0) { // d > 0
						// recover J (Borel-fixed ideal)
						String idj = id.getText();
						// A malformed string raises IllegalArgumentException with the message
						// "corrupted string", handled by the second catch.
						J = Convert.idealFromString(idj, n + 1);
						System.out.println("J = " + J);
						// When this check fails no segment test runs and the ideal error frame
						// opens.
						if (J.isTelleNor()) {

							// cleaning
							if (hilbmatrix != null) {
								// Every run creates new JLabel objects, so the previous grid must
								// be taken off the frame first. Otherwise, after a larger n, stale
								// cells would stay visible. The bracket labels are reused, so they
								// are removed here and added back below.
								output.remove(hilbRight);
								output.remove(hilbLeft);
								for (int i = 0; i < hilbmatrix.length; i++) {
									for (int j = 0; j < hilbmatrix[i].length; j++) {
										output.remove(hilbmatrix[i][j]);
									}
								}
							}
							if (regmatrix != null) {
								output.remove(regRight);
								output.remove(regLeft);
								for (int i = 0; i < regmatrix.length; i++) {
									for (int j = 0; j < regmatrix[i].length; j++) {
										output.remove(regmatrix[i][j]);
									}
								}
							}
							if (genmatrix != null) {
								output.remove(genRight);
								output.remove(genLeft);
								for (int i = 0; i < genmatrix.length; i++) {
									for (int j = 0; j < genmatrix[i].length; j++) {
										output.remove(genmatrix[i][j]);
									}
								}
							}
							System.out.println("cleaning ");

							// weights
							genWeights = new Rational[n + 1];
							regWeights = new Rational[n + 1];
							hilbWeights = new Rational[n + 1];
							// segment ideal booleans
							genSegment = BorelInequalitiesSystem.GENsegment(J,
									d, genWeights);
							regSegment = BorelInequalitiesSystem.REGsegment(J,
									regWeights);
							hilbSegment = BorelInequalitiesSystem.HILBsegment(J,
									hilbWeights);

							outputLabel1.setVisible(hilbSegment);
							outputLabel4.setVisible(!hilbSegment);

							System.out.println("computed ");

							System.out.println(Arrays.toString(genWeights));
							System.out.println(Arrays.toString(regWeights));
							System.out.println(Arrays.toString(hilbWeights));

							// The grid has (n+1)x(n+1) cells of 30x20. hStart = 115 - 15(n+1)
							// centres its width of 30(n+1) on x=115, the middle of the 10..220
							// column. For n=2, hStart=70, the grid spans 70..160, and its rows sit
							// at y=50, 70 and 90.
							if (hilbSegment) {
								int I = 50;
								int j;
								hilbmatrix = new JLabel[n + 1][n + 1];
								int i;
								int hStart;
								int vStart;
								hStart = 115 - 15 * (n + 1);
								vStart = I;

								// The bracket starts 1 pixel above the grid and is 2 pixels
								// taller, so it overhangs by 1 pixel at top and bottom; the right
								// one sits just past the last cell at hStart+30(n+1)+1.
								hilbLeft.setBounds(hStart - 2, I - 1, 1,
										20 * (n + 1) + 2);
								output.add(hilbLeft);

								for (i = 0; i <= n; i++) {
									for (j = 0; j <= n; j++) {
										// Row 0 is all ones, row 1 holds the weights, and each row
										// i of 2 or more has a single 1 in column i-1. For n=3,
										// rows 2 and 3 read 0 1 0 0 and 0 0 1 0. For n=1 only the
										// first two rows exist.
										if (i == 0)
											hilbmatrix[i][j] = new JLabel("1",
													JLabel.CENTER);
										else if (i == 1)
											hilbmatrix[i][j] = new JLabel(
													hilbWeights[j].toString(),
													JLabel.CENTER);
										else {
											if (j == i - 1)
												hilbmatrix[i][j] = new JLabel(
														"1", JLabel.CENTER);
											else
												hilbmatrix[i][j] = new JLabel(
														"0", JLabel.CENTER);
										}
										hilbmatrix[i][j].setBounds(hStart + 30
												* j, vStart + 20 * i, 30, 20);
										output.add(hilbmatrix[i][j]);
									}
									I = I + 20;
								}
								hilbRight.setBounds(hStart + 30 * (n + 1) + 1,
										vStart - 1, 1, 20 * (n + 1) + 2);
								output.add(hilbRight);
							}
							else {
								// Setting null tells the next cleaning step that there is nothing
								// of this grid to remove.
								hilbmatrix = null;
							}

							outputLabel2.setVisible(regSegment);
							outputLabel5.setVisible(!regSegment);

							if (regSegment) {
								int I = 50;
								int j;
								regmatrix = new JLabel[n + 1][n + 1];
								int i;
								int hStart;
								int vStart;
								// 325 is the middle of the 220..430 column, so the same centring
								// formula applies.
								hStart = 325 - 15 * (n + 1);
								vStart = I;

								regLeft.setBounds(hStart - 2, I - 1, 1,
										20 * (n + 1) + 2);
								output.add(regLeft);

								for (i = 0; i <= n; i++) {
									for (j = 0; j <= n; j++) {
										if (i == 0)
											regmatrix[i][j] = new JLabel("1",
													JLabel.CENTER);
										else if (i == 1)
											regmatrix[i][j] = new JLabel(
													regWeights[j].toString(),
													JLabel.CENTER);
										else {
											if (j == i - 1)
												regmatrix[i][j] = new JLabel(
														"1", JLabel.CENTER);
											else
												regmatrix[i][j] = new JLabel(
														"0", JLabel.CENTER);
										}
										regmatrix[i][j].setBounds(hStart + 30
												* j, vStart + 20 * i, 30, 20);
										output.add(regmatrix[i][j]);
									}
									I = I + 20;
								}
								regRight.setBounds(hStart + 30 * (n + 1) + 1,
										vStart - 1, 1, 20 * (n + 1) + 2);
								output.add(regRight);
							}
							else {
								regmatrix = null;
							}

							outputLabel3.setVisible(genSegment);
							outputLabel6.setVisible(!genSegment);

							if (genSegment) {
								int I = 50;
								int j;
								genmatrix = new JLabel[n + 1][n + 1];
								int i;
								int hStart;
								int vStart;
								// 535 is the middle of the 430..640 column.
								hStart = 535 - 15 * (n + 1);
								vStart = I;

								genLeft.setBounds(hStart - 2, I - 1, 1,
										20 * (n + 1) + 2);
								output.add(genLeft);

								for (i = 0; i <= n; i++) {
									for (j = 0; j <= n; j++) {
										if (i == 0)
											genmatrix[i][j] = new JLabel("1",
													JLabel.CENTER);
										else if (i == 1)
											genmatrix[i][j] = new JLabel(
													genWeights[j].toString(),
													JLabel.CENTER);
										else {
											if (j == i - 1)
												genmatrix[i][j] = new JLabel(
														"1", JLabel.CENTER);
											else
												genmatrix[i][j] = new JLabel(
														"0", JLabel.CENTER);
										}
										genmatrix[i][j].setBounds(hStart + 30
												* j, vStart + 20 * i, 30, 20);
										output.add(genmatrix[i][j]);
									}
									I = I + 20;
								}
								genRight.setBounds(hStart + 30 * (n + 1) + 1,
										vStart - 1, 1, 20 * (n + 1) + 2);
								output.add(genRight);
							}
							else {
								genmatrix = null;
							}

							// back & save buttons
							int bottom = 50;
							if (hilbSegment || regSegment || genSegment)
								bottom = 50 + 20 + 20 * (n + 1);
							// in order for the back & save buttons to be at the
							// center
							back.setBounds(150, bottom, 150, 30);
							save.setBounds(350, bottom, 150, 30);
							output.setSize(630, bottom + 12 + 50);

							output.setVisible(true);
						}
						else { // J non e' Borel-fissato
							// Each error frame is placed 25 pixels right of and below the applet's
							// on-screen position, which requires the applet to be showing.
							errorId.setVisible(true);
							errorId.setLocation(
									(int) getLocationOnScreen().getX() + 25,
									(int) getLocationOnScreen().getY() + 25);
						}
					}
					else { // d <= 0
						errorDeg.setVisible(true);
						errorDeg.setLocation(
								(int) getLocationOnScreen().getX() + 25,
								(int) getLocationOnScreen().getY() + 25);
					}
				}
				else { // n <= 0
					errorVar.setVisible(true);
					errorVar.setLocation(
							(int) getLocationOnScreen().getX() + 25,
							(int) getLocationOnScreen().getY() + 25);
				}
			}
			catch (NumberFormatException e1) { // n o d non e' intero
				// A positive n means n parsed and the degree field failed; otherwise n is still 0
				// from the reset.
				JFrame error = (n > 0) ? errorDeg : errorVar;
				error.setVisible(true);
				error.setLocation((int) getLocationOnScreen().getX() + 25,
						(int) getLocationOnScreen().getY() + 25);
			}
			catch (IllegalArgumentException e2) {
				// This must stay after the NumberFormatException catch, since that exception is a
				// subclass of IllegalArgumentException. Exceptions carrying any other message end
				// here with no dialog.
				if (e2.getMessage().compareTo("corrupted string") == 0) { 
					// errore in Convert.idealFromString
					errorId.setVisible(true);
					errorId.setLocation(
							(int) getLocationOnScreen().getX() + 25,
							(int) getLocationOnScreen().getY() + 25);
				}
			}
		}
		else if (evt.getSource() == back) {
			// Only hides the frame; the computed fields stay set until the next Compute.
			output.setVisible(false);
		}
		else if (evt.getSource() == save) {

			File file;
			PrintWriter fileOut;

			// The chooser opens in the user's home directory with ".txt" preset as the suggested
			// file name.
			FileSystemView os = FileSystemView.getFileSystemView();
			fc = new JFileChooser(os.getHomeDirectory(), os);
			fc.setSelectedFile(new File(".txt"));
			int returnVal = fc.showSaveDialog(this);
			// Cancelling or closing the dialog writes nothing.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = fc.getSelectedFile();
				try {
					// PrintWriter(File) creates or truncates the file and throws
					// FileNotFoundException, an IOException, if it cannot be opened.
					fileOut = new PrintWriter(file);
					fileOut.print("/***********************************/\n");
					fileOut.print("/*          SEGMENT IDEAL          */\n");
					fileOut.print("/***********************************/\n");
					// The report writes the n, J and d of the last completed Compute, with
					// variables ordered x[n] > ... > x[0].
					fileOut.print("Projective space: P^" + n
							+ " = Proj K[x[0],...,x[" + n + "]], x[" + n
							+ "] > ... > x[0]\n");
					fileOut.print("Borel-fixed ideal: " + J.toString() + "\n");
					fileOut.print("Truncation at degree: " + d + "\n");
					// Weights are written through TermOrder.DegWeights rather than as a raw array,
					// unlike the matrix shown on screen.
					if (hilbSegment)
						fileOut.println("\nhilb-segment w.r.t. "
								+ TermOrder.DegWeights(hilbWeights).toString());
					else
						fileOut.println("\nnot a hilb-segment");
					if (regSegment)
						fileOut.println("\nreg-segment w.r.t. "
								+ TermOrder.DegWeights(regWeights).toString());
					else
						fileOut.println("\nnot a reg-segment");
					if (genSegment)
						fileOut.println("\ngen-segment w.r.t. "
								+ TermOrder.DegWeights(genWeights).toString());
					else
						fileOut.println("\nnot a gen-segment");
					fileOut.print("\n// EOF");
					fileOut.flush();
					fileOut.close();
				}
				catch (IOException e) {
					// The failure is printed only to the console; the user sees no dialog.
					System.out.println("Error! Unable to write the file "
							+ file.toString());
				}
			}
		}
	}
}
