/*
 * Two-valued enum, UP and DOWN, each printing as its stored name.
 */
package monomials;

public enum VarOrder
{
	UP("UP"),DOWN("DOWN");
	
	private String name;
	VarOrder(String name)
	{
		this.name=name;
	}
	
	public String toString()
	{
		return name;
	}
}
