package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface QuestionSocketListener {
    void receiveAllowQuestion(boolean allow);
    void receiverQuestionAnswerBean(QuestionAnswer answer);
    void receiverQuestionAskBean(QuestionAsk ask);
    void reciverQuestionPublish(String data);
}
