/*
 * Stores an integer linear inequality in one array, with the constant term at index 0 and
 * coefficients from index 1. It tests integer points against the inequality and compares or
 * normalizes inequalities. Both equals and canonicalForm divide entries by a gcd seeded with the
 * largest absolute entry before comparing or returning.
 */
package math;

public class IntegerLinearInequalityArray implements IntegerLinearInequality
{
	private int var;
	// c[1]w[1] + c[2]w[2] + ... + c[var]w[var]  (> or >= or < or <=)  c[0]
	private int[] c;
	private InequalitySign sign;
	
	/**
	 * a[0] is the constant term and the rest are coefficients, so var is one less than a.length;
	 * entries are copied into a new array.
	 */
	public IntegerLinearInequalityArray(int[] a, InequalitySign sign)
	{
		var=a.length-1;
		this.sign=sign;
		c=new int[a.length];
		
		c[0]=a[0];
		for(int i=1; i<c.length; i++)
			c[i]=a[i];
	}
	/**
	 * Takes only coefficients, shifted to start at index 1, with the constant term passed
	 * separately.
	 */
	public IntegerLinearInequalityArray(int[] a, InequalitySign sign, int constTerm)
	{
		var=a.length;
		this.sign=sign;
		c=new int[a.length+1];
		
		for(int i=1; i<c.length; i++)
			c[i]=a[i-1];
		c[0]=constTerm;
	}
	
	public int numVariables()
	{
		return var;
	}
	public int coeff(int i) throws IllegalArgumentException
	{
		if(i<1 || i>numVariables())
			throw new IllegalArgumentException("index out of bounds");
		return c[i];
	}
	public int constantTerm()
	{
		return c[0];
	}
	public InequalitySign sign()
	{
		return sign;
	}
	
	/**
	 * x is zero-based, so x[i-1] pairs with c[i]; the weighted sum is compared with c[0] by the
	 * stored sign.
	 */
	public boolean isSolution(int[] x) throws IllegalArgumentException
	{
		if(x.length!=numVariables())
			throw new IllegalArgumentException("mismatch betweem number of variables and parameter length");
		
		int sum=0;
		for(int i=1; i<=numVariables(); i++)
			sum+=x[i-1]*c[i];
		if(sign==InequalitySign.G)
		{
			if(sum > c[0])
				return true;
			return false;
		}
		else if(sign==InequalitySign.GEQ)
		{
			if(sum >= c[0])
				return true;
			return false;
		}
		else if(sign==InequalitySign.L)
		{
			if(sum < c[0])
				return true;
			return false;
		}
		else
		{
			if(sum <= c[0])
				return true;
			return false;
		}
	}
	
	public boolean equals(Object o)
	{
		if(o==null)
			return false;
		if(this==o)
			return true;
		if(!(o instanceof IntegerLinearInequality))
			return false;
		IntegerLinearInequality m=(IntegerLinearInequality)o;
		
		System.out.println("\nComparing\n"+toString()+"\nwith\n"+m.toString());
		
		// Sign and variable count must match before any coefficient is looked at.
		if(this.sign()!=m.sign())
			return false;
		if(this.numVariables()!=m.numVariables())
			return false;
		
		int thisGCD=0;
		// The largest absolute value is 0 exactly when every coefficient is 0, which the zero
		// tests below need.
		for(int i=0; i<=var; i++)
			thisGCD=Math.max(Math.abs(c[i]), thisGCD);
		int mGCD=Math.abs(m.constantTerm());
		for(int i=1; i<=m.numVariables(); i++)
			mGCD=Math.max(Math.abs(m.coeff(i)), mGCD);
		
		if(thisGCD==0 && mGCD==0)
			return true;
		else if(thisGCD != 0 && mGCD==0)
			return false;
		else if(thisGCD ==0 && mGCD!=0)
			return false;
		// Each side is divided by its own gcd and the reduced arrays are compared entry by entry,
		// constant term included.
		for(int i=0; i<=var; i++)
			thisGCD=MathMethods.gcd(thisGCD, c[i]);
		int[] cRed=new int[numVariables()+1];
		for(int i=0; i<=numVariables(); i++)
			cRed[i]=c[i]/thisGCD;
		
		for(int i=1; i<=m.numVariables(); i++)
			mGCD=MathMethods.gcd(mGCD, m.coeff(i));
		int[] mcRed=new int[m.numVariables()+1];
		for(int i=1; i<=m.numVariables(); i++)
			mcRed[i]=m.coeff(i)/mGCD;
		mcRed[0]=m.constantTerm()/mGCD;
		
		for(int i=0; i<= numVariables(); i++)
		{
			if(cRed[i]!=mcRed[i])
				return false;
		}
		return true;
	}
	
	/**
	 * Requires equal count and sign, then compares raw entries, constant term included, with no
	 * scaling.
	 */
	public boolean areMultiple(IntegerLinearInequalityArray L)
	{
		if(numVariables() != L.numVariables())
			return false;
		if(sign()!=L.sign())
			return false;
		
		for(int i=0; i<=numVariables(); i++)
		{
			if(c[i]!=L.c[i])
				return false;
		}
		
		return true;
	}
	
	/**
	 * Changes this object's own array before building the result. A strict relation becomes
	 * non-strict by moving the constant one step, and a negative constant flips every entry and
	 * the relation. All entries are then divided by their gcd; e.g. 2w[1] > 3 becomes 2w[1] >= 4,
	 * then w[1] >= 2.
	 */
	public IntegerLinearInequalityArray canonicalForm()
	{
		InequalitySign newSign=sign();
		
		if(sign()==InequalitySign.G)
		{
			c[0]++;
			newSign=InequalitySign.GEQ;
		}
		else if(sign()==InequalitySign.L)
		{
			c[0]--;
			newSign=InequalitySign.LEQ;
		}
		
		if(constantTerm() < 0)
		{
			newSign=newSign.reverse();
			for(int i=0; i<=numVariables(); i++)
				c[i]=-c[i];
		}
		// at this point the relation is >= or <= and the constant term is non negative
		
		int GCD=0;
		for(int i=0; i<=numVariables(); i++)
			GCD=Math.max(Math.abs(c[i]), GCD);
		// With every entry zero, the division is skipped and the array-form constructor is used.
		if(GCD==0)
			return new IntegerLinearInequalityArray(c, newSign);
		for(int i=0; i<=numVariables(); i++)
			GCD=MathMethods.gcd(c[i],GCD);
		
		int[] a=new int[numVariables()];
		for(int i=0; i<a.length; i++)
			a[i]=c[i+1]/GCD;
		
		return new IntegerLinearInequalityArray(a, newSign, c[0]/GCD);
	}
	
	public String toString()
	{
		String s="";
		
		int i=1;
		// Skips leading zero coefficients; if every coefficient is zero, the last one is printed.
		while(i<numVariables() && c[i]==0)
			i++;
		
		// A coefficient of 1 or -1 prints as a bare sign; e.g. c = {5, 0, -1, 3} with >= prints
		// -w[2] + 3w[3] >= 5.
		if(c[i] < 0)
		{
			s+="-";
			if(c[i]!=-1)
				s+=(-c[i]);
		}
		else if(c[i]!=1)
			s+=c[i];
		s+="w["+i+"]";
		for(int j=i+1; j<=numVariables(); j++)
		{
			if(c[j] < 0)
			{
				s+=" - ";
				if(c[j]!=-1)
					s+=(-c[j]);
				s+="w["+j+"]";
			}
			else if(c[j] > 0)
			{
				s+=" + ";
				if(c[j]!=1)
					s+=c[j];
				s+="w["+j+"]";
			}
		}
		
		s+=" "+sign.toString()+" "+c[0];
		
		return s;
	}
}
