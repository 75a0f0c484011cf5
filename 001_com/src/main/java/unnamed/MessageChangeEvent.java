package unnamed;

/**
 * The user's recruit data changed (posted on EventBus); an open recruit web page reloads.
 */
public class MessageChangeEvent {
}
