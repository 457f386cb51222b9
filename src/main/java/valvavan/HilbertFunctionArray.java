package valvavan;

import java.util.Arrays;

import math.IntegerBinomialDecomposition;
import math.MathMethods;

import monomials.Monomial;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.MonomialInt;
import monomials.TermOrder;

/**
 * <code>HilbertFunctionArray</code> implements <code>HilbertFunction</code> for a function which possibly does not coincide 
 * with the corresponding Hilbert polynomial from the beginning.
 * 
 * @see HilbertPolynomial
 */

public class HilbertFunctionArray implements HilbertFunction {
	
	/**
	 * Invariant: hf.length is the regularity and hf[hf.length-1], if any, differs from hp at that
	 * degree.
	 */
	private int[] hf; //hf =(h_0,...,h_(r-1)), with r the regularity
	private HilbertPolynomial hp; // gives the values from degree hf.length on
	
	/**
	 * The constructor of a numerical function having as initial values the given array and then 
	 * coinciding with the given Hilbert polynomial from a proper degree
	 * 
	 * @param data the finite numerical sequence at the beginning of the function
	 * @param valvavan the Hilbert polynomial of the function which holds from a given degree
	 * 
	 * @throws IllegalArgumentException  if the given array of initial values is not admissible 
	 * for the Hilbert function of a graded ring, ideal or module
	 */
	public HilbertFunctionArray(int[] data, HilbertPolynomial valvavan) throws IllegalArgumentException {
		// Trim trailing entries that already equal the polynomial value, so hf keeps only the
		// prefix before the polynomial takes over; e.g. data=(1,3,6,10) with p(t)=t+... equal from
		// degree 2 on leaves rho=2.
		int rho = data.length;
		while ((rho>0) && (data[rho-1]==valvavan.valueAtDegree(rho-1)))
			rho--;
		
		// Macaulay's bound is checked only up to rho-1; beyond the trimmed prefix the values come
		// from the polynomial and are not checked here. Degree 0 is skipped, so data[0] is never
		// validated.
		for (int i=1; i<rho; i++) {
			int next;
			// When i is the last array index, the next value must come from the polynomial because
			// data has no entry i+1.
			if (i==data.length-1)
				next = valvavan.valueAtDegree(i+1);
			else
				next = data[i+1];
			IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(data[i],i);
			// The next value must not exceed the Macaulay expansion of data[i] in degree i,
			// otherwise the sequence cannot be a Hilbert function and construction fails.
			if (dec.expansion()<next)
				throw new IllegalArgumentException("not admissible Hilbert function");
			}
				
		// The stored prefix length equals the regularity, so after trimming regularity() is the
		// first degree from which values agree with hp.
		hf = new int[rho];
		for (int i=0; i<rho; i++)
			hf[i] = data[i];
		hp = valvavan;
		}

	
	/**
	 * The degree of the Hilbert polynomial of the function 𝐻
	 * 
	 * @return the degree of the Hilbert polynomial of the function
	 */
	public int deg() {
		return hp.deg();
	}
	
	/**
	 * The regularity of the function 𝐻, that is the minimum 𝑟 such that 𝐻𝑑 is a polynomial for all 𝑑≥𝑟
	 * 
	 * @return regularity of the function 𝐻
	 */
	public int regularity() {
		return hf.length;
	}

	/**
	 * The value of the function 𝐻 at a given degree 𝑑
	 * 
	 * @param d the degree
	 * 	@return numerical value of the Hilbert function 𝐻𝑑
	 * 
	 * @throws IllegalArgumentException if the given degree d is negative
	 */
	public int valueAtDegree(int d) throws IllegalArgumentException {
		if (d<0)
			throw new IllegalArgumentException("non-negative degree expected");
		if (d<hf.length)
			return hf[d];
		return hp.valueAtDegree(d);
		}

	/**
	 * Return Δ^𝑘𝐻, where 𝐻 is the function considered
	 * 
	 * @param k is the order of the asked derivative
	 * @return the derivative of proper order
	 * 
	 * @throws IllegalArgumentException if the given integer is negative or if it is too high
	 * @throws IllegalStateException if some derivative is not an admissible Hilbert function
	 */
	public HilbertFunction delta(int k) throws IllegalArgumentException, IllegalStateException {
		if (k<0)
			throw new IllegalArgumentException("non-negative integer expected");
		// Differences beyond order deg()+1 are rejected because the polynomial part is then
		// exhausted.
		if (k>deg()+1)
			throw new IllegalArgumentException("too big integer");
		HilbertFunctionArray output = this;
		
		try {
			for (int i=0; i<k;i++)
				output = output.delta();
		}catch (IllegalArgumentException e) {
			throw new IllegalStateException("some derivative is not admissible");
		}
		return output;
		}
	
	private HilbertFunctionArray delta() throws IllegalArgumentException {
		// One extra entry is needed because the difference function may differ from the derived
		// polynomial one degree later than this function does.
		int[] deltahf = new int[regularity()+1];
		// Degree 0 of the difference is fixed to 1 rather than computed as H(0)-H(-1).
		deltahf[0]=1;
		for (int i=1;i<deltahf.length;i++)
			deltahf[i] = valueAtDegree(i)-valueAtDegree(i-1);
		// The constructor both trims and re-checks Macaulay's bound, so a non-admissible
		// difference surfaces as IllegalArgumentException.
		return new HilbertFunctionArray(deltahf,hp.delta(1));
	}
	
	/**
	 * The Hilbert polynomial of 𝐻
	 * 
	 * @return Hilbert polynomial of 𝐻
	 */
	public HilbertPolynomial hilbertPolynomial() {
		return hp;
	}
	
	/**
	 * Check if this Hilbert function is admissible for the Hilbert function of a subscheme of a projective space, 
	 * restricting to standard graded rings
	 * 
	 * @return true if this Hilbert function is admissible for the Hilbert function of a subscheme
	 */
	public boolean isSchemeAdmissible() {
		// Admissibility for schemes is defined here as the first difference passing the Macaulay
		// check.
		try {
			delta(1);
		}
		catch (IllegalStateException e) {
			return false;
		}
		return true;
	}

	/**
	 * Return the minimum regularity of an admissible Hilbert function 𝐻′ which coincides with this function. The admissibilities are 
	 * intended for Hilbert functions of subschemes of projective spaces and restricting to standard graded rings
	 * 
	 * @return the minimum regularity for an admissible Hilbert function 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public int minSchemeRegularity() {
		if (!isSchemeAdmissible())
			throw new IllegalStateException("no schemes with this Hilbert function");
		// With a constant polynomial the answer is one more than the regularity, without
		// consulting the difference polynomial.
		if (deg()==0)
			return regularity()+1;
		
		HilbertFunction Delta = delta(1);
		HilbertPolynomial deltahp = hp.delta(1);
		// The first difference has regularity at most one more than this function, which is the
		// starting candidate.
		int rhoDelta = regularity()+1;
		int rhoDeltaMin = deltahp.minSchemeHFregularity();
		if (rhoDelta<=rhoDeltaMin) 
			return deltahp.minSchemeRegularity();
		else {
			boolean found = false;
			// Lower the candidate regularity of the difference one step at a time while the
			// minimum Hilbert function with that regularity stays below Delta in every degree from
			// 1 to regularity(); the first degree where it exceeds Delta stops the search.
			while ((rhoDelta>rhoDeltaMin) && (!found)) {
				int newRhoDelta = rhoDelta -1;
				HilbertFunction newfdelta = deltahp.minimumHilbertFunction(newRhoDelta);
				for (int i=1;(i<regularity()+1) &&(!found); i++) 
					if (newfdelta.valueAtDegree(i)>Delta.valueAtDegree(i)) 
						found = true;
				if (!found)
					rhoDelta = newRhoDelta;
				}//end while
			// The result is never less than regularity()+1.
			return Math.max(regularity()+1, deltahp.minSchemeRegularityWithFixedHFregularity(rhoDelta));
			}//end else
		}

	/**
	 * Return an 𝑛-Borel-fixed monomial ideal having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function. The admissibilities are intended for ideals of subschemes 
	 * of projective spaces and restricting to standard graded rings
	 * 
	 * @return an ideal having this Hilbert function and minimal CM-regularity 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public MonomialIdeal mallGHLIdeal() throws IllegalStateException {
		if (!isSchemeAdmissible())
			throw new IllegalStateException("no schemes with this Hilbert function");
		return mallGHLIdealFixedVariablesAndDegree(valueAtDegree(1)-1, minSchemeRegularity());
	}

	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, contained in 𝑅𝑚+1≤𝑑, which is the polynomial ring with 
	 * 𝑛+1 variables up to a given degree 𝑑. The admissibilities are intended for ideals of subschemes of 
	 * projective spaces and restricting to standard graded rings
	 * 
	 * @param d the given degree 
	 * @return an ideal, in proper polynomial ring up to a given degree, having this Hilbert function and minimal CM-regularity 
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 */
	public MonomialIdeal mallGHLIdealFixedDegree(int d) throws IllegalStateException {
		if (!isSchemeAdmissible())
			throw new IllegalStateException("no schemes with this Hilbert function");
		return mallGHLIdealFixedVariablesAndDegree(valueAtDegree(1)-1, d);
	}
	
	
	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, in an 𝑚-dimensional projective space. The admissibilities 
	 * are intended for ideals of subschemes of projective spaces of dimension 𝑚 and restricting to standard 
	 * graded rings
	 * 
	 * @param m the dimension of the given projective space
	 * @return  an ideal, in proper polynomial ring for a given space, having this Hilbert function and minimal CM-regularity
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 * @throws IllegalArgumentException if the given projective space does not have this Hilbert function
	 */
	public MonomialIdeal mallGHLIdealFixedVariables(int m) throws IllegalStateException, IllegalArgumentException {
		if (!isSchemeAdmissible())
			throw new IllegalStateException("no schemes with this Hilbert function");
		// A scheme in an m-dimensional space needs H(1) at most m+1, the number of linear forms.
		if (m<valueAtDegree(1)-1)
			throw new IllegalArgumentException("no schemes with this Hilbert function in a "+m+"-dimensional projective space");
		return mallGHLIdealFixedVariablesAndDegree(m, minSchemeRegularity());
	}

	/**
	 * Return an 𝑛-Borel-fixed monomial ideal, having this 𝐻 as Hilbert function and having minimal CM-regularity 
	 * among all ideals with the same Hilbert function, in an 𝑚-dimensional projective space, contained in 
	 * 𝑅𝑚+1≤𝑑, which is the polynomial ring with 𝑛+1 variables up to a given degree 𝑑. The admissibilities are 
	 * intended for ideals of subschemes of projective spaces of dimension 𝑚 and restricting to standard 
	 * graded rings
	 * 
	 * @param m the dimension of the projective space
	 * @param d the given degree
	 * @return an ideal in the given projective space (and proper polynomial ring up to the given degree) 
	 * having this Hilbert function and minimal CM-regularity
	 * 
	 * @throws IllegalStateException if this Hilbert function is not admissible
	 * @throws IllegalArgumentException if the given projective space does not have this Hilbert function
	 */
	public MonomialIdeal mallGHLIdealFixedVariablesAndDegree(int m, int d) throws IllegalStateException, IllegalArgumentException {
		if (!isSchemeAdmissible())
			throw new IllegalStateException("no schemes with this Hilbert function");
		if (m<valueAtDegree(1)-1)
			throw new IllegalArgumentException("no schemes with this Hilbert function in a "+m+"-dimensional projective space");
		// The degree bound d must reach the minimum CM-regularity or no such ideal exists.
		if (d<minSchemeRegularity())
			throw new IllegalArgumentException("no schemes with this Hilbert function with CM regularity at most "+d);
		
		int[] hV = new int[d+1];
		int partialSum = 0;
		// Filled from i=d-1 down to 0 so partialSum holds the sum of the later entries already
		// computed; hV[d] stays zero.
		for (int i=d-1; i>=0; i--) {
			// Each entry is the codimension in degree d-i, the binomial count of monomials minus
			// H, less the entries already assigned.
			hV[i] = MathMethods.binom(m+d-i,m)-valueAtDegree(d-i)-partialSum;
			partialSum = partialSum + hV[i];
		}
		System.out.println("\n height vector = "+Arrays.toString(hV));
//hV= height vector	
		
// linear system solved by elimination to get the growth vector
		int[] gV = new int[m+1];
		// Row j holds, in column 0, the codimension in degree d+j+1 and, in columns 1..m+1, the
		// binomials C(j+k,j+1) multiplying the unknowns.
		int[][] system = new int[m+1][m+2];
		for (int j=0; j<m+1; j++) {
			system[j][0] = MathMethods.binom(m+j+1+d,m)-valueAtDegree(d+j+1);	
			for (int k=1; k<m+2; k++) {
				system[j][k]=MathMethods.binom(j+k,j+1);
			}
		}// end for j
		// Forward elimination assumes each pivot after the previous steps equals 1; integer
		// arithmetic has no division, so the result is the solution only under that assumption.
		for (int i=0; i<m; i++) 
			for (int j=i+1; j<m+1; j++) {
				int pivot = system[j][i+1];
				for (int k=0; k<m+2; k++)
					system[j][k]=system[j][k]-pivot*system[i][k];
			}
		// Back substitution clears entries above the diagonal, leaving the unknowns in column 0.
		for (int i=m; i>0; i--) 
			for (int j=i-1; j>=0; j--) {
				int pivot = system[j][i+1];
				for (int k=0; k<m+2; k++)
					system[j][k]=system[j][k]-pivot*system[i][k];
			}
		for (int i=0; i<m+1; i++)
			gV[i] = system[i][0];
		System.out.println("\n growth vector = "+Arrays.toString(gV));
//gV= growth vector	
		
		MonomialIdeal output = new MonomialIdealSet(m+1);
		TermOrder lex = TermOrder.DegLex(m+1);
		int start = 0;
		for(int min=0; min<m; min++) {
			// Monomials with index below C(min+d,min) form the block handled at this step; start
			// to stop selects only the new ones.
			int stop = MathMethods.binom(min+d,min);
			Monomial[] set = new Monomial[stop-start];
			for (int i=0; i<set.length; i++)
				set[i]= new MonomialInt(m+1,d,start+i);
			Arrays.sort(set,lex);
			// The last gV[m-min] monomials after sorting by DegLex are taken as generators, after
			// saturating.
			for (int k=0; k<gV[m-min]; k++)
				output.addGen(set[set.length-1-k].saturate());
			start = stop;
			}
		// The remaining generators live in one variable fewer and gain a new smallest variable
		// when added.
		for (int i=d-1; i>0; i--) {
			lex = TermOrder.DegLex(m);
			int c = d-i;
			int totMon = MathMethods.binom(m-1+c,m-1);
			Monomial[] set = new Monomial[totMon];
			for (int j=0; j<totMon; j++) 
				set[j] = new MonomialInt(m,c,j);
			Arrays.sort(set,lex);
			// hV[i] monomials of degree d-i are taken from the top of the sorted list.
			for (int k=0; k<hV[i];k++)
				output.addGen(set[totMon-1-k].addNewSmallerVariable());
			}
		
		return output;
	}

	//------------ converting methods --------------
	
	/**
	 * A representation of this Hilbert function with the code in LaTeX
	 * 
	 * @param var the single character to be used to represent the function (its value as parameter)
	 * @return  a LaTeX representation of this Hilbert function
	 * 
	 * @throws IllegalArgumentException if the given a character is not suitable to be variable: 
	 * it is not a letter or a single figure symbol
	 */
	public String toLatex(char var) throws IllegalArgumentException {
		String output ="[";
		for (int i=0; i<hf.length; i++)
			output=output + hf[i] + ", ";
		output = output + hp.toLatex(var)+"]";
		return output;
	}

	/**
	 * A textual representation of this Hilbert function
	 * 
	 * @param var the single character to be used to represent the function (its value as parameter)
	 * @return a textual representation of this Hilbert function
	 * 
	 * @throws IllegalArgumentException if the given a character is not suitable to be variable: 
	 * it is not a letter or a single figure symbol
	 */
	public String toString(char var) throws IllegalArgumentException  {
		String output ="[";
		for (int i=0; i<hf.length; i++)
			output=output + hf[i] + ", ";
		output = output + hp.toString(var)+"]";
		return output;
	}
	
	/**
	 * A representation of this numerical function with a code in textual form
	 * 
	 * @return a textual representation of this Hilbert function
	 */
	public String toString() {
		return toString('t');
	}
	
}
