/*
 * Comparison a restriction applies; toString gives its symbol.
 */
package acm;

public enum RestrictionSign {

	G(">"),
	EQ("="),
	L("<"),
	NONE("none");

	private String name;

	RestrictionSign(String name){ this.name = name; }

	public String toString(){ return name; } 

}
