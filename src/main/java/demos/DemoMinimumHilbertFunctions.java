/*
 * Reads a Hilbert polynomial typed as a bracketed list of rational coefficients, plus an optional
 * Hilbert-function regularity and an optional projective-space dimension, and prints a minimal
 * Hilbert function, a minimal CM regularity and a monomial ideal. init places every component by
 * absolute coordinates and builds four hidden error frames and a hidden output frame.
 * actionPerformed dispatches on the event source: close and back buttons hide their frame, while
 * compute parses, validates and writes the report. Which of four report branches runs depends on
 * which optional fields are filled, recorded in varFixed and regFixed. Input problems surface as
 * exceptions that the caught type and message route to a particular error frame.
 */
package demos;

import valvavan.HilbertFunction;
import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import monomials.MonomialIdeal;

import utilities.Convert;

public class DemoMinimumHilbertFunctions extends Applet implements ActionListener {	
	// componenti principali dell'applet
	Label title = new Label("MINIMAL HILBERT FUNCTIONS", Label.CENTER);
	Label title2 = new Label("AND CM REGULARITY", Label.CENTER);
	Font titleFont = new Font("SansSerif", Font.BOLD, 18);
	Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
	Font outputFont = new Font("Monospaced", Font.PLAIN, 14);
	
	Label inputVarLabel = new Label("Projective space:", Label.LEFT);
	TextField inputVar = new TextField();
	Label hpLabel = new Label("Hilbert polynomial:", Label.LEFT);
	TextField hp = new TextField();
	Label minRegLabel = new Label("Hilbert function regularity:", Label.LEFT);
	TextField minReg = new TextField();
	
	Button compute = new Button("COMPUTE!");
	/**
	 * Rebuilt from the text field on every compute; all report values are queried from it.
	 */
	HilbertPolynomial valvaVan;
	
	// colori usati
	Color bg = new Color(255, 253, 237); 
	Color outBg = new Color(73, 174, 186); 
	Color helpColor = new Color(17, 114, 164);
	Color titleColor = new Color(185, 55, 17); 
	Color errorColor = new Color(15, 60, 190);
	
	Font questionMark = new Font("Monospaced", Font.BOLD, 15);
	Font grassetto = new Font("SansSerif", Font.BOLD, 12);
	Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	
	// finestre aggiuntive
	Frame errorVar, errorReg, errorHp, errorHpNotAdm;
	Label testoError1 = new Label("Check the regularity!", Label.CENTER);
	Button closeErrorReg = new Button("Close");	
    Label testoError4 = new Label("Check the dimension of", Label.CENTER);
	Label testoError5 = new Label("the projective space!", Label.CENTER);
	Button closeErrorVar = new Button("Close");	
	Label testoError2 = new Label("Check the Hilbert polynomial!", Label.CENTER);
	Button closeErrorHp = new Button("Close");
	Label testoError3 = new Label("Not admissible Hilbert polynomial!", Label.CENTER);
	Button closeErrorHpNotAdm = new Button("Close");
	
	Frame output; 
	/**
	 * The row and column counts are irrelevant under the null layout; setBounds in init gives the
	 * real size.
	 */
	TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_BOTH);
	Button back = new Button("Back");

	// variabili di istanza
	boolean varFixed = false;
	/**
	 * Set only when the matching text field is non-empty, and cleared at the start of every
	 * compute so a previous run cannot select the report branch.
	 */
	boolean regFixed = false;

	
	// si comincia ...
	public void init() 
	{
		// campi in input dell'applet
		setLayout(null);
		setBackground(bg);
		
		// Under the null layout every component is sized only by its setBounds call; one added
		// without bounds keeps a zero size and stays invisible.
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0, 10, 300, 24);
		title2.setFont(titleFont);
		title2.setForeground(titleColor);
		title2.setBounds(0, 35, 300, 24);
		
		hpLabel.setBounds(10, 70, 150, 20);
		hpLabel.setFont(labelFont);
		hp.setBounds(160, 70, 130, 20);
		minRegLabel.setBounds(10, 105, 200, 20);
		minRegLabel.setFont(labelFont);
		minReg.setBounds(210, 105, 40, 20);
		inputVarLabel.setBounds(10, 130, 130, 20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(140, 130, 40, 20);
		
		add(title);
		add(title2);
		add(hpLabel);
		add(hp);
		add(minRegLabel);
		add(minReg);
		add(inputVar);
		add(inputVarLabel);
		
		compute.setBounds(50, 170, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		// The applet is the single listener for every button, including those in the error and
		// output frames; actionPerformed tells them apart by source.
		compute.addActionListener(this);
		
		// finestre di errore
		errorVar = new Frame("Error");
		errorVar.setSize(250, 150);
		// Error frames are built once, hidden, and reused: compute shows one and its close button
		// hides it again.
		errorVar.setVisible(false);
		errorVar.setLayout(null);
		errorVar.setBackground(Color.WHITE);
		
		closeErrorVar.setBounds(90, 100, 70, 25);
		errorVar.add(closeErrorVar);
		closeErrorVar.addActionListener(this);
		testoError4.setForeground(errorColor);
		errorVar.add(testoError4);
		testoError4.setBounds(0, 40, 250, 20);
		testoError4.setFont(labelFont);  
		testoError5.setForeground(errorColor);
		errorVar.add(testoError5);
		testoError5.setBounds(0, 62, 250, 20);
		testoError5.setFont(labelFont); 
	
		
		errorReg = new Frame("Error");
		errorReg.setSize(250, 150);
		errorReg.setVisible(false);
		errorReg.setLayout(null);
		errorReg.setBackground(Color.WHITE);
		
		closeErrorReg.setBounds(90, 100, 70, 25);
		errorReg.add(closeErrorReg);
		closeErrorReg.addActionListener(this);
		testoError1.setForeground(errorColor);
		errorReg.add(testoError1);
		testoError1.setBounds(0, 50, 250, 20);
		testoError1.setFont(labelFont);
		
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
			
		// finestra di output
		output = new Frame("Output");
		output.setSize(650, 350);
		output.setVisible(false);
        output.setLayout(null);
        output.setBackground(outBg);
		
        outputText.setFont(outputFont);
        outputText.setBounds(10, 30, 630, 285);
        output.add(outputText);
        
		back.setBounds(250, 315, 150, 30);
		output.add(back);
		back.addActionListener(this);   
	}
	
	
	// gestione degli eventi
	public void actionPerformed(ActionEvent evt) 
	{
		// Sources are compared by identity against the button fields, so each button must be the
		// same object registered in init.
		if (evt.getSource() == closeErrorVar) {
			errorVar.setVisible(false);
		}
		
		else if (evt.getSource() == closeErrorReg) {
			errorReg.setVisible(false);
		}
		
		else if (evt.getSource() == closeErrorHp) {
			errorHp.setVisible(false);
		}
	
		else if (evt.getSource() == closeErrorHpNotAdm) {
			errorHpNotAdm.setVisible(false);
		}
		
		else if (evt.getSource() == compute) 
		{
			try {
				// reset delle variabili di istanza
				varFixed = false;
				regFixed = false;
				
				// lettura del polinomio di Hilbert
				String hpString = hp.getText();
				// The coefficient count is commas plus one, so "[1,2,3]" gives deg 2 and an array
				// of 3.
				int deg = 0;
				for (int i = 0; i < hpString.length(); i++) 
					if (hpString.charAt(i) == ',') deg++;
					
				// An empty field makes charAt(0) throw StringIndexOutOfBoundsException, a subtype
				// of IndexOutOfBoundsException, so it reaches the same handler as a missing
				// bracket.
				if (hpString.charAt(0) != '[' || hpString.charAt(hpString.length()-1) != ']')
					throw new IndexOutOfBoundsException();

				Rational[] c = new RationalInt[deg+1];
				// j marks the start of the current token just after '[' or a comma, and k is the
				// next slot in c. Tracing "[1/2,3]": j=1, l stops at the comma at 4, token "1/2";
				// then j=5, l stops at ']' at 6, token "3", and the loop ends.
				int j = 1;
				int k = 0;
				int l;
				boolean end = false; 
				while (!end) {
					l = j+1;
					while (hpString.charAt(l) != ',' && hpString.charAt(l) != ']') l++;
					c[k] = Convert.rationalFromString(hpString.substring(j,l));
					k++;
					if (hpString.charAt(l) == ']') end = true;
					j = l+1;
				}
				
				// All coefficients are brought to one common denominator: for [1/2, 3] the lcm is
				// 2 and a becomes [1, 6], passed together with 2.
				int lcm = 1;
				for (int i = 0; i < c.length; i++) {
					lcm = MathMethods.lcm(lcm, c[i].den());
				}
				int[] a = new int[c.length];
				for (int i = 0; i < c.length; i++) {
					a[i] = (lcm * c[i].num()) / c[i].den(); 
				}
				valvaVan = new HilbertPolynomialArray(a, lcm ); 
				System.out.println("ok");
		    	
				// lettura della regolarita' della funzione di Hilbert
				int rhoMin = valvaVan.minHFregularity();
				String minRegString = minReg.getText();
				int rho = 0;
				if (minRegString.length() > 0) {
					regFixed = true;
					// Text that is not an integer throws NumberFormatException, which the first
					// catch turns into the projective-space error frame.
					int reg = (new Integer(minRegString)).intValue();
					// The requested regularity is capped at one less than the Gotzmann number, so
					// a request of 10 with Gotzmann number 5 becomes rho 4.
					rho = Math.min(reg, valvaVan.gotzmannNumber()-1);
				}
				
				if (regFixed && rho < rhoMin) {
					errorReg.setVisible(true);
					errorReg.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
					// Returning here leaves the output frame as it was from any earlier run.
					return;
				}
				
				// lettura della dimensione dello spazio proiettivo
				String varString = inputVar.getText();
				int n = 0;
				if (varString.length() > 0) {
					varFixed = true;
					n = (new Integer(varString)).intValue();
				}
		
				// The dimension must be at least deg()+1 of the polynomial.
				if (varFixed && n < valvaVan.deg()+1) {
					errorVar.setVisible(true);
    				errorVar.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
					return;
				}
				
				// output
				outputText.setText("");
				output.setVisible(true);
				output.setLocation((int)getLocationOnScreen().getX()-15,(int)getLocationOnScreen().getY()-32);
				
				outputText.append("/****************************************/\n");
				outputText.append("/*      MINIMAL HILBERT FUNCTIONS       */\n");
				outputText.append("/*  AND CASTELNUOVO-MUMFORD REGULARITY  */\n");
				outputText.append("/****************************************/\n");
				outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
				outputText.append("Gotzmann number: " + valvaVan.gotzmannNumber());
								
				// Four reports, chosen by which of the two optional fields were filled.
				if (varFixed && regFixed) 
				{
					HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
					outputText.append("\nRegularity of the Hilbert function: " + f.regularity());
					// minimumHilbertFunction may return a function whose regularity is below the
					// requested rho; the report then notes that rho itself was not reached.
					if (rho > f.regularity()) {
						outputText.append(" (warning: no minimal function with regularity " + rho + ")");
					}
					outputText.append("\nDimension of the projective space: " + n + "\n");
					// The function's value in degree 1, minus one, is the smallest dimension that
					// fits it; a smaller n yields only a message.
					if (n < f.valueAtDegree(1)-1) {
						outputText.append("\n no minimal Hilbert function with regularity " + rho + " in the projective space P^" + n);
					}
					else { 
						outputText.append("\n>> Minimal HF = " + f.toString());
						if (f.isSchemeAdmissible()) {
							int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(f.regularity());	
							outputText.append("\n\n>> Minimal CM regularity = " + CMreg);
							MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(f.regularity());
							// Adds n+1 minus the degree-1 value new variables, so n=4 with a
							// degree-1 value of 3 embeds the ideal twice; for a larger degree-1
							// value the loop does nothing.
							for (int i = 0; i < n+1-f.valueAtDegree(1); i++) {
								mall = mall.embedNewGreaterVariable();
							}	
							outputText.append("\n\n>> Growth-Height Lexicographic ideal = " + mall.toString());								
							
						}
						else {
							outputText.append("\n\n" + "   The first derivative of HF is not an admissible Hilbert function");
						}
					}
				}
				else if (varFixed) 
				{
					outputText.append("\nDimension of the projective space: " + n + "\n");
					// With only the dimension given, rho comes from the polynomial and n, and that
					// same rho, not f.regularity(), is passed to the CM regularity and ideal
					// calls.
					rho = valvaVan.minSchemeHFregularity(n);
					HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
					outputText.append("\n>> Minimal HF = " + f.toString());
						int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(rho);	
						outputText.append("\n\n>> Minimal CM regularity = " + CMreg);
						MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(rho);
						for (int i = 0; i < n+1-f.valueAtDegree(1); i++) {
							mall = mall.embedNewGreaterVariable();
						}	
						outputText.append("\n\n>> Growth-Height Lexicographic ideal = " + mall.toString());								
				}
				else if (regFixed) 
				{
					// With only the regularity given, the report has no dimension, so the ideal is
					// printed without embedding extra variables.
					HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
					outputText.append("\nRegularity of the Hilbert function: " + f.regularity());
					if (rho > f.regularity()) {
						outputText.append(" (warning: no minimal function with regularity " + rho + ")");
					}
					outputText.append("\n>> Minimal HF = " + f.toString());
					if (f.isSchemeAdmissible()) {
						int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(f.regularity());	
						outputText.append("\n\n>> Minimal CM regularity = " + CMreg);
						MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(f.regularity());
						outputText.append("\n\n>> Growth-Height Lexicographic ideal = " + mall.toString());								
						
					}
					else {
						outputText.append("\n\n" + "   The first derivative of HF is not an admissible Hilbert function");
					}
				}
				else
				{
					// With neither field filled, rho, CM regularity and the ideal all come from
					// the polynomial alone.
					rho = valvaVan.minSchemeHFregularity();
					HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
					int CMreg = valvaVan.minSchemeRegularity();
					MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg();
					outputText.append("\n\n>> Minimal HF = " + f.toString());
					outputText.append("\n\n>> Minimal CM regularity = " + CMreg);
					outputText.append("\n\n>> Growth-Height Lexicographic ideal = " + mall.toString());
				}
				
				outputText.append("\n\nEOF");
				// Moves the caret back to the start so the report opens scrolled to its header.
				outputText.setCaretPosition(0);
			}
			
			catch (java.lang.NumberFormatException e1) {
				errorVar.setVisible(true);
				errorVar.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
			}
			
			catch (java.lang.IllegalArgumentException e3) {
				// Only the exact message "not admissible Hilbert polynomial" selects the
				// admissibility frame; any other message gets the general polynomial error.
				if (e3.getMessage().compareTo("not admissible Hilbert polynomial") == 0) {
					errorHpNotAdm.setVisible(true);
					errorHpNotAdm.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				else {
					errorHp.setVisible(true);
					errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
			}
			
			catch (java.lang.IndexOutOfBoundsException e2) {
				// Raised by the bracket check, by an empty field, or by the token scan running
				// past the end of the text.
				errorHp.setVisible(true);
				errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
			}
		}
		
		else if (evt.getSource() == back) {
			// Only hides the frame; its text stays until the next compute clears it.
			output.setVisible(false);
		}
		
	}
}
