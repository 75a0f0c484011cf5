/*
 * Declares three int size queries for a buffer: available, capacity and length.
 */
package unnamed;

public interface BufferInfo {
    int available();

    int capacity();

    int length();
}
