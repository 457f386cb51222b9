/*
 * Covers three things: an O-sequence that has no index left to decrease, the equality and hashing
 * of sequences reached by different routes, and the private GapsHoles.merge helper called through
 * reflection.
 */
package acm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class OsequenceArrayTest {

	@Test
	void emptySequenceHasNoDecreasableIndex() {
		// Decreasing the only entry of (1) must leave a sequence with no decreasable index at all.
		assertEquals(0, new OsequenceArray(new int[]{1}).decrease(0).decreasableIndices().length);
	}

	@Test
	void equalSequencesAreOneKeyInAHashSet() {
		HashSet<Osequence> set = new HashSet<Osequence>();
		set.add(new OsequenceArray(new int[]{1, 2, 1}));
		// (1,1) raised at index 1 and then at index 2 must equal (1,2,1) and hash the same, so the
		// set keeps a single element.
		set.add(new OsequenceArray(new int[]{1, 1}).increase(1).increase(2));
		assertEquals(1, set.size());
	}

	@SuppressWarnings("unchecked")
	@Test
	void mergeKeepsTheLongerRightEndWhenOneListRunsOut() throws Exception {
		// merge is private and static, so it is made accessible and invoked with a null receiver;
		// its third argument is 1 in both cases.
		var merge = GapsHoles.class.getDeclaredMethod("merge", LinkedList.class, LinkedList.class, int.class);
		merge.setAccessible(true);
		LinkedList<int[]> wide = new LinkedList<int[]>(List.of(new int[]{0, 5}));
		LinkedList<int[]> point = new LinkedList<int[]>(List.of(new int[]{0, 0}));
		LinkedList<int[]> merged = (LinkedList<int[]>) merge.invoke(null, wide, point, 1);
		// Merging [0,5] with the single point [0,0] must keep 5 as the last right end.
		assertEquals(5, merged.getLast()[1]);
		LinkedList<int[]> twoPieces = new LinkedList<int[]>(List.of(new int[]{0, 0}, new int[]{2, 3}));
		merged = (LinkedList<int[]>) merge.invoke(null, twoPieces, new LinkedList<int[]>(List.of(new int[]{0, 9})), 1);
		// When [0,0],[2,3] meets [0,9], the last right end is expected to be 10, one more than 9.
		assertEquals(10, merged.getLast()[1]);
	}
}
