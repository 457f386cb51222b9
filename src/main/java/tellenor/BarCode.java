package tellenor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import monomials.Monomial;
import monomials.MonomialIdeal;
import monomials.VarOrder;

/**
 *
 *
 * This class models a Borel-fixed barcode, which is an object used to represent a subset of the sousescalier (closed under a B-move)
 * having the properties described in the theory.
 *
 *
*/

public class BarCode 
{
  /**
   * Outer list holds one bar row per variable: index 0 is the row for x_{vars-1}, each later index
   * is one variable lower, so the last row is the finest split.
   */
  private LinkedList<LinkedList<Range>> barcode;
  private int vars;
  private int numElements;
  /**
   * Entry k-1 counts the ranges in the row built for index k; the constructor fills it from the
   * top entry down to entry 0.
   */
  private int[] dVec;


  /**
   * Constructs the BarCode of a Borel-fixed monomial ideal J and an integer r.
   *
   * @param J a Borel-fixed monomial ideal.
   * @param r an integer.
   * @throws IllegalArgumentException if the monomial ideal is not Borel-fixed.
   * @throws IllegalArgumentException if the integer is less than 1.
   */

  public BarCode(MonomialIdeal J, int r) throws IllegalArgumentException
  {
    if (!J.isTelleNor()) throw new IllegalArgumentException("Borel-fixed ideal expected");
    if (r < 1) throw new IllegalArgumentException("positive degree expected");
    // The poset is bounded by degree r, so the sousescalier used here is only the part up to
    // degree r.
    Poset poset = new PosetGraph(J.numVariables(),r);
    poset.markIdeal(J);
    Monomial[] sousescalier = poset.quotientMonomials();
    vars = J.numVariables();
    numElements = sousescalier.length;
    //prepare the decomposition vector to be built
    dVec = new int[vars-1];
    barcode = new LinkedList<LinkedList<Range>>();
    LinkedList<Range> bar = new LinkedList<Range>();
    boolean added;
    // take the element of highest revlex order
    for (int i = sousescalier.length-1; i >= 0; i--)
    {
      added = false;
      //for all the ranges in the barcode, try to add the monomial
      for (int j = 0; j < bar.size() && !added; j++)
      {
       	// First-fit: the monomial goes into the earliest range that takes it, so the order of
       	// ranges follows the order in which they were opened.
       	added = bar.get(j).add(sousescalier[i]);
      }
      //if it is impossible, create a new range
      if (!added)
      {
      	// The first row's ranges are built with index vars-1, matching the x_{vars-1} label
      	// printed for row 0.
      	bar.add(new Range(vars-1,sousescalier[i]));
      }
    }
    barcode.add(bar);
    //update descent vector
    dVec[dVec.length-1] = bar.size();
    // Each new row refines the previous one: monomials are visited range by range in the previous
    // row's order, so a range of this row never crosses into two parents only through visit order.
    for (int i = vars-2; i >= 1; i--)
    {
      LinkedList<Range> newBar = new LinkedList<Range>();
      for (int j = 0; j < bar.size(); j++)
      {
        Range current = bar.get(j);
        for (int k = 0; k < current.size(); k++)
        {
          Monomial m = current.get(k);
          added = false;
          for (int h = 0; h < newBar.size() && !added; h++)
          {
            added = newBar.get(h).add(m);
          }
          //if it is impossible, create a new range
          if (!added)
          {
            // With vars equal to 2 this loop does not run and the barcode has a single row.
            newBar.add(new Range(i,m));
          }
        }
      }
      barcode.add(newBar);
      bar = newBar;
      //update descent vector
      dVec[i-1] = bar.size();
    }
  }
  
  
  /**
   * Constructs the BarCode of a Borel-fixed monomial ideal J and the regularity of J.
   *
   * @param J a Borel-fixed monomial ideal.
   * @throws IllegalArgumentException if the monomial ideal is not Borel-fixed.
   * @throws IllegalArgumentException if the regularity of J is less than 1.
   */
  
  public BarCode(MonomialIdeal J) throws IllegalArgumentException
  {
	    this(J,J.regularity());
  }


  /**
   * Returns the size of the set of the sousescalier of a Borel-fixed ideal J.
   *
   * @return the size of the set of the sousescalier of a Borel-fixed ideal J.
   * 
   */
  
  public int size()
  {
    return numElements;
  }


  /**
   * Returns the set of the sousescalier of the Borel-fixed ideal of this BarCode.
   *
   * @return an array of Monomial objects representing the border of the sousescalier.
   */

  public Monomial[] sousEscalier()
  {
    Monomial[] output = new Monomial[size()];
    // The last row has one range per element only if each range there holds one monomial; output
    // is sized by numElements and filled up to the row length.
    LinkedList<Range> firstBar = barcode.getLast();
    for (int i = 0; i < firstBar.size(); i++)
    {
      // Each range is represented by its first monomial, saturated.
      output[i] = firstBar.get(i).get(0).saturate();
    }
    return output;
  }


  /**
   * Returns the degree vector of the normal pure decomposition of the BarCode.
   *
   * @return an integer array containing the number of elements of each variable.
   * 
   */

  public int[] decomposition()
  {
    // The internal array itself is returned, so changes by the caller alter this BarCode.
    return dVec;
  }


  /**
   * Writes to file an Latex representation of the BarCode.
   *
   * @param fileName the name of the target file.
   * @throws IOException if it is not possible to open the target file.
   * 
   */

  public void toLatex(String fileName) throws IOException
  {
    try (PrintWriter fileOut = new PrintWriter(new FileWriter(fileName+".tex")))
    {
      int start;
      String barString = "";
      String newBarString;
      String lS;
      fileOut.println("\\begin{tikzpicture}[scale=0.4]");
      LinkedList<Range> bar = barcode.get(0);
      start = 0;
      fileOut.println(" \\node at (-1,0) [] {\\small $x_{"+(vars-1)+"}$};");
      for (int j = 0; j < bar.size(); j++)
      {
        lS = bar.get(j).barCode();
        barString += lS;
        // Each bar is drawn as long as its barCode string, and the next starts one unit later to
        // leave a gap.
        fileOut.println(" \\draw [thick] ("+start+",0) -- ("+(start+lS.length())+",0);");
        start = start + lS.length() +1;
        if (j == bar.size()-1)
        {  
          barString +="#\n";
          fileOut.println(" \\node at ("+(start-1)+".5,0) [] {$\\star$};");
        }
        else 
        {
       	  barString +=" ";
        }
      }
      for (int i = 1; i < barcode.size(); i++)
      {
        bar = barcode.get(i);
        newBarString="";
        start=0;
        fileOut.println(" \\node at (-1,"+(i*1.5)+") [] {\\small $x_{"+(vars-1-i)+"}$};");
        for (int j = 0; j < bar.size(); j++)
        {
          lS = bar.get(j).barCode();
          newBarString += lS;
          fileOut.println(" \\draw [thick] ("+start+","+(i*1.5)+") -- ("+(start+lS.length())+","+(i*1.5)+");");
          start = start + lS.length() +1;
          if (j == bar.size()-1)
          {
            newBarString +="#\n";
            fileOut.println(" \\node at ("+(start-1)+".5,"+(i*1.5)+") [] {$\\star$};");
          }
          else if (barString.charAt(newBarString.length()) == '_')
          {
          	newBarString += " ";
          }
          else 
          {
        	newBarString +="#";
        	fileOut.println(" \\node at ("+(start-1)+".5,"+(i*1.5)+") [] {$\\star$};");
          }
        }
        barString = newBarString;
      }
      Monomial sousescalier[] = sousEscalier();
      for (int i = 0; i < sousescalier.length; i++)
      {
        // Sousescalier labels are placed every 3 units on a line above the top row.
        fileOut.println(" \\node at ("+(1+3*i)+","+(vars*1.5-2)+") [] {\\small $"+sousescalier[i].toLatex('x',VarOrder.DOWN)+"$};");
      }
      fileOut.println("\\end{tikzpicture}");
      fileOut.flush();
    }
    catch (IOException e)
    {
      // The original exception is replaced, so its message and cause are lost.
      throw new IOException("could not open the file "+fileName+".tex");
    }
  }



  /**
  * Returns a String representation of this BarCode.
  *
  * @return a string representation of this BarCode.
  */

  @Override
  public String toString()
  {
    String barString = "";
    String newBarString;
    LinkedList<Range> bar = barcode.get(0);
    for (int j = 0; j < bar.size(); j++)
    {
      barString += bar.get(j).barCode();
      if (j == bar.size()-1)
      {
        barString +="#\n";
      }
      else
      {
       	barString +=" ";
      }
    }
    // Rows are prepended, so the printed output lists the lowest variable first and x[vars-1]
    // last.
    String output = "  x["+(vars-1)+"]\t"+barString;
    for (int i = 1; i < barcode.size(); i++)
    {
      bar = barcode.get(i);
      newBarString="";
      for (int j = 0; j < bar.size(); j++)
      {
        newBarString += bar.get(j).barCode();
        if (j == bar.size()-1)
        {
          newBarString +="#\n";
        }
        else if (barString.charAt(newBarString.length()) == '_')
        {
          newBarString += " ";
        }
        else
        {
          newBarString +="#";
        }
      }
      output = "  x["+(vars-i-1)+"]\t" +newBarString+output;
      barString = newBarString;
    }
    return output;
  }
}
