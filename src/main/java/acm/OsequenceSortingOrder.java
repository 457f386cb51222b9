/*
 * Orders two O-sequences by one quantity picked by each constant's stored id string: variables,
 * degree, genus, length, or the running sums of their h-vectors. compare checks the id against
 * each literal in turn, so an id that matches none makes every pair compare equal.
 */
package acm;

import java.util.Comparator;

/**
 * This is a enum representing different sorting methods to compare two O-sequences..
 */
public enum OsequenceSortingOrder implements Comparator<Osequence> {

	SORTbyVARIABLES("var"),
	SORTbyDEGREE("degree"),
	SORTbyGENUS("genus"),
	SORTbyLENGHT("length"),
	SORTbyHF("hf");

	private String name;
	
	OsequenceSortingOrder(String id){ this.name = id;}

	public int compare(Osequence h1, Osequence h2){
		if(name.compareTo("var") == 0) return compareInt(h1.numVariables(),h2.numVariables());
		if(name.compareTo("degree") == 0) return compareInt(h1.deg(),h2.deg());		
		if(name.compareTo("genus") == 0) return compareInt(h1.genus(),h2.genus());
		if(name.compareTo("length") == 0) return compareInt(h1.length(),h2.length());
		if(name.compareTo("hf") == 0){
			int[] v1 = h1.hVector();
			int[] v2 = h2.hVector();

			// Both sums start at 1 and add entries from index 1, so index 0 is never read. The
			// first index where the sums differ decides. For example, {1,2,1} against {1,3} gives
			// 3 against 4 at index 1, so the result is -1.
			int hf1 = 1; int hf2 = 1;
			int maxLength = Math.max(v1.length, v2.length);

			for(int i = 1; i < maxLength; i++){

				if(i < v1.length) hf1+=v1[i];
				if(i < v2.length) hf2+=v2[i];

				if(hf1 < hf2) return -1;
				if(hf1 > hf2) return 1;
			}
			return 0;
		}	
	
		return 0;		
	}

	public String toString(){
		if(name.compareTo("var") == 0) return "Sorting by number of variables";
		if(name.compareTo("degree") == 0) return "Sorting by degree";
		if(name.compareTo("genus") == 0) return "Sorting by genus";
		if(name.compareTo("length") == 0) return "Sorting by length";
		if(name.compareTo("hf") == 0) return "Sorting by Hilbert function";
		return "";
	}	

	//-----------------------------

	private static int compareInt(int a, int b){
		if(a>b) return 1;
		if(a<b) return -1;
		return 0;
	}

}
