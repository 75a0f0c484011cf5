/*
 * No-op onStart, onStop, onDestroyView and onDestroy, so subclasses override only the callbacks
 * they use.
 */
package unnamed;

public abstract class EmptyLifecycleListener implements FragmentLifecycleListener {
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDestroy() {
	}
}
