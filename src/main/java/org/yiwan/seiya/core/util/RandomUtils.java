/*
 * Returns a random int from startInclusive up to, not including, endExclusive.
 */
package org.yiwan.seiya.core.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {
	public static int nextInt(int startInclusive, int endExclusive) {
		return ThreadLocalRandom.current().nextInt(startInclusive, endExclusive);
	}
}
