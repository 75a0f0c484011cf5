package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface QuestionEventListener {
    void receiveAllowQuestion(boolean arg0);
    void receiverQuestionAskBean(Question2 question2);
    void receiverQuestionAnswerBean(QuestionAnswer questionAnswer);
    void reciverQuestionPublish(String questionId);
}
