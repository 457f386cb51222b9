/*
 * Applet, also runnable on its own through main, that searches for O-sequences of a given genus,
 * optionally with a fixed multiplicity and length, and lists those found. init lays out the inputs
 * and prebuilds three hidden error frames and a hidden output frame; actionPerformed only shows or
 * hides them. On compute it parses the three fields in order, recording in step how far it got so
 * that a NumberFormatException is blamed on the right field, and validates the constraints. It
 * then calls one of the GenusSearching methods, or for multiplicity or length below 3 builds an
 * all-ones sequence itself. The radio group decides whether one or all sequences are requested.
 */
package demos;

import acm.GenusSearching;
import acm.Osequence;
import acm.OsequenceArray;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Acts as its own listener: all buttons report to actionPerformed, which tells them apart by
 * comparing the event source by reference.
 */
public class DemoGenusSearch extends Applet implements ActionListener{
    
    JLabel title=new JLabel("GENUS SEARCH",JLabel.CENTER);
    Font titleFont=new Font("SansSerif",Font.BOLD,20);
    Font labelFont=new Font("SansSerif",Font.PLAIN,14);
    Font outputFont=new Font("Monospaced",Font.PLAIN,14);
    
    JLabel inputGenusLabel=new JLabel("Genus:",JLabel.LEFT);
    JTextField inputGenus=new JTextField();
    JLabel inputDegreeLabel=new JLabel("O-sequence multiplicity:",JLabel.LEFT);
    JTextField inputDegree=new JTextField();
    JLabel inputLengthLabel=new JLabel("O-sequence length:",JLabel.LEFT);
    JTextField inputLength=new JTextField();
    JButton compute= new JButton ("COMPUTE!");
    
    /**
     * Both checkboxes share find, so exactly one is selected at a time, with "Find one" selected
     * at start; every search branch reads it.
     */
    CheckboxGroup find=new CheckboxGroup();
    Checkbox one=new Checkbox("Find one", find, true);
    Checkbox all=new Checkbox("Find all", find, false);
   
    Color bg=new Color(255,253,237); 
    Color outBg=new Color(73,174,186);
    Color helpColor=new Color(17,114,164); 
    Color titleColor=new Color(185,55,17);
    Color errorColor=new Color(15,60,190);
    Font questionMark=new Font("Monospaced",Font.BOLD,15);
    Font grassetto=new Font("SansSerif",Font.BOLD,12);
    Font computeFont=new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
    
    /**
     * Error frames are created once in init and reused; each has its own Close button, so closing
     * one leaves the others as they are.
     */
    JFrame errorGenus; 
    JFrame errorDegree; 
    JFrame errorLength;   
    JFrame errorFile;
    JLabel testoError1=new JLabel("Check the genus!",JLabel.CENTER);
    JButton closeErrorGenus=new JButton("Close");
    JLabel testoError2=new JLabel("Check the multiplicity!",JLabel.CENTER);
    JButton closeErrorDegree=new JButton("Close");
    JLabel testoError3=new JLabel("Check the length!",JLabel.CENTER);
    JButton closeErrorLength=new JButton("Close");
      
    JFrame output;
    JTextArea outputText=new JTextArea("",1,1);
    JScrollPane scrollPane; 
    JButton back=new JButton("Back");
    
    /**
     * Lets the applet run as a desktop program: it calls init and start by hand, then uses the
     * applet as the content pane of a window that ends the program when closed.
     */
    public static void main(String args[]) {
        Applet theApplet = new DemoGenusSearch(); 
        theApplet.init();
        theApplet.start();  
        JFrame window = new JFrame("Genus search"); // creo il frame
        window.setSize(300,222); // setto dimensioni
        window.setContentPane(theApplet); // inserisco l'applet nel frame
        window.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE ); // stoppo l'applet alla chiusura della finestra
        window.setVisible(true); // rendo visibile la finestra
    }
    
  //////////////////////////////////////INIZIO METODO INIT());
   public void init(){
       //settare layout (absolute)
       setLayout(null);
       // With a null layout every component needs explicit bounds, all placed within a column
       // about 300 pixels wide to match the window size set in main.
       setBackground(bg);
       
       title.setFont(titleFont); 
       title.setForeground(titleColor);
       title.setBounds(0,10,300,24);
       
       inputGenusLabel.setBounds(20,45,50,20);
       inputGenusLabel.setFont(labelFont);
       inputGenus.setBounds(75,45,35,20);
       // The radio buttons share the genus row, to the right of its field.
       one.setBounds(120,45,80,20);
       all.setBounds(210,45,80,20);
       one.setFont(labelFont);
       all.setFont(labelFont);
       
       inputDegreeLabel.setBounds(45,75,170,20);
       inputDegreeLabel.setFont(labelFont);
       inputDegree.setBounds(220,75,35,20);
       
       inputLengthLabel.setBounds(45,105,170,20);
       inputLengthLabel.setFont(labelFont);
       inputLength.setBounds(220,105,35,20);
       
       add(title);
       add(inputGenusLabel);
       add(inputGenus);
       add(one);
       add(all);
       add(inputDegreeLabel);
       add(inputDegree);
       add(inputLengthLabel);
       add(inputLength);
       
       compute.setBounds(50,135,200,50);
       compute.setBackground(titleColor);
       compute.setForeground(Color.black);
       compute.setFont(computeFont);
       add(compute);
       // Registering the applet here routes compute presses to actionPerformed, as for every Close
       // and Back button below.
       compute.addActionListener(this);
           
       errorGenus=new JFrame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorGenus.setSize(250,150); 
       errorGenus.setVisible(false);
       errorGenus.setLayout(null); 
       errorGenus.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorGenus.setBounds(90,80,70,25); errorGenus.add(closeErrorGenus); closeErrorGenus.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError1.setForeground(errorColor); errorGenus.add(testoError1); testoError1.setBounds(0,30,250,20);
       testoError1.setFont(labelFont); 
       
       errorDegree=new JFrame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorDegree.setSize(250,150); 
       errorDegree.setVisible(false);
       errorDegree.setLayout(null); 
       errorDegree.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorDegree.setBounds(90,80,70,25); errorDegree.add(closeErrorDegree); closeErrorDegree.addActionListener(this);
       //Scrivi dentro l'errore un messaggio
       testoError2.setForeground(errorColor); errorDegree.add(testoError2); testoError2.setBounds(0,30,250,20);
       testoError2.setFont(labelFont); 
       
       errorLength=new JFrame("Error");  //Crea la finestra per l'errore (non è visibile)
       errorLength.setSize(250,150); 
       errorLength.setVisible(false);
       errorLength.setLayout(null); 
       errorLength.setBackground(Color.white);
       
       /*Pulsante chiudi*/
       closeErrorLength.setBounds(90,80,70,25); errorLength.add(closeErrorLength); closeErrorLength.addActionListener(this);

       //Scrivi dentro l'errore un messaggio
       testoError3.setForeground(errorColor); errorLength.add(testoError3); testoError3.setBounds(0,30,250,20);
       testoError3.setFont(labelFont); 
       
       //out è il frame per l'output finale
       output=new JFrame("Output");
       output.setSize(400,300); 
       output.setVisible(false);
       output.setLocation(0,0);
       output.setLayout(null); 
       output.setBackground(outBg);
       
       //Scrivi l'output finale nel riquadro
       outputText.setFont(outputFont); outputText.setBounds(10, 10, 380, 235); 
       // The text area is shown through the scroll pane, so the scroll pane is what the frame
       // receives and sizes.
       scrollPane=new JScrollPane(outputText);
       scrollPane.setBounds(10,10,380,235);
       output.add(scrollPane);
       
       //Pulsante torna indietro
       back.setBounds(150,245,100,30); output.add(back); back.addActionListener(this); 
      
   }
   
   /////////////////////////////////////INIZIO METODI PER IL FUNZIONAMENTO DEI PULSANTI actionPerformed(ActionEvent evt)/////
    
   public void actionPerformed(ActionEvent evt) {	
      // Each Close button hides only its own frame; the frame objects survive for reuse.
      if(evt.getSource()==closeErrorGenus){   //chiudi la finestra di errore
         errorGenus.setVisible(false);
      }
      else if(evt.getSource()==closeErrorDegree){   //chiudi la finestra di errore
         errorDegree.setVisible(false);
      }
      else if(evt.getSource()==closeErrorLength){   //chiudi la finestra di errore
         errorLength.setVisible(false);
      }
      else if(evt.getSource()==compute){  //Controlla l'input (se valido apri la finestra di output)
         // step counts the fields parsed so far: 0 while reading the genus, 1 while reading the
         // multiplicity, 2 while reading the length; a bad length text therefore leaves step at 2.
         int step=0;
        try{
            //genus
            int g=new Integer(inputGenus.getText());
            step=step+1;
            //degree
            String degString=inputDegree.getText();
            // An empty field means no constraint; d then stays -1 and is only compared when
            // degConstraint is true.
            boolean degConstraint=degString.length()>0;
            int d=-1;
            if (degConstraint)
                d=new Integer(degString);
            step=step+1;
            // A given multiplicity must be positive.
            if(degConstraint && d<=0)
               errorDegree.setVisible(true);
            else{
                //length
                String lengthString=inputLength.getText();
                boolean lengthConstraint=lengthString.length()>0;
                int s=-1;
                if (lengthConstraint)
                    s=new Integer(lengthString);
                // A given length must be positive and, when a multiplicity is also given, not
                // exceed it; multiplicity 4 with length 5 is rejected, while length 4 passes.
                if(lengthConstraint && (s<=0 || (degConstraint && s>d)))
                   errorLength.setVisible(true);
                else{
                    // The window is shown before the search runs, and the header and constraints
                    // are written first so they precede the results.
                    output.setVisible(true);
                    outputText.setText("");
                    outputText.append("/*******************************************/\n");
                    outputText.append("/*               GENUS SEARCH              */\n");
                    outputText.append("/*******************************************/\n");
                    outputText.append("\nLooking for genus "+g);
                    if (find.getSelectedCheckbox().equals(one))
                        outputText.append(" (one O-sequence)\n");
                    else
                        outputText.append(" (all O-sequences)\n");
                    outputText.append("\n - Costraints on the O-sequences -\n");
                    outputText.append("Multiplicity: ");
                            if (degConstraint)
                                outputText.append(d+"\n");
                            else
                                outputText.append("no\n");                    
                    outputText.append("Length: ");
                            if (lengthConstraint)
                                outputText.append(s+"\n");
                            else
                                outputText.append("no\n");
                            
                    // Starts empty, so every branch that finds nothing falls through to the NOT
                    // FOUND message.
                    LinkedList<Osequence> outputOseq = new LinkedList<Osequence>();     
                    if (degConstraint && lengthConstraint){
                        // The library is called only when both values are at least 3; below that
                        // only equal values with genus 0 give a result, a sequence of ones of that
                        // length, so d=s=2, g=0 yields [1,1] and any other case finds nothing.
                        if (d>=3 && s>=3)
                            if (find.getSelectedCheckbox().equals(one))
                                outputOseq=GenusSearching.genusSearchOneFixedDegreeAndLength(g, d, s);
                            else
                                outputOseq=GenusSearching.genusSearchAllFixedDegreeAndLength(g, d, s);
                        else {
                            // only the all-ones O-sequence (genus 0) is possible here
                            if (d==s && g==0){
                                int[] H = new int[d];
                                for (int i=0; i<d; i++)
                                    H[i]=1;
                                outputOseq.add(new OsequenceArray(H));
                            }
                        }
                    }
                    else if (degConstraint){
                        // With only a multiplicity below 3, genus 0 yields d ones, for example d=1
                        // gives the single entry 1; any other genus finds nothing.
                        if (d<3) {
                            if (g==0) {
                                int[] H = new int[d];
                                for (int i=0; i<d; i++)
                                    H[i]=1;
                                outputOseq.add(new OsequenceArray(H));
                            }
                        }
                        else {
                            if (find.getSelectedCheckbox().equals(one))
                                outputOseq=GenusSearching.genusSearchOneFixedDegree(g, d);
                            else
                                outputOseq=GenusSearching.genusSearchAllFixedDegree(g, d);
                        }
                    }
                    else if (lengthConstraint){
                        // Mirrors the multiplicity-only case with the length s: below 3 only genus
                        // 0 yields a result, s ones.
                        if (s<3) {
                            if (g==0) {
                                int[] H = new int[s];
                                for (int i=0; i<s; i++)
                                    H[i]=1;
                                outputOseq.add(new OsequenceArray(H));
                            }
                        }
                        else {
                            if (find.getSelectedCheckbox().equals(one))
                                outputOseq=GenusSearching.genusSearchOneFixedLength(g, s);
                            else
                                outputOseq=GenusSearching.genusSearchAllFixedLength(g, s);
                        }
                    }
                    else{
                        // No constraint given: the search runs on the genus alone.
                        if (find.getSelectedCheckbox().equals(one))
                            outputOseq=GenusSearching.genusSearchOne(g);
                        else
                            outputOseq=GenusSearching.genusSearchAll(g);
                    }
                    
                    // Each sequence found is printed with its degree and length, in list order.
                    if (!(outputOseq.size()==0)){
                        outputText.append("\n\tFOUND :-)\n\nAchieved by\n");
                        for (int i=0; i<outputOseq.size(); i++)
                            outputText.append(outputOseq.get(i).toString()+"  (degree "+outputOseq.get(i).deg()+", length "+outputOseq.get(i).length()+")\n");
                    }    
                    else
                        outputText.append("\n\tNOT FOUND :-(\n");
                    // Moves the caret back to the start so the top of the report is visible after
                    // the appends.
                    outputText.setCaretPosition(0);
            
            }
          }
        }
        catch(NumberFormatException eG){
            // Maps the parse position to a frame: 0 means the genus failed, 1 the multiplicity,
            // anything else the length.
            if (step==0)
                errorGenus.setVisible(true);
            else if (step==1)
                errorDegree.setVisible(true);  
            else
                errorLength.setVisible(true);
        }
      }
      else if(evt.getSource() == back){  //torna indietro alla prima finestra	
         // Hides the report without clearing it; the next compute clears the text first.
         output.setVisible(false);
      }
   }
    
}
