/*
 * Mutable pair of width and height ints, both 0 by default.
 */
package unnamed;

public class IntPair {
    public int width=0,height=0;

    public IntPair() {
    }

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
