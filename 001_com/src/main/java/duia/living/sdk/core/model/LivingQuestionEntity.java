package duia.living.sdk.core.model;

/**
 * A post of the class Q&A board: its id, text, author and whether the user already asked the
 * same question (0 not yet).
 */
public class LivingQuestionEntity {

    private int id;
    private int isSameQuestion;
    private User user;
    private TopicContent topicContent;

    public int getId() {
        return id;
    }

    public int getIsSameQuestion() {
        return isSameQuestion;
    }

    public User getUser() {
        return user;
    }

    public TopicContent getTopicContent() {
        return topicContent;
    }

    public static class User {
        private String username;
        private String picUrl;

        public String getUsername() {
            return username;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class TopicContent {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
