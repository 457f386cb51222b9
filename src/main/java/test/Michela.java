package test;

import tellenor.BorelGenerator;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.io.IOException;
import java.util.Scanner;

import utilities.Format;

public class Michela {
    // One reader for the whole run, so that input typed ahead or piped in is not lost between
    // prompts.
    private static Scanner scannerIO;

    public static void main(String[] args) {
	scannerIO = new Scanner(System.in);
	System.out.println("\n\t BOREL GENERATOR\n");

	// number of variables in the MonomialIdeals
	int n = inputInteger("Number of variables: ");

	// the Hilbert polynomial
	int[] hpCoeff = new int[1];
	hpCoeff[0] = inputInteger("Number of points: ");
	HilbertPolynomial hp = new HilbertPolynomialArray(hpCoeff, 1);

	// call the method
	try {
	    // The output is written in the Format.SINGULAR style.
	    String output = BorelGenerator.BorelIdeals(n, hp, Format.SINGULAR);
	    System.out.println("\nOutput salvato nel file " + output);
	} catch (IOException e) {
	    System.out.println("\n\tErrore!");
	}
    }

    /**
     * Reads an integer from standard input. Re-asks input if it does not
     * represent an integer.
     * 
     * @param message
     *            the message command
     * @return the integer obtained from input
     */
    private static int inputInteger(String message) {
	int output = 0;
	boolean loopcontrol = true;
	do {
	    System.out.print(message);
	    if (scannerIO.hasNextInt()) {
		output = scannerIO.nextInt();
		loopcontrol = false;
	    } else {
		// Drops the invalid token so the prompt is asked again on new input.
		scannerIO.next();
		System.out.print("wrong input: not Integer\n");
	    }
	} while (loopcontrol);
	return output;
    }
}
