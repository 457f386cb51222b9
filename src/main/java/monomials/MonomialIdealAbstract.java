/*
 * Renders a monomial ideal as CoCoA, Macaulay2, Singular, LaTeX or plain text, using only
 * numVariables, isEmpty and generators from the interface and leaving each generator's text to the
 * Monomial's own method of the same name. Each renderer except toString() first checks its
 * symbols, then returns a fixed zero-ideal string when isEmpty is true, and otherwise joins the
 * generator strings with commas inside delimiters that depend on the format. The overloads that
 * take one char only check that it is an ASCII letter. The array overloads also require exactly
 * one symbol per variable and no repeated symbol.
 */
package monomials;

public abstract class MonomialIdealAbstract implements MonomialIdeal {

	@Override
	public String toCocoa(char x) throws IllegalArgumentException {
		// Accepts 'A'..'Z' and 'a'..'z'.
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		// An empty ideal is written as the zero ideal straight away, so generators() is not called
		// in that case.
		if (isEmpty())
			return "ideal(Cast(0,POLY));";
		Monomial[] gens = generators();
		String s = "ideal(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toCocoa(x);
			// The comma goes only between generators, so three generators a, b, c give
			// ideal(a,b,c); with no trailing comma.
			if (i < gens.length - 1)
				s += ",";
		}
		s += ");";
		return s;
	}

	@Override
	public String toCocoa(char[] x) throws IllegalArgumentException {
		// The length check runs before the letter check, so an array of the wrong size is rejected
		// even if it holds non-letters.
		if (x.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables and the number of symbols");
		for (int i = 0; i < x.length; i++) {
			if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z')
				throw new IllegalArgumentException("a letter expected");
			// Each symbol is compared only with the later ones, so every pair is checked once; for
			// {'x','y','x'} the error comes at i=0, j=2.
			for (int j = i + 1; j < x.length; j++)
				if (x[i] == x[j]) // two equal symbols
					throw new IllegalArgumentException("two equal symbols");
		}
		if (isEmpty())
			return "ideal(Cast(0,POLY));";
		Monomial[] gens = generators();
		String s = "ideal(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toCocoa(x);
			if (i < gens.length - 1)
				s += ",";
		}
		s += ");";
		return s;
	}

	@Override
	public String toMacaulay2(char x) throws IllegalArgumentException {
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		
		// Macaulay2 gets ideal(0); for the empty ideal, while CoCoA gets a cast zero polynomial.
		if (isEmpty())
			return "ideal(0);";
		
		Monomial[] gens = generators();
		String s = "ideal(";
		
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toMacaulay2(x);
			if (i < gens.length - 1)
				s += ",";
		}
		s += ");";
		
		return s;
	}
	
	
	public String toMacaulay2(char x, VarOrder order) throws IllegalArgumentException {
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		
		if (isEmpty())
			return "ideal(0);";
		
		Monomial[] gens = generators();
		String s = "ideal(";
		
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toMacaulay2(x, order);
			if (i < gens.length - 1)
				s += ",";
		}
		s += ");";
		
		return s;
	}
	

	@Override
	public String toMacaulay2(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables and the number of symbols");
		for (int i = 0; i < x.length; i++) {
			if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z')
				throw new IllegalArgumentException("a letter expected");
			for (int j = i + 1; j < x.length; j++)
				if (x[i] == x[j]) // two equal symbols
					throw new IllegalArgumentException("two equal symbols");
		}
		if (isEmpty())
			return "ideal(0);";
		// The generators are listed in the order that generators() returns them; nothing here
		// sorts them.
		Monomial[] gens = generators();
		String s = "ideal(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toMacaulay2(x);
			if (i < gens.length - 1)
				s += ",";
		}
		s += ");";
		return s;
	}

	
	@Override
	public String toSingular(char x, String idealName)
			throws IllegalArgumentException{
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		// idealName is not checked and is copied into the output as it is.
		if (isEmpty())
			return "ideal " + idealName + " = 0;";
		Monomial[] gens = generators();
		String s = "ideal " + idealName + " = ";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toSingular(x);
			// Singular output has no parentheses; the last generator is followed by the semicolon,
			// so two generators a and b give "ideal I = a,b;".
			if (i < gens.length - 1)
				s += ",";
			else
				s += ";";
		}
		return s;
	}
	

	@Override
	public String toSingular(char[] x, String idealName) throws IllegalArgumentException {
		if (x.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables and the number of symbols");
		for (int i = 0; i < x.length; i++) {
			if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z')
				throw new IllegalArgumentException("a letter expected");
			for (int j = i + 1; j < x.length; j++)
				if (x[i] == x[j]) // two equal symbols
					throw new IllegalArgumentException("two equal symbols");
		}
		if (isEmpty())
			return "ideal " + idealName + " = 0;";
		Monomial[] gens = generators();
		String s = "ideal " + idealName + " = ";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toSingular(x);
			if (i < gens.length - 1)
				s += ",";
			else
				s += ";";
		}
		return s;
	}


	@Override
	public String toLatex(char x, VarOrder order) throws IllegalArgumentException {
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		// LaTeX and plain-text forms share the "(0)" text for the empty ideal.
		if (isEmpty())
			return "(0)";
		Monomial[] gens = generators();
		String s = "(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toLatex(x, order);
			if (i < gens.length - 1)
				s += ",";
			else
				s += ")";
		}
		return s;
	}

	@Override
	public String toLatex(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables and the number of symbols");
		for (int i = 0; i < x.length; i++) {
			if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z')
				throw new IllegalArgumentException("a letter expected");
			for (int j = i + 1; j < x.length; j++)
				if (x[i] == x[j]) // two equal symbols
					throw new IllegalArgumentException("two equal symbols");
		}
		// The empty check runs only after the symbols are checked, so bad symbols throw even for
		// an empty ideal.
		if (isEmpty())
			return "(0)";
		Monomial[] gens = generators();
		String s = "(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toLatex(x);
			if (i < gens.length - 1)
				s += ",";
			else
				s += ")";
		}
		return s;
	}
	
	@Override
	public String toString(char x, VarOrder order) throws IllegalArgumentException {
		if (x < 'A' || (x > 'Z' && x < 'a') || x > 'z')
			throw new IllegalArgumentException("a letter expected");
		if (isEmpty())
			return "(0)";
		Monomial[] gens = generators();
		String s = "(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toString(x, order);
			if (i < gens.length - 1)
				s += ",";
			else
				s += ")";
		}
		return s;
	}
	
	@Override
	public String toString(char[] x) throws IllegalArgumentException {
		if (x.length != numVariables())
			throw new IllegalArgumentException(
					"mismatch between the number of variables and the number of symbols");
		for (int i = 0; i < x.length; i++) {
			if (x[i] < 'A' || (x[i] > 'Z' && x[i] < 'a') || x[i] > 'z')
				throw new IllegalArgumentException("a letter expected");
			for (int j = i + 1; j < x.length; j++)
				if (x[i] == x[j]) // two equal symbols
					throw new IllegalArgumentException("two equal symbols");
		}
		if (isEmpty())
			return "(0)";
		Monomial[] gens = generators();
		String s = "(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toString(x);
			if (i < gens.length - 1)
				s += ",";
			else
				s += ")";
		}
		return s;
	}

	@Override
	public String toString() {
		// No symbol is checked here; each generator's own toString() decides how its variables are
		// named.
		if (isEmpty())
			return "(0)";
		Monomial[] gens = generators();
		String s = "(";
		for (int i = 0; i < gens.length; i++) {
			s += gens[i].toString();
			if (i < gens.length - 1)
				s += ",";
			else
				s += ")";
		}
		return s;
	}

}
