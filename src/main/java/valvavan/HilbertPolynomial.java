package valvavan;

import monomials.MonomialIdeal;

/**
 * <code>HilbertPolynomial</code> defines the data type of numerical polynomials which are considered as
 * Hilbert polynomials of subschemes of projective spaces.
 * 
 * @see HilbertFunction
 * @see NumericalPolynomial
 */

public interface HilbertPolynomial extends NumericalPolynomial {

	/**
	 * The Gotzmann number of this Hilbert polynomial
	 * 
	 * @return the Gotzmann number of this Hilbert polynomial
	 */
	public int gotzmannNumber();
	
	
	/**
	 * Return the minimum regularity of an admissible Hilbert function which coincides with this polynomial
	 * for sufficiently high degrees. The admissibilities are intended for subschemes of projective spaces 
	 * and restricting to standard graded rings
	 * 
	 * @return the minimum regularity for an admissible Hilbert function
	 */
	public int minHFregularity();
	
	/**
	 * Return the minimum regularity of an admissible Hilbert function which coincides with this polynomial
	 * for sufficiently high degrees, such that it is the Hilbert function of a subscheme of a projective space
	 * 
	 * @return the minimum regularity for an admissible Hilbert function of a subscheme
	 */
	public int minSchemeHFregularity();
	
	
	/**
	 * Return the minimum regularity of an admissible Hilbert function which coincides with this polynomial
	 * for sufficiently high degrees, such that it is the Hilbert function of a subscheme of a projective space of a given dimension
	 * 
	 * @param n the dimension assumed for the ambient projective space
	 * @return the minimum regularity for an admissible Hilbert function of a subscheme
	 * 
	 * @throws IllegalArgumentException if the given integer is not suitable for this polynomial
	 */
	public int minSchemeHFregularity(int n) throws IllegalArgumentException;
	
	
	/**
	 * Return the minimum regularity of an admissible Hilbert function which coincides with this polynomial
	 * for sufficiently high degrees, such that it is stable. The admissibilities are intended for subschemes 
	 * of projective spaces and restricting to standard graded rings
	 * 
	 * @return the minimum regularity for an admissible and stable Hilbert function
	 */
	public int minStableHFregularity();
	
	
	/**
	 * Return the minimum CM-regularity for subschemes having this Hilbert polynomial and a Hilbert function
	 * with a given regularity 𝑟. The admissibilities are intended for subschemes of projective spaces and 
	 * restricting to standard graded rings
	 * 
	 * @param r the given Hilbert function regularity
	 * @return the minimum regularity with Hilbert function regularity 𝑟
	 * 
	 * @throws IllegalArgumentException if there is no admissible Hilbert function with the given regularity
	 */
	public int minSchemeRegularityWithFixedHFregularity(int r) throws IllegalArgumentException;

	
	/**
	 * Return the minimum CM-regularity for subschemes having this Hilbert polynomial. 
	 * The admissibilities are intended for subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @return the minimum regularity for subschemes with this Hilbert polynomial 
	 * 
	 * @throws IllegalStateException if there is no admissible Hilbert function having this Hilbert polynomial
	 */
	public int minSchemeRegularity();

	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal having this polynomial 𝑝 as the Hilbert polynomial 
	 * and having minimal CM-regularity. The admissibilities are 
	 * intended for ideals of subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @return an ideal having this polynomial as Hilbert polynomial and minimal CM-regularity 
	 */
	public MonomialIdeal mallGHLidealWithMinimalCMreg();
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal having this polynomial 𝑝 as the Hilbert polynomial 
	 * and having minimal CM-regularity, for a given integer 𝑟. The admissibilities are 
	 * intended for ideals of subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @param r the given integer
	 * @return an ideal having this polynomial as Hilbert polynomial and minimal CM-regularity
	 * 
	 * @throws IllegalArgumentException if the given integer is not suitable for this polynomial
	 */
	public MonomialIdeal mallGHLidealWithMinimalCMreg(int r) throws IllegalArgumentException;
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal in an 𝑚-dimensional projective space, having this polynomial 𝑝 as the Hilbert polynomial 
	 * and having minimal CM-regularity. The admissibilities are 
	 * intended for ideals of subschemes of projective spaces of dimension 𝑚 and restricting to standard graded rings
	 * 
	 * @param m the dimension of the given projective space
	 * @return an ideal, in the polynomial ring of the given space, having this polynomial as Hilbert polynomial and minimal CM-regularity 
	 * 
	 * @throws IllegalArgumentException if there is no such ideal in an 𝑚-dimensional projective space
	 */
	public MonomialIdeal mallGHLidealWithMinimalCMregFixedProjectiveSpace(int m) throws IllegalArgumentException;

	
	/**
	 * Return the minimum CM-regularity for subschemes having this Hilbert polynomial, depending on a given integer 𝑟.
	 * The admissibilities are intended for subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @param r the given integer
	 * @return the minimum CM-regularity
	 * 
	 * @throws IllegalArgumentException if the given integer is not suitable for this polynomial
	 */
	public int minSchemeRegularity(int r) throws IllegalArgumentException; 
	
	/**
	 * Return the minimum admissible Hilbert function having this polynomial as Hilbert polynomial and a given regularity 𝑟. 
	 * The admissibilities are intended for subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @param r the given regularity
	 * @return the minimal admissible Hilbert function having this as Hilbert polynomial
	 * 
	 * @throws IllegalArgumentException if the given integer is not suitable for this polynomial
	 */
	public HilbertFunction minimumHilbertFunction(int r) throws IllegalArgumentException; 

	
	
	/**
	 * Return the value of the polynomial at a given degree
	 * @param r the degree to be considered
	 * @return the value 𝑝(𝑚) for the degree 𝑚
	 * 
	 * @throws IllegalArgumentException if the given integer is not a suitable degree
	 */
	public int valueAtDegree(int r) throws IllegalArgumentException;
	
	/**
	 * Return the finite difference Δ^𝑘𝑝 of a given order 𝑘
	 * @param order the order of derivation
	 * @return the derivative with a given order
	 * 
	 * @throws IllegalArgumentException if the given order is negative or if it is too high
	 */
	public HilbertPolynomial delta(int order) throws IllegalArgumentException;
	
	
	//----------------------------------------------
	
	/**
	 * Return the vector of exponents of the entering term of the lex segment
	 * used in Macaulay's theorem
	 * 
	 * @return the vector of exponents of the entering term of the lex segment
	 */
	public int[] lexExponents();
	
	
	/**
	 * Return the sequence of the entries of the vector representing this Hilbert polynomial
	 * 
	 * @return the sequence representing this Hilbert polynomial 
	 */
	public int[] HPsequence();
	
	/**
	 * Return the lex-segment ideal having this polynomial 𝑝 as the Hilbert polynomial 
	 * 
	 * @param n the dimension of the ambient projective space
	 * @return the lex-segment ideal in 𝐾[𝑥0,𝑥1,…,𝑥𝑛], having this polynomial as Hilbert polynomial
	 * 
	 * @throws IllegalArgumentException if the given integer is not suitable for this polynomial
	 */
	public MonomialIdeal lexSegment(int n) throws IllegalArgumentException;
	
	
}
