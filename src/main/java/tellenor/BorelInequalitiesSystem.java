/*
 * Builds and solves systems of integer linear inequalities whose unknowns are one weight per
 * variable of a monomial ideal. A system is filled in one of three ways: by the ideal constructor,
 * which compares minimal and maximal monomials of a PosetGraph at one degree; by GENsegment, which
 * walks a range of degrees; or by addInequality. firstSolution then runs a two-phase simplex over
 * Rational values on all stored inequalities and writes a rational solution into the caller's
 * array. segment, REGsegment and HILBsegment only pick the degree and delegate. All inequalities
 * live in one LinkedList that every method reads.
 */
package tellenor;

import valvavan.HilbertPolynomialArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import math.InequalitySign;
import math.IntegerLinearInequalityArray;
import math.LinearInequalitiesSystem;
import math.Rational;
import math.RationalInt;

import monomials.Monomial;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;

public class BorelInequalitiesSystem
implements LinearInequalitiesSystem {
  /**
   * Number of unknowns; addInequality, isSolution and firstSolution reject input whose length
   * differs from it.
   */
  private int var;
  /**
   * Kept in insertion order; firstSolution maps the i-th inequality to tableau row i and to slack
   * column n+1+i.
   */
  private LinkedList<IntegerLinearInequalityArray> system;

  /**
   * Starts with an empty system, which isSolution accepts for any vector of the right length.
   */
  public BorelInequalitiesSystem (int n) throws IllegalArgumentException {
    if (n < 1)
      throw new IllegalArgumentException("number of variables less then 1");
    var = n;
    system = new LinkedList<IntegerLinearInequalityArray>();
  }
  /**
   * Rejects ideals failing isTelleNor or degrees below the regularity, then adds n order
   * inequalities and one inequality for each pair of a minimal and a maximal monomial of the
   * degree-d poset.
   */
  public BorelInequalitiesSystem (MonomialIdeal j, int d)
  throws IllegalArgumentException {
    if (!j.isTelleNor())
      throw new IllegalArgumentException("not Borel-fixed ideal");
    if (d < j.regularity())
      throw new IllegalArgumentException(
        "degree less that the ideal regularity");
    var = j.numVariables();
    system = new LinkedList<IntegerLinearInequalityArray>();
    PosetGraph pos = new PosetGraph(j.numVariables(), d);
    pos.markIdeal(j);
    Monomial[] minimal = pos.minimalElements();
    Monomial[] maximal = pos.maximalElements();
    int[] coeff = new int[j.numVariables()];
    // variable order
    for (int i = 0; i < j.numVariables(); i++) {
      // Clears the 1 left by the previous pass; the -1 that pass put at i is overwritten by the
      // next line.
      if (i > 0)
        coeff[i-1] = 0;
      coeff[i] = 1;
      if (i < j.numVariables()-1)
        coeff[i+1] = -1;
      system.add(new IntegerLinearInequalityArray(
        coeff, InequalitySign.GEQ, 1));
    }
    // comparing minimal and maximal
    for (int i = 0; i < minimal.length; i++)
      for (int l = 0; l < maximal.length; l++) {
        for (int k = 0; k < j.numVariables(); k++)
          coeff[k] = minimal[i].deg(k)-maximal[l].deg(k);
        // Added directly, so these rows skip canonicalForm and the duplicate check that
        // addInequality applies.
        system.add(new IntegerLinearInequalityArray(
          coeff, InequalitySign.GEQ, 1));
      }
  }

  public int numVariables() {
    return var;
  }
  public int size() {
    return system.size();
  }
  /**
   * Stores the canonical form only if no stored inequality is a multiple of it, as decided by
   * areMultiple.
   */
  public void addInequality (IntegerLinearInequalityArray L)
  throws IllegalArgumentException {
    if (L.numVariables() != numVariables())
      throw new IllegalArgumentException(
        "Mismatch between the number of variables");
    IntegerLinearInequalityArray Lcan = L.canonicalForm();
    Iterator<IntegerLinearInequalityArray> iterSystem = system.iterator();
    boolean yet = false;
    while (iterSystem.hasNext() && !yet)
      yet = Lcan.areMultiple(iterSystem.next());
    if (!yet)
      system.add(Lcan);
  }
  /**
   * The vector must satisfy every stored inequality; the first failing one ends the scan.
   */
  public boolean isSolution (int[] x) throws IllegalArgumentException {
    if (x.length != numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables");
    Iterator<IntegerLinearInequalityArray> iterSystem = system.iterator();
    while (iterSystem.hasNext())
      if (!iterSystem.next().isSolution(x))
        return false;
    return true;
  }
  /**
   * Two-phase simplex: phase one drives the implicit artificial basis out using aux, phase two
   * minimises the sum of the weights using target. It returns false when a ratio test finds no
   * pivot or phase one ends with a non-zero value.
   */
  public boolean firstSolution (Rational[] w)
  throws IllegalArgumentException {
    if (w.length != numVariables())
      throw new IllegalArgumentException(
        "Mismatch between the number of variables");
    int nRow = size();
    // Column 0 holds the constant term, columns 1..n the coefficients and one slack column per
    // inequality.
    int nCol = 1 + numVariables() + size();
    Rational[][] matrix = new RationalInt[nRow][nCol];
    Rational[] aux = new RationalInt[nCol];
    Rational[] target = new RationalInt[nCol];
    // aux starts at zero and collects minus each column sum; target is 1 on the weight columns and
    // 0 elsewhere.
    for (int j = 0; j < nCol; j++) {
      aux[j] = new RationalInt();
      if (j != 0 && j <= numVariables())
        target[j] = new RationalInt(1, 1);
      else
        target[j] = new RationalInt();
    }
    
    Iterator<IntegerLinearInequalityArray> iter = system.iterator();
    // building initial matrix
    for (int i = 0; iter.hasNext(); i++) {
      IntegerLinearInequalityArray L = iter.next();
      matrix[i][0] = new RationalInt(L.constantTerm(), 1);
      // aux[0] ends as minus the sum of all constant terms, the phase-one objective value.
      aux[0] = aux[0].subtract(matrix[i][0]);
      int j;
      for (j = 1; j <= numVariables(); j++) {
        matrix[i][j] = new RationalInt(L.coeff(j), 1);
        aux[j] = aux[j].subtract(matrix[i][j]);
      }
      // Only column n+1+i of row i is non-zero: -1 for GEQ turns a.x >= b into a.x - s = b, and +1
      // handles the other sign.
      for (; j < nCol; j++)
        if (j == numVariables()+i+1) {
          if (L.sign() == InequalitySign.GEQ)
            matrix[i][j] = new RationalInt(-1, 1);
          else
            matrix[i][j] = new RationalInt(1, 1);
          aux[j] = aux[j].subtract(matrix[i][j]);
        }
        else
          matrix[i][j] = new RationalInt();
    }
    // pos[r] records which column is basic in row r, stored with an offset of -1 so that values
    // below n name variables; a row that is never pivoted holds no variable.
    int[] pos = new int[size()];
    Arrays.fill(pos, numVariables());
    // Pivots while aux has a negative entry past column 0; searchMinNeg returns 0 once none is
    // left.
    int indexCol = searchMinNeg(aux);
    while (indexCol > 0) {
      int indexRow = searchPivot(matrix, indexCol);
      if (indexRow == -1)
        return false;
      // Column c is recorded as basic in this row; weight columns give c-1 below n, slack columns
      // give values of n or more.
      pos[indexRow] = indexCol-1;
      normalizeAndReduce(matrix, indexRow, indexCol);
      // aux and target are reduced with the same pivot so both stay expressed in the current
      // basis.
      reduce(aux, matrix, indexRow, indexCol);
      reduce(target, matrix, indexRow, indexCol);
      indexCol = searchMinNeg(aux);
    }
    // A non-zero phase-one value means the constraints could not all be met.
    if (aux[0].compareTo(new RationalInt()) != 0)
      return false;
    // Phase two starts from the feasible basis left by phase one and changes only target and the
    // matrix.
    indexCol = searchMinNeg(target);
    while (indexCol > 0) {
      int indexRow = searchPivot(matrix, indexCol);
      if (indexRow == -1)
        return false;
      pos[indexRow] = indexCol-1;
      normalizeAndReduce(matrix, indexRow, indexCol);
      reduce(target, matrix, indexRow, indexCol);
      indexCol = searchMinNeg(target);
    }
    // Only weights basic in some row are written; entries of w for non-basic weights are left as
    // the caller passed them.
    for (int k = 0; k < pos.length; k++)
      if (pos[k] < numVariables())
        w[pos[k]] = matrix[k][0];
    return true;
  }
  /**
   * Returns false for ideals failing isTelleNor, otherwise solves the system the ideal constructor
   * builds at degree r.
   */
  public static boolean segment (MonomialIdeal j, int r, Rational[] w)
  throws IllegalArgumentException {
    // checking dimensions
    if (w.length != j.numVariables())
      throw new IllegalArgumentException(
        "Mismatch between the number of variables");
    if (!j.isTelleNor())
      return false;
    if (j.regularity() > r)
      throw new IllegalArgumentException(
        "Mismatch between the degree of the monomials");
    BorelInequalitiesSystem S = new BorelInequalitiesSystem(j, r);
    return S.firstSolution(w);
  }
  /**
   * Uses the regularity as degree and the range-based system of GENsegment.
   */
  public static boolean REGsegment (MonomialIdeal j, Rational[] w)
  throws IllegalArgumentException {
    // checking dimensions
    if (w.length != j.numVariables())
      throw new IllegalArgumentException(
        "Mismatch between the number of variables");
    if (!j.isTelleNor())
      return false;
    return GENsegment(j, j.regularity(), w);
  }
  public static boolean HILBsegment (MonomialIdeal j, Rational[] w)
  throws IllegalArgumentException {
    // checking dimensions
    if (w.length != j.numVariables())
      throw new IllegalArgumentException(
        "Mismatch between the number of variables");
    if (!j.isTelleNor())
      return false;
    // The degree is the value of gotzmannNumber on the ideal's Hilbert polynomial object.
    int r = HilbertPolynomialArray.idealHP(j).gotzmannNumber();
    return GENsegment(j, r, w);
  }
  /**
   * Builds one system over all degrees from minDeg to maxDeg, growing a copy of the ideal
   * generator by generator, then solves it.
   */
  public static boolean GENsegment (MonomialIdeal j, int m, Rational[]w) 
  throws IllegalArgumentException
  {
    // checking dimensions
    if(w.length!=j.numVariables()){
      throw new IllegalArgumentException("Mismatch between the number of variables");
    }
    if(m<1){
      throw new IllegalArgumentException("Positive degree expected");
    }
    
    // j is BorFix
    if(!j.isTelleNor()) return false;
    
    Monomial[] gens=j.generators();
    int minDegGen=j.regularity();
    // smallest degree of a generator, bounded by the regularity
    for (int i=0;i<gens.length;i++){
      if(gens[i].deg()< minDegGen){
    	  minDegGen=gens[i].deg();
     }
  }
    // Generators of degrees 3 and 4 with regularity 4 and m = 2 give the range 3..4; m = 5 gives
    // the single degree 5.
    int minDeg=Math.max(m,minDegGen);
    int maxDeg=Math.max(m,j.regularity());
    MonomialIdeal auxId=new MonomialIdealSet(j.numVariables());
    // Index of the next generator of gens still to copy into auxId; it only moves forward across
    // degrees.
    int k=0;
    BorelInequalitiesSystem system=new BorelInequalitiesSystem(j.numVariables());
    // Unlike the constructor, neighbouring weights only need x_i >= x_(i+1); the last weight still
    // needs x_(n-1) >= 1.
    for (int i=0; i<j.numVariables();i++){
    	int coeff[]=new int[j.numVariables()];
    	coeff[i]=1;
    	if (i<j.numVariables()-1){
    		coeff[i+1] = -1;
        	// x_i - x_(i+1) >= 0
    		system.addInequality(new IntegerLinearInequalityArray(coeff,InequalitySign.GEQ,0));
    	}else{
    		system.addInequality(new IntegerLinearInequalityArray(coeff,InequalitySign.GEQ,1));
    	}
    }
    Poset auxPoset;
    Monomial[] minimal;
    Monomial[] maximal;
    for(int d=minDeg;d<=maxDeg;d++){
     //check if must add another generator!  
      while (k<gens.length && gens[k].deg()<=d){
    	  auxId.addGen(gens[k]);
    	  k++;
      }
      auxPoset=new PosetGraph(j.numVariables(),d);
      auxPoset.markIdeal(auxId);
      minimal=auxPoset.minimalElements();
      maximal=auxPoset.maximalElements();
      //Create inequalities: minimal > maximal
      for (int h1=0;h1<minimal.length;h1++){
    	// At the first degree every minimal monomial is used; at later degrees only those with
    	// exponent 0 in the last variable.
    	if(minimal[h1].deg(j.numVariables()-1)==0||d==minDeg){
          for(int h2=0; h2<maximal.length;h2++){
           int[] coeff= new int[j.numVariables()];
           // Each pair and its inequality are printed to standard output as they are built.
           System.out.print(minimal[h1]+" > "+maximal[h2]+"  <=>  ");
           //Add difference between minimal and maximal
           for(int h3=0;h3<j.numVariables();h3++){
        	   coeff[h3] =  minimal[h1].deg(h3) - maximal[h2].deg(h3);
           }
           IntegerLinearInequalityArray L=new IntegerLinearInequalityArray(coeff, InequalitySign.GEQ,1);
           System.out.println(L);
           //add inequality
           system.addInequality(L);
          }
    	}
      }
    }
    //solve the system
    return system.firstSolution(w);
    
  }

  /**
   * Returns the index of the most negative entry after position 0, or 0 when none is negative. For
   * (5,-1,-3,2) it returns 2; ties keep the earlier index.
   */
  private int searchMinNeg (Rational[] v) {
    int out = 0;
    Rational toCompare = new RationalInt();
    for (int i = 1; i < v.length; i++)
      if (v[i].compareTo(toCompare) == -1) {
        out = i;
        toCompare = new RationalInt(v[i].num(), v[i].den());
      }
    return out;
  }
  /**
   * Ratio test over rows with a positive entry in col, picking the smallest constant/entry.
   * Entries (2,0,1) with constants (4,7,3) give ratios 2 and 3, so row 0 wins; -1 means no
   * positive entry.
   */
  private int searchPivot (Rational[][] m, int col) {
    int out = -1;
    boolean found = false;
    Rational toCompare = new RationalInt();
    for (int i = 0; i < m.length; i++) {
      if (m[i][col].compareTo(new RationalInt()) == 1)
        if (!found) {
          out = i;
          toCompare = m[i][0].divide(m[i][col]);
          found = true;
        }
        else {
          Rational q = m[i][0].divide(m[i][col]);
          if (q.compareTo(toCompare) == -1) {
            out = i;
            toCompare = q;
          }
        }
    }
    return (out);
  }
  /**
   * Scales the pivot row so the pivot becomes 1, then subtracts multiples of it from every other
   * row to clear the pivot column.
   */
  private void normalizeAndReduce (Rational[][] m, int row, int col) {
    Rational q = m[row][col];
    for (int i = 0; i < m[row].length; i++)
      m[row][i] = m[row][i].divide(q);
    for (int j = 0; j < m.length; j++)
      if (j != row) {
        Rational c = m[j][col];
        if (c.compareTo(new RationalInt()) != 0)
          for (int i = 0; i < m[row].length; i++)
            m[j][i] = m[j][i].subtract(c.mult(m[row][i]));
      }
  }
  /**
   * Same elimination for an objective vector, leaving v[col] at zero.
   */
  private void reduce (Rational[] v, Rational[][] m, int row, int col) {
    Rational c = v[col];
    if (c.compareTo(new RationalInt()) != 0)
      for (int i = 0; i < v.length; i++)
        v[i] = v[i].subtract(c.mult(m[row][i]));
  }

  /**
   * With several inequalities each goes on its own line, prefixed by "/ " for the first, "\ " for
   * the last and "| " otherwise; a single inequality gets no prefix.
   */
  public String toString () {
    String s = "";
    int i = 1;
    Iterator<IntegerLinearInequalityArray> iterSystem = system.iterator();
    while (iterSystem.hasNext()) {
      if (system.size() != 1) {
        if (i == 1)
          s += "\n/ ";
        else if (i == system.size())
          s += "\n\\ ";
        else
          s += "\n| ";
      }
      s += iterSystem.next().toString();
      i++;
    }
    return s;
  }
}
