/*
 * Holds a topic's vote data: a topic id plus a nested relBean carrying the vote options and two
 * vote counters. Getters and setters move the values in and out, and the outer toString embeds the
 * inner bean's text inside its own.
 */
package com.evdanix.bang.ui.home.bean;

import com.evdanix.bang.entity.resentity.TopicVote;

import java.util.List;

/**
 * B版H5课程投票类
 */

public class HtmlVoteBean {
    private long topicId;
    private relBean rel;

    /**
     * relBean is a non-static inner class, so each instance is tied to an enclosing HtmlVoteBean
     * and cannot be created without one.
     */
    public class relBean {
        private List<TopicVote.VoteOption> voteOptions;
        /**
         * userAlreadyVoted and alreadyVoted are plain ints that hold whatever the source supplies
         * and default to 0 when never set.
         */
        private int userAlreadyVoted;
        private int alreadyVoted;

        public int getAlreadyVoted() {
            return alreadyVoted;
        }

        public int getUserAlreadyVoted() {
            return userAlreadyVoted;
        }

        public List<TopicVote.VoteOption> getVoteOptions() {
            return voteOptions;
        }

        public void setAlreadyVoted(int alreadyVoted) {
            this.alreadyVoted = alreadyVoted;
        }

        public void setUserAlreadyVoted(int userAlreadyVoted) {
            this.userAlreadyVoted = userAlreadyVoted;
        }

        public void setVoteOptions(List<TopicVote.VoteOption> voteOptions) {
            this.voteOptions = voteOptions;
        }

        @Override
        public String toString() {
            return "relBean{"
                    +
                    "voteOptions="
                    + voteOptions
                    +
                    ", alreadyVoted="
                    + alreadyVoted
                    +
                    ", userAlreadyVoted="
                    + userAlreadyVoted
                    +
                    '}';
        }
    }


    public relBean getRel() {
        return rel;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setRel(relBean rel) {
        this.rel = rel;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }


    @Override
    public String toString() {
        // A null rel prints as the text null, because string concatenation converts a null
        // reference that way.
        return "HtmlVoteBean{"
                +
                "topicId="
                + topicId
                +
                ", rel="
                + rel
                +
                '}';
    }
}
