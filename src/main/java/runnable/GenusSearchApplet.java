/*
 * Reads a genus and optional multiplicity and length constraints, checks them, and calls the
 * matching GenusSearching method to list O-sequences of that genus. main builds the applet, calls
 * init and start by hand, and puts it in a 300x222 window. init places every component by absolute
 * bounds and registers this object as the one listener for five buttons. actionPerformed
 * dispatches on the event source: Close buttons hide their error frames, COMPUTE validates and
 * fills the output frame, Back hides it, and Save writes its text to a file. The error and output
 * frames are built once in init and afterwards only shown or hidden.
 */
package runnable;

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
import javax.swing.filechooser.FileSystemView;

/**
* An {@code Applet} to run {@code GenusSearching}.
* 
* @see acm.GenusSearching
*/
public class GenusSearchApplet extends Applet implements ActionListener {

    JLabel title = new JLabel("GENUS SEARCH", JLabel.CENTER);
    Font titleFont = new Font("SansSerif",Font.BOLD,20);
    Font labelFont = new Font("SansSerif",Font.PLAIN,14);
    Font outputFont = new Font("Monospaced",Font.PLAIN,14);
    JLabel inputGenusLabel = new JLabel("Genus:", JLabel.LEFT);
    JTextField inputGenus = new JTextField();
    JLabel inputDegreeLabel = new JLabel("O-sequence multiplicity:", JLabel.LEFT);
    JTextField inputDegree = new JTextField();
    JLabel inputLengthLabel = new JLabel("O-sequence length:", JLabel.LEFT);
    JTextField inputLength = new JTextField();
    JButton compute = new JButton("COMPUTE!");
    CheckboxGroup find = new CheckboxGroup();
    /**
     * one and all share the group find, so selecting one clears the other; actionPerformed tests
     * whether one is selected to choose between the "One" and "All" search methods.
     */
    Checkbox one = new Checkbox("Find one", find, true);
    Checkbox all = new Checkbox("Find all", find, false);
    
    Color bg = new Color(255,253,237);
    Color outBg = new Color(73,174,186);
    /**
     * titleColor also colours the COMPUTE button, errorColor the error messages and outBg the
     * output frame.
     */
    Color helpColor = new Color(17,114,164);
    Color titleColor = new Color(185,55,17);
    Color errorColor = new Color(15,60,190);
    Font questionMark = new Font("Monospaced",Font.BOLD,15);
    Font grassetto = new Font("SansSerif",Font.BOLD,12);
    Font computeFont = new Font("SansSerif",Font.BOLD|Font.ITALIC,18);
    
    /**
     * Each error frame built in init holds one message label and a Close button, starts hidden,
     * and is shown by actionPerformed when the matching field is rejected.
     */
    JFrame errorGenus,errorDegree,errorLength,errorFile;
    JLabel testoError1 = new JLabel("Check the genus!", JLabel.CENTER);
    JButton closeErrorGenus = new JButton("Close");
    JLabel testoError2 = new JLabel("Check the multiplicity!", JLabel.CENTER);
    JButton closeErrorDegree = new JButton("Close");
    JLabel testoError3 = new JLabel("Check the length!", JLabel.CENTER);
    JButton closeErrorLength = new JButton("Close");
    
    /**
     * The output frame shows the report in outputText inside scrollPane; Back hides it and Save
     * writes its text out, with fc created anew on each save.
     */
    JFrame output;
    JFileChooser fc;
    JTextArea outputText = new JTextArea("", 1, 1);
    JScrollPane scrollPane;
    JButton back = new JButton("Back");
    JButton save = new JButton("Save");
    
    /**
    * The graphical interface.
    */
    public static void main(String[] args) {
       GenusSearchApplet theApplet = new GenusSearchApplet();
       // With no applet viewer here, init and start must be called explicitly before the applet
       // becomes the window's content pane.
       theApplet.init();
       theApplet.start();
       JFrame window = new JFrame("Genus search");
       window.setSize(300,222);
       window.setContentPane(theApplet);
       // Only the main window ends the program on close; the error and output frames keep the
       // JFrame default of hiding.
       window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       window.setVisible(true);
    }
    
    public void init() {
       // With a null layout every component needs explicit setBounds; the coordinates below fit
       // the 300-pixel-wide window made in main.
       setLayout(null);
       setBackground(bg);
       
        title.setFont(titleFont); title.setForeground(titleColor); title.setBounds(0,10,300,24);
        
        inputGenusLabel.setBounds(20,45,50,20); inputGenusLabel.setFont(labelFont);
        inputGenus.setBounds(75,45,35,20);
        one.setBounds(120,45,80,20);
        all.setBounds(210,45,80,20);
        one.setFont(labelFont); all.setFont(labelFont);
        
        inputDegreeLabel.setBounds(45,75,170,20); inputDegreeLabel.setFont(labelFont);
        inputDegree.setBounds(220,75,35,20);
        
        inputLengthLabel.setBounds(45,105,170,20); inputLengthLabel.setFont(labelFont);
        inputLength.setBounds(220,105,35,20);
        
        
        add(title);
        add(inputGenusLabel); add(inputGenus); add(one); add(all);
        add(inputDegreeLabel); add(inputDegree);
        add(inputLengthLabel); add(inputLength);
        
        compute.setBounds(50,135,200,50); compute.setBackground(titleColor);
        compute.setForeground(Color.BLACK); compute.setFont(computeFont);
        add(compute);
        
        // The same listener is added below to the Close, Back and Save buttons, so actionPerformed
        // must tell the buttons apart by event source.
        compute.addActionListener(this);
        
        errorGenus = new JFrame("Error"); errorGenus.setSize(250,150);
        errorGenus.setVisible(false); errorGenus.setLayout(null); errorGenus.setBackground(Color.WHITE);
        
        closeErrorGenus.setBounds(90,80,70,25); errorGenus.add(closeErrorGenus); closeErrorGenus.addActionListener(this);
        testoError1.setForeground(errorColor); errorGenus.add(testoError1); testoError1.setBounds(0,30,250,20); testoError1.setFont(labelFont);
        
        errorDegree = new JFrame("Error"); errorDegree.setSize(250,150);
        errorDegree.setVisible(false); errorDegree.setLayout(null); errorDegree.setBackground(Color.WHITE);
        
        closeErrorDegree.setBounds(90,80,70,25); errorDegree.add(closeErrorDegree); closeErrorDegree.addActionListener(this);
        testoError2.setForeground(errorColor); errorDegree.add(testoError2); testoError2.setBounds(0,30,250,20); testoError2.setFont(labelFont);
        
        errorLength = new JFrame("Error"); errorLength.setSize(250,150);
        errorLength.setVisible(false); errorLength.setLayout(null); errorLength.setBackground(Color.WHITE);
        
        closeErrorLength.setBounds(90,80,70,25); errorLength.add(closeErrorLength); closeErrorLength.addActionListener(this);
        testoError3.setForeground(errorColor); errorLength.add(testoError3); testoError3.setBounds(0,30,250,20); testoError3.setFont(labelFont);
        
        output = new JFrame("Output"); output.setSize(400,300);
        output.setVisible(false); output.setLocation(0, 0); output.setLayout(null); output.setBackground(outBg);
        outputText.setFont(outputFont); outputText.setBounds(10,10,380,235);
        //Create the scroll pane and add the text area to it. 
        scrollPane = new JScrollPane(outputText);
        // The scroll pane, not the text area, is what the output frame lays out, so these bounds
        // decide where the report appears.
        scrollPane.setBounds(10,10,380,235);
        output.add(scrollPane);
        back.setBounds(50,245,100,30); output.add(back);
        save.setBounds(250,245,100,30); output.add(save);
        back.addActionListener(this); save.addActionListener(this);
    }
    
    
    /**
     * Compares the event source against each button in turn; only COMPUTE and Save do real work,
     * the others toggle frame visibility.
     */
    public void actionPerformed(ActionEvent evt) {
       
        if (evt.getSource() == closeErrorGenus)
            errorGenus.setVisible(false);
        
        else if (evt.getSource() == closeErrorDegree)
            errorDegree.setVisible(false);

        else if (evt.getSource() == closeErrorLength)
            errorLength.setVisible(false);
        
        else if (evt.getSource() == compute) {
            // step records how far parsing got so the NumberFormatException handler can name the
            // failing field: 0 for genus, 1 for multiplicity, 2 for length. For example genus "5"
            // and multiplicity "x" fail with step 1 and open the multiplicity error.
            int step = 0;
            try {//because the user might not have produced a number
                // An empty or non-numeric genus throws here and opens the genus error; a negative
                // genus parses and is passed on unchecked.
                int g = new Integer(inputGenus.getText());
                
                step++;
                String degString = inputDegree.getText();
                // An empty multiplicity field means no constraint, and d keeps -1 as a marker that
                // is never used as a bound.
                boolean degConstraint = degString.length()>0;
                int d=-1;
                if(degConstraint)
                    d = new Integer(degString);
                // From here on only the length parse can throw, and it is reported as a length
                // error.
                step++;
                
                // An empty field means no multiplicity constraint and passes; "0" or "-2" opens
                // the multiplicity error.
                if (degConstraint && d<=0)
                    errorDegree.setVisible(true);
                else {
                    String lengthString = inputLength.getText();
                    boolean lengthConstraint = lengthString.length()>0;
                    int s = -1; if (lengthConstraint) s = new Integer(lengthString);
                    
                    // Length is rejected when not positive or, with a multiplicity given, when
                    // longer than it: d=4, s=5 opens the length error, while d=4, s=4 proceeds.
                    if (lengthConstraint && (s<=0 || (degConstraint && s>d)))
                        errorLength.setVisible(true);
                    else {
                        // The text is cleared each time, so every computation replaces the
                        // previous report instead of adding to it.
                        output.setVisible(true);
                        outputText.setText("");
                        outputText.append("/*******************************************/\n");
                        outputText.append("/*               GENUS SEARCH              */\n");
                        outputText.append("/*******************************************/\n");
                        outputText.append("\nLooking for genus " + g);
                        if (find.getSelectedCheckbox().equals(one))
                            outputText.append(" (one O-sequence)\n");
                        else
                            outputText.append(" (all O-sequences)\n");
                        
                        outputText.append("\n - Costraints on the O-sequences -\n");
                        outputText.append("Multiplicity: ");
                        if (degConstraint)
                            outputText.append(""+d+"\n");
                        else outputText.append("no\n");
                        outputText.append("Length: ");
                        if (lengthConstraint)
                            outputText.append(""+s+"\n");
                        else outputText.append("no\n");
                        // Starts empty; branches that find no candidate leave it empty, which
                        // leads to the NOT FOUND message.
                        LinkedList<Osequence> outputOseq = new LinkedList<Osequence>();
                        
                        if (degConstraint && lengthConstraint) {
                            // Both constraints at 3 or more go to GenusSearching; otherwise a
                            // result exists only when d equals s and the genus is 0, e.g. d=s=2,
                            // g=0 gives the sequence {1,1}; pairs such as d=2, s=1 leave the list
                            // empty.
                            if (d>=3 && s>=3) {
                                if (find.getSelectedCheckbox().equals(one))
                                    outputOseq = GenusSearching.genusSearchOneFixedDegreeAndLength(g, d, s);
                                else
                                    outputOseq = GenusSearching.genusSearchAllFixedDegreeAndLength(g, d, s);
                            }
                            else if (d==s && g==0) {
                                // Builds the all-ones array of length d and wraps it as the single
                                // answer.
                                int H[] = new int[d];
                                for (int i=0; i<d; i++) H[i] = 1;
                                outputOseq.add(new OsequenceArray(H));
                            }
                        }
                        else if (degConstraint) {
                            // A multiplicity below 3 is handled here without a search: only genus
                            // 0 yields a result, the all-ones array of length d, so d=2, g=1
                            // reports NOT FOUND.
                            if (d<3) {
                                if (g==0) {
                                    int H[] = new int[d];
                                    for (int i=0; i<d; i++) H[i] = 1;
                                    outputOseq.add(new OsequenceArray(H));
                                }
                            }
                            else {
                                if (find.getSelectedCheckbox().equals(one))
                                    outputOseq = GenusSearching.genusSearchOneFixedDegree(g, d);
                                else
                                    outputOseq = GenusSearching.genusSearchAllFixedDegree(g, d);
                            }
                        }
                        else if (lengthConstraint) {
                            // A length below 3 follows the same rule as a small multiplicity,
                            // using the all-ones array of length s when the genus is 0.
                            if (s<3) {
                                if (g==0) {
                                    int H[] = new int[s];
                                    for (int i=0; i<s; i++) H[i] = 1;
                                    outputOseq.add(new OsequenceArray(H));
                                }
                            }
                            else {
                                if (find.getSelectedCheckbox().equals(one))
                                    outputOseq = GenusSearching.genusSearchOneFixedLength(g, s);
                                else
                                    outputOseq = GenusSearching.genusSearchAllFixedLength(g, s);
                            }
                        }
                        else {
                            // With neither constraint, the search is driven by the genus alone.
                            if (find.getSelectedCheckbox().equals(one))
                                outputOseq = GenusSearching.genusSearchOne(g);
                            else
                                outputOseq = GenusSearching.genusSearchAll(g);
                        }
                        // Each found sequence is printed through its own toString, deg and length
                        // methods, one per line.
                        if (outputOseq.size() != 0) {
                            outputText.append("\n\tFOUND :-)\n\nAchieved by\n");
                            for (int i=0; i<outputOseq.size(); i++)
                                outputText.append(outputOseq.get(i).toString() + "  (degree "
                                    + outputOseq.get(i).deg() +", length " + outputOseq.get(i).length() + ")\n");
                        }
                        else outputText.append("\n\tNOT FOUND :-(\n");
                        // After the appends the caret sits at the end; moving it to 0 scrolls the
                        // report back to its header.
                        outputText.setCaretPosition(0);
                    }
                }
            }
            catch (NumberFormatException eG) {
                // The value of step at the throw picks the error frame, and no output frame is
                // opened for that click.
                if (step == 0)
                    errorGenus.setVisible(true);
                else if (step == 1)
                    errorDegree.setVisible(true);
                else errorLength.setVisible(true);
            }
        }
        
        else if (evt.getSource() == back)
            output.setVisible(false);
            
        else if (evt.getSource() == save) {
            // The chooser opens in the platform file system's home directory with ".txt" as the
            // suggested name, which the user is expected to edit.
            FileSystemView os = FileSystemView.getFileSystemView();
            fc = new JFileChooser(os.getHomeDirectory(),os);
            fc.setSelectedFile(new File(".txt"));
            // showSaveDialog blocks until the dialog closes; only an approved choice writes
            // anything.
            int returnVal = fc.showSaveDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File file = fc.getSelectedFile();
                try
                {
                    // PrintWriter(File) creates or truncates the file; if it cannot be opened the
                    // resulting FileNotFoundException, an IOException, is caught below and
                    // reported only on standard output.
                    PrintWriter fileOut = new PrintWriter(file);
                    // Write the output text
                    fileOut.println(outputText.getText());
                    // The report is followed by a blank line and an end marker, written without a
                    // trailing line break.
                    fileOut.print("\n// EOF");
                    fileOut.flush();
                    fileOut.close();
                }
                catch (IOException exc)
                { System.out.println("Error! Unable to write the file " + file.toString()); }
            }
        }
    }
}
