/*
 * Vote state of a post: two int flags and the option list, all replaceable through setters, while
 * each VoteOption is read-only. Refreshing after a vote means calling the setters with the
 * returned values.
 */
package com.evdanix.bang.entity.resentity;

import java.util.List;

/**
 * 帖子的投票：选项及各自占比，是否已有人投票、当前用户是否已投（1 为已投）。投票后用返回的选项刷新。
 */
public class TopicVote {

    private int alreadyVoted;
    private int userAlreadyVoted;
    private List<VoteOption> voteOptions;

    public int getUserAlreadyVoted() {
        return userAlreadyVoted;
    }

    public List<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public void setAlreadyVoted(int alreadyVoted) {
        this.alreadyVoted = alreadyVoted;
    }

    public void setUserAlreadyVoted(int userAlreadyVoted) {
        this.userAlreadyVoted = userAlreadyVoted;
    }

    public void setVoteOptions(List<VoteOption> voteOptions) {
        this.voteOptions = voteOptions;
    }

    /**
     * 一个选项：选项号（如 "A"）、内容、占比（百分数）、当前用户是否选了它（1 为选了）。
     */
    public static class VoteOption {

        private String option;
        private String value;
        /**
         * A percent value rather than a fraction; for example, a third of the votes is about 33.3,
         * not 0.333.
         */
        private double percentage;
        private int selected;

        public String getOption() {
            return option;
        }

        public String getValue() {
            return value;
        }

        public double getPercentage() {
            return percentage;
        }

        public int getSelected() {
            return selected;
        }
    }
}
