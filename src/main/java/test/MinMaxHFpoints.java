package test;

import acm.Osequence;
import acm.OsequenceEnumerator;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Mostra le O-sequence che realizzano i minimi e i massimi della Hilbert
 * function con restrizioni su l grado d la regolarità r.
 * 
 */
public class MinMaxHFpoints {

    public static void main(String[] args) {
	int r = 4;
	int d = 11;
	// The lists are read with get(0) without a size check, so the first element is what gets
	// printed.
	LinkedList<Osequence> min = OsequenceEnumerator.minHF_points(d, r);
	LinkedList<Osequence> max = OsequenceEnumerator.maxHF_points(d, r);
	System.out.println("POINTS. d = " + d + ", r = " + r + "\n");
	
	// The argument 0 is used for points, while the curve version passes 1.
	System.out.println("min HF: " + Arrays.toString(min.get(0).acmHilbertFunction(0)) +
	", O-seq: " + min.get(0).toString());
	System.out.println("max HF: " + Arrays.toString(max.get(0).acmHilbertFunction(0)) +
	", O-seq: " + max.get(0).toString());
	System.out.println();
    }
}
