package unnamed;

/**
 * EventBus message: a class was chosen in the other-classes panel.
 */
public class OtherClassRefreshEvent {
}
