package valvavan;

import monomials.MonomialIdeal;

/**
 * <code>HilbertFunction</code> defines the type of object which return the value and the main properties
 * of a numerical function 𝐻:{0,1,2,...}→{0,1,2,...} which is the Hilbert function of 
 * a graded module and of subschemes of projective spaces.
 * 
 * @see HilbertPolynomial
 */

public interface HilbertFunction {
	
	/**
	 * The degree of the Hilbert polynomial of the function 𝐻
	 * 
	 * @return the degree of the Hilbert polynomial of the function 𝐻
	 */
	public int deg();
	
	/**
	 * The regularity of the function 𝐻, that is the minimum 𝑟 such that 𝐻𝑑 is a polynomial for all 𝑑≥𝑟
	 * 
	 * @return regularity of the function 𝐻
	 */
	public int regularity();
	
	
	/**
	 * The value of the function 𝐻 at a given degree 𝑑
	 * 
	 * @param d the degree
	 * 	@return numerical value of the Hilbert function 𝐻𝑑
	 * 
	 * @throws IllegalArgumentException if the given degree d is negative
	 */
	public int valueAtDegree(int d) throws IllegalArgumentException;
	
	
	/**
	 * Return Δ^𝑘𝐻, where 𝐻 is the function considered
	 * 
	 * @param k is the order of the asked derivative
	 * @return the derivative of proper order
	 * 
	 * @throws IllegalArgumentException if the given integer is negative or if it is too high
	 * @throws IllegalStateException if some derivative is not an admissible Hilbert function
	 */
	public HilbertFunction delta(int k) throws IllegalArgumentException, IllegalStateException;
	
	/**
	 * The Hilbert polynomial of 𝐻
	 * 
	 * @return Hilbert polynomial of 𝐻
	 */
	public HilbertPolynomial hilbertPolynomial();
	
	/**
	 * Check if this Hilbert function is admissible for the Hilbert function of a subscheme of a projective space, 
	 * restricting to standard graded rings
	 * 
	 * @return true if this Hilbert function is admissible for the Hilbert function of a subscheme
	 */
	public boolean isSchemeAdmissible();
	
	/**
	 * Return the minimum regularity of an admissible Hilbert function 𝐻′ which coincides with this function. The admissibilities are 
	 * intended for Hilbert functions of subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @return the minimum regularity for an admissible Hilbert function 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public int minSchemeRegularity();
	
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function. The admissibilities are intended for ideals of subschemes 
	 * of projective spaces and restricting to standard graded rings
	 * 
	 * @return an ideal having this Hilbert function and minimal CM-regularity 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public MonomialIdeal mallGHLIdeal();
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, contained in 𝑅𝑚+1≤𝑑, which is the polynomial ring with 
	 * 𝑛+1 variables up to a given degree 𝑑. The admissibilities are intended for ideals of subschemes of 
	 * projective spaces and restricting to standard graded rings
	 * 
	 * @param d the given degree 
	 * @return an ideal, in proper polynomial ring up to a given degree, having this Hilbert function and minimal CM-regularity 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public MonomialIdeal mallGHLIdealFixedDegree(int d) throws IllegalStateException;
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, in an 𝑚-dimensional projective space. The admissibilities 
	 * are intended for ideals of subschemes of projective spaces of dimension 𝑚 and restricting to standard 
	 * graded rings
	 * 
	 * @param m the dimension of the given projective space
	 * @return  an ideal, in proper polynomial ring for a given space, having this Hilbert function and minimal CM-regularity
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 * @throws IllegalArgumentException if the given projective space does not have this Hilbert function
	 */
	public MonomialIdeal mallGHLIdealFixedVariables(int m) throws IllegalStateException, IllegalArgumentException;
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, in an 𝑚-dimensional projective space, contained in 
	 * 𝑅𝑚+1≤𝑑, which is the polynomial ring with 𝑛+1 variables up to a given degree 𝑑. The admissibilities are 
	 * intended for ideals of subschemes of projective spaces of dimension 𝑚 and restricting to standard 
	 * graded rings
	 * 
	 * @param m the dimension of the projective space
	 * @param d the given degree
	 * @return an ideal in the given projective space (and proper polynomial ring up to the given degree) 
	 * having this Hilbert function and minimal CM-regularity
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 * @throws IllegalArgumentException if the given projective space does not have this Hilbert function
	 */
	public MonomialIdeal mallGHLIdealFixedVariablesAndDegree(int m, int d) throws IllegalStateException, IllegalArgumentException;
	
	
	/**
	 * A representation of this Hilbert function with the code in LaTeX
	 * 
	 * @param var the single character to be used to represent the function (its value as parameter)
	 * @return  a LaTeX representation of this Hilbert function
	 * 
	 * @throws IllegalArgumentException if the given a character is not suitable to be variable: 
	 * it is not a letter or a single figure symbol
	 */
	public String toLatex(char var) throws IllegalArgumentException;
	
	/**
	 * A textual representation of this Hilbert function
	 * 
	 * @param var the single character to be used to represent the function (its value as parameter)
	 * @return a textual representation of this Hilbert function
	 * 
	 * @throws IllegalArgumentException if the given a character is not suitable to be variable: 
	 * it is not a letter or a single figure symbol
	 */
	public String toString(char var) throws IllegalArgumentException;
	
	
	/**
	 * A representation of this numerical function with a code in textual form
	 * 
	 * @return a textual representation of this Hilbert function
	 */
	public String toString();
	
}
