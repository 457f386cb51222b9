package acm;

import tellenor.PosetGraph;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;
import valvavan.NumericalPolynomialArray;
import valvavan.RationalPolynomial;
import valvavan.RationalPolynomialArray;

import java.util.Arrays;

import math.IntegerBinomialDecomposition;
import math.MathMethods;
import math.RationalInt;

import monomials.MonomialIdeal;

/**
 * effective class for an order sequence, in the study of arithmetically Cohen-Macaulay schemes of codimension 2
 * the O-sequence is implemented as an array of integer. single positive integer are the h-sequence, an empty
 * array indicates the empty sequence.
 */
public class OsequenceArray implements Osequence {
	
	private boolean empty;
	private int n;	// number of variables of the polynomial ring
	private int d;	// degree
	private int l;	// length
	private int g;	// genus
	private int hVec[];
	
	
	/**
	  * constructor for an array that represents an OsequenceArray 
	  * @param v array to represent the OsequenceArray argument
	  */
	public OsequenceArray(int[] v) throws IllegalArgumentException{
		
		// An empty array gives the empty sequence with every field left at zero.
		empty = (v.length==0);
		
		if(!empty){
			l=v.length;
			hVec = new int[l];
			hVec[0]=v[0];
			// Every h-vector must start with 1.
			if(hVec[0]!=1) throw new IllegalArgumentException("not admissible O-sequence");
			d=1;
			g=0;
			n=1;
			if(l>1){
				if(v[1]>0){
					hVec[1]=v[1];
					// The number of variables is taken from h(1), so a zero or negative h(1) is
					// rejected.
					n=hVec[1];
					d+=hVec[1];
					
					boolean startDecreasing = false;
					IntegerBinomialDecomposition dec;
					
					for(int i=2; i<l; i++){
						dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
						// Macaulay's bound: h(i) must be positive and at most the (i-1)-th
						// binomial expansion of h(i-1).
						if(v[i]>0 && v[i]<=dec.expansion()){
							hVec[i]=v[i];
							d+=hVec[i];
							// Genus adds h(i)*(i-1) for i >= 2, and degree is the sum of all
							// entries; for (1,2,1) d=4 and g=1.
							g+=hVec[i]*(i-1);
							
							if(!startDecreasing && hVec[i]<hVec[i-1]) startDecreasing = true;
						}
						else throw new IllegalArgumentException("not admissible O-sequence");
					}
				}
				else throw new IllegalArgumentException("not admissible O-sequence");
			}
		}
	}
	
	
	/**
	 * returns the number of variables of the polynomial ring
	 * @return number of variables
	 */
	public int numVariables(){ return n; }
	
	
	/**
	 * returns the length of the O-sequence
	 * @return length of the sequence
	 */
	public int length(){ return l; }
	
	
	/**
	 * returns the degree of the O-sequence
	 * @return degree of the sequence
	 */
	public int deg(){ return d; }

	
	/**
	 * returns the arithmetic genus of the subscheme with this hilbert function
	 * @return arithmetic genus of the subscheme.
	 */
	public int genus(){ return g; }
	
	
	/**
	 * returns the integer in the position "i" of the O-sequence
	 * @param i indicates position
	 * @return returns the integer in the position "i" of the h-vector, or 0 if i is out of the sequence
	 */
	public int value(int i){ 
		// Positions outside the sequence read as 0, so callers can index past the end.
		if(i>=0 && i<length()) return hVec[i]; 
		return 0; 
	}
	

	/**
	 * returns the h-vector as a vector of integer
	 * @return the h-vector
	 */
	public int[] hVector(){ return hVec; }
	
	
	/**
	 * return true iff the O-sequence is the empty one
	 * @return true iff the O-sequence is the empty one
	 */
	public boolean isEmpty(){ return empty; }
	
	
	/**
	 * return an array that for each position indicate if you can increment the first difference on that index
	 * @return an integer array that indicates the position at which you can increase to obtain another Osequence
	 */
	public int[] increasableIndices(){
		int[] output = new int[length()+1];
		IntegerBinomialDecomposition dec;
		
		// Appending a new last entry of 1 always gives an O-sequence, hence the extra slot at
		// index length().
		output[length()] = 1; //it is always a valid position for an Osequence
		
		if(length()>1){
			output[1] = 1; //the difference h(1)-h(0) is always valid to be increase
			
			for(int i=2; i<length(); i++){
				dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
				// Index i can grow only while h(i)+1 still meets Macaulay's bound from h(i-1).
				if(hVec[i]+1 <= dec.expansion()) output[i] = 1;
			}
			
			return output;
		}else return output;
	}
	
	
	/**
	 * return an array that for each position indicate if you can decrement the first difference on that index
	 * @return an integer array that indicates the position at which you can decrease to obtain another Osequence
	 */
	public int[] decreasableIndices(){
		int[] output = new int[length()];
		IntegerBinomialDecomposition dec;
		
		// The last entry of a non-empty sequence can always drop, either to a smaller value or,
		// if it is 1, by removing it.
		if(length()>0) output[length()-1] = 1; //it is always a valid position for an Osequence
		
		if(length()>1){
			
			for(int i=1; i<length()-1; i++){
				if(this.hVec[i]>1){
					dec = new IntegerBinomialDecomposition(hVec[i]-1,i);
					// Lowering h(i) is allowed only if the next entry still fits under the bound
					// from h(i)-1.
					if(dec.expansion() >= this.hVec[i+1]) output[i] = 1;
				}
			}
			
			return output;
		}else return output;
	}
	
	
	/**
	 * return an Osequence the increase the first difference of the actual in the position indicated by a parameter
	 * @param i indicate the position at which we must increase the first difference to obtain the new O-sequence
	 * @return the O-sequence increased in that position
	 * @throws IllegalArgumentException if you request an impossible increase
	 */
	public OsequenceArray increase(int i) throws IllegalArgumentException{
		
		if(i<0 || i>length()) throw new IllegalArgumentException("index out of bound");
		
		// When i equals length(), the array grows by one slot and the new entry becomes 1.
		int newH[] = new int[Math.max(length(),i+1)];
		
		for(int j=0; j<length(); j++) newH[j]=this.value(j);
		newH[i]++;
		
		// The constructor checks the result again and throws IllegalArgumentException if the
		// change breaks the O-sequence rules.
		return new OsequenceArray(newH);
	}
	
	
	/**
	 * return an Osequence the decrease the first difference of the actual in the position indicated by a parameter
	 * @param i indicate the position at which we must decrease the first difference to obtain the new O-sequence
	 * @return the O-sequence decreased in that position
	 * @throws IllegalArgumentException if you request an impossible decrementation
	 */
	public OsequenceArray decrease(int i) throws IllegalArgumentException{
		
		if(i<0 || i>=length()) throw new IllegalArgumentException("index out of bound");
		// A final 1 that is decreased is removed instead of becoming 0, which the constructor
		// would reject.
		if(i == length()-1 && this.value(length()-1)==1){
			int newH[] = new int[length()-1];
			for(int j=0; j<length()-1; j++) newH[j]=this.value(j);
			return new OsequenceArray(newH);
		}
		
		else{
			int newH[] = new int[length()];
			for(int j=0; j<length(); j++) newH[j]=this.value(j);
			newH[i]--;
			return new OsequenceArray(newH);
		}
		
		
	}
	
	
	/**
	 * returns an array with the Hilbert function restricted to an integral curve of degree this.deg() using dim as the dimension of the ambient space.
	 * the integer in the first positions of the array is the Hilbert function itself. the last integer is the Hilbert polynomial.
	 * the array length is limited by this.length() + 2
	 * 
	 * @param dim the dimension of the ambient space
	 * @return an array with the Hilbert function of the schemes up to its stable value, and the last integer is the Hilbert polynomial
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public Object[] acmHilbertFunction(int dim) throws IllegalArgumentException{
		if(dim<0)
			throw new IllegalArgumentException("dimension expected to be non negative");
				
		// At least two slots are kept: one Hilbert-function value and the polynomial.
		int L = Math.max(2, length()+1-dim);
		Object[] output = new Object[L];

		// the first difference until the last but one 
		int[] outputHF = new int[L-1];
		outputHF[0]=1;
		
		// first part of calculation  h(i)=dh(i) --> h(i)= h(i-1) + dh(i) -->
		// 									 --> h(i) = dh(0) + dh(1) + ... + dh(i-1) + dh(i)
		for(int i=1; i<L-1; i++) outputHF[i] = this.value(i);
		
		// second part of calculation
		for(int j=0; j<=dim; j++)
			for(int i=1; i<L-1; i++)
				outputHF[i]+= outputHF[i-1];
		
		// build the output Object and calculate the Hilber polynomial
		for(int i=0; i<L-1; i++) output[i] = outputHF[i];
		// The last slot holds the HilbertPolynomial object, while the earlier slots hold Integers.
		output[L-1] = this.acmHilbertPolynomial(dim);
		
		return output;
	}
	
	
	/**
	 * returns the Hilbert polynomial of a scheme starting from the ACM Ocurve related to that O-sequence in a dimension give as parameter
	 * @param dim the dimension of the euclidean space 
	 * @return the Hilbert polynomial of that ACM scheme
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public HilbertPolynomial acmHilbertPolynomial(int dim) throws IllegalArgumentException{
		
		if(dim<0)
			throw new IllegalArgumentException("dimension expected to be non negative");
		
		RationalPolynomial p = new RationalPolynomialArray();
		for(int i=0; i<l; i++)
			p = p.add(RationalPolynomialArray.binom(dim-i, dim).mult(new RationalInt(hVec[i])));
		
		return new HilbertPolynomialArray(new NumericalPolynomialArray(p));
	}
	
	
	/**
	 * returns the MonomialIdeal of the ACM scheme related to this O-sequence and the given dimension
	 * @param dim the dimension
	 * @return the monomial ideal of the (minimal) scheme
	 * @throws IllegalArgumentException if the dimension is a negative integer
	 */
	public MonomialIdeal acmIdeal(int dim) throws IllegalArgumentException{
		if(dim<0)
			throw new IllegalArgumentException("dimension expected to be non negative");
		
		PosetGraph poset = new PosetGraph(this.numVariables()+1,this.length());
		int start = poset.size()-1;
		
		for(int i=0; i<this.length(); i++){
			for(int j=0; j<this.value(i); j++) poset.inQuotient(start-j);
			// start moves back past all monomials of degree i in numVariables() variables, which
			// is the block used for the next degree.
			start-=MathMethods.binom(this.numVariables()-1+i, this.numVariables()-1);
		}
		MonomialIdeal ideal = poset.getIdeal().saturate();
		
		// The saturated ideal is embedded in dim more variables to give the scheme of that
		// dimension.
		return ideal.embed(ideal.numVariables()+dim);
	}
	
	
	/**
	 * returns a string with some information about the Osequence, like: number of variables, lenght, degree, genus
	 * @return string with some information about the Osequence
	 */
	public String completeStringDescription(){
		return toString() + "  [n=" + numVariables() + ",l=" + length() + ",d=" + deg() + ",g=" + genus() + "]";
	}
	
		
	/**
	 * compare the first Difference of two Oseq 
	 * @return -1 if this is less than h, 0 if they are equals, 1 if this is greater than h
	 */
	public int compareTo(Osequence h){
		// Comparison starts at index 1 because index 0 is always 1; it is lexicographic, and when
		// one sequence is a prefix of the other the shorter one comes first.
		for(int i=1; i<this.length() && i<h.length(); i++){
			if(this.hVec[i]<h.hVector()[i]) return -1;
			if(this.hVec[i]>h.hVector()[i]) return 1;
		}
		
		if(this.length()<h.length()) return -1;
		if(this.length()>h.length()) return 1;
		else return 0;
	}
	
	
	/**
	 * returns true iff the two arrays contain the same integers
	 * @return true iff the two arrays contain the same integers
	 */
	public boolean equals(Object o){
		if(o == null) return false;
		if (this == o) return true;
		if(!(o instanceof Osequence)) return false;
		
		Osequence h = (Osequence)o;
		// Equality compares only the h-vector arrays, so any Osequence with the same entries
		// counts as equal.
		return Arrays.equals(h.hVector(), this.hVector());

	}
	
	
	/**
	 * returns a hash code consistent with equals
	 * @return the hash code of the h-vector
	 */
	public int hashCode(){
		return Arrays.hashCode(this.hVector());
	}
	
	
	/**
	 * returns a string representation of the O-sequence
	 * @return string representation
	 */
	public String toString(){
		if(empty) return "(empty)";
		String s = "(";
		for(int i=0; i<length(); i++){
			s+=hVec[i]; 
			if(i==length()-1) s+=")"; else s+=",";
		}
		return s;
	}
	
	
	/**
	 * return a string representation of the first difference whit report of the common value 
	 * @return String with the representation
	 */
	public String toLatex(){
		if(empty) return "(empty)";
		String s = "(";
		for(int i=0; i<hVec.length; ){
			s+=hVec[i];
			int j;
			// j moves to the end of the run of equal values; for (1,2,2,2) the output is
			// (1,2^{3}).
			for(j=i+1; j<hVec.length && hVec[j]==hVec[i]; j++);
			
			int exp=j-i;
			if(exp>1) s+="^{" + exp + "}";
			if(j<hVec.length) s+=","; 
			
			i=j;
		}
		
		return s+")";
	}
}
