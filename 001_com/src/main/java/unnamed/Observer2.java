package unnamed;

/**
 * An observer that ObservableReceiver notifies when its broadcast arrives.
 */
public interface Observer2 {
    void update();
}
