package tellenor;

import java.util.LinkedList;

import monomials.Monomial;

/**
 * A range, one bar of a row of a {@link BarCode}: the monomials that agree with the one that
 * opened it in the exponents of the variables x[index], ..., x[n-1], that is the stored
 * exponents 0, ..., n-1-index.
 */
public class Range
{
  /**
   * The range compares the stored exponents 0..n-1-index.
   */
  private int index;
  private LinkedList<Monomial> elements;

  /**
   * m opens the range, and later candidates are compared only with it.
   */
  public Range(int index, Monomial m)
  {
    this.index = index;
    elements = new LinkedList<Monomial>();
    elements.add(m);
  }

  /**
   * Adds m when it belongs to this range.
   *
   * @param m a monomial.
   * @return true if m has been added, false if it does not belong to the range.
   */
  public boolean add(Monomial m)
  {
    Monomial first = elements.getFirst();
    // The bound is inclusive, so n-index exponents are compared, e.g. n = 4, index = 1 checks i =
    // 0, 1, 2.
    for (int i = 0; i <= m.numVariables()-1-index; i++)
    {
      if (m.deg(i) != first.deg(i))
        return false;
    }
    elements.add(m);
    return true;
  }

  public int size()
  {
    return elements.size();
  }

  public Monomial get(int i)
  {
    return elements.get(i);
  }

  /**
   * Returns the bar of this range: three columns for each monomial, less one.
   *
   * @return a run of '_'.
   */
  public String barCode()
  {
    // A range always holds at least its opening monomial, so the count is at least 2, e.g. 2
    // monomials give 5 underscores.
    return "_".repeat(3*size()-1);
  }
}
