/*
 * Builds a monomial ideal from three exponent vectors, computes its bar code, prints it and writes
 * it to LaTeX under the name provaBarCode; if that write fails, the exception's message is
 * printed.
 */
package test;

import tellenor.BarCode;

import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;

public class BarCodeTester {

    public static void main(String[] args) {      
	MonomialIdeal J = new MonomialIdealSet(3);
	// exp[2] is never assigned, so it stays at Java's default 0, and the generators get exponents
	// (2,0,0), (1,2,0) and (0,5,0).
	int[] exp = new int[3];
	exp[0] = 2;
	exp[1] = 0;
	J.addGen(new MonomialArray(exp));
	exp[0] = 1;
	exp[1] = 2;
	J.addGen(new MonomialArray(exp));
	exp[0] = 0;
	exp[1] = 5;
	J.addGen(new MonomialArray(exp));
	
	BarCode bc = new BarCode(J);
	
	System.out.println("\n\n Bar Code:\n" + bc.toString());
	
	// A failure to write the LaTeX file is reported.
	try {
	bc.toLatex("provaBarCode");
	}
	catch (Exception e) { System.out.println(e.getMessage()); }
	
    }

}
