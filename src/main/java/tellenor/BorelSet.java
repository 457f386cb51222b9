/*
 * Keeps the degree-r monomials in n variables split into ideal and quotient without listing them.
 * It stores counts, a per-exponent histogram of the quotient, minimal and maximal element sets and
 * the minimal generators. markIdeal fills this state from a PosetGraph. removeMinimal returns a
 * copy with one minimal monomial moved into the quotient, and oneMoreSmallerVariable and embed
 * return copies in more variables. Membership is tested against the minimal set alone. Listing and
 * printing rebuild a PosetGraph from getIdeal on each call.
 */
package tellenor;

import java.util.Iterator;
import java.util.TreeSet;

import math.MathMethods;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.TermOrder;

public class BorelSet
implements Poset {
  private int var;
  private int degree;
  /**
   * Number of degree-r monomials in n variables, binom(r+n-1, n-1); n = 3 and r = 2 give 6.
   */
  private int totMonomials;
  private int inQuotient;
  /**
   * Entry e counts quotient monomials whose last-variable exponent is e, so the array has deg()+1
   * entries.
   */
  private int[] leastVar;
  private TreeSet<Monomial> minimal;
  private TreeSet<Monomial> maximal;
  private TreeSet<Monomial> minimalGenerators;

  /**
   * The starting state has an empty quotient. The only minimal element is the r-th power of the
   * last variable, and the generator set holds the all-zero exponent monomial.
   */
  public BorelSet (int n, int r) throws IllegalArgumentException {
    if (n < 2)
      throw new IllegalArgumentException("number of variables less than 2");
    if (r < 1)
      throw new IllegalArgumentException("degree less then 1");
    var = n;
    degree = r;
    inQuotient = 0;
    totMonomials = MathMethods.binom(r+n-1, n-1);
    leastVar = new int[r+1];
    minimal = new TreeSet<Monomial>(TermOrder.DegRevLex(n));
    maximal = new TreeSet<Monomial>(TermOrder.DegRevLex(n));
    minimalGenerators = new TreeSet<Monomial>(TermOrder.DegRevLex(n));
    int[] exp = new int[numVariables()];
    exp[numVariables()-1] = r;
    minimal.add(new MonomialArray(exp));
    minimalGenerators.add(new MonomialArray(new int[numVariables()]));
  }
  /**
   * Copies the counts and clones the three TreeSets; TreeSet.clone is shallow, so the Monomial
   * objects are shared with the source.
   */
  public BorelSet (BorelSet poset) {
    var = poset.numVariables();
    degree = poset.deg();
    totMonomials = poset.size();
    inQuotient = poset.quotientElements();
    leastVar = new int[poset.leastVar.length];
    for (int i = 0; i < leastVar.length; i++)
      leastVar[i] = poset.leastVar[i];
    minimal = (TreeSet)poset.minimal.clone();
    maximal = (TreeSet)poset.maximal.clone();
    minimalGenerators = (TreeSet)poset.minimalGenerators.clone();
  }

  public int numVariables() {
    return var;
  }
  public int deg() {
    return degree;
  }
  public int size() {
    return totMonomials;
  }
  public int idealElements() {
    return size()-quotientElements();
  }
  public int quotientElements() {
    return inQuotient;
  }
  /**
   * Replaces all state with what a PosetGraph reports for the ideal. The generators come from the
   * ideal's saturate() rather than from the ideal itself.
   */
  public void markIdeal (MonomialIdeal idj) throws IllegalArgumentException {
    if (numVariables() != idj.numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the ideal " +
        "and the poset");
    if (!idj.isTelleNor())
      throw new IllegalArgumentException(
        "Borel-fixed ideal expected");
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(idj);
    inQuotient = poset.quotientElements();
    leastVar = new int[deg()+1];
    Monomial[] quotMon = poset.quotientMonomials();
    // Builds the histogram: each quotient monomial adds 1 at the index of its last-variable
    // exponent.
    for (int i = 0; i < quotMon.length; i++)
      leastVar[quotMon[i].deg(numVariables()-1)]++;
    minimal.clear();
    Monomial[] minMon = poset.minimalElements();
    for (int i = 0; i < minMon.length; i++)
      minimal.add(minMon[i]);
    maximal.clear();
    Monomial[] maxMon = poset.maximalElements();
    for (int i = 0; i < maxMon.length; i++)
      maximal.add(maxMon[i]);
    minimalGenerators.clear();
    Monomial[] gens = idj.saturate().generators();
    for (int i = 0; i < gens.length; i++)
      minimalGenerators.add(gens[i]);
  }
  public MonomialIdeal getIdeal() {
    MonomialIdeal id = new MonomialIdealSet(numVariables());
    Iterator<Monomial> iter = minimalGenerators.iterator();
    while (iter.hasNext())
      id.addGen(iter.next());
    return id;
  }
  /**
   * The key is turned into a monomial by the MonomialArray constructor, after the range check
   * against size().
   */
  public boolean isInIdeal (int key) throws IllegalArgumentException {
    if (key < 0 || key >= size())
      throw new IllegalArgumentException("index out of bound");
    return isInIdeal(new MonomialArray(numVariables(), deg(), key));
  }
  public boolean isInIdeal (Monomial m) throws IllegalArgumentException {
    if (m.numVariables() != numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the monomial " +
        "and the poset");
    if (m.deg() != deg())
      throw new IllegalArgumentException(
        "mismatch between the degree of the monomial " +
        "and the poset");
    // Algorithm: rho holds the partial sums of the exponent difference
    // between m and a minimal element; m is in the ideal if the first
    // non-zero entry is positive and no later entry is negative,
    // while m lies below it if all entries are not positive
    Iterator<Monomial> iter = minimal.iterator();
    while (iter.hasNext()) {
      Monomial min = iter.next();
      int[] rho = new int[numVariables()];
      for (int i = 0; i < numVariables(); i++)
        if (i == 0)
          rho[i] = m.deg(i)-min.deg(i);
        else
          rho[i] = m.deg(i)-min.deg(i)+rho[i-1];
      // With m = (1,1,0) and min = (0,1,1), rho is (1,1,0), so the first non-zero entry is
      // positive with no negative after it and m is in the ideal. m = (0,1,1) against (1,0,1)
      // gives (-1,0,0), so m is not.
      int k = 0;
      while (k < numVariables() && rho[k] == 0)
        k++;
      if (k == numVariables())
        return true;
      if (rho[k] > 0) {
        while (k < numVariables() && rho[k] >= 0)
          k++;
        if (k == numVariables())
          return true;
      }
      else {
        while (k < numVariables() && rho[k] <= 0)
          k++;
        if (k == numVariables())
          return false;
      }
    }
    return false;
  }
  public boolean isInQuotient (int key) throws IllegalArgumentException {
    if (key < 0 || key >= size())
      throw new IllegalArgumentException("index out of bound");
    return !isInIdeal(key);
  }
  public boolean isInQuotient (Monomial m) throws IllegalArgumentException {
    if (m.numVariables() != numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the monomial " +
        "and the poset");
    if (m.deg() != deg())
      throw new IllegalArgumentException(
        "mismatch between the degree of the monomial " +
        "and the poset");
    return !isInIdeal(m);
  }
  public Monomial[] idealMonomials () {
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(getIdeal());
    return poset.idealMonomials();
  }
  public Monomial[] quotientMonomials () {
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(getIdeal());
    return poset.quotientMonomials();
  }

  private boolean isMinimal (Monomial m) {
    return minimal.contains(m);
  }
  private boolean isMaximal (Monomial m) {
    return maximal.contains(m);
  }
  /**
   * Returns a new set with m moved into the quotient; this object is left unchanged.
   */
  public BorelSet removeMinimal (Monomial m) throws IllegalArgumentException {
    if (m.numVariables() != numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the monomial " +
        "and the poset");
    if (m.deg() != deg())
      throw new IllegalArgumentException(
        "mismatch between the degree of the monomial " +
        "and the poset");
    if (!isMinimal(m))
      throw new IllegalArgumentException("minimal monomial expected");
    BorelSet poset = new BorelSet(this);
    poset.inQuotient++;
    // Keeps the histogram in step with the quotient count just raised.
    poset.leastVar[m.deg(numVariables()-1)]++;
    poset.minimal.remove(m);
    Monomial mSat = m.saturate();
    // Each candidate m.moveUp(i) becomes minimal only if the remaining minimal elements do not
    // already cover it. That is why m is removed from the copy before the test.
    for (int i = numVariables()-1; i > 0; i--)
      if (m.deg(i) > 0) {
        Monomial m2 = m.moveUp(i);
        if (!poset.isInIdeal(m2))
          poset.minimal.add(m2);
      }
    poset.maximal.add(m);
    // m joins the maximal set and every m.moveDown(i) leaves it.
    for (int i = 0; i < numVariables()-1; i++)
      if (m.deg(i) > 0) {
        Monomial m2 = m.moveDown(i);
        poset.maximal.remove(m2);
      }
    poset.minimalGenerators.remove(mSat);
    // A saturated part below the full degree is replaced by its products with the variables from
    // min() up to index n-2, or from 0 when it has degree 0.
    if (mSat.deg() < deg()) {
      int minGenSat = 0;
      if (mSat.deg() > 0)
        minGenSat = mSat.min();
      for (int i = minGenSat; i < numVariables()-1; i++) {
        int[] exp = new int[numVariables()];
        exp[i] = 1;
        poset.minimalGenerators.add(mSat.mult(new MonomialArray(exp)));
      }
    }
    return poset;
  }
  /**
   * The histogram becomes suffix sums and the quotient count a weighted sum. leastVar (2,1,1)
   * gives a count of 2*1+1*2+1*3 = 7 and new entries (4,2,1).
   */
  public BorelSet oneMoreSmallerVariable () {
    BorelSet poset = new BorelSet(numVariables()+1, deg());
    poset.inQuotient = 0;
    poset.leastVar = new int[deg()+1];
    for (int i = deg(); i >= 0; i--) {
      poset.inQuotient += leastVar[i]*(i+1);
      if (i == deg())
        poset.leastVar[i] = leastVar[i];
      else
        poset.leastVar[i] = poset.leastVar[i+1]+leastVar[i];
    }
    poset.minimal.clear();
    Iterator<Monomial> minMon = minimal.iterator();
    while (minMon.hasNext()) {
      Monomial m = minMon.next();
      int[] exp = new int[numVariables()+1];
      // The first n-1 exponents keep their place and the last one moves to the new last variable,
      // leaving position n-1 at zero.
      for (int k = 0; k < numVariables(); k++)
        if (k < numVariables()-1)
          exp[k] = m.deg(k);
        else
          exp[k+1] = m.deg(k);
      poset.minimal.add(new MonomialArray(exp));
    }
    poset.maximal.clear();
    Iterator<Monomial> maxMon = maximal.iterator();
    while (maxMon.hasNext())
      poset.maximal.add(maxMon.next().embed(numVariables()+1));
    poset.minimalGenerators.clear();
    Iterator<Monomial> iterGens = minimalGenerators.iterator();
    while (iterGens.hasNext())
      poset.minimalGenerators.add(iterGens.next().embed(numVariables()+1));
    return poset;
  }
  /**
   * Applies oneMoreSmallerVariable n minus numVariables() times, so n equal to numVariables()
   * yields a plain copy.
   */
  public BorelSet embed (int n) throws IllegalArgumentException {
    if (n < numVariables())
      throw new IllegalArgumentException(
        "greater number of variables expected");
    int d = n-numVariables();
    BorelSet poset = new BorelSet(this);
    for (int i = 0; i < d; i++)
      poset = poset.oneMoreSmallerVariable();
    return poset;
  }
  public Monomial[] minimalElements () {
    return minimal.toArray(new Monomial[0]);
  }
  public Monomial[] maximalElements () {
    return maximal.toArray(new Monomial[0]);
  }
  /**
   * Returns a copy, so callers cannot change the stored histogram.
   */
  public int[] liftingExpansion () {
    return leastVar.clone();
  }
  public String toGraph () {
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(getIdeal());
    return poset.toGraph();
  }
  /**
   * Accepts only the ranges A-Z and a-z; the ideal is rebuilt through getIdeal before drawing.
   */
  public String toLatexGraph (char x) throws IllegalArgumentException {
    // Only ASCII letters are accepted.
    if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
      throw new IllegalArgumentException("a letter expected");
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(getIdeal());
    return poset.toLatexGraph(x);
  }
  public String toString () {
    PosetGraph poset = new PosetGraph(numVariables(), deg());
    poset.markIdeal(getIdeal());
    return poset.toString();
  }
}
