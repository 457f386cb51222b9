package test;

import acm.Osequence;
import acm.OsequenceEnumerator;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Mostra le O-sequence che realizzano i minimi e i massimi della Hilbert
 * function con restrizioni su l grado d la regolarità r e il genere g.
 * 
 */
public class MinMaxHFcurves {

    public static void main(String[] args) {
	int r = 4;
	int d = 11;
	int g = 9;
	System.out.println("CURVES. d = " + d + ", r = " + r + ", g = " + g + "\n");

	LinkedList<Osequence> minC = OsequenceEnumerator.minHF_acmCurves(d, g, r);
	LinkedList<Osequence> maxC = OsequenceEnumerator.maxHF_acmCurves(d, g, r);
	
	// Only minC is checked for emptiness; maxC.get(0) is reached only when minC has an element.
	if (minC.size() == 0) System.out.println("empty");
	else
	{
	    // The argument 1 to acmHilbertFunction matches curves; MinMaxHFpoints passes 0 for points.
	    System.out.println("min HF: " + Arrays.toString(minC.get(0).acmHilbertFunction(1)) +
	    ", O-seq: " + minC.get(0).toString());
	    System.out.println("max HF: " + Arrays.toString(maxC.get(0).acmHilbertFunction(1)) +
	    ", O-seq: " + maxC.get(0).toString());
	}
	System.out.println();
    }
}
