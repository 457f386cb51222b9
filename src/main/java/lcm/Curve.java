/*
 * Models a curve ideal built from monomial generators, optionally plus one two-term polynomial. It
 * derives the genus and degree from the Hilbert polynomial of a monomial ideal, using hp(t) =
 * deg·t + 1 − genus. The generators-only constructor uses the generators alone. The binomial
 * constructor adds one of its two terms to form that ideal and also records A and B for
 * raoFunction. The toMacaulay2 and toString methods write the generators, then the binomial when
 * present, as an ideal(...) string.
 */
package lcm;

import tellenor.BorelSet;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.util.Arrays;

import math.Sign;

import monomials.Monomial;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.VarOrder;

public class Curve
{
	private int var;
	private int degree;
	private int gen;
	private BorelSet planeSec;
	private Monomial[] monomialGenerators;
	private Monomial[] polynomialTerms;
	private Sign sign;
	/**
	 * True only when built from generators alone; then polynomialTerms and sign stay null and the
	 * printers skip the binomial.
	 */
	boolean monomialCurve;
	
	// larger and smaller of the degrees of the two polynomial terms in the last two variables
	private int A;
	private int B;
	
	public Curve(int n, int d, int g)
	{
		var=n;
		degree=d;
		gen=g;
	}
	public Curve(Monomial[] gens, Monomial[] polyTerms, Sign signum)
	{
		monomialCurve=false;
		monomialGenerators=gens;
		var=gens[0].numVariables();
		polynomialTerms=polyTerms;
		sign=signum;
		
		// Sum of each term's exponents in the last two variables, indices var-1 and var-2.
		int a=polyTerms[0].deg(var-1)+polyTerms[0].deg(var-2);
		int b=polyTerms[1].deg(var-1)+polyTerms[1].deg(var-2);
		A=Math.max(a, b);
		B=Math.min(a, b);
		
		MonomialIdeal inC=new MonomialIdealSet(gens);
		// Only one term joins the monomial ideal, chosen by whether polyTerms[0].min() equals
		// var-1.
		if(polyTerms[0].min()==var-1)
		{
			inC.addGen(polyTerms[1]);
		}
		else
		{
			inC.addGen(polyTerms[0]);
		}
		
		HilbertPolynomial hp=HilbertPolynomialArray.idealHP(inC);
		// From hp(t) = d·t + 1 − g, hp(0) = 1 − g gives g and hp(1) = d + 1 − g gives d; e.g.
		// hp(t) = 3t + 1 gives g = 0, d = 3.
		gen=1-hp.valueAtDegree(0);
		degree=hp.valueAtDegree(1)+gen-1;
		
		MonomialIdeal dPlusOnePoints=new MonomialIdealSet(var-1);
		for(int i=0; i<gens.length; i++)
		{
			dPlusOnePoints.addGen(gens[i].removeSmallestVariable());
		}
		
		planeSec=new BorelSet(var-1, degree+1);
	}
	public Curve(Monomial[] gens)
	{
		monomialCurve=true;
		monomialGenerators=gens;
		var=gens[0].numVariables();
		
		// Writes the generators to standard output on each construction.
		System.out.println(Arrays.toString(gens));
		
		HilbertPolynomial hp=HilbertPolynomialArray.idealHP(new MonomialIdealSet(gens));
		gen=1-hp.valueAtDegree(0);
		degree=hp.valueAtDegree(1)+gen-1;
	}
	
	public int numVariables()
	{
		return var;
	}
	public int deg()
	{
		return degree;
	}
	public int genus()
	{
		return gen;
	}
	/**
	 * Rebuilds hp(t) = deg·t + 1 − genus from the stored numbers, constant term first, reversing
	 * the constructors' derivation.
	 */
	public HilbertPolynomial hilbertPolynomial()
	{
		int[] hpCoeff=new int[2];
		hpCoeff[0]=1-genus();
		hpCoeff[1]=deg();
		return new HilbertPolynomialArray(hpCoeff,1);
	}
	
	/**
	 * With D the total degree of polyTerms[0] and A ≥ B, the value is zero, then rises by one per
	 * step, stays at B, then falls back to zero. For example, D = 10, A = 4, B = 2 gives 0 for n <
	 * 4, 1 and 2 at n = 4 and 5, 2 at n = 6 and 7, 1 and 0 at n = 8 and 9, and 0 from then on.
	 * Needs the binomial constructor, the only one setting polynomialTerms, A and B.
	 */
	public int raoFunction(int n)
	{
		int D=polynomialTerms[0].deg();
		if(n < D-A-B)
			return 0;
		if(n < D-A)
			return n+1-D+A+B;
		if(n < D-B)
			return B;
		if(n< D)
			return D-n-1;
		
		return 0;
	}
	
	public String toMacaulay2(char x, VarOrder order) throws IllegalArgumentException
	{
		if(x<'A' || (x>'[' && x<'a') || x>'z')
			throw new IllegalArgumentException("a letter expected");
		
		String s="ideal(";
		// Generators are comma-separated; the binomial, when present, follows as one more entry
		// joined by the sign's text.
		for(int i=0; i<monomialGenerators.length; i++)
		{
			s+=monomialGenerators[i].toMacaulay2(x, order);
			if(i<monomialGenerators.length-1)
				s+=",";
		}
		if(monomialCurve==false)
		{
			s+=","+polynomialTerms[0].toMacaulay2(x, order)+sign.toString()+polynomialTerms[1].toMacaulay2(x, order);
		}
		s+=")";
		
		return s;
	}
	public String toMacaulay2(char[] x) throws IllegalArgumentException
	{
		// Needs exactly one symbol per variable, and the nested loop below rejects any repeated
		// symbol.
		if(x.length!=numVariables())
			throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
		
		for(int i=0; i<x.length; i++)
		{
			if(x[i]<'A' || (x[i]>'[' && x[i]<'a') || x[i]>'z')
				throw new IllegalArgumentException("a letter expected");
			
			for(int j=i+1; j<x.length; j++)
			{
				if(x[i]==x[j])
					throw new IllegalArgumentException("two equal symbols");
			}
		}
		
		String s="ideal(";
		for(int i=0; i<monomialGenerators.length; i++)
		{
			s+=monomialGenerators[i].toMacaulay2(x);
			if(i<monomialGenerators.length-1)
				s+=",";
		}
		if(monomialCurve==false)
		{
			s+=","+polynomialTerms[0].toMacaulay2(x)+sign.toString()+polynomialTerms[1].toMacaulay2(x);
		}
		s+=")";
		
		return s;
	}
	
	public String toString(char x, VarOrder order) throws IllegalArgumentException
	{
		return toMacaulay2(x, order);
	}
	public String toString(char[] x) throws IllegalArgumentException
	{
		return toMacaulay2(x);
	}
	/**
	 * The default form uses x with VarOrder.DOWN.
	 */
	public String toString()
	{
		return toMacaulay2('x', VarOrder.DOWN);
	}
}
