/*
 * Applet that reads a Hilbert polynomial and a Hilbert function, each typed as a bracketed,
 * comma-separated list, and builds the library objects from them. It then reports the minimal
 * Castelnuovo-Mumford regularity and a monomial ideal. init lays out the input panel with absolute
 * coordinates and prebuilds four hidden error frames and one hidden output frame, so
 * actionPerformed only fills them and toggles their visibility. The compute button parses the
 * polynomial first, because the Hilbert function object is built from it. Parse and validation
 * failures caught by the handlers open one of the error frames instead of propagating.
 */
package demos;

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

import math.Rational;
import math.RationalInt;

import monomials.MonomialIdeal;

/**
 * Acts as its own listener: every button registered in init reports to actionPerformed, which
 * tells the buttons apart by comparing the event source by reference.
 */
public class DemoCMregularityOfHilbertFunctions extends Applet implements ActionListener{
    
    Label title=new Label("MINIMAL CM REGULARITY",Label.CENTER);
    Label title2=new Label("GIVEN A HILBERT FUNCTION",Label.CENTER);
    Font titleFont=new Font("SansSerif",Font.BOLD,18);
    Font labelFont=new Font("SansSerif",Font.PLAIN,14);
    Font outputFont=new Font("Monospaced",Font.PLAIN,14);
    
    Label hfLabel=new Label("Hilbert function:",Label.LEFT);
    TextField hf=new TextField();
    Label hpLabel=new Label("Hilbert polynomial:",Label.LEFT);
    TextField hp=new TextField();
    Button compute= new Button ("COMPUTE!");
    
    /**
     * Hold the values built by the last compute; hilbFunction is constructed from valvaVan, so the
     * polynomial must be parsed before the function.
     */
    HilbertPolynomial valvaVan; 
    HilbertFunction hilbFunction;
   
    Color bg=new Color(255,253,237); 
    Color outBg=new Color(73,174,186);
    Color helpColor=new Color(17,114,164); 
    Color titleColor=new Color(185,55,17);
    Color errorColor=new Color(15,60,190);
    Font questionMark=new Font("Monospaced",Font.BOLD,15);
    Font grassetto=new Font("SansSerif",Font.BOLD,12);
    Font computeFont=new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
    
    /**
     * Error frames are created once in init and reused on every failure; each has its own Close
     * button, so closing one leaves the others as they are.
     */
    Frame errorHf; 
    Frame errorHfNotAdm;
    Frame errorHp; 
    Frame errorHpNotAdm;
    Label testoError1=new Label("Check the Hilbert function!",Label.CENTER);
    Button closeErrorHf=new Button("Close");
    Label testoError4=new Label("No scheme with such",Label.CENTER);
    Label testoError5=new Label("Hilbert function!",Label.CENTER);
    Button closeErrorHfNotAdm=new Button("Close");
    Label testoError2=new Label("Check the Hilbert polynomial!",Label.CENTER);
    Button closeErrorHp=new Button("Close");
    Label testoError3=new Label("Not admissible Hilbert polynomial!",Label.CENTER);
    Button closeErrorHpNotAdm=new Button("Close");
      
    /**
     * Report window, filled anew by each successful compute and hidden again by the Back button.
     */
    Frame output;
    TextArea outputText=new TextArea("",1,1,TextArea.SCROLLBARS_BOTH);
    Button back=new Button("Back");
    
  //////////////////////////////////////////INIZIO METODO INIT());
   public void init(){
       //settare layout (absolute)
       setLayout(null);
       // With a null layout every component needs explicit bounds; the bounds below keep
       // everything within a column 300 pixels wide.
       setBackground(bg);
       
       title.setFont(titleFont); 
       title.setForeground(titleColor);
       title.setBounds(0,10,300,24);
       
       title2.setFont(titleFont);
       title2.setForeground(titleColor);
       title2.setBounds(0,35,300,24);
       
       //impostazioni per le zone di input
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
       
       compute.setBounds(50,140,200,50);
       compute.setBackground(titleColor);
       compute.setForeground(Color.black);
       compute.setFont(computeFont);
       add(compute);
       // Registering the applet here routes compute presses to actionPerformed, as for every Close
       // and Back button below.
       compute.addActionListener(this);
      
       errorHp=new Frame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorHp.setSize(250,150); 
       errorHp.setVisible(false);
       errorHp.setLayout(null); 
       errorHp.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorHp.setBounds(90,100,70,25); errorHp.add(closeErrorHp); closeErrorHp.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError2.setForeground(errorColor); errorHp.add(testoError2); testoError2.setBounds(0,50,250,20);
       testoError2.setFont(labelFont); 
       
       errorHpNotAdm=new Frame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorHpNotAdm.setSize(250,150); 
       errorHpNotAdm.setVisible(false);
       errorHpNotAdm.setLayout(null); 
       errorHpNotAdm.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorHpNotAdm.setBounds(90,100,70,25); errorHpNotAdm.add(closeErrorHpNotAdm); closeErrorHpNotAdm.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError3.setForeground(errorColor); errorHpNotAdm.add(testoError3); testoError3.setBounds(0,50,250,20);
       testoError3.setFont(labelFont); 
       
       errorHf=new Frame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorHf.setSize(250,150); 
       errorHf.setVisible(false);
       errorHf.setLayout(null); 
       errorHf.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorHf.setBounds(90,100,70,25); errorHf.add(closeErrorHf); closeErrorHf.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError1.setForeground(errorColor); errorHf.add(testoError1); testoError1.setBounds(0,50,250,20);
       testoError1.setFont(labelFont); 
       
       errorHfNotAdm=new Frame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorHfNotAdm.setSize(250,150); 
       errorHfNotAdm.setVisible(false);
       errorHfNotAdm.setLayout(null); 
       errorHfNotAdm.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorHfNotAdm.setBounds(90,105,70,25); errorHfNotAdm.add(closeErrorHfNotAdm); closeErrorHfNotAdm.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError4.setForeground(errorColor); errorHfNotAdm.add(testoError4); testoError4.setBounds(0,45,250,20);
       testoError4.setFont(labelFont); 
       
       testoError5.setForeground(errorColor); errorHfNotAdm.add(testoError5); testoError5.setBounds(0,70,250,20);
       testoError5.setFont(labelFont); 
       
       //out è il frame per l'output finale
       output=new Frame("Output");
       // Built hidden here and only made visible after a Hilbert function passes the admissibility
       // check.
       output.setSize(650,350); 
       output.setVisible(false);
       output.setLayout(null); 
       output.setBackground(outBg);
       
       //Scrivi l'output finale nel riquadro
       outputText.setFont(outputFont); outputText.setBounds(10, 30, 630, 285); 
       output.add(outputText);
       
       //Pulsante torna indietro
       back.setBounds(250,315,150,30); output.add(back); back.addActionListener(this); 
      
   }
    
   /////////////////////////////////////INIZIO METODI PER IL FUNZIONAMENTO DEI PULSANTI actionPerformed(ActionEvent evt)/////
    
   public void actionPerformed(ActionEvent evt) {	
      // Each Close button hides only its own frame; the frame objects survive for reuse.
      if(evt.getSource()==closeErrorHf){   //chiudi la finestra di errore
         errorHf.setVisible(false);
      }
      else if(evt.getSource()==closeErrorHfNotAdm){   //chiudi la finestra di errore
         errorHfNotAdm.setVisible(false);
      }
      else if(evt.getSource()==closeErrorHp){   //chiudi la finestra di errore
         errorHp.setVisible(false);
      }
      else if(evt.getSource()==closeErrorHpNotAdm){   //chiudi la finestra di errore
         errorHpNotAdm.setVisible(false);
      }
      else if(evt.getSource()==compute){  //Controlla l'input (se valido apri la finestra di output)
        try{
            String hpString = hp.getText(); //add check string wrap
            // deg counts commas, so n entries give deg n-1 and the array gets deg+1 slots; for
            // example "[1,3,2]" has 2 commas and 3 coefficients.
            int deg=0;
            for (int i=0; i<(hpString).length(); i++) {
                if (hpString.charAt(i) == ',') deg++;
            }
            
            // An empty field makes charAt(0) throw StringIndexOutOfBoundsException, which the
            // IndexOutOfBoundsException handler turns into the polynomial error frame.
            if (hpString.charAt(0)=='[' && hpString.charAt(hpString.length()-1)==']' ) { 
                Rational coefficients[] = new RationalInt[deg+1];
                int start=1;
                int stop;
                int index=0;
                boolean end=false;
                // Each pass reads one entry: start sits just past the previous delimiter, stop
                // advances to the next comma or the closing bracket, and reaching ']' ends the
                // loop; each entry spans at least one character because stop begins at start+1.
                while (!end) {
                   stop=start+1;
                   while( hpString.charAt(stop)!=',' && hpString.charAt(stop)!=']')
                       stop++;
                   coefficients[index]=utilities.Convert.rationalFromString(hpString.substring(start, stop));
                   index++;
                   if(hpString.charAt(stop)==']')
                       end=true;
                   start=stop+1;
                }  
                // Brings all coefficients to a common denominator: lcm starts at 1, so a list of
                // integers leaves it at 1, and ends as the least common multiple of every
                // denominator.
                int lcm=1;
                for (int i=0; i<coefficients.length; i++) lcm=math.MathMethods.lcm(lcm,coefficients[i].den());
                int intCoefficients[]=new int[coefficients.length];
                for (int i=0; i<coefficients.length; i++) {
                    // Multiplying before dividing keeps this exact in integer arithmetic because
                    // each den divides lcm; coefficients 1/2 and 3 give lcm 2 and integer
                    // coefficients 1 and 6.
                    intCoefficients[i]=lcm*coefficients[i].num()/coefficients[i].den();
                }
                // The polynomial is stored as these scaled integers together with lcm as their
                // shared denominator.
                valvaVan=new HilbertPolynomialArray(intCoefficients, lcm);
                String hfString = hf.getText();
                // As for the polynomial, the comma count fixes the number of values: "[1,4,10]"
                // has 2 commas and 3 slots.
                int reg=0;
                for (int i=0; i<(hfString).length(); i++) {
                    if (hfString.charAt(i) == ',') reg++;
                }
                // Unlike the polynomial check, this one tests the length first, so an empty
                // function field opens errorHf instead of throwing.
                if (hfString.length()>0 && hfString.charAt(0)=='[' && hfString.charAt(hfString.length()-1)==']' ) {
                    int values[] = new int[reg+1];
                    start=1;
                    index=0;
                    end=false;
                    while (!end) {
                        stop=start+1;
                        // The scan stops at the closing bracket, so an empty entry is read as "]".
                        while( stop<hfString.length()-1 && hfString.charAt(stop)!=',' && hfString.charAt(stop)!=']')
                            stop++;
                        // A non-integer entry makes new Integer throw NumberFormatException, which
                        // the first handler maps to errorHf.
                        values[index] = new Integer(hfString.substring(start, stop)); 
                        index++;
                        if(hfString.charAt(stop)==']')
                            end=true;
                        start=stop+1;
                    }
                    // Prints the raw function text and its comma count to standard output.
                    System.out.println(hfString.toString()+" "+reg);
                    hilbFunction=new HilbertFunctionArray(values,valvaVan);
                    System.out.println("hf ok");
                    // Only an admissible function produces the report; otherwise the two-line
                    // error frame is shown.
                    if (hilbFunction.isSchemeAdmissible()){
                        outputText.setText("");
                        output.setVisible(true);
                        // The output frame opens 15 pixels left of and 32 above the applet's
                        // screen position, while every error frame opens 25 pixels right of and
                        // below it.
                        output.setLocation((int) this.getLocationOnScreen().getX()-15,(int) this.getLocationOnScreen().getY()-32);
                        outputText.append("/********************************************/\n");
                        outputText.append("/*  MINIMAL CASTELNUOVO-MUMFORD REGULARITY  */\n"); 
                        outputText.append("/*         GIVEN A HILBERT FUNCTION         */\n"); 
                        outputText.append("/********************************************/\n"); 
                        outputText.append("Hilbert function: "+hilbFunction.toString());  
                        // Computed once and reused both for printing and as the degree argument of
                        // the ideal construction.
                        int CMreg=hilbFunction.minSchemeRegularity();
                        outputText.append("\n\n>> Minimal CM regularity = "+CMreg); 
                        // Passes the function's value in degree 1 minus one together with the
                        // regularity just found.
                        MonomialIdeal mall = hilbFunction.mallGHLIdealFixedVariablesAndDegree(hilbFunction.valueAtDegree(1)-1,CMreg);
                        outputText.append("\n\n>> Growth-Height Lexicographic ideal = "+mall.toString());
                        outputText.append("\n\nEOF");
                        // Moves the caret back to the start so the top of the report is visible
                        // after the appends.
                        outputText.setCaretPosition(0);
                    }
                    else{
                        errorHfNotAdm.setVisible(true); 
                        errorHfNotAdm.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25);
                    }
                } else {
                    System.out.println("ok");
                    // Reached when the function field is empty or lacks its brackets.
                    errorHf.setVisible(true); 
                    errorHf.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25);
                }
            }
            else{
                // Reached when the polynomial text does not both start with '[' and end with ']'.
                errorHp.setVisible(true); errorHp.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25);
            } 
        }
        catch(NumberFormatException e1){
            // NumberFormatException extends IllegalArgumentException, so this handler must stay
            // before the next one; a NumberFormatException raised anywhere in the try block opens
            // the Hilbert function error.
            errorHf.setVisible(true); errorHf.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25);
        }
        catch(IllegalArgumentException e3){
            // The exception message selects the frame: an inadmissible polynomial gets its own
            // frame, an inadmissible function reuses the generic function frame, and any other
            // message is shown as a malformed polynomial.
            if(e3.getMessage().compareTo("not admissible Hilbert polynomial")==0){
                errorHpNotAdm.setVisible(true); errorHpNotAdm.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25); 
            }
            else if(e3.getMessage().compareTo("not admissible Hilbert function")==0){
                errorHf.setVisible(true); errorHf.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25); 
            }
            else{
                errorHp.setVisible(true); errorHp.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25); 
            }
        } 
        catch(IndexOutOfBoundsException e2){
            // Covers out-of-range indexing anywhere in the try block, including the empty
            // polynomial field and indexing while reading the function, and reports each as a
            // polynomial error.
            errorHp.setVisible(true); errorHp.setLocation((int) this.getLocationOnScreen().getX()+25,(int) this.getLocationOnScreen().getY()+25);
        } 
      }
      else if(evt.getSource() == back){  //torna indietro alla prima finestra	
         // Hides the report without clearing it; the next successful compute clears the text
         // first.
         output.setVisible(false);
      }
   }
    
}
