/*
 * Holds a monomial ideal as a sorted set of generator monomials over a fixed number of variables,
 * together with a cached maximum generator degree. Every insertion goes through addGen, which
 * skips a monomial that isDivided reports against a kept generator, drops generators that the new
 * one divides, and recomputes the cached degree. Membership scans the generators. isTelleNor
 * enumerates every monomial of the cached degree through MonomialArray keys and uses contains to
 * test each downward move, and regularity depends on that test. The transforming methods build new
 * ideals through the constructors and addGen.
 */
package monomials;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import math.MathMethods;

public class MonomialIdealSet extends MonomialIdealAbstract {
	/**
	 * Number of variables; every generator and every argument to contains or addGen must match it.
	 */
	private int var;
	/**
	 * Largest degree among the generators, 0 when there are none; addGen and the array constructor
	 * keep it current.
	 */
	private int degree;
	/**
	 * Kept in the natural order of TreeSet, which also fixes the order seen through iterator() and
	 * generators().
	 */
	private Set<Monomial> gens;
	
	/**
	 * An ideal with no generators is allowed. Its degree is 0, so isTelleNor on it returns true
	 * without enumerating anything.
	 */
	public MonomialIdealSet(int n) throws IllegalArgumentException {
		if (n < 1) {
			throw new IllegalArgumentException("number of variables less than 1");
		}
		this.var = n;
		this.gens = new TreeSet<Monomial>();
		this.degree = 0;
	}
	
	public MonomialIdealSet (Monomial[] generators) throws IllegalArgumentException {
		if (generators.length == 0) {
			throw new IllegalArgumentException("at least one generator expected");
		}
		// The variable count comes from the first generator, which is stored directly; each later
		// one must match it and goes through addGen's pruning.
		this.var = generators[0].numVariables();
		this.gens = new TreeSet<Monomial>();
		this.gens.add(generators[0]);
		this.degree = generators[0].deg();
		for (int i = 1; i < generators.length; i++) {
			if (generators[i].numVariables() != this.numVariables()) {
				throw new IllegalArgumentException("mismatch between the number of the variables of two generators");
			}
			this.addGen(generators[i]);
		}
	}
	
	public int numVariables() {
		return this.var;
	}
	
	public int deg() {
		return this.degree;
	}
	
	public boolean contains(Monomial m) throws IllegalArgumentException {
		if (this.numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables of monomials");
		}
		// Linear scan that returns true as soon as m isDivided by some generator, so an ideal with
		// no generators contains nothing.
		Iterator<Monomial> generators = this.gens.iterator();
		while (generators.hasNext()) {
			if (m.isDivided(generators.next())) {
				return true;
			}
		}
		return false;
	}
	
	public void addGen(Monomial m) throws IllegalArgumentException {
		if (this.numVariables() != m.numVariables()) {
			throw new IllegalArgumentException("mismatch between the number of variables of monomials");
		}
		Iterator<Monomial> contained = this.gens.iterator();
		boolean toAdd = true;
		// Stops at the first generator that already covers m, and then the ideal, degree included,
		// is left as it is.
		while (contained.hasNext() && toAdd) {
			Monomial t = contained.next();
			if (m.isDivided(t)) {
				toAdd = false;
			}
		}
		if (toAdd) {
			// Generators that m.divide(w) reports are collected first and removed after the loop,
			// because removing from the TreeSet while its iterator runs would make that iterator
			// fail.
			Set<Monomial> eliminable = new HashSet<>();
			Iterator<Monomial> multiple = this.gens.iterator();
			while (multiple.hasNext()) {
				Monomial w = multiple.next();
				if (m.divide(w)) {
					eliminable.add(w);
				}
			}
			if (eliminable.size() != 0) {
				this.gens.removeAll(eliminable);
			}
			this.gens.add(m);
			// The degree is recomputed from scratch instead of being maxed with m's, because
			// removals can lower it: if y^3 of degree 3 is dropped for y while x^2 remains, the
			// degree becomes 2.
			Iterator<Monomial> iter = this.iterator();
			int d = 0;
			while (iter.hasNext()) {
				Monomial p = iter.next();
				if (p.deg() > d) {
					d = p.deg();
				}
			}
			this.degree = d;
		}
	}
	
	public int numGens() {
		return this.gens.size();
	}
	
	public boolean isEmpty() {
		if (this.gens.size() == 0) {
			return true;
		}
		else return false;
	}
	
	public boolean isTelleNor() {
		if (this.deg() == 0) {
			return true;
		}
		else {
			boolean borel = true;
			// Count of the degree-deg() monomials in n variables, e.g. binom(4, 2) = 6 for n = 3
			// and degree 2; each index 0..5 yields one monomial through MonomialArray.
			int totMon = MathMethods.binom(this.deg()+this.numVariables()-1, this.numVariables()-1);
			for (int i = 0; i < totMon && borel; i++) {
				MonomialArray m = new MonomialArray(this.numVariables(), this.deg(), i);
				if (!this.contains(m)) {
					// Only non-members are tested, and the check fails once moveDown(k) of one
					// lands in the ideal; k stops at n-2 so that k+1 exists, and deg(k) > 0 is
					// checked first because the move needs a positive exponent.
					for (int k = 0; k < this.numVariables()-1 && borel; k++) {
						if ((m.deg(k) > 0) && (this.contains(m.moveDown(k)) == true)) {
							borel = false;
						}
					}
				}
			}
			return borel;
		}
	}
	
	public boolean isLex() {
		return true;
	}
	
	public int regularity() throws IllegalStateException {
		// Each call pays for the full enumeration in isTelleNor before the cached degree is
		// returned.
		if (!this.isTelleNor()) {
			throw new IllegalStateException("the ideal is not Borel-fixed");
		}
		else return this.deg();
	}
	
	public MonomialIdealSet saturate() {
		Iterator<Monomial> generators = this.iterator();
		MonomialIdealSet saturated = new MonomialIdealSet(this.numVariables());
		while (generators.hasNext()) {
			// Saturated generators go through addGen, so any that become redundant after
			// saturation are dropped.
			saturated.addGen(generators.next().saturate());
		}
		return saturated;
	}
	
	public MonomialIdealSet embed(int n) throws IllegalArgumentException {
		if (n < this.numVariables()) {
			throw new IllegalArgumentException("greater number of variables expected");
		}
		MonomialIdealSet embedded = new MonomialIdealSet(n);
		Iterator<Monomial> generators = this.gens.iterator();
		while (generators.hasNext()) {
			embedded.addGen(generators.next().embed(n));
		}
		return embedded;
	}
	
	public MonomialIdealSet addNewSmallerVariable() {
		// The array constructor rejects an empty array, so this needs at least one generator.
		Monomial[] gens = this.generators();
		Monomial[] newGens = new Monomial[gens.length];
		for (int i = 0; i < gens.length; i++) {
			newGens[i] = gens[i].addNewSmallerVariable();
		}
		return new MonomialIdealSet(newGens);
	}
	
	public MonomialIdealSet embedNewGreaterVariable() {
		Monomial[] gens = this.generators();
		MonomialIdealSet output = new MonomialIdealSet(this.numVariables() + 1);
		for (int i = 0; i < gens.length; i++) {
			output.addGen(gens[i].addNewGreaterVariable());
		}
		// The degree-1 monomial with key 0 in the enlarged ring, the new greatest variable, is
		// added as a generator; the zero ideal gives the ideal of that variable alone.
		output.addGen(new MonomialInt(this.numVariables() + 1, 1, 0));
		return output;
	}
	
	public Iterator<Monomial> iterator() {
		return this.gens.iterator();
	}	
	
	public Monomial[] generators() {
		return this.gens.toArray(new Monomial[0]);
	}
	
}
