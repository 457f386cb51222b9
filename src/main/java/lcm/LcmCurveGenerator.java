/*
 * Builds candidate curves in n+1 variables from Borel ideals in n variables whose Hilbert
 * polynomial is the constant d + 1. Each ideal string is parsed, marked in a BorelSet, and dropped
 * unless it has at least two maximal elements. A starting dimension from the lifting expansion is
 * compared with the target d(d+1) + 1 − g, giving one correction per maximal element. A zero
 * correction yields a monomial curve, and each pair of maximal elements with non-negative
 * corrections yields a binomial curve. All curves go into one list in that order.
 */
package lcm;

import tellenor.BorelGenerator;
import tellenor.BorelSet;
import tellenor.PosetGraph;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.util.LinkedList;

import math.Sign;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;

import utilities.Convert;

public final class LcmCurveGenerator
{
	private LcmCurveGenerator()
	{
		
	}
	
	public static LinkedList<Curve> LcmCurveIdeals(int n, int d, int g) throws IllegalArgumentException
	{
		if(n<3)
			throw new IllegalArgumentException("at least 3-dimensional projective space expected");
		
		int[] hpSecCoeff=new int[1];
		hpSecCoeff[0]=d+1;
		HilbertPolynomial hpSec=new HilbertPolynomialArray(hpSecCoeff,1);
		LinkedList<String> BorelIdealSections=BorelGenerator.BorelIdeals(n, hpSec);
		LinkedList<Curve> output=new LinkedList<Curve>();
		
		for(int i=0; i<BorelIdealSections.size(); i++)
		{
			MonomialIdeal currentIdeal=Convert.idealFromString(BorelIdealSections.get(i), n);
			BorelSet currentBorel=new BorelSet(n, d+1);
			currentBorel.markIdeal(currentIdeal);
			
			System.out.println(currentIdeal.toString());
			
			Monomial[] maximal=currentBorel.maximalElements();
			// Ideals with fewer than two maximal elements give no curve.
			if(maximal.length<2)
				continue;
			
			int[] liftingExpansion=currentBorel.liftingExpansion();
			int quotientStartingDim=0;
			// Weights entry j of the lifting expansion by j + 1; e.g. [2, 1] gives 2 + 2 = 4.
			for(int j=0; j<liftingExpansion.length; j++)
				quotientStartingDim+=liftingExpansion[j]*(j+1);
			
			// For d = 3, g = 0 this is 13.
			int targetDimension=d*(d+1)+1-g;
			
			for(int j=0; j<maximal.length; j++)
			{
				// Gap between target and starting dimension, adjusted by how far saturating
				// maximal[j] lowers its degree; a negative value drops this element and all its
				// pairs.
				int correction1=
					targetDimension-quotientStartingDim
					+maximal[j].deg()-maximal[j].saturate().deg()+1;
				if(correction1<0)
					continue;
				
				// Exactly zero: the maximal element is put into the ideal, the result is saturated
				// and lifted to one more variable, giving a monomial curve.
				if(correction1==0)
				{
					PosetGraph poset=new PosetGraph(currentBorel.numVariables(), currentBorel.deg());
					poset.markIdeal(currentIdeal);
					poset.inIdeal(maximal[j]);
					MonomialIdeal sec=poset.getIdeal().saturate();
					output.add(new Curve(sec.addNewSmallerVariable().generators()));
				}
				
				// Each later k with a non-negative correction2 pairs with j into a binomial curve,
				// whether correction1 is zero or positive.
				for(int k=j+1; k<maximal.length; k++)
				{
					int correction2=
						targetDimension-quotientStartingDim
						+maximal[k].deg()-maximal[k].saturate().deg()+1;
					if(correction2<0)
						continue;
					
					Monomial[] secGens=currentIdeal.generators();
					Monomial[] gens=new Monomial[secGens.length];
					for(int h=0; h<secGens.length; h++)
						gens[h]=secGens[h].addNewSmallerVariable();
					
					Monomial[] polyTerms=new Monomial[2];
					// Exponent arrays have n + 1 slots. The first n - 1 copy the maximal element,
					// slot n - 1 takes correction1 in the first term, and slot n takes correction2
					// in the second.
					int[] exp=new int[n+1];
					for(int h=0; h<n-1; h++)
						exp[h]=maximal[j].deg(h);
					exp[n-1]=correction1;
					polyTerms[0]=new MonomialArray(exp);
					exp=new int[n+1];
					for(int h=0; h<n-1; h++)
						exp[h]=maximal[k].deg(h);
					exp[n]=correction2;
					polyTerms[1]=new MonomialArray(exp);
					
					output.add(new Curve(gens, polyTerms, Sign.PLUS));

				}
			}
		}
		
		return output;
	}
}
