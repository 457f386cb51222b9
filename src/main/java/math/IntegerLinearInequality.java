/*
 * Contract for an integer linear inequality: coefficients indexed from 1, a constant term, a
 * relation sign and a test on integer points.
 */
package math;

public interface IntegerLinearInequality
{
	public int numVariables();
	
	public int coeff(int i) throws IllegalArgumentException;
	public int constantTerm();
	public InequalitySign sign();
	
	public boolean isSolution(int[] x) throws IllegalArgumentException;
	
	public boolean equals(Object lineq);
	public String toString();
}
