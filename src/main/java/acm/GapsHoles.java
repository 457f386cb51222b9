package acm;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import math.MathMethods;

/**
 * All the functions with gaps and holes among the generes of projective ACM curves 
 * in fixed P^n
 * 
 *
 */
public final class GapsHoles {
	private GapsHoles(){}

	/**
	 * A set of disjoined union of integer interval. 
	 * @param d the degree
	 * @return a list of disjoined intervals representing of certain genus of a d-degree curve
	 * @throws IllegalArgumentException if d is not positive. 
	 */
	public static LinkedList<int[]> certainGenus(int d) throws IllegalArgumentException{
		if(d<1)
			throw new IllegalArgumentException("positive degree expected");
		
		LinkedList<LinkedList<int[]>> all = new LinkedList<LinkedList<int[]>>();
		LinkedList<int[]> current = new LinkedList<int[]>();
		int[] bounds = new int[2];

		// The seed is the single interval [0,0], the only genus for degree 1.
		current.add(bounds); // let us fix the last adding to 0
		all.add(current);
		for(int i=2; i<=d; i++){
			// all holds the lists for degrees d-1 down to 1, newest first. Each list all.get(j) is
			// shifted by binom(j+1,2) and merged in, and the result is pushed to the front for the
			// next degree.
			current = all.get(0);
			for(int j=1; j<all.size(); j++)
				current = merge(current, all.get(j), MathMethods.binom(j+1, 2));
			all.addFirst(current);
		}		
		return all.get(0);
	}

	/**
	 * Both lists must be sorted and disjoint, and current must be non-empty. Intervals from temp
	 * are shifted by plus, and touching or overlapping intervals are joined, so the output is
	 * again sorted and disjoint. With current [0,0] and temp [0,0] shifted by 1, the two touch and
	 * merge into [0,1].
	 */
	private static LinkedList<int[]> merge(LinkedList<int[]> current, LinkedList<int[]> temp, int plus){
		LinkedList<int[]> output = new LinkedList<int[]>();
		int[] currentInterval = current.get(0).clone();
		int currentPos=1;
		int tempPos=0;

		// Each step takes the interval with the smaller left bound, comparing temp's bound after
		// the shift. It extends currentInterval when it starts no later than one past its right
		// end, and otherwise closes currentInterval and starts a new one.
		while( currentPos<current.size() || tempPos<temp.size())
			if(currentPos<current.size() && tempPos<temp.size()){
				// both current and temp have left intervals
				if(current.get(currentPos)[0]<temp.get(tempPos)[0]+plus){
					// current's left bound will be merged with the currentInterval (first element of output)
					if(current.get(currentPos)[0]<=currentInterval[1]+1){// they were touching
						currentInterval[1]=Math.max(current.get(currentPos)[1], currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval=current.get(currentPos).clone();
					}
					currentPos++;
				}
				else{	// temp's interval has to be added
					if(temp.get(tempPos)[0]+plus<=currentInterval[1]+1){// they were touching
						currentInterval[1]=Math.max(temp.get(tempPos)[1]+plus, currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval=temp.get(tempPos).clone();
						// we have to update this new interval
						currentInterval[0]+=plus;
						currentInterval[1]+=plus;
					}
					tempPos++;
				}
			}
			else if(currentPos==current.size()){ // only one of the 2 lists is not empty
				if(temp.get(tempPos)[0]+plus<=currentInterval[1]+1){// they were touching
					currentInterval[1]=Math.max(temp.get(tempPos)[1]+plus, currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					// The interval is cloned before shifting so that the stored list, which is
					// reused for later degrees, stays unchanged.
					currentInterval=temp.get(tempPos).clone();
					// we have to update this new interval
					currentInterval[0]+=plus;
					currentInterval[1]+=plus;
				}
				tempPos++;
			}
			else{
				if(current.get(currentPos)[0]<=currentInterval[1]+1){// they were touching
					currentInterval[1]=Math.max(current.get(currentPos)[1], currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					currentInterval=current.get(currentPos).clone();
				}
				currentPos++;
			}
		// the currentInterval is not added in the while
		output.add(currentInterval);
		return output;

	}
	
	/**
	 * The function finds the exceptions, writing the results to three files
	 * @param dStart the first degree written to the files
	 * @param dStop the last degree examined
	 */
	public static void exceptionsFinder(int dStart, int dStop){
		try (PrintWriter fileOut1 = new PrintWriter(new FileWriter("certainGenus.txt"));
			PrintWriter fileOut2 = new PrintWriter(new FileWriter("gaps.txt"));
			PrintWriter fileOut3 = new PrintWriter(new FileWriter("undetecteGenus.txt"))) {
			LinkedList<Osequence> res;
			OsequenceRestriction vars, genus, length, degree;
			fileOut1.println("GENERI SICURI\n");
			fileOut2.println("GAPS\n");
			fileOut3.println("GENERI NON PREVEDIBILI\n");
			
			LinkedList<LinkedList<int[]>> all = new LinkedList<LinkedList<int[]>>();
			LinkedList<int[]> current = new LinkedList<int[]>();
			int[] bounds = new int[2];

			current.add(bounds); // let us fix the last adding to 0
			all.add(current);
			
			for(int d=2; d<=dStop; d++){				
				System.out.println("Degree "+d+" in progress...");
				// This follows the same recurrence as certainGenus, so degrees below dStart are
				// still computed to build later degrees but are not written.
				current = all.get(0);
				for(int j=1; j<all.size(); j++)
					current = merge(current, all.get(j), MathMethods.binom(j+1, 2));
				if(d>=dStart){
					vars = OsequenceRestriction.NONE;
					degree = new OsequenceRestriction(RestrictionSign.EQ, d);
					length = OsequenceRestriction.NONE;
					int[] temp;
				
					fileOut1.print("G_"+d+" = ");
					fileOut2.print("("+d+") : ");
					fileOut3.print("("+d+") : ");
				
					for(int i=0; i<current.size(); i++){
						temp=current.get(i);
						if(i!=0){
							int[] possibleGaps = new int[2];
							// The gap between consecutive intervals runs from one past the
							// previous right end to one before the current left end, and may be
							// empty.
							possibleGaps[0]=current.get(i-1)[1]+1;
							possibleGaps[1]=temp[0]-1;
							for(int g=possibleGaps[0]; g<=possibleGaps[1]; g++)
								if(d<5 || g>=MathMethods.binom(d-3, 2)+2)
									fileOut2.print(g+", ");
								else{
									genus = new OsequenceRestriction(RestrictionSign.EQ, g);
									res = OsequenceEnumerator.OsequencesGenerator(vars, degree, length, genus);
									if(res.size()==0)
										fileOut2.print(g+", ");
									else
										fileOut3.print(g+" "+res.getFirst().toString()+", ");
								}
							fileOut1.print(" U ");
						}
						if(temp[0]==temp[1])
							fileOut1.print("{"+temp[0]+"}");
						else
							fileOut1.print("["+temp[0]+","+temp[1]+"]");					
					}

					fileOut1.println("\n");
					fileOut2.println("\n");
					fileOut3.println("\n");
					// Flushing after each degree keeps finished results in the files while later
					// degrees are still being computed.
					fileOut1.flush();
					fileOut2.flush();
					fileOut3.flush();
				}
				
				all.addFirst(current);
			}
		} catch (IOException e) {
			System.out.println("unable to open the files");
		}
				
	}
}
