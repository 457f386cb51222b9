package acm;

/** 
 * Specifications for the enumeration algorithm
 * for osequences with given restrictions.
 * 
 */
public enum EnumeratingSpec {
	/**
	 * Maximal h-sequences
	 */
	MAX_HF("Maximal HF"), 
	/**
	 * All the possible h-sequences
	 */
	ALL("all"),
	/**
	 * Minimal h-sequences
	 */
	MIN_HF("Minimal HF");
	
	private String name;
	/**
	 * The label is fixed per constant and returned by toString.
	 */
	private EnumeratingSpec(String s){
		name=s;
	}
	@Override
	public String toString(){
		return name;
	}
}
