package unnamed;

/**
 * EventBus message: the voice player was started again from a media key (the counterpart of
 * PauseEvent).
 */
public class PlayEvent {
}
