/*
 * Writes a LaTeX tabular to tabularMaximized.tex whose headers are the ACM curves from h-vectors
 * of degree 1 to 20 that pass isIrreducibleCurve. Its cells give each pair's maximal intersection
 * degree, with a surface degree as subscript. A first pass enumerates O-sequences per degree and
 * builds the column spec and header row. A second pass walks the collected curves in reverse,
 * filling a triangle of cells.
 */
package test;

import acm.ACMcurveP3;
import acm.IntersectionOfACMcurves;
import acm.Osequence;
import acm.OsequenceEnumerator;
import acm.OsequenceRestriction;
import acm.RestrictionSign;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.LinkedList;

/**
 * Constructs the LaTex code for a tabular of maximal intersections of ACM curves in P^3.
 */

public class RobinMax {
	public static void main(String[] args) {
	try {
		int n=3;
		OsequenceRestriction vars=new OsequenceRestriction(RestrictionSign.L, n);
		OsequenceRestriction length= OsequenceRestriction.NONE;
		OsequenceRestriction genus= OsequenceRestriction.NONE;
		LinkedList<ACMcurveP3> upTodegreeD=new LinkedList<ACMcurveP3>();
		PrintWriter fileOut=new PrintWriter(new FileWriter("tabularMaximized.tex"));
		fileOut.print("\\begin{tabular}{ r |");
		String firstRow="$\\max \\sharp (C_1\\centerdot C_2)$ & ";
		int D=20;
		System.out.println("\nEnumerating h-vectors ... ");
		for (int d=1;d<=D;d++){
			OsequenceRestriction degree=new OsequenceRestriction(RestrictionSign.EQ,d);
			LinkedList<Osequence> res = OsequenceEnumerator.OsequencesGenerator(vars, degree, length, genus);
			LinkedList<ACMcurveP3> decreasingType=new LinkedList<ACMcurveP3>();

			for (int i=0;i<res.size();i++){
				ACMcurveP3 current=new ACMcurveP3(res.get(i).hVector());
				if (current.isIrreducibleCurve()) decreasingType.add(current);
			}
			for (int i=0; i<decreasingType.size(); i++){
				ACMcurveP3 current=decreasingType.get(i);
				upTodegreeD.add(current);
				fileOut.print("c|");	
				firstRow+=" \\begin{sideways} $"+current.toLatex()+"$ \\end{sideways}";
				// The last curve of a degree adds a second "|" between degree groups, or for d = D
				// closes the column spec and header row.
				if (i==decreasingType.size()-1){
					if (d==D){
						fileOut.println("}");
						firstRow+=" \\\\";
					}
					else {
						fileOut.print("|");
						firstRow+=" &";
					}
					}
				else firstRow+=" &";
			}
			System.out.println("d = "+d);
		}//chiusra for d	
		
		fileOut.println(firstRow);
		fileOut.println("\\hline");
		
		System.out.println("\nComputing Intersections... ");
		LinkedList<int[]> s1;
		LinkedList<int[]> s2;
		// Row i pairs curve i with curves 0..i, so rows shrink toward the bottom.
		for (int i=upTodegreeD.size()-1;i>=0;i--){
			ACMcurveP3 underExam = upTodegreeD.get(i);
			fileOut.print(" $"+underExam.toLatex()+"$");
			System.out.print(underExam.toString());
			for (int j=0;j<=i;j++){
				try{
				 // The subscript is the second entry of the first array the call leaves in s1; an
				 // IllegalStateException writes ?? instead.
				 s1 = new LinkedList<int[]>();
				 s2 = new LinkedList<int[]>();
				 int degInt = IntersectionOfACMcurves.maxIntersectionWithHistory(underExam, s1, upTodegreeD.get(j), s2,true);
				 int degSurface = s1.get(0)[1];
				 fileOut.print(" & $"+ degInt + "_{" + degSurface + "}$");
			}
				 catch (IllegalStateException e1){
					 fileOut.print(" & ??");
				 }	
			}
			System.out.println("   done");
			fileOut.println(" \\\\");
			if (underExam.isLinearSpace())
				fileOut.print("\\cmidrule{1-"+(i+2)+"} \\morecmidrules ");
			// The rule spans the label column plus i+1 cells, hence columns 1 to i+2.
			fileOut.println("\\cline{1-"+(i+2)+"}");
	}
		fileOut.println("\\end{tabular}");
		fileOut.flush();
		fileOut.close();
	
	} catch(Exception e){ System.out.println("\n\n\n"+e.getMessage());}
	
}//chiusura main
}
