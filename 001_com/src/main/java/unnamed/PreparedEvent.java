package unnamed;

/**
 * EventBus message from the forum's voice player: the clip is prepared and starts playing.
 */
public class PreparedEvent {
}
