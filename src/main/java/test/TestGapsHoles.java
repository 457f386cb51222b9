/*
 * Times two genus-search routines on each degree and prints both times with their ratio.
 */
package test;

import acm.GenusSearching;

/**
 * Compares the execution times of GenusSearching.acmGenera(d) and GenusSearching.acmGeneraVer2(d)
 * for d = 10, 20, ..., 200.
 */
public class TestGapsHoles {
	
	public static void main(String[] args) {
		System.out.println("\nTIME TEST");
		for (int i=1; i<=20;i++){
			long start1=System.nanoTime();
			GenusSearching.acmGenera(10*i);
			long stop1=System.nanoTime();
			
			
			long start2=System.nanoTime();
			GenusSearching.acmGeneraVer2(10*i);
			long stop2=System.nanoTime();
			// Dividing nanoseconds by 1,000,000 gives milliseconds; a ratio above 1 means
			// acmGenera took longer.
			double time1=(stop1-start1)/(1000000.0);
			double time2=(stop2-start2)/(1000000.0);
			double ratio=time1/time2;
			
			System.out.println("d = "+(i*10)+"\t\t"+time1+"\t"+time2+"\t"+ratio);
			
		}
		
				
				
		
	}

}
