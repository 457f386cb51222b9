package math;

/**
 *  Rational number num/den with integer numerator and denominator.
 *  Fractions built from a numerator and a denominator are reduced and get a positive denominator.
 */
public class RationalInt extends RationalAbstract{

	//numerator and denominator:   num/den
	private int num;
	private int den;
	
	/**
	 * the rational number 0
	 */
	public RationalInt(){
		num = 0;
		den = 1;
	}

	
	/**
	 * integer a as rational number a/1
	 * @param a
	 */
	public RationalInt(int a){
		num = a;
		den = 1;
	}

	
	/**
	 * define a fraction with n/d
	 * d!=0
	 * @param n
	 * @param d
	 * @throws IllegalArgumentException if d==0
	 */
	public RationalInt(int n, int d) throws IllegalArgumentException{
		if(d==0) throw new IllegalArgumentException("denominator equal to 0.");
		if(n==0){
			num = 0;
			den = 1;
		}
		else{
			// gcd is always positive here because n is not 0. Negating both numbers when d<0 makes
			// the denominator positive, for example 3/-6 becomes -1/2.
			int GCD = MathMethods.gcd(n,d);
			if(d>0){
				num = n/GCD;
				den = d/GCD;
			}
			else{
				num = (-n)/GCD;
				den = (-d)/GCD;
			}
		}
	}
	
	/**
	 * Rational number q
	 * @param q
	 */
	public RationalInt(Rational q){
		// Copies the fields as they are, without reducing them or normalising the sign.
		num = q.num();
		den = q.den();
	}

	/**
	 * numerator of the rational
	 * @return numerator of this rational
	 */
	public int num(){
		return num;
	}
	
	/**
	 * denominator of the rational
	 * @return denominator of this rational
	 */
	public int den(){
		return den;
	}
	
	/**
	 * rational number result of the sum of this object and a rational
	 * @param q
	 * @return sum between this object and q
	 */
	public RationalInt add(Rational q){
		// The products can overflow int before the constructor reduces them.
		return new RationalInt(num*q.den()+den*q.num(),den*q.den());
	}
	
	/**
	 * rational number result of the subtraciont of this object and a rational
	 * @param q
	 * @return this-q
	 */
	public RationalInt subtract(Rational q){
		return new RationalInt(num*q.den()-den*q.num(),den*q.den());
	}
	
	/**
	 * additive inverse of this rational
	 * @return - this
	 */
	public RationalInt negate(){
		return new RationalInt(-num,den);
	}
	
	/**
	 * multiplication between this and a Rational
	 * @param q
	 * @return this*q
	 */
	public RationalInt mult(Rational q){
		// Returns the canonical 0/1 directly.
		if(q.isZero() || isZero()) return new RationalInt();
		return new RationalInt(num*q.num(),den*q.den());
	}

	/**
	 * multiplication between this and a integer
	 * @param q
	 * @return this*q
	 */
	public RationalInt mult(int q){
		if(q==0) return new RationalInt();
		return new RationalInt(num*q,den);
	}
	
	/**
	 * division between this and a non zero Rational.
	 * @param q
	 * @return this/q
	 * @throws ArithmeticException if q is 0
	 */
	public RationalInt divide(Rational q) throws ArithmeticException{
		// A zero divisor would otherwise reach the constructor as a zero denominator and raise
		// IllegalArgumentException instead.
		if(q.num()==0) throw new ArithmeticException("division by 0.");
		return new RationalInt(num*q.den(),den*q.num());
	}

	public RationalInt zero() {
		return new RationalInt();
	}

	@Override
	public RationalInt clone() {
		try {
			RationalInt newRatio = (RationalInt)super.clone();
			newRatio.num = num;
			newRatio.den = den;
			return newRatio;
		} 
		catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable through Rational.
			return null;
		}
	}

}
