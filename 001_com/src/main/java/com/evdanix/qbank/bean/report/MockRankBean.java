/*
 * Holds the mock ranking response: the ranked list and the user's own entry. Both use the nested
 * AllRankingBean type, so one row layout can draw either of them.
 */
package com.evdanix.qbank.bean.report;

import java.util.List;

/**
 * The mock exam's ranking as the rank page receives it: the ranked rows and the user's own row
 * (the same fields: place, name, head picture, level badge, score and time used in seconds).
 */
public class MockRankBean {

    /**
     * Starts null; the getter returns the list itself, not a copy.
     */
    private List<AllRankingBean> allRanking;
    /**
     * Uses the same type as the rows, so the user's own entry can be drawn like any other row.
     */
    private AllRankingBean myRanking;

    public List<AllRankingBean> getAllRanking() {
        return allRanking;
    }

    public void setAllRanking(List<AllRankingBean> allRanking) {
        this.allRanking = allRanking;
    }

    public AllRankingBean getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(AllRankingBean myRanking) {
        this.myRanking = myRanking;
    }

    public static class AllRankingBean {
        /**
         * An int that defaults to 0, so a missing place reads as 0 rather than as absent.
         */
        private int ranking;
        private long userId;
        private String userName;
        private String headUrl;
        private String levelIcon;
        private double score;
        /**
         * In seconds; for example, 754 shows as 12 minutes 34 seconds (754 / 60 = 12, remainder
         * 34).
         */
        private long totalTime;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }
}
