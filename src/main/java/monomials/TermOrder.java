package monomials;

import java.util.Comparator;

import math.MathMethods;
import math.Rational;
import math.RationalInt;

/**
 *
 * <p> This class provides a Java implementation of an (total) ordering of terms.</p>
 * <p> This is defined as a total comparator over the set of terms of an arbitrary polynomial ring R.</p>
 * <p> Attention: the ordering defined must be valid, that is a monomial of a polynomial ring can not
 * be ordered less than one.</p>
 */
public class TermOrder implements Comparator<Monomial>
{
	/**
	 * Row i is the weight vector applied at tie-break level i; rows are tried in order, so row 0
	 * decides first.
	 */
	private Rational[][]Mat;
	private int var;
	private String name;
	
	/**
	 * Generates a term order associated to a matrix
	 */
	private TermOrder(Rational[][]mat, int n, String s)
	{
		// The clone is shallow: the row arrays are shared with the caller, so rows must not be
		// changed after construction.
		Mat=mat.clone();
		var=n;
		name=s;
	}
	
	/**
	 * Generates a LEX term order 
	 * @param n number of variables (must be positive)
	 * @throw IllegalArgument is n is not positive. 
	 */
	public static TermOrder Lex(int n) throws IllegalArgumentException
	{
		if(n<1)
			throw new IllegalArgumentException("number of variables less than 1");
		// Identity matrix: row i compares the exponent of variable i alone, giving plain
		// lexicographic order on exponents.
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				if(i==j)
					mat[i][j]=new RationalInt(1);
				else
					mat[i][j]=new RationalInt();
			}
		}
		String s="";
		// With one variable every valid order reduces to comparing degree, so all factories name
		// it "DEG".
		if(n==1)
			s="DEG";
		else
			s="Lex";
		return new TermOrder(mat,n,s);
	}
	
	/**
	 * Generates a DegLex term order 
	 * @param n number of variables (must be positive)
	 * @throw IllegalArgument is n is not positive. 
	 */
	public static TermOrder DegLex(int n) throws IllegalArgumentException
	{
		if(n<1)
			throw new IllegalArgumentException("number of variables less than 1");
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				// Row 0 is all ones (total degree); row i>0 has a single 1 at column i-1, so ties
				// break on x0, then x1, and so on up to x(n-2). The last variable needs no row
				// because equal degree fixes it.
				if (i==0||j==i-1)
				{
					mat[i][j]=new RationalInt(1);
				}
				else
				{
					mat[i][j]=new RationalInt();
				}
			}
		}
		String s="";
		if(n==1)
			s="DEG";
		else
			s="DegLex";
		return new TermOrder(mat,n,s);
	}

	/**
	 * Generates a DegRevLex term order 
	 * @param n number of variables (must be positive)
	 * @throw IllegalArgument is n is not positive. 
	 */
	public static TermOrder DegRevLex(int n) throws IllegalArgumentException
	{
		if(n<1)
			throw new IllegalArgumentException("number of variables less than 1");
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				if (i==0)
					mat[i][j]=new RationalInt(1);
				else
				{
					// Rows after the first hold -1 at column n-i, so ties break on the last
					// variable first with the sign reversed. For n=3: [1,1,1], [0,0,-1], [0,-1,0].
					if(j==n-i)
						mat[i][j]=new RationalInt(-1);
					else
						mat[i][j]=new RationalInt();
				}
			}
		}
		String s="";
		if(n==1)
			s="DEG";
		else
			s="DegRevLex";
		return new TermOrder(mat,n,s);
	}
	
	
	/**
	 * Generates a weighted monomial order
	 * @param v weights vector
	 * @throw IllegalArgument if the weights vector is empty or v[0] is zero 
	 */
	public static TermOrder Weights(Rational[] v) throws IllegalArgumentException
	{
		if(v.length<1)
			throw new IllegalArgumentException("number of variables less than 1.");
		// A zero first weight would leave the top row unable to rank x0 against 1, so it is
		// rejected.
		if(v[0].compareTo(new RationalInt())==0)
			throw new IllegalArgumentException("invalid term order");
		// Only v[0] is ever read here, and it has already been checked to be nonzero.
		if(v.length==1)
			return Lex(1);
		int n=v.length;
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				if(i==0)
					mat[i][j]=new RationalInt(v[j]);
				else if(i==j)
					mat[i][j]=new RationalInt(1);
				else
					mat[i][j]=new RationalInt();
			}
		}
		TermOrder aux=new TermOrder(mat,v.length,"");
		String s="";
		// The name stays "Lex" when the weights reproduce the lex matrix, for instance v=[1,0,0],
		// so toLatex prints the short name.
		if(!aux.equals(Lex(v.length)))
		{
			s="[";
			for(int i=0;i<v.length;i++)
			{
				s+=v[i].toString();
				if(i<v.length-1)
					s+=",";
				else
					s+="]";
			}
		}
		else
			s="Lex";
		return new TermOrder(mat,v.length,s);
	}
	
	/**
	 * Generates a degree order refined by a weights vector
	 * @param v weights vector
	 * @throw IllegalArgument if the weights vector is empty or v[0] equals its last value 
	 */
	public static TermOrder DegWeights(Rational[] v) throws IllegalArgumentException
	{
		if(v.length<1)
			throw new IllegalArgumentException("number of variables less than 1.");
		// This rejects v only when its first and last entries are equal, so for example [2,5,2] is
		// refused.
		if(v.length>1 && v[0].compareTo(v[v.length-1])==0)
			throw new IllegalArgumentException("invalid term order");
		if(v.length==1)
			return Lex(1);
		int n=v.length;
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				if(i==0)
					mat[i][j]=new RationalInt(1);
				else if(i==1)
					mat[i][j]=new RationalInt(v[j]);
				else if(j==i-1)
					mat[i][j]=new RationalInt(1);
				else
					mat[i][j]=new RationalInt();
			}
		}
		TermOrder aux=new TermOrder(mat,v.length,"");
		String s="";
		// Only a weight vector that reproduces DegLex row 1, namely [1,0,...,0], keeps the name
		// "DegLex".
		if(!aux.equals(DegLex(v.length)))
		{
			s="Deg[";
			for(int i=0;i<v.length;i++)
			{
				s+=v[i].toString();
				if(i<v.length-1)
					s+=",";
				else
					s+="]";
			}
		}
		else
			s="DegLex";
		return new TermOrder(mat,v.length,s);
	}

	/**
	 * Generates a degree order refined by a weights vector, with reverse tie-breaking rows
	 * @param v weights vector
	 * @throw IllegalArgument if the weights vector is empty or v[0] equals its last value 
	 */
	public static TermOrder DegRevWeights(Rational[] v) throws IllegalArgumentException
	{
		if(v.length<1)
			throw new IllegalArgumentException("number of variables less than 1.");
		if(v.length>1 && v[0].compareTo(v[v.length-1])==0)
			throw new IllegalArgumentException("invalid term order");
		if(v.length==1)
			return Lex(1);
		int n=v.length;
		Rational[][]mat=new RationalInt[n][n];
		for(int i=0;i<n;i++)
		{
			for(int j=0;j<n;j++)
			{
				if(i==0)
					mat[i][j]=new RationalInt(1);
				else if(i==1)
					mat[i][j]=new RationalInt(v[j]);
				else if(j==n-i)
					mat[i][j]=new RationalInt(-1);
				else
					mat[i][j]=new RationalInt();
			}
		}
		TermOrder aux=new TermOrder(mat,v.length,"");
		String s="";
		if(!aux.equals(DegRevLex(v.length)))
		{
			s="Deg[";
			for(int i=0;i<v.length;i++)
			{
				s+=v[i].toString();
				if(i<v.length-1)
					s+=",";
				else
					s+="]";
			}
			// The "Rev" suffix distinguishes this name from the DegWeights name for the same
			// vector.
			s+="Rev";
		}
		else
			s="DegRevLex";
		return new TermOrder(mat,v.length,s);
	}
	
	///////// PUBLIC METHODS /////////
	/**
	 * returns the number of variables defined for the term order object
	 * @return the number of variables
	 */
	public int numVariables()
	{
		return var;
	}
	
	/**
	 * Implementation of the Comparator interface; it returns a positive value if m1 is greater than m2,
	 * 0 if the are equal and a negative value if m1 lesser than m2
	 * @param m1 the first monomial
	 * @param m2 the second monomial
	 * @return an integer representing the result of the comparison
	 */
	public int compare(Monomial m1, Monomial m2) throws IllegalArgumentException
	{
		// Both monomials must have exactly as many variables as this order, because the exponent
		// difference is indexed up to var.
		if(var!=m1.numVariables()||var!=m2.numVariables())
			throw new IllegalArgumentException("mismatch between the number of variables");
		int[]exp=new int[var];
		for(int i=0;i<var;i++)
			exp[i]=m1.deg(i)-m2.deg(i);
		Rational s;
		int sign;
		for(int i=0;i<var;i++)
		{
			s=MathMethods.scalarProd(Mat[i],exp);
			sign=s.compareTo(new RationalInt());
			if(sign!=0)
				return sign;
		}
		return 0;
	}
	
	/**
	 * Implementation of the Object method
	 * @param o an Object
	 * @return true if o is a TermOrder object equal to the current term order
	 */
	public boolean equals(Object o)
	{
		if(o==null)
			return false;
		if(this==o)
			return true;
		if(!(o instanceof TermOrder))
			return false;
		TermOrder t=(TermOrder)o;
		if(this.var!=t.var)
			return false;
		// For one variable all orders are treated as equal whatever their matrix, matching the
		// shared "DEG" name.
		if(this.var==1)
			return true;
		for(int i=0;i<this.var;i++)
		{
			for(int j=0;j<this.var;j++)
			{
				if(this.Mat[i][j].compareTo(t.Mat[i][j])!=0)
					return false;
			}
		}
		return true;
	}
	
	public String toCocoa()
	{
		return toString();
	}
	
	public String toMacaulay2()
	{
		return toString();
	}
	
	public String toSingular()
	{
		return toString();
	}
	
	public String toLatex()
	{
		// Named standard orders print as their name; any other order prints as its full matrix.
		if(name.compareTo("DEG")==0||
				name.compareTo("Lex")==0||
				name.compareTo("DegLex")==0||
				name.compareTo("DegRevLex")==0)
			return "\\texttt{"+name+"}";
		
		String out="\\left[\\begin{array}{";
		for(int i=0;i<numVariables();i++)
		{
			out+="c";
		}
		out+="}\n";
		for(int i=0;i<numVariables();i++)
		{
			for(int j=0;j<numVariables();j++)
			{
				out+=" "+Mat[i][j].toLatex()+" ";
				if(j==numVariables()-1)
					out+="\\\\\n";
				else
					out+="&";
			}
		}
		return out+="\\end{array}\\right]";
	}
	
	public String toString()
	{
		return name;
	}
}
