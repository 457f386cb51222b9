/*
 * Finds, for Hilbert polynomials given by a two-entry coefficient array, the least degree rho
 * whose value is a positive integer and whose binomial-decomposition expansion reaches the next
 * value. It then builds a Hilbert function from rho and tests a differenced prefix as an
 * O-sequence. main sweeps a grid through the silent MinRegularity, then runs MinRegularityPrint
 * once.
 */
package test;

import acm.OsequenceArray;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import math.IntegerBinomialDecomposition;
import math.MathMethods;
import math.Rational;

public class RhoMin {
	public static void main(String[] args) {
		
		// TEST rho min
		int[] hp= new int[2];
			
		for(int i=3; i<11; i++){
			hp[1]=i;
			System.out.println("\nd = "+i);
		// For i = 3 the bound is 1 - min(6, 1) = 0; from i = 5 on binom(i-1,2) is at least 6, so j
		// runs 5 down to -5.
		for(int j=5; j>=1-Math.min(6, MathMethods.binom(i-1,2)); j--){
			hp[0]=j;
			
			
			
		// creo il polinomio di Hilbert
		HilbertPolynomial p=new  HilbertPolynomialArray(hp,1);
		
		int rhomin=MinRegularity(p);
		
		if(rhomin==0)
			System.out.println("p.toString()");
	}
	}
	
	// final case: the coefficients left in hp by the loops
		HilbertPolynomial p=new HilbertPolynomialArray(hp,1);
		// After both loops hp is {-5, 10}.
		MinRegularityPrint(p);
		System.out.println("\n");
		
		
		
		
	}//chiusura main
//*******************FUNCTION*********************
	public static int MinRegularityPrint(HilbertPolynomial p){
		int deg= p.deg();

		boolean rhomin=false;

		int rho=1;

		int p_rho=0;

		// Degrees where the value is not a positive integer are skipped; the first rho whose
		// expansion is at least p(rho+1) ends the search.
		while (!rhomin){
			Rational evalP = p.valueAt(rho);
			if (evalP.sign()>0 && evalP.den()==1) {
				p_rho=p.valueAtDegree(rho);
				int binExp=new IntegerBinomialDecomposition(p_rho, rho).expansion();
				int p_rho_plus_1=p.valueAtDegree(rho+1);
				System.out.println("r = "+rho+". p("+rho+") = " + p_rho + " = " + ((new IntegerBinomialDecomposition(p_rho, rho)).toString())+".  p("+rho+")^<" + rho + "> = " + 
						binExp +".   p("+(rho+1)+") = " + p_rho_plus_1 );



                if (binExp>=p_rho_plus_1) rhomin=true;
                else rho++;	

			}
			else rho++;
		}

		// stampe

       System.out.print(p.toString()+"\t"+"rho min = "+rho+"\t"+p_rho+"=");
       IntegerBinomialDecomposition atDegreeRho=new IntegerBinomialDecomposition(p_rho, rho);
       System.out.println(atDegreeRho.toString());

//calcolo HF

		int[] hf=new int[rho+2*deg+1];
		hf[0]=1;
		hf[rho]=p_rho;

		// Runs downward because each entry is the contraction of the one above it; with rho = 1
		// nothing runs.
		for (int i= rho-1;i>0;i-- ){
			IntegerBinomialDecomposition aux=new IntegerBinomialDecomposition(hf[i+1], i+1);
			hf[i]=aux.contraction();
		}


		for (int i=rho+1;i<=rho+2*deg;i++) hf[i]=p.valueAtDegree(i);

		//stampe

		System.out.print("hf = ");
	for (int i=0;i<hf.length;i++) System.out.print(hf[i]+", ");
       System.out.print("..., "+p.toString());



		// FIne hf e stampe finali

//		  differenze seconde


		for (int j=0;j<=deg;j++){
			// Differencing from the top down keeps hf[i-1] unchanged when subtracted, and pass j
			// stops j entries short. With deg = 1 and hf = 1,3,5,7 the passes give 1,2,2,2 then
			// 1,1,0,2.
			for (int i=hf.length -j-1; i>=1 ;i--) hf[i]-=hf[i-1];
		}


		//check amissibility
		int[] Oseq=new int[rho+deg+1];
		System.out.print("\t\t O-seq = 1, ");
		Oseq[0] = 1;
		for (int i=1;i<=rho+deg;i++){Oseq[i]=hf[i] ; System.out.print(hf[i]+", ");  }
		// trial
		try {
		// A non-admissible sequence throws IllegalArgumentException, which is swallowed, so only
		// the missing word "admissible" shows it.
		new OsequenceArray(Oseq);
		System.out.print("admissible");
		} catch(IllegalArgumentException e) {	};
		
		
		return rho;
	}
	
	/**
	 * Same steps as MinRegularityPrint without output; only rho is returned.
	 */
	public static int MinRegularity(HilbertPolynomial p){
		int deg= p.deg();

		boolean rhomin=false;

		int rho=1;

		int p_rho=0;

		while (!rhomin){
			Rational evalP = p.valueAt(rho);
			if (evalP.sign()>0 && evalP.den()==1) {
				p_rho=p.valueAtDegree(rho);
				int binExp=new IntegerBinomialDecomposition(p_rho, rho).expansion();
				int p_rho_plus_1=p.valueAtDegree(rho+1);



                if (binExp>=p_rho_plus_1) rhomin=true;
                else rho++;	

			}
			else rho++;
		}

   IntegerBinomialDecomposition atDegreeRho=new IntegerBinomialDecomposition(p_rho, rho);

//calcolo HF

		int[] hf=new int[rho+2*deg+1];
		hf[0]=1;
		hf[rho]=p_rho;

		for (int i= rho-1;i>0;i-- ){
			IntegerBinomialDecomposition aux=new IntegerBinomialDecomposition(hf[i+1], i+1);
			hf[i]=aux.contraction();
		}


		for (int i=rho+1;i<=rho+2*deg;i++) hf[i]=p.valueAtDegree(i);

//		  differenze seconde


		for (int j=0;j<=deg;j++){
			for (int i=hf.length -j-1; i>=1 ;i--) hf[i]-=hf[i-1];
		}


		//check amissibility
		int[] Oseq=new int[rho+deg+1];
		Oseq[0] = 1;
		for (int i=1;i<=rho+deg;i++){Oseq[i]=hf[i] ; }

		// trial
		try {
		new OsequenceArray(Oseq);
		} catch(IllegalArgumentException e) {	};
		
		
		return rho;
	}

}
