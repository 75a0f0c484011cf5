/*
 * Holds the data of one answer to a question as a plain mutable bean, with each field read and
 * written only through its getter and setter and no checks on the values.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class QuestionAnswer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String questionId;
    private String content;
    private AnswerUser answerUser;
    /**
     * The time is kept as an unparsed string.
     */
    private String time;
    /**
     * The private flag is an int rather than a boolean, and it stays 0 when never set.
     */
    private int isPrivate;
    
    public AnswerUser getAnswerUser() {
        return answerUser;
    }
    public String getContent() {
        return content;
    }
    public int getIsPrivate() {
        return isPrivate;
    }
    public String getQuestionId() {
        return questionId;
    }
    public String getTime() {
        return time;
    }
    public void setAnswerUser(AnswerUser answerUser) {
        this.answerUser = answerUser;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public void setTime(String time) {
        this.time = time;
    }

}
