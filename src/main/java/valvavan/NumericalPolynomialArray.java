package valvavan;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

/**
 * <p>Implementation of the interface {@link NumericalPolynomial} such that,
 * for every non-negative value, returns an integer.</p>
 * 
 * <p>An example of instantiation of this class is the polynomial
 * <i> p(t)= 20*binom(t,1) +35*binom(t,2)</i></br>
 * 
 * @see monomials.MonomialIdeal
 */
public class NumericalPolynomialArray extends RationalPolynomialArray implements NumericalPolynomial{
	/** array representing the binomial expansion */
	private int[] bin;
	
	/** construct the null polynomial */
	public NumericalPolynomialArray() {
		super();
		bin =new int[1];
	}

	/**
	 * Constructs a polynomial when its coefficients are integer numbers and it's degree is not
	 * the degree of the input array.
	 *  
	 * @param coeffs
	 * 		the coefficients of the polynomial, <code>coeffs[i]</code> is the coeff of <code>_t^i</code>
	 * @param degree
	 * 		the degree (with possible trailing zeroes) of pol
	 * @throws IllegalArgumentException
	 * 		if the degree is incorrect or <code>p</code> is not a numerical 
	 * 		polynomial
	 */
	public NumericalPolynomialArray(int[] coeffs, int degree) throws IllegalArgumentException {
		super(coeffs, degree);
		
		bin = new int[deg()+1];
		
		RationalPolynomialArray p =new RationalPolynomialArray(coeffs,degree);	
		
		while(!p.equals(new RationalPolynomialArray())){

			int x = p.coeff(p.deg()).num();
			int y = p.coeff(p.deg()).den();			
			int z = MathMethods.factorial(p.deg());

			if(z % y !=0){
				 throw new IllegalArgumentException("not numerical polynomial");
			}


			// x*(d!/y) is the leading coefficient rescaled to the binomial basis; for example,
			// t^2/2 gives 1*(2/2)=1 times binom(t,2).
			bin[bin.length-1-p.deg()] = x * (z/y);

			// Removing the leading binomial term lowers the degree, which ends the loop; bin is
			// filled from the top degree downward.
			p = p.add(binom(p.deg(),p.deg()).
					mult(new RationalInt(-1 * bin[bin.length-1-p.deg()],1))); 
		}

	}
	
	/**
	 * Constructs a polynomial when its coefficients are rational numbers.
	 * 
	 * @param coeffs
	 * 		the coefficients of the polynomial, <i>coeffs[i]</i> is the 
	 * 		coefficient of <i>_t<sup>i</sup></i>.
	 * @throws IllegalArgumentException
	 * 		if this polynomial is not a numerical polynomial
	 */
	public NumericalPolynomialArray(Rational[] coeffs) throws IllegalArgumentException {
		super(coeffs);
		
		bin = new int[deg()+1];
		
		RationalPolynomialArray p =new RationalPolynomialArray(coeffs);	
		
		int i=0;
		
		// The loop stops at bin.length so a zero leading term cannot run past the array.
		while(i<bin.length && !p.equals(new RationalPolynomialArray())){

			int x = p.coeff(p.deg()).num();
			int y = p.coeff(p.deg()).den();			
			int z = MathMethods.factorial(p.deg());

			if(z % y !=0){
				 throw new IllegalArgumentException("not numerical polynomial");
			}
			
			// As in the two-argument constructor, this one and the one below fill bin by degree,
			// the top degree at index 0.
			bin[bin.length-1-p.deg()] = x * (z/y);
			
			p = p.add(binom(p.deg(),p.deg()).
					mult(new RationalInt(-1 * bin[bin.length-1-p.deg()],1))); 
			
			i++;
		}

	}
	
	/**
	 * Construct the array representation of integer numbers 
	 * of the coefficients of a polynomial. Thus this constructor
	 * does not check if the input array reperesent a numerical
	 * polynomial.
	 * 
	 * @param coeffs
	 * 		the binomial expansion of the polynomial, <i>coeffs[i]</i> is the 
	 * 		coefficient of <i>(_t+d-i choose d-i)</i>, as in {@link #binExpansion()}
	 */
	public NumericalPolynomialArray(int[] coeffs) {
		super(coeffs);
		
		bin = new int[deg()+1];
		
		// The integer array is the binomial expansion itself, so it is stored with no conversion.
		for(int i=0; i<coeffs.length; i++){
			bin[i]=coeffs[i];
		}
	}
	
	/**
	 * Construct a polynomial from a rational one p, if the latter is a true numerical polynomial.
	 * 
	 * @param p
	 * 		a rational polynomial
	 * @throws IllegalArgumentException
	 * 		if this polynomial is not a numerical polynomial
	 */
	public NumericalPolynomialArray(RationalPolynomial p) throws IllegalArgumentException {
		super(p);
		
		bin = new int[deg()+1];
		
		RationalPolynomialArray q =new RationalPolynomialArray(p);		
		int i=0;
		
		while(i<bin.length && !q.equals(new RationalPolynomialArray())){

			int x = q.coeff(q.deg()).num();
			int y = q.coeff(q.deg()).den();			
			int z = MathMethods.factorial(q.deg());

			if(z % y !=0){
				 throw new IllegalArgumentException("not numerical polynomial");
			}
			
			bin[bin.length-1-q.deg()] = x * (z/y);
			
			q = q.add(binom(q.deg(),q.deg()).
					mult(new RationalInt(-1 * bin[bin.length-1-q.deg()],1))); 
			
			i++;
		}
	}
	
	/**
	 * Construct a deep-copy of the argument.
	 * @param p
	 * 		the numerical polynomial to be copied
	 */
	public NumericalPolynomialArray(NumericalPolynomial p) {
		super(p);
		
		// The expansion is cloned so the two objects share no array.
		bin =p.binExpansion().clone();
	}
	
	@Override
	public int[] binExpansion() {
		// The internal array is returned, so writing to it changes this polynomial.
		return bin;
	}

	@Override
	public NumericalPolynomialArray delta(int r) 
			throws IllegalArgumentException{
		if(r<0){
			throw new IllegalArgumentException("index out of bounds");
		}
		
		if(r>deg()){
			return new NumericalPolynomialArray();
		}		
				
		int[] b = new int[deg()+1-r];
		
		for(int i=0; i<b.length;i++){
			// As in HilbertPolynomialArray.delta, Delta^r keeps the leading deg()+1-r binomial
			// entries.
			b[i]=bin[i];
		}

		return new NumericalPolynomialArray(b);
	}
	
	@Override
	public boolean isAdmissibleHP(){
		RationalPolynomialArray p = new RationalPolynomialArray(bin);
		
		int k = 0;
		
		while(!p.equals(new RationalPolynomialArray())){

			// A negative leading coefficient can never be peeled off by positive binomials.
			if(p.coeff(p.deg()).num()< 0){
				return false;
			}
			if(MathMethods.factorial(p.deg()) % p.coeff(p.deg()).den() !=0){
				return false;
			}

			// As in the Hilbert polynomial constructors, the k-th binomial peeled is
			// binom(t+d-k, d) for the current degree d.
			p = p.subtract(binom(p.deg()-k,p.deg())); 
			k++;
		}
		
		return true;
	}

}
