package math;

/** 
 * a sign: plus or minus
 */
public enum Sign{
	/**
	 * toString gives the symbol of the sign, "+" or "-".
	 */
	PLUS("+"), MINUS("-");
	
	private String name;
	
	Sign(String name){
		this.name=name;
	}
	
	public String toString(){
		return name;
	}
}
