package duia.living.sdk.core.view.control.living;

/**
 * Told each tick of a sent gift's cool-down: the gift's place in the list and the seconds left.
 */
public interface LivingGiftTimeCallBack {
    void TimerCallBack(int index, int secondsLeft);
}
