package unnamed;

/**
 * Posted by the video helper when the video lock flag ({@link LockState}) changes.
 */
public class VideoLockChangedEvent {
}
