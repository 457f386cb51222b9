package acm;

import java.util.Arrays;
import java.util.LinkedList;

import math.IntegerBinomialDecomposition;
import math.MathMethods;

public final class OsequenceEnumerator {

	private OsequenceEnumerator(){};

	/**
	 * Generates the list of all O-sequences satisfying given restrictions.
	 * 
	 * @param vars the impose a given upper/lower bound on the number of number of variables
	 * @param degree to impose a given upper/lower bound on the last index of the corresponding O-sequence
	 * @param length to impose a given upper/lower bound on the length of the O-sequence
	 * @param genus to impose a given upper/lower bound on the sum of the elements in the O-sequence
	 * @return the list of O-sequences satisfying the given constraints.
	 * @throws IllegalArgumentException if no ending condition is given
	 */
	public static LinkedList<Osequence> OsequencesGenerator(OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus)
							throws IllegalArgumentException{

		//check at least an ending condition is present
		boolean endingCondition = false;
		boolean onlyGenus = false;

		//case 1: genus imposed only
		if(vars.equals(OsequenceRestriction.NONE) && degree.equals(OsequenceRestriction.NONE) && length.equals(OsequenceRestriction.NONE) && (genus.sign().equals(RestrictionSign.EQ) || genus.sign().equals(RestrictionSign.L))){
			endingCondition = true;
			onlyGenus = true;
		}

		// An upper or exact bound on the degree alone is enough to end the search; bounds on
		// variables and length end it only when both are given.
		if(degree.sign().equals(RestrictionSign.L) || degree.sign().equals(RestrictionSign.EQ)) endingCondition = true;
		if((vars.sign().equals(RestrictionSign.L) || vars.sign().equals(RestrictionSign.EQ)) && (length.sign().equals(RestrictionSign.L) || length.sign().equals(RestrictionSign.EQ))) endingCondition = true;

		// Without an ending condition the recursion in OsequencesGeneratorCORE would never stop,
		// so the request is refused.
		if(!endingCondition)
			throw new IllegalArgumentException("no ending condition");

		LinkedList<Osequence> output = new LinkedList<Osequence>();
		
		int[] startingVec = new int[1];
		startingVec[0] = 1;
		OsequenceArray startingSeq = new OsequenceArray(startingVec);
				
		if(onlyGenus){
		
			//find number of variables needed to shatter the imposed genus..
			int varBound = 1;
			IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(varBound,1);
			// Adds variables until the binomial expansion of varBound in degree 1 reaches the
			// genus, giving a cap on the number of variables when only the genus is bounded.
			while(dec.expansion() < genus.value()){
				varBound++;
				dec = new IntegerBinomialDecomposition(varBound,1);
			}
			// The caller's vars restriction is NONE here, so a strict upper bound of varBound+1 is
			// passed instead, which lets hasSons stop growing the number of variables.
			OsequencesGeneratorCORE(new OsequenceRestriction(RestrictionSign.L, varBound+1), degree, length, genus, startingSeq, 0, output);
		}
		else OsequencesGeneratorCORE(vars, degree, length, genus, startingSeq, 0, output);
		
		

		return output;

	}
		
	public static int OsequencesCounter(OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus)
		throws IllegalArgumentException{
		return OsequencesGenerator(vars, degree, length, genus).size();
	}

	/**
	 *
	 *@param d the number of points for which the lexicographically minimal h-vector has to be found
	 *@param r the regularity of the points for which the lexicographically minimal h-vector has to be found
	 */
	public static LinkedList<Osequence> minHF_points(int d, int r)
		throws IllegalArgumentException{
		
		if(d < 1)
			throw new IllegalArgumentException("at least one point expected");

		if(r < 1)
			throw new IllegalArgumentException("positive regularity expected");

		// With d <= r the all-ones vector of length r+1 already sums to more than d, so no
		// h-vector fits.
		if(d <= r) 
			return new LinkedList<Osequence>();

		int[] hVec = new int[r+1];
		for(int i = 0; i <= r; i++) hVec[i] = 1;
		int partialD = r+1;

		// Each step adds one point to the most advanced position that can still grow, so the total
		// of hVec always matches partialD. Example: d=5, r=2 starts from [1,1,1] with sum 3 and
		// needs two more increments.
		while(partialD < d){
			int augment = maximumIndexAvailable(hVec);
			hVec[augment]++;
			partialD++;
		}

		LinkedList<Osequence> output = new LinkedList<Osequence>();
		output.add(new OsequenceArray(hVec));
		return output;
	}

	/**
	 *
	 *@param d the number of points for which the lexicographically maximal h-vector has to be found
	 *@param r the regularity of the points for which the lexicographically maximal h-vector has to be found
	 */
	public static LinkedList<Osequence> maxHF_points(int d, int r)
		throws IllegalArgumentException{
		
		if(d < 1)
			throw new IllegalArgumentException("at least one point expected");

		if(r < 1)
			throw new IllegalArgumentException("positive regularity expected");

		if(d <= r) 
			return new LinkedList<Osequence>();

		int[] hVec = new int[r+1];
		for(int i = 0; i <= r; i++) hVec[i] = 1;
		// Every extra point goes into position 1 and the rest stay at 1, so the sum is 1 + (d-r) +
		// (r-1) = d. Example: d=6, r=3 gives [1,3,1,1].
		hVec[1] = d-r;

		LinkedList<Osequence> output = new LinkedList<Osequence>();
		output.add(new OsequenceArray(hVec));
		return output;
	}

	/**
	 *
	 *@param d the degree of the curve for which the lexicographically minimal h-vector has to be found
	 *@param g the genus of the curve for which the lexicographically minimal h-vector has to be found
	 *@param r the regularity of the curve for which the lexicographically minimal h-vector has to be found
	 */
	public static LinkedList<Osequence> minHF_acmCurves(int d, int g, int r)
		throws IllegalArgumentException{
		
		if(d < 1)
			throw new IllegalArgumentException("at least degree one expected");

		if(r < 1)
			throw new IllegalArgumentException("positive regularity expected");

		if(g < 0)
			throw new IllegalArgumentException("positive genus expected");


		//if the requested degree is too low or the genus to big, return the empty set
		if(d <= r || g > MathMethods.binom(d-1,2))
			return new LinkedList<Osequence>();

		int[] hVec = new int[r+1];
		for(int i = 0; i <= r; i++) hVec[i] = 1;
		int partialD = r+1;
		// The starting all-ones vector of length r+1 has a sum of r+1 and a partial genus of
		// binom(r,2). Each later increment at index i adds i-1 to that genus.
		int partialG = MathMethods.binom(r,2);
		return lookForMinHFofCurve(d,g,hVec,partialD,partialG,1);
	}

	/**
	 *
	 *@param d the degree of the curve for which the lexicographically maximal h-vector has to be found
	 *@param g the genus of the curve for which the lexicographically maximal h-vector has to be found
	 *@param r the regularity of the curve for which the lexicographically maximal h-vector has to be found
	 */
	public static LinkedList<Osequence> maxHF_acmCurves(int d, int g, int r)
		throws IllegalArgumentException{
		
		if(d < 1)
			throw new IllegalArgumentException("at least degree one expected");

		if(r < 1)
			throw new IllegalArgumentException("positive regularity expected");

		if(g < 0)
			throw new IllegalArgumentException("positive genus expected");


		//if the requested degree is too low or the genus to big, return the empty set
		if(d <= r || g > MathMethods.binom(d-1,2))
			return new LinkedList<Osequence>();

		int[] hVec = new int[r+1];
		for(int i = 0; i <= r; i++) hVec[i] = 1;
		int partialD = r+1;
		int partialG = MathMethods.binom(r,2);
		return lookForMaxHFofCurve(d,g,hVec,partialD,partialG);
	}

	//return the starting O-sequence compatible with the length and variables restrictions
	private Osequence root(OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus){

		int[] rootHvec = new int[1];
		rootHvec[0] = 1;

		//set the length
		if(length.sign().equals(RestrictionSign.EQ)){
			int[] newRoot = new int[length.value()+1];
			for(int i = 0; i <= length.value(); i++) newRoot[i] = 1;
			rootHvec = newRoot;
		} else if(length.sign().equals(RestrictionSign.G)){
			int[] newRoot = new int[length.value()+2];
			for(int i = 0; i <= length.value()+1; i++) newRoot[i] = 1;
			rootHvec = newRoot;
		}

		//set the number of variables
		if(vars.sign().equals(RestrictionSign.EQ)){
			if(rootHvec.length > 1) rootHvec[1] = vars.value();
			else{
				int[] newRoot = new int[2];
				newRoot[0] = 1; newRoot[1] = vars.value(); rootHvec = newRoot;
			}
		}
		else if(vars.sign().equals(RestrictionSign.G)){
			if(rootHvec.length > 1) rootHvec[1] = vars.value() + 1;
			else{
				int[] newRoot = new int[2];
				newRoot[0] = 1; newRoot[1] = vars.value()+1; rootHvec = newRoot;
			}
		}
	
		return new OsequenceArray(rootHvec);
	}

	//used to find the last index, the increase of which gives the minimal HF.
	private static int maximumIndexAvailable(int[] hVec){
	
		// The scan runs from the end toward index 2 and returns the first position whose increment
		// stays within the binomial expansion of the entry before it. Index 1 is the fallback and
		// has no bound.
		for(int i = hVec.length-1; i > 1; i--){
			IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
			if( hVec[i]+1 <= dec.expansion() ) return i;
		}
		return 1;	
	}

	//used to find all the indices at which one can increase the i-th component of the h-vector
	//AND obtain again an O-sequence
	private static LinkedList<Integer> indicesAvailable(int[] hVec){
	
		LinkedList<Integer> indices = new LinkedList<Integer>();
		// Index 1 is always offered because it has no binomial bound from the entry before it.
		indices.add(1);
	
		for(int i = 2; i < hVec.length; i++){
			IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
			if( hVec[i]+1 <= dec.expansion() ) indices.add(i);
		}
		return indices;	
	}

	//used to find all the indices at which one can increase the i-th component of the h-vector
	//AND obtain again an O-sequence with a condition on lastAugmented.
	private static LinkedList<Integer> indicesAvailable(int[] hVec, int lastAugmented){
	
		LinkedList<Integer> indices = new LinkedList<Integer>();
		// Index 1 may be raised again only while index 1 was also the last one raised.
		if(lastAugmented==1) indices.add(1);
	
		for(int i = 2; i < hVec.length; i++){
			// Only indices at or above lastAugmented are offered, so each vector is produced along
			// a single non-decreasing sequence of increments and is never duplicated.
			if(i >= lastAugmented){
				IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
				if( hVec[i]+1 <= dec.expansion() ) indices.add(i);
			}
		}

		return indices;	
	}

	//used to find all the indices at which one can increase the i-th component of the h-vector
	//AND obtain again an O-sequence with a condition on lastAugmented and the maxHF condition.
	private static LinkedList<Integer> indicesAvailable(int[] hVec, int lastAugmented, boolean onlyGenus){
	
		LinkedList<Integer> indices = new LinkedList<Integer>();
		
		// When onlyGenus is set, index 1 is kept only if hVec[2] already equals the binomial
		// expansion of hVec[1] in degree 1.
		if(lastAugmented==1){ 
	
			if(onlyGenus){
				//index 1 is kept only if the h-vector is at max HF in degree 2
				IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[1],1);
				if(hVec.length>2 && hVec[2]==dec.expansion()){ 
					System.out.println("Eccoci: " + Arrays.toString(hVec)); 
					indices.add(1);
					if(hVec.length>2) System.exit(0); 
				}
			} else {
		
			indices.add(1);
			
			}
		}

		for(int i = 2; i < hVec.length; i++){

			if(i >= lastAugmented){

				IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[i-1],i-1);
				
				if( hVec[i]+1 <= dec.expansion() ){

					indices.add(i);

				}
			}
		}

		return indices;	
	}


	private static LinkedList<Osequence> lookForMaxHFofCurve(int d, int g, int[] hVec, int partialD, int partialG){
	
		LinkedList<Osequence> output = new LinkedList<Osequence>();
		if(partialD == d && partialG == g){
		
			output.add(new OsequenceArray(hVec));
			return output;
	
		} else if(partialD < d && partialG <= g){
		
			// Indices are tried in ascending order and the first full match is returned, so this
			// search always returns at most one h-vector.
			LinkedList<Integer> augment = indicesAvailable(hVec);
		
			for(int i = 0; i < augment.size(); i++){
			
				int[] newHvec = new int[hVec.length];
			
				for(int j = 0; j < hVec.length; j++) newHvec[j] = hVec[j];

				newHvec[augment.get(i)]++;
			
				// Raising index i adds one to the degree and i-1 to the genus.
				output = lookForMaxHFofCurve(d,g,newHvec,partialD+1,partialG + augment.get(i) - 1);
				if(output.size() > 0) return output;
			}
		}

		return new LinkedList<Osequence>();
	}
	
	private static LinkedList<Osequence> lookForMinHFofCurve(int d, int g, int[] hVec, int partialD, int partialG, int lastAugmented){
	
		LinkedList<Osequence> output = new LinkedList<Osequence>();
		if(partialD == d && partialG == g){
		
			output.add(new OsequenceArray(hVec));
			return output;
	
		} else if(partialD < d && partialG <= g){
		
			LinkedList<Integer> augment = indicesAvailable(hVec, lastAugmented);
		
			// The entries are raised index by index, from index 1 up, and indices are tried in
			// descending order, so the first match is the lexicographically minimal h-vector.
			for(int i = augment.size()-1; i >= 0; i--){
			
				int[] newHvec = new int[hVec.length];
			
				for(int j = 0; j < hVec.length; j++) newHvec[j] = hVec[j];

				newHvec[augment.get(i)]++;
			
				output = lookForMinHFofCurve(d,g,newHvec,partialD+1,partialG + augment.get(i) - 1,augment.get(i));
				if(output.size() > 0) return output;
			}
		}

		return new LinkedList<Osequence>();
	}

	//OSEQUENCE RESTRICTION CHECK.........................................

	private static boolean CheckRestriction(Osequence h, OsequenceRestriction restrict, RestrictionField f){
	
		// The NONE restriction is always satisfied, whatever the field holds.
		if(restrict.equals(OsequenceRestriction.NONE)) return true;
		int toEvaluate = 0;

		if(f.equals(RestrictionField.VARIABLES)) toEvaluate = h.numVariables();
		else if(f.equals(RestrictionField.DEGREE)) toEvaluate = h.deg();	
		else if(f.equals(RestrictionField.LENGTH)) toEvaluate = h.length();
		else if(f.equals(RestrictionField.GENUS)) toEvaluate = h.genus();

		if(restrict.sign().equals(RestrictionSign.G)){
		
			if(toEvaluate > restrict.value()) return true;
			else return false;
	
		}else if(restrict.sign().equals(RestrictionSign.EQ)){
	
			if(toEvaluate == restrict.value()) return true;
			else return false;
	
		}else if(restrict.sign().equals(RestrictionSign.L)){
	
			if(toEvaluate < restrict.value()) return true;
			else return false;
	
		}
	
		// Reached only if the restriction has a sign other than G, EQ or L; the sequence then
		// counts as not matching.
		return false;
	}

	//checks whether h can still be extended without violating the restrictions

	private static boolean hasSons(Osequence h, OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus){

		if(vars.sign().equals(RestrictionSign.EQ)){
			if(h.numVariables() > vars.value()) return false;
		}else if(vars.sign().equals(RestrictionSign.L)){
			if(h.numVariables() >= vars.value()) return false;
		}

		if(degree.sign().equals(RestrictionSign.EQ)){
			// A sequence whose degree has already reached an exact or upper bound gets no
			// children, because extending or raising it could only move it away from the bound.
			if(h.deg() >= degree.value()) return false;
		}else if(degree.sign().equals(RestrictionSign.L)){
			if(h.deg() >= degree.value()-1) return false;
		}
		
		if(length.sign().equals(RestrictionSign.EQ)){
			if(h.length() > length.value()) return false;
		}else if(length.sign().equals(RestrictionSign.L)){
			if(h.length() > length.value()-1) return false;
		}

		if(genus.sign().equals(RestrictionSign.EQ)){
			if(h.genus() > genus.value()) return false;
		}else if(genus.sign().equals(RestrictionSign.L)){
			if(h.genus() > genus.value()-1) return false;
		}

		return true;
	}

	private static void OsequencesGeneratorCORE(OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus, OsequenceArray h, int lastAugmented, LinkedList<Osequence> output){

		// A matching sequence is recorded and, where hasSons allows, extended too, since its
		// extensions may match as well.
		if(CheckRestriction(h,vars,RestrictionField.VARIABLES) && CheckRestriction(h,degree,RestrictionField.DEGREE) && CheckRestriction(h,length,RestrictionField.LENGTH) && CheckRestriction(h,genus,RestrictionField.GENUS))
			output.add(h);
			
		if(hasSons(h, vars, degree, length, genus)){
			int[] hVec = h.hVector();
			// The first child appends a trailing 1, making the sequence one longer. Its
			// lastAugmented is the new last index, so only that tail can be raised afterwards.
			int[] longer = new int[hVec.length+1];
			longer[longer.length-1] = 1;
			for(int i = 0; i < hVec.length; i++) longer[i] = hVec[i];	
			OsequencesGeneratorCORE(vars, degree, length, genus, new OsequenceArray(longer), longer.length-1, output);
			LinkedList<Integer> augment = indicesAvailable(hVec, lastAugmented);

			// The remaining children raise one entry each at an index of at least lastAugmented,
			// which keeps the enumeration free of repeats.
			for(int i = augment.size()-1; i >= 0; i--){

			int toAugment = augment.get(i);
			int[] newVec = new int[hVec.length];

			for(int j = 0; j < hVec.length; j++) newVec[j] = hVec[j];

			newVec[toAugment]++;

			OsequencesGeneratorCORE(vars, degree, length, genus, new OsequenceArray(newVec), toAugment, output);
			}

	
		}	

	}

private static void OsequencesFixedGenusCORE(OsequenceRestriction vars, OsequenceRestriction degree, OsequenceRestriction length, OsequenceRestriction genus, OsequenceArray h, int lastAugmented, LinkedList<Osequence> output){

		if(CheckRestriction(h,vars,RestrictionField.VARIABLES) && CheckRestriction(h,degree,RestrictionField.DEGREE) && CheckRestriction(h,length,RestrictionField.LENGTH) && CheckRestriction(h,genus,RestrictionField.GENUS))
			output.add(h);
			
		else if(hasSons(h, vars, degree, length, genus)){
			
			int[] hVec = h.hVector();
			
			//first son
			int[] longer = new int[h.length()+1];
			longer[h.length()] = 1;
			for(int i = 0; i < h.length(); i++) longer[i] = hVec[i];	
			OsequencesFixedGenusCORE(vars, degree, length, genus, new OsequenceArray(longer), longer.length-1, output);
			
			//pick all the other possible sons
			for(int j = h.length()-1; j >= Math.max(lastAugmented, 2); j--){
				IntegerBinomialDecomposition dec = new IntegerBinomialDecomposition(hVec[j-1],j-1);
				if( hVec[j]+1 <= dec.expansion() ){
					int[] newV = hVec.clone();
					newV[j]++;
					OsequencesFixedGenusCORE(vars, degree, length, genus, new OsequenceArray(newV), j, output);
				}
				else if(j==2){
					int[] newV = hVec.clone();
					newV[1]++; newV[2]++;
					OsequencesFixedGenusCORE(vars, degree, length, genus, new OsequenceArray(newV), 2, output);
				}
			}
	
		}	

	}

//------------------------------------------- g,n

	public static LinkedList<Osequence> OsequencesFixedGenusBoundedVariables(int g, int n)
		throws IllegalArgumentException{

		if(g < 0) throw new IllegalArgumentException("genus expected to be non-negative");
		if(n <= 0) throw new IllegalArgumentException("number of variables expected to be positive");

		LinkedList<Osequence> output = new LinkedList<Osequence>();
		
		int[] startingVec = new int[1];
		startingVec[0] = 1;
		OsequenceArray startingSeq = new OsequenceArray(startingVec);
		
		OsequencesFixedGenusBoundedVariablesCORE(g, n, startingSeq, 0, output);
		
		return output;
	}


	private static void OsequencesFixedGenusBoundedVariablesCORE(int g, int n, OsequenceArray h, int lastAugmented, LinkedList<Osequence> output){

		// The genus never decreases along a branch, so a branch is dropped once it goes past g; one
		// of genus g is still extended, as raising h(1) adds no genus.
		if(h.genus() == g){
			output.add(h);
		} 
		if(h.genus() <= g){
			
			int[] hVec = h.hVector();
			
			//first son
			int[] longer = new int[h.length()+1];
			longer[h.length()] = 1;
			for(int i = 0; i < h.length(); i++) longer[i] = hVec[i];	
			OsequencesFixedGenusBoundedVariablesCORE(g, n, new OsequenceArray(longer), h.length(), output);
			
			//pick all the other possible sons
			for(int j = h.length()-1; j >= Math.max(lastAugmented, 1); j--){
				
				// Index 1 is bounded by n, the variable limit, and not by a binomial expansion.
				if(j == 1){ if(hVec[1]+1 <= n){ int[] newV = hVec.clone(); newV[1]++; OsequencesFixedGenusBoundedVariablesCORE(g, n, new OsequenceArray(newV), 1, output); } }
				
				else{ 
					if( hVec[j]+1 <= (new IntegerBinomialDecomposition(hVec[j-1],j-1)).expansion() ){ int[] newV = hVec.clone(); newV[j]++; OsequencesFixedGenusBoundedVariablesCORE(g, n, new OsequenceArray(newV), j, output); }
				}
					
			}
	
		}	

	}

}
