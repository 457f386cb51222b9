/*
 * Builds a Hilbert polynomial from the coefficients 3, 3, 1, applies delta(1), and prints the two
 * regularity values computed from that result.
 */
package test;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

public class MinimumFunctions {

    public static void main(String[] args) {
	int[] hpCoeff = new int[4];
	hpCoeff[0] = -12;
	hpCoeff[1] = 14;
	hpCoeff[2] = 6;
	hpCoeff[3] = 1;
	int[] hpCoeff2 = new int[3];
	hpCoeff2[0] = 3;
	hpCoeff2[1] = 3;
	hpCoeff2[2] = 1;
	HilbertPolynomialArray hp = new HilbertPolynomialArray(hpCoeff2, 1);
	// rhomin and rhobar are both read from dp, the result of delta(1), not from hp.
	HilbertPolynomial dp = hp.delta(1);
	int rhomin = dp.minHFregularity();
	System.out.println("rho min = " + rhomin);
	int rhobar = dp.minSchemeHFregularity();
	System.out.println("rho bar = " + rhobar);
	
    }

}
