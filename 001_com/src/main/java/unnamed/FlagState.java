/*
 * Holds three separate one-way flags (closed, done, cancelled) that start false, and only their
 * mark methods set them true.
 */
package unnamed;

class FlagState implements PreCompAware {
	private boolean closed = false;
	private boolean done = false;
	private boolean cancelled = false;

	boolean isDone() {
		return this.done;
	}

	boolean isClosed() {
		return this.closed;
	}

	boolean isCancelled() {
		return this.cancelled;
	}

	void markDone() {
		this.done = true;
	}

	void markClosed() {
		this.closed = true;
	}

	void markCancelled() {
		this.cancelled = true;
	}
}
