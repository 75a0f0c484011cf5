/*
 * Callbacks for a ballot's start with its data, results, and stop reason.
 */
package unnamed;

public interface BallotListener {
	void onStart(final BallotData data);

	void onResult(final BallotResult results);

	void onStop(final String reason);
}
