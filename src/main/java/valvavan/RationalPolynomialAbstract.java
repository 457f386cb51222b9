/*
 * Builds equality, evaluation and text output for rational polynomials from only deg() and
 * coeff(i), which subclasses supply. Each method calls those two again on every loop pass, so they
 * must give the same answers for the whole call. Every output method checks the variable character
 * first, then builds a string.
 */
package valvavan;

import math.Rational;
import math.RationalInt;

/**
* This class contains a generic implementation of the RationalPolynomial interface, built only on deg() and coeff(int).
*
* @see RationalPolynomial
*
*/
public abstract class RationalPolynomialAbstract implements RationalPolynomial{

	public boolean equals(Object o){
		if(o==null)
			return false;
		if(this==o)
			return true;
		if(!(o instanceof RationalPolynomial))
			return false;
		RationalPolynomial m=(RationalPolynomial)o;
		// Comparing degrees first keeps the loop's indices valid for both polynomials; compareTo
		// compares values, not objects.
		if(this.deg()!=m.deg())
			return false;
		for(int i=0; i<=this.deg();i++){
			if(coeff(i).compareTo(m.coeff(i))!=0)
				return false;
		}
		return true;
	}
	
	public Rational valueAt(Rational q){
		// Horner's scheme, from the leading coefficient down: for 2+3t at q=2, start at 3, then
		// 3*2+2 gives 8.
		Rational evalP = new RationalInt(coeff(deg()));
		for(int i=deg()-1;i>=0;i--)
			evalP = evalP.mult(q).add(coeff(i));
		return evalP;
	}
	
	public Rational valueAt(int r){
		return valueAt(new RationalInt(r,1));
	}
	
	public String toCocoa(char x) throws IllegalArgumentException{
		if(x<'A'||(x>'[' && x<'a')||x>'z')
			throw new IllegalArgumentException("a letter expected");
		String s="";
		// Terms come in ascending order, zero coefficients included, so 1+2x gives "(1) +
		// (2)*x^1".
		for(int i=0;i<=deg();i++){
			if(i==0)
				s += "("+coeff(i).toCocoa()+")";
			else
				s += " + ("+coeff(i).toCocoa()+")*"+x+"^"+i;
		}
		return s;
	}
	
	public String toMacaulay2(char x) throws IllegalArgumentException{
		if(x<'A'||(x>'[' && x<'a')||x>'z')
			throw new IllegalArgumentException("a letter expected");
		String s="";
		for(int i=0;i<=deg();i++){
			if(i==0)
				s += "("+coeff(i).toMacaulay2()+")";
			else
				s += " + ("+coeff(i).toMacaulay2()+")*"+x+"^"+i;
		}
		return s;
	}
	
	public String toSingular(char x) throws IllegalArgumentException{
		if(x<'A'||(x>'[' && x<'a')||x>'z')
			throw new IllegalArgumentException("a letter expected");
		String s="";
		for(int i=0;i<=deg();i++){
			if(i==0)
				s += "("+coeff(i).toSingular()+")";
			else
				s += " + ("+coeff(i).toSingular()+")*"+x+"^"+i;
		}
		return s;
	}
	
	public String toLatex(char x) throws IllegalArgumentException{
		if(x<'A'||(x>'[' && x<'a')||x>'z')
			throw new IllegalArgumentException("a letter expected");
		// Terms come in descending order. The leading coefficient is always printed, so the zero
		// polynomial gives its zero text. Later zero terms are skipped, and signs are written
		// separately from the magnitude.
		String s=coeff(deg()).toLatex();
		if(deg()>1)
			s += (x+"^{"+deg()+"}");
		else if(deg()==1)
			s += x;
		for(int i=deg()-1;i>=0;i--){
			if(!coeff(i).isZero()){
				if(coeff(i).sign()>0)
					s += "+"+coeff(i).toLatex();
				else
					s += "-"+coeff(i).negate().toLatex();
				if(i>1)
					s += x+"^{"+i+"}";
				else if(i==1)
					s += x;
			}	
		}
		return s;
	}
	
	public String toString(char x) throws IllegalArgumentException{
		if(x<'A'||(x>'[' && x<'a')||x>'z')
			throw new IllegalArgumentException("a letter expected");
		// Same layout as toLatex, with plain exponents: 3t^2-1 gives "3*t^2-1".
		String s=coeff(deg()).toString();
		if(deg()>1)
			s += ("*"+x+"^"+deg());
		else if(deg()==1)
			s += "*"+x;
		for(int i=deg()-1;i>=0;i--){
			if(!coeff(i).isZero()){
				if(coeff(i).sign()>0)
					s += "+"+coeff(i).toString();
				else
					s += "-"+coeff(i).negate().toString();
				if(i>1)
					s += "*"+x+"^"+i;
				else if(i==1)
					s += "*"+x;
			}	
		}
		return s;
	}
	
	public String toString(){
		// The variable defaults to 't'.
		return toString('t');
	}
}
