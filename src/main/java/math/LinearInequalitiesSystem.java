package math;

/**
 * A system of linear inequalities over integer points.
 */
public interface LinearInequalitiesSystem {

	/**
	 * number of variables involved
	 * @return number of variables
	 */
	public int numVariables();
	
	/**
	 * number of inequalities of the system
	 * @return number of inequalities involved
	 */
	public int size();
	
	/**
	 * check if a point is solution of this system
	 * @param point
	 * @return true if the point is a solution, false otherwise
	 * @throws IllegalArgumentException if the length of the point is not equal to the number of variables
	 */
	public boolean isSolution(int[] point) throws IllegalArgumentException;
	
	/**
	 * return a string representing this object
	 */
	public String toString();
	
}
