/*
 * An AWT applet that reads a projective-space dimension n and a Hilbert polynomial typed as a
 * bracketed, comma-separated list of rational coefficients, then writes a report and a Graphviz
 * graph description into an output window. Every button reports to the single actionPerformed
 * handler, which tells sources apart by object identity. The term-order dialog only sets isTO and
 * isRev, and COMPUTE! later reads them. With an ordering it calls
 * ConnectingPath.TODeformationGraph for a directed graph; otherwise it calls
 * ConnectingPath.BorelIncidenceGraph for an undirected one. Bad input never stops the applet: each
 * kind of failure shows one of four small error frames.
 */
package demos;

import tellenor.ConnectingPath;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

import monomials.TermOrder;

import utilities.Convert;

public class DemoBorelDeformationsGraph extends Applet implements ActionListener
{
	private static final long serialVersionUID = 1L;





Label title = new Label("BOREL DEFORMATIONS GRAPH", Label.CENTER);
Font titleFont = new Font("SansSerif", Font.BOLD, 20);
Font labelFont = new Font("SansSerif", Font.PLAIN, 14);
Font smallFont = new Font("SansSerif", Font.PLAIN, 12);
Font noneFont = new Font("SansSerif", Font.ITALIC, 14);
Font outputFont = new Font("Monospaced", Font.PLAIN, 14);

Label inputVarLabel = new Label("Projective space:", Label.RIGHT);
TextField inputVar = new TextField();

Label hpLabel = new Label("Hilbert polynomial:", Label.RIGHT);
TextField hp = new TextField();

Label toLabel = new Label("Term ordering:", Label.RIGHT);
/**
 * Grid of labels that the Clear branch removes one at a time from the applet; rows may differ in
 * length, because the inner loop reads TO[i].length.
 */
Label [][] TO;

/**
 * These three labels share one screen slot, and the OK branch keeps exactly one of them visible,
 * so together they show the current ordering.
 */
Label noneLabel = new Label("none", Label.CENTER);
Label degLexLabel = new Label("DegLex", Label.CENTER);
Label revLexLabel = new Label("RevLex", Label.CENTER);

CheckboxGroup toGroup = new CheckboxGroup();
Checkbox [] toList = new Checkbox[3];

/**
 * Built fresh on each ordered computation from isRev and the variable count n+1, then passed to
 * the graph builder and printed in both outputs.
 */
TermOrder w;

Button changeTO = new Button("Change");
Button addTO = new Button("Add");
Button clearTO = new Button("Clear");
Button okTO = new Button("Ok");
Button backTO = new Button("Back");

Button compute = new Button("COMPUTE!");

/**
 * isTO is false when "none" is chosen; isRev matters only while isTO is true and picks DegRevLex
 * over DegLex.
 */
boolean isTO = false, isRev = false;

/**
 * Last projective dimension parsed by COMPUTE!; must be positive, and n+1 is used as the number of
 * variables x[0..n].
 */
int n = 0;

/**
 * valvaVan holds the polynomial built from the last parsed coefficients and is shared by the
 * report text and the graph label.
 */
HilbertPolynomial valvaVan;

Color bg = new Color(255, 253, 237);
Color outBg = new Color(73, 174, 186);
Color helpColor = new Color(17, 114, 164);
Color titleColor = new Color(185, 55, 17);
Color errorColor = new Color(15, 60, 190);

Font questionMark = new Font("Monospaced", Font.BOLD, 15);
Font grassetto = new Font("SansSerif", Font.BOLD, 12);
Font computeFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 18);

Label bracketLeft = new Label();
Label bracketRight = new Label();

Label gradeLabel = new Label("Graded:", Label.RIGHT);
Label revLabel = new Label("Reverse:", Label.RIGHT);
Label weightsLabel = new Label("Weights:", Label.RIGHT);
CheckboxGroup gradeGroup = new CheckboxGroup();
Checkbox [] gradeList = new Checkbox[2];
CheckboxGroup revGroup = new CheckboxGroup();
Checkbox [] revList = new Checkbox[2];

TextField [] weights;
Scrollbar [] scroll;

/**
 * Term-order dialog; it is built once in init and only shown or hidden afterwards, so checkbox
 * choices persist between openings.
 */
Frame choiceTO;

/**
 * Each error frame pairs a message label with a Close button whose handler only hides the frame
 * again.
 */
Frame errorVar;
Label testoError1 = new Label("Check the projective space!", Label.CENTER);
Button closeErrorVar = new Button("Close");

Frame errorHp;
Label testoError2 = new Label("Check the Hilbert polynomial!", Label.CENTER);
Button closeErrorHp = new Button("Close");

Frame errorHpNotAdm;
Label testoErrorAdm = new Label("Not admissible Hilbert polynomial!", Label.CENTER);
Button closeErrorHpNotAdm = new Button("Close");

Frame errorTO;
Label testoError3 = new Label("Check the term ordering!", Label.CENTER);
Button closeErrorTO = new Button("Close");

/**
 * Output window: the left area gets the readable report, the right area the graph text to be fed
 * to Graphviz.
 */
Frame output;
TextArea outputText = new TextArea("", 1, 1, TextArea.SCROLLBARS_BOTH);
TextArea outputGraph = new TextArea("", 1, 1, TextArea.SCROLLBARS_VERTICAL_ONLY);
Button back = new Button("Back");

public void init()
   { setLayout(null);
     setBackground(bg);
     setSize(300, 250);
     title.setFont(new Font("SansSerif", Font.BOLD, 18));
     title.setForeground(titleColor);
     title.setBounds(0, 20, 300, 24);
     inputVarLabel.setBounds(0, 65, 150, 20);
     inputVarLabel.setFont(labelFont);
     inputVar.setBounds(156, 65, 25, 20);
     hpLabel.setBounds(0, 100, 150, 20);
     hpLabel.setFont(labelFont);
     hp.setBounds(156, 100, 100, 20);
     toLabel.setBounds(0, 135, 150, 20);
     toLabel.setFont(labelFont);
     // All three ordering labels get identical bounds; only visibility decides which one is seen.
     noneLabel.setBounds(156, 135, 60, 20);
     noneLabel.setFont(noneFont);
     add(noneLabel);
     degLexLabel.setBounds(156, 135, 60, 20);
     degLexLabel.setFont(labelFont);
     add(degLexLabel);
     degLexLabel.setVisible(false);
     revLexLabel.setBounds(156, 135, 60, 20);
     revLexLabel.setFont(labelFont);
     add(revLexLabel);
     revLexLabel.setVisible(false);
     addTO.setFont(labelFont);
     addTO.setForeground(helpColor);
     addTO.setBounds(230, 103, 60, 24);
     changeTO.setFont(smallFont);
     changeTO.setForeground(helpColor);
     changeTO.setBounds(220, 133, 70, 24);
     clearTO.setFont(labelFont);
     clearTO.setForeground(helpColor);
     clearTO.setBounds(230, 103, 60, 24);
     add(title);
     add(inputVarLabel);
     add(inputVar);
     add(hpLabel);
     add(hp);
     // Registering this applet as listener is what routes each button into actionPerformed; a
     // button without this line does nothing when pressed.
     addTO.addActionListener(this);
     changeTO.addActionListener(this);
     clearTO.addActionListener(this);
     add(changeTO);
     add(toLabel);
     compute.setBounds(50, 180, 200, 50);
     compute.setBackground(titleColor);
     compute.setForeground(Color.BLACK);
     compute.setFont(computeFont);
     add(compute);
     compute.addActionListener(this);
     
     // Frame choice term order
     choiceTO = new Frame("Term Order");
     choiceTO.setSize(250, 200);
     choiceTO.setVisible(false);
     choiceTO.setLayout(null);
     choiceTO.setBackground(bg);
     okTO.setBounds(140, 150, 70, 25);
     backTO.setBounds(40, 150, 70, 25);
     gradeLabel.setBounds(0, 40, 80, 20);
     gradeLabel.setFont(labelFont);
     revLabel.setBounds(0, 70, 80, 20);
     revLabel.setFont(labelFont);
     weightsLabel.setBounds(0, 105, 80, 20);
     weightsLabel.setFont(labelFont);
     // Putting the three boxes in toGroup makes them mutually exclusive; "none" starts checked,
     // which matches isTO starting false.
     toList[0] = new Checkbox(" DegLex", toGroup, false);
     toList[0].setBounds(80, 50, 90, 20);
     toList[1] = new Checkbox(" RevLex", toGroup, false);
     toList[1].setBounds(80, 80, 90, 20);
     toList[2] = new Checkbox(" none", toGroup, true);
     toList[2].setBounds(80, 110, 90, 20);
     gradeList[0] = new Checkbox("yes", gradeGroup, true);
     gradeList[0].setBounds(100, 40, 60, 20);
     gradeList[1] = new Checkbox(" no", gradeGroup, false);
     gradeList[1].setBounds(170, 40, 60, 20);
     revList[0] = new Checkbox("yes", revGroup, false);
     revList[0].setBounds(100, 70, 60, 20);
     revList[1] = new Checkbox(" no", revGroup, true);
     revList[1].setBounds(170, 70, 60, 20);
     choiceTO.add(toList[0]);
     choiceTO.add(toList[1]);
     choiceTO.add(toList[2]);
     okTO.setFont(questionMark);
     backTO.setFont(labelFont);
     choiceTO.add(okTO);
     choiceTO.add(backTO);
     okTO.addActionListener(this);
     backTO.addActionListener(this);
     bracketLeft.setBackground(Color.BLACK);
     bracketRight.setBackground(Color.BLACK);
     
     // Frame error input variables
     errorVar = new Frame("Error");
     errorVar.setSize(250, 150);
     errorVar.setVisible(false);
     errorVar.setLayout(null);
     errorVar.setBackground(Color.WHITE);
     closeErrorVar.setBounds(90, 100, 70, 25);
     errorVar.add(closeErrorVar);
     closeErrorVar.addActionListener(this);
     testoError1.setForeground(errorColor);
     errorVar.add(testoError1);
     testoError1.setBounds(0, 50, 250, 20);
     testoError1.setFont(labelFont);
     
     // Frame error Hilbert polynomial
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
     
     // Frame error term ordering
     errorTO = new Frame("Error");
     errorTO.setSize(250, 150);
     errorTO.setVisible(false);
     errorTO.setLayout(null);
     errorTO.setBackground(Color.WHITE);
     closeErrorTO.setBounds(90, 100, 70, 25);
     errorTO.add(closeErrorTO);
     closeErrorTO.addActionListener(this);
     testoError3.setForeground(errorColor);
     errorTO.add(testoError3);
     testoError3.setBounds(0, 50, 250, 20);
     testoError3.setFont(labelFont);
     
     // Frame error Hilbert polynomial not admissible
     errorHpNotAdm = new Frame("Error");
     errorHpNotAdm.setSize(250, 150);
     errorHpNotAdm.setVisible(false);
     errorHpNotAdm.setLayout(null);
     errorHpNotAdm.setBackground(Color.WHITE);
     closeErrorHpNotAdm.setBounds(90, 100, 70, 25);
     errorHpNotAdm.add(closeErrorHpNotAdm);
     closeErrorHpNotAdm.addActionListener(this);
     testoErrorAdm.setForeground(errorColor);
     errorHpNotAdm.add(testoErrorAdm);
     testoErrorAdm.setBounds(0, 50, 250, 20);
     testoErrorAdm.setFont(labelFont);
     
     // Output
     output = new Frame("Output");
     output.setSize(650, 330);
     output.setVisible(false);
     output.setLayout(null);
     output.setBackground(outBg);
     outputText.setFont(outputFont);
     // The two text areas sit side by side at equal size, 10 px apart, inside the 650-wide frame.
     outputText.setBounds(10, 30, 310, 265);
     output.add(outputText);
     outputGraph.setFont(outputFont);
     outputGraph.setBounds(330, 30, 310, 265);
     output.add(outputGraph);
     back.setBounds(250, 295, 150, 30);
     output.add(back);
     back.addActionListener(this); }  // END init

public void actionPerformed(ActionEvent evt)
{
  // Branches compare evt.getSource() against each button by reference, so a new button needs both
  // addActionListener and its own branch here.
  if(evt.getSource() == closeErrorHpNotAdm)
    errorHpNotAdm.setVisible(false);
  else if(evt.getSource() == addTO || evt.getSource() == changeTO)
    { choiceTO.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25);
      choiceTO.setVisible(true); }
  else if(evt.getSource() == okTO)
    { isTO = !toList[2].getState();
      noneLabel.setVisible(!isTO);
      isRev = toList[1].getState();
      degLexLabel.setVisible(isTO && !isRev);
      revLexLabel.setVisible(isTO && isRev);
      choiceTO.setVisible(false); }
  else if(evt.getSource() == backTO)
    { choiceTO.setVisible(false); }
  else if(evt.getSource() == clearTO)
    { isTO = false;
      addTO.setVisible(true);
      clearTO.setVisible(false);
      changeTO.setVisible(false);
      add(noneLabel);
      for(int i=0; i<TO.length; i++)
          for(int j=0; j<TO[i].length; j++)
            remove(TO[i][j]);
      remove(bracketLeft);
      remove(bracketRight); }
  else if(evt.getSource() == closeErrorVar)
     errorVar.setVisible(false);
  else if(evt.getSource() == closeErrorHp)
     errorHp.setVisible(false);
  else if(evt.getSource() == closeErrorTO)
     errorTO.setVisible(false);
  else if(evt.getSource() == compute)
    { try 
        { n = (new Integer(inputVar.getText())).intValue();
          // Zero is rejected as well as negatives, so P^0 cannot be requested.
          if(n <= 0)
            { errorVar.setVisible(true);
              errorVar.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); }
          else
            { String hpString = hp.getText();
              // deg counts commas, so the coefficient array gets one slot per comma-separated
              // entry; "[1/2,3]" has one comma, giving deg 1 and two slots.
              int deg = 0;
              for(int i=0; i<hpString.length(); i++)
                 if(hpString.charAt(i) == ',')
                   deg++;
              // An empty field makes charAt(0) throw StringIndexOutOfBoundsException, which the
              // IndexOutOfBoundsException catch reports as a polynomial error.
              if(hpString.charAt(0) != '[' || hpString.charAt(hpString.length()-1) != ']')
                 { errorHp.setVisible(true);
                   errorHp.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); }
              else
                 { Rational [] c = new RationalInt[deg+1];
                   // j marks the start of the current entry (1 skips the '['), k the slot being
                   // filled and l the scan position that finds the entry's end.
                   int j=1, k=0, l;
                   boolean end = false;
                   while(!end)
                     { l=j+1;
                       // If the text ends without a ',' or ']' after an entry, charAt runs past
                       // the end and the polynomial error frame appears.
                       while(hpString.charAt(l) != ',' && hpString.charAt(l) != ']')
                         l++;
                       // For "[1/2,3]": j=1 and l stops at 4 on ',', storing "1/2"; then j=5 and
                       // l=6 is already ']', storing "3" and ending the loop.
                       c[k] = Convert.rationalFromString(hpString.substring(j, l));
                       k++;
                       if(hpString.charAt(l) == ']')
                         end = true;
                       j=l+1; }
                   // The running lcm of all denominators becomes the common denominator handed to
                   // HilbertPolynomialArray along with the integer numerators.
                   int lcm=1;
                   for(int i=0; i<c.length; i++)
                       lcm = MathMethods.lcm(lcm, c[i].den());
                   int [] a = new int[c.length];
                   for(int i=0; i<c.length; i++)
                       a[i] = lcm*c[i].num()/c[i].den();
                   // An IllegalArgumentException from this constructor or from the graph builders
                   // is sorted by its message in the last catch.
                   valvaVan = new HilbertPolynomialArray(a, lcm);
                   // Clearing both areas first keeps a new result from being appended after the
                   // previous one.
                   outputText.setText("");
                   outputGraph.setText("");
                   output.setVisible(true);
                   // The output frame is placed slightly up and left of the applet, so it covers
                   // the input form while shown.
                   output.setLocation( (int)getLocationOnScreen().getX()-15,
                                       (int)getLocationOnScreen().getY()-32);
                   if(isTO)
                     { if(isRev)
                         w = TermOrder.DegRevLex(n+1);
                       else
                         w = TermOrder.DegLex(n+1);
                       outputText.append("/********************************/\n");
                       outputText.append("/*   BOREL DEGENERATION GRAPH   */\n");
                       outputText.append("/********************************/\n");
                       outputText.append("Projective space: P^"+n+" = Proj K[x[0],...,x["+n+"]], x["+n+
                                         "] > ... > x[0]\n");
                       outputText.append("Hilbert polynomial: "+valvaVan.toString()+"\n");
                       outputText.append("Gotzmann number: "+valvaVan.gotzmannNumber()+"\n");
                       outputText.append("Term ordering: "+w.toString()+"\n");
                       // The graph header is written before the builder call and the label plus
                       // closing brace after it, so ConnectingPath's appended lines must land
                       // between them for the graph text to stay well-formed.
                       outputGraph.append("digraph DG\n{\n// compile with dot\n\n");
                       ConnectingPath.TODeformationGraph(n+1, valvaVan, w, outputText, outputGraph);
                       outputGraph.append("\nlabel=\"\\n"+w.toString()+"-Degeneration graph\\n P^"+n+
                                          ", hp(t) = "+valvaVan.toString()+"\";\n"+
                                          "fontsize=20;\n"+
                                          "\n}"); }
                   else
                     { outputText.append("/*********************************/\n");
                       outputText.append("/*     BOREL INCIDENCE GRAPH     */\n");
                       outputText.append("/*********************************/\n");
                       outputText.append("Projective space: P^"+n+" = Proj K[x[0],...,x["+n+"]], x["+n+
                                         "] > ... > x[0]\n");
                       outputText.append("Hilbert polynomial: "+valvaVan.toString()+"\n");
                       outputText.append("Gotzmann number: "+valvaVan.gotzmannNumber());
                       // Without an ordering the output is an undirected "graph" meant for neato;
                       // overlap="scale" below is appended only in this branch.
                       outputGraph.append("graph BIG\n{\n// compile with neato\n\n");
                       ConnectingPath.BorelIncidenceGraph(n+1, valvaVan, outputText, outputGraph);
                       outputGraph.append("\nlabel=\"\\nBorel Incidence Graph\\n P^"+n+
                                          ", hp(t) = "+valvaVan.toString()+"\";\n"+
                                          "fontsize=20;\n"+
                  					      "overlap=\"scale\";\n"+
                                          "\n}"); }
                   // Setting the caret to 0 scrolls both areas back to the top after the long
                   // appends.
                   outputText.setCaretPosition(0);
                   outputGraph.setCaretPosition(0);
                  } } }
        catch(NumberFormatException e1)
          { errorVar.setVisible(true);
            errorVar.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); }
        catch(IndexOutOfBoundsException e2)
          { errorHp.setVisible(true);
            errorHp.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); }
        catch(IllegalArgumentException e3)
          {  if(e3.getMessage().compareTo("not admissible Hilbert polynomial") == 0)
              { errorHpNotAdm.setVisible(true);
                errorHpNotAdm.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); }
            else
              { errorHp.setVisible(true);
                errorHp.setLocation( (int)getLocationOnScreen().getX()+25, (int)getLocationOnScreen().getY()+25); } }
    }
  else if(evt.getSource() == back)
     output.setVisible(false);
 } // END actionPerformed

} // END DemoBorelDeformationsGraph
