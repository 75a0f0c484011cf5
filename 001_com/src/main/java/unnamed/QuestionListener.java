package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface QuestionListener {
    void onReceiveAllowQuestion(boolean allow);
    void onReceiverAnswerQuestion(QuestionAnswer answer);
    void onReceviceAskQuestion(QuestionAsk ask);
    void onReceiverPublisQuestion(String data);
    void isAllowAskQuestion(boolean arg0);
}
