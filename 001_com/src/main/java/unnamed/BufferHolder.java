/*
 * Mutable holder pairing four byte buffers with four integer sizes, indexed alike.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BufferHolder {
	public ByteBuffer[] buffers = new ByteBuffer[4];
	public int[] sizes = new int[4];
}
