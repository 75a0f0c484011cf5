package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface PracticeListener {
    void onDraw(String data);
    void pageChange(String page);
    void onDiceStart(DiceInfo diceBean);
    void onDiceResult(DiceInfo diceBean);
}
