/*
 * Provides a window-based front end that reads a projective space dimension n, a Hilbert
 * polynomial written as a bracketed coefficient list and an optional term order, then hands them
 * to ConnectingPath to print either a term-order degeneration graph or a Borel incidence graph.
 * All interaction runs through actionPerformed, which dispatches on the button that fired and
 * shares state through fields: n, the chosen TermOrder w, the isTO flag and the label matrix TO
 * that displays the order. The order dialog must be opened with Add or Change before Ok, since
 * only that step creates the weight fields that Ok reads. Compute reparses n, converts the
 * rational coefficients to integers over a common denominator, and fills two text areas with a
 * report and a Graphviz source. The Save buttons write either area to a file.
 */
package runnable;

import tellenor.ConnectingPath;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import monomials.TermOrder;

import utilities.Convert;

/**
 * Works both as an applet and, through main, inside a JFrame; every component is placed by
 * absolute coordinates because init sets a null layout.
 */
public class  BorelDeformationsGraphApplet 
	extends Applet 
	implements ActionListener
{  

private static final long serialVersionUID = 1L;
JLabel  title = new JLabel ("BOREL DEFORMATIONS GRAPH", JLabel.CENTER);

Font    titleFont = new Font ("SansSerif", Font.BOLD, 20);

Font    labelFont = new Font ("SansSerif", Font.PLAIN, 14);

Font    smallFont = new Font ("SansSerif", Font.PLAIN, 12);

Font    noneFont = new Font ("SansSerif", Font.ITALIC, 14);

Font    outputFont = new Font ("Monospaced", Font.PLAIN, 14); 

JLabel  inputVarLabel = new JLabel ("Projective space:", JLabel.RIGHT);

/**
 * Holds n, the dimension of the projective space; the polynomial ring built from it has n+1
 * variables.
 */
JTextField inputVar = new JTextField ();

JLabel  hpLabel = new JLabel ("Hilbert polynomial:", JLabel.RIGHT);

/**
 * Expects the coefficients in square brackets separated by commas, each entry being text that
 * Convert.rationalFromString parses.
 */
JTextField hp = new JTextField ();

JLabel  toLabel = new JLabel ("Term ordering:", JLabel.RIGHT);

/**
 * One label per matrix entry of the displayed order, or a single 1x1 label when the order matches
 * DegLex, DegRevLex or Lex; Clear and Ok remove every entry, so it must hold exactly what was
 * added to the panel.
 */
JLabel  TO[][];

JLabel noneLabel = new JLabel ("none", JLabel.CENTER);

/**
 * Last order built by Ok; it keeps its value after Clear, so Compute relies on isTO rather than on
 * w to decide whether an order is set.
 */
TermOrder w;

JButton changeTO = new JButton ("Change");

JButton addTO = new JButton ("Add");

JButton clearTO = new JButton ("Clear");

JButton okTO   = new JButton ("Ok");

JButton backTO = new JButton ("Back");

JButton compute = new JButton ("COMPUTE!");

/**
 * True once Ok has produced an order and until Clear; it chooses between the degeneration graph
 * and the incidence graph on Compute and tells Ok whether old labels must be removed first.
 */
boolean isTO = false;

/**
 * Shared between handlers: Add/Change and Compute parse it from inputVar, while Ok resets it from
 * the number of weight fields.
 */
int n = 0;

/**
 * Polynomial from the last Compute, used both in the report and in the graph label.
 */
HilbertPolynomial valvaVan;

Color   bg = new Color (255, 253, 237);

Color  outBg = new Color (73, 174, 186);

Color  helpColor = new Color(17, 114, 164);

Color  titleColor = new Color(185, 55, 17);

Color  errorColor = new Color(15, 60, 190);

Font    questionMark = new Font ("Monospaced", Font.BOLD, 15);

Font    grassetto = new Font ("SansSerif", Font.BOLD, 12);

Font    computeFont = new Font ("SansSerif", Font.BOLD | Font.ITALIC, 18);

/**
 * Thin black strips drawn left and right of the order matrix as brackets; Ok gives them bounds and
 * adds them only when a matrix is displayed.
 */
Label   bracketLeft = new Label ();

Label   bracketRight = new Label ();

JLabel  gradeLabel = new JLabel ("Graded:", JLabel.RIGHT);

JLabel  revLabel = new JLabel ("Reverse:", JLabel.RIGHT);

JLabel  weightsLabel = new JLabel ("Weights:", JLabel.RIGHT);

CheckboxGroup gradeGroup = new CheckboxGroup ();

/**
 * Index 0 is "yes" and index 1 is "no"; sharing one CheckboxGroup keeps a single choice selected.
 */
Checkbox  gradeList[] = new Checkbox[2];

CheckboxGroup revGroup = new CheckboxGroup();

Checkbox revList[] = new Checkbox[2];

/**
 * One field per variable, n+1 in all, rebuilt on every Add or Change and read by Ok.
 */
JTextField weights[];

/**
 * Dialog for the graded, reverse and weights choices; built once in init and afterwards only shown
 * or hidden.
 */
JFrame choiceTO;

/**
 * The four error windows are built once; handlers show them near the applet and their Close
 * buttons hide them.
 */
JFrame errorVar;

JFrame errorHp;

JFrame errorHpNotAdm;

JFrame errorTO;

JLabel testoError1 = new JLabel ("Check the projective space!", JLabel.CENTER);;

JButton closeErrorVar = new JButton ("Close");

JLabel testoError2 = new JLabel ("Check the Hilbert polynomial!", JLabel.CENTER);

JButton closeErrorHp = new JButton ("Close");

JLabel testoErrorAdm = new JLabel ("Not admissible Hilbert polynomial!", JLabel.CENTER);

JButton closeErrorHpNotAdm = new JButton ("Close");

JLabel testoError3 = new JLabel ("Check the term ordering!", JLabel.CENTER);;

JButton closeErrorTO = new JButton ("Close"); 

/**
 * Shows the text report on the left and the Graphviz source on the right; Save and Save .dot write
 * these two areas respectively.
 */
JFrame output;

JFileChooser fc;

TextArea outputText = new TextArea ("", 1, 1);

TextArea outputGraph = new TextArea ("", 1, 1);

JScrollPane scrollText, scrollGraph;

JButton back =  new JButton ("Back");

JButton save =  new JButton ("Save");

JButton saveDot =  new JButton ("Save .dot");

/**
 * Runs the applet outside a browser: init and start are called by hand before the applet becomes
 * the frame's content pane.
 */
public static void main (String args[])
  {
    Applet theApplet = new BorelDeformationsGraphApplet();

    theApplet.init();

    theApplet.start();

    JFrame  window = new JFrame ("Borel deformations graph");

    window.setSize(300, 322);

    window.setContentPane(theApplet);
    
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    window.setVisible(true);
  }

/**
 * Lays out the main panel, the order dialog, the four error windows and the output window, and
 * registers this object on every button so actionPerformed can tell them apart by source.
 */
public void init ()
  {
    setLayout (null);

    setBackground (bg);

    setSize(300, 300);

    title.setFont (new Font ("SansSerif", Font.BOLD, 18));
    title.setForeground (titleColor);
    title.setBounds(0, 10, 300, 24);

    inputVarLabel.setBounds (0, 45, 140, 20);
    inputVarLabel.setFont (labelFont);
    inputVar.setBounds (150, 45, 30, 20);

    hpLabel.setBounds (0, 75, 140, 20);
    hpLabel.setFont (labelFont);
    hp.setBounds (150, 75, 100, 20);

    toLabel.setBounds (0, 105, 140, 20);
    toLabel.setFont (labelFont);
    // "none" occupies the spot where the order will appear and is hidden while an order is set.
    noneLabel.setBounds (150, 105, 65, 20);
    noneLabel.setFont (noneFont);
    add (noneLabel);
    addTO.setFont (smallFont);
    addTO.setForeground (helpColor);
    // Add and Clear share these bounds; only one of them is visible at a time, with Change shown
    // beside Clear.
    addTO.setBounds (225, 103, 65, 24);
    changeTO.setFont (smallFont);
    changeTO.setForeground (helpColor);
    changeTO.setBounds (150, 103, 70, 24);
    changeTO.setVisible (false);
    clearTO.setFont (smallFont);
    clearTO.setForeground (helpColor);
    clearTO.setBounds (225, 103, 65, 24);
    clearTO.setVisible (false);

    add (title);
    add (inputVarLabel);
    add (inputVar);
    add (hpLabel);
    add (hp);
    addTO.addActionListener (this);
    changeTO.addActionListener (this);
    clearTO.addActionListener (this);
    add (addTO);
    add (changeTO);
    add (clearTO);
    add (toLabel);

    compute.setBounds(50, 240, 200, 50);
    compute.setBackground(titleColor);
    compute.setForeground(Color.BLACK);
    compute.setFont(computeFont);
    add(compute);

    compute.addActionListener(this);

    choiceTO = new JFrame ("Term Order");
    choiceTO.setSize (250, 200);
    choiceTO.setVisible(false);
    choiceTO.setLayout(null);
    choiceTO.setBackground(bg);

    okTO.setBounds(140, 130, 70, 25);
    backTO.setBounds(40, 130, 70, 25);

    gradeLabel.setBounds(0, 20, 80, 20);
    gradeLabel.setFont(labelFont);
    revLabel.setBounds(0, 50, 80, 20);
    revLabel.setFont(labelFont);
    weightsLabel.setBounds(0, 80, 80, 20);
    weightsLabel.setFont(labelFont);

    choiceTO.add(gradeLabel);
    choiceTO.add(revLabel);
    choiceTO.add(weightsLabel);

    // Defaults are graded and not reversed; Ok rejects the one excluded mix, not graded with
    // reverse.
    gradeList[0] = new Checkbox ("yes", gradeGroup, true);
    gradeList[0].setBounds(100, 20, 60, 20);
    gradeList[1] = new Checkbox (" no", gradeGroup, false);
    gradeList[1].setBounds(170, 20, 60, 20);
    revList[0] = new Checkbox ("yes", revGroup, false);
    revList[0].setBounds(100, 50, 60, 20);
    revList[1] = new Checkbox (" no", revGroup, true);
    revList[1].setBounds(170, 50, 60, 20);

    choiceTO.add(gradeList[0]);
    choiceTO.add(gradeList[1]);
    choiceTO.add(revList[0]);
    choiceTO.add(revList[1]);

    okTO.setFont(questionMark);
    backTO.setFont(labelFont);

    choiceTO.add(okTO);
    choiceTO.add(backTO);
    
    backTO.addActionListener(this);
    okTO.addActionListener(this);

    bracketLeft.setBackground(Color.BLACK);
    bracketRight.setBackground(Color.BLACK);


    errorVar = new JFrame ("Error");
    errorVar.setSize(250, 150);
    errorVar.setVisible(false);
    errorVar.setLayout(null);
    errorVar.setBackground (Color.WHITE);
    closeErrorVar.setBounds(90, 80, 70,25);
    errorVar.add(closeErrorVar);
    closeErrorVar.addActionListener(this);
    testoError1.setForeground(errorColor);
    errorVar.add(testoError1);
    testoError1.setBounds(0, 30, 250, 20);
    testoError1.setFont(labelFont);

    errorHp = new JFrame ("Error");
    errorHp.setSize(250,150);
    errorHp.setVisible(false);
    errorHp.setLayout(null);
    errorHp.setBackground (Color.WHITE);
    closeErrorHp.setBounds(90, 80, 70,25);
    errorHp.add(closeErrorHp);
    closeErrorHp.addActionListener(this);
    errorHp.add(testoError2);
    testoError2.setForeground(errorColor);
    testoError2.setBounds(0, 30, 250, 20);
    testoError2.setFont(labelFont);

    errorTO = new JFrame ("Error");
    errorTO.setSize(250,150);
    errorTO.setVisible(false);
    errorTO.setLayout(null);
    errorTO.setBackground (Color.WHITE);
    closeErrorTO.setBounds(90, 80, 70,25);
    errorTO.add(closeErrorTO);
    closeErrorTO.addActionListener(this);
    testoError3.setForeground(errorColor);
    errorTO.add(testoError3);
    testoError3.setBounds(0, 30, 250, 20);
    testoError3.setFont(labelFont);
    
    errorHpNotAdm = new JFrame ("Error");
    errorHpNotAdm.setSize(250, 150);
    errorHpNotAdm.setVisible(false);
    errorHpNotAdm.setLayout(null);
    errorHpNotAdm.setBackground (Color.WHITE);
    closeErrorHpNotAdm.setBounds(90, 80, 70, 25);
    errorHpNotAdm.add(closeErrorHpNotAdm);
    closeErrorHpNotAdm.addActionListener(this);
    errorHpNotAdm.add(testoErrorAdm);
    testoErrorAdm.setForeground(errorColor);
    testoErrorAdm.setBounds(0, 30, 250, 20);
    testoErrorAdm.setFont(labelFont);

    // output

    output = new JFrame ("Output");
    output.setSize(650, 400);
    output.setLocation(0, 0);
    output.setVisible(false);
    output.setLayout(null);
    output.setBackground(outBg);

    outputText.setFont(outputFont);

    outputText.setBounds(10, 10, 310, 335);
    // The text areas get bounds but are displayed through scroll panes of the same size.
    scrollText = new JScrollPane (outputText);
    scrollText.setBounds(10, 10, 310, 335);
    output.add(scrollText);

    outputGraph.setFont(outputFont);

    outputGraph.setBounds(330, 10, 310, 335);
    scrollGraph = new JScrollPane (outputGraph);    
    scrollGraph.setBounds(330, 10, 310, 335);
    output.add(scrollGraph);

    back.setBounds(60, 345, 150, 30);
    output.add(back);
    
    save.setBounds(240, 345, 150, 30);
    output.add(save);
    
    saveDot.setBounds(420, 345, 150, 30);
    output.add(saveDot);

    back.addActionListener(this);
    save.addActionListener(this);    
    saveDot.addActionListener(this);
  } 

/**
 * Handles every button of every window by comparing the event source with each button field; bad
 * input is reported by showing one of the error windows rather than by propagating an exception.
 */
public void actionPerformed (ActionEvent evt)
  {

   if (evt.getSource() == this.closeErrorHpNotAdm)
      {
        this.errorHpNotAdm.setVisible(false);
      }
    else if 
      (evt.getSource() == this.addTO ||
       evt.getSource() == this.changeTO)
      {
        try                           
          {
              // A non-numeric entry ends in the NumberFormatException handler and shows the
              // projective-space error.
              n=(new Integer(this.inputVar.getText())).intValue();
              if (n>0)
                {
                  // Old fields are removed before the array is replaced, so repeated Add or Change
                  // does not stack fields in the dialog.
                  if (weights!=null)
                    for (int i=0; i<weights.length; i++)
                      choiceTO.remove(weights[i]);
                  weights = new JTextField[n + 1];
                  for (int i=0; i<=n; i++)
                    {
                      weights[i] = new JTextField();
                      weights[i].setFont(smallFont);
                      // Fields sit 26 pixels apart: for n = 3 the four fields start at x = 90,
                      // 116, 142 and 168.
                      weights[i].setBounds(90+i*26, 80, 25, 20);
                      choiceTO.add(weights[i]);
                    }
                  choiceTO.setVisible(true);
                  // The dialog is placed 25 pixels right of and below the applet's screen
                  // position, as every error window is.
                  choiceTO.setLocation((int)this.getLocationOnScreen().getX()+25, (int)this.getLocationOnScreen().getY()+25);
                }
               else
                {
                  // A value of zero or less gets the same error as a non-number.
                  errorVar.setVisible(true);
                  errorVar.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
                }
           }
          catch(NumberFormatException e)
            {
              errorVar.setVisible(true);
              errorVar.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
            } 
      }
    else if (evt.getSource() == this.okTO)
      {
        try       
          {
           // Accepts every combination except not graded with reverse, which falls to the else
           // branch and the order error window.
           if (gradeList[0].getState()==true ||
               revList[1].getState()==true)
            {
              // The order is built for the space that its weight fields were made for.
              n = weights.length-1;
              Rational v[] = new Rational[n+1];
              for (int i=0; i<=n; i++)
                v[i] = new RationalInt((new Integer(weights[i].getText())).intValue());
              // Graded orders use DegRevWeights or DegWeights depending on Reverse; ungraded ones
              // use Weights alone.
              if (gradeList[0].getState()==true)
                {
                  if (revList[0].getState()==true)
                    w = TermOrder.DegRevWeights(v);
                  else
                    w = TermOrder.DegWeights(v);
                }
              else
              w = TermOrder.Weights(v);
            // When an order is already displayed, its labels and brackets are removed before the
            // new ones are added.
            if (isTO)
              {
                for (int i=0; i<TO.length; i++)
                  {
                    for (int j=0; j<TO[i].length; j++)
                      {
                        this.remove(TO[i][j]);
                      }
                  }
                this.remove(bracketLeft);
                this.remove(bracketRight);
              }
            else
              {
                isTO = true;
   /* hiding "none" */ noneLabel.setVisible(false);
              }
            // From here the main panel shows Change and Clear in place of Add.
            addTO.setVisible(false);
            clearTO.setVisible(true);
            changeTO.setVisible(true);
            // An order equal to one of the three standard orders on n+1 variables is shown by name
            // on a single centered line instead of as a matrix.
            if (w.equals(TermOrder.DegLex(n+1)) ||
                w.equals(TermOrder.DegRevLex(n+1)) ||
                w.equals(TermOrder.Lex(n+1)))
              {
                TO = new JLabel[1][1];
                TO[0][0] = new JLabel (w.toString(), JLabel.CENTER);
                TO[0][0].setBounds(0, 140, 300, 20);
                TO[0][0].setFont(labelFont);
                this.add(TO[0][0]);
              }
            else
              {
            /* creating the matrix */
                int h_start = 15*(10-n-1);
                // h_start = 15*(10-n-1) centers the matrix: with n = 2 it is 105, the three
                // 30-pixel columns span 105 to 195, and the brackets land at 102 and 198,
                // symmetric about the middle of the 300-pixel panel.
                TO = new JLabel[n+1][n+1];
                for (int i=0; i<TO.length; i++)
                  {
                    for (int j=0; j<TO[i].length; j++)
                      {
                        TO[i][j] = new JLabel(); 
                        // Row 0 is all ones for a graded order and the weights otherwise.
                        if (i==0)
                          {
                            if (gradeList[0].getState()==true)
                              TO[i][j] = new JLabel ("1", JLabel.CENTER);
                            else
                              TO[i][j] = new JLabel (v[j].toString(), JLabel.CENTER);
                          }
                        else if (i==1)
                          {
                            // Row 1 holds the weights after a graded first row; without grading it
                            // is the unit row with 1 in column 1.
                            if (gradeList[0].getState()==true)
                             TO[i][j] = new JLabel (v[j].toString(), JLabel.CENTER);
                            else
                              if (j==1)
                                TO[i][j] = new JLabel ("1", JLabel.CENTER);
                            else
                              TO[i][j] = new JLabel ("0", JLabel.CENTER);
                          }
                        else 
                          {
                            // Remaining rows are unit rows: -1 at column n-i+1 when graded and
                            // reversed, 1 at column i-1 when graded only, 1 at column i when
                            // ungraded. For n = 2, graded reverse with weights 1, 2, 3 gives rows
                            // 1 1 1, 1 2 3 and 0 -1 0.
                            if (gradeList[0].getState()==true)
                             {
                               if (revList[0].getState()==true)
                                 {
                                   if (j==n-i+1)
                                     TO[i][j] = new JLabel ("-1", JLabel.CENTER);
                                   else
                                     TO[i][j] = new JLabel ("0", JLabel.CENTER);
                                 }
                               else
                                 {
                                   if (j==i-1)
                                     TO[i][j] = new JLabel ("1", JLabel.CENTER);
                                   else
                                     TO[i][j] = new JLabel ("0", JLabel.CENTER);
                                 }
                             }
                           else
                              if (j==i)
                                TO[i][j] = new JLabel ("1", JLabel.CENTER);
                              else
                                TO[i][j] = new JLabel ("0", JLabel.CENTER); 
                          }
                        // Each entry is 30 pixels wide and 20 high, with the matrix starting 140
                        // pixels down, below the Term ordering row.
                        TO[i][j].setBounds(h_start + j*30, 140 + i*20, 30, 20);
                        TO[i][j].setFont(labelFont);

                        this.add(TO[i][j]);
                      }
                  }
                // Brackets are one pixel wide and extend one pixel above and below the n+1 rows.
                bracketLeft.setBounds(h_start-3, 139, 1, 20*(n+1)+2);
                bracketRight.setBounds(303-h_start, 139, 1, 20*(n+1)+2);
                this.add(bracketLeft);
                this.add(bracketRight);
              }

            // The dialog closes only after a valid order is built; on an error it stays open for
            // correction.
            choiceTO.setVisible(false);
          }
          else
             {
               errorTO.setVisible(true);
               errorTO.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
             }
          }
        catch (NumberFormatException e)
          {
            errorTO.setVisible(true);
            errorTO.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
          }
      }
    else if (evt.getSource() == this.backTO)
      {
        // Back closes the dialog without touching any order already set.
        choiceTO.setVisible(false);
      }
   else if (evt.getSource() == this.clearTO)
      {
        // Clear restores the "none" state; w keeps its last value, but with isTO false Compute
        // draws the incidence graph.
        isTO = false;
        addTO.setVisible(true);
        clearTO.setVisible(false);
        changeTO.setVisible(false);
        noneLabel.setVisible(true);
       for (int i=0; i<TO.length; i++)
                  {
                    for (int j=0; j<TO[i].length; j++)
                      {                       
                        this.remove(TO[i][j]);
                      }
                  }
          this.remove(bracketLeft);
          this.remove(bracketRight);       
      }
   else if (evt.getSource() == this.closeErrorVar)
      {
        this.errorVar.setVisible(false);
      }
   else if (evt.getSource() == this.closeErrorHp)
      {
        this.errorHp.setVisible(false);
      }
   else if (evt.getSource() == this.closeErrorTO)
      {
        this.errorTO.setVisible(false);
      }
   else if (evt.getSource() == compute)
      {   
        try
          {
          // Reparsed here because the field may have changed since the order was chosen.
          n = (new Integer(inputVar.getText())).intValue(); 
          // An order saved for another projective space has to be set again.
          if (n > 0 && isTO && w.numVariables() != n+1)
            {
              errorTO.setVisible(true);
              errorTO.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
              // Returns before any parsing, so the output window keeps its previous contents.
              return;
            }
          if (n>0)
            {
              String hpString = hp.getText();
              int deg = 0;
              // Counting commas gives the number of entries minus one, so "[1,3]" yields deg = 1
              // and a two-slot array.
              for (int i=0; i<hpString.length(); i++)
                if (hpString.charAt(i)==',') deg++;
              // An empty field makes charAt(0) throw StringIndexOutOfBoundsException, which the
              // IndexOutOfBoundsException handler turns into the Hilbert polynomial error.
              if (hpString.charAt(0)=='[' &&
                  hpString.charAt(hpString.length()-1)==']')
                {
                  Rational coeffs[] = new RationalInt[deg+1];
                  int start = 1, stop = 0;
                  int idx = 0;
                  boolean end = false;
                  // Each pass scans from start to the next ',' or ']' and parses the text between;
                  // the scan begins at start+1, so each entry spans at least one character. For
                  // "[1/2,3]" the passes read "1/2" and "3", and the ']' ends the loop; on "[]"
                  // the scan runs past the end and the Hilbert polynomial error is shown.
                  while (end!=true)
                    {
                      stop = start+1;
                      while (hpString.charAt(stop)!=',' &&
                             hpString.charAt(stop)!=']') stop++;
                      coeffs[idx] = Convert.rationalFromString(hpString.substring(start, stop));
                      idx++;
                      if (hpString.charAt(stop)==']') end=true;
                      start = stop+1;  
                    }
                  // Clears denominators: lcm gathers the least common multiple of all
                  // denominators, and since it is a multiple of each, multiplying before dividing
                  // is exact. If the entries are 1/2, 3 and 1, lcm = 2 and the integer
                  // coefficients are 1, 6 and 2.
                  int lcm = 1;
                  for (int i=0; i<coeffs.length; i++)
                    lcm = MathMethods.lcm(lcm, coeffs[i].den());
                  int intCoeffs[] = new int[coeffs.length];
                  for (int i=0; i<coeffs.length; i++)
                    intCoeffs[i] = lcm*coeffs[i].num()/coeffs[i].den();

                  // The integer coefficients go in together with the common denominator lcm.
                  valvaVan = new HilbertPolynomialArray(intCoeffs, lcm);

                  // Both areas are emptied so each Compute starts a fresh report.
                  outputText.setText("");
                  outputGraph.setText("");

                  output.setVisible(true);

                  // With an order set, the result is a directed graph for dot; otherwise an
                  // undirected incidence graph for neato. In both cases ConnectingPath receives
                  // n+1 variables and both text areas, between the header and the closing label
                  // written here.
                  if (isTO)
                    {
                      outputText.append("/********************************/\n");
                      outputText.append("/*   BOREL DEGENERATION GRAPH   */\n");
                      outputText.append("/********************************/\n");
                      outputText.append("Projective space: " + "P^" + n + 
                                        " = Proj K[x[0],...,x[" + n + "]], x[" + n + "] > ... > x[0]\n");
                      outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
                      outputText.append("Gotzmann number: " + valvaVan.gotzmannNumber() + "\n");
                      outputText.append("Term ordering: " + w.toString()+"\n"); 

                      // The opening brace here is closed by the "}" at the end of the label text
                      // appended after the traversal.
                      outputGraph.append("digraph DG\n{\n// compile with dot\n\n");

                      ConnectingPath.TODeformationGraph(n+1, valvaVan, w, outputText, outputGraph);

                      outputGraph.append("\nlabel=\"\\n" + w.toString() + "-Degeneration graph\\n " +
                                         "P^" + n + ", hp(t) = " + valvaVan.toString() + "\";" +
                                         "\nfontsize=20;\n\n}");
                    }
                  else
                    {  
                      outputText.append("/*********************************/\n");
                      outputText.append("/*     BOREL INCIDENCE GRAPH     */\n");
                      outputText.append("/*********************************/\n");
                      outputText.append("Projective space: " + "P^" + n + " = Proj K[x[0],...,x[" + n + 
                                        "]], x[" + n + "] > ... > x[0]" + "\n");
                      outputText.append("Hilbert polynomial: " + valvaVan.toString() + "\n");
                      outputText.append("Gotzmann number: " + valvaVan.gotzmannNumber());

                      outputGraph.append("graph BIG\n{\n// compile with neato\n\n");

                      ConnectingPath.BorelIncidenceGraph(n+1, valvaVan, outputText, outputGraph);

                      outputGraph.append("\nlabel=\"\\nBorel Incidence Graph\\n " +
                                         "P^" + n + ", hp(t) = " + valvaVan.toString() + "\";" +
                                         "\nfontsize=20;" +
                                         "\noverlap=\"scale\";\n\n}"); 
                    }

                  // Scrolls both areas back to the top, since the appends left the caret at the
                  // end.
                  outputText.setCaretPosition(0);
                  outputGraph.setCaretPosition(0);
                }
              else
                {
                  errorHp.setVisible(true);
                  errorHp.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
                }
            }
          else
            {
              errorVar.setVisible(true);           
              errorVar.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
            }
          }
       
        catch(NumberFormatException e)
          {
            // NumberFormatException extends IllegalArgumentException, so this handler has to
            // precede the IllegalArgumentException one; a bad number ends here with the
            // projective-space error.
            errorVar.setVisible(true);           
            errorVar.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
          }
        catch(IndexOutOfBoundsException e)
           {
            errorHp.setVisible(true);
            errorHp.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
           }
        catch(IllegalArgumentException e)
           {
             // Only an exact match on this message selects the admissibility window; any other
             // IllegalArgumentException is reported as a malformed polynomial.
             if (e.getMessage().compareTo("not admissible Hilbert polynomial")==0)
               {
                 errorHpNotAdm.setVisible(true);
                 errorHpNotAdm.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
               }
             else
               {
                 errorHp.setVisible(true);
                 errorHp.setLocation((int) getLocationOnScreen().getX()+25, (int) getLocationOnScreen().getY()+25);
               }
           }
        }
    else if (evt.getSource() == back)
        output.setVisible(false);
    else if (evt.getSource()==save)
      {
       // The chooser opens in the platform home directory with ".txt" proposed as the file name.
       FileSystemView os = FileSystemView.getFileSystemView();
       fc = new JFileChooser(os.getHomeDirectory(), os);

       fc.setSelectedFile(new File(".txt"));
       int returnVal = fc.showSaveDialog(this);

       if (returnVal == JFileChooser.APPROVE_OPTION)
         {
           File file = fc.getSelectedFile();
           try
             {
               PrintWriter fileOut = new PrintWriter(file);
               // The report is written followed by a "// EOF" line, as Save .dot does for the
               // graph source; if the file cannot be opened, the exception is caught and nothing
               // is written.
               fileOut.println(outputText.getText());
               fileOut.print("\n// EOF");
               fileOut.flush();
               fileOut.close();
              
             }
           catch(IOException e) {}
         }
      }
    else if (evt.getSource()==saveDot)
      {
       FileSystemView os = FileSystemView.getFileSystemView();
       fc = new JFileChooser(os.getHomeDirectory(), os);

       fc.setSelectedFile(new File(".dot"));
       int returnVal = fc.showSaveDialog(this);

       if (returnVal == JFileChooser.APPROVE_OPTION)
         {
           File file = fc.getSelectedFile();
           try
             {
               PrintWriter fileOut = new PrintWriter(file);
               fileOut.println(outputGraph.getText());
               fileOut.print("\n// EOF");
               fileOut.flush();
               fileOut.close();
             }
           catch(IOException e) 
             {
               // Here a file that cannot be opened is reported on standard output.
               System.out.println("Error! Unable to write the file " +
                                  file.toString());
             }
         }
      }
  }
}
