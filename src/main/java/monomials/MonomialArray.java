package monomials;

import math.MathMethods;

/**
* An array of <i>int</i> for representing a power product of {@link Monomial}.
*
* @see Monomial
*
*/
public class MonomialArray extends MonomialAbstract {

	private int var;
	private int degree;
	private int[] degrees;


	/**
	 * Constructs a <i>MonomialArray</i> with a given number of variables.
	 *
	 * The power products are initialized to
	 * x(0)^0 * x(1)^0 * ... * x(n-1)^0
	 * where n is the number of variables.
	 *
	 * @param n
	 *            the number of variables
	 * @throws IllegalArgumentException
	 *             when the number of variables is less than one
	 */
	public MonomialArray(int n) throws IllegalArgumentException {
		if (n < 1)
			throw new IllegalArgumentException(
					"number of variables less than 1.");
		var = n;
		degrees = new int[n];
		degree = 0;
	}


	/**
	 * Creates a <i>MonomialArray</i> on the desired array as the exponent of each variable.
	 *
	 * @param exp
	 * 			the exponents of each variable in the new <i>MonomialArray</i>
	 * @throws IllegalArgumentException
	 * 			if the array is empty or at least some component of the array has negative value
	 */
	public MonomialArray(int[] exp) throws IllegalArgumentException {
		// Each constructor needs at least one variable, so every array in this class is non-empty
		// and index 0 and numVariables()-1 are always valid.
		if(exp.length < 1)
			throw new IllegalArgumentException("number of variables less than 1");
		var = exp.length;
		degrees = new int[var];
		degree = 0;
		// The array is copied rather than kept, so the caller can change exp afterwards without
		// touching this monomial.
		for(int i = 0; i < numVariables(); i++){
			if(exp[i] < 0)
				throw new IllegalArgumentException(i + "-th exponent is negative");
			degrees[i] = exp[i];
			degree += exp[i];
		}
	}

	/**
	 * Constructs the <i>MonomialArray</i> pos<i>-th</i> of a given degree according to the graded reverse lex ordering.
	 * The number of variables must be positive, the degree must be non-negative and the index must be non-negative and less than
	 * (<i>r+n-1) choose r</i>.
	 *
	 * @param n
	 * 		the number of desired variables
	 * @param r
	 * 		the desired degree
	 * @param pos
	 * 		the index of the <i>MonomialArray</i> among those of the given degree
	 * @throws IllegalArgumentException
	 * 		if the number of variables is not positive, or the degree is negative or the index does not fulfill the conditions
	 */
	public MonomialArray(int n, int r, int pos) throws IllegalArgumentException {
		if (n <= 0)
			throw new IllegalArgumentException("number of variables less than 1");
		if (r < 0)
			throw new IllegalArgumentException("degree less than 0");
		// With one variable, or with degree 0, there is exactly one monomial, so only index 0 is
		// accepted.
		if ((n == 1 && pos != 0) || (r == 0 && pos != 0))
			throw new IllegalArgumentException("index out of bound");
		// There are binom(r+n-1, r) monomials of degree r in n variables. For example n=3 and r=2
		// give 6, so pos must be in 0..5.
		if (pos >= 0 && pos < MathMethods.binom(r + n - 1, r)) {
			final MonomialArray m = MonomialArray.monomialWithRevLexKey(n, r, pos);
			var = n;
			degree = r;
			degrees = m.expArray();
		} else
			throw new IllegalArgumentException("index out of bound");
	}


	/**
	 * Constructs an <i>MonomialArray</i> equal to a passed {@link Monomial}.
	 *
	 * @param m
	 *            the Monomial from which the <i>MonomialArray</i> is created
	 */
	public MonomialArray(Monomial m) {
		var = m.numVariables();
		degree = m.deg();
		degrees = new int[var];
		for (int i = 0; i < var; i++) {
			degrees[i] = m.deg(i);
		}
	}


	@Override
	public int numVariables() {
		return var;
	}


	@Override
	public int deg() {
		return degree;
	}

	@Override
	public int deg(int i) throws IllegalArgumentException {
		if (i < 0 || i >= numVariables()) 
			throw new IllegalArgumentException("index out of bounds");
		return degrees[i];
	}


	/**
	 * Weighted degree: the dot product of the exponents with v. For example exponents (2,0,1) and
	 * v=(1,2,3) give 5. The product is not checked for overflow.
	 */
	public int multideg(int[] v) throws IllegalArgumentException {
		if (v.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of the variables and the length of the array.");
		int sum = 0;
		for (int i = 0; i < numVariables(); i++) {
			sum += degrees[i] * v[i];
		}
		return sum;
	}


	@Override
	public int RevLexKey() {
		// Counts the monomials of the same degree that come after this one, working from the
		// smallest variable upward. The loop stops early once the remaining degree reaches 0. The
		// final subtraction turns that count into an index that runs from 0 to binom(deg+n-1,
		// n-1)-1.
		int totDeg = deg();
		int n = numVariables() - 1;
		int position = 0;
		for (int i = numVariables() - 1; i >= 0 && totDeg > 0; i--) {
			position += MathMethods.binom(totDeg - deg(i) - 1 + n, n);
			totDeg -= deg(i);
			--n;
		}
		return MathMethods.binom(degree + var - 1, var - 1) - position - 1;
	}
	
	@Override
	public int LexKey() {
		// Same counting as RevLexKey, but it walks from the greatest variable down and returns the
		// count directly.
		int totDeg = deg();
		int n = numVariables() - 1;
		int position = 0;
		for (int i = 0; i < numVariables() && totDeg > 0; i++) {
			position += MathMethods.binom(totDeg - deg(i) - 1 + n, n);
			totDeg -= deg(i);
			--n;
		}
		return position;
	}


	@Override
	public MonomialArray moveUp(int k) throws IllegalArgumentException, IllegalStateException {
		// k=0 is rejected because there is no variable before the greatest one to take the unit.
		if (k <= 0 || k > numVariables() - 1)
			throw new IllegalArgumentException("index out of bound");
		// Moving a unit needs a positive exponent at k. The total degree is unchanged.
		if (deg(k) == 0)
			throw new IllegalStateException("impossible: deg(" + k + ") = 0");
		final int[] exp = expArray();
		--exp[k];
		++exp[k - 1];
		return new MonomialArray(exp);
	}


	@Override
	public MonomialArray moveDown(int k) throws IllegalArgumentException, IllegalStateException {
		// The last index is rejected because there is no smaller variable to receive the unit.
		if (k < 0 || k >= numVariables() - 1)
			throw new IllegalArgumentException("index out of bound");
		if (deg(k) == 0)
			throw new IllegalStateException("impossible: deg(" + k + ") = 0");
		final int[] exp = expArray();
		--exp[k];
		++exp[k + 1];
		return new MonomialArray(exp);
	}


	@Override
	public MonomialArray mult(Monomial m) throws IllegalArgumentException {
		if (numVariables() != m.numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables.");
		final int[] exp = new int[numVariables()];
		for (int i = 0; i < numVariables(); i++) {
			exp[i] = deg(i) + m.deg(i);
		}
		return new MonomialArray(exp);
	}


	@Override
	public MonomialArray saturate() {
		final int[] exp = expArray();
		// Sets the exponent of the smallest variable to 0, which lowers the degree by the amount
		// removed.
		exp[numVariables() - 1] = 0;
		return new MonomialArray(exp);
	}


	@Override
	public MonomialArray embed(int n) throws IllegalArgumentException{
		if(n < numVariables())
			throw new IllegalArgumentException("greater number of variables expected.");
		// New trailing variables get exponent 0, so the degree is unchanged. n equal to
		// numVariables() returns a copy.
		int[] exp = new int[n];
		for(int i = 0; i < numVariables(); i++){
			exp[i] = deg(i);
		}
		return new MonomialArray(exp);
	}
	
	@Override
	public MonomialArray addNewSmallerVariable(){
		int[] newExp = new int[numVariables() + 1];
		
		for(int i = 0; i < numVariables(); i++){
			newExp[i] = deg(i);
		}
		
		return new MonomialArray(newExp);
	}
	
	@Override
	public MonomialArray addNewGreaterVariable(){
		int[] newExp = new int[numVariables() + 1];
		
		for(int i = 0; i < numVariables(); i++){
			// Every exponent shifts one place to make room for a new variable 0 with exponent 0.
			newExp[i+1] = deg(i);
		}
		
		return new MonomialArray(newExp);
	}

	
	@Override
	public MonomialArray removeSmallestVariable() throws IllegalArgumentException{
		// The variable can only be dropped when its exponent is 0, so the degree is kept. With one
		// variable the new array would be empty and the constructor throws.
		if (deg(numVariables()-1) > 0)
			throw new IllegalArgumentException ("expected smallest variable with zero power");
		
		int[] newExp = new int[numVariables() - 1];
		
		for(int i = 0; i < numVariables() - 1; i++){
			newExp[i] = deg(i);
		}
		
		return new MonomialArray(newExp);
	}
	
	@Override
	public MonomialArray removeGreatestVariable() throws IllegalArgumentException{
		if (deg(0) > 0)
			throw new IllegalArgumentException ("expected greatest variable with zero power");
		
		int[] newExp = new int[numVariables() - 1];
		
		for(int i = 1; i < numVariables(); i++){
			newExp[i-1] = deg(i);
		}
		
		return new MonomialArray(newExp);
	}

	@Override
	public int compareTo(Monomial o) throws IllegalArgumentException {
		if (numVariables() != o.numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables");
		// The degree is compared first. RevLexKey only breaks ties within a degree, because keys
		// are ranked only inside one degree.
		if (deg() > o.deg())
			return 1;
		else if (deg() < o.deg())
			return -1;
		else if (RevLexKey() > o.RevLexKey())
			return 1;
		else if (RevLexKey() < o.RevLexKey())
			return -1;
		return 0;
	}
	
	@Override
	public int compareToLex(Monomial o) throws IllegalArgumentException {
		if (numVariables() != o.numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables");
		if (deg() > o.deg())
			return 1;
		else if (deg() < o.deg())
			return -1;
		else if (LexKey() > o.LexKey())
			return 1;
		else if (LexKey() < o.LexKey())
			return -1;
		return 0;
	}

	@Override
	public MonomialArray clone() {
		MonomialArray newM;
		try {
			// The array is cloned so the copy and the original never share exponent storage.
			newM = (MonomialArray) super.clone();
			newM.var = this.var;
			newM.degree = this.degree;
			newM.degrees = degrees.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
		return newM;
	}

	
	private static MonomialArray monomialWithRevLexKey(final int n, final int r, final int key) {
		if (r == 0)
			return new MonomialArray(new int[n]);
		else if (n == 1) {
			int[] exp = new int[1];
			exp[0] = r;
			return new MonomialArray(exp);
		} else if (n == 2) {
			int[] exp = new int[2];
			exp[0] = r;
			MonomialArray out = new MonomialArray(exp);
			for (int i = 0; i < key; i++)
				out = out.moveDown(0);
			return out;
		} else {
			int[] exp = new int[n];
			int start = 0;
			// In the general case, each block holds the monomials whose last exponent is j, and a
			// block has binom(r+n-2-j, n-2) members. The loop skips whole blocks until key lands
			// inside one, then recurses on the first n-1 variables with degree r-j and the offset
			// key-start inside that block.
			int stop = MathMethods.binom(r + n - 2, n - 2);
			int j = 0;
			// find the exponent j of the last variable whose block contains the key
			while (key >= stop) {
				++j;
				start = stop;
				stop += MathMethods.binom(r + n - 2 - j, n - 2);
			}
			exp[n - 1] = j;
			final MonomialArray ind = monomialWithRevLexKey(n - 1, r - j, key - start);
			final int[] expInd = ind.expArray();
			for (int i = 0; i < n - 1; i++)
				exp[i] = expInd[i];
			return new MonomialArray(exp);
		}
	}

	
	/**
	 * Returns a copy, so callers can change it without altering this monomial.
	 */
	private int[] expArray(){
		return degrees.clone();
	}
	
}
