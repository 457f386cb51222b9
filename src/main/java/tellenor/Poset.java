package tellenor;

import monomials.Monomial;
import monomials.MonomialIdeal;

/** The interface <i>Poset</i> represents the monomials of a given degree in a
  * polynomial ring as a Borel poset, where each monomial is marked as belonging
  * either to an ideal or to the quotient.
  */
public interface Poset
/*--------------------------------------------------------------------------------------*/
{

	/** Returns the number of variables of the ambient ring R.
	  *
	  * @return the number of variables of the ambient ring R
	  */
	public int numVariables();

	/** Returns the degree of definition of the Borel poset.
	  *
	  * @return the degree of definition of the Borel poset
	  */
	public int deg();

	/** Returns the total number of vertices of the Borel poset, that is
	  * the number of monomials of degree <i>d = deg().</i>
	  *
	  * @return the number of monomials of the Borel poset
	  */
	public int size();

	/** Returns the number of vertices belonging to the ideal I.
	  *
	  * @return the number of vertices in the ideal I.
	  */
	public int idealElements();

	/** Returns the number of vertices belonging to the quotient R/I, that is
	  * R<sub>d</sub> - I<sub>d</sub>.
	  *
	  * @return the number of vertices in the quotient R/I.
	  */
	public int quotientElements();


	/** Distinguishes the monomials belonging to the ideal <i>B</i>
	  * inside the ring R[x<sub>n-1</sub>,...,x<sub>0</sub>]<sub>d</sub>.
	  * Monomials which do not belong to <i>B</i> are added to the quotient
	  * R/<i>B</i>.
	  *
	  * @param B  a monomial ideal
	  * @throws IllegalArgumentException if <i>B</i> cannot be marked on the poset
	  */
	public void markIdeal(MonomialIdeal B) throws IllegalArgumentException;

	/** Returns the current ideal marked in the Borel poset.
	  *
	  * @return the current ideal <i>I</i>
	  */
	public MonomialIdeal getIdeal();

	/** Tells whether the monomial <i>m</i> belongs to the ideal.
	  *
	  * @param m a monomial of degree deg()
	  * @return true if <i>m</i> belongs to the ideal
	  * @throws IllegalArgumentException if <i>m</i> is not valid for the poset
	  */
	public boolean isInIdeal(Monomial m) throws IllegalArgumentException;

	/** Tells whether the monomial <i>m</i> belongs to the quotient R/I.
	  *
	  * @param m a monomial of degree deg()
	  * @return true if <i>m</i> belongs to the quotient
	  * @throws IllegalArgumentException if <i>m</i> is not valid for the poset
	  */
	public boolean isInQuotient(Monomial m) throws IllegalArgumentException;

	/** Returns an array of all the monomials belonging to the ideal I.
	  *
	  * @return the array of monomials belonging to the ideal I
	  */
	public Monomial[] idealMonomials();


	/** Returns an array of all the monomials belonging to the quotient R/I.
	  *
	  * @return the array of monomials belonging to the quotient R/I
	  */
	public Monomial[] quotientMonomials();

	/** Returns an array containing all the minimal elements of the Borel poset
	  * associated to the current ideal <i>I</i>.
	  *
	  * @return an array containing all the minimal elements of the poset
	  * @throws IllegalStateException if the minimal elements of the poset are unset
	  * @see #maximalElements
	  */
	public Monomial[] minimalElements() throws IllegalStateException;


	/** Returns the array of the maximal elements of the Borel poset.
	  *
	  * @return an array containing the maximal elements of the poset
	  * @throws IllegalStateException if the maximal elements of the poset are unset
	  * @see #minimalElements
	  */
	public Monomial[] maximalElements() throws IllegalStateException;


	/** Outputs a string which contains the Borel poset in graphviz format.
	  *
	  * @return a string containing the Borel poset in graphviz format
	  */
	public String toGraph();

	/** Outputs the Borel poset graph for PGF/TikZ, where each vertex is a monomial
	  * of the poset.
	  *
	  * @param symbol a character used as edge label
	  * @return a Borel poset graph with monomial vertices
	  */
	public String toLatexGraph(char symbol);

	/**
	 * Redeclaring toString here puts it in the documented contract of Poset. Every object already
	 * inherits toString from Object, so this does not force implementations to override it, and
	 * the text they return is up to each implementation.
	 */
	@Override
	public String toString();
}
