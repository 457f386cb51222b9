package monomials;

import math.Rational;

/** represent a monomial */
public interface Monomial extends Comparable<Monomial>, Cloneable {

	/** 
	 * get the number of variables
	 * 
	 * @return the number of variables
	 */
	public int numVariables();
	
	/** 
	 * get the degree
	 * 
	 * @return total degree 
	 */
	public int deg();
	
	/** 
	 * get the degree with respect to a variable
	 * 
	 * @param i the variable
	 * 
	 * @return the degree
	 * 
	 * @throws IllegalArgumentException if i is not in the range
	 * 
	 */
	public int deg(int i) throws IllegalArgumentException ;
	
	/** 
	 * get the index of the smallest variable dividing this monomial,
	 * i.e., the greatest index with positive degree
	 * 
	 * @return the index of the smallest variable
	 * 
	 * @throws IllegalStateException if there is no variable dividing the monomial
	 */
	public int min() throws IllegalStateException ;
	
	/** 
	 * get the index of the greatest variable dividing this monomial,
	 * i.e., the smallest index with positive degree
	 * 
	 * @return the index of the greatest variable
	 * 
	 * @throws IllegalStateException if there is no variable dividing the monomial
	 */
	public int max() throws IllegalStateException ;
	
	/** 
	 * compute the multidegree of this monomial with respect to an array of
	 * rationals
	 * 
	 * @param v an array of rationals
	 * 
	 * @throws IllegalArgumentException if the length of v does not match the
	 *        number of variables
	 * 
	 * @return v * this
	 */
	public Rational multideg(Rational[] v) throws IllegalArgumentException ;
	
	/**
	 * check whether this monomial divides a monomial
	 * @param m the monomial 
	 * @return true if this monomial divides m, false otherwise
	 * @throws IllegalArgumentException if m and this have different number of variables
	 * 
	 */
	public boolean divide(Monomial m) throws IllegalArgumentException ;
	
	/**
	 * check whether a monomial divides this monomial
	 * @param m the monomial 
	 * @return true if this monomial is a multiple of m, false otherwise
	 * @throws IllegalArgumentException if m and this have different number of variables
	 * 
	 */
	public boolean isDivided(Monomial m) throws IllegalArgumentException ;
	
	/**
	 * RevLexKey
	 * @return the monomial represented by   
	 *         ".." deg(n-1) deg(n-2) deg(1) deg(0)" 
	 *         for the reverse lex order, where n is the number of variables 
	 */
	public int RevLexKey();
	
	/**
	 * LexKey
	 * @return the monomial represented by   
	 *         ".." deg(0) deg(1) deg(2) deg(n-1)" 
	 *         where n is the number of variables 
	 */
	public int LexKey();
	
	/** 
     * move up the content of a variable   
     * 
     * @param i the index of the variable
     * 
     * @return a monomial in which the degree of the i-th monomial is the sum of 
     *         the degree in this monomial and the degree of the (i-1)-th variable
     * 
     * @throws IllegalArgumentException if i is not in the range
     * @throws IllegalStateException if i = 0
	 * 
	 */
	public Monomial moveUp(int i) throws IllegalArgumentException, IllegalStateException ; 

	/** 
	 * move down the content of a variable   
	 * 
	 * @param i the index of the variable
	 * 
	 * @return a monomial in which the degree of the i-th monomial is the sum of 
     *         the degree in this monomial and the degree of the next variable 
     *         with positive degree at the right of i
     * 
     * @throws IllegalArgumentException if i is not in the range
     * @throws IllegalStateException if no next variable has positive degree
	 * 
	 */
	public Monomial moveDown(int i) throws IllegalArgumentException, IllegalStateException ;
	
	
	/** 
	 * compare this monomial to another monomial using the reverse lexicographic order
	 *  
	 * @param m a monomial
	 * 
	 * @return -1 if this monomial is less than m, 0 if they are equal, and 1 
	 *         if this monomial is greater than m
	 * 
	 * @throws IllegalArgumentException if the number of variables does not match
     *          
	 */
	public int compareTo(Monomial m) throws IllegalArgumentException ;
	
	
    /**
     * check whether this monomial is smaller than another monomial in the
     * current total reverse lexicographic order under the Borel same degree order.
     * 
     * @param m a monomial
     *  
     * @return true if this monomial is smaller than m, false otherwise.
     * 
     * @throws IllegalArgumentException if the number of variables or the degrees do not match   
     */
    public boolean precBorel(Monomial m) throws IllegalArgumentException ;

    /**
     * check whether this monomial is greater than another monomial in the
     * current total reverse lexicographic order under the Borel same degree order.
     * 
     * @param m a monomial
     *  
     * @return true if this monomial is greater than m, false otherwise.
     * 
     * @throws IllegalArgumentException if the number of variables or the degrees do not match   
     */
    public boolean succBorel(Monomial m) throws IllegalArgumentException ;
    
	/** 
	 * compare this monomial to another monomial using the lexicographic order
	 *  
	 * @param m a monomial
	 * 
	 * @return -1 if this monomial is less than m, 0 if they are equal, and 1 
	 *         if this monomial is greater than m
	 * 
	 * @throws IllegalArgumentException if the number of variables does not match
     *          
	 */
	public int compareToLex(Monomial m) throws IllegalArgumentException ;
	
	/** 
	 * get the multiplication of this monomial and another monomial
	 *  
	 * @param m the monomial to be multiplied with this monomial
	 * 
	 * @return This monomial multiplied by m
	 * 
	 * @throws IllegalArgumentException if the number of variables does not match
	 */
	public Monomial mult(Monomial m) throws IllegalArgumentException ;
	
    /** 
     * saturate this monomial t_0... t_{n-2}
     * 
     * @return a monomial in which the last variable has degree 0
     * 
     */
	public Monomial saturate() ;
	
	/** 
	 * increase the number of variables
	 * 
	 * @param n the number of added variables
	 * 
	 * @return a monomial with n added variables
     * @throws IllegalArgumentException if n <= 0
     * 
	 * @note the number of monomial is UNCHANGED
	 */
	public Monomial embed(int n) throws IllegalArgumentException ;
	
	/** 
     * add a new, i.e., 0, variable after the last variable of this monomial
     * 
	 * @return a monomial with one added variable, i.e., a new ring obtained by 
	 *         adding one variable at the end
     * 
	 * @note the number of monomial is UNCHANGED
	 */
	public Monomial addNewSmallerVariable() ;
	
	/** 
     * add a new, i.e., 0, variable before the first variable of this monomial
     * 
	 * @return a monomial with one added variable, i.e., a new ring obtained by 
	 *         adding one variable at the beginning, while shifting the other variables 
     * 
	 * @note the number of monomial is UNCHANGED
	 */
	public Monomial addNewGreaterVariable() ;
	
	
	/** 
	 * create a new monomial from this monomial by removing the smallest 
	 * variable which does not divide this monomial
	 * 
	 * @return a new monomial by removing the smallest    
	 *         variable which does not divide this monomial
	 *         
	 * @throws IllegalArgumentException if this monomial is constant
	 */
	public Monomial removeSmallestVariable() throws IllegalArgumentException ;
	
	/** 
	 * create a new monomial from this monomial by removing the greatest 
	 * variable which does not divide this monomial
	 * 
	 * @return a new monomial by removing the greatest    
	 *         variable which does not divide this monomial
	 *         
	 * @throws IllegalArgumentException if this monomial is constant
	 */
	public Monomial removeGreatestVariable() throws IllegalArgumentException ;
	
	
	/**
	 * check whether this monomial is equal to another object
	 *  
	 * @param o the object to be compared with this monomial
	 * 
	 * @return true if o is a monomial equal to this monomial, false otherwise
	 */
    public boolean equals(Object o);
	
	/** 
	 * get the multi-index notation for this monomial
	 *  
	 * @return the multi-index notation for this monomial     
	 *         (i_0, ..., i_{n-1}) for n variables
	 */
	public String toMultiIndex() ;
	
	/** 
	 * get the CoCoA notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 *   
	 * @return the CoCoA notation of this monomial, i.e.,     
	 *         x[0]^deg(0) * x[1]^deg(1) ... * x[n-1]^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toCocoa(char x) throws IllegalArgumentException ;
	
	/** 
	 * get the CoCoA notation for this monomial
	 * 
	 * @param x an array of letters as symbols for the monomial 
	 * @return the CoCoA notation of this monomial, i.e.,     
	 *         e0[0]^deg(0) * e1[1]^deg(1) ... * e{n-1}[n-1]^deg(n-1),
	 *         where ei is one of the symbols in x
	 * @throws IllegalArgumentException if some symbols are not letters
	 *         or there are two equal symbols
	 */
	public String toCocoa(char[] x) throws IllegalArgumentException ;
	
	/** 
	 * get the Macaulay2 notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @return the Macaulay notation of this monomial, i.e.,     
	 *         x_0^deg(0) * x_1^deg(1) ... * x_{n-1}^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toMacaulay2(char x) throws IllegalArgumentException ;
	
	/** 
	 * get the Macaulay2 notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @param order the order of the variables used in the output
	 * @return the Macaulay notation of this monomial, i.e.,     
	 *         x_0^deg(0) * x_1^deg(1) ... * x_{n-1}^deg(n-1)
	 *          if order is UP, or
	 *         x_{n-1}^deg(0) * ... * x_1^deg(n-2) * x_0^deg(n-1)  
	 *          if order is DOWN 
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toMacaulay2(char x, VarOrder order) throws IllegalArgumentException ;
	
	/** 
	 * get the Macaulay2 notation for this monomial
	 * 
	 * @param x an array of letters as symbols for the monomial 
	 * @return the Macaulay notation of this monomial, i.e.,     
	 *         e0^deg(0) * e1^deg(1) ... * e{n-1}^deg(n-1),
	 *         where ei is one of the symbols in x
	 * @throws IllegalArgumentException if some symbols are not letters
	 *         or there are two equal symbol
	 */
	public String toMacaulay2(char[] x) throws IllegalArgumentException ;
	
	/** 
	 * get the Singular notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @return the Singular notation of this monomial, i.e.,     
	 *         x(0)^deg(0) * x(1)^deg(1) ... * x(n-1)^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toSingular(char x) throws IllegalArgumentException ;
	
	/** 
	 * get the Singular notation for this monomial
	 * 
	 * @param x an array of letters as symbols for the monomial 
	 * @return the Singular notation of this monomial, i.e.,     
	 *         e0(0)^deg(0) * e1(1)^deg(1) ... * e{n-1}(n-1)^deg(n-1),
	 *         where ei is one of the symbols in x
	 * @throws IllegalArgumentException if some symbols are not letters
	 *         or there are two equal symbol
	 */
	public String toSingular(char[] x) throws IllegalArgumentException ;
	
	/** 
	 * get the latex representation of this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @param order the order of the variables used in the output
	 * @return LaTeX notation of this monomial, i.e.,     
	 *         x_{0}^{deg(0)} x_{1}^{deg(1)} ... x_{n-1}^{deg(n-1)}
	 *         if order is UP, or
	 *         x_{n-1}^{deg(0)} ... x_{1}^{deg(n-2)} x_{0}^{deg(n-1)}  
	 *         if order is DOWN
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toLatex(char x, VarOrder order) throws IllegalArgumentException ;
	
	
	/** 
	 * get the latex representation of this monomial
	 * 
	 * @param x an array of letters as symbols for the monomial 
	 * @return the latex representation of this monomial, i.e.,     
	 *         e0^{deg(0)} e1^{deg(1)} ... e{n-1}^{deg(n-1)},
	 *         where ei is one of the symbols in x
	 * @throws IllegalArgumentException if some symbols are not letters
	 *         or there are two equal symbol
	 */
	public String toLatex(char[] x) throws IllegalArgumentException ;
	
	/** 
	 * get the textual representation of this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @param order the order of the variables used in the output
	 * @return the textual representation of this monomial, i.e.,     
	 *         x[0]^deg(0) x[1]^deg(1) ... x[n-1]^deg(n-1)
	 *          if order is UP, or
	 *         x[n-1]^deg(0) ... x[1]^deg(n-2) x[0]^deg(n-1)  
	 *          if order is DOWN
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toString(char x, VarOrder order) throws IllegalArgumentException ;
	
	/** 
	 * get the textual representation of this monomial
	 * 
	 * @param x an array of letters as symbols for the monomial 
	 * @return the textual representation of this monomial, i.e.,     
	 *         e0^deg(0) e1^deg(1) ... e{n-1}^deg(n-1),
	 *         where ei is one of the symbols in x
	 * @throws IllegalArgumentException if some symbols are not letters
	 *         or there are two equal symbol
	 */
	public String toString(char[] x) throws IllegalArgumentException ;
	
	/** 
	 * get the textual representation of this monomial
	 * 
	 * @return a string of the format
	 *         x[n-1]^deg(0) ... x[1]^deg(n-2) x[0]^deg(n-1)
     *       
	 */
	public String toString() ;
}
