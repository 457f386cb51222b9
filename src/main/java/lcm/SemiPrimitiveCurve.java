/*
 * Declares degree, genus and integer-array fields; the constructor takes an array and assigns
 * nothing.
 */
package lcm;

public class SemiPrimitiveCurve
{
	private int degree;
	private int genus;
	private int[] spectrum;
	
	public SemiPrimitiveCurve(int[] s)
	{
	}
}
