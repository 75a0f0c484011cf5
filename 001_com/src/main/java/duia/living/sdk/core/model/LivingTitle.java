package duia.living.sdk.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a classroom quiz paper: its id and text, the options, the right answers and the
 * user's answers, how many answered right and wrong, the question type of its group (1 single
 * choice, 3 true/false) and the paper id written as the user answer id by ToolUtils.
 */
public class LivingTitle implements Serializable {

    private int titleId;
    private String titleDes;
    private int questionType;
    private String userAnswerId;
    private int truePeople;
    private int falsePeople;
    private List<Option> options;
    private List<Answer> rightAnswers;
    private List<Answer> userAnswers;

    public int getTitleId() {
        return titleId;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setUserAnswerId(String userAnswerId) {
        this.userAnswerId = userAnswerId;
    }

    public int getTruePeople() {
        return truePeople;
    }

    public int getFalsePeople() {
        return falsePeople;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<Answer> getRightAnswers() {
        return rightAnswers;
    }

    public List<Answer> getUserAnswers() {
        return userAnswers;
    }

    /**
     * One option: its id (the letter order), its text and how many picked it.
     */
    public static class Option implements Serializable {

        private int optionId;
        private String optionDes;
        /** How many answered with this option. */
        private int fallibility;

        public int getOptionId() {
            return optionId;
        }

        public int getFallibility() {
            return fallibility;
        }

        public String getOptionDes() {
            return optionDes;
        }
    }

    /**
     * One answer text; for fill-in questions one per blank.
     */
    public static class Answer implements Serializable {

        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
