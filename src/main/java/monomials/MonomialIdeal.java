package monomials;

import java.util.Iterator;

/**
 * A monomial ideal.
 * 
 * @see Monomial
 * @see MonomialArray
 * 
 */

public interface MonomialIdeal {

	int numVariables();
	int deg();
	
	/**
	 * Throws when m has a different number of variables from the ideal.
	 */
	boolean contains(Monomial m) throws IllegalArgumentException;
	
	void addGen(Monomial m) throws IllegalArgumentException;
	
	int numGens();
	boolean isEmpty();
	boolean isTelleNor();
	boolean isLex();
	/**
	 * Throws IllegalStateException when the regularity cannot be determined for the current state
	 * of the ideal.
	 */
	int regularity() throws IllegalStateException;
	
	MonomialIdeal saturate();
	/**
	 * n must be at least numVariables(). Generators gain trailing variables with exponent 0.
	 */
	MonomialIdeal embed(int n) throws IllegalArgumentException;
	MonomialIdeal addNewSmallerVariable();
	MonomialIdeal embedNewGreaterVariable();
	
	
	Iterator<Monomial> iterator();
	/**
	 * The order of this array is the order the text conversions print the generators in.
	 */
	Monomial[] generators();
	
	
	/**
	 * Generates a string containing a <i>Cocoa</i> representation of this ideal.
	 *  
	 * @param x
	 * 			symbol of the ring in which this ideal lies
	 * @return a <i>String</i> containing a <i>Cocoa</i> representation of this ideal.
	 * @throws IllegalArgumentException
	 * 			if the symbol is not a letter
	 */
	String toCocoa(char x) throws IllegalArgumentException;

	
	/**
	 * Generates a string containing a <i>Cocoa</i> representation of this ideal.
	 * 
	 * @param x
	 * 			array of symbols of the variables of the ring in which this ideal lies
	 * @return a <i>String</i> containing a <i>Cocoa</i> representation of this ideal.
	 * @throws IllegalArgumentException
	 * 			if the number of variables is different from the number of symbols
	 */
	String toCocoa(char[] x) throws IllegalArgumentException;
	
	
	/**
	 * Generates a string containing a <i>Macaulay2</i> representation of this ideal.
	 *  
	 * @param x
	 * 			symbol of the ring in which this ideal lies
	 * @return a <i>String</i> containing a <i>Macaulay2</i> representation of this ideal.
	 * @throws IllegalArgumentException
	 * 			if the symbol is not a letter
	 */
	String toMacaulay2(char x) throws IllegalArgumentException;
	

	/**
	 * Generates a string containing a <i>Macaulay2</i> representation of this ideal.
	 * 
	 * @param x
	 * 			array of symbols of the variables of the ring in which this ideal lies
	 * @return a <i>String</i> containing a <i>Macaulay2</i> representation of this ideal.
	 * @throws IllegalArgumentException
	 * 			if the number of variables is different from the number of symbols
	 */
	String toMacaulay2(char[] x) throws IllegalArgumentException;
	
	
	/**
	 * Generates a string containing a <i>Singular</i> assignment for this ideal.
	 * 
	 * @param x
	 * 			symbol of the ring in which this ideal lies
	 * @param idealName
	 * 			the name of the ideal
	 * @return a <i>String</i> containing a <i>Singular</i> assignment for this ideal.
	 * @throws IllegalArgumentException
	 * 			if the symbol is not a letter
	 */
	String toSingular(char x, String idealName) throws IllegalArgumentException;
	
	
	/**
	 * Generates a string containing a <i>Singular</i> assignment for this ideal.
	 * 
	 * @param x
	 * 			the vector of symbols of the variables of the ring in which this ideal lies
	 * @param idealName
	 * 			the name of the ideal
	 * @return a <i>String</i> containing a <i>Singular</i> assignment for this ideal.
	 * @throws IllegalArgumentException
	 * 			if the number of variables is different from the number of symbols
	 */
	String toSingular(char[] x, String idealName) throws IllegalArgumentException;
	
		
	String toLatex(char x, VarOrder order) throws IllegalArgumentException;

	
	String toLatex(char[] x) throws IllegalArgumentException;
	
	
	String toString(char x, VarOrder order) throws IllegalArgumentException;

	
	String toString(char[] x) throws IllegalArgumentException;
	
	
	String toString();

}
