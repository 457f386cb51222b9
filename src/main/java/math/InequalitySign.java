/*
 * Relation symbols for linear inequalities; reverse swaps direction but keeps strictness, so > and
 * < trade places, as do >= and <=.
 */
package math;

public enum InequalitySign
{
	G (">"),
	GEQ (">="),
	L ("<"),
	LEQ ("<=");
	
	private String name;
	
	private InequalitySign(String n)
	{
		name=n;
	}
	
	public InequalitySign reverse()
	{
		if(name.compareTo(">")==0)
			return L;
		if(name.compareTo(">=")==0)
			return LEQ;
		if(name.compareTo("<")==0)
			return G;
		return GEQ;
	}
	
	public String toString()
	{
		return name;
	}
}
