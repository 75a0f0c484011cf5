/*
 * Long range bounds and step, defaulting to 0, Long.MAX_VALUE and 1.
 */
package unnamed;

public class Range {
    public Long start = 0l;
    public Long end = Long.MAX_VALUE;
    public Long step = 1l;
}
