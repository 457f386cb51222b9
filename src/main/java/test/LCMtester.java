/*
 * Builds four generator monomials and two polynomial terms, each with four exponents. It wraps
 * them with Sign.PLUS in a Curve and prints the Curve's Macaulay2 form using the letters x, y, z,
 * w.
 */
package test;

import lcm.Curve;

import math.Sign;

import monomials.Monomial;
import monomials.MonomialArray;

public class LCMtester {

    public static void main(String[] args) {
	
	Monomial[] gens = new Monomial[4];
	// One array is reused, so all four entries are reset before each monomial. The gens get
	// (3,0,0,0), (2,1,0,0), (1,2,0,0) and (0,7,0,0); the polyTerms get (2,0,6,0) and (0,6,0,2).
	int[] exp = new int[4];
	exp[0] = 3;
	exp[1] = 0;
	exp[2] = 0;
	exp[3] = 0;
	gens[0] = new MonomialArray(exp);
	exp[0] = 2;
	exp[1] = 1;
	exp[2] = 0;
	exp[3] = 0;
	gens[1] = new MonomialArray(exp);
	exp[0] = 1;
	exp[1] = 2;
	exp[2] = 0;
	exp[3] = 0;
	gens[2] = new MonomialArray(exp);
	exp[0] = 0;
	exp[1] = 7;
	exp[2] = 0;
	exp[3] = 0;
	gens[3] = new MonomialArray(exp);
	
	Monomial[] polyTerms = new Monomial[2];
	exp[0] = 2;
	exp[1] = 0;
	exp[2] = 6;
	exp[3] = 0;
	polyTerms[0] = new MonomialArray(exp);
	exp[0] = 0;
	exp[1] = 6;
	exp[2] = 0;
	exp[3] = 2;
	polyTerms[1] = new MonomialArray(exp);
	
	char[] vars = new char[4];
	vars[0] = 'x';
	vars[1] = 'y';
	vars[2] = 'z';
	vars[3] = 'w';
	
	System.out.println(new Curve(gens, polyTerms, Sign.PLUS).toMacaulay2(vars));
    }

}
