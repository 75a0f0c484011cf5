package duia.living.sdk.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A classroom quiz answer as the quiz dialog sends it to the question bank: the device, the seconds
 * taken, the class's examination id ("O_", "C_" or "M_" and the course id), the paper id, and per
 * question the answers given ("as" at both levels, as the nested type names tell).
 */
public class LivingSubmitAnswer {

    private String deviceId;
    private long time;
    private String examinationId;
    private String questionId;
    @SerializedName("as")
    private List<AsBeanX> answerList;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswerList(List<AsBeanX> answerList) {
        this.answerList = answerList;
    }

    /** One question answered: its id and the answers given to it. */
    public static class AsBeanX {
        private String testQuestionId;
        @SerializedName("as")
        private List<AsBean> userAnswerList;

        public void setTestQuestionId(String testQuestionId) {
            this.testQuestionId = testQuestionId;
        }

        public void setUserAnswerList(List<AsBean> userAnswerList) {
            this.userAnswerList = userAnswerList;
        }

        /** One answer: the option letter, or the true/false text. */
        public static class AsBean {
            private String userAnswer;

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }
        }
    }
}
