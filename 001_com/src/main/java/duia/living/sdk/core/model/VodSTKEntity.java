package duia.living.sdk.core.model;

import java.util.List;

/**
 * A replay's in-class quizzes (随堂考), as the replay's quiz view (STKViewVod) shows them: each
 * quiz with its place in the replay (seconds), its type (0 true/false, 1 single, 2 multiple
 * choice) and its options (place, whether right, and how many chose it once the results came).
 */
public class VodSTKEntity {

    public static class Practice {
        private String id;
        private long time;
        private int type;
        private List<Option> options;

        public String getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public List<Option> getOptions() {
            return options;
        }
    }

    public static class Option {
        private int index;
        private int isCorrect;
        private int numPerson;

        public int getIndex() {
            return index;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public int getNumPerson() {
            return numPerson;
        }

        public void setNumPerson(int numPerson) {
            this.numPerson = numPerson;
        }
    }
}
