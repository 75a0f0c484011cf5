package unnamed;

/**
 * The bang pages' name for the app's RxBus2: the same bus, so events posted on one reach
 * subscribers of the other.
 */
public class RxBus extends RxBus2 {
}
