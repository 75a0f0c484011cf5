/*
 * Immutable holder of one string and one int, exposed as public final fields.
 */
package unnamed;

public final class StringIntPair implements v62 {
    public final String first;
    public final int second;

    public StringIntPair(String first, int second) {
        this.first = first;
        this.second = second;
    }
}
