package math;

/**
 * The interface describes a rational number.
 * Any rational number is represented by an integer and a positive denominator, for example 15/16 or 12/5. 
 * See RationalInt to know the most general working class which implements this interface.   
 * In this structure we consider the naive operation between two rational numbers, the sign of a rational number, etc. 
 */
public interface Rational extends Comparable<Rational>, Cloneable {

	/**
	 * numerator of the rational
	 * @return numerator of this rational
	 */
	public int num(); 

	/**
	 * denominator of the rational
	 * @return denominator of this rational
	 */
	public int den();

	/**
	 * sign of this rational. 0 means that the rational is 0, -1 that it is less that 0, 1 otherwise
	 * @return sign of this
	 */
	public int sign();

	/**
	 * rational number result of the sum of this object and a rational
	 * @param q
	 * @return sum between this object and q
	 */
	public Rational add(Rational q);
	
	/**
	 * rational number result of the subtraciont of this object and a rational
	 * @param q
	 * @return this-q
	 */
	public Rational subtract(Rational q);
	
	/**
	 * additive inverse of this rational
	 * @return - this
	 */
	public Rational negate();
	
	/**
	 * multiplication between this and a Rational
	 * @param q
	 * @return this*q
	 */
	public Rational mult(Rational q);

	/**
	 * multiplication between this and a integer
	 * @param q
	 * @return this*q
	 */
	public Rational mult(int q);
	
	/**
	 * division between this and a non zero Rational.
	 * @param q
	 * @return this/q
	 * @throws ArithmeticException if q is 0
	 */
	public Rational divide(Rational q) throws ArithmeticException;

	/**
	 * test if a rational is 0
	 * @return true if this is 0, false otherwise
	 */
	public boolean isZero();

	/**
	 * test if the rational is a unit in Q(which means every non zero element)
	 * @return true if this is a unit
	 */
	public boolean isUnit();
	
	/**
	 * equality between this and another rational
	 * @param o
	 * @return true if o is a rational equal to this, false otherwise
	 */
	public boolean equals(Object o);
	
	/**
	 * read this rational for CoCoA
	 * @return string for CoCoA
	 */
	public String toCocoa();
	
	/**
	 * read this rational for Macaulay2
	 * @return string for Macaulay2
	 */
	public String toMacaulay2();
	
	/**
	 * read this rational for Singular
	 * @return string for Singular
	 */
	public String toSingular();
	
	/**
	 * read this rational with latex syntax.
	 * @return string for latex
	 */
	public String toLatex();
	
	/**
	 * string representing this rational, for example 4/3
	 * @return string for this rational
	 */
	public String toString();
}
