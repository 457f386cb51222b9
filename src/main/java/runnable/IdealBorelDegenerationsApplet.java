/*
 * Builds a Swing/AWT window in which the user enters a projective space P^n, a Borel-fixed
 * monomial ideal and, optionally, a term order, and prints rational Borel degenerations of that
 * ideal. The init method lays out the main panel, a term order dialog, three error frames and an
 * output frame; all of them start hidden except the main panel. A single actionPerformed handler
 * dispatches on the clicked button and shares state through the fields n, w, isTO, weights and TO.
 * A term order must be confirmed with Ok before Compute, which then produces one oriented
 * degeneration instead of the full list. The output text can then be written to a file.
 */
package runnable;

import tellenor.ConnectingPath;
import tellenor.RationalMap;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileSystemView;

import math.Rational;
import math.RationalInt;

import monomials.MonomialIdeal;
import monomials.TermOrder;

import utilities.Convert;

/**
 * Acts as its own listener: every button registers this object, so all events arrive in
 * actionPerformed and are told apart by comparing the event source.
 */
public class IdealBorelDegenerationsApplet extends Applet implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Runs the applet outside a browser by calling init and start by hand and placing the panel
	 * inside a JFrame that exits the program when closed.
	 */
	public static void main(String[] args) {
		Applet theApplet = new IdealBorelDegenerationsApplet();
		theApplet.init();
        theApplet.start();
        JFrame window = new JFrame("Borel deformations graph");
        window.setSize(300,337);
        window.setContentPane(theApplet);
        window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        window.setVisible(true);
    }
		
	JLabel title = new JLabel("IDEAL BOREL DEGENERATIONS",SwingConstants.CENTER);
	Font titleFont = new Font("SansSerif" , Font.BOLD , 20);
		
	Font labelFont = new Font("SansSerif" , Font.PLAIN , 14);
	Font smallFont = new Font("SansSerif" , Font.PLAIN , 12);
	Font noneFont = new Font("SansSerif" , Font.ITALIC , 14);
	Font outputFont = new Font("Monospaced" , Font.PLAIN , 14);
	
	JLabel inputVarLabel = new JLabel("Projective space:",SwingConstants.RIGHT);
	JTextField inputVar = new JTextField();

	JLabel idLabel = new JLabel("Borel-fixed ideal:",SwingConstants.RIGHT);
	JTextArea id = new JTextArea("",1,1);
	JScrollPane scrollId;
	
	JLabel toLabel = new JLabel("Term ordering:",SwingConstants.RIGHT);
	
	/**
	 * Grid of labels that shows the saved term order on the main panel: 1x1 when the order equals
	 * DegLex, DegRevLex or Lex, otherwise (n+1)x(n+1); the old grid must be removed from the panel
	 * before a new one is built.
	 */
	JLabel[][] TO;
	JLabel noneLabel = new JLabel("none",SwingConstants.CENTER);
	/**
	 * Term order built by the Ok button; it is read only while isTO is true.
	 */
	TermOrder w;
	JButton changeTO = new JButton("Change");
	JButton addTO = new JButton("Add");
	JButton clearTO = new JButton("Clear");
	
	JButton okTO = new JButton("Ok");
	JButton backTO = new JButton("Back");

	JButton compute = new JButton("COMPUTE!");
	
	/**
	 * True once a term order has been confirmed; it selects which of Add or Change/Clear is
	 * visible, and it decides whether Compute runs the oriented or the full degeneration.
	 */
	boolean isTO = false;
	/**
	 * Index of the projective space P^n, so the ring has n+1 variables x[0..n]; Add/Change and
	 * Compute read it from inputVar, while Ok derives it from the number of weight fields.
	 */
	int n = 0;
	HilbertPolynomial valvaVan;

	Color bg = new Color(255, 253, 237);
	// Colore sfondo applet

	Color outBg = new Color(73, 174, 186);
	// Colore sfondo finestra di output

	Color helpColor = new Color(17, 114, 164);
	// Colore scritte dei pulsanti Add, Change, Clear

	Color titleColor = new Color(185, 55, 17);
	// Colore scritta title, tasto Compute

	Color errorColor = new Color (15, 60, 190);
	// Colore messaggi di errore

	Font questionMark = new Font("Monospaced" , Font.BOLD , 15);
	Font grassetto = new Font("SansSerif" , Font.BOLD , 12);
	Font computeFont = new Font("SansSerif" , Font.BOLD | Font.ITALIC , 18);

	Label bracketLeft = new Label();
	Label bracketRight = new Label();

	JLabel gradeLabel = new JLabel("Graded:",SwingConstants.RIGHT);
	JLabel revLabel = new JLabel("Reverse:",SwingConstants.RIGHT);
	JLabel weightsLabel = new JLabel("Weights:",SwingConstants.RIGHT);
	CheckboxGroup gradeGroup = new CheckboxGroup ();
	Checkbox[] gradeList = new Checkbox[2];
	CheckboxGroup revGroup = new CheckboxGroup ();
	Checkbox[] revList = new Checkbox[2];

	/**
	 * One field per variable, rebuilt each time Add or Change is pressed so its length always
	 * matches the n entered at that moment.
	 */
	JTextField[] weights;
	
	JFrame choiceTO;
	
	JFrame errorVar;
	JFrame errorId;
	JFrame errorTO;
	
	JLabel testoError1 = new JLabel("Check the projective space!",SwingConstants.CENTER);
	JButton closeErrorVar = new JButton("Close");
	
	JLabel testoError2 = new JLabel("Check the Borel-fixed ideal!",SwingConstants.CENTER);
	JButton closeErrorId = new JButton("Close");
	
	JLabel testoError3 = new JLabel("Check the term ordering!",SwingConstants.CENTER);
	JButton closeErrorTO = new JButton("Close");
	
	JFrame output;
	JFileChooser fc;
	JTextArea outputText = new JTextArea("",1,1);
	JScrollPane scrollPane;
	
	JButton back = new JButton("Back");
	JButton save = new JButton("Save");
		
	/**
	 * Only builds and positions components; nothing is computed here, and the secondary frames are
	 * created hidden so actionPerformed can show them later.
	 */
	public void init() {
		
		// Null layout makes the panel honour the absolute setBounds coordinates used throughout; a
		// layout manager would override them.
		setLayout(null);

		setBackground(bg);
		
		setSize(315,250);
		
		// init title
		title.setFont(new Font("SansSerif" , Font.BOLD , 18));
		title.setForeground(titleColor);
		title.setBounds(0,10,300,24);

		// init parameters boxes
		inputVarLabel.setBounds(0,45,140,20);
		inputVarLabel.setFont (labelFont);
		inputVar.setBounds(150,45,30,20);

		idLabel.setBounds(0,75,140,20);
		idLabel.setFont(labelFont);
		id.setBounds(150,75,140,35);
		scrollId = new JScrollPane(id);
		scrollId.setBounds(150,75,140,35);
				
		toLabel.setBounds(0,120,140,20);
		toLabel.setFont(labelFont);
		// The none label, Change button and Add/Clear buttons share screen positions, and only one
		// of each pair is visible at a time depending on isTO.
		noneLabel.setBounds(150,120,65,20);		
		noneLabel.setFont(noneFont);
		add(noneLabel);
		
		addTO.setFont(smallFont);
		addTO.setForeground(helpColor);
		addTO.setBounds(225,118,65,24);
		
		changeTO.setFont(smallFont);
		changeTO.setForeground(helpColor);
		changeTO.setBounds(150,118,70,24);
		// Change and Clear start hidden because no term order exists yet; Ok reveals them.
		changeTO.setVisible(false);
		
		clearTO.setFont(smallFont);
		clearTO.setForeground(helpColor);
		clearTO.setBounds(225,118,65,24);
		clearTO.setVisible(false);
		
		add(title);

		add(inputVarLabel);
		add (inputVar);

		add(idLabel);
		add(scrollId);

		addTO.addActionListener(this);
		changeTO.addActionListener(this);
		clearTO.addActionListener(this);
		add (addTO);
		add (changeTO);
		add (clearTO);
		add(toLabel);

		// init compute button	
		compute.setBounds(50, 255, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		compute.addActionListener(this);
		
		// init term order menu
		choiceTO = new JFrame("Term Order");
		choiceTO.setSize(250,200);
		choiceTO.setVisible(false);
		choiceTO.setLayout(null);
		choiceTO.setBackground(bg);
		
		okTO.setBounds(140, 130, 70, 25);
		backTO.setBounds(40, 130, 70, 25);
		
		gradeLabel.setBounds(0, 20, 80, 20);
		gradeLabel.setFont(labelFont);
		
		revLabel.setBounds(0, 50, 80, 20);
		revLabel.setFont(labelFont);
		
		weightsLabel.setBounds(0, 80, 80, 20);
		weightsLabel.setFont(labelFont);

		choiceTO.add(gradeLabel);
		choiceTO.add(revLabel);
		choiceTO.add(weightsLabel);
		
		// gradeList[0].getState() = true means graded
		// gradeList[1].getState() = true means not graded
		// revList[0].getState() = true means reverse
		// revList[1].getState() = true means not reverse
		
		gradeList[0] = new Checkbox("yes",gradeGroup,true);
		gradeList[0].setBounds(100, 20, 60, 20);
		
		gradeList[1] = new Checkbox(" no",gradeGroup,false);		
		gradeList[1].setBounds(170, 20, 60, 20);

		revList[0] = new Checkbox("yes",revGroup,false);
		revList[0].setBounds(100, 50, 60, 20);
		
		revList[1] = new Checkbox(" no",revGroup,true);		
		revList[1].setBounds(170, 50, 60, 20);
		
		choiceTO.add(gradeList[0]);
		choiceTO.add(gradeList[1]);
		
		choiceTO.add (revList[0]);
		choiceTO.add(revList[1]);
		
		okTO.setFont(questionMark);
		backTO.setFont(labelFont);
		choiceTO.add(okTO);
		choiceTO.add(backTO);
		
		backTO.addActionListener(this);
		okTO.addActionListener(this);
		
		// These one-pixel-wide AWT labels with a black background are drawn as the vertical
		// brackets around the term order matrix.
		bracketLeft.setBackground(Color.BLACK);
		bracketRight.setBackground(Color.BLACK);

		// init errorVar
		errorVar = new JFrame("Error");
		errorVar.setSize(250,150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
		
		closeErrorVar.setBounds(90,80,70,25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
		
		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0,30,250,20);
		testoError1.setFont(labelFont);

		// init errorId
		errorId = new JFrame("Error");
		errorId.setSize(250,150);
		errorId.setVisible(false);
		errorId.setLayout(null);
		errorId.setBackground(Color.WHITE);
		
		closeErrorId.setBounds(90,80,70,25);
		errorId.add(closeErrorId);
		closeErrorId.addActionListener(this);
		
		testoError2.setForeground(errorColor);
		errorId.add(testoError2);
		testoError2.setBounds(0,30,250,20);
		testoError2.setFont(labelFont);
		
		// init errorTO
		errorTO = new JFrame("Error");
		errorTO.setSize(250,150);
		errorTO.setVisible(false);
		errorTO.setLayout(null);
		errorTO.setBackground(Color.WHITE);
		
		closeErrorTO.setBounds(90,80,70,25);
		errorTO.add(closeErrorTO);
		closeErrorTO.addActionListener(this);
		
		testoError3.setForeground(errorColor);
		errorTO.add(testoError3);
		testoError3.setBounds(0,30,250,20);
		testoError3.setFont(labelFont);

		// output window
		output = new JFrame("Output");
		output.setSize(650,400);
		output.setLocation(0,0);
		output.setVisible(false);
		output.setLayout(null);
		output.setBackground(outBg);
		
		outputText.setFont(outputFont);
		outputText.setBounds(10,10,630,335);
		scrollPane = new JScrollPane(outputText);
		scrollPane.setBounds(10,10,630,335);
		output.add(scrollPane);
			
		back.setBounds(150,345,150,30);
		output.add(back);
		
		save.setBounds(350,345,150,30);
		output.add(save);
		
		back.addActionListener(this);
		save.addActionListener(this);
		
	} // end init
	

	/**
	 * Each branch handles one button; input errors never throw out of here but open the matching
	 * error frame placed 25 pixels from the main panel.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		int i,j;
				
		// add and change term order buttons
		if (evt.getSource() == addTO || evt.getSource() == changeTO) {
			try{
				// Empty or non-numeric text throws NumberFormatException, which is caught below
				// and reported as a bad projective space.
				n = new Integer(inputVar.getText()).intValue();
				if (n > 0) {
					// Old weight fields are removed first, otherwise fields from an earlier,
					// different n would stay in the dialog.
					if (weights != null) {
						for (i = 0; i < weights.length; i ++) choiceTO.remove(weights[i]);
					}
					weights = new JTextField[n+1];
					for (i = 0; i <= n; i ++) {
						weights[i] = new JTextField();
						weights[i].setFont(smallFont);
						// Fields are spaced 26 pixels apart, starting at x = 90: for n = 2 they
						// sit at x = 90, 116 and 142.
						weights[i].setBounds(90 + i * 26,80,25,20);
						choiceTO.add(weights[i]);
					}
					// Set visible the term order choice menu
					choiceTO.setVisible(true);
					// Put it near the main frame
					choiceTO.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
				else {
					// Set visible the error message box
					errorVar.setVisible(true);
					// Put it near the main frame
					errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
			catch (NumberFormatException e1) {
				// Set visible the error message box
				errorVar.setVisible(true);
				// Put it near the main frame
				errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
			}
		}

		// the term order option is saved
		else if (evt.getSource() == okTO) {
			try{
				// Accepts graded orders with either reverse choice and non-graded non-reverse
				// orders; only non-graded with reverse falls to the error branch.
				if (gradeList[0].getState() || revList[1].getState()) {
					// n is taken from the weight fields, not the text box, so the order always has
					// as many weights as the fields built by Add/Change.
					n = weights.length-1;
					Rational[] v = new Rational[n+1];
					// Weights must be integers; an empty or non-integer field throws
					// NumberFormatException and opens the term order error frame with the dialog
					// still open.
					for (i = 0; i <= n; i ++) v[i] = new RationalInt(new Integer(weights[i].getText()).intValue());
					
					// Graded+reverse gives DegRevWeights, graded alone gives DegWeights, and
					// non-graded gives plain Weights.
					if (gradeList[0].getState()) {
						if (revList[0].getState()) w = TermOrder.DegRevWeights(v);
						else w = TermOrder.DegWeights(v);
					}
					else w = TermOrder.Weights(v);
					
					// When an order is already displayed, its labels and brackets are removed
					// before the new display is added.
					if (isTO) {
						for (i = 0; i < TO.length; i ++) {
							for (j = 0; j < TO[i].length; j ++) {
								remove(TO[i][j]);
							}
						}
						remove(bracketLeft);
						remove(bracketRight);
					}
	
					else {
						isTO = true;
						noneLabel.setVisible(false);
					}
	
					addTO.setVisible(false);
					clearTO.setVisible(true);
					changeTO.setVisible(true);
	
					// A standard order is shown by name in one centred label, with no brackets.
					if (w.equals(TermOrder.DegLex(n+1)) || w.equals(TermOrder.DegRevLex(n+1)) || w.equals(TermOrder.Lex(n+1))) {
						TO = new JLabel[1][1];
						TO[0][0] = new JLabel(w.toString(),SwingConstants.CENTER);
						TO[0][0].setBounds(0,155,300,20);
						TO[0][0].setFont (labelFont);
						add(TO[0][0]);
					}
	
					else {
						// set horizontal starting position
						int hStart = 15 * (10 - n - 1);
						// setup matrix of labels
						TO = new JLabel[n+1][n+1];
						for (i = 0; i < TO.length; i ++) {
							for (j = 0; j < TO[i].length; j ++) {
								TO[i][j] = new JLabel();
								
								// fill the displayed term order matrix
								
								if (i == 0) {
									if (gradeList[0].getState()) TO[i][j] = new JLabel("1",SwingConstants.CENTER);
									else TO[i][j] = new JLabel(v[j].toString(),SwingConstants.CENTER);
								}
								else if (i == 1) {
									if (gradeList[0].getState()) TO[i][j] = new JLabel(v[j].toString(),SwingConstants.CENTER);
									else {
										if (j == 1) TO[i][j] = new JLabel("1",SwingConstants.CENTER);
										else TO[i][j] = new JLabel("0",SwingConstants.CENTER);
									}
								}
								else {
									if (gradeList[0].getState()) {
										if (revList[0].getState()) {
											if (j == n - i + 1) TO[i][j] = new JLabel("-1",SwingConstants.CENTER);
											else TO[i][j] = new JLabel("0",SwingConstants.CENTER);
											
										}
										else {
											if (j == i - 1) TO[i][j] = new JLabel("1",SwingConstants.CENTER);
											else TO[i][j] = new JLabel("0",SwingConstants.CENTER);
										}
									}
									else {
										if (j == i) TO[i][j] = new JLabel("1",SwingConstants.CENTER);
										else TO[i][j] = new JLabel("0",SwingConstants.CENTER);
									}
								}
								
								
								
								// Cell (i,j) sits at x = hStart + 30j and y = 155 + 20i, directly
								// below the Term ordering row.
								TO[i][j].setBounds(hStart + 30 * j,155 + 20 * i,30,20);
								TO[i][j].setFont (labelFont);
								add(TO[i][j]);
							}
						}
						
						// draw two brackets with labels TO
	
						bracketLeft.setBounds(hStart - 3, 154, 1, 20 * (n + 1) + 2);
						bracketRight.setBounds(303 - hStart, 154, 1, 20 * (n + 1) + 2);
	
						add(bracketLeft);
						add(bracketRight);

					}
					
					// The dialog closes only after a valid order has been stored and displayed.
					choiceTO.setVisible (false);

				}
				// reverse without grading is not accepted
				else {
					// Set visible
					errorTO.setVisible(true);
					// Put it near the main frame
					errorTO.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
			catch (NumberFormatException e1) {
				// Set visible the error message box
				errorTO.setVisible(true);
				// Put it near the main frame
				errorTO.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
			}
		}

		// back to parameters window for the ambient term order change
		else if (evt.getSource() == backTO) {
			choiceTO.setVisible(false);
		}

		// clear the term order
		else if (evt.getSource() == clearTO) {
			
			// Clear is visible only after a successful Ok, so TO is already built when it is
			// removed here.
			isTO = false;
			addTO.setVisible(true);
			clearTO.setVisible(false);
			changeTO.setVisible(false);
			noneLabel.setVisible(true);
			
			for (i = 0; i < TO.length; i ++) {
				for (j = 0; j < TO[i].length; j ++) {
					remove(TO[i][j]);
				}
			}
			remove(bracketLeft);
			remove(bracketRight);
			
		}
		
		// close error window 1
		else if (evt.getSource() == closeErrorVar) {
			errorVar.setVisible(false);
		}

		// close error window 2
		else if (evt.getSource() == closeErrorId) {
			errorId.setVisible(false);
		}
			
		// close error window 3
		else if (evt.getSource() == closeErrorTO) {
			errorTO.setVisible(false);
		}

		// compute Borel degenerations
		else if (evt.getSource() == compute) {
			try{
				// get the number of variables
				n = new Integer(inputVar.getText()).intValue();
				// An order saved for another projective space has to be set again.
				if (n > 0 && isTO && w.numVariables() != n+1) {
					errorTO.setVisible(true);
					errorTO.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
					return;
				}
				if (n > 0) {
					String idj = id.getText();
					
					// Parses the ideal text over n+1 variables; a parse failure carrying the
					// message "corrupted string" is caught below and reported as a bad ideal.
					MonomialIdeal J = Convert.idealFromString(idj,n+1);
					// Output is produced only when J.isTelleNor() holds; otherwise the ideal error
					// frame is shown and the output frame stays as it was.
					if (J.isTelleNor()) {
						
						// reset output text
						outputText.setText("");

						// Set visible the output			
						output.setVisible(true);
						
						// With a saved order, only the single degeneration for J and w is printed;
						// without one, the Hilbert polynomial, Gotzmann number and every
						// degeneration found are listed.
						if (isTO) {						
							RationalMap phi = ConnectingPath.rationalDeformation(J, w);
						
							outputText.append("/**********************************/\n");
							outputText.append("/*  ORIENTED BOREL DEGENERATION  */\n");
							outputText.append("/**********************************/\n\n");
							
							outputText.append("Projective space: P^" + n + " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");
							outputText.append("Term ordering: " + w.toString() + "\n");
							
							outputText.append("\n" + phi.toString() + "\n");						
						}
						else {
							HilbertPolynomial valvaVan = HilbertPolynomialArray.idealHP(J);
							LinkedList<RationalMap> def = ConnectingPath.rationalDeformations(J);
							
							outputText.append("/************************************/\n");
							outputText.append("/*   BOREL RATIONAL DEGENERATIONS   */\n");
							outputText.append("/************************************/\n\n");
							
							outputText.append("Projective space: P^" + n + " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");
							outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
							outputText.append("Gotzmann number: " + valvaVan.gotzmannNumber() + "\n");
							
							outputText.append("\nStarting point: J = " + J.toString() + "_" + valvaVan.gotzmannNumber() + "\n");
							if (def.size() != 0) {
								for (i = 0; i < def.size(); i ++) {
									// Degenerations are numbered from 1 for display, while def.get
									// uses 0-based positions.
									outputText.append("\n" + (i+1) + " > J" + (def.get(i)).map());
									outputText.append("\n  Degeneration: " + def.get(i).to().toString() + "\n");							
								}	
							}
							else {
								outputText.append("\nNo degenerations\n");
							}							
						}
						// Moves the caret back to the start so the scroll pane shows the top of
						// the appended text.
						outputText.setCaretPosition(0);
					}

					else {
						// Set visible the error message box
						errorId.setVisible(true);
						// Put it near the main frame
						errorId.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
					}
				}
				else {
					// Set visible the error message box
					errorVar.setVisible(true);
					// Put it near the main frame
					errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
			catch (NumberFormatException e1) {
				// Set visible the error message box
				errorVar.setVisible(true);
				// Put it near the main frame
				errorVar.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
			}
			catch (IllegalArgumentException e2) {
				// NumberFormatException extends IllegalArgumentException, so it must be caught
				// first; this handler reacts only to the parse message "corrupted string" and
				// shows no frame for any other message.
				if (e2.getMessage().compareTo("corrupted string") == 0) {
					// Set visible the error message box
					errorId.setVisible(true);
					// Put it near the main frame
					errorId.setLocation((int) this.getLocationOnScreen().getX() + 25, (int) this.getLocationOnScreen().getY() + 25);
				}
			}
		}

		// back button on output window
		else if (evt.getSource() == back) {
			output.setVisible(false);
		}
		
		// save button on output window		
		else if (evt.getSource() == save) {
			
			// Manage the save panel
			FileSystemView os = FileSystemView.getFileSystemView();
			// The chooser opens in the user's home directory as reported by the platform file
			// system view.
			fc = new JFileChooser(os.getHomeDirectory(),os);
			
			// Set a default file name
			fc.setSelectedFile(new File(".txt"));
			// Show the save dialog
			int returnVal = fc.showSaveDialog (this);
			// Get the file path if we choice "APPROVE_OPTION"
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				try {
					// PrintWriter(File) throws FileNotFoundException, a subclass of IOException,
					// when the file cannot be created; the saved text ends with an "// EOF" line
					// after the output.
					PrintWriter fileOut = new PrintWriter (file);
					fileOut.println(outputText.getText());
					fileOut.print("\n// EOF");
					fileOut.flush();
					fileOut.close();		
				} 
				catch (IOException e) {
					// A write failure is only reported on standard output; no error frame is
					// shown.
					System.out.println ("Error! Unable to write the file " + file.toString());
				}
			}

		}
							
	}
}
