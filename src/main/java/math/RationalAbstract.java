package math;

/**
 *  Class with common methods for each Rational structure.
 */
public abstract class RationalAbstract implements Rational{

	/**
	 * Simple constructor.
	 */
	protected RationalAbstract(){
	}
	
	public boolean equals(Object o){
		if(o==null) return false;
		if(this==o) return true;
		if (!(o instanceof Rational)) return false;
		Rational q = (Rational)o;
		// Compares by cross-multiplying, so fractions that are not reduced, such as 2/4 and 1/2,
		// still count as equal.
		if(num()*q.den()==den()*q.num()) return true;
		return false;
	}
	
	public int compareTo(Rational q){
		// The sign of the cross-difference gives the order only when both denominators are
		// positive.
		return new Integer(this.num()*q.den()-this.den()*q.num()).compareTo(new Integer(0));
	}
	
	public int sign(){
		if(num()==0) return 0;
		// Uses the product so that a negative denominator is still handled correctly.
		if(num()*den()>0) return 1;
		return -1;
	}
	
	public boolean isZero(){
		if(num()==0) return true;
		return false;
	}
	
	public boolean isUnit(){
		// True only for 1/1 and -1/-1, which does not match the Javadoc meaning of any non-zero
		// value.
		if(num()*den()==1) return true;
		return false;
	}	
	
	public String toCocoa(){
		return ""+num()+"/"+den();
	}
	
	public String toMacaulay2(){
		return ""+num()+"/"+den();
	}
	
	public String toSingular(){
		return ""+num()+"/"+den();
	}
	
	public String toLatex(){
		if(num()%den()==0) return ""+(num()/den());
		return "\\frac{"+num()+"}{"+den()+"}";
	}
	
	public String toString(){
		// Whole numbers print without a denominator, for example 6/3 prints as 2.
		if(num()%den()==0) return ""+(num()/den());
		return ""+num()+"/"+den();
	}
}
