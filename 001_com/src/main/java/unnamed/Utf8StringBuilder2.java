/*
 * Collects text decoded by Jetty's Utf8Appendable into a StringBuilder that it keeps in a field.
 * toString and getStringBuilder call checkState first, so an unfinished multi-byte sequence is
 * rejected.
 */
package unnamed;

import org.eclipse.jetty.util.Utf8Appendable;

public class Utf8StringBuilder2 extends Utf8Appendable {
	final StringBuilder stringBuilder;

	public Utf8StringBuilder2() {
		super(new StringBuilder());
		// The cast always succeeds because super was just given a StringBuilder.
		this.stringBuilder = ((StringBuilder) this._appendable);
	}

	public Utf8StringBuilder2(int capacity) {
		super(new StringBuilder(capacity));
		this.stringBuilder = ((StringBuilder) this._appendable);
	}

	public StringBuilder getStringBuilder() {
		checkState();
		return this.stringBuilder;
	}

	@Override
	public int length() {
		return this.stringBuilder.length();
	}

	@Override
	public void reset() {
		super.reset();
		this.stringBuilder.setLength(0);
	}

	@Override
	public String toString() {
		checkState();
		return this.stringBuilder.toString();
	}
}
