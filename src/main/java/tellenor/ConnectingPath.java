package tellenor;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.awt.TextArea;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.LinkedList;

import monomials.Monomial;
import monomials.MonomialIdeal;
import monomials.TermOrder;

import utilities.Convert;

/** The class <i>ConnectingPath</i> provides different methods to compute
  * the incidence and deformation graphs of a given Hilbert polynomial.
  */
public final class ConnectingPath
/*----------------------------------------------------------------------------------*/
{

	// private constructor
	private ConnectingPath() {}


	/** Returns all the possible rational deformations from a Borel-fixed monomial
	  * ideal, together with the merges of the compatible ones.
	  *
	  * @param J a Borel-fixed monomial ideal
	  * @return all possible rational deformations from <i>J</i>
	  * @throws IllegalArgumentException if <i>J</i> is not Borel-fixed
	  */
	public static LinkedList<RationalMap> rationalDeformations(MonomialIdeal J)
		throws IllegalArgumentException
	{
	//......................................................................................

		if (!J.isTelleNor())
			throw new IllegalArgumentException("the ideal is not Borel-fixed");

		HilbertPolynomialArray hp = HilbertPolynomialArray.idealHP(J);
		return rationalDeformationsAux(J, hp.gotzmannNumber());
	}

	// private method
	private static LinkedList<RationalMap> rationalDeformationsAux(MonomialIdeal J, int reg)
	{
		
		// The poset is built in degree reg, the Gotzmann number, and marked with J once; every
		// later membership test in this method reads this n-variable poset.
		final int n = J.numVariables();
		PosetGraph pos, poset = new PosetGraph(n,reg);
		poset.markIdeal(J);
		Monomial[] minimals, maximals;
		LinkedList<RationalMap> def = new LinkedList<>();

		// Each pass restricts to the first i variables, from n down to 2, and collects
		// deformations whose head terms involve x_(i-1).
		for (int i=n; i>1; i--)
		{
			pos = new PosetGraph(i,reg);
			// copy the marks of poset onto the poset in i variables
			for (int j=0; j<pos.size(); j++)
			{
				// Marks are copied by index, so this relies on indexes 0..pos.size()-1 naming the
				// same monomials in the i-variable poset and in the n-variable one.
				if (poset.isInIdeal(j))
					pos.inIdeal(j);
				else
					pos.inQuotient(j);
			}

			minimals = pos.minimalElements();
			maximals = pos.maximalElements();



			for (int j=0; j<minimals.length; j++)
			{

				// Only minimal elements divisible by the last variable of the current ring are
				// used as head terms going in.
				if (minimals[j].deg(i-1) > 0)
				{
					for (int k=0; k<maximals.length; k++)
					{
						// A maximal element is paired with the minimal one only if it also
						// involves x_(i-1) and the minimal one is not succBorel of it.
						if (maximals[k].deg(i-1)>0 && !minimals[j].succBorel(maximals[k]))
						{
							// Head terms are lifted back to n variables, because keys are looked
							// up in the n-variable poset.
							Monomial headIN = minimals[j].embed(n);
							Monomial headOUT = maximals[k].embed(n);

							// in and out stay parallel: out.get(l) is the image of in.get(l).
							LinkedList<Monomial> in = new LinkedList<Monomial>(),
												out = new LinkedList<Monomial>();
							in.add(headIN);
							out.add(headOUT);

							boolean borelConsistent = true;
							// in grows while it is scanned, so in.size() is read again on each
							// pass; the scan stops at the first inconsistency.
							for (int l=0; l<in.size() && borelConsistent; l++)
							{
								Monomial x = in.get(l),
										 y = out.get(l);

							 	// For each variable x_h from x_(i-1) to x_(n-2) dividing x, if
							 	// moveDown(h) stays in the ideal, y must allow the same move,
							 	// otherwise the pair is dropped.
							 	for (int h=i-1; h<n-1; h++)
							 	{

									if (x.deg(h) > 0)
									{

										Monomial x1 = x.moveDown(h);

										if (poset.isInIdeal(x1.RevLexKey()))
										{

											if (y.deg(h) > 0)
											{
												Monomial y1 = y.moveDown(h);

												// check the Borel relation condition
												for (int f=1; f<=i-1 && borelConsistent; f++)
													if ((y1.deg(f) > 0) && poset.isInQuotient((y1.moveUp(f)).RevLexKey()))
														borelConsistent = false;

												// Skipping monomials already in in keeps the lists
												// duplicate-free. The scan ends because the
												// monomials of degree reg are finite.
												if (borelConsistent && !in.contains(x1))
												{
													in.add(x1);
													out.add(y1);
												}
											}

											else borelConsistent = false;
										}

									}

							 	}
							}

							if (borelConsistent)
							{
								// One map for each (minimal, maximal) pair that stays consistent.
								// Pairs from every i are collected, not only the first.
								def.add(new RationalMap(reg, J, in, out));
							}
						}
					}
				}
			}
		}
	// Merge the compatible deformations, skipping those already present

		for (int i=0; i<(def.size()-1); i++)
			for (int j=i+1; j<(def.size()); j++)
			{
				// def.size() is read on every test, so merged maps appended at the tail are paired
				// again with later entries. contains uses RationalMap.equals to keep a merge found
				// twice from being added again.
				if (def.get(i).isCompatible(def.get(j)))
				{
					RationalMap phi = def.get(i).merge(def.get(j));
					if (!def.contains(phi))
						def.add(phi);
				}
			}

	return def;

	}


	/** Returns the rational deformation of the Borel-fixed ideal <i>J</i> induced
	  * by the monomial order <i>w</i>.<br>
	  * If not found, the returned deformation has an empty set of monomials in output.
	  *
	  * @param J a Borel-fixed monomial ideal
	  * @param w a monomial order
	  * @return the rational deformation of <i>J</i> relative to <i>w</i>
	  * @throws IllegalArgumentException if <i>J</i> is not Borel-fixed or
	  *         if <i>J</i> and <i>w</i> represent different number of variables
	  */
	public static RationalMap rationalDeformation(MonomialIdeal J,
											      TermOrder w)
											throws IllegalArgumentException
	{
	//......................................................................................

		if (!J.isTelleNor())
			throw new IllegalArgumentException("the ideal is not Borel-fixed");

		if (J.numVariables() != w.numVariables())
			throw new IllegalArgumentException("mismatch between the number of variables");

		HilbertPolynomialArray hp = HilbertPolynomialArray.idealHP(J);
		return rationalDeformationAux(J, w, hp.gotzmannNumber());
	}

	// private method
	private static RationalMap rationalDeformationAux(MonomialIdeal J, TermOrder w, int reg)
	{
		
		// Same search as rationalDeformationsAux, but only one pair per i is tried: the w-smallest
		// minimal and the w-largest maximal.
		final int n = J.numVariables();
		PosetGraph pos, poset = new PosetGraph(n,reg);
		poset.markIdeal(J);
		Monomial[] minimals, maximals;

		for (int i=n; i>1; i--)
		{
			pos = new PosetGraph(i,reg);
			// copy the marks of poset onto the poset in i variables
			for (int j=0; j<pos.size(); j++)
			{
				if (poset.isInIdeal(j))
					pos.inIdeal(j);
				else
					pos.inQuotient(j);
			}

			minimals = pos.minimalElements();
			maximals = pos.maximalElements();

			LinkedList<Monomial> minim = new LinkedList<Monomial>(),
								 maxim = new LinkedList<Monomial>();
			for (int e=0; e<minimals.length; e++)
				if (minimals[e].deg(i-1) > 0)
					minim.add(minimals[e].embed(n));
			for (int e=0; e<maximals.length; e++)
				if (maximals[e].deg(i-1) > 0)
					maxim.add(maximals[e].embed(n));

			// Both lists must be non-empty, because index 0 and length-1 are read below.
			if (minim.size() > 0 && maxim.size() > 0)
			{
				minimals = minim.toArray(new Monomial[0]);
				maximals = maxim.toArray(new Monomial[0]);

				// Arrays.sort sorts ascending under the comparator w, so index 0 is w-smallest and
				// the last index is w-largest.
				Arrays.sort(minimals,w);	// sort the head terms depending on the order w
				Arrays.sort(maximals,w);

				// If the smallest head term going in is not strictly below the largest coming out,
				// this i gives nothing and the loop moves on to i-1.
				if (w.compare(minimals[0],maximals[maximals.length-1]) < 0)
				{
					Monomial headIN = minimals[0];				// headIN  is the minimal
					Monomial headOUT = maximals[maximals.length-1];	// headOUT is the maximal

					LinkedList<Monomial> in = new LinkedList<Monomial>(),
										out = new LinkedList<Monomial>();
					in.add(headIN);
					out.add(headOUT);

					boolean borelConsistent = true;
					for (int l=0; l<in.size() && borelConsistent; l++)
					{
						Monomial x = in.get(l), y = out.get(l);
						for (int h=i-1; h<n-1; h++)
						{
							if (x.deg(h) > 0)
							{
								Monomial x1 = x.moveDown(h);
								if (poset.isInIdeal(x1.RevLexKey()))
								{
									if (y.deg(h) > 0)
									{
										Monomial y1 = y.moveDown(h);
										for (int f=1; f<=i-1 && borelConsistent; f++)
											if ((y1.deg(f) > 0) && poset.isInQuotient((y1.moveUp(f)).RevLexKey()))
												borelConsistent = false;
										if (borelConsistent && !in.contains(x1))
										{
											in.add(x1);
											out.add(y1);
										}
									}

									else
										borelConsistent = false;
								}

							}

					 	}
				   }
					// The first consistent pair, starting from the most variables, is returned at
					// once.
					if (borelConsistent)
						return new RationalMap(reg,J,in,out);
				}
			}
		}

	// Also reached when every tried pair fails Borel consistency, not only when no pair exists.
	return new RationalMap(reg,J,new LinkedList<Monomial>(),new LinkedList<Monomial>());
	}


	/** Returns the rational deformation of the Borel-fixed ideal <i>J</i> induced
	  * by the degree lexicographic monomial order.<br>
	  * If not found, the returned deformation has an empty set of monomials in output.
	  *
	  * @param J a Borel-fixed monomial ideal
	  * @return the rational deformation of <i>J</i> relative to the degree lexicographic order
	  * @throws IllegalArgumentException if <i>J</i> is not Borel-fixed
	  */
	public static RationalMap LEXrationalDeformation(MonomialIdeal J)
		throws IllegalArgumentException
	{
		if (!J.isTelleNor())
			throw new IllegalArgumentException("the ideal is not Borel-fixed");

		HilbertPolynomialArray hp = HilbertPolynomialArray.idealHP(J);
		// Same as rationalDeformation(J, DegLex), without the check on the number of variables,
		// since the order is built from J.
		return rationalDeformationAux(J, TermOrder.DegLex(J.numVariables()), hp.gotzmannNumber());
	}


	/* **************************** BorelIncidenceGraph **************************** */

	/** Creates a text file listing the Borel-fixed ideals having Hilbert polynomial
	  * <i>hp</i> and <i>n</i> variables, each followed by its rational deformations
	  * towards the other ideals.<br>
	  * The output filename is formatted as follows.
	  *
	  * <blankquote><code>n=<i>xx</i>_r=<i>yy</i>_hP=[<i>aa</i>-...-<i>bb</i>]-BorelIncidence.graph</code></blankquote>
	  * Replace <i>xx</i> with the number of variables, <i>yy</i> with Gotzmann number of <i>hp</i>,
	  * and [<i>aa</i>-...-<i>bb</i>] stores the Hilbert sequence of <i>hp</i>.
	  *
	  * @param n number of variables
	  * @param hp Hilbert polynomial of the points scheme
	  * @throws IllegalArgumentException if <i>n</i> is not admissible for <i>hp</i>
	  * @throws IOException if it was not possible to open the output file
	  * @return the name of the created file
	  */
	public static String BorelIncidenceGraph(int n, HilbertPolynomial hp)
		throws IllegalArgumentException, IOException
	{
	//........................................................................................

		if (n<hp.deg()+2)
			throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");

		// Set before the writer is opened, so the rethrown message names the file that failed.
		String fileName = "";
		try
		{
			LinkedList<String> ideals = BorelGenerator.BorelIdeals(n,hp);

			int r = hp.gotzmannNumber();
			int[] hP = hp.HPsequence();

			// hP[0] is read directly, so HPsequence must be non-empty. Example: n=4, r=3, sequence
			// [1,3,4] gives n=4_r=3_hP=[1-3-4]-BorelIncidence.graph.
			fileName = "n=" + n + "_r=" + r + "_hP=[" + hP[0];
			for (int i=1; i<hP.length; i++)
				fileName += "-" + hP[i];
			fileName += "]-BorelIncidence.graph";

			// PrintWriter does not throw IOException on writes, so the catch below sees only
			// failures to create or open the file.
			PrintWriter fileOut = new PrintWriter(new FileWriter(fileName));

			// header of the output file
			fileOut.println("/************************************/");
			fileOut.println("/*       BOREL INCIDENCE GRAPH      */");
			fileOut.println("/************************************/\n");

			fileOut.println("n = " + n);
			fileOut.println("r = " + r);
			// print, not println: the "\n\n\n" before each ideal ends this line.
			fileOut.print(  "Hilbert polynomial = " + Arrays.toString(hP));

			for (int j=0; j<ideals.size(); j++)
			{
				MonomialIdeal J = Convert.idealFromString(ideals.get(j),n);
				// Ideals are numbered from 1, in the order returned by BorelIdeals.
				fileOut.println("\n\n\n-- J_" + (j+1) + " = "+J.toString());

				LinkedList<RationalMap> def = rationalDeformations(J);
				while (def.size() > 0)
				{
					RationalMap phi = def.remove();
					// The target is matched by its string form against the generated list. If it
					// is absent, indexOf gives -1 and the label printed is J_0.
					int end = ideals.indexOf(phi.to().toString());
					fileOut.print("\n>> J_" + (j+1) + " -> J_" + (end+1) + " - " + phi.map());
				}
			}
			fileOut.print("\n\n// EOF");

			fileOut.flush(); fileOut.close();
		}
		catch (IOException e) { throw new IOException("could not open the file "+fileName); }
	return fileName;
	}

	/** Puts the rational deformations between the Borel-fixed ideals of the Hilbert
	  * polynomial <i>hp</i> in <i>text</i>, and the edges of the Borel incidence graph,
	  * in graphviz edge format, in <i>graph</i>.
	  *
	  * @param n number of variables
	  * @param hp Hilbert polynomial of the points scheme
	  * @param text output text area which display the output text
	  * @param graph output text area which display the output graph
	  * @throws IllegalArgumentException if <i>n</i> is not admissible for <i>hp</i>
	  */
	public static void BorelIncidenceGraph(int n, HilbertPolynomial hp,
										   TextArea text, TextArea graph)
		throws IllegalArgumentException
	{

		if (n<hp.deg()+2)
			throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");

		Edge newEdge;
		LinkedList<Edge> edges = new LinkedList<Edge>();

		LinkedList<String> ideals = BorelGenerator.BorelIdeals(n,hp);
		for (int j=0; j<ideals.size(); j++)
		{
			MonomialIdeal J = Convert.idealFromString(ideals.get(j),n);
			text.append("\n\n\n-- J_" + (j+1) + " = "+J.toString()+"\n");

			LinkedList<RationalMap> def = rationalDeformations(J);
			while (def.size() > 0)
			{
				RationalMap phi = def.remove();
				int end = ideals.indexOf(phi.to().toString());
				text.append("\n>> J_" + (j+1) + " -> J_" + (end+1) + " - " + phi.map());

				// The edge weight is the size of the deformation. toString draws weights above 1
				// dashed.
				newEdge = new Edge(j+1, end+1, phi.size(), false);

				// Only edges from a lower to a higher index are kept, so each unordered pair shows
				// up at most once. Since equality ignores weight, the first deformation found for
				// a pair sets its weight.
				if (j<end && !edges.contains(newEdge))
					edges.add(newEdge);
			}
		}

		// Only edge lines are appended, in discovery order. No enclosing graphviz block is written
		// here.
		for (int i=0; i<edges.size(); i++)
			graph.append(edges.get(i).toString() + "\n");

	}




	/* **************************** LEXDeformationGraph **************************** */

	/** Creates a text file listing the Borel-fixed ideals having Hilbert polynomial
	  * <i>hp</i> and <i>n</i> variables, each with its rational deformation induced
	  * by the degree lexicographic monomial order.<br>
	  * The output filename is formatted as follows.
	  *
	  * <blankquote><code>n=<i>xx</i>_r=<i>yy</i>_hP=[<i>aa</i>-...-<i>bb</i>]-<i>w</i>_deformation.graph</code></blankquote>
	  * Replace <i>xx</i> with the number of variables, <i>yy</i> with Gotzmann number of <i>hp</i>,
	  * [<i>aa</i>-...-<i>bb</i>] stores the Hilbert sequence of <i>hp</i>
	  * and <i>w</i> is the name of the degree lexicographic order.
	  *
	  * @param n number of variables
	  * @param hp Hilbert polynomial of the points scheme
	  * @throws IllegalArgumentException if <i>n</i> is not admissible for <i>hp</i>
	  * @throws IOException if it was not possible to open the output file
	  * @return the name of the created file
	  */
	public static String LEXDeformationGraph(int n, HilbertPolynomial hp)
		throws IllegalArgumentException, IOException { return TODeformationGraph(n, hp, TermOrder.DegLex(n)); }

	/** Creates a text file listing the Borel-fixed ideals having Hilbert polynomial
	  * <i>hp</i> and <i>n</i> variables, each with its rational deformation induced
	  * by the monomial ordering <i>w</i>.<br>
	  * The output filename is formatted as follows.
	  *
	  * <blankquote><code>n=<i>xx</i>_r=<i>yy</i>_hP=[<i>aa</i>-...-<i>bb</i>]-<i>w</i>_deformation.graph</code></blankquote>
	  * Replace <i>xx</i> with the number of variables, <i>yy</i> with Gotzmann number of <i>hp</i>,
	  * and [<i>aa</i>-...-<i>bb</i>] stores the Hilbert sequence of <i>hp</i>.
	  *
	  * @param n number of variables
	  * @param hp Hilbert polynomial of the points scheme
	  * @param w a monomial order
	  * @throws IllegalArgumentException if <i>n</i> is not admissible for <i>hp</i>
	  *         or differs from the number of variables of <i>w</i>
	  * @throws IOException if it was not possible to open the output file
	  * @return the name of the created file
	  */
	public static String TODeformationGraph(int n, HilbertPolynomial hp, TermOrder w)
		throws IllegalArgumentException, IOException
	{
	//........................................................................................

		if (n<hp.deg()+2)
			throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
		if (n != w.numVariables())
			throw new IllegalArgumentException("mismatch between the number of variables");

		String fileName = "";
		try
		{
			LinkedList<String> ideals = BorelGenerator.BorelIdeals(n,hp);

			int r = hp.gotzmannNumber();
			int[] hP = hp.HPsequence();

			fileName = "n=" + n + "_r=" + r + "_hP=[" + hP[0];
			for (int i=1; i<hP.length; i++)
				fileName += "-" + hP[i];
			// The order's toString becomes part of the file name.
			fileName += "]-" + w.toString() + "_deformation.graph";

			PrintWriter fileOut = new PrintWriter(new FileWriter(fileName));

			// header of the output file
			fileOut.println("/************************************/");
			fileOut.println("/*   TermOrder DEFORMATION GRAPH    */");
			fileOut.println("/************************************/\n");

			fileOut.println("n = " + n);
			fileOut.println("r = " + r);
			fileOut.println("Hilbert polynomial = " + Arrays.toString(hP));
			fileOut.println("Term ordering = " + w.toString() + "\n");

			for (int j=0; j<ideals.size(); j++)
			{
				MonomialIdeal J = Convert.idealFromString(ideals.get(j),n);
				RationalMap phi = rationalDeformation(J,w);

				int end = ideals.indexOf(phi.to().toString());
				// When the deformation leads back to the same ideal, only the ideal and its map
				// are printed, on one line.
				if (j==end)
				{
					fileOut.println("\n>> J_" + (j+1) + " = " + phi.from().toString()
								       + "  " + phi.map());
				}
				else
				{
					fileOut.println("\n>> J_" + (j+1) + " = " + phi.from().toString() + "\n"
										   + "   " + phi.map() + "\n"
										   + "   J_"+ (end+1) + " = " + phi.to().toString());
				}
			}
			fileOut.print("\n// EOF");

			fileOut.flush(); fileOut.close();
		}
		catch (IOException e) { throw new IOException("could not open the file "+fileName); }
	return fileName;
	}

	/** Puts the rational deformations induced by <i>w</i> between the Borel-fixed ideals
	  * of the Hilbert polynomial <i>hp</i> in <i>text</i>, and the corresponding
	  * graph, in graphviz format, in <i>graph</i>.
	  *
	  * @param n number of variables
	  * @param hp Hilbert polynomial of the points scheme
	  * @param w a monomial order
	  * @param text output text area which display the output text
	  * @param graph output text area which display the output graph
	  * @throws IllegalArgumentException if <i>n</i> is not admissible for <i>hp</i>
	  *         or differs from the number of variables of <i>w</i>
	  */
	public static void TODeformationGraph(int n, HilbertPolynomial hp, TermOrder w,
										  TextArea text, TextArea graph)
		throws IllegalArgumentException
	{
		if (n < hp.deg()+2)
			throw new IllegalArgumentException("polynomial not admissible in "+n+" variables");
		if (n != w.numVariables())
			throw new IllegalArgumentException("mismatch between the number of variables");

		LinkedList<String> ideals = BorelGenerator.BorelIdeals(n,hp);
		for (int j=0; j<ideals.size(); j++)
		{
			MonomialIdeal J = Convert.idealFromString(ideals.get(j),n);
			RationalMap phi = rationalDeformation(J,w);

			int end = ideals.indexOf(phi.to().toString());
			if (j==end)
			{
				text.append("\n>> J_" + (j+1) + " = " + phi.from().toString()
									   + "  endpoint" + "\n");
				// Ideals whose deformation returns to themselves become box nodes, e.g. "  3
				// [shape=box];". Any other ideal becomes an edge such as "  2 -> 5;".
				graph.append("  " + (j+1) + " [shape=box];\n");
			}
			else
			{
				text.append("\n>> J_" + (j+1) + " = " + phi.from().toString() + " -->" + "\n"
									   + "   " + phi.monomialsInOut() + "\n"
									   + "   --> J_"+ (end+1) + " = " + phi.to().toString() + "\n");
				graph.append("  " + (j+1) + " -> " + (end+1) + ";\n");
			}
		}
	}

	// private class Edge: an edge of the incidence graph; equality compares only the endpoints
	private static class Edge
	{

	//..................................

		private int first;
		private int second;
		private int weight;
		private boolean directed;

		public Edge(int first, int second, int weight, boolean directed)
		{
			this.first = first;
			this.second = second;
			this.weight = weight;
			this.directed = directed;
		}

		// size of the rational deformation that produced the edge
		public int size() { return weight; }


		/**
		 * Because weight and directed are ignored, LinkedList.contains treats two deformations
		 * between the same ordered pair as one edge.
		 */
		@Override
		public boolean equals(Object other)
		{
			Edge o = (Edge)other;
			if (first==o.first && second==o.second) return true;
			return false;
		}


		@Override
		public String toString()
		{
			String str = "  " + first;
			if (directed)
				str += " -> ";
			else
				str += " -- ";
			str += second;
			// Only undirected edges are dashed, and only when the weight is above 1.
			if (!directed && size()>1) str += " [style=dashed]";
			return str + ";";
		}
	}


} // EOF ConnectingPath.java
