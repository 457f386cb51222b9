/*
 * Prints each O-sequence the enumerator returns when only the genus is restricted to equal g = 7;
 * the other three restrictions are NONE.
 */
package test;

import acm.Osequence;
import acm.OsequenceEnumerator;
import acm.OsequenceRestriction;
import acm.RestrictionSign;

import java.util.LinkedList;

/**
 * Mostra tutte le O-sequence di genere 7 generate col metodo
 * <code>OsequenceGenerator</code>
 * 
 */
public class OsequenceTest {

    public static void main(String[] args) {
	int n = 1;
	OsequenceRestriction vars = OsequenceRestriction.NONE;
	int d = 5;
	OsequenceRestriction degree = OsequenceRestriction.NONE;
	int l = 4;
	OsequenceRestriction length = OsequenceRestriction.NONE;
	int g = 7;
	OsequenceRestriction genus = new OsequenceRestriction(RestrictionSign.EQ, g);
	
	LinkedList<Osequence> res = OsequenceEnumerator.OsequencesGenerator(vars, degree, length, genus);
	// d only labels the output, because the degree restriction passed above is NONE.
	System.out.println("degree = " + d);
	
	for (int i=0; i<res.size(); i++) {
	    System.out.println(res.get(i).toString());
	}
    }
}
