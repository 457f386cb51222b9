/*
 * Parses compact text forms of rationals, monomials, monomial ideals and term orders, and rewrites
 * generator output files into LaTeX, CoCoA, Macaulay2, Singular or Graphviz text. The four
 * fromString parsers walk a string by index and turn any index or number-parsing failure into an
 * IllegalArgumentException. The file converters read their input with a Scanner, one
 * whitespace-separated token at a time, in a fixed order: a title check, n, r, a bracketed
 * Hilbert-polynomial sequence, and then records until "// EOF". convertCPto reads the shared
 * header of a ".graph" file and hands the same Scanner and PrintWriter to convertBIGto or
 * convertDGto, which collect Edge objects for the Graphviz output.
 */
package utilities;

import valvavan.HilbertPolynomial;
import valvavan.HilbertPolynomialArray;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.InputMismatchException;
import java.util.LinkedList;
import java.util.Scanner;

import math.Rational;
import math.RationalInt;

import monomials.Monomial;
import monomials.MonomialArray;
import monomials.MonomialIdeal;
import monomials.MonomialIdealSet;
import monomials.MonomialInt;
import monomials.TermOrder;
import monomials.VarOrder;

public final class Convert {

	/**
	 * The private constructor blocks instantiation; every member is static.
	 */
	private Convert() {
	}

	/**
	 * Accepts "k", "-k", "(a/b)" and "-(a/b)". For example, "-(3/4)" sets sign to -1 and start to
	 * 1, skips the '(' so start is 2, stops i at the '/' at index 3, and reads num "3" and den
	 * "4", returning RationalInt(-3, 4).
	 */
	public static Rational rationalFromString(String source)
			throws IllegalArgumentException {
		try {

			if (source.length() == 0)
				throw new IllegalArgumentException("corrupted string");

			// get sign:
			int sign = +1;
			// start is the index just after an optional leading minus sign.
			int start = 0;
			if (source.charAt(0) == '-') {
				sign = -1;
				start++;
			}

			// return rational value:
			if (source.charAt(start) == '(') {
				start++;
				int i;
				// If no '/' is present, i ends at the length, and the substring for den below
				// fails with an index error, which is reported as a corrupted string.
				for (i = start; i < source.length()
						&& source.charAt(i) != '/'; i++)
					;
				int num = new Integer(source.substring(start, i));
				// The denominator takes everything between the '/' and the last character, on the
				// assumption that the last character is ')'. That is only checked after both
				// numbers have parsed.
				int den = new Integer(source.substring(i + 1, source.length() - 1));
				// check format:
				if (source.charAt(source.length() - 1) != ')')
					throw new IllegalArgumentException("corrupted string");
				// return result:
				return new RationalInt(sign * num, den);
			} else
				return new RationalInt(sign *
						new Integer(source.substring(start, source.length())).intValue());

		} catch (IndexOutOfBoundsException e) {
			// Input such as "-" or "(3" fails inside charAt or substring and is reported through
			// the same message as the other format errors.
			throw new IllegalArgumentException("corrupted string");
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("corrupted string");
		}
	}

	/**
	 * Reads either "1" or a run of factors "x[i]" or "x[i]^d" with no separators. For n = 3,
	 * "x[0]^2x[2]" gives exp = [1, 0, 2], because variable i is stored at index n - i - 1. If a
	 * variable appears twice, the later exponent overwrites the earlier one.
	 */
	public static Monomial monomialFromString(String source, int n)
			throws IllegalArgumentException {
		try {

			if (n <= 0)
				throw new IllegalArgumentException(
						"number of variables not positive");

			// A single character is only valid as "1". Any other one-character string fails here
			// instead of in the factor loop.
			if (source.length() == 1) {
				// check format:
				if (source.charAt(0) != '1')
					throw new IllegalArgumentException("corrupted string");
				// return result:
				return new MonomialInt(n, 0, 0);
			}

			int[] exp = new int[n];

			// k always points at the 'x' that starts the next factor. A string that ends right
			// after an 'x' makes charAt(k + 1) throw, which is turned into a corrupted-string
			// error.
			for (int k = 0; k < source.length();) {
				// check format:
				if (!(source.charAt(k) == 'x' && source.charAt(k + 1) == '['))
					throw new IllegalArgumentException("corrupted string");
				// get variable:
				int f;
				for (f = k + 2; f < source.length() && source.charAt(f) != ']'; f++)
					;
				int var = new Integer(source.substring(k + 2, f));
				// check validity:
				if (var < 0)
					throw new IllegalArgumentException(
							"corrupted string");
				// Variable indices must lie in 0..n-1. Otherwise exp[n - var - 1] below would fall
				// outside the array.
				if (var >= n)
					throw new IllegalArgumentException(
							"mismatch between the number of variables");
				k = f;

				// get variable exponent:
				if (f + 1 < source.length() && source.charAt(f + 1) == '^') {
					int s;
					// The exponent digits run up to the next 'x' or the end of the string. That is
					// why no separator is needed between factors.
					for (s = f + 2; s < source.length() && source.charAt(s) != 'x'; s++)
						;
					int deg = new Integer(source.substring(f + 2, s));
					// check validity:
					if (deg < 0)
						throw new IllegalArgumentException("corrupted string");
					// The storage index is reversed. With n = 4, x[0] lands in exp[3] and x[3]
					// lands in exp[0].
					exp[n - var - 1] = deg;
					k = s;
				} else {
					// exponent equal to 1
					exp[n - var - 1] = 1;
					// Without '^', the next factor starts right after the ']'.
					k = f + 1;
				}
			}

			// return result:
			return new MonomialInt(exp);

		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("corrupted string");
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("corrupted string");
		}
	}

	/**
	 * Accepts "(0)", "(1)" or "(m1,m2,...)", where each mi is in the form monomialFromString
	 * reads. For n = 2, "(x[0]^2,x[1])" adds the generators "x[0]^2" and "x[1]". The opening '('
	 * is checked first, so any string not starting with it is rejected.
	 */
	public static MonomialIdeal idealFromString(String source, int n)
			throws IllegalArgumentException {
		try {

			if (n <= 0)
				throw new IllegalArgumentException(
						"number of variables not positive");

			// check format:
			if (source.charAt(0) != '(')
				throw new IllegalArgumentException("corrupted string");

			// empty ideal:
			if (source.charAt(1) == '0' && source.charAt(2) == ')')
				return new MonomialIdealSet(n);
			else {
				// "(0)" was handled above as a set with no generators added. Every other form
				// starts from the same empty set and adds generators.
				MonomialIdeal result = new MonomialIdealSet(n);
				int[] exp = new int[n];

				// ideal (1): generated by all the variables
				if (source.charAt(1) == '1' && source.charAt(2) == ')') {
					// The single 1 in exp moves one step each pass. For n = 3, the generators come
					// from [1,0,0], [0,1,0] and [0,0,1].
					for (int i = 0; i < exp.length; i++) {
						exp[i] = 1;
						if (i > 0)
							exp[i - 1] = 0;
						result.addGen(new MonomialArray(exp));
					}
					return result;
				}

				// k starts just after '('. After each generator, k is set to the ',' or ')' that
				// ended it, and the loop's k++ steps past that separator to the next 'x'.
				for (int k = 1; k < source.length(); k++) {
					// check format:
					if (source.charAt(k) != 'x')
						throw new IllegalArgumentException("corrupted string");
					int f;
					for (f = k + 1; f < source.length() &&
							(source.charAt(f) != ',') &&
							(source.charAt(f) != ')'); f++)
						;
					// A generator with no closing ',' or ')' is rejected here rather than by
					// monomialFromString.
					if (f == source.length())
						throw new IllegalArgumentException(
								"corrupted string");
					// get next generator:
					result.addGen(monomialFromString(source.substring(k, f), n));
					k = f;
				}
				// check format:
				if (source.charAt(source.length() - 1) != ')')
					throw new IllegalArgumentException("corrupted string");
				// return result:
				return result;
			}

		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("corrupted string");
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("corrupted string");
		}
	}

	/**
	 * Accepts "Lex", "DegLex", "DegRevLex", "[w0,...,wn-1]", "Deg[w0,...,wn-1]" or "Deg[...]Rev",
	 * where each weight is in rationalFromString form. For n = 2, "Deg[1,(1/2)]Rev" reads the
	 * weights 1 and 1/2, ends with k = 12, finds "Rev" there and returns DegRevWeights.
	 */
	public static TermOrder termorderFromString(String source, int n)
			throws IllegalArgumentException {
		try {

			if (n <= 0)
				throw new IllegalArgumentException(
						"number of variables not positive");

			// With one variable, only "DEG" is accepted, and it maps to Lex(1). Every other string
			// is reported as a mismatch.
			if (n == 1) {
				if (source.compareTo("DEG") == 0)
					return TermOrder.Lex(1);
				else
					throw new IllegalArgumentException(
							"mismatch between term order and number of variables");
			}

			if (source.compareTo("Lex") == 0)
				return TermOrder.Lex(n);
			if (source.compareTo("DegLex") == 0)
				return TermOrder.DegLex(n);
			if (source.compareTo("DegRevLex") == 0)
				return TermOrder.DegRevLex(n);

			boolean deg = false;
			int k = 1;
			// A string shorter than four characters makes substring throw. It is then reported as
			// a corrupted string.
			if (source.substring(0, 4).compareTo("Deg[") == 0) {
				deg = true;
				k = 4;
			} else
				// check format:
				if (source.charAt(0) != '[')
					throw new IllegalArgumentException("corrupted string");

			Rational[] weights = new RationalInt[n];
			for (int i = 0; i < n; i++) {
				int f;
				// f starts one past k, so each weight must have at least one character. A list
				// with fewer than n weights hits ']' too early; a list with more still has ',' at
				// the last weight. Both cases raise the mismatch error.
				for (f = k + 1; (source.charAt(f) != ',') &&
						(source.charAt(f) != ']'); f++)
					;
				// check format:
				if ((i == n - 1 && source.charAt(f) != ']') ||
						(i != n - 1 && source.charAt(f) == ']'))
					throw new IllegalArgumentException(
							"mismatch between term order and number of variables");

				// get next weight:
				weights[i] = rationalFromString(source.substring(k, f));
				// k moves past the ',' or ']' to the start of the next weight, or to the text
				// after the list.
				k = f + 1;
			}

			// After the list, a Deg form must end there or be followed by the three characters
			// "Rev". A plain weight list must end exactly at the ']'.
			if (deg) {
				if (k == source.length())
					return TermOrder.DegWeights(weights);
				else
					if (source.substring(k, k + 3).compareTo("Rev") == 0)
						return TermOrder.DegRevWeights(weights);
					else
						throw new IllegalArgumentException("corrupted string");
			} else {
				// check format:
				if (k != source.length())
					throw new IllegalArgumentException("corrupted string");
				else
					return TermOrder.Weights(weights);
			}

		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("corrupted string");
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("corrupted string");
		}
	}

	/**
	 * Reads a ".borel" file. It appends the raw generator string of each admissible ideal to
	 * ideals, in file order, and returns the number of variables n. Only the header and record
	 * markers are checked; the ideal strings are not parsed.
	 */
	public static int convertBGToStringList(String fileName,
			LinkedList<String> ideals) throws FileNotFoundException,
			IllegalArgumentException {
		try {

			// check file format:
			if (fileName.substring(fileName.length() - 6, fileName.length())
					.compareTo(".borel") != 0)
				throw new IllegalArgumentException("corrupted file");

			// The extension check above compares the last six characters with ".borel", the dot
			// included.
			Scanner fileIn = new Scanner(new FileReader(fileName));

			// get header:
			for (int i = 0; i < 2; i++) {
				// The Scanner splits on whitespace, so each next() here skips one word of the
				// header.
				fileIn.next();
			}
			String checkGen = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkGen.compareTo("BOREL IDEALS GENERATOR") != 0)
				throw new IllegalArgumentException("corrupted file");

			// skip comment
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}

			// get number of variables:
			String checkVar = fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkVar.compareTo("n =") != 0)
				throw new IllegalArgumentException("corrupted file");
			int n = fileIn.nextInt();

			// get Gotzmann number:
			String checkReg = fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkReg.compareTo("r =") != 0)
				throw new IllegalArgumentException("corrupted file");
			// The Gotzmann number is read, so that its integer format is checked, and then
			// discarded.
			fileIn.nextInt();

			// get Hilbert polynomial:
			String checkHP = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();

			// check format:
			if (checkHP.compareTo("Hilbert polynomial =") != 0)
				throw new IllegalArgumentException("corrupted file");
			String hpS = fileIn.next();
			// The first token has the form "[a," or "[a]". Parsing strips the first and last
			// character only to check that the value is an integer. The values themselves are not
			// kept.
			new Integer(hpS.substring(1, hpS.length() - 1)).intValue();

			// Middle tokens "b," and the final "c]" lose their last character. Reading continues
			// until a token ends with ']'.
			while (hpS.charAt(hpS.length() - 1) != ']') {
				hpS = fileIn.next();
				new Integer(hpS.substring(0, hpS.length() - 1)).intValue();
			}

			// get ideals:
			String idS;
			boolean end = false;
			while (!end) {
				idS = fileIn.next();
				// "--" opens a hyperplane-section record. Its one ideal token is skipped.
				if (idS.compareTo("--") == 0) {
					fileIn.next();
				} else {
					if (idS.compareTo(">>") == 0) {
						// ">> no" is followed by two more tokens, which are skipped. Any other
						// word after ">>" is followed by one skipped token and then the generator
						// string that is collected.
						if (fileIn.next().compareTo("no") == 0) {
							for (int i = 0; i < 2; i++) {
								fileIn.next();
							}
						} else {
							fileIn.next();
							ideals.add(fileIn.next());
						}
					} else {
						// Only "//" followed by "EOF" ends the loop. Any other token marks the
						// file as corrupted.
						if (idS.compareTo("//") != 0)
							throw new IllegalArgumentException("corrupted file");
						// check end of file:
						if (fileIn.next().compareTo("EOF") == 0)
							end = true;
						else
							throw new IllegalArgumentException(
									"corrupted file");
					}
				}
			}

			fileIn.close();
			return n;

		} catch (InputMismatchException e) {
			throw new IllegalArgumentException("corrupted file");
		} catch (FileNotFoundException e) {
			// The exception is rethrown with the file name added to the message.
			throw new FileNotFoundException("Could not open the file " +
					fileName);
		}
	}

	/**
	 * Converts a ".borel" file into the chosen format and returns the new file name. It writes a
	 * header with n, the Hilbert polynomial and r, then each ideal, grouped under any hyperplane
	 * sections. DOTVIEWER is rejected because this data has no graph.
	 */
	public static String convertBGto(String fileName, Format format)
			throws IOException, IllegalArgumentException {

		// Starting with "" lets the IOException handler below use the name even if the failure
		// happens before the output name is built.
		String newFileName = "";
		try {

			// check for file format:
			if (fileName.substring(fileName.length() - 6, fileName.length())
					.compareTo(".borel") != 0)
				throw new IllegalArgumentException("corrupted file");

			if (format == Format.DOTVIEWER)
				throw new IllegalArgumentException("wrong format choosen");

			// open output file:
			newFileName = fileName.substring(0, fileName.length() - 6) +
					format.extension();
			// The output goes next to the input: "run.borel" becomes "run" plus the extension
			// returned by the format.
			PrintWriter fileOut = new PrintWriter(new FileWriter(newFileName));

			// open input file:
			Scanner fileIn = new Scanner(new FileReader(fileName));

			// skip header:
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}
			String checkGen = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkGen.compareTo("BOREL IDEALS GENERATOR") != 0)
				throw new IllegalArgumentException("corrupted file");

			// skip comment
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}

			// get number of variables:
			String checkVar = fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkVar.compareTo("n =") != 0)
				throw new IllegalArgumentException("corrupted file");
			int n = fileIn.nextInt();

			// get Gotzmann number:
			String checkReg = fileIn.next() + " " + fileIn.next();
			// check format:
			if (checkReg.compareTo("r =") != 0)
				throw new IllegalArgumentException("corrupted file");
			int r = fileIn.nextInt();

			// get Hilbert polynomial:
			String checkHP = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();

			// check format:
			if (checkHP.compareTo("Hilbert polynomial =") != 0)
				throw new IllegalArgumentException("corrupted file");

			int[] aux, HPseq;
			// At most n - 1 sequence values are kept; aux holds them until their real count j is
			// known.
			aux = new int[n - 1];
			String hpS = fileIn.next();
			aux[0] = new Integer(hpS.substring(1, hpS.length() - 1));

			int j;
			// The loop tests the token read before it, so it stops once a token ending in ']' has
			// been stored or n - 1 values are held. For n = 4 and the tokens "[1," "2," "3]",
			// HPseq becomes [1, 2, 3].
			for (j = 1; (hpS.charAt(hpS.length() - 1) != ']') && (j < n - 1); j++) {
				hpS = fileIn.next();
				aux[j] = new Integer(hpS.substring(0, hpS.length() - 1));
			}
			// HPseq is trimmed to the j values actually read before the polynomial is built from
			// it and r.
			HPseq = new int[j];
			for (int i = 0; i < j; i++)
				HPseq[i] = aux[i];

			HilbertPolynomial hp = HilbertPolynomialArray.fromHPsequence(HPseq, r);

			// copy header info:

			if (format == Format.LATEX) {

				fileOut.println("\\documentclass[a4paper]{article}\n\n" +
						"\\title{Borel Ideals Generator}\n" +
						"\\author{Maria Bianchi, maria.bianchi@univ.example}\n" +
						"\\date{}\n" +
						"\n" +
						"\\begin{document}\n");
				fileOut.println("\\maketitle\n");
				fileOut.println("\\textbf{INPUT}\n" +
						"\\begin{itemize}\n" +
						" \\item Number of variables: " + n + "\n" +
						" \\item Hilbert polynomial: " + hp.toLatex('t') + "\n" +
						" \\item Gotzmann number: " + r + "\n" +
						"\\end{itemize}\n");

				fileOut.println("\\medskip\n\n" +
						"\\textbf{OUTPUT} Polynomial ring: $P = k[x_{0},\\ldots,x_{" + (n - 1) +
						"}]$;\n");

			} else {
				if (format == Format.COCOA) {

					fileOut.println("-- BOREL IDEALS GENERATOR");
					fileOut.println("-- Maria Bianchi, maria.bianchi@univ.example\n");
					fileOut.println("-- Number of variables: " + n);
					fileOut.println("-- Hilbert polynomial: " + hp.toCocoa('t'));
					fileOut.println("-- Gotzmann number: " + r);
					fileOut.println("\nUse P ::= QQ[x[0.." + (n - 1) + "]];");
					fileOut.println("HP := QQt :: " + hp.toCocoa('t'));
				} else {
					if (format == Format.MACAULAY2) {

						fileOut.println("-- BOREL IDEALS GENERATOR");
						fileOut.println("-- Maria Bianchi, maria.bianchi@univ.example\n");
						fileOut.println("-- Number of variables: " + n);
						fileOut.println("-- Hilbert polynomial: " + hp.toMacaulay2('t'));
						fileOut.println("-- Gotzmann number: " + r);
						fileOut.println("\n P = QQ[x_0.." + "x_" + (n - 1) + "];");
					} else if (format == Format.SINGULAR)
					{

						fileOut.println("-- BOREL IDEALS GENERATOR");
						fileOut.println("-- Maria Bianchi, maria.bianchi@univ.example\n");
						fileOut.println("-- Number of variables: " + n);
						fileOut.println("-- Hilbert polynomial: " + hp.toMacaulay2('t'));
						fileOut.println("-- Gotzmann number: " + r);
						fileOut.println("\n ring P = 0,(x(0.." + (n - 1) + ")),Dp;");
					}
				}
			}

			// copy ideals:
			String idS, idS2;
			// hs records that a hyperplane section has been seen. first stays true until the first
			// ">>" record. howmany numbers the ideals J_1, J_2 and so on, and the numbering
			// continues across sections.
			boolean end = false;
			boolean hs = false;
			boolean first = true;
			MonomialIdeal id;
			int howmany = 0;
			while (!end) {
				idS = fileIn.next();
				if (idS.compareTo("--") == 0) {
					// Sections must come either before every ideal or not at all. A "--" that
					// follows ideals written with no earlier section is rejected.
					if (!hs && !first)
						throw new IllegalArgumentException("corrupted file");
					idS2 = fileIn.next();
					// A hyperplane-section ideal is read in n - 1 variables, one fewer than the
					// ideals it groups.
					MonomialIdeal jhs = idealFromString(idS2, n - 1);
					// In LaTeX, each section closes the enumerate of the previous section, or
					// opens the outer itemize the first time. It then opens a new enumerate whose
					// counter starts at howmany.
					if (format == Format.LATEX) {
						if (hs)
							fileOut.println("  \\end{enumerate}");
						else
							fileOut.println("\\begin{itemize}");
						fileOut.println(" \\item $" + jhs.toLatex('x', VarOrder.DOWN) +
								"$");
						fileOut.println("  \\begin{enumerate} \\setcounter{enumi}{" +
								howmany + "}");
					} else {
						if (format == Format.COCOA)
							fileOut.println("\n-- Hyperplane section: " +
									jhs.toCocoa('x'));
						else {
							if (format == Format.MACAULAY2)
								fileOut.println("\n-- Hyperplane section: " +
										jhs.toMacaulay2('x'));
							else if (format == Format.SINGULAR)
								fileOut.println("\n-- Hyperplane section: " +
										jhs.toSingular('x', "hs"));
						}
					}
					hs = true;
				} else {
					if (idS.compareTo(">>") == 0) {
						// ">> no" carries two more tokens, which are skipped. A line reporting
						// that there are no admissible ideals is written in place of an ideal.
						if (fileIn.next().compareTo("no") == 0) {
							for (int i = 0; i < 2; i++) {
								fileIn.next();
							}
							if (format == Format.LATEX)
								fileOut.println("   \\item[$\\emptyset$] " +
										"no admissible ideals");
							else {
								if (format == Format.COCOA)
									fileOut.println(" -- " +
											"no admissible ideals");
								else {
									if (format == Format.MACAULAY2)
										fileOut.println(" -- " +
												"no admissible ideals");
									else if (format == Format.SINGULAR)
										fileOut.println(" -- " +
												"no admissible ideals");
								}
							}
						} else {
							// get next monomial ideal generators
							fileIn.next();
							// The token after ">>" is skipped. The next token is the ideal's
							// generator string, read in n variables.
							id = idealFromString(fileIn.next(), n);
							howmany++;
							if (format == Format.LATEX) {
								// Without sections, the LaTeX enumerate is opened only once,
								// before the first ideal. With sections, each section has already
								// opened its own.
								if (!hs)
									if (first)
										fileOut.println("  \\begin{enumerate}");
								fileOut.println("   \\item[$\\triangleright$] $J_{" +
										howmany + "} = " +
										id.toLatex('x', VarOrder.DOWN) +
										"$");
							} else {
								if (format == Format.COCOA)
									fileOut.println(" J" + howmany + " := " +
											id.toCocoa('x') + ";");
								else {
									if (format == Format.MACAULAY2)
										fileOut.println(" J_" + howmany + " = " +
												id.toMacaulay2('x') + ";");
									else if (format == Format.SINGULAR)
										fileOut.println(id.toSingular('x',
												"J" +
														howmany) + ";");
								}
							}
						}
						// This is set after either kind of ">>" record, so a later "--" is
						// accepted only if a section came first.
						first = false;
					} else {
						if (idS.compareTo("//") != 0)
							throw new IllegalArgumentException(
									"corrupted file");
						// check end of file:
						if (fileIn.next().compareTo("EOF") == 0)
							end = true;
						else
							throw new IllegalArgumentException(
									"corrupted file");
					}
				}
			}

			// In LaTeX, the last enumerate is always open at this point, and the itemize is open
			// only if sections were written.
			if (format == Format.LATEX) {
				fileOut.println("  \\end{enumerate}");
				if (hs)
					fileOut.println("\\end{itemize}");
				fileOut.println("\n\\end{document}");
			}

			fileOut.flush();
			fileOut.close();
			fileIn.close();

			return newFileName;

		} catch (InputMismatchException e) {
			throw new IllegalArgumentException("corrupted file");
		} catch (FileNotFoundException e) {
			// FileNotFoundException extends IOException, so it must be caught first. That way the
			// input name is reported for this case and the output name for the other I/O failures.
			throw new IOException("Could not open the file " +
					fileName);
		} catch (IOException e) {
			throw new IOException("Could not open the file " +
					newFileName);
		}
	}

	/**
	 * Converts a ".graph" file into LaTeX or Graphviz text and returns the new file name. After
	 * two skipped words, the three-word title chooses the reader: "BOREL INCIDENCE GRAPH" or
	 * "TermOrder DEFORMATION GRAPH".
	 */
	public static String convertCPto(String fileName, Format format)
			throws IOException, IllegalArgumentException {

		String newFileName = "";
		try {

			// check file format:
			if (fileName.substring(fileName.length() - 6, fileName.length())
					.compareTo(".graph") != 0)
				throw new IllegalArgumentException("corrupted file");

			// COCOA, MACAULAY2 and SINGULAR are rejected here. This exception is then caught
			// below, so it leaves with the message "corrupted file".
			if (format == Format.COCOA || format == Format.MACAULAY2 ||
					format == Format.SINGULAR)
				throw new IllegalArgumentException("wrong format choosen");

			newFileName = fileName.substring(0, fileName.length() - 6) +
					format.extension();
			PrintWriter fileOut = new PrintWriter(new FileWriter(newFileName));

			Scanner fileIn = new Scanner(new FileReader(fileName));

			// skip header info:
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}
			String checkGen = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();
			// The two words after the title are skipped before either reader starts, so both
			// readers begin at the "n =" line.
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}

			if (checkGen.compareTo("BOREL INCIDENCE GRAPH") == 0)
				convertBIGto(fileIn, fileOut, format);
			else {
				if (checkGen.compareTo("TermOrder DEFORMATION GRAPH") == 0)
					convertDGto(fileIn, fileOut, format);
				else
					throw new IllegalArgumentException("corrupted file");
			}

			fileOut.flush();
			fileOut.close();
			fileIn.close();

			return newFileName;

		} catch (IllegalArgumentException e) {
			// Every IllegalArgumentException raised inside, including those from the parsers and
			// the two readers, is rethrown with the single message "corrupted file".
			throw new IllegalArgumentException("corrupted file");
		} catch (InputMismatchException e) {
			throw new IllegalArgumentException("corrupted file");
		} catch (FileNotFoundException e) {
			throw new IOException("Could not open the file " +
					fileName);
		} catch (IOException e) {
			throw new IOException("Could not open the file " +
					newFileName);
		}
	}

	/**
	 * Reads the incidence-graph body that follows the header: the n, r and Hilbert polynomial
	 * header lines, then one "--" record per ideal with its ">>" edge lines, and finally "// EOF".
	 * For LaTeX it writes each ideal with its edges. For Graphviz it writes an undirected graph
	 * whose edges are collected first and written out at the end.
	 */
	private static void convertBIGto(Scanner fileIn, PrintWriter fileOut,
			Format format) {
		// get number of variables:
		String checkVar = fileIn.next() + " " + fileIn.next();
		// check format:
		if (checkVar.compareTo("n =") != 0)
			throw new IllegalArgumentException("corrupted file");
		int n = fileIn.nextInt();

		// get Gotzmann number:
		String checkReg = fileIn.next() + " " + fileIn.next();
		// check format:
		if (checkReg.compareTo("r =") != 0)
			throw new IllegalArgumentException("corrupted file");
		int r = fileIn.nextInt();

		// get Hilbert polynomial:
		String checkHP = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();

		// check format:
		if (checkHP.compareTo("Hilbert polynomial =") != 0)
			throw new IllegalArgumentException("corrupted file");

		int[] aux, HPseq;
		// This reads the Hilbert-polynomial sequence the same way as convertBGto, keeping at most
		// n - 1 values.
		aux = new int[n - 1];
		String hpS = fileIn.next();
		aux[0] = new Integer(hpS.substring(1, hpS.length() - 1));

		int j;
		for (j = 1; (hpS.charAt(hpS.length() - 1) != ']') && (j < n - 1); j++) {
			hpS = fileIn.next();
			aux[j] = new Integer(hpS.substring(0, hpS.length() - 1));
		}
		HPseq = new int[j];
		for (int i = 0; i < j; i++)
			HPseq[i] = aux[i];

		HilbertPolynomial hp = HilbertPolynomialArray.fromHPsequence(HPseq, r);

		// copy header info if required:
		if (format == Format.LATEX) {
			fileOut.println(
					"\\documentclass[a4paper]{article}\n" +
							"\n" +
							"\\usepackage{amssymb}\n" +
							"\n" +
							"\\textheight=23cm\n" +
							"\\textwidth=16.1cm\n" +
							"\\hoffset=-1.7cm\n" +
							"\\voffset=-1.8cm\n" +
							"\n" +
							"\\title{Borel Incidence Graph}\n" +
							"\\author{Maria Bianchi, maria.bianchi@univ.example}\n" +
							"\\date{}\n" +
							"\n" +
							"\\begin{document}\n");
			fileOut.println("\\maketitle\n");
			fileOut.println(
					"\\begin{itemize}\n" +
							" \\item Number of variables: $" + n + "$\n" +
							" \\item Hilbert polynomial: $" + hp.toLatex('t') + "$\n" +
							" \\item Gotzmann number: $" + r + "$\n" +
							"\\end{itemize}\n\n" +
							"\\begin{enumerate}\n");
		} else {
			if (format == Format.DOTVIEWER) {
				// "graph" with "--" edges is undirected Graphviz syntax. Edge.toString writes the
				// matching separator because these edges are built with directed set to false.
				fileOut.println("graph BIG\n{\n" +
						"\n// compile with neato\n" +
						"\nlabel=\"\\nBorel Incidence Graph\\n n = " + n + ", hp(t) = " +
						hp.toString() + "\";" +
						"\nfontsize=20;" +
						"\noverlap=\"scale\";\n");
			}
		}

		// copy ideals and graph:
		MonomialIdeal J;
		// ideal is the number of the current "--" record, starting at 1. It is the source index of
		// every edge read under that record.
		int ideal = 1;
		int endIndex;
		boolean end = false;
		String str;
		String strIndex;
		String def;
		Edge newEdge;
		LinkedList<Edge> graph = new LinkedList<Edge>();
		// One token of lookahead is kept in str, so each loop sees the marker that ended the
		// previous record.
		str = fileIn.next();

		while (!end) {
			if (str.compareTo("--") == 0) {
				// Two words are skipped. The next token is the ideal, which is parsed only when
				// LaTeX output needs it.
				for (int i = 0; i < 2; i++) {
					fileIn.next();
				}
				if (format == Format.LATEX) {
					J = idealFromString(fileIn.next(), n);
					fileOut.println(" \\item[$\\triangleright$] $J_{" + ideal + "} = " +
							J.toLatex('x', VarOrder.DOWN) + "$\n" +
							" \\begin{itemize}");
				} else
					fileIn.next();
				str = fileIn.next();
				// Each edge line is ">>", two skipped words, a target token, one skipped word and
				// a description token.
				while (str.compareTo(">>") == 0) {
					for (int i = 0; i < 2; i++) {
						fileIn.next();
					}
					strIndex = fileIn.next();
					// The first two characters of the target token are dropped, and the rest is
					// read as the target ideal number.
					endIndex = new Integer(strIndex.substring(2,
							strIndex.length()));
					fileIn.next();
					def = fileIn.next();
					if (format == Format.LATEX) {
						String defOut = "";
						// The description is rewritten one character at a time. A run of digits
						// closes the brace opened by '[', '_' or '^'. For example, "\{x[0]}"
						// becomes "\setminus\left\{x_{0}\right\}", and "x[12]" becomes "x_{12}".
						for (int l = 0; l < def.length(); l++)
							if (def.charAt(l) == '\\')
								defOut += "\\setminus";
							else if (def.charAt(l) == '{')
								defOut += "\\left\\{";
							else if (def.charAt(l) == '[' || def.charAt(l) == '_')
								defOut += "_{";
							else if (def.charAt(l) == 'U')
								defOut += "\\cup";
							else if (def.charAt(l) == '}')
								defOut += "\\right\\}";
							else if (def.charAt(l) == '^')
								defOut += "^{";
							else if (def.charAt(l) == ']')
								defOut += "";
							else if (def.charAt(l) == '*')
								defOut += "\\, ";
							else if (def.charAt(l) >= '0' && def.charAt(l) <= '9') {
								defOut += def.charAt(l);
								// The closing brace goes after the last digit of a run, which is
								// found by looking at the next character.
								if (def.charAt(l + 1) < '0' || def.charAt(l + 1) > '9')
									defOut += "}";
							} else
								defOut += def.charAt(l);
						fileOut.println("  \\item $J_{" + ideal + "} \\leftarrow " +
								"\\left\\langle \\left\\{J_{" + ideal + "}\\right\\}_{" + r +
								"}" + defOut + "\\right\\rangle \\rightarrow J_{" +
								endIndex + "}$");
					} else {
						if (format == Format.DOTVIEWER) {
							// defSize counts the backslashes in the description. A count above one
							// makes Edge.toString draw the edge dashed.
							int defSize = 0;
							for (int l = 0; l < def.length(); l++)
								if (def.charAt(l) == '\\')
									defSize++;
							newEdge = new Edge(ideal, endIndex, defSize, false);
							// Each edge is usually listed from both ends. Only the direction from
							// the lower to the higher index is kept, and Edge.equals compares
							// endpoints only, so repeats are dropped.
							if (ideal < endIndex && !graph.contains(newEdge))
								graph.add(newEdge);
						}
					}

					str = fileIn.next();
				}
				// After the edge lines, "--" starts the next ideal and "//" ends the list. The
				// same "//" token is then seen by the outer loop, which ends it.
				if (str.compareTo("--") == 0) {
					if (format == Format.LATEX)
						fileOut.println(" \\end{itemize}");
				} else {
					if (str.compareTo("//") == 0) {
						if (format == Format.LATEX)
							fileOut.println(" \\end{itemize}\n" + "\\end{enumerate}");
					} else
						throw new IllegalArgumentException("corrupted file");
				}
			} else {
				// The body may also be empty, with "//" coming right after the header.
				if (str.compareTo("//") == 0) {
					end = true;
				} else
					throw new IllegalArgumentException("corrupted file");
			}
			// ideal is also incremented on the pass that reads "//", but no edge is read after
			// that.
			ideal++;
		}
		// The word after "//" must be "EOF" for the output to be finished.
		if (fileIn.next().compareTo("EOF") == 0) {
			if (format == Format.LATEX)
				fileOut.print("\n\\end{document}");
		} else
			throw new IllegalArgumentException("corrupted file");

		// Edges are written after all records, in the order they were added, and then the graph's
		// brace is closed.
		if (format == Format.DOTVIEWER) {
			while (graph.size() > 0)
				fileOut.println(graph.remove().toString());
			fileOut.print("}");
		}
	}

	/**
	 * Reads the deformation-graph body: the same header as convertBIGto, a "Term ordering =" line
	 * parsed in n variables, then one ">>" record per ideal, and finally "// EOF". Each record
	 * either ends at "endpoint" or describes one directed step to another ideal.
	 */
	private static void convertDGto(Scanner fileIn, PrintWriter fileOut,
			Format format) {
		// get number of variables:
		String checkVar = fileIn.next() + " " + fileIn.next();
		// check format:
		if (checkVar.compareTo("n =") != 0)
			throw new IllegalArgumentException("corrupted file");
		int n = fileIn.nextInt();

		// get Gotzmann number:
		String checkReg = fileIn.next() + " " + fileIn.next();
		// check format:
		if (checkReg.compareTo("r =") != 0)
			throw new IllegalArgumentException("corrupted file");
		int r = fileIn.nextInt();

		// get Hilbert polynomial:
		String checkHP = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();

		// check format:
		if (checkHP.compareTo("Hilbert polynomial =") != 0)
			throw new IllegalArgumentException("corrupted file");

		int[] aux, HPseq;
		aux = new int[n - 1];
		String hpS = fileIn.next();
		aux[0] = new Integer(hpS.substring(1, hpS.length() - 1));

		int j;
		for (j = 1; (hpS.charAt(hpS.length() - 1) != ']') && (j < n - 1); j++) {
			hpS = fileIn.next();
			aux[j] = new Integer(hpS.substring(0, hpS.length() - 1));
		}
		HPseq = new int[j];
		for (int i = 0; i < j; i++)
			HPseq[i] = aux[i];

		HilbertPolynomial hp = HilbertPolynomialArray.fromHPsequence(HPseq, r);

		// get term ordering:
		String checkTO = fileIn.next() + " " + fileIn.next() + " " + fileIn.next();

		// check format:
		if (checkTO.compareTo("Term ordering =") != 0)
			throw new IllegalArgumentException("corrupted file");

		// The term order is only shown in the output headers; it does not change how records are
		// read.
		TermOrder w = termorderFromString(fileIn.next(), n);

		// copy header info:
		if (format == Format.LATEX) {
			fileOut.println(
					"\\documentclass[a4paper]{article}\n" +
							"\n" +
							"\\usepackage{amssymb}\n" +
							"\n" +
							"\\textheight=23cm\n" +
							"\\textwidth=16.1cm\n" +
							"\\hoffset=-1.7cm\n" +
							"\\voffset=-1.8cm\n" +
							"\n" +
							"\\title{Term Order Deformation Graph}\n" +
							"\\author{Maria Bianchi, maria.bianchi@univ.example}\n" +
							"\\date{}\n" +
							"\n" +
							"\\begin{document}\n");
			fileOut.println("\\maketitle\n");
			fileOut.println(
					"\\begin{itemize}\n" +
							" \\item Number of variables: $" + n + "$\n" +
							" \\item Hilbert polynomial: $" + hp.toLatex('t') + "$\n" +
							" \\item Gotzmann number: $" + r + "$\n" +
							" \\item Term ordering: $" + w.toLatex() + "$\n" +
							"\\end{itemize}\n\n" +
							"\\begin{enumerate}\n");
		} else {
			if (format == Format.DOTVIEWER) {
				// The output is a directed graph laid out bottom to top, so the edges from
				// Edge.toString use "->".
				fileOut.println("digraph DG\n{\n// compile " +
						"with dot\n" +
						"\nrankdir=BT;\n" +
						"label=\"\\nTerm Order Deformation Graph\\n n = " + n +
						", hp(t) = " + hp.toString() + ", TO = " + w.toString() + "\";" +
						"\nfontsize=20;\n");
			}
		}

		// copy ideals and deformation graph:
		MonomialIdeal J;
		int ideal = 1;
		int endIndex;
		String str;
		String strIndex;
		String def;
		LinkedList<Edge> graph = new LinkedList<Edge>();
		str = fileIn.next();

		// The records run for as long as the lookahead token is ">>". The first other token must
		// begin "// EOF".
		while (str.compareTo(">>") == 0) {
			for (int i = 0; i < 2; i++) {
				fileIn.next();
			}
			// Two words are skipped, and then comes the ideal token, which is parsed only for
			// LaTeX.
			if (format == Format.LATEX) {
				J = idealFromString(fileIn.next(), n);
				fileOut.print(" \\item[$\\triangleright$] $J_{" + ideal +
						"} = " + J.toLatex('x', VarOrder.DOWN) + "$");
			} else
				fileIn.next();
			def = fileIn.next();
			// An endpoint record has no target. A step record carries a description, a target
			// token and two more words.
			if (def.compareTo("endpoint") != 0) {
				String defOut = "";
				if (format == Format.LATEX)
					for (int l = 0; l < def.length(); l++)
						if (def.charAt(l) == '\\')
							defOut += "\\setminus";
						else if (def.charAt(l) == '{')
							defOut += "\\left\\{";
						else if (def.charAt(l) == '[' || def.charAt(l) == '_')
							defOut += "_{";
						else if (def.charAt(l) == 'U')
							defOut += "\\cup";
						else if (def.charAt(l) == '}')
							defOut += "\\right\\}";
						else if (def.charAt(l) == '^')
							defOut += "^{";
						else if (def.charAt(l) == ']')
							defOut += "";
						else if (def.charAt(l) == '*')
							defOut += "\\, ";
						else if (def.charAt(l) >= '0' && def.charAt(l) <= '9') {
							defOut += def.charAt(l);
							if (def.charAt(l + 1) < '0' || def.charAt(l + 1) > '9')
								defOut += "}";
						} else
							defOut += def.charAt(l);
				strIndex = fileIn.next();
				// As in the incidence graph, the first two characters of the target token are
				// dropped before the number is parsed.
				endIndex = new Integer(strIndex.substring(2, strIndex.length()));
				if (format == Format.LATEX)
					fileOut.print("\n\\[\n\\left\\langle \\left\\{J_{" + ideal + "}\\right\\}_{" +
							r + "}" + defOut + "\\right\\rangle \\leadsto J_{" + endIndex +
							"}\n\\]");
				else {
					// Deformation edges always get weight 1, so they are never dashed.
					if (format == Format.DOTVIEWER)
						graph.add(new Edge(ideal, endIndex, 1, true));
				}

				// The two words after the target are skipped so that the next token is the
				// following record's marker.
				for (int i = 0; i < 2; i++) {
					fileIn.next();
				}

			} else
				if (format == Format.LATEX)
					fileOut.println(" endpoint");
				else
					fileOut.println("  " + ideal + " [shape=box];");

			// ideal counts records in file order. Edge endpoints refer to that position.
			str = fileIn.next();
			ideal++;
		}
		// check format:
		if ((str + " " + fileIn.next()).compareTo("// EOF") != 0)
			throw new IllegalArgumentException("corrupted file");

		// LaTeX output closes its enumerate and document. Graphviz output writes every collected
		// edge and then the closing brace.
		if (format == Format.LATEX)
			fileOut.print("\\end{enumerate}\n\n\\end{document}");
		else {
			if (format == Format.DOTVIEWER) {
				while (graph.size() > 0)
					fileOut.println(graph.remove().toString());
				fileOut.print("}");
			}
		}
	}

	/**
	 * Holds one graph edge between two ideal numbers. Its weight and direction only change how
	 * toString prints it.
	 */
	private static class Edge {
		private int from, to, weight;
		private boolean directed;

		public Edge(int from, int to, int weight, boolean directed) {
			this.from = from;
			this.to = to;
			this.weight = weight;
			this.directed = directed;
		}

		/**
		 * This returns the weight, which is the backslash count for incidence edges and 1 for
		 * deformation edges.
		 */
		public int size() {
			return weight;
		}

		@Override
		public boolean equals(Object o) {
			// Two edges are equal when their from and to match. Weight and direction are ignored,
			// so contains in convertBIGto checks only the endpoints.
			Edge other = (Edge) o;
			if (from == other.from && to == other.to)
				return true;
			else
				return false;
		}

		@Override
		public String toString() {
			// This builds a Graphviz edge statement. For example, an undirected edge from 3 to 7
			// with weight 2 prints as "  3 -- 7 [style=dashed];".
			String str = "  " + from;
			if (directed)
				str += " -> ";
			else
				str += " -- ";
			str += to;
			// Only undirected edges with a weight above one are dashed. Directed edges are always
			// drawn solid.
			if (!directed && size() > 1)
				str += " [style=dashed]";
			return str + ";";
		}
	}

}
