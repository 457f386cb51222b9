package valvavan;

import math.Rational;

/**
 * The output methods and the polynomial arithmetic return new polynomials; coeff returns a copy of
 * the coefficient.
 */
public interface RationalPolynomial extends Cloneable{
	/**
	 * Returns the degree of this rational polynomial according to
	 * {@link #coeff(int)}.
	 * 
	 * @return
	 * 		the degree of this polynomial
	 */
	public int deg();
	
	/**
	 * Return the value of the polynomial on a Rational instance.
	 * @param r
	 * 		the Rational argument
	 * @return
	 * 		the value of the Rational polynomial on <i>r</i>
	 */
	public Rational valueAt(Rational r);
	
	/**
	 * Return the value of the polynomial on an integer of type int.
	 * @param t
	 * 		the int argument
	 * @return
	 * 		the value of the polynomial on <i>t</i>
	 */
	public Rational valueAt(int t);
	
	/**
	 * Gets the value of the i-th coefficient of this rational polynomial.
	 * 
	 * @param i
	 * 		the degree of the coefficient
	 * @return
	 * 		a copy of the i-th coefficient if <i>i</i> is >= 0 and <= the degree 
	 * 		of the polynomial, otherwise rise {@link IndexOutOfBoundsException}
	 * @throws IndexOutOfBoundsException
	 * 		if the degree of the coefficient is incorrect.
	 */ 
	public Rational coeff(int i);
	
	/**
	 * Add p to this polynomial.
	 * 
	 * @param p
	 * 		the added polynomial
	 * @return
	 * 		a new polynomial given by the sum of p and this polynomial
	 */
	public RationalPolynomial add(RationalPolynomial p);
	
	/**
	 * Subtract p to this polynomial.
	 * 
	 * @param p
	 * 		polynomial to be subtracted
	 * @return
	 * 		a new polynomial given by the subtraction of p to this polynomial
	 */
	public RationalPolynomial subtract(RationalPolynomial p);
	
	/**
	 * Multiplicate p to this polynomial.
	 * 
	 * @param p
	 * 		the multiplied polynomial
	 * @return
	 * 		a new polynomial given by the product of p and this polynomial
	 */
	public RationalPolynomial mult(RationalPolynomial p);
	
	/**
	 * Multiply this polynomial by a rational number
	 * 
	 * @param r
	 * 		the multiplied rational number
	 * @return
	 * 		a new polynomial having the coefficients of this polynomial
	 * 		multiplied by r
	 */
	public RationalPolynomial mult(Rational r);
	
	/**
	 * Test if this rational polynomial is equal to the object o.
	 * 
	 * @param o
	 * 		a rational polynomial
	 * @return
	 * 		true iff this rational polynomial is equal to the object o,
	 * 		otherwise false
	 */
	@Override
	public boolean equals(Object o);
	
	/**
	 * Return a string for this polynomial like the one needed in Cocoa 
	 * ({@see http://cocoa.dima.unige.it/}) to define polynomials.
	 * 
	 * @param var
	 * 		the variable representing the monomials' dependence
	 * @return a string representing this rational polynomial,
	 * 		using var as polynomials' variable
	 */
	public String toCocoa(char var) throws IllegalArgumentException;
	
	/**
	 * Return a string for this polynomial like the one needed in Macaulay2 
	 * ({@see http://www.math.uiuc.edu/Macaulay2/}) to define polynomials.
	 * 
	 * @param var
	 * 		the variable representing the monomials' dependence
	 * @return a string representing this rational polynomial,
	 * 	using var as polynomials' variable
	 */
	public String toMacaulay2(char var) throws IllegalArgumentException;
	
	/**
	 * Return a string for this polynomial like the one needed in Singular
	 * ({@see http://www.singular.uni-kl.de/}) to define polynomials.
	 * 
	 * @param var
	 * 		the variable representing the monomials' dependence
	 * @return a string representing this rational polynomial,
	 * 	using var as polynomials' variable
	 */
	public String toSingular(char var) throws IllegalArgumentException;
	
	/**
	 * Return a string for this polynomial like the one needed in Latex
	 * ({@see http://www.latex-project.org/}) to define polynomials.
	 * 
	 * @param var
	 * 		the variable representing the monomials' dependence
	 * @return a string representing this rational polynomial,
	 * 	using var as polynomials' variable
	 */
	public String toLatex(char var) throws IllegalArgumentException;
	
	/**
	 * Return a string for this polynomial like this form:
	 * coeffs[<code>coeffs.length-1</code>]*_<i>var<sup>degree</sup></i> + ...+
	 * coeffs[1]*_<i>t</i> + coeffs[0]
	 * 
	 * @param var
	 * 		the variable representing the monomials' dependence
	 * @return a string representing this polynomial,
	 * 		using var as the polynomials' variable
	 */
	public String toString(char var) throws IllegalArgumentException;
	
	/**
	 * Return a string for this polynomial like this form:
	 * coeffs[<code>coeffs.length-1</code>]*_<i>t<sup>degree</sup></i> + ...+
	 * coeffs[1]*_<i>t</i> + coeffs[0], making use of the standard
	 * variable t.
	 * 
	 * @return a string representing this polynomial, with standard variable t
	 */
	@Override
	public String toString();
	
}
