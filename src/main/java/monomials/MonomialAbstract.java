package monomials;

import math.MathMethods;
import math.Rational;

/** represent a monomial */
public abstract class MonomialAbstract implements Monomial {

	/** 
	 * empty constructor
	 *     
	 */ 
	protected MonomialAbstract() {
	}
	
	/** 
	 * get the index of the greatest variable dividing this monomial,
	 * i.e., the smallest index with positive degree
	 * 
	 * @return the index of the greatest variable
	 * 
	 * @throws IllegalStateException if there is no variable dividing the monomial
	 */
	public int max() throws IllegalStateException {
		// A zero total degree means no variable divides the monomial, so neither the first nor the
		// last index with positive degree exists.
		if (deg() == 0) {
			throw new IllegalStateException("no variable dividing the monomial");
		} else {
			// The loop stops one short of the last index: since deg() > 0 some variable has
			// positive degree, so if none of the first n-1 does, the last one must, and it is
			// returned without a check.
			for (int i = 0; i < numVariables()-1; i++) {
				if (deg(i) > 0) {
					return i;
				}
			}
		}
		return numVariables()-1;
	}
	
	
	/** 
	 * get the index of the smallest variable dividing this monomial,
	 * i.e., the greatest index with positive degree
	 * 
	 * @return the index of the smallest variable
	 * 
	 * @throws IllegalStateException if there is no variable dividing the monomial
	 */
	public int min() throws IllegalStateException {
		if (deg() == 0) {
			throw new IllegalStateException("no variable dividing the monomial");
		} else {
			// The loop stops at index 1 for the same reason: deg() > 0 guarantees a positive
			// degree somewhere, so when every index above 0 is zero the answer is 0.
			for (int i = numVariables() - 1; i > 0; i--) {
				if (deg(i) > 0) {
					return i;
				}
			}
		}
		return 0;
	}
	
	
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
	public Rational multideg(Rational[] v) throws IllegalArgumentException {
		// The length of v must equal the number of variables, or the scalar product would be taken
		// over mismatched vectors.
		if (v.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of the variables and the length of the array.");
		} 
		// The exponents are copied into an int array so that scalarProd can form the sum of
		// v[i]*deg(i).
		int[] exp = new int[numVariables()];
		for (int i = 0; i < numVariables(); i++) {
			exp[i] = this.deg(i);
		}
		return MathMethods.scalarProd(v, exp);
	}
	
	/**
	 * check whether this monomial divides a monomial with the same number of variables
	 * @param m the monomial 
	 * @return true if this monomial divides m, false otherwise
	 * @throws IllegalArgumentException if m and this have different number of variables
	 * 
	 */
	public boolean divide(Monomial m) throws IllegalArgumentException {
		if (numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("different number of variables");
		}
		for (int i = 0; i < numVariables(); i++) {
			if (deg(i) > m.deg(i)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * check whether a monomial divides this monomial
	 * @param m the monomial 
	 * @return true if this monomial is a multiple of m, false otherwise
	 * @throws IllegalArgumentException if m and this have different number of variables
	 * 
	 */
	public boolean isDivided(Monomial m) throws IllegalArgumentException {
		if (numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("different number of variables");
		}
		for (int i = 0; i < numVariables(); i++) {
			if (deg(i) < m.deg(i)) {
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * check whether this monomial is equal to another object
	 * @param o the object to be compared with this monomial
	 * @return true if o is a monomial equal to this monomial, false otherwise
	 */
	public boolean equals(Object o) {
		// Equality compares only the number of variables and the degree of every variable, so
		// monomials of different implementing classes can be equal.
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		// The instanceof test accepts any Monomial, not only subclasses of this class.
		if (!(o instanceof Monomial)) {
			return false;
		}
		Monomial m = (Monomial)o;
		if (this.numVariables() != m.numVariables()) {
			return false;
		}
		for (int i = 0; i < this.numVariables(); i++) {
			if (this.deg(i) != m.deg(i)) {
				return false;
			}
		}
		return true;
	}
	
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
	public boolean precBorel(Monomial m) throws IllegalArgumentException  {
		if (this.numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables");
		}
		
		// Equal total degree is required because the prefix-sum test compares monomials of one
		// degree only.
		if (this.deg() != m.deg()) {
			throw new IllegalArgumentException("mismatch between the degrees");
		}
		
		// sum holds the prefix difference of degrees up to index i. This monomial precedes m in
		// the Borel order only if no prefix of its exponents ever exceeds that of m; e.g. (1,1,0)
		// against (2,0,0) gives sums -1, 0, so the result is true.
		int sum = 0;
		// The last index is not checked: with equal total degrees the full sum is always 0, so it
		// cannot decide the result.
		for (int i = 0; i < this.numVariables()-1; i++) {
			sum += this.deg(i) - m.deg(i);
			if (sum > 0) {
				return false;
			}
		}
		return true; 
	}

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
	public boolean succBorel(Monomial m) throws IllegalArgumentException  {
		if (this.numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables");
		}
		
		if (this.deg() != m.deg()) {
			throw new IllegalArgumentException("mismatch between the degrees");
		}
		
		// The mirror of precBorel: every prefix sum must stay at or above zero. Equal monomials
		// make every sum 0, so both precBorel and succBorel return true for them.
		int sum = 0;
		for (int i = 0; i < this.numVariables()-1; i++) {
			sum += this.deg(i) - m.deg(i);
			if (sum < 0) {
				return false;
			}
		}
		return true; 
	}
	
	/** 
	 * get the multi-index notation for this monomial
	 *  
	 * @return the multi-index notation for this monomial     
	 *         (i_0, ..., i_{n-1}) for n variables
	 */
	public String toMultiIndex() {
		// The constant monomial prints as "1" and never as "(0,...,0)", so the tuple form appears
		// only for positive degree.
		if (deg() == 0) {
			return "1";
		} else {
			String s = "(";
			for (int i = 0; i < numVariables(); i++) {
				s += deg(i);
				if (i != numVariables()-1) {
					s += ",";
				}
			}
			s += ")";
			return s;
		}
	}
	
	/**
	 * get the CoCoA notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 *   
	 * @return the CoCoA notation of this monomial, i.e.,     
	 *         x[0]^deg(0) * x[1]^deg(1) ... * x[n-1]^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toCocoa(char x) throws IllegalArgumentException {
		// The accepted range is 'A'..'Z' and 'a'..'z'.
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			// The constant monomial prints as "1", since no factor would be written and the result
			// would otherwise be empty.
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				// first keeps the "*" separator from appearing before the first written factor.
				boolean first = true;
				for (int i = 0; i < numVariables(); i++) {
					
					// Variables of degree 0 are skipped, and a degree of 1 is written without an
					// exponent; e.g. exponents (2,0,1) give x[0]^2*x[2].
					if (deg(i) != 0) {
						if (!first) {
							s += "*";
						}
						s += x + "[" + i + "]";
						if (deg(i) != 1) {
							s += "^" + deg(i);
						}
						first = false;
					}
				}
				return s;
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}
		
	}
	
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
	public String toCocoa(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of variables and the number of symbols");
		} else {
			for (int i = 0; i < x.length; i++) {
				// The same range as the single-letter check: a symbol is rejected outside 'A'..'Z'
				// and 'a'..'z'.
				if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z') {
					throw new IllegalArgumentException("a letter expected");
				}
				// Comparing each symbol with every later one finds duplicates in quadratic time,
				// which is enough for short symbol arrays.
				for (int j = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
		}
		if (deg() == 0) {
			return "1";
		} else {
			String s = "";
			boolean first = true;
			for (int i = 0; i < numVariables(); i++) {
				
				if (deg(i) != 0) {
					if (!first) {
						s += "*";
					}
					s += x[i] + "[" + i + "]";
					if (deg(i) != 1) {
						s += "^" + deg(i);
					}
					first = false;
				}
			}
			return s;
		}
	}
	
	/** 
	 * get the Macaulay2 notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @return the Macaulay notation of this monomial, i.e.,     
	 *         x_0^deg(0) * x_1^deg(1) ... * x_{n-1}^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toMacaulay2(char x) throws IllegalArgumentException {
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				boolean first = true;
				for (int i = 0; i < numVariables(); i++) {
					
					if (deg(i) != 0) {
						if (!first) {
							s += "*";
						}
						s += x + "_" + i;
						if (deg(i) != 1) {
							s += "^" + deg(i);
						}
						first = false;
					}
				}
				return s;
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}
	}
	
	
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
	public String toMacaulay2(char x, VarOrder order) throws IllegalArgumentException {
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				if (order == VarOrder.UP) {
					boolean first = true;
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							if (!first) {
								s += "*";
							}
							s += x + "_" + i;
							if (deg(i) != 1) {
								s += "^" + deg(i);
							}
							first = false;
						}
					}
					return s;
				} else {
					// DOWN keeps the exponent order but relabels index i as n-1-i; with 3
					// variables, exponents (2,0,1) give x_2^2*x_0.
					boolean first = true;
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							if (!first) {
								s += "*";
							}
							s += x + "_" + (numVariables()-1-i);
							if (deg(i) != 1) {
								s += "^" + deg(i);
							}
							first = false;
						}
					}
					return s;
				}
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}
	}
	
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
	public String toMacaulay2(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of variables and the number of symbols");
		} else {
			for (int i = 0; i < x.length; i++) {
				if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z') {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
		}
		if (deg() == 0) {
			return "1";
		} else {
			String s = "";
			boolean first = true;
			for (int i = 0; i < numVariables(); i++) {

				if (deg(i) != 0) {
					if (!first) {
						s += "*";
					}
					s += x[i];
					if (deg(i) != 1) {
						s += "^" + deg(i);
					}
					first = false;
				}
			}
			return s;
		}
	}

	/** 
	 * get the Singular notation for this monomial
	 * 
	 * @param x the letter to be used as the variable 
	 * @return the Singular notation of this monomial, i.e.,     
	 *         x(0)^deg(0) * x(1)^deg(1) ... * x(n-1)^deg(n-1)
	 * @throws IllegalArgumentException if x is not a letter
	 */
	public String toSingular(char x) throws IllegalArgumentException {
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				boolean first = true;
				for (int i = 0; i < numVariables(); i++) {
					
					if (deg(i) != 0) {
						if (!first) {
							s += "*";
						}
						s += x + "(" + i + ")";
						if (deg(i) != 1) {
							s += "^" + deg(i);
						}
						first = false;
					}
				}
				return s;
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}
		
		
	}
	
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
	public String toSingular(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of variables and the number of symbols");
		} else {
			for (int i = 0; i < x.length; i++) {
				if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z') {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
		}
		if (deg() == 0) {
			return "1";
		} else {
			String s = "";
			boolean first = true;
			for (int i = 0; i < numVariables(); i++) {
				
				if (deg(i) != 0) {
					if (!first) {
						s += "*";
					}
					s += x[i] + "(" + i + ")";
					if (deg(i) != 1) {
						s += "^" + deg(i);
					}
					first = false;
				}
			}
			return s;
		}
	}
	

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
	public String toLatex(char x, VarOrder order) throws IllegalArgumentException {
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				// LaTeX output puts factors side by side with no separator, and exponents are
				// braced so that degrees of several digits render correctly.
				if (order == VarOrder.DOWN) {
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							s += x + "_{" + (numVariables()-1-i) + "}";
							if (deg(i) != 1) {
								s += "^{" + deg(i) + "}";
							}
						}
					}
				} else if (order == VarOrder.UP) {
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							s += x + "_{" + i + "}";
							if (deg(i) != 1) {
								s += "^{" + deg(i) + "}";
							}
						}
					}
				}
				
				return s;
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}		
	}
	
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
	public String toLatex(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of variables and the number of symbols");
		} else {
			for (int i = 0; i < x.length; i++) {
				if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z') {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
		}
		if (deg() == 0) {
			return "1";
		} else {
			String s = "";
			for (int i = 0; i < numVariables(); i++) {
				
				if (deg(i) != 0) {
					s += x[i];
					if (deg(i) != 1) {
						s += "^{" + deg(i) + "}";
					}
				}
			}
			return s;
		}
	}
	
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
	public String toString(char x, VarOrder order) throws IllegalArgumentException {
		if (x >= 'A' && (x <= 'Z' || x >= 'a') && x <= 'z') {
			if (deg() == 0) {
				return "1";
			} else {
				String s = "";
				if (order == VarOrder.DOWN) {
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							
							// As in the DOWN form of toMacaulay2, index i is labelled n-1-i, while
							// the exponents stay in storage order.
							s += x + "[" + (numVariables()-i-1) + "]";
							if (deg(i) != 1) {
								s += "^" + deg(i) ;
							}
						}
					}
				} else if (order == VarOrder.UP) {
					for (int i = 0; i < numVariables(); i++) {
						
						if (deg(i) != 0) {
							s += x + "[" + i + "]";
							if (deg(i) != 1) {
								s += "^" + deg(i);
							}
						}
					}
				}
				
				return s;
			}
			
		} else {
			throw new IllegalArgumentException("a letter expected");
		}		
	}
	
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
	public String toString(char []x) throws IllegalArgumentException {
		if (x.length != numVariables()) {
			throw new IllegalArgumentException("mismatch between the number " +
					"of variables and the number of symbols");
		} else {
			for (int i = 0; i < x.length; i++) {
				if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z') {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
		}
		if (deg() == 0) {
			return "1";
		} else {
			String s = "";
			for (int i = 0; i < numVariables(); i++) {
				
				if (deg(i) != 0) {
					// Factors are written next to each other with no separator, and the symbols
					// carry no index.
					s += x[i];
					if (deg(i) != 1) {
						s += "^" + deg(i);
					}
				}
			}
			return s;
		}
	}
	
	
	
	
	
	
	/**
	 * get the textual representation of this monomial
	 * @return a string of the format
	 *         x[n-1]^deg(0) ... x[1]^deg(n-2) x[0]^deg(n-1)
     *       
	 */
	public String toString() {
		// The default output uses letter x and the DOWN labelling, which gives the format promised
		// by the interface.
		return toString('x', VarOrder.DOWN);
	}
	
}
