// Stand-in for the CC (bokecc) live SDK's quiz statistics (com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
// the SDK's binary is not served here): status, how many answered, how many were right, per-option counts. No
// statistics arrive here, so none is ever made.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;

public class PracticeStatisInfo {

    private String id;
    private int status;
    private int answerPersonNum;
    private int correctPersonNum;
    private final List<OptionStatis> optionStatis = new ArrayList<OptionStatis>();

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getAnswerPersonNum() {
        return answerPersonNum;
    }

    public int getCorrectPersonNum() {
        return correctPersonNum;
    }

    public List<OptionStatis> getOptionStatis() {
        return optionStatis;
    }

    /** One option's count: its place (0 for A), how many chose it, and whether it is right. */
    public static class OptionStatis {
        private int index;
        private int count;
        private boolean correct;

        public int getIndex() {
            return index;
        }

        public int getCount() {
            return count;
        }

        public boolean isCorrect() {
            return correct;
        }
    }
}
