package test;

import tellenor.BorelGenerator;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.io.IOException;
import java.util.Scanner;

/**
 * A shell that generates the Borel-fixed ideals for a given dimension of the
 * projective space and number of points, and saves them to a file.
 * 
 */
public class BorelGeneratorShell {
    // One reader for the whole run, so that input typed ahead or piped in is not lost between
    // prompts.
    private static Scanner scannerIO;


    /**
     * Asks for the dimension n and a number of points, then writes the Borel-fixed ideals with
     * that constant Hilbert polynomial to a file.
     */
    public static void main(String[] args) {
	scannerIO = new Scanner(System.in);
	System.out.println("\n\t BOREL GENERATOR\n");

	// number of variables in the MonomialIdeals
	int n = inputInteger(" Dimension of the projective space: ");

	// the Hilbert polynomial
	int[] hpCoeff = new int[1];
	hpCoeff[0] = inputInteger(" Number of points: ");
	HilbertPolynomial hp = new HilbertPolynomialArray(hpCoeff, 1);

	// call the method
	try {
	    // n + 1 is passed because projective space of dimension n has n + 1 variables.
	    String output = BorelGenerator.BorelIdeals(n + 1, hp, false);
	    System.out.println("\n Output salvato nel file " + output);
	} catch (IOException e) {
	    System.out.println("\n\tErrore!");
	}
	System.out.println();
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
		// Consumes the rejected token; without it hasNextInt() would fail on the same token
		// forever.
		scannerIO.next();
		System.out.print("wrong input: not Integer\n");
	    }
	} while (loopcontrol);
	return output;
    }

}
