/*
 * Names which O-sequence quantity a restriction is checked against.
 */
package acm;

public enum RestrictionField {

	VARIABLES("variables"),
	DEGREE("degree"),
	LENGTH("length"),
	GENUS("genus");

	private String name;

	RestrictionField(String name){ this.name = name; }

	public String toString(){ return name; } 
}
