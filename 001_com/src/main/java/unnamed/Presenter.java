package unnamed;

/**
 * A presenter that is attached to its view and detached from it again.
 */
public interface Presenter<V> {

    void onAttach(V view);

    void onDetach();
}
