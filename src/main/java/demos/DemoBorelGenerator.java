/*
 * Builds an AWT applet that reads the dimension of a projective space and the rational
 * coefficients of a Hilbert polynomial, then lists the ideals returned by
 * BorelGenerator.BorelIdeals. init places the main controls at fixed coordinates and builds hidden
 * help, error and output frames. actionPerformed compares the event source with each button to
 * show or hide those frames. On COMPUTE it parses both fields, scales the coefficients to integers
 * over a common denominator, times the call and writes the result into a text area. Each kind of
 * parse or validation failure is sent to its own error frame by exception type.
 */
package demos;

import tellenor.BorelGenerator;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import utilities.Convert;

/**
 * This class implements an applet for testing the execution of the static
 * method {@link BorelGenerator#BorelIdeals BorelIdeals(int, HilbertPolynomial)}.
 */
public class DemoBorelGenerator
extends Applet
implements ActionListener {

	////GRAPHICS////
	Label title = new Label("BOREL GENERATOR", Label.CENTER);
	Font titleFont = new Font("SansSerif", Font.BOLD, 20);
	Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
	Font outputFont = new Font("Monospaced", Font.PLAIN, 14);
	Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
	TextField inputVar = new TextField();
	Button aiutoVar = new Button("?");
	Label hpLabel = new Label("Hilbert polynomial:", Label.RIGHT);
	TextField hp = new TextField();
	Button aiutoHp = new Button("?");
	Button compute = new Button("COMPUTE!"); 
	/**
	 * Dimension from the last COMPUTE click; it stays 0 until a value parses, and is overwritten
	 * on each attempt.
	 */
	int n = 0;
	HilbertPolynomial valvaVan;
	Color bg = new Color(255, 253, 237);
	Color outBg = new Color(73, 174, 186);
	Color helpColor = new Color(17, 114, 164);
	Color titleColor = new Color(185, 55, 17);
	Color errorColor = new Color(15, 60, 190);
	Font questionMark = new Font("Monospaced", Font.BOLD, 15);
	Font grassetto = new Font("SansSerif", Font.BOLD, 12);
	Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	Label testoVar = new Label("Insert the dimension of", Label.CENTER);
	Label testoVar1 = new Label("the projetive space, that", Label.CENTER);
	Label testoVar2 = new Label(" is an integer > 0.", Label.CENTER);
	Button closeHelpVar = new Button("Close");
	Label testoHp1 = new Label("Insert the sequence of the rational coefficients of", Label.CENTER);
	Label testoHp2 = new Label("the term in the polynomial in degree encreasing order,", Label.CENTER);
	Label testoHp3 = new Label("separated by commas and enclosed in square brackets.", Label.CENTER);
	Label testoHp4 = new Label("Example: (3/2)*t^2 + (5/2)*t - 1  -->  [-1,(5/2),(3/2)]", Label.CENTER);
	Button closeHelpHp = new Button("Close");
	/**
	 * Created in init and left hidden; actionPerformed only toggles visibility and position, so
	 * init must have run before any button event arrives.
	 */
	Frame helpVar, helpHp, errorVar, errorHp, errorHpNotAdm, errorFile;
	Label testoError1 = new Label("Check the projective space!", Label.CENTER);
	Label testoErrorHelp1 = new Label("Click on the  ?  button to get help.", Label.CENTER);
	Button closeErrorVar = new Button("Close");
	Label testoError2 = new Label("Check the Hilbert polynomial!", Label.CENTER);
	Label testoErrorHelp2 = new Label("Click on the  ?  button to get help.", Label.CENTER);
	Button closeErrorHp = new Button("Close");
	Label testoError3 = new Label("Not admissible Hilbert polynomial!", Label.CENTER);
	Button closeErrorHpNotAdm = new Button("Close");
	Frame output;
	FileDialog fd;
	/**
	 * The 1 by 1 rows and columns have no effect on size, because the null layout of the output
	 * frame lets setBounds fix the size.
	 */
	TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_BOTH);
	Label saveLabel1 = new Label("To save the result, copy the content of the text area above", Label.CENTER);
	Label saveLabel2 = new Label("and paste it on a local file in your computer.", Label.CENTER);
	Button back = new Button("Back");


	/**
	 * Inizializes the applet.
	 */
	public void init() {
		// With a null layout nothing is placed automatically, so every component added here needs
		// its own setBounds call to get a size and position.
		this.setLayout(null);
		this.setBackground(bg);

		//TITLE
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0, 20, 300, 24);

		//INPUT OF THE PROJECTIVE SPACE
		inputVarLabel.setBounds(10, 61, 146, 20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(166, 61, 25, 20);
		aiutoVar.setFont(questionMark);
		aiutoVar.setForeground(helpColor);
		aiutoVar.setBounds(217, 61, 24, 24);

		//INPUT OF THE HILBERT POLYNOMIAL
		hpLabel.setBounds(10, 94, 146, 20);
		hpLabel.setFont(labelFont);
		hp.setBounds(166, 94, 100, 20);
		aiutoHp.setFont(questionMark);
		aiutoHp.setForeground(helpColor);
		aiutoHp.setBounds(247, 61, 24, 24);

		this.add(title);
		this.add(inputVarLabel);
		this.add(inputVar);
		this.add(hpLabel);
		this.add(hp);
		this.add(aiutoVar);
		this.add(aiutoHp);
		// The applet is the single listener for every button, so actionPerformed must tell buttons
		// apart by object identity of the event source.
		aiutoVar.addActionListener(this);
		aiutoHp.addActionListener(this);

		//COMPUTE
		compute.setBounds(50, 129, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		this.add(compute);
		compute.addActionListener(this);

		//HELP FINESTRA PER IL NUMERO DI VARIABILI
		helpVar = new Frame("Help");
		helpVar.setSize(250, 170);
		helpVar.setVisible(false);
		helpVar.setLayout(null);
		helpVar.setBackground(Color.WHITE);
		testoVar.setForeground(titleColor);
		helpVar.add(testoVar);
		testoVar.setBounds(0, 40, 250, 20);
		testoVar.setFont(labelFont);
		testoVar1.setForeground(titleColor);
		helpVar.add(testoVar1);
		testoVar1.setBounds(0, 60, 250, 20);
		testoVar1.setFont(labelFont);
		testoVar2.setForeground(titleColor);
		helpVar.add(testoVar2);
		testoVar2.setBounds(0, 80, 250, 20);
		testoVar2.setFont(labelFont);
		closeHelpVar.setBounds(90, 120, 70, 25);
		helpVar.add(closeHelpVar);
		closeHelpVar.addActionListener(this);

		//HELP FINESTRA PER IL POLINOMIO DI HILBERT
		helpHp = new Frame("Help");
		helpHp.setSize(400, 200);
		helpHp.setVisible(false);
		helpHp.setLayout(null);
		helpHp.setBackground(Color.WHITE);
		testoHp1.setForeground(titleColor);
		helpHp.add(testoHp1);
		testoHp1.setBounds(0, 40, 400, 20);
		testoHp1.setFont(labelFont);
		testoHp2.setForeground(titleColor);
		helpHp.add(testoHp2);
		testoHp2.setBounds(0, 60, 400, 20);
		testoHp2.setFont(labelFont);
		testoHp3.setForeground(titleColor);
		helpHp.add(testoHp3);
		testoHp3.setBounds(0, 80, 400, 20);
		testoHp3.setFont(labelFont);
		testoHp4.setForeground(titleColor);
		helpHp.add(testoHp4);
		testoHp4.setBounds(0, 110, 400, 20);
		testoHp4.setFont(labelFont);
		closeHelpHp.setBounds(165, 150, 70, 25);
		helpHp.add(closeHelpHp);
		closeHelpHp.addActionListener(this);

		//ERRORE PER IL NUMERO DI VARIABILI
		errorVar = new Frame("Error");
		errorVar.setSize(250, 150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
		closeErrorVar.setBounds(90, 100, 70, 25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0, 50, 250, 20);
		testoError1.setFont(labelFont);

		//ERRORE PER IL POLINOMIO DI HILBERT
		errorHp = new Frame("Error");
		errorHp.setSize(250, 150);
		errorHp.setVisible(false);
		errorHp.setLayout(null);
		errorHp.setBackground(Color.WHITE);
		closeErrorHp.setBounds(90, 100, 70, 25);
		errorHp.add(closeErrorHp);
		closeErrorHp.addActionListener(this);
		testoError2.setForeground(errorColor);
		errorHp.add(testoError2);
		testoError2.setBounds(0, 50, 250, 20);
		testoError2.setFont(labelFont);

		//ERRORE PER IL POLINOMIO DI HILBERT NON AMMISSIBILE
		errorHpNotAdm = new Frame("Error");
		errorHpNotAdm.setSize(250, 150);
		errorHpNotAdm.setVisible(false);
		errorHpNotAdm.setLayout(null);
		errorHpNotAdm.setBackground(Color.WHITE);
		closeErrorHpNotAdm.setBounds(90, 100, 70, 25);
		errorHpNotAdm.add(closeErrorHpNotAdm);
		closeErrorHpNotAdm.addActionListener(this);
		testoError3.setForeground(errorColor);
		errorHpNotAdm.add(testoError3);
		testoError3.setBounds(0, 50, 250, 20);
		testoError3.setFont(labelFont);

		//OUTPUT
		output = new Frame("Output");
		output.setSize(650, 300);
		output.setVisible(false);
		output.setLayout(null);
		output.setBackground(outBg);
		outputText.setFont(outputFont);
		outputText.setBounds(10, 30, 630, 235);
		output.add(outputText);
		back.setBounds(250, 265, 150, 30);
		output.add(back);
		back.addActionListener(this);
	}

	/**
	 * Manages the events raised by the applet's GUI.
	 * 
	 * @param evt the event to be managed
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == aiutoVar) {
			helpVar.setVisible(true);
			// Offsets are relative to the applet's position on screen, which getLocationOnScreen
			// can only report while the applet is showing.
			helpVar.setLocation((int) this.getLocationOnScreen().getX() + 165, (int) this.getLocationOnScreen().getY() + 35);
		}
		else if (evt.getSource() == closeHelpVar) {
			helpVar.setVisible(false);
		}
		else if (evt.getSource() == aiutoHp) {
			helpHp.setVisible(true);
			helpHp.setLocation((int) this.getLocationOnScreen().getX() + 100, (int) this.getLocationOnScreen().getY() + 30);
		}
		else if (evt.getSource() == closeHelpHp) {
			helpHp.setVisible(false);
		}
		else if (evt.getSource() == closeErrorVar) {
			errorVar.setVisible(false);
		}
		else if (evt.getSource() == closeErrorHp) {
			errorHp.setVisible(false);
		}
		else if (evt.getSource() == closeErrorHpNotAdm) {
			errorHpNotAdm.setVisible(false);
		}
		else if (evt.getSource() == compute) {
			try {
				// Non-numeric or empty text makes the Integer constructor throw
				// NumberFormatException, which the first catch reports through errorVar.
				n = new Integer(inputVar.getText());
				if (n > 0) {
					String hpString = hp.getText();
					int deg = 0;
					// The comma count is one less than the number of coefficients:
					// "[-1,(5/2),(3/2)]" has two commas, so the array gets three slots.
					for (int i = 0; i < hpString.length(); i++)
						if (hpString.charAt(i) == ',')
							deg++;
					// An empty field makes charAt(0) throw StringIndexOutOfBoundsException, a
					// subclass of IndexOutOfBoundsException, so it reaches the errorHp catch
					// instead of this branch.
					if (hpString.charAt(0) != '[' || hpString.charAt(hpString.length() - 1) != ']') {
						errorHp.setVisible(true);
						errorHp.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
					}
					else {
						Rational[] c = new RationalInt[deg + 1];
						int i, j = 1, k = 0;
						boolean end = false;
						// j marks the start of the current token, with 1 skipping the opening
						// bracket. i scans from j+1 to the next comma or closing bracket, and
						// substring(j, i) becomes coefficient k. j then moves past the delimiter.
						// For "[-1,(5/2),(3/2)]" the tokens are "-1", "(5/2)" and "(3/2)", and the
						// loop stops at the bracket. Running off the end of the string or the
						// array raises IndexOutOfBoundsException.
						while (!end) {
							i = j + 1;
							while (hpString.charAt(i) != ',' && hpString.charAt(i) != ']')
								i++;
							c[k] = Convert.rationalFromString(hpString.substring(j, i));
							k++;
							if (hpString.charAt(i) == ']')
								end = true;
							j = i + 1;
						}	
						// The least common multiple of all denominators becomes the common
						// denominator; for the example the denominators 1, 2, 2 give 2.
						int lcm = 1;
						for (i = 0; i < c.length; i++)
							lcm = MathMethods.lcm(lcm, c[i].den());
						int[] a = new int[c.length];
						// Multiplying before dividing keeps each term exact, since every
						// denominator divides lcm: -1 becomes -2, 5/2 becomes 5 and 3/2 becomes 3,
						// so a is [-2, 5, 3].
						for (i = 0; i < c.length; i++)
							a[i] = lcm * c[i].num() / c[i].den();
						// The polynomial is handed over as integer numerators plus the shared
						// denominator computed above.
						valvaVan = new HilbertPolynomialArray(a, lcm);
						// The previous result is cleared before the frame appears, so output never
						// mixes two runs.
						outputText.setText("");
						output.setVisible(true);
						output.setLocation((int) this.getLocationOnScreen().getX() - 15, (int) this.getLocationOnScreen().getY() - 32);
						// Only the BorelIdeals call lies between the two nanoTime readings, so
						// parsing and display are not counted.
						double start = System.nanoTime();
						// P^n has n+1 variables x[0] to x[n], so n+1 is passed, matching the
						// header written below.
						LinkedList<String> ideals = BorelGenerator.BorelIdeals(n + 1, valvaVan);
						double stop = System.nanoTime();

						// calculating the elapsed time in seconds
						double nano = 1000000000;
						// nanoTime counts nanoseconds, so dividing by 1e9 gives seconds.
						double sec = (stop - start) / nano;

						outputText.append("/***********************************/\n");
						outputText.append("/*         BOREL GENERATOR         */\n");
						outputText.append("/***********************************/\n");
						outputText.append("Projective space: P^" + n + " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");
						outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
						outputText.append("Elapsed time: " + sec + " seconds" + "\n");
						// Ideals are numbered from J_1 in list order, each on its own line after a
						// blank line.
						for (i = 0; i < ideals.size(); i++)
							outputText.append("\n>> J_" + (i + 1) + " = " + ideals.get(i));
						// Moving the caret to 0 scrolls the text area back to the header after the
						// appends.
						outputText.setCaretPosition(0);
					}
				}
				else {
					errorVar.setVisible(true);
					errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
			catch(NumberFormatException e1) {
				errorVar.setVisible(true);
				errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
			}
			catch(IndexOutOfBoundsException e2) {
				errorHp.setVisible(true);
				errorHp.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
			}
			catch(IllegalArgumentException e3) {
				// Only this exact message opens the not-admissible frame; any other
				// IllegalArgumentException is reported as a malformed polynomial.
				if (e3.getMessage().compareTo("not admissible Hilbert polynomial") == 0) {
					errorHpNotAdm.setVisible(true);
					errorHpNotAdm.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
				else {
					errorHp.setVisible(true);
					errorHp.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
		}
		else if (evt.getSource() == back) {
			// Back only hides the frame; the text stays until the next successful COMPUTE clears
			// it.
			output.setVisible(false);
		}
	}

}
