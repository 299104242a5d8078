package com.lorlebex.tools;

import java.util.Set;

/**
 * Index access for sets. The result depends on the set's iteration order, so it is stable only for
 * ordered sets such as LinkedHashSet or TreeSet.
 */
public class SetUtils {

	/**
	 * Expensive, but there is no way to get an element only by it's position in a Set, since Set
	 * does not provide any indices.
	 *
	 * @return null if the given {@code detailMembers} is null, the object which is at position
	 * 		{@code position} in the set otherwise.
	 */
	public static <T> T getElementAtPosition(final Set<T> detailMembers,
			final int position) {
		if (detailMembers == null) {
			//return null instead of throwing exception.
			return null;
		}
		if (position < 0 || position >= detailMembers.size()) {
			throw new IndexOutOfBoundsException(
					"given second parameter must be in the range 0-" + (detailMembers.size() - 1)
					+ "(was" + position + ")");
		}
		int currentIndex = 0;
		// Linear walk, O(position).
		for (T detailMember : detailMembers) {
			if (position == currentIndex) {
				return detailMember;
			}
			currentIndex++;
		}
		return null;
	}

}
