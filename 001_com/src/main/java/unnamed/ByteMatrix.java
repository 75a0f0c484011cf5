/*
 * Holds a fixed-size byte grid stored row by row as grid[y][x], while every accessor takes (x, y).
 * toString prints cells holding 0 or 1 as digits and any other value as blank space.
 */
package unnamed;

import java.util.Arrays;

/**
 * <p>A class which wraps a 2D array of bytes.</p>
 *
 */
public final class ByteMatrix {

  private final byte[][] grid;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    grid = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void clear(byte value) {
    for (byte[] aByte : grid) {
      Arrays.fill(aByte, value);
    }
  }

  public byte get(int x, int y) {
    return grid[y][x];
  }

  /**
   * Returns the live array, so writes to it change this matrix.
   */
  public byte[][] getArray() {
    return grid;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, byte value) {
    grid[y][x] = value;
  }

  public void set(int x, int y, int value) {
    // Keeps only the low 8 bits, so 257 is stored as 1.
    grid[y][x] = (byte) value;
  }

  public void set(int x, int y, boolean value) {
    grid[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Reserves two characters per cell; the newline added per row can grow the builder past this.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = grid[y];
      for (int x = 0; x < width; ++x) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

}
