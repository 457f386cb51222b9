/*
 * An AWT applet that reads a projective-space dimension n, a Borel-fixed monomial ideal and a term
 * ordering, then prints the RationalMap built by ConnectingPath.rationalDeformation in an output
 * frame. init lays out the main panel with absolute pixel bounds and builds eight auxiliary frames
 * (help, error, order choice and output), all hidden at first. actionPerformed dispatches on the
 * clicked button. "Change" parses n and rebuilds the weight fields of the choice frame. "Ok" turns
 * the checkboxes and weights into the shared order w and redraws it on the main panel. "COMPUTE!"
 * re-parses n, checks that w fits n+1 variables, parses the ideal and shows the result. The fields
 * n, w, weights, TO and firstTO are the state these branches share, so "Ok" only works after a
 * valid "Change" has created the weight fields.
 */
package demos;

import tellenor.ConnectingPath;
import tellenor.RationalMap;

import valvavan.HilbertPolynomial;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import math.Rational;

import monomials.MonomialIdeal;
import monomials.TermOrder;

import utilities.Convert;

/**
* Shows a graphical example of oriented Borel rational degeneration of a Borel-fixed ideal
* (typed by the user) with respect to a chosen term ordering
*
*/
public class DemoOrientedDegeneration extends Applet implements ActionListener{

	/**
	 * Applet is Serializable, so a fixed serialVersionUID is declared.
	 */
	private static final long serialVersionUID = 1L;
	
	Label title = new Label("ORIENTED BOREL RATIONAL DEGENERATION", Label.CENTER);
	
	Font titleFont = new Font("SansSerif", Font.BOLD, 20);
	Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
	Font outputFont = new Font("Monospaced", Font.PLAIN, 14);
	
	// projective space
	Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
	TextField inputVar = new TextField();
	Button aiutoVar = new Button("?");
	
	// Borel-fixed ideal
	Label idLabel = new Label("Borel-fixed ideal:", Label.RIGHT);
	TextField id = new TextField();
	Button aiutoId = new Button("?");
	
	// term order
	Label toLabel = new Label("Term ordering:", Label.RIGHT);
	/**
	 * Labels that display the current order on the main panel: either a 1x1 array holding the
	 * order's name, or an (n+1)x(n+1) grid of matrix entries. Every label in it is removed before
	 * the array is replaced.
	 */
	Label[][] TO;
	/**
	 * Order used by COMPUTE. It is set by a successful "Ok", or rebuilt as DegLex for the current
	 * n at compute time while firstTO is still true.
	 */
	TermOrder w;
	/**
	 * Becomes false after the first accepted "Ok" and is never reset, so from then on compute uses
	 * w as confirmed.
	 */
	boolean firstTO = true; // for the first computation the default term order is DegLex
	Button changeTO = new Button("Change");
	Button okTO = new Button("Ok");
	Button aiutoTO = new Button("Help"); // label of the help button in the frame 'choiceTO'
	
	Button compute = new Button("COMPUTE!");
	
	Color outBg = new Color(217, 229, 237); // light blue
	Color titleColor = new Color(255, 144, 0); // orange
	Font grassetto = new Font("SansSerif", Font.BOLD, 12);
	Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	
	Button back = new Button("Back");

	/**
	 * Dimension of the projective space; the polynomial ring has n+1 variables x[0..n]. It is
	 * overwritten by "Change", by "Ok" (from the number of weight fields) and by "COMPUTE!".
	 */
	int n = 0;
	HilbertPolynomial valvaVan;
	Color bg = new Color(193, 103, 212); // purple
	Color helpColor = new Color(12, 0, 166); // zaffirino
	Color errorColor = new Color(15, 60, 190); // light blue for errors
	Font questionMark = new Font("Monospaced", Font.BOLD, 15);
	
	// help frame for projective space
	Label testoVar = new Label("Insert the dimension of", Label.CENTER);
	Label testoVar1 = new Label("the projetive space, that", Label.CENTER);
	Label testoVar2 = new Label(" is an integer > 0.", Label.CENTER);
	Button closeHelpVar = new Button("Close");
	
	// help frame for Borel-fixed ideal
	Label testoId1 = new Label("Insert the monomials that generate the Borel-fixed", Label.CENTER);
	Label testoId2 = new Label("ideal, enclosing them between round brackets.", Label.CENTER);
	Label testoId3 = new Label("For the syntax, see the following example.", Label.CENTER);
	Label testoId4 = new Label("Example:  (x[3]^2,x[3]x[2]^3,x[2]^5,x[2]^3x[1])", Label.CENTER);
	Button closeHelpId = new Button("Close");
	
	// help frame for term ordering
	Label testoTO1 = new Label("EXAMPLES  (n = 3)", Label.CENTER);
	Label testoTO2 = new Label("Graded: yes. Reverse: no. Weights: [1,0,0,0] --> DegLex", Label.LEFT);
	Label testoTO3 = new Label("Graded: yes. Reverse: yes. Weights: [0,0,0,-1] --> DegRevLex", Label.LEFT);
	Label testoTO4 = new Label("Graded: no. Reverse: no. Weights: [1,0,0,0] --> Lex", Label.LEFT);
	Label testoTO5 = new Label("Graded: no. Reverse: yes. --> Error!", Label.LEFT);
	Label testoTO6 = new Label("Graded: yes. Reverse: no. Weights: [27,23,12,1] --> ", Label.LEFT);
	
	/**
	 * bracketLeft/bracketRight are 1-pixel black lines that frame the order matrix on the main
	 * panel; bracketLeft2/bracketRight2 are orange and frame the example matrix in the help frame.
	 */
	Label bracketLeft = new Label();
	Label bracketRight = new Label();
	Label bracketLeft2 = new Label();
	Label bracketRight2 = new Label();
	/**
	 * Example matrix shown in helpTO beside testoTO6. It is filled below with the same row pattern
	 * that "Ok" draws for a graded, non-reverse order.
	 */
	Label[][] labelTO2 = new Label[4][4];
	Button closeHelpTO = new Button("Close");
	
	// choose term order frame
	Label gradeLabel = new Label("Graded:", Label.RIGHT);
	Label revLabel = new Label("Reverse:", Label.RIGHT);
	Label weightsLabel = new Label("Weights:", Label.RIGHT);
	CheckboxGroup gradeGroup = new CheckboxGroup();
	Checkbox[] gradeList = new Checkbox[2];
	CheckboxGroup revGroup = new CheckboxGroup();
	Checkbox[] revList = new Checkbox[2];
	/**
	 * One text field per variable, so n+1 fields, placed in choiceTO. The array is recreated on
	 * each valid "Change", and its length minus one gives n in "Ok".
	 */
	TextField[] weights;
	
	Frame helpVar, helpId, choiceTO, helpTO, errorVar, errorId, errorTO;
	
	// error frame for projective space
	Label testoError1 = new Label("Check the projective space!", Label.CENTER);
	Label testoErrorHelp1 = new Label("Click on the  ?  button to get help.", Label.CENTER);
	Button closeErrorVar = new Button("Close");
	
	// error frame for Borel-fixed ideal
	Label testoError2 = new Label("Check the Borel-fixed ideal!", Label.CENTER);
	Label testoErrorHelp2 = new Label("Click on the  ?  button to get help.", Label.CENTER);
	Button closeErrorId = new Button("Close");
	
	// error frame for term ordering
	Label testoError3 = new Label("Check the term ordering!", Label.CENTER);
	Label testoErrorHelp3 = new Label("Click on the  ?  button to get help.", Label.CENTER);
	Button closeErrorTO = new Button("Close");
	
	Frame output;
	/**
	 * Only a horizontal scrollbar is requested because the printed map can produce long lines.
	 */
	TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_HORIZONTAL_ONLY);

	
	/**
	 * Builds all components once. Sizes that depend on n (the choice frame, the weight fields and
	 * the order matrix) are set later, in actionPerformed.
	 */
	public void init(){

		// With a null layout each setBounds call places a component in absolute pixels, so every
		// later repositioning must be done by hand.
		this.setLayout(null);
		this.setBackground(bg);
		this.setSize(600,300);
		
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0, 30, 600, 30);

		inputVarLabel.setBounds(0, 90, 190, 20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(210, 90, 25, 20);
		aiutoVar.setFont(questionMark);
		aiutoVar.setForeground(helpColor);
		aiutoVar.setBounds(250, 88, 24, 24);

		idLabel.setBounds(0, 120, 190, 20);
		idLabel.setFont(labelFont);
		id.setBounds(210, 120, 300, 20);
		aiutoId.setFont(questionMark);
		aiutoId.setForeground(helpColor);
		aiutoId.setBounds(525, 118, 24, 24);

		toLabel.setBounds(0, 150, 190, 20);
		toLabel.setFont(labelFont);
		// Only the name DegLex is shown here; no TermOrder exists yet because n is unknown until
		// compute or Change.
		TO = new Label[1][1];
		TO[0][0] = new Label("DegLex");
		TO[0][0].setBounds(210, 150, 100, 20);
		TO[0][0].setFont(labelFont);
		this.add(TO[0][0]);
		changeTO.setFont(labelFont);
		changeTO.setForeground(helpColor);
		changeTO.setBounds(300, 148, 100, 24);
				
		this.add(title);
		this.add(inputVarLabel);
		this.add(inputVar);
		this.add(aiutoVar);
		this.add(idLabel);
		this.add(id);
		this.add(aiutoId);
		this.add(changeTO);
		this.add(toLabel);
		this.add(TO[0][0]);
		
		aiutoVar.addActionListener(this);
		aiutoId.addActionListener(this);
		changeTO.addActionListener(this);
		
		compute.setBounds(150, 210, 300, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.WHITE);
		compute.setFont(computeFont);
					
		this.add(compute);
		compute.addActionListener(this);
		
		// The size, location and weight fields of choiceTO are set in the "Change" branch, since
		// they depend on n.
		choiceTO = new Frame("Term Order");
		choiceTO.setVisible(false);
		choiceTO.setLayout(null);
		choiceTO.setBackground(bg);
		
		gradeLabel.setBounds(0, 50, 100, 20);
		gradeLabel.setFont(labelFont);
		revLabel.setBounds(0, 80, 100, 20);
		revLabel.setFont(labelFont);
		weightsLabel.setBounds(0, 110, 100, 20);
		weightsLabel.setFont(labelFont);
		choiceTO.add(gradeLabel);
		choiceTO.add(revLabel);
		choiceTO.add(weightsLabel);
		// Defaults are graded yes and reverse no, the same choice as the DegLex shown on the main
		// panel.
		gradeList[0] = new Checkbox("yes", gradeGroup, true);
		gradeList[0].setBounds(120, 50, 50, 20);
		gradeList[1] = new Checkbox(" no", gradeGroup, false);
		gradeList[1].setBounds(180, 50, 50, 20);
		revList[0] = new Checkbox("yes", revGroup, false);
		revList[0].setBounds(120, 80, 50, 20);
		revList[1] = new Checkbox(" no", revGroup, true);
		revList[1].setBounds(180, 80, 50, 20);
		choiceTO.add(gradeList[0]);
		choiceTO.add(gradeList[1]);
		choiceTO.add(revList[0]);
		choiceTO.add(revList[1]);
		// Bounds for okTO and aiutoTO are assigned in the "Change" branch according to n.
		okTO.setFont(questionMark);
		aiutoTO.setFont(questionMark);
		aiutoTO.setForeground(helpColor);
		choiceTO.add(aiutoTO);
		choiceTO.add(okTO);
		aiutoTO.addActionListener(this);
		okTO.addActionListener(this);
		
		helpVar = new Frame("Help");
		helpVar.setSize(250,170);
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
		
		helpId = new Frame("Help");
		helpId.setSize(400,200);
		helpId.setVisible(false);
		helpId.setLayout(null);
		helpId.setBackground(Color.WHITE);
		testoId1.setForeground(titleColor);
		helpId.add(testoId1);
		testoId1.setBounds(0, 40, 400, 20);
		testoId1.setFont(labelFont);
		testoId2.setForeground(titleColor);
		helpId.add(testoId2);
		testoId2.setBounds(0, 60, 400, 20);
		testoId2.setFont(labelFont);
		testoId3.setForeground(titleColor);
		helpId.add(testoId3);
		testoId3.setBounds(0, 80, 400, 20);
		testoId3.setFont(labelFont);
		testoId4.setForeground(titleColor);
		helpId.add(testoId4);
		testoId4.setBounds(0, 110, 400, 20);
		testoId4.setFont(labelFont);
		closeHelpId.setBounds(165, 150, 70, 25);
		helpId.add(closeHelpId);
		closeHelpId.addActionListener(this);
		
		helpTO = new Frame("Help");
		helpTO.setSize(550,315);
		helpTO.setVisible(false);
		helpTO.setLayout(null);
		helpTO.setBackground(Color.WHITE);
		testoTO1.setForeground(titleColor);
		helpTO.add(testoTO1);
		testoTO1.setBounds(0, 40, 550, 20);
		testoTO1.setFont(labelFont);
		testoTO2.setForeground(titleColor);
		helpTO.add(testoTO2);
		testoTO2.setBounds(25, 70, 500, 20);
		testoTO2.setFont(labelFont);
		testoTO3.setForeground(titleColor);
		helpTO.add(testoTO3);
		testoTO3.setBounds(25, 90, 500, 20);
		testoTO3.setFont(labelFont);
		testoTO4.setForeground(titleColor);
		helpTO.add(testoTO4);
		testoTO4.setBounds(25, 110, 500, 20);
		testoTO4.setFont(labelFont);
		testoTO5.setForeground(titleColor);
		helpTO.add(testoTO5);
		testoTO5.setBounds(25, 225, 350, 20);
		testoTO5.setFont(labelFont);
		testoTO6.setForeground(titleColor);
		helpTO.add(testoTO6);
		testoTO6.setBounds(25, 170, 370, 20);
		testoTO6.setFont(labelFont);
		bracketLeft.setBackground(Color.BLACK);
		bracketRight.setBackground(Color.BLACK);
		bracketLeft2.setBackground(titleColor);
		bracketRight2.setBackground(titleColor);
		// Rows are ones, then the weights, then unit rows. This matches the graded, non-reverse
		// rule used by "Ok": with n = 3, row 2 has its 1 in column i-1 = 1 and row 3 in column 2.
		labelTO2[0][0] = new Label("1", Label.CENTER);
		labelTO2[0][1] = new Label("1", Label.CENTER);
		labelTO2[0][2] = new Label("1", Label.CENTER);
		labelTO2[0][3] = new Label("1", Label.CENTER);
		labelTO2[1][0] = new Label("27", Label.CENTER);
		labelTO2[1][1] = new Label("23", Label.CENTER);
		labelTO2[1][2] = new Label("12", Label.CENTER);
		labelTO2[1][3] = new Label("1", Label.CENTER);
		labelTO2[2][0] = new Label("0", Label.CENTER);
		labelTO2[2][1] = new Label("1", Label.CENTER);
		labelTO2[2][2] = new Label("0", Label.CENTER);
		labelTO2[2][3] = new Label("0", Label.CENTER);
		labelTO2[3][0] = new Label("0", Label.CENTER);
		labelTO2[3][1] = new Label("0", Label.CENTER);
		labelTO2[3][2] = new Label("1", Label.CENTER);
		labelTO2[3][3] = new Label("0", Label.CENTER);		
		for(int i=0; i<4; i++)
			for(int j=0; j<4; j++){
				// Cells are 30 px apart horizontally and 20 px apart vertically, starting at
				// (400,135), the same spacing as the main-panel matrix.
				labelTO2[i][j].setBounds(400+30*j, 135+20*i, 25, 20);
				labelTO2[i][j].setForeground(titleColor);
				labelTO2[i][j].setFont(labelFont);
				helpTO.add(labelTO2[i][j]);
			}
		// Bracket height 82 = 4 rows * 20 px + 2, so the lines extend slightly beyond the grid.
		bracketLeft2.setBounds(398, 134, 1, 82);
		bracketRight2.setBounds(521, 134, 1, 82);
		helpTO.add(bracketLeft2);
		helpTO.add(bracketRight2);
		closeHelpTO.setBounds(240, 260, 70, 25);		
		helpTO.add(closeHelpTO);
		closeHelpTO.addActionListener(this);

		errorVar = new Frame("Error");
		errorVar.setSize(300,150);
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
		closeErrorVar.setBounds(115, 100, 70, 25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
		testoError1.setForeground(errorColor);
		errorVar.add(testoError1);
		testoError1.setBounds(0, 40, 300, 20);
		testoError1.setFont(labelFont);
		testoErrorHelp1.setForeground(errorColor);
		errorVar.add(testoErrorHelp1);
		testoErrorHelp1.setBounds(0, 60, 300, 20);
		testoErrorHelp1.setFont(labelFont);

		errorId = new Frame("Error");
		errorId.setSize(300,150);
		errorId.setVisible(false);
		errorId.setLayout(null);
		errorId.setBackground(Color.WHITE);
		closeErrorId.setBounds(115, 100, 70, 25);
		errorId.add(closeErrorId);
		closeErrorId.addActionListener(this);
		testoError2.setForeground(errorColor);
		errorId.add(testoError2);
		testoError2.setBounds(0, 40, 300, 20);
		testoError2.setFont(labelFont);
		testoErrorHelp2.setForeground(errorColor);
		errorId.add(testoErrorHelp2);
		testoErrorHelp2.setBounds(0, 60, 300, 20);
		testoErrorHelp2.setFont(labelFont);

		errorTO = new Frame("Error");
		errorTO.setSize(300,150);
		errorTO.setVisible(false);
		errorTO.setLayout(null);
		errorTO.setBackground(Color.WHITE);
		closeErrorTO.setBounds(115, 100, 70, 25);
		errorTO.add(closeErrorTO);
		closeErrorTO.addActionListener(this);
		testoError3.setForeground(errorColor);
		errorTO.add(testoError3);
		testoError3.setBounds(0, 40, 300, 20);
		testoError3.setFont(labelFont);
		testoErrorHelp3.setForeground(errorColor);
		errorTO.add(testoErrorHelp3);
		testoErrorHelp3.setBounds(0, 60, 300, 20);
		testoErrorHelp3.setFont(labelFont);
		
		output = new Frame("Output");
		output.setSize(600, 320);
		output.setVisible(false);
		output.setLayout(null);
		output.setBackground(outBg);
		outputText.setFont(outputFont);
		outputText.setBounds(25, 40, 550, 210);
		output.add(outputText);
		back.setBounds(260, 270, 80, 30);
		output.add(back);
		back.addActionListener(this);

	}

	/**
	 * Each button registered this applet as its listener, and the branches compare evt.getSource()
	 * by identity with each component.
	 */
	public void actionPerformed(ActionEvent evt){
      	
		if(evt.getSource() == aiutoVar){
			helpVar.setVisible(true);
			// Popups are placed relative to the applet's position on screen, which
			// getLocationOnScreen can report only while the applet is showing.
			helpVar.setLocation((int)(this.getLocationOnScreen().getX()+165), (int)(this.getLocationOnScreen().getY()+35));
		}
		
		else if(evt.getSource() == closeHelpVar)
			helpVar.setVisible(false);
		else if(evt.getSource() == aiutoId){
			helpId.setVisible(true);
			helpId.setLocation((int)(this.getLocationOnScreen().getX()+100), (int)(this.getLocationOnScreen().getY()+30));					
		}
		
		else if(evt.getSource() == closeHelpId)
			helpId.setVisible(false);
		else if(evt.getSource() == changeTO){
			try{
				// Non-numeric or empty text throws NumberFormatException, which the catch below
				// turns into the errorVar frame; a value of 0 or less gets the same frame through
				// the else branch.
				n = (new Integer(inputVar.getText())).intValue();
				if(n > 0){
					// Fields from an earlier "Change" are removed from the frame first; otherwise
					// they would stay visible under the new ones.
					if(weights != null)
						for(int i=0; i<weights.length; i++)
							choiceTO.remove(weights[i]);
					weights = new TextField[n+1];
					// Beyond two variables' worth, the frame grows 30 px per extra n while the
					// buttons and frame position shift by 15 px to stay centred; for example, n =
					// 4 gives width 310, Ok at x 170, Help at x 80, and a frame moved 30 px left.
					if(n>2){
						choiceTO.setSize(250+(n-2)*30, 220);
						okTO.setBounds(140+(n-2)*15, 170, 60, 30);
						aiutoTO.setBounds(50+(n-2)*15, 170, 60, 30);
						choiceTO.setLocation((int)(this.getLocationOnScreen().getX()+175-(n-2)*15), (int)(this.getLocationOnScreen().getY()+30));
					}
					else{
						choiceTO.setSize(250, 220);
						okTO.setBounds(140, 170, 60, 30);
						aiutoTO.setBounds(50, 170, 60, 30);
						choiceTO.setLocation((int)(this.getLocationOnScreen().getX()+175), (int)(this.getLocationOnScreen().getY()+30));
					}
					for(int i=0; i<=n; i++){
						weights[i] = new TextField();
						// Field i sits at x = 120+30i; for n = 2 the last field ends at 205,
						// inside the default width of 250.
						weights[i].setBounds(120+i*30, 110, 25, 20);
						choiceTO.add(weights[i]);
					}
					choiceTO.setVisible(true);
				}
				else{
					errorVar.setVisible(true);
					errorVar.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
				}
			}
			catch(NumberFormatException e){
				errorVar.setVisible(true);
				errorVar.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
			}
		}
		
		else if(evt.getSource() == okTO){
			try{
				// Each group always has one of its two boxes checked, so this test fails only for
				// graded no with reverse yes, the combination the help frame lists as an error.
				if(gradeList[0].getState() || revList[1].getState()){
					// n is taken from the field count set at "Change", which can differ from the
					// current inputVar text; COMPUTE compares w.numVariables() with n+1 to catch
					// that.
					n = weights.length - 1;
					Rational[] v = new Rational[n + 1];
					for (int i = 0; i <= n; i++)
						v[i] = Convert.rationalFromString(weights[i].getText());
					if(gradeList[0].getState()){
						if(revList[0].getState())
							w = TermOrder.DegRevWeights(v);
						else
							w = TermOrder.DegWeights(v);
					}
					else
						w = TermOrder.Weights(v);
					// From here on COMPUTE uses this w instead of rebuilding DegLex.
					firstTO = false;
					// Old labels and both brackets are taken off before redrawing; a bracket that
					// was never added is simply not found among the children.
					for(int i=0; i<TO.length; i++)
						for(int j=0; j<TO[i].length; j++)
							this.remove(TO[i][j]);
					this.remove(bracketLeft);
					this.remove(bracketRight);
					
					// An order equal to one of the three named orders for n+1 variables is shown
					// by its toString name; any other order is drawn as a matrix. This relies on
					// TermOrder.equals.
					if(!w.equals(TermOrder.DegLex(n + 1)) && !w.equals(TermOrder.DegRevLex(n + 1)) && 
						!w.equals(TermOrder.Lex(n + 1))){
						
						// The panel grows 20 px per variable, and the caption and the Change
						// button move 10*n px down to stay level with the middle of the matrix.
						this.setSize(600,290+20*n);
						compute.setBounds(150, 210+20*n, 300, 50);
						toLabel.setBounds(0, 150+10*n, 190, 20);
						
						// Row 0 is all ones if graded, otherwise the weights. Row 1 is the weights
						// if graded, otherwise a unit vector at column 1. Each row i >= 2 has a
						// single nonzero entry whose position depends on the checkboxes.
						TO = new Label[n + 1][n + 1];
						for(int i=0; i<TO.length; i++){
							for(int j=0; j<TO[i].length; j++){
								// This placeholder is always replaced by one of the branches
								// below.
								TO[i][j] = new Label();
								if(i==0){
									if(gradeList[0].getState())
										TO[i][j] = new Label("1", Label.CENTER);
									else
										TO[i][j] = new Label(v[j].toString(), Label.CENTER);
								}
								else if(i==1){
									if(gradeList[0].getState())
										TO[i][j] = new Label(v[j].toString(), Label.CENTER);
									else if(j==1)
										TO[i][j] = new Label("1", Label.CENTER);
									else
										TO[i][j] = new Label("0", Label.CENTER);
								}
								else{
									if(gradeList[0].getState()){
										if(revList[0].getState()){
											// Graded reverse puts -1 at column n-i+1; with n = 3,
											// row 2 gets -1 in column 2 and row 3 in column 1, a
											// descending anti-diagonal.
											if(j==n-i+1)
												TO[i][j] = new Label("-1", Label.CENTER);
											else
												TO[i][j] = new Label("0", Label.CENTER);
										}
										else{
											if(j==i-1)
												TO[i][j] = new Label("1", Label.CENTER);
											else
												TO[i][j] = new Label("0", Label.CENTER);
										}
									}
									else{
										// Without grading, row 1 already holds the unit at column
										// 1, so row i has its unit at column i.
										if(j==i)
											TO[i][j] = new Label("1", Label.CENTER);
										else
											TO[i][j] = new Label("0", Label.CENTER);
									}
								}
								// Same grid spacing as the help example, anchored at (210,150)
								// beside the "Term ordering:" caption.
								TO[i][j].setBounds(210+30*j, 150+20*i, 25, 20);
								TO[i][j].setFont(labelFont);
								this.add(TO[i][j]);
							}
						}
						// The right bracket sits at 211+30(n+1), just past the last cell, which
						// ends at 235+30n.
						bracketLeft.setBounds(208, 149, 1, 20*(n+1)+2);
						bracketRight.setBounds(211+30*(n+1), 149, 1, 20*(n+1)+2);
						this.add(bracketLeft);
						this.add(bracketRight);
						// The Change button is moved to just right of the matrix, at the same
						// height as the caption.
						changeTO.setBounds(230+30*(n+1), 150+10*n, 100, 24);
					}
					else{
						// The named-order layout puts the caption, single label and Change button
						// back at their positions from init.
						this.setSize(600, 290);
						compute.setBounds(150, 210, 300, 50);
						toLabel.setBounds(0, 150, 190, 20);						
						TO = new Label[1][1];
						TO[0][0] = new Label(w.toString());
						TO[0][0].setBounds(210, 150, 100, 20);
						TO[0][0].setFont(labelFont);
						this.add(TO[0][0]);
						changeTO.setBounds(300, 148, 100, 24);
					}
					// The choice frame closes only when an order was accepted; on an error it
					// stays open for correction.
					choiceTO.setVisible(false);
				}
				else{
					errorTO.setVisible(true);
					errorTO.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
				}
			}
			catch(IllegalArgumentException e){
				errorTO.setVisible(true);
				errorTO.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
			}
		}
		else if(evt.getSource() == aiutoTO){
			helpTO.setVisible(true);
			helpTO.setLocation((int)(this.getLocationOnScreen().getX()+25), (int)(this.getLocationOnScreen().getY()));					
		}
		else if(evt.getSource() == closeHelpTO)
			helpTO.setVisible(false);
		else if(evt.getSource() == closeErrorVar)
			errorVar.setVisible(false);
		else if(evt.getSource() == closeErrorId)
			errorId.setVisible(false);
		else if(evt.getSource() == closeErrorTO)
			errorTO.setVisible(false);
		else if(evt.getSource() == compute){
			try{
				// n is read again here because the text field may have been edited since "Change".
				n = (new Integer(inputVar.getText())).intValue();
				// An order confirmed for another projective space has to be chosen again.
				if(n > 0 && !firstTO && w.numVariables() != n + 1){
					errorTO.setVisible(true);
					errorTO.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
					return;
				}
				if (n > 0) {

					String idj = id.getText();
					// The ideal is parsed over n+1 variables. A parse error whose message is
					// "corrupted string" is handled in the last catch.
					MonomialIdeal J = Convert.idealFromString(idj, n + 1);
					
					// No order has been confirmed with "Ok" yet, so the DegLex order shown at
					// startup is used, built for the current n.
					if(firstTO){ // first choice is the default: DegLex
						w = TermOrder.DegLex(n + 1);
					}
					
					// Only an ideal for which isTelleNor() returns true is passed to
					// rationalDeformation; any other ideal shows errorId.
					if(J.isTelleNor()){
						RationalMap phi = ConnectingPath.rationalDeformation(J, w);
						// The text is cleared so that each run replaces the previous output; the
						// caret is reset to 0 afterwards so the view returns to the top after the
						// appends.
						outputText.setText("");
						output.setVisible(true);
						output.setLocation((int)(this.getLocationOnScreen().getX()), (int)(this.getLocationOnScreen().getY()));
						outputText.append("/******************************************/\n");
						outputText.append("/*  ORIENTED BOREL RATIONAL DEGENERATION  */\n");
						outputText.append("/******************************************/\n\n");
						// The printed header states the variable ordering x[n] > ... > x[0] under
						// which the result is shown.
						outputText.append("Projective space: P^" + n +
								" = Proj K[x[0],...,x[" + n + "]], " + "x[" + n + "] > ... > x[0]\n");
						outputText.append("Term ordering: " + w.toString() + "\n");
						outputText.append("\n" + phi.toString() + "\n");
						outputText.setCaretPosition(0);
						
					}
					else{
						errorId.setVisible(true);
						errorId.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
					}					
				}
				else{
					errorVar.setVisible(true);
					errorVar.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
				}
			}
			catch(NumberFormatException e){
				// This catch must come before the IllegalArgumentException one, because
				// NumberFormatException is its subclass and Java rejects the reverse order.
				errorVar.setVisible(true);
				errorVar.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
			}
			catch(IllegalArgumentException e){
				// Only an exception whose message equals "corrupted string" opens errorId; any
				// other IllegalArgumentException ends the handler without showing a frame.
				if(e.getMessage().compareTo("corrupted string") == 0){
					errorId.setVisible(true);
					errorId.setLocation((int)(this.getLocationOnScreen().getX()+140), (int)(this.getLocationOnScreen().getY()+75));
				}				
			}
		}
		else if(evt.getSource() == back)
			output.setVisible(false);
	}
}
