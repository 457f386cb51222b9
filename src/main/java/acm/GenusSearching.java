/*
 * Searches trees of OsequenceArray nodes for a target genus g and builds genus interval data per
 * degree. Each genusSearch method runs an iterative depth-first search: a LinkedList serves as a
 * stack (addFirst/removeFirst) seeded with one root array. A node whose genus equals g is
 * collected, a node with smaller genus is expanded through increase or decrease calls, and a node
 * with larger genus is dropped. range gives the genus bounds for a degree and length, and
 * certainGenus and certainGaps build starting Interval values. acmGenera and acmGeneraVer2 combine
 * these, settling leftover values with genusSearchOneFixedDegreeAndLength; all methods are static
 * and share no state.
 */
package acm;

import java.util.LinkedList;

import math.IntegerBinomialDecomposition;
import math.Interval;
import math.MathMethods;

public final class GenusSearching
{
    /**
     * Private so the all-static class is not instantiated from outside.
     */
    private GenusSearching()
    {
    }


    /**
     * Returns a list holding the first genus-g node reached from the root [1], or an empty list
     * when the stack empties or g is negative. Because the last flagged position is pushed after
     * the second-to-last, its child is popped and explored first.
     */
    public static LinkedList<Osequence> genusSearchOne(int g)
    {
        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0)
        {
            int[] v = new int[1];
            v[0] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    output.add(node);
                    return output;
                }

                if (node.genus() < g)
                {
                    int[] up = node.increasableIndices();

                    // The second-to-last flag is read only when the flag array has at least three
                    // entries, so this branch never increases position 0.
                    if (up.length - 2 > 0)
                        if (up[up.length - 2] == 1)
                            stack.addFirst(node.increase(up.length - 2));

                    if (up[up.length - 1] == 1)
                        stack.addFirst(node.increase(up.length - 1));
                }
            }

            return output;
        } else
            return output;
    }


    /**
     * Same search as genusSearchOne, but every genus-g node is kept in pop order and matches are
     * not expanded further. The search ends early once a match of length 3 is added, so matches
     * still on the stack are not reported.
     */
    public static LinkedList<Osequence> genusSearchAll(int g)
    {
        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0)
        {
            int[] v = new int[1];
            v[0] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    output.add(node);

                    if (node.length() == 3)
                        return output;
                } else if (node.genus() < g)
                {
                    int[] up = node.increasableIndices();

                    if (up.length - 2 > 0)
                        if (up[up.length - 2] == 1)
                            stack.addFirst(node.increase(up.length - 2));

                    if (up[up.length - 1] == 1)
                        stack.addFirst(node.increase(up.length - 1));
                }
            }

            return output;
        } else
            return output;
    }

    /**
     * Fixed-length search: the root is s ones and only positions 1 through s-1 are passed to
     * increase. The s < 3 check runs before the g check, so a negative g with a short s still
     * throws.
     */
    public static LinkedList<Osequence> genusSearchOneFixedLength(int g,
            int s) throws IllegalArgumentException
    {
        if (s < 3)
            throw new IllegalArgumentException("at least length 3 expected");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0)
        {
            int[] v = new int[s];
            for (int i = 0; i < s; i++)
                v[i] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    output.add(node);
                    return output;
                }

                if (node.genus() < g)
                {
                    // maxIndex ends at the last position above 1 whose value is not 1, or at 1
                    // when positions 2..s-1 are all 1. For values [1,2,3,1,1], the scan stops at
                    // 2.
                    int maxIndex = s - 1;
                    while (maxIndex > 1 && node.value(maxIndex) == 1)
                        maxIndex--;

                    // Position maxIndex may grow either when it is 1, or when its value plus one
                    // stays within the expansion of the previous value, taken with parameter
                    // maxIndex-1.
                    if (maxIndex == 1 ||
                        maxIndex > 1 && node.value(maxIndex) + 1 <=
                                        new IntegerBinomialDecomposition(node.value(maxIndex -
                                                                                    1),
                                                                         maxIndex - 1).expansion())
                    {
                        stack.addFirst(node.increase(maxIndex));
                    }

                    // For the root [1,1,1], maxIndex is 1 and value(1) is 1, so only increase(1)
                    // is pushed. For [1,2,1], both increase(1) and then increase(2) are pushed,
                    // and increase(2) is popped first.
                    if (maxIndex + 1 < s && node.value(maxIndex) != 1)
                        stack.addFirst(node.increase(maxIndex + 1));
                }
            }

            return output;
        } else
            return output;
    }

    /**
     * Collects every genus-g node of the fixed-length search, returning an empty list when g is
     * below binom(s-1,2). For example, s=4 gives the bound 3, so g=2 yields nothing.
     */
    public static LinkedList<Osequence> genusSearchAllFixedLength(int g,
            int s) throws IllegalArgumentException
    {
        if (s < 3)
            throw new IllegalArgumentException("at least length 3 expected");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= MathMethods.binom(s - 1, 2))
        {
            // maxVar is the contraction, with parameter 2, of g - binom(s-1,2) + 1. The first
            // match whose value(1) exceeds maxVar ends the whole search and returns what was
            // collected, leaving the rest of the stack unvisited.
            int maxVar = new IntegerBinomialDecomposition(g - MathMethods.binom(s -
                                                                                1,
                                                                                2) +
                                                          1, 2).contraction();

            int[] v = new int[s];
            for (int i = 0; i < s; i++)
                v[i] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    if (node.value(1) <= maxVar)
                        output.add(node);
                    else
                        return output;
                } else if (node.genus() < g)
                {
                    int maxIndex = s - 1;
                    while (maxIndex > 1 && node.value(maxIndex) == 1)
                        maxIndex--;

                    if (maxIndex == 1 ||
                        maxIndex > 1 && node.value(maxIndex) + 1 <=
                                        new IntegerBinomialDecomposition(node.value(maxIndex -
                                                                                    1),
                                                                         maxIndex - 1).expansion())
                    {
                        stack.addFirst(node.increase(maxIndex));
                    }

                    if (maxIndex + 1 < s && node.value(maxIndex) != 1)
                        stack.addFirst(node.increase(maxIndex + 1));
                }
            }

            return output;
        } else
            return output;
    }

    /**
     * Fixed-degree search from the root [1, d-1], run only for 0 ≤ g ≤ binom(d-1,2); d=5, for
     * example, allows g up to 6. It returns the first genus-g node found.
     */
    public static LinkedList<Osequence> genusSearchOneFixedDegree(int g,
            int d) throws IllegalArgumentException
    {
        if (d < 3)
            throw new IllegalArgumentException("degree expected at least 3");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0 && g <= MathMethods.binom(d - 1, 2))
        {
            int[] v = new int[2];
            v[0] = 1;
            v[1] = d - 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    output.add(node);
                    return output;
                }

                if (node.genus() < g)
                {
                    int[] down = node.decreasableIndices();

                    // A node is expanded only when position 1 is flagged decreasable. Each child
                    // is decrease(1) followed by one increase, with the candidate positions read
                    // from temp's flags rather than node's.
                    if (down[1] == 1)
                    {
                        OsequenceArray temp = node.decrease(1);
                        int[] up = temp.increasableIndices();

                        // The threshold here is >1 rather than >0, so this branch never passes
                        // position 1, the one just decreased, back to increase.
                        if (up.length - 2 > 1)
                            if (up[up.length - 2] == 1)
                                stack.addFirst(temp.increase(
                                        up.length - 2));

                        if (up[up.length - 1] == 1)
                            stack.addFirst(temp.increase(
                                    up.length - 1));
                    }
                }
            }

            return output;
        } else
            return output;
    }

    /**
     * Same expansion as genusSearchOneFixedDegree, but every genus-g node is kept in pop order and
     * the search runs until the stack is empty.
     */
    public static LinkedList<Osequence> genusSearchAllFixedDegree(int g,
            int d) throws IllegalArgumentException
    {
        if (d < 3)
            throw new IllegalArgumentException("degree expected at least 3");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0 && g <= MathMethods.binom(d - 1, 2))
        {
            int[] v = new int[2];
            v[0] = 1;
            v[1] = d - 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                    output.add(node);
                else if (node.genus() < g)
                {
                    int[] down = node.decreasableIndices();

                    if (down[1] == 1)
                    {
                        OsequenceArray temp = node.decrease(1);
                        int[] up = temp.increasableIndices();

                        if (up.length - 2 > 1)
                            if (up[up.length - 2] == 1)
                                stack.addFirst(temp.increase(
                                        up.length - 2));

                        if (up[up.length - 1] == 1)
                            stack.addFirst(temp.increase(
                                    up.length - 1));
                    }
                }
            }

            return output;
        } else
            return output;
    }


    /**
     * Combines both constraints and returns an empty list unless binom(s-1,2) ≤ g ≤ binom(d-1,2)
     * and s ≤ d. For d=5 and s=3, the root is [1,3,1].
     */
    public static LinkedList<Osequence> genusSearchOneFixedDegreeAndLength(int g,
            int d,
            int s) throws IllegalArgumentException
    {
        if (d < 3)
            throw new IllegalArgumentException("degree expected at least 3");
        if (s < 3)
            throw new IllegalArgumentException("length expected at least 3");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= MathMethods.binom(s - 1, 2) && g <= MathMethods.binom(d - 1,
                                                                       2) &&
            s <= d)
        {
            int[] v = new int[s];
            v[0] = 1;
            // With the leading 1 and the s-2 trailing ones, the entries sum to d: 1 + (d-s+1) +
            // (s-2) = d.
            v[1] = d - s + 1;
            for (int i = 2; i < s; i++)
                v[i] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                {
                    output.add(node);
                    return output;
                }

                if (node.genus() < g)
                {
                    int[] down = node.decreasableIndices();

                    if (down[1] == 1)
                    {
                        OsequenceArray temp = node.decrease(1);

                        int maxIndex = s - 1;
                        while (maxIndex > 1 && temp.value(maxIndex) == 1)
                            maxIndex--;

                        // Unlike the fixed-length search, maxIndex == 1 does not permit an
                        // increase. As a result, position 1 is never increased after decrease(1),
                        // since the other branch increases position maxIndex+1 ≥ 2.
                        if (maxIndex > 1 && temp.value(maxIndex) + 1 <=
                            new IntegerBinomialDecomposition(temp.value(
                                    maxIndex - 1), maxIndex - 1).expansion())
                            stack.addFirst(temp.increase(maxIndex));

                        if (maxIndex + 1 < s && temp.value(maxIndex) != 1)
                            stack.addFirst(temp.increase(maxIndex + 1));
                    }
                }
            }

            return output;
        } else
            return output;
    }


    /**
     * Accepts s ≥ 2 and any g in 0..binom(d-1,2) with s ≤ d, without the binom(s-1,2) lower bound.
     * With s=2, only the root [1, d-1] is examined: maxIndex stays 1, so neither child condition
     * holds, and the result holds the root when its genus is g.
     */
    public static LinkedList<Osequence> genusSearchAllFixedDegreeAndLength(int g,
            int d,
            int s) throws IllegalArgumentException
    {
        if (d < 3)
            throw new IllegalArgumentException("degree expected at least 3");
        if (s < 2)
            throw new IllegalArgumentException("length expected at least 2");

        LinkedList<Osequence> output = new LinkedList<Osequence>();

        if (g >= 0 && g <= MathMethods.binom(d - 1, 2) && s <= d)
        {
            int[] v = new int[s];
            v[0] = 1;
            v[1] = d - s + 1;
            for (int i = 2; i < s; i++)
                v[i] = 1;

            OsequenceArray root = new OsequenceArray(v);

            LinkedList<OsequenceArray> stack = new LinkedList<OsequenceArray>();
            stack.addFirst(root);

            while (stack.size() > 0)
            {
                OsequenceArray node = stack.removeFirst();

                if (node.genus() == g)
                    output.add(node);
                else if (node.genus() < g)
                {
                    int[] down = node.decreasableIndices();

                    if (down[1] == 1)
                    {
                        OsequenceArray temp = node.decrease(1);

                        int maxIndex = s - 1;
                        while (maxIndex > 1 && temp.value(maxIndex) == 1)
                            maxIndex--;

                        if (maxIndex > 1 && temp.value(maxIndex) + 1 <=
                            new IntegerBinomialDecomposition(temp.value(
                                    maxIndex - 1), maxIndex - 1).expansion())
                            stack.addFirst(temp.increase(maxIndex));

                        if (maxIndex + 1 < s && temp.value(maxIndex) != 1)
                            stack.addFirst(temp.increase(maxIndex + 1));
                    }
                }
            }

            return output;
        } else
            return output;
    }


    /**
     * Returns {binom(s-1,2), upper bound}. When s ≥ d/2+1 (integer division), the upper bound is
     * binom(s-1,2)+binom(d-s,2); d=6 and s=4 give [3, 3+1] = [3,4].
     */
    public static int[] range(int d, int s) throws IllegalArgumentException
    {
        if (d < 3)
            throw new IllegalArgumentException("degree expected at least 3");
        if (s < 2)
            throw new IllegalArgumentException("length expected at least 2");
        if (s > d)
            throw new IllegalArgumentException("length expected not greater that degree");

        int[] output = new int[2];

        output[0] = MathMethods.binom(s - 1, 2);

        // For shorter lengths, the upper bound is the genus of a built sequence: start from s ones
        // and apply d-s increases, each at the highest flagged position at or below s-1.
        if (s < d / 2 + 1)
        {
            int[] H = new int[s];
            for (int i = 0; i < s; i++)
                H[i] = 1;

            OsequenceArray bound = new OsequenceArray(H);
            int maxIndex;

            for (int i = 0; i < d - s; i++)
            {
                int[] up = bound.increasableIndices();
                maxIndex = s - 1;
                while (up[maxIndex] == 0)
                    maxIndex--;

                bound = bound.increase(maxIndex);
            }

            output[1] = bound.genus();
            return output;
        } else
        {
            output[1] = output[0] + MathMethods.binom(d - s, 2);
            return output;
        }
    }

    /**
     * Returns {acm1, gaps} for degree d. It starts from certainGenus(d) and certainGaps(d), then
     * checks the values outsideUnion reports against the ranges of lengths startingS through d-3.
     */
    public static Interval[] acmGenera(int d) throws IllegalArgumentException
    {
        if (d < 1)
            throw new IllegalArgumentException("positive degree expected");

        Interval acm1 = certainGenus(d);
        Interval gaps = certainGaps(d);

        LinkedList<Integer> unknown = acm1.outsideUnion(gaps);

        // Lengths whose range upper end does not exceed md, the upper end of acm1's first piece,
        // are skipped. The guard startingS < d-2 means range is called only when d ≥ 5, which
        // keeps its d ≥ 3 requirement.
        int startingS = 2;
        int md = acm1.get(0)[1];
        while (startingS < d - 2 && md >= range(d, startingS)[1])
            startingS++;

        for (int s = startingS; s < d - 2; s++)
        {
            int[] currentRange = range(d, s);
            // next is set when a value exceeds the current range. That ends the scan for this
            // length, which treats the entries after it as larger, so unknown is read as
            // ascending.
            boolean next = false;

            // i advances only when a value stays unresolved, because remove(i) shifts the
            // following entry into position i.
            for (int i = 0; i < unknown.size() && !next; )
            {
                int g = unknown.get(i);
                // The lower ends binom(s-1,2) never shrink as s grows, so a value below the
                // current one is outside this and every later range; it goes to gaps without a
                // search.
                if (g < currentRange[0])
                {
                    gaps = gaps.add(g);
                    unknown.remove(i);

                } else if (g <= currentRange[1])
                {
                    LinkedList<Osequence> search = genusSearchOneFixedDegreeAndLength(
                            g, d, s);

                    if (search.size() > 0)
                    {
                        acm1 = acm1.add(g);
                        unknown.remove(i);
                    } else
                        i++;
                } else
                    next = true;
            }
        }

        // Values still in unknown after the last length end up in neither returned interval.
        Interval[] output = new Interval[2];
        output[0] = acm1;
        output[1] = gaps;

        return output;
    }


    /**
     * Works degree by degree: for each i from 2 to d, it rebuilds acm1 with the certainGenus
     * recurrence and refines it by searches at degree i. It then feeds found genera back into
     * older entries of all before pushing acm1 to the front.
     */
    public static Interval[] acmGeneraVer2(int d) throws IllegalArgumentException
    {
        if (d < 1)
            throw new IllegalArgumentException("positive degree expected");

        LinkedList<Interval> all = new LinkedList<Interval>();
        all.add(new Interval(0, 0));
        Interval gaps = new Interval();
        for (int i = 2; i <= d; i++)
        {
            Interval acm1 = all.get(0);
            for (int j = 1; j < all.size(); j++)
                acm1 = acm1.mergeShifted(all.get(j),
                                         MathMethods.binom(j + 1, 2));

            // gaps is replaced at every degree, so output[1] holds only degree d's gaps; for d=1
            // it is the Interval() created above.
            gaps = certainGaps(i);
            LinkedList<Integer> unknown = acm1.outsideUnion(gaps);

            int startingS = 2;
            int md = acm1.get(0)[1];
            while (startingS < i - 2 && md >= range(i, startingS)[1])
                startingS++;

            for (int s = startingS; s < i - 2; s++)
            {
                int[] currentRange = range(i, s);
                boolean next = false;

                for (int ii = 0; ii < unknown.size() && !next; )
                {
                    int g = unknown.get(ii);
                    if (g < currentRange[0])
                    {
                        gaps = gaps.add(g);
                        unknown.remove(ii);

                    } else if (g <= currentRange[1])
                    {
                        LinkedList<Osequence> search = genusSearchOneFixedDegreeAndLength(
                                g, i, s);

                        if (search.size() > 0)
                        {
                            acm1 = acm1.add(g);
                            unknown.remove(ii);

                            // For each flagged position k ≥ 2 of the found sequence, g -
                            // binom(k-1,2) is added to all[k-2]. That is the entry merged with
                            // shift binom(k-1,2) (j = k-2) when this degree's acm1 was built.
                            int[] up = search.get(0).increasableIndices();

                            for (int k = 2; k < up.length; k++)
                                if (up[k] == 1)
                                {
                                    Interval temp = all.remove(k - 2);
                                    all.add(k - 2,
                                            temp.add(g - MathMethods.binom(
                                                    k - 1, 2)));
                                }
                        } else
                            ii++;
                    } else
                        next = true;
                }
            }

            // After this push, all.get(0) is degree i's result and all.get(j) is degree i-j's.
            all.addFirst(acm1);
        }

        Interval[] output = new Interval[2];
        output[0] = all.get(0);
        output[1] = gaps;

        return output;
    }


    /**
     * all.get(j) holds the result for degree i-1-j, so acm(i) is acm(i-1) merged with each
     * acm(i-1-j) shifted by binom(j+1,2), for j = 1..i-2. d=1 returns Interval(0,0), and d=2
     * returns that same interval because the merge loop has one entry and does not run. d=3 merges
     * acm(1) shifted by binom(2,2) = 1.
     */
    public static Interval certainGenus(int d) throws IllegalArgumentException
    {
        if (d < 1)
            throw new IllegalArgumentException("positive degree expected");

        LinkedList<Interval> all = new LinkedList<Interval>();
        all.add(new Interval(0, 0));
        for (int i = 2; i <= d; i++)
        {
            Interval acm1 = all.get(0);
            for (int j = 1; j < all.size(); j++)
                acm1 = acm1.mergeShifted(all.get(j),
                                         MathMethods.binom(j + 1, 2));

            all.addFirst(acm1);
        }

        return all.get(0);
    }


    public static Interval certainGaps(int d) throws IllegalArgumentException
    {
        if (d < 1)
            throw new IllegalArgumentException("positive degree expected");

        Interval gaps = new Interval();
        int minS;
        if (d > 2)
        {
            // The cast truncates 2d+1-sqrt(8d-15) before the integer division by 2. For d=6:
            // sqrt(33) ≈ 5.74, 13-5.74 ≈ 7.26 → 7, 7/2 = 3, +1 gives minS 4, and s=4 adds [3+1+1,
            // 6-1] = [5,5].
            minS = (int) (2 * d + 1 - Math.sqrt(8.0 * d - 15.0)) / 2 + 1;
            for (int s = minS; s < d; s++)
                gaps = gaps.add(MathMethods.binom(s - 1, 2) +
                                MathMethods.binom(d - s, 2) + 1,
                                MathMethods.binom(s, 2) - 1);
        }

        if (d > 11)
        {
            int i;
            for (int s = d / 2 + 1; s <= d - 4; s++)
            {
                int gs_d_s = MathMethods.binom(s - 1, 2) +
                             MathMethods.binom(d - s, 2);
                int gs1 = MathMethods.binom(s, 2);

                // i becomes the first value in 1..d-s-3 with gs1 - gs_d_s + i > 0. For d=12, s=8:
                // gs_d_s = 21+6 = 27 and gs1 = 28, so i=1 works and [27-12+8+3, 27-1] = [26,26] is
                // added. For s=7: gs_d_s = 25 and gs1 = 21, so i passes d-s-3 = 2 and nothing is
                // added.
                i = 1;
                while (i <= d - s - 3 && gs1 - gs_d_s + i <= 0)
                    i++;

                if (i <= d - s - 3)
                    gaps = gaps.add(gs_d_s - d + s + 3, gs_d_s - i);
            }
        }


        return gaps;
    }
}
