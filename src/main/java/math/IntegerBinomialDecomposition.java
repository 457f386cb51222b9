/*
 * Writes a positive N greedily as a sum of terms binom(upper[i], lower[i]), with lower starting at
 * d and dropping by one per term. It then evaluates two sums from the same terms: contraction
 * lowers both arguments of each term by one, and expansion raises both by one.
 */
package math;

public class IntegerBinomialDecomposition
{
	int n;
	int[] upper;
	int[] lower;
	
	public IntegerBinomialDecomposition(int N, int d) throws IllegalArgumentException
	{
		if(N<=0)
			throw new IllegalArgumentException("positive integer expected");
		
		if(d<=0)
			throw new IllegalArgumentException("positive starting dimension expected");
		
		n=N;
		
		int[] upperTemp=new int[d];
		int[] lowerTemp=new int[d];
		
		int currentN=N;
		int currentUP=N;
		int currentDOWN=d;
		int notZero=0;
		
		// Each pass raises the top argument while the next binomial still fits in what is left and
		// stays within the previous top, then subtracts. For example, N = 5, d = 2 gives
		// binom(3,2) + binom(2,1), so expansion is 4 + 3 = 7 and contraction is 2 + 1 = 3.
		while(currentN!=0)
		{
			lowerTemp[notZero]=currentDOWN;
			
			while(MathMethods.binom(currentDOWN+1, lowerTemp[notZero])<=currentN && (currentDOWN+1<=currentUP))
				currentDOWN++;
			
			upperTemp[notZero]=currentDOWN;
			currentUP=currentDOWN;
			currentDOWN=lowerTemp[notZero]-1;
			currentN=currentN-MathMethods.binom(upperTemp[notZero],lowerTemp[notZero]);
			notZero++;
		}
		
		// Trims the arrays to the terms actually used.
		upper=new int[notZero];
		lower=new int[notZero];
		for(int i=0; i<notZero; i++)
		{
			upper[i]=upperTemp[i];
			lower[i]=lowerTemp[i];
		}
	}
	
	public int contraction()
	{
		int output=0;
		
		for(int i=0; i<upper.length; i++)
			output+=MathMethods.binom(upper[i]-1, lower[i]-1);
		
		return output;
	}
	public int expansion()
	{
		int output=0;
		
		for(int i=0; i<upper.length; i++)
			output+=MathMethods.binom(upper[i]+1, lower[i]+1);
		
		return output;
	}
	public String toString()
	{
		String s="";
		
		for(int i=0; i<upper.length; i++)
		{
			if(i>0)
				s+="+";
			
			s=s+"binom("+upper[i]+","+lower[i]+")";
		}
		
		return s;
	}
}
