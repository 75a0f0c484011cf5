package unnamed;

/**
 * How changes of a state variable are evented to subscribers.
 */
public class ExtraInfo {
}
