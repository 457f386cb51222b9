package acm;

import valvavan.HilbertPolynomial;

import monomials.MonomialIdeal;

/**
 * interface for an order sequence, in the study of arithmetically Cohen-Macaulay schemes of codimension 2
 */
public interface Osequence extends Comparable<Osequence>, Cloneable {
	
	/**
	 * returns the number of variables of the polynomial ring
	 * @return number of variables
	 */
	public int numVariables();
	
	
	/**
	 * returns the length of the O-sequence
	 * @return length of the sequence
	 */
	public int length();
	
	
	/**
	 * returns the degree of the O-sequence
	 * @return degree of the sequence
	 */
	public int deg();
	
	
	/**
	 * returns the arithmetic genus of the subscheme with this hilbert function
	 * @return arithmetic genus of the subscheme.
	 */
	public int genus();
	
	
	/**
	 * returns the integer in the position "index" of the O-sequence
	 * @param index indicates position
	 * @return returns the integer in the position "index" of the h-vector, or 0 if index>length
	 */
	public int value(int index);
		
	
	/**
	 * returns the h-vector as a vector of integer
	 * @return the h-vector
	 */
	public int[] hVector();
	
	
	/**
	 * return an array that for each position indicate if you can increment the first difference on that index
	 * @return an integer array that indicates the position at which you can increase to obtain another Osequence
	 */
	public int[] increasableIndices();
	
	
	/**
	 * return an array that for each position indicate if you can decrement the first difference on that index
	 * @return an integer array that indicates the position at which you can decrease to obtain another Osequence
	 */
	public int[] decreasableIndices();
	
	
	/**
	 * return an Osequence the increase the first difference of the actual in the position indicated by a parameter
	 * @param index indicate the position at which we must increase the first difference to obtain the new O-sequence
	 * @return the O-sequence increased in that position
	 * @throws IllegalArgumentException if you request an impossible increase
	 */
	public Osequence increase(int index) throws IllegalArgumentException;
	
	
	/**
	 * return an Osequence the decrease the first difference of the actual in the position indicated by a parameter
	 * @param index indicate the position at which we must decrease the first difference to obtain the new O-sequence
	 * @return the O-sequence decreased in that position
	 * @throws IllegalArgumentException if you request an impossible decrementation
	 */
	public Osequence decrease(int index) throws IllegalArgumentException;
	
	
	/**
	 * returns an array with the Hilbert function restricted to an integral curve of degree this.deg() using dim as the dimension of the ambient space.
	 * the integer in the first positions of the array is the Hilbert function itself. the last integer is the Hilbert polynomial.
	 * the array length is limited by this.length() + 2
	 * 
	 * @param dim the dimension of the ambient space
	 * @return an array with the Hilbert function of the schemes up to its stable value, and the last integer is the Hilbert polynomial
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public Object[] acmHilbertFunction(int dim) throws IllegalArgumentException;
	
	
	/**
	 * returns the Hilbert polynomial of a scheme starting from the ACM Ocurve related to that O-sequence in a dimension give as parameter
	 * @param dim the dimension of the euclidean space 
	 * @return the Hilbert polynomial of that ACM scheme
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public HilbertPolynomial acmHilbertPolynomial(int dim) throws IllegalArgumentException;
	
	
	/**
	 * returns the MonomialIdeal of the ACM scheme related to this O-sequence and the given dimension
	 * @param dim the dimension
	 * @return the monomial ideal of the (minimal) scheme
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public MonomialIdeal acmIdeal(int dim) throws IllegalArgumentException;
		
	
	/**
	 * returns a string with some information about the Osequence, like: number of variables, lenght, degree, genus
	 * @return string with some information about the Osequence
	 */
	public String completeStringDescription();
	
	
	/**
	 * returns true iff the two arrays contain the same integers
	 * @return true iff the two arrays contain the same integers
	 */
	public boolean equals(Object o);

	
	/**
	 * compare the first Difference of two Oseq 
	 * @return -1 if this is less than h, 0 if they are equals, 1 if this is greater than h
	 */
	public int compareTo(Osequence h);
	
	
	/**
	 * returns a string representation of the O-sequence
	 * @return string representation
	 */
	public String toString();
	
	
	/**
	 * return a string representation of the first difference whit report of the common value 
	 * @return String with the representation
	 */
	public String toLatex();

}
