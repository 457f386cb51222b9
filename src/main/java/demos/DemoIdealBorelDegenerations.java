/*
 * Reads a projective-space dimension and a Borel-fixed ideal typed into an applet, then lists the
 * ideal's rational degenerations in a separate output window. init builds the whole interface with
 * absolute coordinates: the main panel, a hidden term-order chooser, three hidden error frames and
 * a hidden output frame. It registers this object as the listener for every button.
 * actionPerformed dispatches on the event source through a chain of nested ifs, and the fields
 * isTO and isRev carry the chooser's choice over to the later COMPUTE! press. With no ordering
 * chosen, the computation lists every degeneration together with the Hilbert polynomial; with an
 * ordering, it prints a single oriented one.
 */
package demos;

import tellenor.ConnectingPath;
import tellenor.RationalMap;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import monomials.MonomialIdeal;
import monomials.TermOrder;

import utilities.Convert;

/**
 * Applet computing the Borel degenerations of a Borel-fixed ideal,
 * optionally oriented by a term ordering.
 */
public class DemoIdealBorelDegenerations extends Applet implements ActionListener
{

	/**
	 * Applet is Serializable through Component, so it declares a fixed version id.
	 */
	private static final long serialVersionUID = 1L;

		/*****************************************/
	/* --- AREA:1 Declarations and objects --- */
	/*****************************************/

	/* Title */
	Label title = new Label("IDEAL BOREL DEGENERATIONS", Label.CENTER);
	
	/* Font */
	Font titleFont = new Font("SansSerif",Font.BOLD,20);
	Font labelFont = new Font("SansSerif",Font.PLAIN,14);
	Font smallFont = new Font("SansSerif",Font.PLAIN,12);
	Font noneFont =  new Font("SansSerif",Font.ITALIC,14);
	Font outputFont = new Font("Monospaced",Font.PLAIN,14);

	/* Dimension of the projective space */
	Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
	/**
	 * Its text is parsed as an integer only when COMPUTE! is pressed, not while typing.
	 */
	TextField inputVar = new TextField();

	/* Text region for Ideal */
	Label idLabel = new Label("Borel-fixed ideal:",Label.RIGHT);
	/**
	 * Holds the ideal's text, which is handed unparsed to Convert.idealFromString together with
	 * the variable count dim+1.
	 */
	TextArea id = new TextArea("",1,1,TextArea.SCROLLBARS_HORIZONTAL_ONLY);

	/* Term ordering */
	Label toLabel = new Label("Term ordering:", Label.RIGHT);

	/* Labels of the explicit term ordering, removed on clear */
	Label [][] toLabels;

	/**
	 * These three labels share the same bounds in init, so toggling their visibility decides which
	 * ordering name the main panel shows.
	 */
	Label noneLabel = new Label("none",Label.CENTER);
	Label degLexLabel = new Label("DegLex",Label.CENTER);
	Label revLexLabel = new Label("RevLex",Label.CENTER);
	
	/* Menu for term order on ideals */
	CheckboxGroup toGroup = new CheckboxGroup();
	/**
	 * Index 0 is DegLex, 1 is RevLex and 2 is none; the Ok handler reads only indices 1 and 2 to
	 * derive isTO and isRev.
	 */
	Checkbox[] toList = new Checkbox[3];

	/* Term ordering */
	TermOrder termOrder;
	
	/* Buttons */
	Button changeTO = new Button ("Change");
	Button addTO = new Button ("Add");
	Button clearTO = new Button ("Clear");
	Button okTO = new Button("Ok");
	Button backTO = new Button("Back");
	Button compute = new Button("COMPUTE!");

	/* Object to calculate */
	boolean isTO = false, isRev = false;
	/**
	 * Set from inputVar on each compute; the polynomial ring then has dim+1 variables
	 * x[0]..x[dim].
	 */
	int dim = 0;

	/* Hilbert polynomial */
	HilbertPolynomial valvaVan;

	/* Colors */
	Color bg = new Color(255,253,237);			// Main background
	Color outBg = new Color(73,174,186);			// Output frame background
	Color helpColor = new Color(17,114,164);	// Term order buttons color
	Color titleColor = new Color(185,55,17);	// Title colour, Compute button
	Color errorColor = new Color(15,60,190);	// Error label color in error panel

	/* Fonts */
	Font questionMark = new Font("Monospaced",Font.BOLD,15);
	Font grassetto = new Font("SansSerif",Font.BOLD,12);
	Font computeFont = new Font("SansSerif",Font.BOLD|Font.ITALIC,18);

	/* Bracket labels */
	Label bracketLeft = new Label(), bracketRight = new Label();

	/* Labels for the choice frame (frame "Term Order") */
	Label gradeLabel = new Label("Graded:",Label.RIGHT);
	Label revLabel = new Label("Reverse:",Label.RIGHT);
	Label weightsLabel = new Label("Weights:",Label.RIGHT);

	/* Menu for grading on ideals */
	CheckboxGroup gradeGroup = new CheckboxGroup();
	Checkbox[] gradeList = new Checkbox[2];

	/* Menu for reverse on ideals and monomial */
	CheckboxGroup revGroup = new CheckboxGroup();
	Checkbox[] revList = new Checkbox[2];

	/* Vector of TextField or Scrollbar for weights */
	TextField[] weights;
	Scrollbar[] scroll;
	
	/* Frame to choose term ordering */
	Frame choiceTO;

	/* Frame for errors */
	Frame errorVar, errorId, errorTO;

	/* Label for errors */
	Label testoError1 = new Label("Check the projective space!",Label.CENTER);
	Button closeErrorVar = new Button("Close");
	Label testoError2 = new Label("Check the Borel-fixed ideal!",Label.CENTER);
	Button closeErrorId = new Button("Close");
	Label testoError3 = new Label("Check the term ordering!",Label.CENTER);
	Button closeErrorTO = new Button("Close");

	/* Output */
	Frame output;
	/**
	 * Cleared at the start of each successful compute, so results never pile up across runs.
	 */
	TextArea outputText = new TextArea("",1,1,TextArea.SCROLLBARS_BOTH);

	/**
	 * Hides the output frame but keeps its text until the next compute clears it.
	 */
	Button back = new Button("Back");


	/********************************************/
	/* --- AREA:2 Initialization and Layout --- */
	/********************************************/

	public void init() {

		/* --- Set Layout --- */
	
		setLayout(null);												// Does not set a layout
		
		/* --- Background color --- */
	
		setBackground(bg);

		/* --- Set Size --- */
	
		setSize(300,250);

		/* --- Title --- */

		title.setFont(new Font("SansSerif",Font.BOLD,18));
		title.setForeground(titleColor);
	    title.setBounds(0, 20, 300, 24);

		/* -- Parameters Labels and text fields --- */

		inputVarLabel.setBounds(0, 60, 140, 20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(146, 60, 25, 20);

		/* -- Ideal Label and text area --- */

		idLabel.setBounds(0, 95, 140, 20);
		idLabel.setFont(labelFont);
		id.setBounds(146, 95, 144, 35);

		/* --- Term Order Label --- */

		toLabel.setBounds(0, 145, 140, 20);
		toLabel.setFont(labelFont);

		noneLabel.setBounds(146, 145, 60, 20);
		noneLabel.setFont(noneFont);
		// noneLabel starts visible, matching the default "none" checkbox, while the other two
		// labels are hidden right after being added.
		add(noneLabel);
		
		degLexLabel.setBounds(146, 145, 60, 20);
		degLexLabel.setFont(labelFont);
		add(degLexLabel);
		degLexLabel.setVisible(false);

		revLexLabel.setBounds(146, 145, 60, 20);
		revLexLabel.setFont(labelFont);
		add(revLexLabel);
		revLexLabel.setVisible(false);
		
		/* --- Buttons --- */

		addTO.setFont(labelFont);
		addTO.setForeground(helpColor);
		addTO.setBounds(225, 98, 60, 24);

		changeTO.setFont(smallFont);
		changeTO.setForeground(helpColor);
		changeTO.setBounds(220, 143, 70, 24);

		clearTO.setFont(labelFont);
		clearTO.setForeground(helpColor);
		clearTO.setBounds(230, 103, 60, 24);

		/* --- Add the Labels --- */

		add(title);
		add(inputVarLabel);
		add(inputVar);
		add(idLabel);

		add(id);

		/* --- Add the action listener --- */

		addTO.addActionListener(this);
		changeTO.addActionListener(this);
		clearTO.addActionListener(this);
		// Of the three term-order buttons, only changeTO is placed on the applet in init; all
		// three still get this object as listener.
		add(changeTO);
		add(toLabel);

		/* --- Compute Button --- */

		compute.setBounds(50, 180, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		compute.addActionListener(this);


		/*--- Frame for choosing term order --- */

		choiceTO = new Frame("Term Order");
		choiceTO.setSize(250,200);
		// Every auxiliary frame starts hidden and is only toggled visible by actionPerformed,
		// never rebuilt.
		choiceTO.setVisible(false);
		choiceTO.setLayout(null);
		choiceTO.setBackground(bg);

		okTO.setBounds(140, 150, 70, 25);
		backTO.setBounds(40, 150, 70, 25);
		
		gradeLabel.setBounds(0, 40, 80, 20);
		gradeLabel.setFont(labelFont);
		revLabel.setBounds(0, 70, 80, 20);
		revLabel.setFont(labelFont);
		weightsLabel.setBounds(0, 105, 80, 20);
		weightsLabel.setFont(labelFont);
		
		toList[0] = new Checkbox(" DegLex", toGroup, false);
		toList[0].setBounds(80, 50, 90, 20);
		toList[1] = new Checkbox(" RevLex", toGroup, false);
		toList[1].setBounds(80, 80, 90, 20);
		// "none" is selected by default, so isTO stays false until the user picks DegLex or RevLex
		// and presses Ok.
		toList[2] = new Checkbox(" none", toGroup, true);
		toList[2].setBounds(80, 110, 90, 20);
		
		gradeList[0] = new Checkbox("yes",gradeGroup,true);
		gradeList[0].setBounds(100,40,60,20);
		gradeList[1] = new Checkbox(" no",gradeGroup,false);
		gradeList[1].setBounds(170,40,60,20);

		revList[0] = new Checkbox("yes",revGroup,false);
		revList[0].setBounds(100,70,60,20);
		revList[1] = new Checkbox(" no",revGroup,true);
		revList[1].setBounds(170,70,60,20);

		// The chooser frame receives only the three ordering checkboxes and the Ok/Back buttons,
		// so those are all a user can act on there.
		choiceTO.add(toList[0]);
		choiceTO.add(toList[1]);
		choiceTO.add(toList[2]);

		okTO.setFont(questionMark);
		backTO.setFont(labelFont);

		choiceTO.add(okTO);
		choiceTO.add(backTO);
		
		okTO.addActionListener(this);
		backTO.addActionListener(this);
		
		
		/* --- Explicit Terms Label --- */

		bracketLeft.setBackground(Color.BLACK);
		bracketRight.setBackground(Color.BLACK);


		/* --- Error Frame for the projective space --- */

		errorVar = new Frame("Error");
		errorVar.setSize(250, 150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);

		// The three error frames are laid out identically; each has its own Close button, so each
		// can be dismissed on its own.
		closeErrorVar.setBounds(90,100,70,25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);

		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0,50,250,20);
		testoError1.setFont(labelFont);


		/* --- Error Frame for the ideal --- */

		errorId = new Frame("Error");
		errorId.setSize(250, 150);
		errorId.setVisible(false);
		errorId.setLayout(null);
		errorId.setBackground(Color.WHITE);

		closeErrorId.setBounds(90,100,70,25);
		errorId.add(closeErrorId);
		closeErrorId.addActionListener(this);

		testoError2.setForeground(errorColor);
		errorId.add(testoError2);
		testoError2.setBounds(0,50,250,20);
		testoError2.setFont(labelFont);


		/* --- Error Frame for the term order --- */

		errorTO = new Frame("Error");
		errorTO.setSize(250, 150);
		errorTO.setVisible(false);
		errorTO.setLayout(null);
		errorTO.setBackground(Color.WHITE);

		closeErrorTO.setBounds(90,100,70,25);
		errorTO.add(closeErrorTO);
		closeErrorTO.addActionListener(this);

		testoError3.setForeground(errorColor);
		errorTO.add(testoError3);
		testoError3.setBounds(0,50,250,20);
		testoError3.setFont(labelFont);


		/* --- Output section --- */

		output = new Frame("Output");
		output.setSize(650, 330);
		output.setVisible(false);
		output.setLayout(null);

		output.setBackground(outBg);

		outputText.setFont(outputFont);
		// The text area fills the frame except for a 30-pixel top strip and the bottom strip that
		// holds the Back button.
		outputText.setBounds(10, 30, 630, 265);
		output.add(outputText);

		back.setBounds(250, 295, 150, 30);
		output.add(back);
        back.addActionListener(this);

	} // End init


	/*	--- Event Handling ---*/

	public void actionPerformed(ActionEvent evt) {
	
		/* --- Buttons in the main frame --- */

		if (evt.getSource() == addTO || evt.getSource() == changeTO) {
			// Places the chooser 25 pixels right of and below the applet's on-screen corner;
			// getLocationOnScreen needs the applet to be showing.
			choiceTO.setLocation((int)(getLocationOnScreen().getX())+25,(int)(getLocationOnScreen().getY())+25);
			choiceTO.setVisible(true);
		} else  {

			if (evt.getSource() == okTO) {
				// Derives both flags from the radio group. For example, with RevLex checked, isTO
				// is true and isRev is true, so only revLexLabel stays visible; with none checked,
				// isTO is false and only noneLabel shows.
				isTO = !toList[2].getState();
				noneLabel.setVisible(!isTO);
				isRev = toList[1].getState();
				degLexLabel.setVisible(isTO&&!isRev);
				revLexLabel.setVisible(isTO&&isRev);
					choiceTO.setVisible(false);
			} else {

				if (evt.getSource() == backTO) {
					choiceTO.setVisible(false);
				} else {


					// Resets isTO and restores the Add button, then removes every label in
					// toLabels plus both bracket labels from the applet.
					if (evt.getSource() == clearTO) {
						isTO = false;
						addTO.setVisible(true);
						clearTO.setVisible(false);
						changeTO.setVisible(false);
						add(noneLabel);

						for (int i=0; i<toLabels.length; i++) {
							for (int j=0; j<toLabels[i].length; j++) {
								remove(toLabels[i][j]);
							}
						}

						remove(bracketLeft);
						remove(bracketRight);
					} else {

						// Close the error frame
						if (evt.getSource() == closeErrorVar) {
							errorVar.setVisible(false);
						} else {
							if (evt.getSource() == closeErrorId) {
								errorId.setVisible(false);
							} else {

								if (evt.getSource() == closeErrorTO) {
									errorTO.setVisible(false);
								} else {

									if (evt.getSource() == compute) {

									    /* --- Compute? --- */

										try {
											// An empty or non-numeric field throws
											// NumberFormatException here, which the first catch
											// turns into the projective-space error frame.
											dim = new Integer(inputVar.getText());
											// Zero and negative values skip the computation and
											// open the same projective-space error frame as
											// unparsable input. For example, "3" passes and gives
											// a ring with 4 variables.
											if (dim>0) {
												
												String idj = id.getText();

												/* Everything is ok?!? Yes. Let's compute. */
												MonomialIdeal J = Convert.idealFromString(idj,dim+1);

												// The output frame is only shown and filled when
												// J.isTelleNor() holds; otherwise the ideal error
												// frame opens and no output is produced.
												if (J.isTelleNor()) {

													outputText.setText("");
													output.setVisible(true);
													// Shifts the larger output frame 15 pixels left and
													// 32 up from the applet's corner, unlike the +25
													// offset used for the dialogs.
													output.setLocation((int)(getLocationOnScreen().getX())-15,(int)(getLocationOnScreen().getY())-32);
	
													if (isTO) {

														if(isRev){
															// The ordering is built on dim+1 variables so that
															// it matches the ring J was parsed into.
															termOrder = TermOrder.DegRevLex(dim+1);
														} else {
															termOrder = TermOrder.DegLex(dim+1);
														}
														
														// With an ordering, one RationalMap is computed from
														// J and termOrder and printed whole through its
														// toString.
														RationalMap phi = ConnectingPath.rationalDeformation(J, termOrder);
														outputText.append("/*********************************/\n");
														outputText.append("/*  ORIENTED BOREL DEGENERATION  */\n");
														outputText.append("/*********************************/\n\n");
														outputText.append("Projective space: P^"+dim+" = Proj K[x[0],...,x["+dim+"]], x["+dim+"] > ... > x[0]\n");
														outputText.append("Term ordering: "+termOrder.toString()+"\n");
														outputText.append("\n"+phi.toString()+"\n");
													} else {

														// This local valvaVan hides the field of the same
														// name, so the field is not set here.
														HilbertPolynomial valvaVan = HilbertPolynomialArray.idealHP(J);
														// Without an ordering, the whole list of rational
														// maps is computed, and the Hilbert polynomial and
														// its Gotzmann number are printed as a header.
														LinkedList<RationalMap> def = ConnectingPath.rationalDeformations(J);

														outputText.append("/************************************/\n");
														outputText.append("/*   BOREL RATIONAL DEGENERATIONS   */\n");
														outputText.append("/************************************/\n\n");
														outputText.append("Projective space: P^"+dim+" = Proj K[x[0],...,x["+dim+"]], x["+dim+"] > ... > x[0]\n");
														outputText.append("Hilbert polynomial: "+ valvaVan.toString()+"\n");
														outputText.append("Gotzmann number: "+valvaVan.gotzmannNumber()+"\n");
														// The starting ideal is printed with its Gotzmann
														// number appended after an underscore. For example,
														// a Gotzmann number of 4 gives "J = ..._4".
														outputText.append("\nStarting point: J = "+J.toString()+"_"+valvaVan.gotzmannNumber()+"\n");

														
														if (def.size()!=0) {
															// Entries are numbered from 1. Each shows the map()
															// text after "J" and then the to() value as the
															// degeneration.
															for (int i=0; i<def.size(); i++) {
																outputText.append("\n"+(i+1)+" > J"+def.get(i).map());
																outputText.append("\n  Degeneration: " +def.get(i).to().toString()+"\n");
															}
														} else {
															// An empty list still produces output, so the user
															// can tell "nothing found" apart from an error.
															outputText.append("\nNo degenerations\n");
														}
														
													}

													// Moves the caret back to the start so the view
													// opens at the banner rather than at the last
													// appended line.
													outputText.setCaretPosition(0);
												} else {
													errorId.setVisible(true);
													errorId.setLocation((int)(getLocationOnScreen().getX())+25,(int)(getLocationOnScreen().getY())+25);
												}

											} else {
												errorVar.setVisible(true);
												errorVar.setLocation((int)(getLocationOnScreen().getX())+25,(int)(getLocationOnScreen().getY())+25);	
											}
											
										} catch(NumberFormatException e) {
											errorVar.setVisible(true);
											errorVar.setLocation((int)(getLocationOnScreen().getX())+25,(int)(getLocationOnScreen().getY())+25);
										} catch (IllegalArgumentException e) {
											// Only an exception whose message is exactly
											// "corrupted string" opens the ideal error frame; any
											// other IllegalArgumentException leaves the interface
											// unchanged.
											if (e.getMessage().compareTo("corrupted string") == 0) {
												errorId.setVisible(true);
												errorId.setLocation((int)(getLocationOnScreen().getX())+25,(int)(getLocationOnScreen().getY())+25);
											}
										}
								    } else {

										// This is the last branch of the chain; any source not
										// matched above falls through without effect.
										if (evt.getSource() == back) {
											output.setVisible(false);
											}
								    }
								}
							}
						}
				   }
				}
			}
		}
	}
}
