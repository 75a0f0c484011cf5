/*
 * Declares a single no-argument callback, execute, for implementers to run.
 */
package unnamed;

public interface PageActionListener {

	void execute();
}
