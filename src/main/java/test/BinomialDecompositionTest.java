/*
 * Builds an IntegerBinomialDecomposition of N = 5 for d = 3, takes its expansion, and decomposes
 * that value for d + 1 = 4, printing both decompositions.
 */
package test;

import math.IntegerBinomialDecomposition;

public class BinomialDecompositionTest {

    public static void main(String[] args) {
	
	int N = 5;
	int d = 3;
	
	IntegerBinomialDecomposition binDec = new IntegerBinomialDecomposition(N, d);
	System.out.println(N + " = " + binDec.toString());
	int dExpOfN = binDec.expansion();
	IntegerBinomialDecomposition binDecExp = new IntegerBinomialDecomposition(dExpOfN, d + 1);
	System.out.println(N + "^<"+ d + "> = " + dExpOfN + " = " + binDecExp.toString());
	
    }

}
