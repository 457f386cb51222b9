/*
 * Represents a monomial by its number of variables, its total degree and its RevLexKey, an index
 * among the monomials of that degree. Exponent-level work decodes these three values into a
 * MonomialArray, edits a plain exponent array and re-encodes it through the int[] constructor,
 * which takes the degree and key from MonomialArray; so every call to deg(i) performs a fresh
 * decode. Comparisons use degree first and then the stored key or LexKey. The formatting methods
 * check their symbol arguments and then delegate to MonomialArray.
 */
package monomials;

import math.MathMethods;

public class MonomialInt extends MonomialAbstract {
	private int var;
	private int degree;
	/**
	 * With var and degree this fully determines the exponents; the three-argument constructor
	 * keeps it below binom(var+degree-1, var-1).
	 */
	private int key;
	
	/**
	 * The constant monomial; key 0 is the only position the three-argument bound allows for degree
	 * 0, since binom(n-1, n-1) = 1.
	 */
	public MonomialInt(int n) throws IllegalArgumentException {
		if (n < 1) {
			throw new IllegalArgumentException("number of variables less than 1");
		}
		this.var = n;
		this.degree = 0;
		this.key = 0;
	}
	
	public MonomialInt(int n, int r, int pos) throws IllegalArgumentException {
		if (n < 1) {
			throw new IllegalArgumentException("number of variables less than 1");
		}
		if (r < 0) {
			throw new IllegalArgumentException("degree less than 0");
		}
		// With one variable only key 0 is accepted whatever the degree; otherwise the key must
		// fall among the degree-r monomials, e.g. keys 0..5 for n = 3, r = 2.
		if ((n == 1) && (pos != 0)) {
			throw new IllegalArgumentException("index out of bound");
        }
		else if ((pos < 0) || (pos >= MathMethods.binom(n+r-1, n-1))) {
			throw new IllegalArgumentException("index out of bound");
		}
		else {
			this.var = n;
			this.degree = r;
			this.key = pos;
		}
	}
	
	public MonomialInt(int[] exp) throws IllegalArgumentException {
		// The array length becomes the variable count, while degree and key are both computed by
		// MonomialArray.
		this.var = exp.length;
		MonomialArray m = new MonomialArray(exp);
		this.degree = m.deg();
		this.key = m.RevLexKey();
	}
	
	/**
	 * Copies m's key unchanged, so m's RevLexKey must use the same encoding as this class.
	 */
	public MonomialInt(Monomial m) {
		this.var = m.numVariables();
		this.degree = m.deg();
		this.key = m.RevLexKey();
	}
	
	public int numVariables() {
		return this.var;
	}
	
	public int deg() {
		return this.degree;
	}
	
	public int deg(int i) throws IllegalArgumentException {
		if ((i < 0) || (i >= this.numVariables())) {
			throw new IllegalArgumentException("index out of bounds");
		}
		// Each call decodes the whole monomial, so loops over i repeat the decode for every index.
		MonomialArray m = new MonomialArray(this.var, this.degree, this.key);
		return m.deg(i);
	}
	
	public int multideg(int[] v) throws IllegalArgumentException {
		if (v.length != this.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of the variables and the length of the array.");
		}

		return new MonomialArray(this.var, this.degree, this.key).multideg(v);
	}
	
	public int RevLexKey() {
		return this.key;
	}
	
	public int LexKey() {
		return new MonomialArray(this.var, this.degree, this.key).LexKey();
	}
	
	public MonomialInt moveUp(int k) throws IllegalArgumentException, IllegalStateException {
		// Moves one unit of exponent from index k to k-1 and keeps the degree: (1,0,2) with k = 2
		// gives (1,1,1). k = 0 is rejected because there is no index -1.
		if ((k <= 0) || (k > this.numVariables()-1)) {
			throw new IllegalArgumentException("index out of bound");
		}
		else {
			MonomialArray m = new MonomialArray(this.var, this.degree, this.key);
			if (m.deg(k) == 0) {
				throw new IllegalStateException("impossible: deg("+k+") = 0");
			}
			else {
				int[] exp = new int[this.var];
				for (int i = 0; i < this.var; i++) {
					exp[i] = m.deg(i);
				}
				exp[k]--;
				exp[k-1]++;
				return new MonomialInt(exp);
			}
		}
	}

	public MonomialInt moveDown(int k) throws IllegalArgumentException, IllegalStateException {
		// Mirror of moveUp, where one unit goes from k to k+1, so k is at most n-2: (1,0,2) with k
		// = 0 gives (0,1,2).
		if ((k < 0) || (k >= this.numVariables()-1)) {
			throw new IllegalArgumentException("index out of bound");
		}
		else {
			MonomialArray m = new MonomialArray(this.var, this.degree, this.key);
			if (m.deg(k) == 0) {
				throw new IllegalStateException("impossible: deg("+k+") = 0");
			}
			else {
				int[] exp = new int[this.var];
				for (int i = 0; i < this.var; i++) {
					exp[i] = m.deg(i);
				}
				exp[k]--;
				exp[k+1]++;
				return new MonomialInt(exp);
			}
		}
	}

	public MonomialInt mult(Monomial m) throws IllegalArgumentException {
		if (this.numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables");
		}
		int[] exp = new int[this.numVariables()];
		// Exponents add index by index, e.g. (1,0,2) times (0,1,1) gives (1,1,3); each deg(i) call
		// decodes both monomials again.
		for (int i = 0; i < this.numVariables(); i++) {
			exp[i] = this.deg(i)+m.deg(i);
		}
		return new MonomialInt(exp);
	}
	
	public MonomialInt saturate() {
		MonomialArray m = new MonomialArray(this.var, this.degree, this.key);
		int[] exp = new int[this.var];
		for (int i = 0; i < this.var; i++) {
			exp[i] = m.deg(i);
		}
		// Zeroing the last exponent lowers the degree by that amount: (1,0,2) becomes (1,0,0).
		exp[this.numVariables()-1] = 0;
		return new MonomialInt(exp);
	}
	
	public MonomialInt embed(int n) throws IllegalArgumentException {
		if (n < this.numVariables()) {
			throw new IllegalArgumentException("greater number of variables expected");
		}
		// Pads with zeros at the end; n equal to the current count yields an equal monomial,
		// re-encoded from the same exponents.
		int[] exp = new int[n];
		for (int i = 0; i < this.numVariables(); i++) {
			exp[i] = this.deg(i);
		}
		return new MonomialInt(exp);
    }
	
	public MonomialInt addNewSmallerVariable() {
		// Appends a zero exponent at the new last index: (1,2) becomes (1,2,0).
		int[] newExp = new int[this.numVariables()+1];
		for (int i = 0; i < this.numVariables(); i++) {
			newExp[i] = this.deg(i);
		}
		return new MonomialInt(newExp);
    }
	
	public MonomialInt addNewGreaterVariable() {
		// Shifts every exponent up one index and leaves a zero at index 0: (1,2) becomes (0,1,2).
		int[] newExp = new int[this.numVariables()+1];
		for (int i = 0; i < this.numVariables(); i++) {
			newExp[i+1] = this.deg(i);
		}
		return new MonomialInt(newExp);
    }
	
	public MonomialInt removeSmallestVariable() throws IllegalArgumentException {
		// Only a monomial whose last exponent is zero may lose that index; (1,2,0) gives (1,2).
		if (this.deg(this.numVariables()-1) > 0) {
			throw new IllegalArgumentException("expected smallest variable with zero power");
		}
		int[] newExp = new int[this.numVariables()-1];
		for (int i = 0; i < this.numVariables()-1; i++) {
			newExp[i] = this.deg(i);
		}
		return new MonomialInt(newExp);
    }
	
	public MonomialInt removeGreatestVariable() throws IllegalArgumentException {
		// Needs a zero exponent at index 0, which is then dropped: (0,1,2) gives (1,2).
		if (this.deg(0) > 0) {
			throw new IllegalArgumentException("expected greatest variable with zero power");
		}
		int[] newExp = new int[this.numVariables()-1];
		for (int i = 1; i < this.numVariables(); i++) {
			newExp[i-1] = this.deg(i);
		}
		return new MonomialInt(newExp);
    }
	
	public int compareTo(Monomial o) throws IllegalArgumentException {
		if (this.numVariables() != o.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables");
		}
		// Total degree decides first, so any degree-2 monomial precedes any degree-3 one; ties
		// compare RevLexKey values, and o's key is read directly, so o must share this key
		// encoding.
		int r = this.deg();
		if (r > o.deg()) {
			return 1;
		}
		else if (r < o.deg()) {
			return -1;
		}
		else {
			int pos = this.RevLexKey();
			if (pos > o.RevLexKey()) {
			return 1;
			}
			else if (pos < o.RevLexKey()) {
				return -1;
			}
			else return 0;
		}
	}
	
	public int compareToLex(Monomial o) throws IllegalArgumentException {
		if (this.numVariables() != o.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables");
		}
		// Same scheme as compareTo, but ties are broken by LexKey, which this class computes by
		// decoding into a MonomialArray on each call.
		int r = this.deg();
		if (r > o.deg()) {
			return 1;
		}
		else if (r < o.deg()) {
			return -1;
		}
		else {
			int pos = this.LexKey();
			if (pos > o.LexKey()) {
			return 1;
			}
			else if (pos < o.LexKey()) {
				return -1;
			}
			else return 0;
		}
	}
	
	public MonomialInt clone() {
		MonomialInt newM;
		try {
			newM = (MonomialInt) super.clone();
			newM.var = this.var;
			newM.degree = this.degree;
			newM.key = this.key;
			return newM;
        } catch (CloneNotSupportedException e) {
            // When super.clone throws CloneNotSupportedException the caller receives null instead
            // of a copy.
            return null;
        } 
	}
	
	public String toMultiIndex() {
		return new MonomialArray(this.var, this.degree, this.key).toMultiIndex();
	}
	
	public String toCocoa(char x) throws IllegalArgumentException {
		// Accepts only the letters A-Z and a-z; digits, punctuation and the characters between 'Z'
		// and 'a' are rejected.
		if ((x < 'A') || (x > 'Z' && x < 'a') || (x > 'z')) {
			throw new IllegalArgumentException("a letter expected");
		}
		else return new MonomialArray(this.var, this.degree, this.key).toCocoa(x);
	}

	public String toCocoa(char[] x) throws IllegalArgumentException {
	    // Needs one letter per variable, with every pair of symbols distinct, and each pair is
	    // compared once; {'x','y','x'} fails with two equal symbols.
	    if (x.length != this.numVariables()){
	      throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
	    }
	    else {
	      for (int i = 0; i < x.length; i++) {
	        if ((x[i] < 'A') || (x[i] > 'Z' && x[i] < 'a') || (x[i] > 'z')) {
	          throw new IllegalArgumentException("a letter expected");
	        }
	        for (int j  = i+1; j < x.length; j++) {
	          if (x[i] == x[j]) {
	        	  throw new IllegalArgumentException("two equal symbols");
	          }
	        }
	      }
	      return new MonomialArray(this.var, this.degree, this.key).toCocoa(x);
	    }
	  }

	public String toMacaulay2(char x) throws IllegalArgumentException {
		// Same letter check as toCocoa, after which MonomialArray does all the rendering.
		if ((x < 'A') || (x > 'Z' && x < 'a') || (x > 'z')) {
			throw new IllegalArgumentException("a letter expected");
		}
		else return new MonomialArray(this.var, this.degree, this.key).toMacaulay2(x);
	}

	public String toMacaulay2(char[] x) throws IllegalArgumentException {
		// Validation matches the array form of toCocoa: length first, then letters and distinct
		// symbols.
		if (x.length != this.numVariables()){
		      throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
		}
		else {
			for (int i = 0; i < x.length; i++) {
				if ((x[i] < 'A') || (x[i] > 'Z' && x[i] < 'a') || (x[i] > 'z')) {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j  = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
			}
			return new MonomialArray(this.var, this.degree, this.key).toMacaulay2(x);
		}
	}

	public String toSingular(char x) throws IllegalArgumentException {
		if ((x < 'A') || (x > 'Z' && x < 'a') || (x > 'z')) {
			throw new IllegalArgumentException("a letter expected");
		}
		else return new MonomialArray(this.var, this.degree, this.key).toSingular(x);
	}

	public String toSingular(char[] x) throws IllegalArgumentException {
		// Throws on the first bad symbol found, checking position i before comparing it with every
		// later one.
		if (x.length != this.numVariables()){
		      throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
		    }
		else {
		    for (int i = 0; i < x.length; i++) {
		        if ((x[i] < 'A') || (x[i] > 'Z' && x[i] < 'a') || (x[i] > 'z')) {
		          throw new IllegalArgumentException("a letter expected");
		        }
		        for (int j  = i+1; j < x.length; j++) {
		          if (x[i] == x[j]) {
		        	  throw new IllegalArgumentException("two equal symbols");
		          }
		        }
		      }
		      return new MonomialArray(this.var, this.degree, this.key).toSingular(x);
		    }
	}

	public String toLatex(char x, VarOrder order) throws IllegalArgumentException {
		// Only the letter is checked here; how order shapes the output is left to MonomialArray.
		if ((x < 'A') || (x > 'Z' && x < 'a') || (x > 'z')) {
			throw new IllegalArgumentException("a letter expected");
		}
		else return new MonomialArray(this.var, this.degree, this.key).toLatex(x, order);
	}

	public String toLatex(char[] x) throws IllegalArgumentException {
		// A repeated symbol is rejected here, before anything is rendered.
		if (x.length != this.numVariables()){
		      throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
		    }
		else {
			for (int i = 0; i < x.length; i++) {
				if ((x[i] < 'A') || (x[i] > 'Z' && x[i] < 'a') || (x[i] > 'z')) {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j  = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
		        }
		      }
		    }
		    return new MonomialArray(this.var, this.degree, this.key).toLatex(x);
		}
	}
	
	public String toString(char x, VarOrder order) throws IllegalArgumentException {
		// Same letter rule as the other single-symbol methods; order is passed through unchanged.
		if ((x < 'A') || (x > 'Z' && x < 'a') || (x > 'z')) {
			throw new IllegalArgumentException("a letter expected");
		}
		else return new MonomialArray(this.var, this.degree, this.key).toString(x, order);
	}

	public String toString(char[] x) throws IllegalArgumentException {
		if (x.length != this.numVariables()){
		      throw new IllegalArgumentException("mismatch between the number of variables and the number of symbols");
		    }
		else {
			for (int i = 0; i < x.length; i++) {
				if ((x[i] < 'A') || (x[i] > 'Z' && x[i] < 'a') || (x[i] > 'z')) {
					throw new IllegalArgumentException("a letter expected");
				}
				for (int j  = i+1; j < x.length; j++) {
					if (x[i] == x[j]) {
						throw new IllegalArgumentException("two equal symbols");
					}
				}
		    }
		    return new MonomialArray(this.var, this.degree, this.key).toString(x);
		}
	}
	
	public String toString() {
		// The text form comes entirely from MonomialArray, after the stored key is decoded.
		return new MonomialArray(this.var, this.degree, this.key).toString();
	}
}
