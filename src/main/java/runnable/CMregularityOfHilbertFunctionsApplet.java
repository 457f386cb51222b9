/*
 * Opens a window, as an applet or from main inside a JFrame, that reads a Hilbert function and a
 * Hilbert polynomial, each as a bracketed comma-separated list. It reports the minimal
 * Castelnuovo-Mumford regularity and a lexicographic ideal computed by the HilbertFunctionArray
 * built from them. This object is the listener for every button. The compute branch parses the
 * polynomial first, then the function, and fills a separate output frame only if the function
 * reports itself scheme admissible. Parse failures and library exceptions are mapped to one of
 * four hidden error frames that init creates and the close buttons hide again.
 */
package runnable;

import valvavan.HilbertFunction;
import valvavan.HilbertFunctionArray;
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

public class CMregularityOfHilbertFunctionsApplet extends Applet implements ActionListener{

	Label title=new Label("MINIMAL CM REGULARITY", Label.CENTER);
	Label title2=new Label("GIVEN A HILBERT FUNCTION", Label.CENTER);
    Font titleFont = new Font("SansSerif", Font.BOLD, 18);
    Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
    Font outputFont = new Font("Monospaced", Font.PLAIN, 14);
    
    
    Label hfLabel=new Label("Hilbert function:", Label.LEFT);
    TextField hf=new TextField();
   
    
    Label hpLabel=new Label("Hilbert polynomial:", Label.LEFT);
    TextField hp=new TextField();
    
    
    Button compute=new Button("COMPUTE!");
	
    /**
     * Both are replaced on each compute press that parses far enough; the function is built from
     * the polynomial, so the polynomial is parsed first.
     */
    HilbertPolynomial valvaVan;
    HilbertFunction hilbFunction;
    
    Color bg=new Color(255,253,237);;
	Color outBg=new Color(73,174,186);
	Color helpColor=new Color(17,114,164);
	Color titleColor=new Color(185,55,17);
	Color errorColor=new Color(15, 60, 190);
	
	
	
	Font questionMark=new Font("Monospaced", Font.BOLD, 15);
	Font grassetto=new Font("SansSerif", Font.BOLD, 12);
	Font computeFont=new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	
	
	/**
	 * errorHf covers malformed function text, errorHfNotAdm a function that fails the
	 * admissibility check; the latter splits its message over two labels.
	 */
	Frame errorHf,errorHfNotAdm;
	Label testoError1=new Label("Check the Hilbert function!", Label.CENTER);
	Button closeErrorHf=new Button("Close");
	Label testoError4=new Label("No scheme with such", Label.CENTER);
	Label testoError5=new Label("Hilbert function!", Label.CENTER);
	Button closeErrorHfNotAdm=new Button("Close");
	
	/**
	 * errorHp covers malformed polynomial text and unrecognised argument errors, errorHpNotAdm the
	 * library's not-admissible polynomial message.
	 */
	Frame errorHp,errorHpNotAdm;
	Label testoError2=new Label("Check the Hilbert polynomial!", Label.CENTER);
	Button closeErrorHp=new Button("Close");
	Label testoError3=new Label("Not admissible Hilbert polynomial!", Label.CENTER);
	Button closeErrorHpNotAdm=new Button("Close");
	
	Frame output;
	/**
	 * AWT text area with both scrollbars built in, so unlike a Swing text area it is added to the
	 * frame without a scroll pane.
	 */
	TextArea outputText=new TextArea("",1,1,TextArea.SCROLLBARS_BOTH);
	Button back=new Button("Back");
	
    /**
     * Runs the applet standalone, calling init and start by hand before placing it in a window
     * that exits the program on close.
     */
    public static void main(String[] args) {
    	Applet theApplet=new CMregularityOfHilbertFunctionsApplet();
		theApplet.init();
        theApplet.start();
        JFrame window=new JFrame("CM regularity of HF");
		
		window.setSize(300,230);
        window.setContentPane(theApplet);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setVisible(true);
	}
    
    
    /**
     * Null layout: each component is placed by setBounds, and the function row sits above the
     * polynomial row although it is added after it.
     */
    public void init(){
		setLayout(null);
		setBackground(bg);
		
		
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0,10,300,24);
		title2.setFont(titleFont);
		title2.setForeground(titleColor);
		title2.setBounds(0,35,300,24);
		
		hfLabel.setBounds(10,70,150,20);
		hfLabel.setFont(labelFont);
		hf.setBounds(160,70,130,20);
		
		hpLabel.setBounds(10,105,150,20);
		hpLabel.setFont(labelFont);
		hp.setBounds(160,105,130,20);
		
		
		
		
		
		add(title);
		add(title2);
		add(hpLabel);
		add(hp);
		add(hfLabel);
		add(hf);
		
		
		
		compute.setBounds(50, 140, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		
		compute.addActionListener(this);
		
		
		errorHp=new Frame("Error");
		errorHp.setSize(250,150);
		errorHp.setVisible(false);
		errorHp.setLayout(null);
		errorHp.setBackground(Color.WHITE);
		closeErrorHp.setBounds(90,100,70,25);
		errorHp.add(closeErrorHp);
		closeErrorHp.addActionListener(this);
		testoError2.setForeground(errorColor);
        errorHp.add(testoError2);
        testoError2.setBounds(0,50,250,20);
        testoError2.setFont(labelFont);
        
         
        
        errorHpNotAdm=new Frame("Error");
		errorHpNotAdm.setSize(250,150);
		errorHpNotAdm.setVisible(false);
		errorHpNotAdm.setLayout(null);
		errorHpNotAdm.setBackground(Color.WHITE);
		closeErrorHpNotAdm.setBounds(90,100,70,25);
		errorHpNotAdm.add(closeErrorHpNotAdm);
		closeErrorHpNotAdm.addActionListener(this);
		testoError3.setForeground(errorColor);
        errorHpNotAdm.add(testoError3);
        testoError3.setBounds(0,50,250,20);
        testoError3.setFont(labelFont);
       
        errorHf=new Frame("Error");
		errorHf.setSize(250,150);
		errorHf.setVisible(false);
		errorHf.setLayout(null);
		errorHf.setBackground(Color.WHITE);
		closeErrorHf.setBounds(90,100,70,25);
		errorHf.add(closeErrorHf);
		closeErrorHf.addActionListener(this);
		testoError1.setForeground(errorColor);
        errorHf.add(testoError1);
        testoError1.setBounds(0,50,250,20);
        testoError1.setFont(labelFont);
         
        
        errorHfNotAdm=new Frame("Error");
		errorHfNotAdm.setSize(250,150);
		errorHfNotAdm.setVisible(false);
		errorHfNotAdm.setLayout(null);
		errorHfNotAdm.setBackground(Color.WHITE);
		closeErrorHfNotAdm.setBounds(90,105,70,25);
		errorHfNotAdm.add(closeErrorHfNotAdm);
		closeErrorHfNotAdm.addActionListener(this);
		testoError4.setForeground(errorColor);
        errorHfNotAdm.add(testoError4);
        testoError4.setBounds(0,45,250,20);
        testoError4.setFont(labelFont);
        testoError5.setForeground(errorColor);
        errorHfNotAdm.add(testoError5);
        testoError5.setBounds(0,70,250,20);
        testoError5.setFont(labelFont);
        
        
		output=new Frame("Output");
		output.setSize(650,350);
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
     * Buttons are told apart by identity of the event source; only compute reads the text fields.
     */
    public void actionPerformed(ActionEvent evt){
    	if(evt.getSource()==closeErrorHf)
			errorHf.setVisible(false);
		else if(evt.getSource()==closeErrorHfNotAdm)
			errorHfNotAdm.setVisible(false);
    	else if(evt.getSource()==closeErrorHp)
			errorHp.setVisible(false);
		else if(evt.getSource()==closeErrorHpNotAdm)
			errorHpNotAdm.setVisible(false);
    	else if(evt.getSource()==compute){
			try{
				// The polynomial is parsed before the function text is read, so a bad polynomial
				// hides any problem with the function. An empty polynomial field throws at
				// charAt(0) and ends in the IndexOutOfBoundsException catch.
				String hpString=hp.getText();
					int deg=0;
					for(int i=0;i<hpString.length();i++)
						if(hpString.charAt(i)==',')
						  deg++;
					if(hpString.charAt(0)=='[' && hpString.charAt(hpString.length()-1)==']'){
						Rational[] c=new RationalInt[deg+1];
						
						// parse the comma-separated coefficients between the brackets
					    int j=1;
						int k=0;
						boolean end=false;
						
						// Reads each coefficient up to the next comma or closing bracket, e.g.
						// "[1,2]" yields "1" then "2". Unlike the function loop below, this scan
						// has no length bound, so an empty entry such as in "[1,]" runs off the
						// string and throws.
						while(!end){
							int l=j+1;
							while(hpString.charAt(l)!=',' && hpString.charAt(l)!=']')
								l++;
							c[k]=Convert.rationalFromString(hpString.substring(j,l));
							k++;
							if(hpString.charAt(l)==']')
								end=true;
							j=l+1;
						}
						
						// 2.a. minimal common denominator
						int den=1;
						for(int i=0;i<c.length;i++)
							den=MathMethods.lcm(den, c[i].den());
					
						// 2.b. convert
						int[] a=new int[c.length];
						for(int i=0;i<c.length;i++)
							a[i]=den*c[i].num()/c[i].den();
					
						valvaVan=new HilbertPolynomialArray(a,den);
						
						String hfString=hf.getText();
						// The comma count sizes h: "[1,3,6]" has two commas and three values.
						int reg=0;
						for(int i=0;i<hfString.length();i++)
							if(hfString.charAt(i)==',')
								reg++;
						
						// Unlike the polynomial check, the length test sends an empty field to the
						// function error directly rather than through an exception.
						if(hfString.length()>0 && hfString.charAt(0)=='[' && hfString.charAt(hfString.length()-1)==']'){
						
						    int [] h=new int[reg+1];
							j=1;
							k=0;
							end=false;
							// Works like the polynomial loop, but the bound stops l at the last
							// index: for "[12]" l moves from 2 to 3, reads "12", then finds ']' at
							// index 3 and ends.
							while(!end){
								int l=j+1;
								// The scan stops at the closing bracket, so an empty entry is read as "]"
								// and opens the function error.
								while(l<hfString.length()-1 && hfString.charAt(l)!=',' && hfString.charAt(l)!=']')
									l++;
								// new Integer accepts only whole numbers; fractions or blanks
								// throw NumberFormatException, which the first catch reports as a
								// function error.
								h[k]=new Integer(hfString.substring(j,l));
								k++;
								if(hfString.charAt(l)==']')
									end=true;
								j=l+1;
							}
							
							// Writes the raw text and its comma count to standard output; this and
							// the later prints do not change which frame is shown.
							System.out.println(hfString.toString()+" "+reg);
						
							// Construction may throw IllegalArgumentException; the catch below
							// maps the function message to the function error and any unrecognised
							// message to the polynomial error.
							hilbFunction=new HilbertFunctionArray(h,valvaVan);
							
							System.out.println("hf ok");
							
							// A function that parses but fails this check gets the two-line frame
							// instead of output, and the output text keeps its previous contents.
							if(hilbFunction.isSchemeAdmissible()){
							
							
						
							outputText.setText("");
							output.setVisible(true);
							// The output frame is offset 15 pixels left of and 32 pixels above the
							// applet's position on screen.
							output.setLocation((int)getLocationOnScreen().getX()-15,(int)getLocationOnScreen().getY()-32);
							
							outputText.append("/********************************************/\n");
							outputText.append("/*  MINIMAL CASTELNUOVO-MUMFORD REGULARITY  */\n");
							outputText.append("/*         GIVEN A HILBERT FUNCTION         */\n");
							outputText.append("/********************************************/\n");
							outputText.append("Hilbert function: "+hilbFunction.toString());
							
							// The regularity is passed on as the second argument of the ideal
							// computation below, so this call must come first.
							int CMreg=hilbFunction.minSchemeRegularity();
							outputText.append("\n\n>> Minimal CM regularity = "+CMreg);
							
							// The first argument is one less than the function's value in degree
							// 1.
							MonomialIdeal mall=hilbFunction.mallGHLIdealFixedVariablesAndDegree(hilbFunction.valueAtDegree(1)-1,CMreg);
							outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
							outputText.append("\n\nEOF");
							outputText.setCaretPosition(0);
							}
							else{
								errorHfNotAdm.setVisible(true);
								errorHfNotAdm.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
							}
				    }
				    else{
					System.out.println("ok");
					errorHf.setVisible(true);
					errorHf.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
					}		
			    }
				else{
					errorHp.setVisible(true);
					errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
			}
			catch(NumberFormatException e1){
				errorHf.setVisible(true);
				errorHf.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
			}    
			
			catch(IllegalArgumentException e3){
				// Messages are matched exactly; any other IllegalArgumentException is reported as
				// a polynomial problem.
				if(e3.getMessage().compareTo("not admissible Hilbert polynomial")==0){
					errorHpNotAdm.setVisible(true);
					errorHpNotAdm.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				else if(e3.getMessage().compareTo("not admissible Hilbert function")==0){
					errorHf.setVisible(true);
					errorHf.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				else{
					errorHp.setVisible(true);
					errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				
			}
			catch(IndexOutOfBoundsException e2){
				errorHp.setVisible(true);
				errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				
			}
		}
		else if(evt.getSource()==back){
			// Hides the output frame; its text stays until the next admissible compute clears it.
			output.setVisible(false);
		}
	}
	   
}
