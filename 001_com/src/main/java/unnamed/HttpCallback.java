package unnamed;

/**
 * The classroom requests' name for their result callback, ResultCallback5 (success with its data, or failure with a
 * code and message).
 */
public interface HttpCallback extends ResultCallback5<Object> {
}
