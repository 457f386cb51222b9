package math;

import java.util.LinkedList;

/**
 * represents the union of some intervals over integers. Intervals does not contact one another.
 */
public class Interval {
	/** sorted list of pairs {a,b} such that [a,b] is an interval */
	private LinkedList<int[]> list;

	/**
	 * the empty interval
	 */
	public Interval(){
		// Intervals are kept as a list of closed bounds {a,b}, sorted by start, with a gap of at
		// least one integer between neighbours.
		list = new LinkedList<int[]>();
	}

	/**
	 * interval [a,b]
	 * @param a
	 * @param b
	 */
	public Interval(int a, int b){
		list = new LinkedList<int[]>();
		int[] bound = new int[2];
		bound[0] = a;
		bound[1] = b;
		list.add(bound);
	}

	/**
	 * The list is cloned shallowly, so the bound arrays are still shared with the caller, and
	 * writing into one changes both intervals.
	 */
	public Interval(LinkedList<int[]> bounds){
		list = (LinkedList<int[]>)bounds.clone();
	}

	/**
	 * check if this interval is empty
	 * @return false if the interval contains intejers, true if it is empty
	 */
	public boolean isEmpty(){
		if(list.size()==0) return true;
		return false;
	}

	/**
	 * copy of this
	 * @return copy of this interval
	 */
	public Interval copy(){
		return new Interval(list);
	}

	/**
	 * if I1=[a,b] and I2=[c,d] this method return [a,b]U[c+p,d+p].
	 * @param I1
	 * @param plus
	 * @return [a,b]U[c+p,d+p]
	 */
	public Interval mergeShifted(Interval I1, int plus){
		LinkedList<int[]> output = new LinkedList<int[]>();
		if(I1.isEmpty()){
			// Returns this object itself rather than a copy, so the result shares its bounds with
			// this interval.
			return this;
		}
		if(isEmpty()){
			for(int i = 0; i<I1.list.size(); i++){
				int[] bound = new int[2];
				bound[0] = I1.list.get(i)[0]+plus;
				bound[1] = I1.list.get(i)[1]+plus;
				output.add(bound);
			}
			return new Interval(output);
		}
		int i1 = 0;
		int i2 = 0;
		int[] currentInterval;
		// The first range is cloned into the current range so that widening it never writes into
		// the bounds of either input.
		if(this.get(0)[0]<=I1.list.get(0)[0]+plus){ // this interval starts first
			currentInterval = list.get(0).clone();
			i1++;
		}
		else {
			currentInterval = I1.list.get(0).clone();
			currentInterval[0]+= plus;
			currentInterval[1]+= plus;
			i2++;
		}
		// This is a two-pointer merge. Each step takes whichever input range starts lower and
		// either widens the current range or stores it and starts a new one.
		while(i1<list.size() || i2<I1.list.size()){
			if(i1<list.size() && i2<I1.list.size()){
				if(list.get(i1)[0]<I1.list.get(i2)[0]+plus){
					// The +1 also merges ranges that only touch, for example [1,3] and [4,6]
					// become [1,6], which keeps a hole of at least one integer between stored
					// ranges.
					if(list.get(i1)[0]<=currentInterval[1]+1){
						currentInterval[1] = Math.max(list.get(i1)[1],currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval = list.get(i1).clone();
					}
					i1++;
				}
				else{
					if(I1.list.get(i2)[0]+plus<=currentInterval[1]+1){
						currentInterval[1] = Math.max(I1.list.get(i2)[1]+plus,currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval = I1.list.get(i2).clone();
						currentInterval[0]+= plus;
						currentInterval[1]+= plus;
					}
					i2++;
				}
			}
			else if(i1==list.size()){
				if(I1.list.get(i2)[0]+plus<=currentInterval[1]+1){
					currentInterval[1] = Math.max(I1.list.get(i2)[1]+plus,currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					currentInterval = I1.list.get(i2).clone();
					currentInterval[0]+= plus;
					currentInterval[1]+= plus;
				}
				i2++;
			}
			else{
				if(list.get(i1)[0]<=currentInterval[1]+1){
					currentInterval[1] = Math.max(list.get(i1)[1],currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					currentInterval = list.get(i1).clone();
				}
				i1++;
			}
		}
		// The last open range is only stored here, after the loop ends.
		output.add(currentInterval);
		return new Interval(output);
	}

	/**
	 * if I1=[a,b] and I2=[c,d] this method store in this interval [a,b]U[c+p,d+p].
	 * @param I1
	 * @param plus
	 */
	public void mergeShiftedVoid(Interval I1, int plus){
		// Same merge as mergeShifted, but the result replaces the list of this interval.
		LinkedList<int[]> output = new LinkedList<int[]>();
		if(I1.isEmpty()){
			return;
		}
		if(isEmpty()){
			for(int i = 0; i<I1.list.size(); i++){
				int[] bound = new int[2];
				bound[0] = I1.list.get(i)[0]+plus;
				bound[1] = I1.list.get(i)[1]+plus;
				output.add(bound);
			}
			list=output;
			return;
		}
		int i1 = 0;
		int i2 = 0;
		int[] currentInterval;
		if(this.get(0)[0]<=I1.list.get(0)[0]+plus){ // this interval starts first
			currentInterval = list.get(0).clone();
			i1++;
		}
		else {
			currentInterval = I1.list.get(0).clone();
			currentInterval[0]+= plus;
			currentInterval[1]+= plus;
			i2++;
		}
		while(i1<list.size() || i2<I1.list.size()){
			if(i1<list.size() && i2<I1.list.size()){
				if(list.get(i1)[0]<I1.list.get(i2)[0]+plus){
					if(list.get(i1)[0]<=currentInterval[1]+1){
						currentInterval[1] = Math.max(list.get(i1)[1],currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval = list.get(i1).clone();
					}
					i1++;
				}
				else{
					if(I1.list.get(i2)[0]+plus<=currentInterval[1]+1){
						currentInterval[1] = Math.max(I1.list.get(i2)[1]+plus,currentInterval[1]);
					}
					else{
						output.add(currentInterval);
						currentInterval = I1.list.get(i2).clone();
						currentInterval[0]+= plus;
						currentInterval[1]+= plus;
					}
					i2++;
				}
			}
			else if(i1==list.size()){
				if(I1.list.get(i2)[0]+plus<=currentInterval[1]+1){
					currentInterval[1] = Math.max(I1.list.get(i2)[1]+plus,currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					currentInterval = I1.list.get(i2).clone();
					currentInterval[0]+= plus;
					currentInterval[1]+= plus;
				}
				i2++;
			}
			else{
				if(list.get(i1)[0]<=currentInterval[1]+1){
					currentInterval[1] = Math.max(list.get(i1)[1],currentInterval[1]);
				}
				else{
					output.add(currentInterval);
					currentInterval = list.get(i1).clone();
				}
				i1++;
			}
		}
		output.add(currentInterval);
		list = output;
	}

	/**
	 * merge of this interval and {c} 
	 * @param c
	 * @return this U {c} as a new interval
	 */
	public Interval add(int c){
		return mergeShifted(new Interval(c,c),0);
	}

	/**
	 * merge of this interval and {c}. The result is stored in this interval
	 * @param c
	 */
	public void addVoid(int c){
		mergeShiftedVoid(new Interval(c,c),0);
	}

	/**
	 * merge of this interval and [a,b] 
	 * @param a
	 * @param b
	 * @return this U [a,b] 
	 */
	public Interval add(int a, int b){
		return mergeShifted(new Interval(a,b),0);
	}

	/**
	 * merge of this interval and [a,b]. The result is stored in this interval
	 * @param a
	 * @param b
	 */
	public void addVoid(int a, int b){
		mergeShiftedVoid(new Interval(a,b),0);
	}

	/**
	 * get the i-th interval in the interval
	 * @param i
	 * @return i-th connected set which is contained into this
	 * @throws IllegalArgumentException if parameter out of bound
	 */
	public int[] get(int i) throws IllegalArgumentException{
		if(i<0 || i>=list.size()) throw new IllegalArgumentException("index out of bound");
		return list.get(i);
	}

	/**
	 * check if an integer is contained in this interval
	 * @param c
	 * @return true if it is contained, false otherwise
	 */
	public boolean isContained(int c){
		int i;
		// The scan stops at the first range whose upper end is at least c. Then c is contained
		// only if it is also at least the lower end of that range.
		for(i = 0; i<list.size(); i++)
			if(c<=list.get(i)[1]) break;
		if(i<list.size() && c>=list.get(i)[0]) return true;
		return false;
	}

	/**
	 * list of integer not contained into this interval and not contained into I1
	 * @param I1
	 * @return the set of points which fill the holes between this to intervals
	 */
	public LinkedList<Integer> outsideUnion(Interval I1){
		LinkedList<Integer> output = new LinkedList<Integer>();
		// Only the holes strictly between consecutive ranges are checked, so points below the
		// first range or above the last one are never reported.
		if(list.size()<2) return output;
		for (int i=0; i<(list.size()-1); i++){
			for(int j = list.get(i)[1]+1; j<list.get(i+1)[0]; j++)
				if(!I1.isContained(j)) output.add(new Integer(j));
		}
		return output;
	}

	/**
	 * print this interval
	 */
	public String toString(){
		String s = "";
		for(int i = 0; i<list.size(); i++){
			int[] bound = list.get(i);
			if(i>0) s+=" U ";
			// A pair of consecutive integers prints as a set, for example {4,5}, rather than as
			// [4,5].
			if(bound[0]==bound[1]) s += "{"+bound[0]+"}";
			else if(bound[0]==bound[1]-1) s += "{"+bound[0]+","+bound[1]+"}";
			else s += "["+bound[0]+","+bound[1]+"]";
		}

		return s;
	}
}
