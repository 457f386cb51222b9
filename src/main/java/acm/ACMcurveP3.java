package acm;

import java.util.LinkedList;

/**
 * This describes an Arithmetically Cohen-Macaulay curve of P^3.
 * 
 *
 */
public class ACMcurveP3 extends OsequenceArray {
	private boolean decreasingType;
	private boolean descendingType;
	private int s, t;
	private LinkedList<Integer> irreducibleSurfaces;
	
	/**
	 * Standard constructor
	 * @param v the h-vector of the ACM curve in P^3
	 * @throws IllegalArgumentException if v is not surely an h-vector in P^3
	 */
	public ACMcurveP3(int[] v) throws IllegalArgumentException {
		super(v);
		if(length()>0 && numVariables()>2)
			throw new IllegalArgumentException("h-vector not defining a curve in P^3");
		
		// recognize irreducible degrees of surfaces
		irreducibleSurfaces = new LinkedList<Integer>();
		// Scans the initial run where h(s)=s+1; s stops at the first index breaking that run, the
		// minimal degree of a surface containing the curve. The bound s<length() keeps
		// hVector()[s] in range.
		for(s=1; s<length() && hVector()[s]==s+1; s++)
			;
		// The minimal degree s is always the first entry of the list.
		irreducibleSurfaces.add(new Integer(s));
		// t starts at s-1 and advances while the next entry still equals s, ending at the last
		// index holding the maximum value.
		for(t=s-1; t<length()-1 && hVector()[t+1]==s; t++)
			;	
		decreasingType=true;
		// Past the plateau, any equal neighbours clear decreasingType, and every strict drop at
		// index i records i as a further surface degree.
		for(int i=t+1; i<length(); i++){
			if(decreasingType && hVector()[i]==hVector()[i-1])
				decreasingType = false;			
			if(hVector()[i]<hVector()[i-1])
				irreducibleSurfaces.addLast(new Integer(i));
		}
		// Descending means strictly decreasing after the plateau, with the tail from t to the end
		// being exactly s entries long.
		descendingType = decreasingType && length()-t==s;
		// length() always closes the list, so it is never empty and always ends with a degree
		// past the last index.
		irreducibleSurfaces.addLast(new Integer(length()));
	}

	/**
	 * @return the minimal degree of surfaces containing the Osequence
	 */
	public int minimalDegreeOfSurface() {
		return s;
	}

	/**
	 * @return the last index i such that hVector()[i] equals the maximum value s
	 */
	public int lastIndexWithMaximum() {
		return t;
	}


	/**
	 * @return true if and only if the h-vector is strictly decreasing after its maximum
	 */
	public boolean isDecreasingType(){
		return decreasingType;
	}

	/**
	 * @return true if the h-vector defines an irreducible curve (or the empty set)
	 */
	public boolean isIrreducibleCurve(){
		if(decreasingType || isEmpty())
			return true;
		else
			return false;
	}
	
	
	/**
	 * @return true if and only if the h-vector is descending 
	 */
	public boolean isDescendingType(){
		return descendingType;
	}

	/*
	 * A ACM curve C of degree d=hVector()[h] such that 
	 * the first minima point of the h-vector is 
	 * (h+1)/2 if h is odd
	 * h/2 or h/2+1 if h is even
	 * apart of the points less than X where X is
	 *  - the last of 1,...,(h+1)/2 such that h(w)=h for any w=1,..,X if h is odd
	 *  - the last of 1,...,h/2 such that h(w)=h for any w=1,..,X if h is even
	 * is said to be a ACM subcanonical curve.
	 * In fact if C is the complete intersection S1 \cap S2 of two ACM surfaces S1 and S2,
	 * then
	 * 
	 * h(u)=s+u-h(s-u+1), for u=0,..,h
	 * 
	 * and with this equivalent definition - h(t)=h(t+1)=...=h - it's easy to
	 * generate those curve.
	 * 
	 */
	
	/**
	 * @return true if and only if the h-vector is subcanonical
	 */
	public boolean isGorenstein(){
		return descendingType;
	}
	
	/**
	 * true if the ACM curve is a linear space (or empty).
	 * Note: in this case h-vector is ACM and so in our previous notation hVector()[i]=i
	 * @return true if h-vector is linear
	 */
	public boolean isLinearSpace(){
		if(length()<=1 || hVector()[1]==1)
			return true;
		else
			return false;
	}


	
	/**
	 * basic property for curves in projective 3-space
	 * @param degSurface the degree of the surface
	 * @return true benchè non sappa se h+(u)=s+u-h-(s-u+1) è condizione sufficente
	 */
	public boolean isThereDescendingBiliaison(int degSurface){
		// The empty curve admits no biliaison, even though its surface list is not empty.
		if(isEmpty())
			return false;
		return irreducibleSurfaces.contains(new Integer(degSurface));
	}
	
	/**
	 * @param degSurface the degree of the surface
	 * @return the descending biliaison of the ACM curve
	 * with a complete intersection of two surfaces of degree degSurface
	 * with one containing the ACM curve (the other one is for sure its linked surface)  
	 */
	public ACMcurveP3 descendingBiliaison(int degSurface)
			throws IllegalArgumentException {
		
		if( !isThereDescendingBiliaison(degSurface))
			throw new IllegalArgumentException(
					"no biliaison on a surface of degree "+degSurface);

		int[] newH = new int[length()-1];
		// Entries below degSurface drop by one and the rest are kept; newH is shifted one place
		// left, so index 0 of hVector() is dropped.
		for(int i=1; i<degSurface; i++)
			newH[i-1]=hVector()[i]-1;
		for(int i=degSurface; i<length(); i++)
			newH[i-1]=hVector()[i];
		// now we delete eventually head and tail zeros
		int k;
		// k ends at the last non-zero entry, or -1 when every entry is zero.
		for(k=newH.length-1; k>=0 && newH[k]==0; k--)
			;
		// all entries are zero: the result is the empty curve
		if(k<0)
			return new ACMcurveP3(new int[0]);
		
		
		int h;
		// h skips leading zeros; since k>=0 here, it stops at or before k.
		for(h=0; h<newH.length && newH[h]==0; h++)
			;
		int[] finalH = new int[k-h+1];
		for(int i=0; i<finalH.length; i++)
			finalH[i]=newH[h+i];

		return new ACMcurveP3(finalH);
	}

}
