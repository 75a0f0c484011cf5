/*
 * Returns Long.MIN_VALUE + 1 as the minimum time and ignores the given time range.
 */
package unnamed;

public final class DefaultValues {

	public static long getMinTime(TimeRange timeRange) {
		return Long.MIN_VALUE + 1;
		
	}
}
