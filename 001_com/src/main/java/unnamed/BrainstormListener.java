/*
 * Callback pair for the start of a brainstorm and its stop, by id.
 */
package unnamed;

public interface BrainstormListener {
    void onStart(BrainStomData data);

    void onStop(String id);
}
