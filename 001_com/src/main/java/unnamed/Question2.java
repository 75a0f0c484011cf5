package unnamed;

import java.util.ArrayList;

/**
 * A question asked in a classroom: its id, text, whether it is published, when it was asked, who
 * asked it and the answers given to it.
 */
public class Question2 {
    private String id;
    private String content;
    private int publish;
    private String time;
    private QuestionUser questionUser;
    private ArrayList<QuestionAnswer> answerBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setQuestionUser(QuestionUser questionUser) {
        this.questionUser = questionUser;
    }

    public void setAnswerBeans(ArrayList<QuestionAnswer> answerBeans) {
        this.answerBeans = answerBeans;
    }
}
