/*
 * Records, for every monomial of a fixed degree d in n variables, whether it lies in an ideal or
 * in the quotient, using one boolean per monomial indexed by its RevLexKey. key(Monomial) and
 * vertex(k) are the two directions of the same numbering: RevLexKey turns a monomial into an
 * index, and MonomialArray rebuilds the monomial from it. markIdeal fills every flag from an ideal
 * B, and inIdeal and inQuotient change a single vertex. The listings, the minimal and maximal
 * elements, and the Graphviz and TikZ exports scan all keys in increasing order and read the flags
 * back.
 */
package tellenor;

import java.util.Arrays;
import java.util.LinkedList;

import math.MathMethods;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.VarOrder;

/**
 * The Borel poset of all the monomials of degree d in n variables, each vertex marked as
 * belonging either to an ideal or to the quotient. Vertex k is the monomial with RevLexKey() k,
 * so the vertices in the first i variables come first. A new poset has every vertex in the ideal.
 */
public class PosetGraph
implements Poset {
  private int var;
  private int degree;
  /**
   * One flag per vertex, indexed by key: true means the vertex is in the ideal, false means it is
   * in the quotient. The length is fixed by the constructor.
   */
  private boolean[] ideal;

  public PosetGraph (int n, int d) throws IllegalArgumentException {
    // At least two variables and degree at least one are required, so the poset always has a
    // vertex and an edge to draw.
    if (n < 2)
      throw new IllegalArgumentException("number of variables less than 2");
    if (d < 1)
      throw new IllegalArgumentException("degree less then 1");
    var = n;
    degree = d;
    // binom(d+n-1, n-1) is the number of monomials of degree d in n variables; for n = 3 and d = 2
    // it is binom(4, 2) = 6, giving keys 0 to 5.
    ideal = new boolean[MathMethods.binom(d+n-1, n-1)];
    Arrays.fill(ideal, true);
  }

  public int numVariables() {
    return var;
  }
  public int deg() {
    return degree;
  }
  public int size() {
    return ideal.length;
  }
  public int idealElements() {
    // Counts by scanning every flag, so each call costs size(); quotientElements reuses this scan.
    int count = 0;
    for (int k = 0; k < size(); k++)
      if (ideal[k])
        count++;
    return count;
  }
  public int quotientElements() {
    return size()-idealElements();
  }
  private int key (Monomial m) throws IllegalArgumentException {
    // A monomial from another ring or degree is rejected before its RevLexKey is used as an index
    // into this poset's array.
    if (m.numVariables() != numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the monomial " +
        "and the poset");
    if (m.deg() != deg())
      throw new IllegalArgumentException(
        "mismatch between the degree of the monomial " +
        "and the poset");
    return m.RevLexKey();
  }
  private int key (int k) throws IllegalArgumentException {
    // Turns an out-of-range index into an IllegalArgumentException instead of an array error;
    // every int-keyed accessor goes through here.
    if (k < 0 || k >= size())
      throw new IllegalArgumentException("index out of bound");
    return k;
  }
  private Monomial vertex (int k) {
    // Builds a fresh monomial from its key on every call; nothing is cached, so loops over all
    // keys allocate one monomial per vertex.
    return new MonomialArray(numVariables(), deg(), k);
  }
  public void inIdeal (int k) throws IllegalArgumentException {
    ideal[key(k)] = true;
  }
  public void inIdeal (Monomial m) throws IllegalArgumentException {
    ideal[key(m)] = true;
  }
  public void inQuotient (int k) throws IllegalArgumentException {
    ideal[key(k)] = false;
  }
  public void inQuotient (Monomial m) throws IllegalArgumentException {
    ideal[key(m)] = false;
  }
  public boolean isInIdeal (int k) throws IllegalArgumentException {
    return ideal[key(k)];
  }
  public boolean isInIdeal (Monomial m) throws IllegalArgumentException {
    return ideal[key(m)];
  }
  public boolean isInQuotient (int k) throws IllegalArgumentException {
    return !ideal[key(k)];
  }
  public boolean isInQuotient (Monomial m) throws IllegalArgumentException {
    return !ideal[key(m)];
  }
  public void markIdeal (MonomialIdeal B) throws IllegalArgumentException {
    // Overwrites every flag from B, so earlier inIdeal and inQuotient calls are lost. Only the
    // number of variables is compared, because each vertex already has this poset's degree when
    // B.contains is asked. B must also pass isTelleNor.
    if (numVariables() != B.numVariables())
      throw new IllegalArgumentException(
        "mismatch between the number of variables of the ideal " +
        "and the poset");
    if (!B.isTelleNor())
      throw new IllegalArgumentException(
        "Borel-fixed ideal expected");
    for (int k = 0; k < size(); k++)
      ideal[k] = B.contains(vertex(k));
  }
  public MonomialIdeal getIdeal() {
    // Adds every vertex marked in the ideal as a generator, in increasing key order, not only the
    // minimal ones.
    MonomialIdeal id = new MonomialIdealSet(numVariables());
    for (int k = 0; k < size(); k++)
      if (ideal[k])
        id.addGen(vertex(k));
    return id;
  }
  private Monomial[] marked (boolean inIdeal) {
    // Collects the vertices whose flag equals inIdeal, in increasing key order; a list is used
    // because the count is not known beforehand.
    LinkedList<Monomial> list = new LinkedList<Monomial>();
    for (int k = 0; k < size(); k++)
      if (ideal[k] == inIdeal)
        list.add(vertex(k));
    return list.toArray(new Monomial[0]);
  }
  public Monomial[] idealMonomials () {
    return marked(true);
  }
  public Monomial[] quotientMonomials () {
    return marked(false);
  }
  public Monomial[] minimalElements () {
    LinkedList<Monomial> list = new LinkedList<Monomial>();
    // An ideal monomial counts as minimal when none of its moveDown(i) neighbours, for an index i
    // below n-1 with a positive exponent, is in the ideal. The inner loop stops at the first
    // neighbour it finds there.
    for (Monomial m : idealMonomials()) {
      boolean minimal = true;
      for (int i = 0; i < numVariables()-1 && minimal; i++)
        if (m.deg(i) > 0 && isInIdeal(m.moveDown(i)))
          minimal = false;
      if (minimal)
        list.add(m);
    }
    return list.toArray(new Monomial[0]);
  }
  public Monomial[] maximalElements () {
    LinkedList<Monomial> list = new LinkedList<Monomial>();
    // The mirror of minimalElements: a quotient monomial counts as maximal when none of its
    // moveUp(i) neighbours, for an index i from 1 with a positive exponent, is in the quotient.
    for (Monomial m : quotientMonomials()) {
      boolean maximal = true;
      for (int i = 1; i < numVariables() && maximal; i++)
        if (m.deg(i) > 0 && isInQuotient(m.moveUp(i)))
          maximal = false;
      if (maximal)
        list.add(m);
    }
    return list.toArray(new Monomial[0]);
  }
  public String toGraph () {
    // Emits a Graphviz digraph. Each key is a node labelled with its monomial, and ideal nodes are
    // filled. For each index i ≥ 1 with a positive exponent, an edge runs from the key of
    // moveUp(i) to k. The text is built with +=, so its cost grows quadratically with size().
    String s = "digraph Poset {\n";
    for (int k = 0; k < size(); k++)
      s += "  " + k + " [label=\"" + vertex(k) + "\"" +
        (ideal[k] ? ", style=filled" : "") + "];\n";
    for (int k = 0; k < size(); k++) {
      Monomial m = vertex(k);
      for (int i = 1; i < numVariables(); i++)
        if (m.deg(i) > 0)
          s += "  " + m.moveUp(i).RevLexKey() + " -> " + k + ";\n";
    }
    return s + "}\n";
  }
  public String toLatexGraph (char x) throws IllegalArgumentException {
    // Only ASCII letters A–Z and a–z are accepted as the variable symbol.
    if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
      throw new IllegalArgumentException("a letter expected");
    // a vertex stands in the row of the number of elementary moves that lead to it from
    // x_(n-1)^d, one after the other in increasing key order
    int[] inRow = new int[(numVariables()-1)*deg()+1];
    String s = "\\begin{tikzpicture}\n";
    for (int k = 0; k < size(); k++) {
      Monomial m = vertex(k);
      // For example, exponents (1, 0, 1) give row 0·1 + 1·0 + 2·1 = 2.
      int row = 0;
      for (int i = 0; i < numVariables(); i++)
        row += i*m.deg(i);
      // inRow[row]++ hands each vertex the next free column of its row, two units apart, and rows
      // go downward as y = -row. Ideal vertices get a drawn frame.
      s += " \\node (" + k + ") at (" + 2*inRow[row]++ + "," + (-row) + ") [" +
        (ideal[k] ? "draw" : "") + "] {$" + m.toLatex(x, VarOrder.DOWN) + "$};\n";
    }
    for (int k = 0; k < size(); k++) {
      Monomial m = vertex(k);
      // Edges match those of toGraph: from the key of moveUp(i) to k, for every index i ≥ 1 with a
      // positive exponent.
      for (int i = 1; i < numVariables(); i++)
        if (m.deg(i) > 0)
          s += " \\draw [->] (" + m.moveUp(i).RevLexKey() + ") -- (" + k + ");\n";
    }
    return s + "\\end{tikzpicture}\n";
  }
  public String toString () {
    // Lists the ideal monomials first, then the quotient monomials, each in key order.
    return "ideal " + Arrays.toString(idealMonomials()) +
      "\nquotient " + Arrays.toString(quotientMonomials());
  }
}
