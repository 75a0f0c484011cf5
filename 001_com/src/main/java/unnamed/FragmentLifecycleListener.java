/*
 * Declares four no-argument callbacks named after fragment lifecycle stages.
 */
package unnamed;

public interface FragmentLifecycleListener {
    public void onDestroy();

    public void onDestroyView();

    public void onStart();

    public void onStop();
}
