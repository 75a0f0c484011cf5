package unnamed;

/**
 * EventBus message: whatever plays sound (the forum's voice player, a clip being recorded or
 * played) should pause.
 */
public class PauseEvent {
}
