package acm;

import java.util.LinkedList;

/**
 * class to calculate the intersection between two curves in the projective 3-space by biliaison
 * (using the algorithm of maxIntersection)
 */
public final class IntersectionOfACMcurves  {
	
	
	/**
	 * returns an integer with the maximum number of common points of the algebraic set: C1.C2 
	 * @param C1 a curve in the projective 3-space
	 * @param C2 another curve in the projective 3-space
	 * @param irreducible boolean variable which is true if we consider just irreducible biliaison
	 * @return an integer with the maximum number of intersection points of the two curves
	 * @throws IllegalArgumentException if the two generic hyperplane sections C1 and C2 of the curves are not irreducible curves
	 * @throws IllegalStateException if there isn't any (irreducible, if requested) descending biliaison to determine the intersection
	 */
	public static int maxIntersection(ACMcurveP3 C1, ACMcurveP3 C2, boolean irreducible) throws IllegalArgumentException, IllegalStateException{
		
		if(irreducible)
			if(!C1.isIrreducibleCurve() || !C2.isIrreducibleCurve())
				throw new IllegalArgumentException("not irreducible curves");
		
		LinkedList<Integer> alpha = new LinkedList<Integer>();
		
		// The lower bound is the larger of the two minimal surface degrees, so both curves can lie
		// on a surface of every candidate degree.
		int minDegS=Math.max(C1.minimalDegreeOfSurface(), C2.minimalDegreeOfSurface());
		// The upper bound is one more than the shorter h-vector length; for lengths 3 and 5 the
		// candidates stop at degree 4.
		int maxDegS=Math.min(C1.length()+1, C2.length()+1);
		
		for(int i=minDegS; i<=maxDegS; i++){
			// A degree is kept only if both curves admit a descending biliaison on it, since the
			// formula below needs the same surface for both.
			if(C1.isThereDescendingBiliaison(i) && C2.isThereDescendingBiliaison(i))
				alpha.addLast(new Integer(i));
		}	
		
		// With no common degree there is nothing to recurse on, so the caller gets an
		// IllegalStateException.
		if(alpha.size()==0)
			throw new IllegalStateException("no descending biliaison to determine the intersection between " + C1.toString() + " and " + C2.toString());
		
		boolean maxFound=false;
		int currentMax, currentDeg;
		int H1, H2;
		int Hsquare;
		int H1ind2, H2ind1;
		int recMax;
		int max=0;
		
		ACMcurveP3 ind1, ind2;
		boolean stop1,stop2;
		ACMcurveP3 temp;
		
		for(int i=0; i<alpha.size(); i++){
			currentDeg=(alpha.get(i)).intValue();
			
			// The descent starts from a copy built from the h-vector, so C1 itself is never
			// replaced while counting.
			ind1 = new ACMcurveP3(C1.hVector());
			H1 = 0;
			stop1 = false;
			
			// H1 counts how many times C1 is moved down by one hyperplane section on the surface
			// of degree currentDeg; in the irreducible case the descent stops at the first
			// reducible result.
			while(!stop1){
				if(ind1.isThereDescendingBiliaison(currentDeg)){
					temp=ind1.descendingBiliaison(currentDeg);
					if(irreducible){
						if(temp.isIrreducibleCurve()){
							ind1 = temp;
							H1++;
						}
						else
							stop1 = true;
					}
					else{
						ind1 = temp;
						H1++;
					}
				}else
					stop1 = true;
			}
			
			ind2 = new ACMcurveP3(C2.hVector());
			H2 = 0;
			stop2 = false;
			
			while(!stop2){
				if(ind2.isThereDescendingBiliaison(currentDeg)){
					temp = ind2.descendingBiliaison(currentDeg);
					if(irreducible){
						if(temp.isIrreducibleCurve()){
							ind2 = temp;
							H2++;
						}
						else
							stop2 = true;
					}
					else{
						ind2 = temp;
						H2++;
					}
				}else
					stop2 = true;
			}
			
			// A degree where neither curve descends gives no reduction and would recurse on the
			// same pair, so it is skipped.
			if(H1>0 || H2>0){

				try{
					recMax=0;
					// An empty residual meets nothing, so its share of the recursive count stays
					// zero.
					if(!ind1.isEmpty() && !ind2.isEmpty())
						recMax = maxIntersection(ind1, ind2, irreducible);

					// maxFound is set only after the recursive call returns; a failure below
					// leaves it unchanged and the degree is ignored.
					maxFound=true;
					H1ind2 = H1*ind2.deg();
					H2ind1 = H2*ind1.deg();
					Hsquare = H1*H2*currentDeg;
			
					// With C1 = ind1 + H1*H and C2 = ind2 + H2*H on a surface of degree s, the
					// count is ind1.ind2 + H1*deg(ind2) + H2*deg(ind1) + H1*H2*s; for H1=1, H2=2,
					// deg(ind1)=3, deg(ind2)=2, s=3 and recMax=4 this gives 4+2+6+6=18.
					currentMax=recMax+H1ind2+H2ind1+Hsquare;
					
					if(currentMax>max) max=currentMax;
				}catch(IllegalStateException e){}
			}
		}
		
		// Every candidate degree either failed to descend or failed in recursion, so no bound can
		// be given.
		if(!maxFound)
			throw new IllegalStateException("no descending biliaison to irreducible curves to determine the intersection between " + C1.toString() + " and " + C2.toString());
		else
			return max;
	}
	
	
	/**
	 * returns an integer with the maximum number of common points of the algebraic set: C1.C2 and
	 * update the references of the two LinkedList arrays with the descent to irreducible curves, to determine the intersection 
	 * @param C1 a curve in the projective 3-space
	 * @param C2 another curve in the projective 3-space
	 * @param irreducible boolean variable which is true if we consider just irreducible biliaison
	 * @return an integer with the maximum number of intersection points of the two curves
	 * @throws IllegalArgumentException if the two generic hyperplane sections C1 and C2 of the curves are not irreducible curves
	 * @throws IllegalStateException if there isn't any (irreducible, if requested) descending biliaison to determine the intersection
	 */
	public static int maxIntersectionWithHistory(ACMcurveP3 C1, LinkedList<int[]> history1, ACMcurveP3 C2, LinkedList<int[]> history2, boolean irreducible) throws IllegalArgumentException, IllegalStateException{
		
		if(irreducible)
			if(!C1.isIrreducibleCurve() || !C2.isIrreducibleCurve())
				throw new IllegalArgumentException("not irreducible curves");
		
		LinkedList<Integer> alpha = new LinkedList<Integer>();
		
		int minDegS=Math.max(C1.minimalDegreeOfSurface(), C2.minimalDegreeOfSurface());
		int maxDegS=Math.min(C1.length()+1, C2.length()+1);
		
		for(int i=minDegS; i<=maxDegS; i++){
			if(C1.isThereDescendingBiliaison(i) && C2.isThereDescendingBiliaison(i))
				alpha.addLast(new Integer(i));
		}	
		
		if(alpha.size()==0)
			throw new IllegalStateException("no descending biliaison to determine the intersection between " + C1.toString() + " and " + C2.toString());
		
		boolean maxFound=false;
		int currentDeg, currentMax;
		int H1, H2;
		int Hsquare;
		int H1ind2, H2ind1;
		int recMax;
		int max=0;
		int H1max=0, H2max=0, degS=0;
		
		ACMcurveP3 ind1, ind2;
		// The empty curve is the starting value so that isEmpty() checks below give a defined
		// result before any maximum is recorded.
		ACMcurveP3 ind1max=new ACMcurveP3(new int[0]);
		ACMcurveP3 ind2max=new ACMcurveP3(new int[0]);
		boolean stop1,stop2;
		ACMcurveP3 temp;
		
		for(int i=0; i<alpha.size(); i++){
			currentDeg=(alpha.get(i)).intValue();
			
			ind1 = new ACMcurveP3(C1.hVector());
			H1 = 0;
			stop1 = false;
			
			while(!stop1){
				if(ind1.isThereDescendingBiliaison(currentDeg)){
					temp=ind1.descendingBiliaison(currentDeg);
					if(irreducible){
						if(temp.isIrreducibleCurve()){
							ind1 = temp;
							H1++;
						}
						else
							stop1 = true;
					}
					else{
						ind1 = temp;
						H1++;
					}
				}else
					stop1 = true;
			}
			
			ind2 = new ACMcurveP3(C2.hVector());
			H2 = 0;
			stop2 = false;
			
			while(!stop2){
				if(ind2.isThereDescendingBiliaison(currentDeg)){
					temp = ind2.descendingBiliaison(currentDeg);
					if(irreducible){
						if(temp.isIrreducibleCurve()){
							ind2 = temp;
							H2++;
						}
						else
							stop2 = true;
					}
					else{
						ind2 = temp;
						H2++;
					}
				}else
					stop2 = true;
			}
			
			if(H1>0 || H2>0){

				try{
					recMax=0;
					if(!ind1.isEmpty() && !ind2.isEmpty())
						recMax = maxIntersection(ind1, ind2, irreducible);

					maxFound=true;
					H1ind2 = H1*ind2.deg();
					H2ind1 = H2*ind1.deg();
					Hsquare = H1*H2*currentDeg;
			
					currentMax=recMax+H1ind2+H2ind1+Hsquare;
					
					// Only a strictly larger count replaces the stored descent, so on ties the
					// smallest surface degree is kept.
					if(currentMax>max){
						max=currentMax;
						H1max = H1;
						H2max = H2;
						ind1max = ind1;
						ind2max = ind2;
						degS = currentDeg;
					}
				}catch(IllegalStateException e){}
			}
		}
			
		if(!maxFound)
			throw new IllegalStateException("no descending biliaison to irreducible curves to determine the intersection between " + C1.toString() + " and " + C2.toString());
		else{
						
			// Each history entry is {number of hyperplane sections removed, surface degree},
			// appended before the recursive call so entries appear in descent order.
			int[] now1 = new int[2];
			int[] now2 = new int[2];
			now1[0]=H1max;	now1[1]=degS;
			now2[0]=H2max;	now2[1]=degS;
			history1.addLast(now1);
			history2.addLast(now2);
			
			int rec;
			rec=0;
			// The recursion repeats the search on the residual pair to extend both histories; its
			// result is the same as recMax for this pair.
			if(!ind1max.isEmpty() && !ind2max.isEmpty())
				rec=maxIntersectionWithHistory(ind1max, history1, ind2max, history2, irreducible);
			
			String intersection = C1.toString() + "." + C2.toString() + " = ";
			// ws is the width of the left side, used to line up the second "= " below it.
			int ws = intersection.length();
			if(H1max==0)
				intersection+=ind1max.toString();
			else{
				intersection+="[";
				if(!ind1max.isEmpty()) intersection+=ind1max.toString() + " + ";
				if(H1max>1) intersection+=H1max;
				intersection+="H]";
			}
			intersection+=".";
			
			if(H2max==0)
				intersection+=ind2max.toString();
			else{
				intersection+="[";
				if(!ind2max.isEmpty()) intersection+=ind2max.toString() + " + ";
				if(H2max>1) intersection+=H2max;
				intersection+="H]";
			}
			
			intersection+= " =\n";
			for(int i=0; i<ws-2; i++) intersection+=" ";
			intersection+="= ";
			
			String degIntersection = "max  #" + C1.toString() + "." + C2.toString() + " on S" + degS + " = ";
			
			String count = " = ";
			
			boolean plus = false;
			
			if(!ind1max.isEmpty() && !ind2max.isEmpty()){
				intersection+=ind1max.toString() + "." + ind2max.toString();
				degIntersection += "max #" + ind1max.toString() + "." + ind2max.toString();
				count+= "" + rec;
				
				plus=true;
			}
			
			// The term ind1.H2H is written only when ind1 is non-empty and at least one section
			// was removed from C2; the coefficient 1 is left out.
			if(!ind1max.isEmpty() && H2max>0){
				if(plus){intersection+=" + ";degIntersection+=" + ";count+=" + ";}
				intersection+=ind1max.toString() + "."; 
				degIntersection += "#"+ind1max.toString() + ".";
				if(H2max>1)	{intersection+=H2max; degIntersection+=H2max;} 
				intersection+="H"; 
				degIntersection += "H";
				
				count+= ""+H2max*ind1max.deg();
				plus=true;
			}

			if(!ind2max.isEmpty() && H1max>0){
				if(plus){intersection+=" + ";degIntersection+=" + ";count+=" + ";}
				intersection+=ind2max.toString() + ".";
				degIntersection += "#"+ind2max.toString() + ".";
				if(H1max>1) {intersection+=H1max; degIntersection+=H1max;}
				intersection+="H";  
				degIntersection += "H";
				count+= ""+H1max*ind2max.deg();
				plus=true;
			}

			// The H.H term is counted as H1max*H2max*degS, because two hyperplane sections meet in
			// degS points on a surface of degree degS.
			if(H1max>0 && H2max>0){
				if(plus){intersection+=" + ";degIntersection+=" + ";count+=" + ";}
				degIntersection += "#(";
				if(H1max*H2max>1) {intersection+=H1max*H2max; degIntersection+=H1max*H2max;}
				intersection+="H.H";  
				degIntersection += "H.H";
				degIntersection+=" on S" + degS + ")";
				count+= ""+H1max*H2max*degS;
			}
			
			// count repeats the numeric breakdown of max, ending with the total.
			count+= " = " + max;
			
			return max;
		}
	}
	
	
}
