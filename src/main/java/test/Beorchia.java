/*
 * Builds a monomial ideal J in four variables for d = 7 and marks it on a PosetGraph for degree d.
 * It then prints the poset's minimal and maximal elements, runs the segment test on J and prints
 * omega when that test returns true.
 */
package test;

import tellenor.BorelInequalitiesSystem;
import tellenor.Poset;
import tellenor.PosetGraph;

import java.util.Arrays;

import math.MathMethods;
import math.Rational;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;

public class Beorchia {
    public static void main(String[] args) {
	int d = 7;

	// generate ideal
	MonomialIdeal J = new MonomialIdealSet(4);
	// The loop runs binom(d + 1, 2) times, which is binom(8, 2) = 28 for d = 7, and each index i
	// gives one generator.
	for (int i = 0; i < MathMethods.binom(d + 1, 2); i++) {
	    Monomial g = new MonomialArray(3, d - 1, i);
	    Monomial x = new MonomialArray(4, 1, 0);
	    // Each generator is g, extended by addNewSmallerVariable, times x.
	    J.addGen(g.addNewSmallerVariable().mult(x));
	}
	J.addGen(new MonomialArray(4, d, d));
	char[] var = { 'x', 'y', 'z', 'w' };

	// print
	System.out.println("Beorchia's proof\n");
	System.out.println("   d = " + d);
	System.out.println("   J = " + J.toString(var));

	// poset and markings
	Poset poset = new PosetGraph(4, d);
	poset.markIdeal(J);

	// minimal elements
	System.out.print("\n  Minimals: ");
	Monomial[] min = poset.minimalElements();
	for (int i = 0; i < min.length; i++) {
	    System.out.print(min[i].toString(var) + ",  ");
	}

	// maximal elements
	System.out.print("\n  Maximals: ");
	Monomial[] max = poset.maximalElements();
	for (int i = 0; i < max.length; i++) {
	    System.out.print(max[i].toString(var) + ",  ");
	}

	// segment check, filling omega when it succeeds
	Rational[] omega = new Rational[4];
	// omega has four entries, one per letter in var. It is printed only when segment returns true;
	// otherwise "N.A." is printed.
	boolean isReg = BorelInequalitiesSystem.segment(J, d, omega);

	// print
	if (isReg) {
	    System.out.print("\n\n  Omega: " + Arrays.toString(omega));
	} else {
	    System.out.print("\n\n  Omega: N.A.");
	}
    }
}
