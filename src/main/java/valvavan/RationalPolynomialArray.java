package valvavan;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

/**
* This class represents a Polynomial with rational coefficients. The coefficients are stored in an array. 
* The polynomial is represented by array of ints called numerators and an int denominator.
*
* @see RationalPolynomial
* @see RationalPolynomialAbstract
*
*/

public class RationalPolynomialArray extends RationalPolynomialAbstract{
	//Attributes
	private int degree;
	/**
	 * Numerators of the coefficients over the common denominator den. Index i holds the
	 * coefficient of t^i.
	 */
	private int[] c;
	/**
	 * Kept positive and reduced together with every numerator.
	 */
	private int den;
	
	//Constructors
	/**
	* This constructor returns the zero object for RationalPolynomialArray.
	*/
	public RationalPolynomialArray(){
		this.degree=0;
		this.c=new int[1];
		this.den=1;
	}
	
	/**
	* This constructor initializes all of the attributes.
	*
	* @param a The numerators for the coefficients.
	* @param d The common denominator for coefficients.
	* @throws IllegalArgumentException Division by zero.
	*/
	public RationalPolynomialArray(int[] a, int d) throws IllegalArgumentException{
		if(d==0)
			throw new IllegalArgumentException("division by 0");
		this.degree=a.length-1;
		// Trailing zero numerators are dropped, but the degree never goes below 0, so the zero
		// polynomial keeps one slot.
		while(a[this.degree]==0 && this.degree>0)
			this.degree--;
		this.c=new int[this.degree+1];
		// Dividing d and every kept numerator by their common gcd reduces the fraction. For {2,4}
		// over 6 the gcd is 2, giving {1,2} over 3.
		int GCD=d;
		for(int i=0;i<c.length;i++)
			GCD=MathMethods.gcd(GCD, a[i]);
		// A negative denominator is moved into the numerators so that den always ends up positive.
		if(d>0){
			this.den=d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=a[i]/GCD;
		}
		else{
			this.den=-d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=-a[i]/GCD;
		}
	}
	
	/**
	* This constructor initializes all of the attributes.
	*
	* @param a The coefficients of the polynomial.
	*/
	public RationalPolynomialArray(Rational[] a){
		int[] b=new int[a.length];
		int d=1;
		// d becomes the least common multiple of all coefficient denominators, so every
		// coefficient can be written as an integer numerator over d. For 1/2 and 1/3, d is 6.
		for(int i=0;i<a.length;i++)
			d=(d*a[i].den())/MathMethods.gcd(d, a[i].den());
		for(int i=0;i<b.length;i++)
			b[i]=a[i].num()*(d/a[i].den());
		this.degree=b.length-1;
		while(b[this.degree]==0 && this.degree>0)
			this.degree--;
		this.c=new int[this.degree+1];
		int GCD=d;
		for(int i=0;i<c.length;i++)
			GCD=MathMethods.gcd(GCD, b[i]);
		if(d>0){
			this.den=d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=b[i]/GCD;
		}
		else{
			this.den=-d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=-b[i]/GCD;
		}
	}
	/**
	* This constructor initializes all of the attributes.
	*
	* @param a The weights of the binomial polynomials binom(t+n-i, n-i), where n is a.length-1; the polynomial is their weighted sum.
	*/
	public RationalPolynomialArray(int[] a){
		// The degree is fixed at a.length-1 and is not reduced when the leading weight makes the
		// sum of lower degree.
		this.degree=a.length-1;
		c=new int[deg()+1];
		RationalPolynomialArray p=new RationalPolynomialArray();
		for(int i=0;i<a.length;i++)
			p=p.add(binom(deg()-i,deg()-i).mult(new RationalInt(a[i],1)));
		this.den=p.den;
		for(int i=0;i<=p.deg();i++)
			this.c[i]=p.c[i];
	}
	
	/**
	* This constructor initializes all of the attributes.
	*
	* @param p The polynomial for which the RationalPolynomialArray will be constructed.
	*/
	public RationalPolynomialArray(RationalPolynomial p){
		Rational[] a=new Rational[p.deg()+1];
		for(int i=0;i<=p.deg();i++)
			a[i]=p.coeff(i);
		this.degree=p.deg();
		this.c=new int[this.degree+1];
		int d=1;
		for(int i=0;i<a.length;i++)
			d=(d*a[i].den())/MathMethods.gcd(d, a[i].den());
		int GCD=d;
		for(int i=0;i<c.length;i++){
			// Unlike the other constructors, this one keeps p.deg() as the degree without dropping
			// trailing zero coefficients.
			c[i]=a[i].num()*(d/a[i].den());
			GCD=MathMethods.gcd(GCD, c[i]);
		}	
		if(d>0){
			this.den=d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=c[i]/GCD;
		}
		else{
			this.den=-d/GCD;
			for(int i=0;i<c.length;i++)
				this.c[i]=-c[i]/GCD;
		}
	}

	//Methods
	/**
	* This method returns the degree of the polynomial.
	*
	* @return The degree of the polynomial.
	*/
	public int deg(){
		return this.degree;
	}
	
	/**
	* This method returns the value of the polynomial at a certain value of the variable.
	*
	* @return The value at the certain value of the variable.
	* @param r The value of the variable, for which we need the value of the polynomial. It can be any arbitrary integer x, where 0 is smaller or equal to x.
	* @throws IllegalArgumentException r is negative.
	*/
	public Rational valueAt(int r) throws IllegalArgumentException{
		// Evaluation uses plain int arithmetic, so large r or high degrees can wrap around without
		// warning.
		if(r<0)
			throw new IllegalArgumentException("the degree is less than 0");
		// Horner's rule on the numerators only. The shared denominator is applied once at the end.
		int sum=c[degree];
		for(int i=degree-1;i>=0;i--)
			sum=sum*r+c[i];
		return new RationalInt(sum,this.den);
	}
	
	/**
	* This method returns the coefficient of the polynomial at a certain degree of the variable.
	*
	* @return The coefficient at the certain degree of the variable.
	* @param i The degree of the variable. It has to be a non-negative integer smaller or equal to the degree of the polynomial, or else the method will return a zero rational.
	*/
	public Rational coeff(int i){
		if(i>=0&&i<=degree)
			return new RationalInt(this.c[i],this.den);
		return new RationalInt();
	}
	
	/**
	* This method adds this RationalPolynomial and p together.
	*
	* @return The sum of this RationalPolynomial and p.
	* @param p The RationalPolynomial that will be added to this.
	*/
	public RationalPolynomialArray add(RationalPolynomial p){
		Rational[] b=new Rational[Math.max(deg(), p.deg())+1];
		// Coefficients past the shorter polynomial's degree are copied unchanged. The constructor
		// then removes any leading zeros left by cancellation.
		if(deg()<p.deg()){
			int i=0;
			for(;i<=deg();i++)
				b[i]=coeff(i).add(p.coeff(i));
			for(;i<=p.deg();i++)
				b[i]=new RationalInt(p.coeff(i).num(),p.coeff(i).den());
		}
		else{
			int i=0;
			for(;i<=p.deg();i++)
				b[i]=coeff(i).add(p.coeff(i));
			for(;i<=deg();i++)
				b[i]=new RationalInt(this.c[i],den);
		}
		return new RationalPolynomialArray(b);
	}
	
	/**
	* This method subtracts p from this RationalPolynomial.
	*
	* @return The subtraction of p from this RationalPolynomial, which is this - p.
	* @param p The RationalPolynomial that will be subtracted from this.
	*/
	public RationalPolynomialArray subtract(RationalPolynomial p){
		Rational[] b=new Rational[Math.max(deg(), p.deg())+1];
		if(deg()<p.deg()){
			int i=0;
			for(;i<=deg();i++)
				b[i]=coeff(i).subtract(p.coeff(i));
			for(;i<=p.deg();i++)
				b[i]=new RationalInt(-1*p.coeff(i).num(),p.coeff(i).den());
		}
		else{
			int i=0;
			for(;i<=p.deg();i++)
				b[i]=coeff(i).subtract(p.coeff(i));
			for(;i<=deg();i++)
				b[i]=new RationalInt(this.c[i],den);
		}
		return new RationalPolynomialArray(b);
	}
	
	/**
	* This method multiplies this RationalPolynomial and p.
	*
	* @return The polynomial, which is the product of the multiplication of the RationalPolynomials this and p.
	* @param p The RationalPolynomial that will be multiplied by this.
	*/
	public RationalPolynomialArray mult(RationalPolynomial p){
		RationalPolynomialArray sum=new RationalPolynomialArray();
		// Each pass adds p's i-th coefficient times this polynomial, shifted up by i places. The
		// first i slots are filled with zeros.
		for(int i=0;i<=p.deg();i++){
			Rational[] b=new Rational[i+deg()+1];
			for(int j=0;j<i;j++)
				b[j]=new RationalInt();
			for(int j=i;j<b.length;j++)
				b[j]=p.coeff(i).mult(coeff(j-i));
			sum=sum.add(new RationalPolynomialArray(b));
		}
		return sum;
	}
	
	/**
	* This method multiplies this RationalPolynomial and q.
	*
	* @return The polynomial, which is the product of the multiplication of q with all the coefficients of this polynomial.
	* @param q The Rational by which all of the coefficients of this polynomial will be multiplied.
	*/
	public RationalPolynomialArray mult(Rational q){
		int[] b=new int[deg()+1];
		for(int i=0;i<=deg();i++)
			b[i]=c[i]*q.num();
		// The constructor reduces the result, and a negative q.den() moves its sign into the
		// numerators.
		return new RationalPolynomialArray(b,den*q.den());
	}
	
	/**
	* This method returns the RationalPolynomialArray, which represents the binomial coefficient (t+k choose d) as a polynomial in t.
	*
	* @param k The constant added to the variable in the upper value of the binomial coefficient.
	* @param d The lower value of the binomial coefficient.
	* @return The binomial coefficient (t+k choose d), represented as a RationalPolynomialArray.
	* @throws IllegalArgumentException d is negative.
	*/
	public static RationalPolynomialArray binom(int k, int d) throws IllegalArgumentException{
		// A negative d has no meaning as a lower index, so it is rejected.
		if(d<0)
			throw new IllegalArgumentException("division by 0");
		int[] a=new int[1];
		a[0]=1;
		RationalPolynomialArray tot=new RationalPolynomialArray(a,1);
		a=new int[2];
		a[1]=1;
		// Builds the product of (t+k+1-i)/i for i=1..d. For k=1 and d=2 this gives (t+1)(t)/2.
		// With d=0 the result is the constant 1.
		for(int i=1;i<=d;i++){
			a[0]=k+1-i;
			tot=tot.mult(new RationalPolynomialArray(a,i));
		}
		return tot;
	}
}
