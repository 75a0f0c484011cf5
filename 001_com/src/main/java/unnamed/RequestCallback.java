package unnamed;

/**
 * Result of a classroom request (hand-up, invite, mic requests) under the SDK's other name for ResultCallback5:
 * success with its data, or failure with a code and message.
 */
public interface RequestCallback extends ResultCallback5<Object> {
}
