// Stand-in for the CC (bokecc) live SDK's quiz statistics (com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
// the SDK's binary is not served here): status, how many answered, how many were right, per-option counts. No
// statistics arrive here, so none is ever made.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;

public class PracticeStatisInfo {

    private int status;
    private int answerPersonNum;
    private int correctPersonNum;
    private final List<OptionStatis> optionStatis = new ArrayList<OptionStatis>();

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

    public static class OptionStatis {
    }
}
