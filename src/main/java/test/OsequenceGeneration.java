/*
 * Prints the variables and degree restrictions, then prints each O-sequence the enumerator returns
 * when only the degree is restricted to equal d = 7.
 */
package test;

import acm.Osequence;
import acm.OsequenceEnumerator;
import acm.OsequenceRestriction;
import acm.RestrictionSign;

import java.util.LinkedList;

/**
 * Mostra tutte le O-sequence di grado 7 generate col metodo
 * <code>OsequenceGenerator</code>
 * 
 */
public class OsequenceGeneration {

    public static void main(String[] args) {
	int n = 3;
	OsequenceRestriction vars = OsequenceRestriction.NONE;
	int d = 7;
	OsequenceRestriction degree = new OsequenceRestriction(RestrictionSign.EQ, d);
	int l = 7;
	OsequenceRestriction length = OsequenceRestriction.NONE;
	int g = 16;
	OsequenceRestriction genus = OsequenceRestriction.NONE;
	
	// Only degree carries a restriction; vars, length and genus are passed as NONE.
	LinkedList<Osequence> res = OsequenceEnumerator.OsequencesGenerator(vars, degree, length, genus);
	System.out.println("All h-vectors with the following restriction:");
	System.out.println("variables: " + vars.toString());
	System.out.println("degree: " + degree.toString());
	
	// Entries are printed in the order the enumerator put them in res.
	for (int i=0; i<res.size(); i++) {
	    System.out.println(res.get(i).toString());
	}	
    }
}
