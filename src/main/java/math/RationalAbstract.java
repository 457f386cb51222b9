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
		if((long)num()*q.den()==(long)den()*q.num()) return true;
		return false;
	}
	
	public int compareTo(Rational q){
		// The sign of the cross-difference gives the order only when both denominators are
		// positive; it is taken in long so that it cannot overflow.
		return Long.compare((long)this.num()*q.den(), (long)this.den()*q.num());
	}
	
	public int sign(){
		if(num()==0) return 0;
		// Compares the signs so that a negative denominator is still handled correctly.
		if((num()>0) == (den()>0)) return 1;
		return -1;
	}
	
	public boolean isZero(){
		if(num()==0) return true;
		return false;
	}
	
	public boolean isUnit(){
		// Every non-zero rational is a unit.
		if(num()!=0) return true;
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
