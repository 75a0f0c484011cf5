package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an answer card (vote) the teacher ends: its id and type, how many answered, the
 * correct option(s) and each option's count and share.
 */
public class VoteResult {
    private int[] correctOptionMul;
    private boolean set;
    private int correctOptionSingle;
    private int answerCount;
    private int voteCount;
    private String voteId;
    private int voteType;
    private ArrayList<VoteStatistic> statisics;

    public void setCorrectOptionMul(int[] correctOptionMul) {
        this.correctOptionMul = correctOptionMul;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public void setCorrectOptionSingle(int correctOptionSingle) {
        this.correctOptionSingle = correctOptionSingle;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setStatisics(ArrayList<VoteStatistic> statisics) {
        this.statisics = statisics;
    }


    /**
     * How many chose one option, and its share as the server writes it; each statistic also
     * carries the answer card's correct option(s).
     */
    public static class VoteStatistic {
        private int count;
        private int option;
        private String percent;
        private int correctOptionSingle;
        private List<Integer> correctOptionMul;

        public void setCount(int count) {
            this.count = count;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setCorrectOptionSingle(int correctOptionSingle) {
            this.correctOptionSingle = correctOptionSingle;
        }

        public void setCorrectOptionMul(List<Integer> correctOptionMul) {
            this.correctOptionMul = correctOptionMul;
        }
    }
}
