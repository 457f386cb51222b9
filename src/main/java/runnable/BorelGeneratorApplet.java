/*
 * Runs a small window, as an applet or from main inside a JFrame, that reads a projective-space
 * dimension n and a Hilbert polynomial written as bracketed comma-separated coefficients, and
 * lists the ideals that BorelGenerator.BorelIdeals returns for them. This object is the listener
 * for every button and dispatches on the event source. The compute button parses both fields,
 * builds a HilbertPolynomialArray from integer numerators over a common denominator, and fills a
 * separate output frame. The close buttons hide their error frames, back hides the output frame,
 * and save writes the output text to a file. init must run before any event, since it creates the
 * frames the handler shows.
 */
package runnable;

import tellenor.BorelGenerator;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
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
import javax.swing.filechooser.FileSystemView;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import utilities.Convert;

public class BorelGeneratorApplet extends Applet implements ActionListener{
	
	 
	JLabel title=new JLabel("BOREL GENERATOR", SwingConstants.CENTER);
    Font titleFont = new Font("SansSerif", Font.BOLD, 20);
    Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
    Font outputFont = new Font("Monospaced", Font.PLAIN, 14);
    
   
    JLabel inputVarLabel=new JLabel("Projective space:", SwingConstants.RIGHT);
    JTextField inputVar=new JTextField();
    
    JLabel hpLabel=new JLabel("Hilbert polynomial:", SwingConstants.RIGHT);
    JTextField hp=new JTextField();
    
    JButton compute=new JButton("COMPUTE!");
	
    
    /**
     * Holds the dimension parsed on the last compute press; only values above zero reach the
     * computation.
     */
    int n=0;
    /**
     * Replaced on each compute press that gets past parsing; the output header prints it through
     * toString.
     */
    HilbertPolynomial valvaVan;
    
    Color bg=new Color(255,253,237);;
	Color outBg=new Color(73,174,186);
	Color helpColor=new Color(17,114,164);
	Color titleColor=new Color(185,55,17);
	Color errorColor=new Color(15, 60, 190);
	
	
	
	Font questionMark=new Font("Monospaced", Font.BOLD, 15);
	Font grassetto=new Font("SansSerif", Font.BOLD, 12);
	Font computeFont=new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);
	
	
	/**
	 * Error frames are built hidden in init and are only made visible, placed and hidden again by
	 * actionPerformed.
	 */
	JFrame errorVar,errorHp,errorHpNotAdm,errorFile;
	JLabel testoError1=new JLabel("Check the projective space!", SwingConstants.CENTER);
	JButton closeErrorVar=new JButton("Close");
	
	JLabel testoError2=new JLabel("Check the Hilbert polynomial!", SwingConstants.CENTER);
	JButton closeErrorHp=new JButton("Close");
	
	JLabel testoError3=new JLabel("Not admissible Hilbert polynomial!", SwingConstants.CENTER);
	JButton closeErrorHpNotAdm=new JButton("Close");
	
	
	/**
	 * Output frame and its scrollable text area; the text area is the only source of what save
	 * writes.
	 */
	JFrame output;
	JFileChooser fc;
	JTextArea outputText=new JTextArea("",1,1);
	JScrollPane scrollPane;
	JButton back=new JButton("Back");
	JButton save=new JButton("Save");
	
    /**
     * Starts the applet outside a browser: init and start are called by hand before the applet
     * becomes the content pane of a window that exits the program on close.
     */
    public static void main(String[] args) {
    	Applet theApplet=new BorelGeneratorApplet();
		theApplet.init();
        theApplet.start();
        JFrame window=new JFrame("Borel generator");
		
		window.setSize(300,222);
        window.setContentPane(theApplet);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setVisible(true);
	}
    
    /**
     * Uses absolute positioning with a null layout, so every component relies on its setBounds
     * call for size and place.
     */
    public void init(){
		setLayout(null);
		setBackground(bg);
		
		title.setFont(titleFont);
		title.setForeground(titleColor);
		title.setBounds(0,20,300,24);
		
		inputVarLabel.setBounds(10,55,140,20);
		inputVarLabel.setFont(labelFont);
		inputVar.setBounds(160,55,30,20);
		
		hpLabel.setBounds(10,90,140,20);
		hpLabel.setFont(labelFont);
		hp.setBounds(160,90,100,20);
		
		add(title);
		add(inputVarLabel);
		add(inputVar);
		add(hpLabel);
		add(hp);
		
		
		compute.setBounds(50, 130, 200, 50);
		compute.setBackground(titleColor);
		compute.setForeground(Color.BLACK);
		compute.setFont(computeFont);
		add(compute);
		
		compute.addActionListener(this);
		
		
		errorVar=new JFrame("Error");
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
        
        errorHp=new JFrame("Error");
		errorHp.setSize(250,150);
		errorHp.setVisible(false);
		errorHp.setLayout(null);
		errorHp.setBackground(Color.WHITE);
		closeErrorHp.setBounds(90,80,70,25);
		errorHp.add(closeErrorHp);
		closeErrorHp.addActionListener(this);
		testoError2.setForeground(errorColor);
        errorHp.add(testoError2);
        testoError2.setBounds(0,30,250,20);
        testoError2.setFont(labelFont);
         
        
        errorHpNotAdm=new JFrame("Error");
		errorHpNotAdm.setSize(250,150);
		errorHpNotAdm.setVisible(false);
		errorHpNotAdm.setLayout(null);
		errorHpNotAdm.setBackground(Color.WHITE);
		closeErrorHpNotAdm.setBounds(90,80,70,25);
		errorHpNotAdm.add(closeErrorHpNotAdm);
		closeErrorHpNotAdm.addActionListener(this);
		testoError3.setForeground(errorColor);
        errorHpNotAdm.add(testoError3);
        testoError3.setBounds(0,30,250,20);
        testoError3.setFont(labelFont);
		
		
		
		output=new JFrame("Output");
		output.setSize(650,400);
		output.setVisible(false);
		output.setLocation(0,0);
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
		
	}
	   

    /**
     * Buttons are told apart by identity of the event source; only the compute branch reads the
     * input fields.
     */
    public void actionPerformed(ActionEvent evt){
    	if(evt.getSource()==closeErrorVar)
			errorVar.setVisible(false);
		else if(evt.getSource()==closeErrorHp)
			errorHp.setVisible(false);
		else if(evt.getSource()==closeErrorHpNotAdm)
			errorHpNotAdm.setVisible(false);
    	else if(evt.getSource()==compute){
			try{
				// new Integer throws NumberFormatException on non-numeric text, which the first
				// catch turns into the projective-space error; zero and negatives take the
				// explicit else branch instead.
				n=new Integer(inputVar.getText());
				if(n>0){
					String hpString=hp.getText();
					// The comma count is the coefficient count minus one, e.g. "[1,2,3]" has two
					// commas so c gets three slots.
					int deg=0;
					for(int i=0;i<hpString.length();i++)
						if(hpString.charAt(i)==',')
						  deg++;
					// An empty field makes charAt(0) throw a StringIndexOutOfBoundsException,
					// which the IndexOutOfBoundsException catch reports as a polynomial error.
					if(hpString.charAt(0)=='[' && hpString.charAt(hpString.length()-1)==']'){
						Rational[] c=new RationalInt[deg+1];
						
						// parse the comma-separated coefficients between the brackets
					    int j=1;
						int k=0;
						boolean end=false;
						
						// Each pass reads from j up to the next comma or closing bracket, and l
						// starts at j+1 so an entry has at least one character. Tracing "[1,2]":
						// j=1 stops at l=2 giving "1", then j=3 stops at the bracket at l=4 giving
						// "2". For "[]" the scan starts past the end and throws, showing the
						// polynomial error.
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
						// Multiplying before dividing keeps the division exact: coefficients 1/2
						// and 1/3 give den = lcm(2,3) = 6 and a = {3, 2}.
						for(int i=0;i<c.length;i++)
							a[i]=den*c[i].num()/c[i].den();
					
						valvaVan=new HilbertPolynomialArray(a,den);
						
						
						outputText.setText("");
						// The output frame is cleared and shown before the computation runs, so
						// earlier results are gone even if this computation throws.
						output.setVisible(true);
						
						// compute the ideals and time
						double start=System.nanoTime();
						// n+1 is the number of variables x[0]..x[n] named in the header written
						// below.
						LinkedList<String> ideals=BorelGenerator.BorelIdeals(n+1,valvaVan);
						double stop=System.nanoTime();
						double nano=1000000000.0;
						// nanoTime differences are in nanoseconds, so dividing by 1e9 gives
						// seconds.
						double sec=(stop-start)/nano;
						
						outputText.append("/***********************************/\n");
						outputText.append("/*         BOREL GENERATOR         */\n");
						outputText.append("/***********************************/\n");
						outputText.append("Projective space: P^"+n+" = Proj K[x["+0+"],...,x["+n+"]], x["+n+"] > ... > x["+0+"]\n");
						outputText.append("Hilbert polynomial: "+valvaVan.toString()+"\n");
						outputText.append("Elapsed time: "+sec+" seconds\n");
						for(int i=0;i<ideals.size();i++)
							outputText.append("\n>> J_"+(i+1)+" = "+ideals.get(i));
						// Moves the caret back to the start so the view shows the header rather
						// than the last ideal.
						outputText.setCaretPosition(0);
					}
					else{
						errorHp.setVisible(true);
						// Error frames are placed 25 pixels right of and below the applet's
						// position on screen.
						errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
					}
						
				}
				else{
					errorVar.setVisible(true);
					errorVar.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
			}
			catch(NumberFormatException e1){
				errorVar.setVisible(true);
				errorVar.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
			}
			catch(IndexOutOfBoundsException e2){
				errorHp.setVisible(true);
				errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				
			}
			catch(IllegalArgumentException e3){
				// Only this exact message selects the not-admissible frame; every other
				// IllegalArgumentException is reported as a malformed polynomial.
				if(e3.getMessage().compareTo("not admissible Hilbert polynomial")==0){
					errorHpNotAdm.setVisible(true);
					errorHpNotAdm.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				else{
					errorHp.setVisible(true);
					errorHp.setLocation((int)getLocationOnScreen().getX()+25,(int)getLocationOnScreen().getY()+25);
				}
				
			}
		}
		else if(evt.getSource()==back){
			output.setVisible(false);
		}
    	else if(evt.getSource()==save){
    		FileSystemView os=FileSystemView.getFileSystemView();
    		// The chooser opens in the platform home directory and proposes a file named ".txt".
    		fc=new JFileChooser(os.getHomeDirectory(),os);
    		fc.setSelectedFile(new File(".txt"));
    		int returnVal=fc.showSaveDialog(this);
    		if(returnVal==JFileChooser.APPROVE_OPTION){
    			File file=fc.getSelectedFile();
    			try{
    				// PrintWriter(File) creates or truncates the file; the FileNotFoundException
    				// it can throw is an IOException and lands in the catch below, which only
    				// prints to standard output.
    				PrintWriter fileOut=new PrintWriter(file);
    				fileOut.println(outputText.getText());
    				// Appends an end marker after the output text.
    				fileOut.print("\n// EOF");
    				fileOut.flush();
    				fileOut.close();
    			}
    			catch(IOException e){
    				System.out.println("Error! Unable to write the file "+file.toString());
    			}
    		}
    	}
	}
}
