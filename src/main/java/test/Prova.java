/*
 * Exercises ACMcurveP3 on small h-vectors. For hVec4 (from {1}) and hVec2 (from {1,2,3,4,5}) it
 * prints the curve, its minimal surface degree, its last index with the maximum, the type checks
 * and the linear-space check. It then asks for descending biliaisons in degrees 4 and 5 for hVec
 * and hVec2, and finally prints the maximal intersection of hVec4 with itself.
 */
package test;

import acm.ACMcurveP3;
import acm.IntersectionOfACMcurves;

import java.util.LinkedList;

/**
 * Testo i metodi di ACMcurveP3
 * 
 */
public class Prova {

    public static void main(String[] args) {
	int[] h = { 1, 2, 2, 2 };
	int[] h2 = { 1, 2, 3, 4, 5, 5 };
	int[] h4 = { 1 };
	ACMcurveP3 hVec4 = new ACMcurveP3(h4);
	int[] h3 = { 1, 2, 3, 4, 5 };
	ACMcurveP3 hVec = new ACMcurveP3(h2);
	ACMcurveP3 hVec2 = new ACMcurveP3(h3);
	
	System.out.println(hVec4);
	System.out.println(hVec4.minimalDegreeOfSurface());
	System.out.println(hVec4.lastIndexWithMaximum());
	System.out.println(hVec4.isDecreasingType());
	System.out.println(hVec4.isDescendingType());
	System.out.println(hVec4.isLinearSpace());
	// The existence check for degree 1 is printed before descendingBiliaison(1) is called, so both
	// results appear side by side.
	System.out.println("1 " + hVec4.isThereDescendingBiliaison(1));
	System.out.println("C " + hVec4.descendingBiliaison(1).toString());
	System.out.println();
	System.out.println();
	
	System.out.println(hVec2);
	System.out.println(hVec2.minimalDegreeOfSurface());
	System.out.println(hVec2.lastIndexWithMaximum());
	System.out.println(hVec2.isDecreasingType());
	System.out.println(hVec2.isDescendingType());
	System.out.println(hVec2.isLinearSpace());
	System.out.println();
	System.out.println();
	
	System.out.println("4 " + hVec.isThereDescendingBiliaison(4));
	System.out.println("5 " + hVec.isThereDescendingBiliaison(5));
	System.out.println();
	System.out.println();
	
	System.out.println("4 " + hVec2.isThereDescendingBiliaison(4));
	System.out.println("5 " + hVec2.isThereDescendingBiliaison(5));
	System.out.println();
	System.out.println();
	
	// Both lists start empty and are passed with the two curve arguments, both hVec4, along with
	// true. Only the returned int is printed; the lists are not read back here.
	LinkedList<int[]> history1 = new LinkedList<int[]>();
	LinkedList<int[]> history2 = new LinkedList<int[]>();
	
	int maxDeg = IntersectionOfACMcurves.maxIntersectionWithHistory(hVec4, history1, hVec4, history2, true);
	System.out.println("ok " + maxDeg);
    }

}
