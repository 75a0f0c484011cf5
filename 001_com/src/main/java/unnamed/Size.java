/*
 * Immutable width and height pair, ordered by area and equal only when both sides match; flip
 * returns a new size with the sides swapped.
 */
package unnamed;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size> {
    private final int height;
    private final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(@NonNull Size size) {
        // Returns the difference in area: 1920x1080 against 1280x720 gives 2073600 - 921600 =
        // 1152000, which is positive. 640x480 and 480x640 compare as 0 yet are not equal.
        return (this.width * this.height) - (size.width * size.height);
    }

    @Override
    public boolean equals(Object size) {
        boolean result = false;
        if (size == null) {
            return false;
        }
        if (this == size) {
            return true;
        }
        if (size instanceof Size) {
            Size size2 = (Size) size;
            if (this.width == size2.width && this.height == size2.height) {
                result = true;
            }
        }
        return result;
    }

    public Size flip() {
        return new Size(this.height, this.width);
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // width rotated by 16 bits so that swapped sizes hash differently
        return this.height ^ ((this.width >>> 16) | (this.width << 16));
    }

    @Override
    @NonNull
    public String toString() {
        // Prints as width x height, for example 1920x1080.
        return this.width + "x" + this.height;
    }
}
