/*
 * Builds an applet that reads a projective space dimension and a Hilbert polynomial, then shows a
 * text report and a Graphviz dot graph of the Borel incidence graph in a second window. init
 * creates every window and wires each button to this one listener, with all extra frames hidden.
 * actionPerformed picks its action by event source: it shows or hides help and error frames, or it
 * runs the computation. The computation parses the inputs into n and valvaVan, writes the report
 * header and the opening of the dot graph, and lets ConnectingPath append the body of both outputs
 * before the graph is closed. init must run before any event, because the frames that
 * actionPerformed shows are created there.
 */
package demos;

import tellenor.ConnectingPath;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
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

import utilities.Convert;

/**
 * One instance serves as both the applet and the ActionListener for every button, so each handled
 * button must be matched by source in actionPerformed.
 */
public class DemoBorelIncidenceGraph extends Applet implements ActionListener  {
    private static final long serialVersionUID = 1L;

// MAIN WINDOW

    // dati di input

    Label title = new Label("BOREL INCIDENCE GRAPH", Label.CENTER);
    Font titleFont = new Font("SansSerif", Font.BOLD, 20);

    Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
    Font outputFont = new Font("Monospaced", Font.PLAIN, 14);

    Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
    TextField inputVar = new TextField();
    Button aiutoVar = new Button("?");

    Label hpLabel = new Label("Hilbert polynomial:", Label.RIGHT);
    TextField hp = new TextField();
    Button aiutoHp = new Button("?");

    Button compute = new Button("COMPUTE!");

    /**
     * Dimension of the projective space from the last parsed input; it keeps that value between
     * clicks and is overwritten on each compute.
     */
    int n = 0;
    /**
     * Hilbert polynomial built from the last valid input, with integer coefficients over a common
     * denominator; it is replaced on each successful parse.
     */
    HilbertPolynomial valvaVan;

    // colori

    Color bg = new Color(0x2a, 0x9b, 0xd5); // blue
    Color outBg = new Color(217, 229, 237); // azzurro chiaro

    Color helpColor = new Color(234, 144, 17); // orange
    Color titleColor = new Color(229, 24, 44);  // light red
    Color errorColor = new Color(15, 60, 190);  // navy blue

    // font

    Font questionMark = new Font("Monospaced", Font.BOLD, 15);
    Font grassetto = new Font("SansSerif", Font.BOLD, 12);
    Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);

    // finestre di help

    Label testoVar = new Label("Insert the dimension of", Label.CENTER);
    Label testoVar1 = new Label("the projetive space, that", Label.CENTER);
    Label testoVar2 = new Label(" is an integer > 0.", Label.CENTER);
    Button closeHelpVar = new Button("Close");

    Label testoHp1 = new Label("Insert the sequence of the rational coefficients of", Label.CENTER);
    Label testoHp2 = new Label("the term in the polynomial in degree encreasing order,", Label.CENTER);
    Label testoHp3 = new Label("separated by commas and enclosed in square brackets.", Label.CENTER);
    Label testoHp4 = new Label("Example: (3/2)*t^2 + (5/2)*t - 1  -->  [-1,(5/2),(3/2)]", Label.CENTER);
    Button closeHelpHp = new Button("Close");

    // finestre di help e di errore

    Frame helpVar, helpHp, errorVar, errorHp, errorHpNotAdm, errorFile;

    Label testoError1 = new Label("Check the projective space!", Label.CENTER);
    Label testoErrorHelp1 = new Label("Click on the  ?  button to get help.", Label.CENTER);
    Button closeErrorVar = new Button("Close");

    Label testoError2 = new Label("Check the Hilbert polynomial!", Label.CENTER);
    Label testoErrorHelp2 = new Label("Click on the  ?  button to get help.", Label.CENTER);
    Button closeErrorHp = new Button("Close");

    Label testoError3 = new Label("Not admissible Hilbert polynomial!", Label.CENTER);
    Button closeErrorHpNotAdm = new Button("Close");

    // SECONDA FINESTRA DI OUTPUT

    Frame output;
    FileDialog fd;
    /**
     * Receives the readable report; it is cleared on each compute before new text is appended.
     */
    TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_BOTH);
    /**
     * Receives the dot source of the graph, which is opened and closed around the ConnectingPath
     * call.
     */
    TextArea outputGraph = new TextArea("", 1, 1, TextArea.SCROLLBARS_VERTICAL_ONLY);
    Label saveLabel1 = new Label("To save the result, copy the content of the text area above", Label.CENTER);
    Label saveLabel2 = new Label("and paste it on a local file in your computer.", Label.CENTER);
    Label dotLabel1 = new Label("The second frame contains the code to draw the graph with", Label.CENTER);
    Label dotLabel2 = new Label("the dot language (for details see www.graphviz.org).", Label.CENTER);
    Button back = new Button("Back");

    /**
     * Builds the main panel and the six auxiliary frames; the extra frames stay hidden until
     * actionPerformed shows them, and every button registers this applet as its listener.
     */
    public void init() {

        // MAIN WINDOW

        setLayout(null);

        setBackground(bg);

        // dati di input

        // pannello n e coeff

        title.setFont(titleFont);
        title.setForeground(titleColor);
        // The layout manager is null, so every component needs explicit bounds; without setBounds
        // a component would have zero size and not appear.
        title.setBounds(0, 30, 600, 30);

         inputVarLabel.setBounds(0, 90, 290, 20);
        inputVarLabel.setFont(labelFont);
        inputVar.setBounds(310, 90, 25, 20);

        aiutoVar.setFont(questionMark);
        aiutoVar.setForeground(helpColor);
        aiutoVar.setBounds(350, 88, 24, 24);

        hpLabel.setBounds(0, 120, 290, 20);
        hpLabel.setFont(labelFont);
        hp.setBounds(310, 120, 100, 20);

        aiutoHp.setFont(questionMark);
        aiutoHp.setForeground(helpColor);
        aiutoHp.setBounds(425, 118, 24, 24);

        add(title);

        add(inputVarLabel);
        add(inputVar);
        add(aiutoVar);
        add(hpLabel);
        add(hp);
        add(aiutoHp);

        aiutoVar.addActionListener(this);
        aiutoHp.addActionListener(this);

        // bottone compute

        compute.setBounds(150, 180, 300, 50);

        compute.setBackground(titleColor);
        compute.setForeground(Color.WHITE);
        compute.setFont(computeFont);

        add(compute);

        compute.addActionListener(this);

        // APERTURA FINESTRE DI HELP

        // dimensione dello spazio proiettivo

        helpVar = new Frame("Help");
        helpVar.setSize(250, 170);
        // Help and error frames are built once and then only toggled visible, so their labels and
        // positions are set up here a single time.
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

        // il polinomio di Hilbert

        helpHp = new Frame("Help");
        helpHp.setSize(400, 200);
        helpHp.setVisible(false);
        helpHp.setLayout(null);
        helpHp.setBackground(Color.WHITE);

        testoHp1.setForeground(titleColor);
        helpHp.add(testoHp1);
        testoHp1.setBounds(0, 40, 400, 20);
        testoHp1.setFont(labelFont);

        testoHp2.setForeground(titleColor);
        helpHp.add(testoHp2);
        testoHp2.setBounds(0, 60, 400, 20);
        testoHp2.setFont(labelFont);

        testoHp3.setForeground(titleColor);
        helpHp.add(testoHp3);
        testoHp3.setBounds(0, 80, 400, 20);
        testoHp3.setFont(labelFont);

        testoHp4.setForeground(titleColor);
        helpHp.add(testoHp4);
        testoHp4.setBounds(0, 110, 400, 20);
        testoHp4.setFont(labelFont);

        closeHelpHp.setBounds(165, 150, 70, 25);
        helpHp.add(closeHelpHp);
        closeHelpHp.addActionListener(this);

        // FINESTRE DI ERRORE

        // dimensione dello spazio proiettivo

        errorVar = new Frame("Error");
        errorVar.setSize(300, 150);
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

        // coefficienti

        errorHp = new Frame("Error");
        errorHp.setSize(300, 150);
        errorHp.setVisible(false);
        errorHp.setLayout(null);
        errorHp.setBackground(Color.WHITE);

        closeErrorHp.setBounds(115, 100, 70, 25);
        errorHp.add(closeErrorHp);
        closeErrorHp.addActionListener(this);

        testoError2.setForeground(errorColor);
        errorHp.add(testoError2);
        testoError2.setBounds(0, 40, 300, 20);
        testoError2.setFont(labelFont);

        testoErrorHelp2.setForeground(errorColor);
        errorHp.add(testoErrorHelp2);
        testoErrorHelp2.setBounds(0, 60, 300, 20);
        testoErrorHelp2.setFont(labelFont);

        // polinomio non ammissibile

        errorHpNotAdm = new Frame("Error");
        errorHpNotAdm.setSize(300, 130);
        errorHpNotAdm.setVisible(false);
        errorHpNotAdm.setLayout(null);
        errorHpNotAdm.setBackground(Color.WHITE);

        closeErrorHpNotAdm.setBounds(115, 80, 70, 25);
        errorHpNotAdm.add(closeErrorHpNotAdm);
        closeErrorHpNotAdm.addActionListener(this);

        testoError3.setForeground(errorColor);
        errorHpNotAdm.add(testoError3);
        testoError3.setBounds(0, 40, 300, 20);
        testoError3.setFont(labelFont);

        // SECONDA FINESTRA DI OUTPUT

        output = new Frame("Output");
        // The output window is reused on every compute; its two text areas are cleared each run,
        // not recreated.
        output.setSize(600, 650);
        output.setVisible(false);
        output.setLayout(null);
        output.setBackground(outBg);

        outputText.setFont(outputFont);
        outputText.setBounds(25, 40, 550, 250);
        output.add(outputText);

        outputGraph.setFont(outputFont);
        outputGraph.setBounds(25, 320, 550, 150);
        output.add(outputGraph);

        saveLabel1.setFont(labelFont);
        saveLabel1.setForeground(titleColor);
        saveLabel1.setBounds(0, 490, 600, 20);
        output.add(saveLabel1);

        saveLabel2.setFont(labelFont);
        saveLabel2.setForeground(titleColor);
        saveLabel2.setBounds(0, 510, 600, 20);
        output.add(saveLabel2);

        dotLabel1.setFont(labelFont);
        dotLabel1.setForeground(titleColor);
        dotLabel1.setBounds(0, 540, 600, 20);
        output.add(dotLabel1);

        dotLabel2.setFont(labelFont);
        dotLabel2.setForeground(titleColor);
        dotLabel2.setBounds(0, 560, 600, 20);
        output.add(dotLabel2);

        back.setBounds(260, 600, 80, 30);
        output.add(back);

        back.addActionListener(this);
    }

    /**
     * Dispatches on the component that fired the event; only the compute branch does any work
     * beyond showing or hiding a frame.
     */
    public void actionPerformed(ActionEvent evt) {

        // PRIMA FINESTRA

        if(evt.getSource() == aiutoVar) {
            helpVar.setVisible(true);
            // The frame is placed relative to the applet's current screen position, so it opens
            // near the applet wherever the applet is on screen.
            helpVar.setLocation((int)getLocationOnScreen().getX() + 165, (int)getLocationOnScreen().getY() + 35);
        }
        else if(evt.getSource() == closeHelpVar) {
            helpVar.setVisible(false);
        }

        else if(evt.getSource() == aiutoHp) {
            helpHp.setVisible(true);
            helpHp.setLocation((int)getLocationOnScreen().getX() + 100, (int)getLocationOnScreen().getY() + 30);
        }
        else if(evt.getSource() == closeHelpHp) {
            helpHp.setVisible(false);
        }

        // FINESTRE DI ERRORE

        else if(evt.getSource() == closeErrorVar) {
            errorVar.setVisible(false);
        }

        else if(evt.getSource() == closeErrorHp) {
            errorHp.setVisible(false);
        }

        else if(evt.getSource() == closeErrorHpNotAdm) {
            errorHpNotAdm.setVisible(false);
        }

        // BOTTONE COMPUTE

        else if(evt.getSource() == compute) {
            try {

                // A blank or non-integer dimension throws NumberFormatException and opens the
                // dimension error frame.
                n = new Integer(inputVar.getText()).intValue();

                // Zero or a negative dimension skips parsing and opens the dimension error frame.
                if(n > 0) {

                    String hpString = hp.getText();
                    int deg = 0;

                    // The comma count sets the array size: k commas mean k+1 coefficients, and the
                    // coefficient at index i multiplies t^i.
                    for( int i = 0; i < hpString.length(); i++ ) {
                        if( hpString.charAt(i) == ',' ) deg++;
                    }

                    // An empty polynomial field throws StringIndexOutOfBoundsException at
                    // charAt(0), which the IndexOutOfBoundsException handler turns into the
                    // polynomial error frame.
                    if( hpString.charAt(0) == '[' && hpString.charAt(hpString.length()-1) == ']' ) {

                        Rational coeffs[] = new RationalInt[deg+1];
                        int j = 1, k = 0;
                        boolean end = false;
                        // Splits the text between the brackets at each comma. For
                        // "[-1,(5/2),(3/2)]" the pieces are substring(1,3) = "-1", substring(4,9)
                        // = "(5/2)" and substring(10,15) = "(3/2)", and the loop stops at the ']'
                        // at index 15.
                        while( ! end ) {
                            int l = j+1;
                            // The scan starts at j+1, so each entry takes at least one character;
                            // for "[]" the scan reads past the end and the
                            // IndexOutOfBoundsException handler shows the polynomial error frame.
                            while( ! ( hpString.charAt(l) == ',' || hpString.charAt(l) == ']' ) ) {
                                l++;
                            }
                            coeffs[k] = Convert.rationalFromString( hpString.substring(j,l));
                            k++;
                            if( hpString.charAt(l) == ']' ) end = true;
                            j = l+1;
                        }

                        // hilbert polynomial in normal form

                        int lcm = 1;
                        // Folds every denominator through MathMethods.lcm, starting from 1, to get
                        // one common denominator for the whole polynomial.
                        for( int i = 0; i < coeffs.length; i++ ) {
                            lcm = MathMethods.lcm(lcm, coeffs[i].den());
                        }

                        int intCoeffs[] = new int[coeffs.length];
                        for(int i = 0; i < coeffs.length; i++ ) {
                            // Multiplication runs before division, so when lcm is a multiple of
                            // den the quotient is exact. With a common denominator of 2, the
                            // coefficients -1, 5/2 and 3/2 become -2, 5 and 3.
                            intCoeffs[i] = lcm * coeffs[i].num()/coeffs[i].den();
                        }

                        // The polynomial is kept as integer coefficients plus one shared
                        // denominator; an IllegalArgumentException raised here or in later calls
                        // is sorted by its message in the last catch clause.
                        valvaVan = new HilbertPolynomialArray(intCoeffs, lcm);

                        // OUTPUT

                        outputText.setText("");
                        outputGraph.setText("");

                        // The output frame is shown before the text is appended, so it opens even
                        // though the graph body is written later by ConnectingPath.
                        output.setVisible(true);
                        output.setLocation( (int)getLocationOnScreen().getX(), 50);

                        outputText.append("/*************************************/\n");
                        outputText.append("/*       BOREL INCIDENCE GRAPH       */\n");
                        outputText.append("/*************************************/\n\n");

                        // The header names n+1 variables x[0] to x[n], and the same count is
                        // passed to ConnectingPath below.
                        outputText.append("Projective space: P^" + n + " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");

                        outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
                        outputText.append("Gotzmann number: " + valvaVan.gotzmannNumber());

                        // Opens an undirected dot graph with a title label; the body comes from
                        // ConnectingPath and the closing brace is appended after it, so this
                        // header must come first.
                        outputGraph.append("graph BIG\n{\n\n"
                                            + "// compile with neato\n\n"
                                            + "label=\"" + "\\n" + "Borel Incidence Graph" + "\\n P^" + n 
                                            + ", hp(t) = " + valvaVan.toString() + "\";"
                                            + "\n" + "fontsize=20;"
                                            + "\noverlap=\"scale\";\n\n");

                        // Appends the report body to outputText and the dot nodes and edges to
                        // outputGraph; it receives the number of variables, n+1, not the
                        // dimension.
                        ConnectingPath.BorelIncidenceGraph(n+1, valvaVan, outputText, outputGraph);

                        // Closes the brace opened in the header so the dot source is complete.
                        outputGraph.append("}");

                        // riporta all'inizio gli output

                        outputText.setCaretPosition(0);
                        // Both areas are scrolled back to the top after all appends, so the output
                        // is shown from its start.
                        outputGraph.setCaretPosition(0);
                    }
                    else {
                        // Reached when the polynomial text is not enclosed in square brackets.
                        errorHp.setVisible(true);
                        errorHp.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 75);
                    }

                }
                else {
                    errorVar.setVisible(true);
                    errorVar.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 75);
                }

            }
            catch(NumberFormatException e1) {
                // NumberFormatException extends IllegalArgumentException, so it has to be caught
                // before that clause for this handler to be reachable.
                errorVar.setVisible(true);
                errorVar.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 75);
            }
            catch(IndexOutOfBoundsException e2) {
                // Index errors from the bracket checks or the coefficient scan all point the user
                // to the polynomial field.
                errorHp.setVisible(true);
                errorHp.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 75);
            }
            catch(IllegalArgumentException e3) {
                // Only the exact message "not admissible Hilbert polynomial" opens the
                // inadmissible-polynomial frame; any other IllegalArgumentException is reported as
                // a malformed polynomial.
                if( e3.getMessage().compareTo("not admissible Hilbert polynomial") == 0 ) {
                    errorHpNotAdm.setVisible(true);
                    errorHpNotAdm.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 85);
                }
                else {
                    errorHp.setVisible(true);
                    errorHp.setLocation((int)getLocationOnScreen().getX() + 140, (int)getLocationOnScreen().getY() + 75);
                }
            }
        }
        
        else if( (evt.getSource() == back) ) {
            // Hiding the output window keeps its text until the next compute clears it.
            output.setVisible(false);
        }
    }

}
