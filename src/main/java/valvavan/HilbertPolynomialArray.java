package valvavan;

import tellenor.PosetGraph;

import java.util.Arrays;

import math.IntegerBinomialDecomposition;
import math.MathMethods;
import math.Rational;
import math.RationalInt;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.MonomialInt;
import monomials.TermOrder;

/**
 * <p> Implementation of the interface {@link valvavan.HilbertPolynomial} for <i>admissible 
 * Hilbert polynomials</i>.
 * This class is particularly useful to describe the <i>numerical data</i> (in particular
 * the <i>stable</i> ones), as minimum HF-regularity, Gotzmann number, initial lex-terms 
 * of the Gr&ouml;bner bases of the associated lex-segment ideal, minimum Hilbert functions
 * and regularity with a fixed HF-regularity (Castelnuovo-Mumford regularity of schemes and
 * monomial ideals in particular).
 * 
 * @see valvavan.NumericalPolynomialArray
 * @see monomials.MonomialIdeal
 */

public class HilbertPolynomialArray extends NumericalPolynomialArray implements HilbertPolynomial{
	/** Gotzmann number of the polynomial */
	int gotzmann;
	/** initial exponents of the lex-terms of the Gr&ouml;bner basis of a lex-segment with this Hilbert polynomial */
	int[] lexExponents;
	
	/** construct the null polynomial */
	public HilbertPolynomialArray() {
		super();
		gotzmann=0;
		lexExponents =new int[1];
	}
	
	/**
	 * Construct the polynomial given by an array of coefficients, where {@link #valueAt(int)} 
	 * is admissible and positive for every non-negative integers.
	 * 
	 * @param coeffs
	 * 		the coefficients of the polynomial, <code>coeffs[i]</code> is the coeff of <code>_t^i</code>
	 * @param degree
	 * 		the degree (with possible trailing zeroes) of p
	 * @throws IllegalArgumentException
	 * 		if <coeffs> does not define an admissible Hilbert polynomial, or 
	 * 		<code>degree</code> is simply wrong
	 */
	public HilbertPolynomialArray(int[] coeffs, int degree) throws IllegalArgumentException {
		super(coeffs,degree);
		
		RationalPolynomialArray p =new RationalPolynomialArray(coeffs,degree);	
		lexExponents =new int[p.deg()+1];
		
		gotzmann=0;
		int deg = p.deg();
		int k=0;
		// Each pass peels one binomial off the leading term and counts it; the pass count becomes
		// the Gotzmann number and each pass also adds one to the lexExponents slot given by how
		// far the degree has dropped.
		while(!p.equals(new RationalPolynomialArray())){
			
			// A negative leading coefficient at any pass rejects the input, so every peeled term
			// has a positive leading part.
			if(p.coeff(p.deg()).num()< 0){
				throw new IllegalArgumentException("not admissible Hilbert polynomial");
			}
			// The leading coefficient of a degree-d numerical polynomial has a denominator
			// dividing d!; otherwise the input is not admissible.
			if(MathMethods.factorial(p.deg()) % p.coeff(p.deg()).den()!=0){
				throw new IllegalArgumentException("not admissible Hilbert polynomial");
			}
			
			// deg-p.deg() is 0 while the degree is still the original one, so the counts run from
			// the top degree downward.
			lexExponents[deg-p.deg()]++;
		
			// The k-th term peeled is binom(t+d-k, d) for the current degree d, with k the number
			// of passes already made. For example, p(t)=t+2 peels binom(t+1,1), leaving 1, then
			// binom(t-1,0), leaving 0, so gotzmann is 2 and lexExponents is {1,1}.
			p = p.subtract(binom(p.deg()-k,p.deg()));
			k++;
			gotzmann++;
		}
	}

	/**
	 * Construct the polynomial given by its binomial expansion,
	 * whose leading coefficient is <code>coeffs[0]</code>,
	 * where {@link #valueAt(int)} is admissible and positive for every non-negative integers.
	 * 
	 * @param coeffs
	 * 		the binomial expansion of the polynomial, as in {@link #binExpansion()}
	 * @throws IllegalArgumentException
	 * 		if <coeffs> does not define an admissible Hilbert polynomial
	 */
	public HilbertPolynomialArray(int[] coeffs) throws IllegalArgumentException {
		super(coeffs);
		
		RationalPolynomialArray p =new RationalPolynomialArray(coeffs);	
		lexExponents =new int[p.deg()+1];
		
		gotzmann=0;
		int deg = p.deg();
		int k=0;
		// Same peeling loop as the two-argument constructor, applied to the full coefficient
		// array.
		while(!p.equals(new RationalPolynomialArray())){
			
			if(p.coeff(p.deg()).num()< 0){
				throw new IllegalArgumentException("not admissible Hilbert polynomial");
			}	
			if(MathMethods.factorial(p.deg()) % p.coeff(p.deg()).den()!=0){
				throw new IllegalArgumentException("not admissible Hilbert polynomial");
			}
			lexExponents[deg-p.deg()]++;
		
			p = p.subtract(binom(p.deg()-k,p.deg()));
			k++;
			gotzmann++;
		}
	}
	
	/**
	 * Construct a Hilbert polynomial from a numerical polynomial.
	 * 
	 * @param p
	 * 		the numerical polynomial to be copied
	 * @throws IllegalStateException
	 * 		if p is not an admissible Hilbert polynomial
	 */
	public HilbertPolynomialArray(NumericalPolynomial p) throws IllegalArgumentException {
		super(p);
		
		// The loop runs over the binomial expansion of p, treated as an integer coefficient array.
		RationalPolynomialArray q =new RationalPolynomialArray(p.binExpansion());			
		
		lexExponents = new int[q.deg()+1];
		
		gotzmann=0;
		int deg = q.deg();
		int k=0;
		while(!q.equals(new RationalPolynomialArray())){

			// This constructor reports a negative or non-integral leading coefficient with
			// IllegalStateException, not IllegalArgumentException.
			if(q.coeff(q.deg()).num()< 0){
				throw new IllegalStateException("not admissible Hilbert polynomial");
			}
			if(MathMethods.factorial(q.deg()) % q.coeff(q.deg()).den()!=0){
				throw new IllegalStateException("not admissible Hilbert polynomial");
			}
			lexExponents[deg-q.deg()]++;
			q=q.subtract(binom(q.deg()-k, q.deg()));
			k++;
			gotzmann++;
		}
	}
	
	/**
	 * Return the value of the Hilbert polynomial on an integer argument, 
	 * or throw {@link IllegalArgumentException} if this integer is negative.
	 * 
	 * @param r 
	 * 		if <i>r</i> is non-negative, then compute the polynomial value in <i>r</i>,
	 *		otherwise throw <code>IllegalArgumentException</code>
	 */
	@Override
	public int valueAtDegree(int r) throws IllegalArgumentException{
		if (r<0){
			throw new IllegalArgumentException("non negative integer expected");
		}
		Rational evalp =valueAt(r);		
		// The value at a non-negative integer is integral for an admissible polynomial, so integer
		// division gives it exactly.
		return evalp.num()/evalp.den();
	}
	
	/**
	 * Compute the polynomial Delta<sup>r</sup> of this numerical polynomial,
	 * where
	 * <blockquote><pre>
	 *     Delta(p) = p(t) - p(t-1) and
	 *     Delta<sup>r</sup>(p) = Delta o Delta<sup>(r-1)</sup>(p)
	 * </pre></blockquote>
	 * (i.e. the r-th iteration of the difference operator)
	 * 
	 * @param r 
	 * 		the number of times {@link #delta()} will be computed 
	 * 		to this polynomial
	 * @return 
	 * 		the polynomial <code>Delta^r(p)</code> iff <code>r</code> is
	 * 		a non-negative integer, otherwise throw 
	 * 		<code>IllegalArgumentException</code>
	 * @throws IllegalArgumentException
	 * 		if <code>r</code> is negative
	 */
	@Override
	public HilbertPolynomialArray delta(int r) throws IllegalArgumentException{
		if(r<0){
			throw new IllegalArgumentException("index out of bounds");
		}
		
		// Differencing more times than the degree gives the zero polynomial.
		if(r>deg()){
			return new HilbertPolynomialArray();
		}		
		
		// Delta^r keeps the first deg()+1-r entries of the binomial expansion; that truncated
		// array is then passed as plain coefficients.
		int[] bExp = binExpansion();
		int[] b = new int[deg()+1-r];
		
		for(int i=0; i<b.length;i++){
			b[i]=bExp[i];
		}

		return new HilbertPolynomialArray(b);
	}

	/**
	 * Compute the polynomial Delta of this numerical polynomial,
	 * where Delta(p)(t) = p(t)-p(t-1)
	 * 
	 * @return 
	 * 		the polynomial Delta(p)
	 */
	public HilbertPolynomialArray delta(){
		int[] bExp = binExpansion();
		// A single difference drops one entry of the expansion, so the result has deg() entries.
		int[] b = new int[deg()];
		
		for(int i=0; i<b.length;i++){
			b[i]=bExp[i];
		}

		return new HilbertPolynomialArray(b);
	}
	
	@Override
	public int gotzmannNumber() {
		return gotzmann;
	}


	@Override
	public int[] lexExponents() {
		return lexExponents;
	}

	@Override
	public int[] HPsequence(){
		// Entry i of the sequence is Delta^i of the polynomial evaluated at the Gotzmann number,
		// for i from 0 to deg().
		NumericalPolynomialArray p = new NumericalPolynomialArray(binExpansion());
		
		int[] hp = new int[deg()+1];
		
		for(int i=0; i<= deg(); i++){
			Rational q = p.valueAt(gotzmann);
			hp[i]=q.num();
			p=p.delta(1);
		}
		
		return hp;
	}
	
	@Override
	public MonomialIdeal lexSegment(int n) throws IllegalArgumentException{

		// At least deg()+2 variables are needed to hold one saturated generator per lex exponent
		// plus the last variable.
		if(n<deg()+2){
			throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
		}
		
		// initialize the monomial ideal (with lex.-ordering)
		MonomialIdeal j = new MonomialIdealSet(n);

		// compute all of the generators of the monomial ideal
		int[] exp =new int[n];
		for(int i=0; i<n-1; i++){
			exp[i]=1; 
			// Only the last lexExponents.length variables before the final one get extra exponent;
			// earlier generators keep exponent 1.
			if(i>=n-lexExponents.length-1 && i<n-1){
				exp[i]+= lexExponents[i-n+lexExponents.length+1];
			}
			
			// The generator on the second-to-last variable has one less exponent than the others.
			if(i==n-2){
				exp[i]--;
			}		
			Monomial gSat =new MonomialArray(exp);

			// the i-th saturated generator of the monomial ideal
			j.addGen(gSat); 
			// subtract 1 the right support
			exp[i]--;
		}
		
		return j;
	}

	/**
	 * Compute the Hilbert polynomial of a monomial ideal.
	 * Only Borel-fixed monomial ideals are allowed, since associated
	 * to Hilbert Functions computable as {@link tellenor.PosetGraph}
	 * markings.
	 * 
	 * @param j
	 * 		a Borel-fixed monomial ideal
	 * @return 
	 * 		the Hilbert polynomial associated to the Hilbert function of j
	 * @throws IllegalArgumentException
	 * 		the ideal is not Borel-fixed
	 */
	public static HilbertPolynomialArray idealHP(MonomialIdeal j) 
			throws IllegalArgumentException{
		// Only Borel-fixed ideals can be marked on the PosetGraph, so any other ideal is rejected
		// before the marking.
		if(!j.isTelleNor()){
			throw new IllegalArgumentException("ideal not Borel-fixed");
		}
		
		// construct the marked poset of the Borel-fixed monomial ideal
		PosetGraph pos = new PosetGraph(j.numVariables(), j.deg());
		pos.markIdeal(j);// marking
		
		int[] binExp = new int[1];
		int k=0; 
		int h=0;
		int hp=0;
		
		/**
		 * add the coefficients of the binomials in the correct degrees,
		 * that are all the ones when, in the list of the markings, we 
		 * arrive at the end of the subsequence referring to degree h,
		 * for each h.
		 */
		for(int i=0; i<pos.size(); i++){
			if(pos.isInQuotient(i))	hp++;
			// binom(h+d,d)-1 is the last index of the markings of degree h, so at that index hp
			// holds the quotient count up to degree h.
			if(i==MathMethods.binom(h+pos.deg(), pos.deg())-1){
				if(hp!=0){
					if(k!=0){
						int[] aux = binExp.clone();
						binExp = new int[k+1];
						for(int l=0; l<k; l++){
							binExp[l]=aux[l];
						}
						RationalPolynomialArray p = new RationalPolynomialArray(binExp);
						// Each new binomial coefficient is chosen so that the expansion built so
						// far, evaluated at the poset degree, matches the cumulative count hp.
						Rational q = p.valueAt(pos.deg()).subtract(new RationalInt(hp,1));
						binExp[k]=-q.num();
						k++;		
					}
					else{ // first coefficient
						binExp[k]=hp;
						k++;
					}
				}
				h++;
			}
		}
		
		return new HilbertPolynomialArray(binExp);
	}

	/**
	 * Compute a Hilbert polynomial starting from a sequence of positive integers
	 * and an HF-regularity.
	 * 
	 * @param hp
	 * 		a sequence of positive integers defining the sequence HP_1, ..., HP_rho of a
	 * 		Hilbert polynomial
	 * @param reg
	 * 		the HF-regularity of the Hilbert polynomial to be constructed, i.e. the length 
	 * 		of hp
	 * @return an admissible Hilbert polynomial with HF-regularity reg having as
	 * 		sequence HP_1, ..., HP_rho iff such polynomial exists, and throw 
	 * 		{@link IllegalArgumentException} otherwise
	 * @throws IllegalArgumentException
	 * 		if reg is less than 0, the sequence hp is not defined over the positive integers, 
	 * 		its entries are not decreasing or they do not represent a Hilbert polynomial with
	 * 		HF-regularity reg
	 */
	public static HilbertPolynomialArray fromHPsequence(int[] hp, int reg) throws IllegalArgumentException{
		if(reg<0){
			throw new IllegalArgumentException("degree less than 0");
		}
		
		// check if entries of hp are all positive and its entries are decreasing
		for(int i=0; i< hp.length; i++){
			if(hp[i]<=0){
				throw new IllegalArgumentException(i+1+"-th integer of the sequence not positive");
			}
			if(i>0 && hp[i]>=hp[i-1]){
				throw new IllegalArgumentException("not decreasing sequence");
			}
		}
		
		int[] binExp = new int[1];
		int k=1;
		// Building starts from the last entry and goes back to the first, adding one binomial
		// coefficient per step so the expansion at reg matches hp[i].
		binExp[0]=hp[hp.length-1];

		for(int i=hp.length-2; i>=0; i--){
			int[] aux = binExp.clone();
			binExp = new int[k+1];
			for(int l=0; l<k; l++){
				binExp[l]=aux[l];
			}
			RationalPolynomialArray p = new RationalPolynomialArray(binExp);
			Rational q = p.valueAt(reg).subtract(new RationalInt(hp[i],1));
			binExp[k]=-q.num();
			k++;
		}
		
		return new HilbertPolynomialArray(binExp);
	}

	@Override
	public int minHFregularity(){
		// A Gotzmann number of 1 gives 0, and any other constant polynomial has minimum
		// HF-regularity 1.
		if(gotzmann==1){
			return 0;
		}
		else if(deg()==0){
			return 1;
		}
		
		HilbertPolynomialArray deltaP = delta(1);

		// The search starts from the regularity of Delta(p), since the minimum Hilbert function of
		// Delta(p) bounds from below the growth for p.
		int rhoDelta = deltaP.minHFregularity();
		
		boolean below = false;
		int rho = rhoDelta;
		
		while(below==false){
			HilbertFunction f = deltaP.minimumHilbertFunction(rho);
			int sigma = 1;
			// sigma is 1 plus the minimum Hilbert function of Delta(p) summed over degrees
			// 1..rho-1, compared with p(rho-1).
			for(int i=1; i< rho; i++){
				sigma+=f.valueAtDegree(i);
			}
			if(rho>0 && sigma<=valueAtDegree(rho-1)){
				below=true;
			}
			else{
				rho++;	
			}
		}
		
		int output=0;
		// If rho moved past the start, and past 1, it is one past the answer; otherwise the
		// recursive descent refines the answer from rhoDelta.
		if(rho>Math.max(rhoDelta, 1)){
			output=rho-1;
		}
		else{
			output = rhoMinRecursive(rhoDelta);
		}
		
		// A regularity of 1 drops to 0 when p(0) is 1.
		if(output==1 && valueAt(0).compareTo(new RationalInt(1))==0){
			output--;
		}
		
		return output;

	}

	
	/** Alternative computation of the minimum HF-regularity, descending from a fixed degree */
	public int minHFregularityTest() {

		if(deg()==0 || gotzmann==1 || gotzmann==2){
			return 1;
		}
		else{
			// The descent starts from the fixed degree 50, so the result is never above 51.
			return rhoMinRecursive(50);
		}
	}

	/** See {@link #minHFregularityTest()} */
	private int rhoMinRecursive(int r){

		Rational eval = valueAt(r);
		
		// A non-integral value or degree 0 stops the descent.
		if(eval.den()!=1 || eval.den()<0 || r==0){
			return r+1;
		}
		
		IntegerBinomialDecomposition dec =  new IntegerBinomialDecomposition(
				valueAtDegree(r), r); 
		int exp = dec.expansion();		
		
		// If the Macaulay bound of p(r) in degree r falls below p(r+1), the growth fails at r, so
		// the regularity is r+1.
		if(exp<valueAtDegree(r+1)){
			return r+1;
		}
		else{
			return rhoMinRecursive(r-1);
		}
	}

	@Override
	public int minStableHFregularity(){
		if(deg()==0){
			return 1;
		}
		
		int rhoMin = minHFregularity();
		int rhoBarDelta = delta(1).minStableHFregularity();
		
		// The stable regularity also has to cover the stable regularity of Delta(p), shifted down
		// by one.
		return Math.max(rhoMin, rhoBarDelta-1);
	}
	
	/**
	 * Compute the possible-optimized minimum regularity of schemes 
	 * with a Hilbert polynomial having a minimum Hilbert function.
	 * 
	 * @return regularity of the minimum scheme with this Hilbert polynomial
	 */
	public int minSchemeHFregularityTest(){
		if(deg()==0){
			return 1;
		}
		
		int rhoMin = minHFregularity();
		int rhoMinDelta = delta(1).minHFregularity();
		
		return Math.max(rhoMin, rhoMinDelta-1);
	}
	
	
	@Override
	public int minSchemeHFregularity(){ 
		if(gotzmann==1){
			return 0;
		}
		else if(deg()==0){
			return 1;
		}
		
		HilbertPolynomialArray deltaP = delta(1);

		int rhoDelta = deltaP.minHFregularity();
		
		boolean below = false;
		int rho = rhoDelta;
		
		while(below==false){
			HilbertFunction f = deltaP.minimumHilbertFunction(rho);
			int sigma = 1;
			for(int i=1; i< rho; i++){
				sigma+=f.valueAtDegree(i);
			}
			if(rho>0 && sigma<=valueAtDegree(rho-1)){
				below=true;
			}else{
				rho++;	
			}
		}
		
		/** if
		 * 		rho==1 
		 * then 
		 *		valueAt(0) should be 1, otherwise no scheme
		 *		with regularity rho-1 exists
		 * else 
		 * 		the output is rho -1
		 */ 
				
		if(rho==1 && valueAt(0).compareTo(new RationalInt(1))!=0){ // no schemes  
			rho++;
		}		
		
		return rho-1;

	}


	
	@Override
	public int minSchemeHFregularity(int n) throws IllegalArgumentException{
		if(n<deg()+1){
			throw new IllegalArgumentException("projective space too small");
		}
		
		int rho = minSchemeHFregularity();
		HilbertFunction f = minimumHilbertFunction(rho);
		
		// rho keeps growing until the minimum function fits in P^n and is admissible for a scheme.
		while(f.valueAtDegree(1)-1 > n || !f.isSchemeAdmissible()){
			rho++;
			f = minimumHilbertFunction(rho);
		}
		return rho;
	}
	

	/*
	 * Implementation by storing and checking the minimum degree for which a difference
	 * between the minimal function and a function of higher HF-regularity is strictly positive.
	 * @see minimumHilbertFunction(int)
	 */
	@Override
	public int minSchemeRegularityWithFixedHFregularity(int rho) throws IllegalArgumentException{

		if(rho<minSchemeHFregularity()){
			throw new IllegalArgumentException("no schemes with these regularity of Hilbert function");
		}
		else{
			// the HF-regularity is bounded by gotzmann-1
			rho = Math.min(rho, gotzmann-1);
		}
		
		if(deg()==0){
			return rho+1;
		}
		
		HilbertFunction fmin = minimumHilbertFunction(rho);
		HilbertFunction Deltafmin = fmin.delta(1);

		HilbertPolynomial delta = delta(1);
			
		int rhoDelta=rho+1;
		int rhoDeltaMin = delta.minSchemeHFregularity();
		
		if(rhoDelta<=rhoDeltaMin){
			return delta.minSchemeRegularity();
		}
		
		boolean found = false;
		// rhoDelta is lowered while the minimum function of Delta(p) with the lower regularity
		// stays at or below Delta of fmin in degrees 1..rho.
		while(rhoDelta>rhoDeltaMin && !found){
			int newRhoDelta=rhoDelta-1;
			HilbertFunction newfdelta = delta.minimumHilbertFunction(newRhoDelta);
			
			for(int i=1; i<rho+1 && !found; i++){
				if(newfdelta.valueAtDegree(i)>Deltafmin.valueAtDegree(i)){
					found=true;
				}
			}
			
			if(!found){
				rhoDelta=newRhoDelta;
			}			
		}
		
		// The result is at least rho+1 and at least the bound that comes from Delta(p).
		return  Math.max(rho+1, delta.minSchemeRegularityWithFixedHFregularity(rhoDelta));
	}
	
	@Override
	public int minSchemeRegularity(){
		return minSchemeRegularityWithFixedHFregularity(minSchemeHFregularity());
	}
	
	@Override
	public int minSchemeRegularity(int n) throws IllegalArgumentException{
		if(n<deg()+1){
			throw new IllegalArgumentException("projective space too small");
		}
		return minSchemeRegularityWithFixedHFregularity(minSchemeHFregularity(n));
	}
	
	
	@Override
	public HilbertFunction minimumHilbertFunction(int rho) 
			throws IllegalArgumentException, IllegalStateException{

		if(rho<0){
			throw new IllegalArgumentException("non-negative degree expected");
		}else
		if(rho<minHFregularity()){
			// Below the minimum HF-regularity no admissible Hilbert function exists, which is
			// reported as an illegal state.
			throw new IllegalStateException("no admissible Hilbert function of this regularity");
		}
			
		int[] hf = new int[rho];
		
		if(rho>0){
			hf[0] = 1; // trivial length of degree 0 
			int prec = valueAtDegree(rho);
	
			// Each degree gets the Macaulay contraction of the next one, starting from p(rho);
			// entries 1..rho-1 hold the minimum admissible values.
			for(int i=rho-1; i>0; i--){// contract backwards from degree rho, down to degree 1
				
				IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(prec,i+1);
				
				hf[i] = dec.contraction();
				prec = hf[i];
			}
		}
		return new HilbertFunctionArray(hf,this);
	}
	
	
	@Override
	public MonomialIdeal mallGHLidealWithMinimalCMreg(int rho) throws IllegalArgumentException{

		if(rho<minSchemeHFregularity()){
			throw new IllegalArgumentException("no schemes with this regularity of Hilbert function");
		}
		else{
			// the HF-regularity is bounded by gotzmann-1
			rho = Math.min(rho, gotzmann-1);
		}

		HilbertFunction f = minimumHilbertFunction(rho);
		int CMreg = minSchemeRegularityWithFixedHFregularity(rho);
		// n is the embedding dimension, one less than the value of f in degree 1.
		int n = f.valueAtDegree(1)-1;
		
		int[] heightVector = new int[CMreg+1];
		
		
		/** height vector */
		int partialSum = 0;
		
		for(int i=CMreg-2; i>=0; i--){
			// Height entries are the counts of generators in each degree below CMreg, given by the
			// gap between binom(n+d,n) and f(d) less the generators already counted.
			heightVector[i] = MathMethods.binom(n+CMreg-i, n) - f.valueAtDegree(CMreg-i) - partialSum;
			partialSum+= heightVector[i];
		}

		/** growth Vector */
		int[] growthVector = new int[n+1];		
		// compute the values of the matrix having growth vector as unknowns
		int[][] system = new int[n+1][n+1+1];	
		// Row j is the equation in degree CMreg+j+1: the column-0 term is the gap from f, and the
		// binomial columns are the coefficients of the unknown growth counts.
		for(int j=0; j<n+1; j++){
			system[j][0]=MathMethods.binom(n+j+1+CMreg, n) - f.valueAtDegree(CMreg+j+1);
			for(int k=1; k<n+2;k++){
				system[j][k] = MathMethods.binom(j+k, j+1);
			}
		}
		
		// elaborate the system
		for(int i=0; i<n; i++){
			for(int j=i+1; j<n+1; j++){
				int pivot = system[j][i+1];
				for(int k=0; k<n+1+1;k++){
					system[j][k]=system[j][k]-pivot*system[i][k]; // vector algebra
				}
			}
		}
		for(int i=n;i>0; i--){
			for(int j=i-1; j>=0; j--){
				int pivot = system[j][i+1];
				for(int k=0; k<n+1+1;k++){
					system[j][k]=system[j][k]-pivot*system[i][k]; // vector algebra
				}
			}	
		}
		for(int i=0; i<n+1; i++){
			growthVector[i] = system[i][0];
		}
		 
		// building the floor growth ideal
		MonomialIdeal mall = new MonomialIdealSet(n+1);
		
		TermOrder lex = TermOrder.DegLex(n+1);

		int start=0;
		
		/*
		 * building the stairs powers (one variable) 
		 * located on the "floor" growthVector
		 */
		for(int min= 0; min<n; min++){
			int stop =MathMethods.binom(min+CMreg, min);
			Monomial[] set = new Monomial[stop-start];
			
			for(int i=0; i<set.length;i++){
				set[i]=new MonomialInt(n+1,CMreg, start+i);
			}
			
			Arrays.sort(set, lex);
			/*
			 * from growth vector: take the greatest monomials
			 * of the sorted block
			 */
			for(int k=0; k<growthVector[n-min]; k++){
				mall.addGen(set[set.length-1-k].saturate());
			}
			
			start=stop;
		}

		/*
		 * adding generators from the height vector, with a new smaller variable
		 */
		for(int i=CMreg-1; i>0; i--){ 
			lex = TermOrder.DegLex(n);
			
			int d = CMreg-i;
			int totMon = MathMethods.binom(n-1+d, n-1);
			
			Monomial[] set = new Monomial[totMon];
			
			for(int j=0; j<totMon;j++){
				set[j]=new MonomialInt(n,d, j);
			}
			
			Arrays.sort(set, lex);
			
			for(int k=0; k<heightVector[i]; k++){
				// Each height-vector generator is a lex-largest degree-d monomial in n variables,
				// extended by one smaller variable.
				mall.addGen(set[totMon-1-k].addNewSmallerVariable());
			}
		}
		
		return mall;
	}
	
	
	@Override
	public MonomialIdeal mallGHLidealWithMinimalCMreg() {
		return mallGHLidealWithMinimalCMreg(minSchemeHFregularity());
	}
	
	@Override
	public MonomialIdeal mallGHLidealWithMinimalCMregFixedProjectiveSpace(int n) throws IllegalArgumentException{ 
		if(n<deg()+1){
			throw new IllegalArgumentException("projective space too small");
		}
		
		int rho = minSchemeHFregularity();
		HilbertFunction f = minimumHilbertFunction(rho);
		
		// rho grows until the minimum Hilbert function fits in P^n.
		while(f.valueAtDegree(1)-1 > n ){
			rho++;
			f = minimumHilbertFunction(rho);
		}
		return mallGHLidealWithMinimalCMreg(rho);
	}

}
