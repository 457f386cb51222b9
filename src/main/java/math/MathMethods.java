package math;

import java.util.LinkedList;

/**
 * This class contains some usefull static elementary mathematical method on integers.
 */
public final class MathMethods {
	private MathMethods(){
	}

	/**
	 * Euclidean algorithm for the greatest common divisior between two integers a and b.
	 * @param a
	 * @param b
	 * @return g.c.d between a and b. it is always non negative
	 * @throws IllegalArgumentException if a=b=0
	 */
	public static int gcd(int a, int b) throws IllegalArgumentException{
		// gcd(0,0) is undefined, so it is rejected. If only one argument is 0, the other one's
		// absolute value is returned.
		if(a==0 && b==0) throw new IllegalArgumentException("both integers equal to 0");
		if(a<0) return gcd(-a,b);
		if(b<0) return gcd(a,-b);
		if(a<b) return gcd(b,a);
		if(b==0) return a;
		return gcd(b,a%b);
	}

	/**
	 * least common multiple between two integer a and b
	 * @param a
	 * @param b
	 * @return the least common multiple between a and b
	 */
	public static int lcm(int a, int b){
		if(a==0 && b==0) return 0;
		// Dividing before multiplying keeps the intermediate value smaller. The sign follows a and
		// b, for example lcm(-4,6) gives -12.
		return a*(b/gcd(a,b));
	}

	/**
	 * binomial_k_n Newton binomial
	 * n(n-1)...(n-k+1)/k!
	 * @param n
	 * @param k
	 * @return (n k)
	 * @throws IllegalArgumentException if k<0
	 */
	public static int binom(int n, int k) throws IllegalArgumentException{
		if(k<0) throw new IllegalArgumentException("second parameter less than 0");
		if(k>n) return 0;
		// Uses the symmetry (n k) = (n n-k) to run fewer loop steps.
		if(k>n-k) return binom(n,n-k);
		int result=1;
		for(int i=1; i<=k; i++){
			result*=(n+1-i);
			// After step i the result equals binom(n,i), so the division is always exact. For
			// example with n=5: 5, then 5*4/2=10, then 10*3/3=10.
			result/=i;
		}
		return result;
	}

	/**
	 * scalar product between vectors a and b
	 * @param a
	 * @param b
	 * @return scalar product between a and b
	 * @throws IllegalArgumentException if the length of the vectors does not match
	 */
	public static int scalarProd(int[] a, int[] b){
		if(a.length!=b.length) throw new IllegalArgumentException("mismatch between the length of the arrays");
		int sum = 0;
		for(int i = 0; i<a.length; i++) sum+=a[i]*b[i];
		return sum;
	}

	/**
	 * scalar product between vectors a and b. It is a rational number
	 * @param a
	 * @param b
	 * @return the scalar product between a and b
	 */
	public static Rational scalarProd(Rational[] a, int[] b){
		if(a.length!=b.length) throw new IllegalArgumentException("mismatch between the length of the arrays");
		Rational sum = new RationalInt();
		for(int i = 0; i<a.length; i++) sum = sum.add(a[i].mult(new RationalInt(b[i])));
		return sum;
	}

	/**
	 * scalar product between vectors a and b. It is a rational number
	 * @param a
	 * @param b
	 * @return the scalar product between a and b
	 */
	public static Rational scalarProd(Rational[] a, Rational[] b){
		if(a.length!=b.length) throw new IllegalArgumentException("mismatch between the length of the arrays");
		Rational sum = new RationalInt();
		for(int i = 0; i<a.length; i++) sum = sum.add(a[i].mult(b[i]));
		return sum;
	}

	/**
	 * a typical elementary method
	 * @param n
	 * @return n! 
	 * @throws IllegalArgumentException if n<0
	 */
	public static int factorial(int n) throws IllegalArgumentException{
		if(n<0) throw new IllegalArgumentException("non negative integer expected");
		int f = 1;
		// int overflows for n>12.
		for(int i = 2; i<=n; i++) f*=i;
		return f;
	}

	/**
	 * list of all the parties of {0,1,...,n-1}
	 * The parties of a set U are all the subsets contained into U
	 * @param n
	 * @return the list of all the parties of {0,...,n-1}
	 * @throws IllegalArgumentException if n<0
	 */
	public static LinkedList<int[]> allThePartiesSet(int n) throws IllegalArgumentException{
		if(n<0) throw new IllegalArgumentException("cardinality of the set less than 0");
		// The empty set is not listed, so n=0 gives an empty list and n=1 gives only {0}.
		if(n==0) return new LinkedList<int[]>();
		if(n==1){
			int[] unique = new int[1];
			LinkedList<int[]> result = new LinkedList<int[]>();
			result.add(unique);
			return result;
		}
		LinkedList<int[]> output = new LinkedList<int[]>();
		LinkedList<int[]> counter = new LinkedList<int[]>();
		for(int i = 0; i<n; i++){
			int[] set = new int[1];
			set[0] = i;
			output.add(set);
			counter.add(set);
		}
		// Round i builds the subsets of size i+1 from those of size i, and adds them to output in
		// order of size.
		for(int i = 1; i<n; i++) counter=oneMore(counter,n,output);
		return output;
	}

	/**
	 * the list of sub set of {0,...,n-1} obtained adding one more elements to counter
	 * @param counter list of set of lenght p to which we want to add more elements
	 * @param n upper bound for the points of the set where to choose
	 * @param results list of all the parties. Every new set obtained from counter and added to this result
	 * @return the list of all possible sets obtained joining counter and a point of the set not appeared yet
	 */
	private static LinkedList<int[]> oneMore(LinkedList<int[]> counter, int n, LinkedList<int[]> results){
		LinkedList<int[]> newCounter = new LinkedList<int[]>();
		for(int i = 0; i<counter.size(); i++){
			int L = counter.get(i).length;
			// Only elements larger than the last one are appended, so every subset stays strictly
			// increasing and is produced exactly once.
			for(int k = counter.get(i)[L-1]+1; k<n; k++){
				int[] set = new int[L+1];
				for(int j = 0; j<L; j++) set[j] = counter.get(i)[j];
				set[L]=k;
				newCounter.add(set);
				results.add(set);
			}
		}
		return newCounter;
	}
}
