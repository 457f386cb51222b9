/*
 * Reads a Hilbert polynomial and, optionally, a Hilbert function regularity and a projective space
 * dimension. It then shows the minimal Hilbert function, the minimal Castelnuovo-Mumford
 * regularity and a monomial ideal in a separate output frame. It runs as an applet, or standalone
 * through main. init places every component with absolute bounds, builds the hidden error and
 * output frames, and registers this object as listener on every button, so it must run before any
 * click. actionPerformed dispatches on the event source, and the compute branch fills the shared
 * fields valvaVan, varFixed and regFixed afresh on each click.
 */
package runnable;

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

import javax.swing.JFrame;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import monomials.MonomialIdeal;

import utilities.Convert;

/**
 * This class determines the minimal Hilbert function and the minimal Castelnuovo-Mumford regularity
 * for a given Hilbert polynomial, optionally fixing the Hilbert function regularity and the
 * dimension of the projective space P^n.
 **/

public class MinimalHilbertFunctionsAndCMregularityApplet extends Applet implements ActionListener {
	
	// Fields
	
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
	 * Polynomial built by the latest compute click; it is replaced on every click and read by all
	 * the output branches.
	 */
	HilbertPolynomial valvaVan;
	
	Color bg = new Color(255, 253, 237);	// applet background color
	Color outBg = new Color(73, 174, 186);	// output background color
	Color helpColor = new Color(17, 114, 164);
	Color titleColor = new Color(185, 55, 17);
	Color errorColor = new Color(15, 60, 190);

	Font questionMark = new Font("Monospaced", Font.BOLD, 15);
	Font grassetto = new Font("SansSerif", Font.BOLD, 12);
	Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	
	// Frames
	
	Frame errorVar;
		/**
		 * Error frames are created once in init and afterwards only shown, hidden and moved by
		 * actionPerformed.
		 */
		Frame errorReg;
		Frame errorHp;
		Frame errorHpNotAdm;
	
	// error frames
	Label testoError1 = new Label("Check the regularity!", Label.CENTER);
		Button closeErrorReg = new Button("Close");
	
	Label testoError4 = new Label("Check the dimension of", Label.CENTER);		// error variables:
	Label testoError5 = new Label("the projective space!", Label.CENTER);
		Button closeErrorVar = new Button("Close");
		
	Label testoError2 = new Label("Check the Hilbert polynomial!", Label.CENTER);
	    Button closeErrorHp = new Button("Close");

	Label testoError3 = new Label("Not admissible Hilbert polynomial!", Label.CENTER); // error inputHilbPolynomial
	Button closeErrorHpNotAdm = new Button("Close");	

	/**
	 * Result window; its text area is cleared at the start of each successful compute before new
	 * text is appended.
	 */
	Frame output;
	TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_BOTH);
	Button back = new Button("Back");

	/**
	 * Set true only when the matching text field is non-empty; together with regFixed it selects
	 * one of the four output branches in actionPerformed.
	 */
	boolean varFixed = false;
	boolean regFixed = false;

	/**
	 * Runs the applet outside a browser by calling init and start by hand and then installing it
	 * as the content pane of a window sized to the 300-pixel-wide layout used in init.
	 */
	public static void main (String[] args)
	{
		 Applet theApplet = new MinimalHilbertFunctionsAndCMregularityApplet();
		 theApplet.init();
		 theApplet.start();
		 
		 JFrame window;
		 window = new JFrame("Minimal HF and CM regularity");
		 window.setSize(300,252);
		 window.setContentPane(theApplet);
		 window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		 window.setVisible(true);
	}

	/**
	 * Initializes the applet and its components.
	 */
	@Override
	public void init() {
		
		// Layout
		setLayout(null);
		
		// Backgrounds
		
		setBackground(bg);
		
		// Title
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0,10,300,24);
		
		title2.setFont(titleFont);
		title2.setForeground(titleColor);
		title2.setBounds(0,35,300,24);

		//inputHilbPolynomial
		hpLabel.setBounds(10,70,150,20);
		hpLabel.setFont(labelFont);
		
		hp.setBounds(160,70,130,20);
		
		//functionReg
		minRegLabel.setBounds(10,105,200,20);
		minRegLabel.setFont(labelFont);
		
		minReg.setBounds(210,105,40,20);

		//projVariables
		inputVarLabel.setBounds(10,130,130,20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(140,130,40,20);
		
		add(title);
		add(title2);
		add(hpLabel);
		add(hp);
		add(minRegLabel);
		add(minReg);
		add(inputVar);
		add(inputVarLabel);

		// "compute" button
		compute.setBounds(50, 170, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		// Every button registers this same listener, so actionPerformed must tell them apart by
		// comparing the event source.
		compute.addActionListener(this);
		
		// ERROR FRAMES
		
		// ERROR FRAME - projVariables
			errorVar = new Frame("Error");
			// The frame uses a null layout, so each child needs explicit bounds inside the 250x150
			// window.
			errorVar.setSize(250, 150);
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
		
		// ERROR FRAME - functionReg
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
		
		// ERROR FRAME - inputHilbPolynomial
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
			
			
		// ERROR FRAME - Not admissible Hilbert polynomial!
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
		
		// OUTPUT FRAME
			
		output = new Frame("Output");
		// Width 650 leaves room for the 630-wide text area at x=10, and the Back button sits below
		// the area's bottom edge at y=315.
		output.setSize(650, 350);
		output.setVisible(false);
		output.setLayout(null);
		output.setBackground(outBg);

		outputText.setFont(outputFont);
		outputText.setBounds(10,30,630,285);
		output.add(outputText);
		
		back.setBounds(250,315,150,30);
		output.add(back);
		back.addActionListener(this);
	}
	
	/**
	 * This method is invoked whenever the user clicks on one of the buttons.
	 * The object that has generated the event is compared with all the 
	 * possible ones.
	 * 
	 * @param evt  the event object that occurred
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		
		// Sources are compared by identity; each close button only hides its own frame and leaves
		// the inputs untouched.
		if (evt.getSource() == closeErrorVar) {
			errorVar.setVisible(false);
		}else 
			if (evt.getSource() == closeErrorReg) {
				errorReg.setVisible(false);
			}
			else
				if (evt.getSource() == closeErrorHp) {
					errorHp.setVisible(false);
				}
				else
					if (evt.getSource() == closeErrorHpNotAdm) {
						errorHpNotAdm.setVisible(false);
					}
				else
					if (evt.getSource() == compute)
					{
						// One try block covers parsing and computing, so any failure shows an
						// error frame instead of partial output.
						try {
							
							// Reset so that a field left empty on this click is not treated as
							// fixed because of an earlier click.
							varFixed = false;
							regFixed = false;
							
							String hpString = hp.getText();
							
							// The coefficient count is the comma count plus one, e.g. "[1,2,3]"
							// gives deg=2 and three coefficients.
							int deg = 0;
							for (int i=0; i < hpString.length(); i++) {
								if (hpString.charAt(i)==',')
									deg++;
							}
							
							// On an empty field charAt(0) throws StringIndexOutOfBoundsException,
							// which the IndexOutOfBoundsException handler turns into the Hilbert
							// polynomial error frame.
							if (hpString.charAt(0) != '[' || hpString.charAt(hpString.length()-1) != ']')
								throw new IllegalArgumentException("wrong format");
							
							Rational[] c = new RationalInt[deg+1];
							
							// j marks the start of a coefficient just after '[' or ','; l scans to
							// the next ',' or ']'. For "[1,2/3]", the first pass takes "1" (j=1,
							// l=2) and the second takes "2/3" (j=3, l=6), then stops at ']'.
							int j=1;
							int k=0;
							boolean end = false;
							int l;
							while (!end)
							{
								l=j+1;
								while (hpString.charAt(l)!=',' && hpString.charAt(l)!=']')
									l++;
								c[k] = Convert.rationalFromString(hpString.substring(j,l));
								k++;
								if (hpString.charAt(l)==']')
									end = true;
								j=l+1;
							}
							
							// Take the lcm of all denominators so every coefficient becomes an
							// integer over one common denominator, e.g. [1, 1/2] gives lcm=2 and
							// a=[2, 1].
							int lcm = 1;
							for (int i = 0; i < c.length; i++)
								lcm = MathMethods.lcm(lcm, c[i].den());
							
							int[] a = new int[c.length];
							
							// lcm*num is computed before the division, and den divides lcm, so the
							// integer division is exact.
							for (int i = 0; i < c.length; i++)
								a[i] = lcm*c[i].num()/c[i].den();
							
							// The polynomial is rebuilt from the integer numerators and the common
							// denominator.
							valvaVan = new HilbertPolynomialArray(a, lcm);

							// Lower bound that a fixed regularity must reach to be accepted below.
							int rhoMin = valvaVan.minHFregularity();
							   
							String minRegString = minReg.getText();
							
							int rho = 0;
							if (minRegString.length() > 0)
								{
									regFixed = true;
									// A non-numeric entry throws NumberFormatException, which
									// shows the projective-space error frame even though the bad
									// text was the regularity.
									int reg = (new Integer(minRegString)).intValue();
									// The entered value is capped at Gotzmann number minus one,
									// e.g. Gotzmann number 5 and input 10 give rho=4.
									rho = Math.min(reg, valvaVan.gotzmannNumber()-1);
							}
							
							// display "ERROR" frame if regularity variable
							// entered is not valid and exit.
							
							
							if (regFixed && rho < rhoMin)
							{
									// Checked before the dimension field is read, so a bad
									// regularity masks any problem in the dimension.
									errorReg.setVisible(true);
									// getLocationOnScreen needs the applet to be showing; the
									// frame opens offset 25 pixels from the applet's corner.
									errorReg.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);
									return;
							}
							
							
							
							
							String varString = inputVar.getText();
							
							int n = 0;
							if (varString.length() > 0)
								{
									varFixed = true;
									n = (new Integer(varString)).intValue();
							}
							
							// display "ERROR" frame if projective space variable
							// entered is not valid and exit.
							
							
							if (varFixed && n < valvaVan.deg()+1)
							{
									// A fixed dimension n must be at least the polynomial degree
									// plus one; smaller values stop here with an error.
									errorVar.setVisible(true);
									errorVar.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);
									return;
							}
	
								outputText.setText("");
								
								// OUTPUT
								
								output.setVisible(true);
								// The output frame opens at the applet's own screen position.
								output.setLocation((int) this.getLocationOnScreen().getX(), (int) this.getLocationOnScreen().getY());

								outputText.append("/****************************************/\n");
								outputText.append("/*      MINIMAL HILBERT FUNCTIONS       */\n");
								outputText.append("/*  AND CASTELNUOVO-MUMFORD REGULARITY  */\n");
								outputText.append("/****************************************/\n");

								outputText.append("Hilbert polynomial: "+valvaVan.toString()+"\n");
								
								outputText.append("Gotzmann number: "+valvaVan.gotzmannNumber());

									// Four branches: both values fixed, only the dimension, only
									// the regularity, or neither; each calls a different variant
									// of the library methods.
									if(varFixed && regFixed) {
										HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
										outputText.append("\nRegularity of the Hilbert function: "+rho);
										outputText.append("\nDimension of the projective space: "+n+"\n");
										// The value at degree 1 minus one is the projective
										// dimension this function needs, so a smaller n has no
										// minimal function to show.
										if (n < f.valueAtDegree(1)-1)
											outputText.append("\n no minimal Hilbert function with regularity "+rho+" in the projective space P^"+n);
										else {
											outputText.append("\n>> Minimal HF = "+f.toString());
											// CM regularity and the ideal are only computed when
											// the function passes the admissibility test;
											// otherwise a note is printed instead.
											if (f.isSchemeAdmissible()) {
												int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(f.regularity());
												outputText.append("\n\n>> Minimal CM regularity = "+CMreg);
												
												MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(f.regularity());
												// Adds one new variable n+1-f(1) times so the ideal
												// lives in n+1 variables, e.g. n=4 and f(1)=3 give
												// two embeddings; when f(1)>n+1 no embedding
												// happens.
												for (int i=0; i<n+1-f.valueAtDegree(1); i++)
													mall = mall.embedNewGreaterVariable();
												outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
												
											}
											else
												outputText.append("\n\n   The first derivative of HF is not an admissible Hilbert function");
										}
									}
									else if (varFixed) {
										outputText.append("\nDimension of the projective space: "+n+"\n");
										// Here rho is derived from n rather than entered, and no
										// admissibility check is made before computing the
										// regularity and the ideal.
										rho = valvaVan.minSchemeHFregularity(n);
										HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
										outputText.append("\n>> Minimal HF = "+f.toString());
										int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(rho);
										outputText.append("\n\n>> Minimal CM regularity = "+CMreg);
										MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(rho);
										for (int i=0; i<n+1-f.valueAtDegree(1); i++)
											mall = mall.embedNewGreaterVariable();
										outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
									}
									else if (regFixed) {
										// Without a fixed dimension the ideal is printed as
										// returned, with no variables embedded.
										outputText.append("\nRegularity of the Hilbert function: "+rho+"\n");
										HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
										outputText.append("\n>> Minimal HF = "+f.toString());
										if (f.isSchemeAdmissible()) {
											int CMreg = valvaVan.minSchemeRegularityWithFixedHFregularity(f.regularity());
											outputText.append("\n\n>> Minimal CM regularity = "+CMreg);
											MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg(f.regularity());
											outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
										}
										else
											outputText.append("\n\n   The first derivative of HF is not an admissible Hilbert function");
									}
									else {
										// With nothing fixed, the argument-free variants pick both
										// the regularity and the ideal.
										rho = valvaVan.minSchemeHFregularity();
										HilbertFunction f = valvaVan.minimumHilbertFunction(rho);
										outputText.append("\n\n>> Minimal HF = "+f.toString());
										int CMreg = valvaVan.minSchemeRegularity();
										outputText.append("\n\n>> Minimal CM regularity = "+CMreg);
										MonomialIdeal mall = valvaVan.mallGHLidealWithMinimalCMreg();
										outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
									}
	
								outputText.append("\n\nEOF");
								// Moves the caret to the start so the header is visible rather
								// than the final EOF line.
								outputText.setCaretPosition(0);
							}
							catch (NumberFormatException e)
							{
								// NumberFormatException is a subclass of IllegalArgumentException,
								// so this handler must stay before the next one to be reached; it
								// also catches number errors raised while parsing coefficients.
								errorVar.setVisible(true);
								errorVar.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);
								
							}
							catch (IllegalArgumentException e)
							{
								// The message must match this exact text to open the
								// not-admissible frame; any other message, including "wrong
								// format", opens the general Hilbert polynomial frame.
								if (e.getMessage().compareTo("not admissible Hilbert polynomial")==0) {
										   errorHpNotAdm.setVisible(true);
										   errorHpNotAdm.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);	    
									   }
								   else {
									   errorHp.setVisible(true);
									   errorHp.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);
								   }
							}
							catch (IndexOutOfBoundsException e)
							{
								// Raised when an empty field or a string missing its brackets
								// makes the scan run past the end or write more coefficients than
								// the array holds.
								errorHp.setVisible(true);
								errorHp.setLocation((int) this.getLocationOnScreen().getX()+25, (int) this.getLocationOnScreen().getY()+25);
							}
						}
	
						else if (evt.getSource() == back)
						{
							// Only hides the output frame; the inputs and valvaVan stay as they
							// were for the next click.
							output.setVisible(false);
						}
					}
}
