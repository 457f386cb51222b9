package test;

import tellenor.BarCode;

import java.io.IOException;
import java.util.Arrays;
import java.util.Scanner;

import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;

import utilities.Convert;

/**
 * A shell that computes the bar code of a MonomialIdeal in a given degree.
 * 
 */
public class BarCodeDegShell {
    // One reader for the whole run, so that input typed ahead or piped in is not lost between
    // prompts.
    private static Scanner scannerIO;


    /**
     * Reads the ring size, the ideal and a degree from standard input, then prints the
     * sousescalier and bar code of that degree and writes them to a LaTeX file.
     */
    public static void main(String[] args) {
	scannerIO = new Scanner(System.in);
	System.out.println("\n\t BAR CODE PRINTER\n");
	// acquisition of MonomialIdeal
	MonomialIdeal J = inputIdeal("Dimension of the projective space: ", "Borel-fixed ideal: ");
	// acquisition of the degree
	int r = inputInteger("Degree of the monomials in the sousescalier: ");
	// bar code
	BarCode barcode = new BarCode(J, r);
	// print
	System.out.println("\n Sousescalier:");
	System.out.println(Arrays.toString(barcode.sousEscalier()));
	System.out.println("\n Bar code " + Arrays.toString(barcode.decomposition()) + ":");
	System.out.println(barcode.toString());
	// A failure to write "barcode.tex" is swallowed, so the printed results stay valid while the
	// confirmation line is skipped.
	try {
	    barcode.toLatex("barcode");
	    System.out.println(" Codice tikz del bar code salvato in \"barcode.tex\"\n");
	} catch (IOException e) {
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
	    System.out.print(" " + message);
	    // A non-integer token must be consumed with next(), otherwise hasNextInt() would keep
	    // seeing it and the loop would never end.
	    if (scannerIO.hasNextInt()) {
		output = scannerIO.nextInt();
		loopcontrol = false;
	    } else {
		scannerIO.next();
		System.out.print(" wrong input: not Integer\n");
	    }
	} while (loopcontrol);
	return output;
    }

    /**
     * Reads a String from standard input and converts it into a MonomialIdeal.
     * The second input is a number that specifies the size (x_0,...,x_n) of the
     * polynomial ring. Re-asks input if it does not represent a MonomialIdeal or
     * it represents a MonomialIdeal that contains monomial wich have variables
     * with index higher then n.
     * 
     * @param messageVar
     *            the message command to indicate n
     * @param messageIdeal
     *            the message command to inject a MonomialIdeal
     * @return the correct MonomialIdeal obtained from input
     */
    private static MonomialIdeal inputIdeal(String messageVar, String messageIdeal) {
	// input of the number of variables
	int var = inputInteger(messageVar);
	// read the MonomialIdeal
	// Placeholder that is always replaced, since the loop only exits after a successful parse.
	MonomialIdeal output = new MonomialIdealSet(var + 1);
	boolean loopcontrol = true;
	do {
	    System.out.print(" " + messageIdeal);
	    // next() reads one whitespace-free token, so the ideal must be typed without spaces.
	    String s = scannerIO.next();
	    try {
		// The ring has var + 1 variables x_0,...,x_n, so entering 3 gives four variables.
		output = Convert.idealFromString(s, var + 1);
		loopcontrol = false;
	    } catch (IllegalArgumentException e) {
		System.out.print("wrong input: not an ideal\n");
	    }
	} while (loopcontrol);
	return output;
    }
}
