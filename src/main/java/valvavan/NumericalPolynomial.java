package valvavan;

/**
 * A rational polynomial that also gives its integer coefficients in the binomial basis.
 */
public interface NumericalPolynomial extends RationalPolynomial{
	/**
	 * Return the "binomial decomposition", i.e. an array <code>b</code>
	 * of integer coefficients such that 
	 * <code>p(t)= sum( b[i]*binom(t, i) )</code>
	 * 
	 * @return the binomial expansion of this numerical polynomial
	 * 		into the basis spanned by (over-integers) binomials 
	 * 		<code>{binom(t,0), ..., binom(t,t)}</code>
	 */
	public int[] binExpansion();
	
	/**
	 * Constructs the (<i>r</i>-th)-difference (numerical) polynomial of
	 * this polynomial, where &Delta;<sup>r</sup> is iterated <i>r</i> times
	 * from this polynomial (&Delta;<sup>0</sup>(p)=p)
	 * 
	 * @param r 
	 * 		a non-negative integer
	 * @return the polynomial <i>Delta<sup>r</sup></i>
	 * 		iff <i>r</i> is a non-negative integer, and throw
	 * 		<code>IllegalArgumentException</code> otherwise.
	 */
	public NumericalPolynomial delta(int r) 
			throws IllegalArgumentException;
	
	/**
	 * Check whether the polynomial is admissible as Hilbert Polynomial.
	 * 
	 * @return 
	 * 		true iff the polynomial is admissible as Hilbert Polynomial,
	 * 		otherwise return false
	 */
	public boolean isAdmissibleHP();
}
