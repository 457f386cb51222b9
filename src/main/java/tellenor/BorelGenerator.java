package tellenor;

import valvavan.HilbertPolynomial;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.LinkedList;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.TermOrder;
import monomials.VarOrder;

import utilities.Format;

/**
 * This class collects static methods whose aim is to generate the list of all the Borel-fixed monomial ideals with
 * finite codimension in n variables, with a given Castelnuovo-Mumford regularity r and a given Hilbert polynomial Phi.
 *
*/

public final class BorelGenerator {


  /**
  * This constructor makes this class non-instantiable.
  *
  */

  private BorelGenerator()
  {
  }


   /**
   * Prepare and print on a text file the list of all the
   * Borel-fixed monomial ideals with finite codimension in n variables, with a given Castelnuovo-Mumford regularity r
   * and Hilbert polynomial Phi.
   * The name of the file is "n=[n]_r=[r]_hP=[hP[0]-hP[1]-...-hP[k]].borel".
   * If oversized is true, the intermediate ideals are printed as comments starting with "-- "
   * and a notice is printed when there are no admissible ideals.
   *
   * @param n the number of variables.
   * @param hP the Hilbert polynomial.
   * @param oversized set on true to print oversized ideals, if possible.
   * @return the name of the created file.
   * @throws IllegalArgumentException if the polynomial is not admissible in n variables.
   * @throws IOException if the creation or writing of the file goes wrong.
   */
   
  public static String BorelIdeals(int n, HilbertPolynomial hP, boolean oversized) throws IllegalArgumentException, IOException
  {
  	// A polynomial of degree d needs at least d+2 variables; fewer is rejected before any file is
  	// opened.
  	if (n < (hP.deg()+2)) // if the polynomial is not admissible
	  throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
    // The Gotzmann number of the polynomial is used as the regularity bound.
    return BorelIdeals(n,hP.gotzmannNumber(), hP.HPsequence(), oversized);
  }
  
  
  /**
   * Prepare and print in the specified format on a text file the list of all the
   * Borel-fixed monomial ideals with finite codimension in n variables, with a given Castelnuovo-Mumford regularity r
   * and Hilbert polynomial Phi.
   * The name of the file is "n=[n]_r=[r]_hP=[hP[0]-hP[1]-...-hP[k]].borel".
   *
   * @param n the number of variables.
   * @param hP the Hilbert polynomial.
   * @param format computed Borel ideals will be wrote in the specified format.
   * @return the name of the created file.
   * @throws IllegalArgumentException if the polynomial is not admissible in n variables.
   * @throws IOException if the creation or writing of the file goes wrong.
   */
   
  public static String BorelIdeals(int n, HilbertPolynomial hP, Format format) throws IllegalArgumentException, IOException
  {
  	if (n < (hP.deg()+2)) // if the polynomial is not admissible
	  throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
    return BorelIdeals(n,hP.gotzmannNumber(), hP.HPsequence(), format);
  }


  /**
   * Prepare and print on a text file the list of all the
   * Borel-fixed monomial ideals with finite codimension in n variables, with a given  Castelnuovo-Mumford regularity r
   * and Hilbert polynomial Phi defined by the array hP_.
   * The file will be named "n=[n]_r=[r]_hP=[hP[0]-hP[1]-...-hP[k]].borel".
   * If oversized is true, the intermediate ideals are printed as comments starting with "-- "
   * and a notice is printed when there are no admissible ideals.
   *
   * @param n the number of variables.
   * @param reg the Castelnuovo-Mumford regularity.
   * @param hP the sequence of the coefficients of the Hilbert polynomial.
   * @param oversized set on true to print oversized ideals, if possible.
   * @return the name of the created file.
   * @throws IllegalArgumentException if the polynomial is not admissible in n variables.
   * @throws IOException if the creation or writing of the file goes wrong.
   */

  public static String BorelIdeals(int n, int reg, int hP[], boolean oversized) throws IllegalArgumentException, IOException
  {
    if (n < 2) // less than two variables
      throw new IllegalArgumentException("number of variables less than 2");
    if (reg < 1) // degree less than one
      throw new IllegalArgumentException("degree less then 1");
    // With n variables at most n-1 coefficients fit; more would index past the available steps.
    if (hP.length>n-1) //wrong Hilbert polynomial
      throw new IllegalArgumentException("wrong length of the coefficients sequence of the Hilbert polynomial");
    //  initialize variables
    PrintWriter fileOut;
    // steps is the index of the coefficient used at the current recursion level; it counts down to
    // 0, where the finished ideals are written.
    int steps = hP.length-1;
    // The name is built from n, reg and every coefficient, so two runs with the same input
    // overwrite the same file.
    String fileName = "n="+n+"_r="+reg+"_hP=["+hP[0];
    for (int i = 1; i < hP.length; i++)
    {
      fileName+="-"+hP[i];
    }
    fileName += "].borel";
    try
    {
      // open file
      BorelSet startingPoset;
      fileOut = new PrintWriter(new FileWriter(fileName));
      // file header
      fileOut.println("/************************************/");
      fileOut.println("/*      BOREL IDEALS GENERATOR      */");
      fileOut.println("/************************************/\n");
      fileOut.println("n = "+n);
      fileOut.println("r = "+reg);
      fileOut.println("Hilbert polynomial = "+Arrays.toString(hP)+"\n");
      // if n == 2 then
      if (n == 2)
      {
        // With two variables the only ideal is generated by x0^hP[0]; no search is done.
        MonomialIdeal id = new MonomialIdealSet(n);
        int[] exp = new int[2];
        exp[0] = hP[0];
        id.addGen(new MonomialArray(exp));
        fileOut.println("\nJ := "+id.toString()+";");
      }
      // otherwise
      else // create starting poset
      {
        // The starting poset has n - min(steps, n-3) - 1 variables, at least 2; each recursion
        // level adds one variable until n is reached. Example: n=5, steps=3 gives 5-2-1=2
        // variables.
        startingPoset = new BorelSet(n -Math.min(steps, n-3)-1,reg);
        int[] ideals = new int[1];
        // if steps == n-2 then the first generator has the form x1^a1
        if (steps == n-2)
        {
          MonomialIdeal startId = new MonomialIdealSet(2);
          int[] exp = new int[2];
          exp[0] = hP[steps];
          startId.addGen(new MonomialArray(exp));
          // Marking the ideal removes its multiples from the starting poset before the first
          // variable is added.
          startingPoset.markIdeal(startId);
          steps--;
        }
        // start building
        BorelIdealsAux(startingPoset,hP,oversized,steps,fileOut,ideals);
      }
      //write closing marker and close the file
      fileOut.print("\n// EOF");
      fileOut.flush();
      fileOut.close();
      // PrintWriter keeps write errors to itself, so they are read back here.
      if (fileOut.checkError())
        throw new IOException("could not write the file "+fileName);
    }
    catch (IOException e)
    {
      // Any write failure is reported as a failure to open the file, and the original exception is
      // dropped.
      throw new IOException("could not open the file "+fileName);
    }
    return fileName;
  }


  
   /**
   * Prepare and print in the specified format on a text file the list of all the
   * Borel-fixed monomial ideals with finite codimension in n variables, with a given  Castelnuovo-Mumford regularity r
   * and Hilbert polynomial Phi defined by the array hP_.
   * The file will be named "n=[n]_r=[r]_hP=[hP[0]-hP[1]-...-hP[k]].borel".
   *
   * @param n the number of variables.
   * @param reg the Castelnuovo-Mumford regularity.
   * @param hP the sequence of the coefficients of the Hilbert polynomial.
   * @param format computed Borel ideals will be wrote in the specified format. 
   * @return the name of the created file.
   * @throws IllegalArgumentException if the polynomial is not admissible in n variables.
   * @throws IOException if the creation or writing of the file goes wrong.
   */

   public static String BorelIdeals(int n, int reg, int hP[], Format format) throws IllegalArgumentException, IOException
  {
    if (n < 2) // less than two variables
      throw new IllegalArgumentException("number of variables less than 2");
    if (reg < 1) // degree less than one
      throw new IllegalArgumentException("degree less then 1");
    if (hP.length>n-1) //wrong Hilbert polynomial
      throw new IllegalArgumentException("wrong length of the coefficients sequence of the Hilbert polynomial");
    //  initialize variables
    PrintWriter fileOut;
    int steps = hP.length-1;
    String fileName = "n="+n+"_r="+reg+"_hP=["+hP[0];
    for (int i = 1; i < hP.length; i++)
    {
      fileName+="-"+hP[i];
    }
    fileName += "].borel";
    try
    {
      // open file
      BorelSet startingPoset;
      fileOut = new PrintWriter(new FileWriter(fileName));
      // file header
      fileOut.println("/************************************/");
      fileOut.println("/*      BOREL IDEALS GENERATOR      */");
      fileOut.println("/************************************/\n");
      fileOut.println("n = "+n);
      fileOut.println("r = "+reg);
      fileOut.println("Hilbert polynomial = "+Arrays.toString(hP)+"\n");
      // if n == 2 then
      if (n == 2)
      {
        MonomialIdeal id = new MonomialIdealSet(n);
        int[] exp = new int[2];
        exp[0] = hP[0];
        id.addGen(new MonomialArray(exp));
        fileOut.println("\nJ := "+id.toString()+";");
      }
      // otherwise
      else // create starting poset
      {
        // Same starting size as the boolean variant: at least two variables, one more added per
        // recursion level.
        startingPoset = new BorelSet(n -Math.min(steps, n-3)-1,reg);
        int[] ideals = new int[1];
        // if steps == n-2 then the first generator has the form x1^a1
        if (steps == n-2)
        {
          MonomialIdeal startId = new MonomialIdealSet(2);
          int[] exp = new int[2];
          exp[0] = hP[steps];
          startId.addGen(new MonomialArray(exp));
          startingPoset.markIdeal(startId);
          steps--;
        }
        // start building
        BorelIdealsAux(startingPoset,hP,format,steps,fileOut,ideals);
      }
      //write closing marker and close the file
      fileOut.print("\n// EOF");
      fileOut.flush();
      fileOut.close();
      // PrintWriter keeps write errors to itself, so they are read back here.
      if (fileOut.checkError())
        throw new IOException("could not write the file "+fileName);
    }
    catch (IOException e)
    {
      throw new IOException("could not open the file "+fileName);
    }
    return fileName;
  }

  // prepare the BorelSet with one more smaller variable
  private static void BorelIdealsAux(BorelSet startingPoset,int[] hP,boolean oversized,int steps,PrintWriter fileOut,int[] j)
  {
    // add one more smaller variable
    BorelSet poset = startingPoset.oneMoreSmallerVariable();
    // compute the elements to remove
    int toRemove = hP[steps]-poset.quotientElements();
    // if they are numerically acceptable
    if (toRemove >= 0)
    {
      // The all-zero monomial serves as the starting last element, so every minimal element with a
      // positive last exponent can be the first removed.
      BorelBuilder(poset,hP,toRemove, new MonomialArray(new int[poset.numVariables()]),oversized,steps,fileOut,j,TermOrder.DegLex(poset.numVariables()));
    }
    else if (oversized) // otherwise
    {
      // Only printed when oversized is set; otherwise an empty branch leaves no trace in the file.
      fileOut.println(">> no admissible ideals");
    }
  }


  // additional method (the Format version)
  private static void BorelIdealsAux(BorelSet startingPoset,int[] hP,Format format,int steps,PrintWriter fileOut,int[] j)
  {
    // add one more smaller variable
    BorelSet poset = startingPoset.oneMoreSmallerVariable();
    // compute the elements to remove
    int toRemove = hP[steps]-poset.quotientElements();
    // if they are numerically acceptable
    if (toRemove >= 0)
    {
      BorelBuilder(poset,hP,toRemove, new MonomialArray(new int[poset.numVariables()]),format,steps,fileOut,j,TermOrder.DegLex(poset.numVariables()));
    }
  }


  // build
  private static void BorelBuilder(BorelSet poset,int[] hP,int toRemove,Monomial last,boolean oversized,int steps,PrintWriter fileOut,int[] j,TermOrder revlex)
  // generate all the BoelSet by eliminating one by one the minimal elements.
  // (the decreasing revlex order is enough to build all and only the monomial ideals
  // satisfying B-moves)
  {
    // if they are enough, save the Borel-fixed monomial ideal
    if (toRemove == 0)
    {
      // save the ideal
      MonomialIdeal id = poset.getIdeal();
      // steps == 0 means all variables have been added and this ideal has the full polynomial;
      // otherwise the ideal seeds the next level.
      if (steps == 0)
      {
        // numerate the ideals
        j[0]++;
        // write the result
        fileOut.println(">> J_"+j[0]+" = "+id.toString());
      }
      else
      {
        // if oversized, print the intermediate ideal as a comment
        if (steps==1 && oversized)
        {
          fileOut.println("\n-- "+id.toString());
        }
        BorelIdealsAux(poset,hP,oversized,steps-1,fileOut,j);
      }
    }
    else
    {
      // posets of less elements
      Monomial[] minMon = poset.minimalElements();
      // for all the minimal elements, take the one of highest revlex order and remove it
      for (int i = minMon.length-1; i >= 0; i--)
      // the revlex order ensures that, if a is G-multpile of b, then a > b
      {
        // Requiring each removed element to exceed the previously removed one makes every set of
        // removals be tried in one order only, so no ideal is produced twice; the exponent test
        // keeps only elements that contain the newest variable.
        if ((revlex.compare(minMon[i],last)>0) && (minMon[i].deg(poset.numVariables()-1)>0)) // compatibility with the revlex order on the subset
          // remove the minimal elements if not the last added
        {
          // removeMinimal returns a new set, so siblings in this loop keep starting from the same
          // poset.
          BorelBuilder(poset.removeMinimal(minMon[i]),hP,toRemove-1,minMon[i],oversized,steps,fileOut,j,revlex); //recursive call
        }
      }
    }
  }

  
  //additional method (the Macaulay2/Singular/LaTeX version)
  private static void BorelBuilder(BorelSet poset,int[] hP,int toRemove,Monomial last,Format format,int steps,PrintWriter fileOut,int[] j,TermOrder revlex)
  // generate all the BoelSet by eliminating one by one the minimal elements.
  // (the decreasing revlex order is enough to build all and only the monomial ideals
  // satisfying B-moves)
  {
    // if they are enough, save the Borel-fixed monomial ideal
    if (toRemove == 0)
    {
      // save the ideal
      MonomialIdeal id = poset.getIdeal();
      // Ideals are numbered only at the last level, so intermediate ideals take no number.
      if (steps == 0)
      {
        // numerate the ideals
        j[0]++;


		// write the result
		if (format == Format.MACAULAY2) 
		{ 
	  		fileOut.println(">> J"+j[0]+" = "+id.toMacaulay2('x'));
		}
		else if (format == Format.SINGULAR)
		{
			fileOut.println(">> "+id.toSingular('x', "J"+j[0]));	
		}
		else if (format == Format.LATEX)
		{
			fileOut.println(">> J_{"+j[0]+"} = "+id.toLatex('x',VarOrder.UP));
		}
		else // any other format
		{
			fileOut.println(">> J_"+j[0]+" = "+id.toString());
		}
      }
      else
      {
        BorelIdealsAux(poset,hP,format,steps-1,fileOut,j);
      }
    }
    else
    {
      // posets of less elements
      Monomial[] minMon = poset.minimalElements();
      // for all the minimal elements, take the one of highest revlex order and remove it
      for (int i = minMon.length-1; i >= 0; i--)
        // the revlex order ensures that, if a is G-multpile of b, then a > b
      {
        // Same ordering and last-variable filter as the boolean variant, to avoid duplicates.
        if ((revlex.compare(minMon[i],last)>0) && (minMon[i].deg(poset.numVariables()-1)>0)) // compatibility with the revlex order on the subset
          // remove the minimal elements if not the last added
        {
          BorelBuilder(poset.removeMinimal(minMon[i]),hP,toRemove-1,minMon[i],format,steps,fileOut,j,revlex); //recursive call
        }
      }
    }
  }


   /**
   * Returns the list of all the admissible monomial Borel-fixed ideals which have a given Hilbert polynomial in n variables.
   *
   * @param n the number of variables.
   * @param hP the Hilbert polynomial.
   * @return a LinkedList of Strings containing the string representations of the monomial Borel-fixed ideals.
   * @throws IllegalArgumentException if the polynomial is not admissible in n variables.
   */

  public static LinkedList<String> BorelIdeals(int n, HilbertPolynomial hP) throws IllegalArgumentException
  {
    if (n < (hP.deg()+2)) // non-admissible polynomial
	  throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
    // Regularity is taken as the Gotzmann number, as in the file-writing variants.
    return BorelIdeals(n,hP.gotzmannNumber(),hP.HPsequence());
  }


   /**
   * Returns the list of all the admissible monomial Borel-fixed ideals which have a given Hilbert polynomial in n variables
   * (defined by the unidimensional array hP_) and the Castelnuovo-Mumford regularity r.
   *
   * @param n the number of variables.
   * @param reg the Castelnuovo-Mumford regularity.
   * @param hP the sequence of coefficients of the Hilbert polynomial.
   * @return a LinkedList of Strings containing the string representations of the monomial Borel-fixed ideals.
   * @throws IllegalArgumentException if the n is less than 2, if 'reg' is less than 1 or if 'hP' is not the sequence of coefficients of an Hilbert polynomial in n variables.
   */

  protected static LinkedList<String> BorelIdeals(int n, int reg, int hP[]) throws IllegalArgumentException
  {
    if (n < 2) // less than two variables
      throw new IllegalArgumentException("number of variables less than 2");
    if (reg < 1) // degree less than one
      throw new IllegalArgumentException("degree less then 1");
    if (hP.length>n-1) //wrong Hilbert polynomial
      throw new IllegalArgumentException("wrong length of the coefficients sequence of the Hilbert polynomial");
    //  initialize variables
    int steps = hP.length-1;
    LinkedList<String> output = new LinkedList<String>();
      // if n == 2 then
      if (n == 2)
      {
        MonomialIdeal id = new MonomialIdealSet(n);
        int[] exp = new int[2];
        exp[0] = hP[0];
        id.addGen(new MonomialArray(exp));
        // The two-variable case gives exactly one ideal.
        output.add(id.toString());
      }
      // otherwise
      else // create starting poset
      {
        // Same starting poset as the file-writing variants, so the same ideals are found in the
        // same order.
        BorelSet startingPoset = new BorelSet(n -Math.min(steps, n-3)-1,reg);
        // if steps == n-2 then the first generator has the form x1^a1
        if (steps == n-2)
        {
          MonomialIdeal startId = new MonomialIdealSet(2);
          int[] exp = new int[2];
          exp[0] = hP[steps];
          startId.addGen(new MonomialArray(exp));
          startingPoset.markIdeal(startId);
          steps--;
        }
        // start building
        BorelIdealsAux(startingPoset,hP,steps,output);
      }
    return output;
  }

  // prepare the BorelSet with one more smaller variable
  private static void BorelIdealsAux(BorelSet startingPoset,int[] hP,int steps,LinkedList<String> output)
  {
    // add one more smaller variable
    BorelSet poset = startingPoset.oneMoreSmallerVariable();
    // compute the elements to remove
    int toRemove = hP[steps]-poset.quotientElements();
    // if they are numerically acceptable
    if (toRemove >= 0)
      BorelBuilder(poset,hP,toRemove, new MonomialArray(new int[poset.numVariables()]),steps, output,TermOrder.DegLex(poset.numVariables()));
  }

  // build
  private static void BorelBuilder(BorelSet poset,int[] hP,int toRemove,Monomial last,int steps,LinkedList<String> output,TermOrder revlex)
  // generate all the BorelSet by eliminating one by one the minimal elements.
  // (the decreasing revlex order is enough to build all and only the monomial ideals
  // satisfying B-moves)
  {
    // if they are enough, save the Borel-fixed monomial ideal
    if (toRemove == 0)
    {
      // save the ideal
      MonomialIdeal id = poset.getIdeal();
      if (steps == 0)
      {
        // Only ideals at the final level are collected; intermediate ones are dropped.
        output.add(id.toString());
      }
      else
        BorelIdealsAux(poset,hP,steps-1,output);
    }
    else
    {
      // posets of less elements
      Monomial[] minMon = poset.minimalElements();
      // for all the minimal elements, take the one of highest revlex order and remove it
      for (int i = minMon.length-1; i >= 0; i--)
        // the revlex order ensures that, if a is G-multpile of b, then a > b
      {
        // The order filter makes each ideal reachable by one removal sequence, so the list has no
        // repeats.
        if ((revlex.compare(minMon[i],last)>0) && (minMon[i].deg(poset.numVariables()-1)>0)) // compatibility with the revlex order on the subset
          // remove the minimal elements if not the last added
        {
          BorelBuilder(poset.removeMinimal(minMon[i]),hP,toRemove-1,minMon[i],steps,output,revlex); //recursive call
        }
      }
    }
  }


   /**
   * Returns the number of Borel-fixed monomial ideals with finite codimension in n variables, with a given regularity
   * and Hilbert polynomial Phi.
   *
   * @param n the number of variables.
   * @param hP a Hilbert polynomial.
   * @return the number of Borel-fixed monomial ideals with regularity r and Hilbert polynomial Phi.
   */

  public static int BorelIdealsCounter(int n, HilbertPolynomial hP)
  {
    // Inadmissible polynomials give 0 here, unlike the listing methods, which throw.
    if (n < (hP.deg()+2)) // non-admissible polynomial
	  return 0;
    return BorelIdealsCounter(n,hP.gotzmannNumber(),hP.HPsequence());
  }


  /**
   * Returns the number of Borel-fixed monomial ideals with finite codimension in n variables, with a given
   * Castelnuovo-Mumford regularity and Hilbert polynomial Phi defined by the array hP_.
   *
   * @param n the number of variables.
   * @param reg the Castelnuovo-Mumford regularity.
   * @param hP the sequence of the coefficients of the Hilbert polynomial.
   * @return the number of Borel-fixed monomial ideals with regularity r and Hilbert polynomial Phi.
   * @throws IllegalArgumentException if n is less than 2, if r is less than 1 or if hP is not the sequence of coefficients of an Hilbert polynomial in n variables.
   */

  protected static int BorelIdealsCounter(int n, int reg, int hP[]) throws IllegalArgumentException
  {
    if (n < 2) // less than two variables
      throw new IllegalArgumentException("number of variables less than 2");
    if (reg < 1) // degree less than one
      throw new IllegalArgumentException("degree less then 1");
    if (hP.length>n-1) //wrong Hilbert polynomial
      throw new IllegalArgumentException("wrong length of the coefficients sequence of the Hilbert polynomial");
    //  initialize variables
    int steps = hP.length-1;
      // if n == 2 then
      if (n == 2)
      {
        // Two variables always give one ideal, matching the single entry built by the listing
        // method.
        return 1;
      }
      // otherwise
      else // create starting poset
      {
        int[] output = new int[1];
        BorelSet startingPoset = new BorelSet(n -Math.min(steps, n-3)-1,reg);
        // if steps == n-2 then the first generator has the form x1^a1
        if (steps == n-2)
        {
          MonomialIdeal startId = new MonomialIdealSet(2);
          int[] exp = new int[2];
          exp[0] = hP[steps];
          startId.addGen(new MonomialArray(exp));
          startingPoset.markIdeal(startId);
          steps--;
        }
        // start counting
        BorelIdealsCounterAux(startingPoset,hP,steps,output);
        // The count is read from the shared one-element array after the recursion has finished.
        return output[0];
      }
  }


  // prepare the BorelSet with one more smaller variable (only counting)
  private static void BorelIdealsCounterAux(BorelSet startingPoset,int[] hP,int steps,int[] output)
  {
    // add one more smaller variable
    BorelSet poset = startingPoset.oneMoreSmallerVariable();
    //compute the elements to remove
    int toRemove = hP[steps]-poset.quotientElements();
    // if they are numerically acceptable
    if (toRemove >= 0)
    	BorelBuilderCounter(poset,hP,toRemove, new MonomialArray(new int[poset.numVariables()]), steps, output, TermOrder.DegLex(poset.numVariables()));
  }

  // count
  private static void BorelBuilderCounter(BorelSet poset,int[] hP,int toRemove,Monomial last, int steps,int[] output,TermOrder revlex)
  // generate all the BoelSet by eliminating one by one the minimal elements.
  // (the decreasing revlex order is enough to build all and only the monomial ideals satisfying B-moves)
  {
    // if they are enough, count the Borel-fixed monomial ideal
    if (toRemove == 0)
    {
      // count the ideal
      if (steps == 0)
      {
          // Counts only complete ideals, the same ones the listing method would add.
          output[0]++;
      }
      else
        BorelIdealsCounterAux(poset,hP,steps-1,output);
    }
    else
    {
      //posets of less elements
      Monomial[] minMon = poset.minimalElements();
      for (int i = minMon.length-1; i >= 0; i--)
      //for all the minimal elements, take the one of highest revlex order and remove it
      {
          // Same ordering and last-variable tests as the builders, so the count equals the length
          // of the list.
          if ((revlex.compare(minMon[i],last)>0) && (minMon[i].deg(poset.numVariables()-1)>0)) //compatibility with the revlex order on the subset
                                              //remove the minimal elements if not the last added
          {
            // Each branch works on its own reduced set; the loop goes on from the unchanged poset.
            BorelBuilderCounter(poset.removeMinimal(minMon[i]),hP,toRemove-1,minMon[i], steps, output, revlex); //recursive call
          }
      }
    }
  }
}
