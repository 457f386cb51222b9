package acm;

/**
 * This class provides the immutable fields to be used as restrictions in the enumeration
 * of the O-sequences.
 */
public class OsequenceRestriction {

		private RestrictionSign sign;
		private int value;

		public OsequenceRestriction(RestrictionSign sign, int value)
			throws IllegalArgumentException{
			
			// NONE must come with the value -1, and every other sign needs a non-negative value.
			if(sign.equals(RestrictionSign.NONE) && value != -1) throw new IllegalArgumentException("wrong input");
			if(!sign.equals(RestrictionSign.NONE) && value < 0) throw new IllegalArgumentException("wrong input");
			this.sign = sign; this.value = value;
		}

		/**
		 * This shared instance is the one the enumerator compares against with equals.
		 */
		public static final OsequenceRestriction NONE = new OsequenceRestriction(RestrictionSign.NONE,-1);
	
		public RestrictionSign sign(){ return sign; }
		public int value(){ return value; }

		public String toString(){ 
			if(sign.equals(RestrictionSign.NONE)) return sign.toString(); 
			return sign.toString() + " " + value; 
		}

}
