/*
 * Pairs a long value with the length of its encoding; the one-argument constructor sets that
 * length to -1.
 */
package unnamed;

public class EncodedValue {
	private long value;
	private int encodedLength;

	public EncodedValue(long value) {
		this(value, -1);
	}

	public EncodedValue(long value, int encodedLength) {
		this.value = value;
		this.encodedLength = encodedLength;
	}

	public int getEncodedLength() {
		return encodedLength;
	}

	public long getValue() {
		return value;
	}
}
