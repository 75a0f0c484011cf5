// Stand-in for the CC (bokecc) live SDK's replay question with its answers
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg; the SDK's binary is not served here): the question JSON
// ("encryptId" is its id, "time" its second) and the answers attached to it. An empty one serves as the
// comparator of the sorted QA sets: by question time, then by order of creation.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayQAMsg implements Comparator<ReplayQAMsg> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long sequence = SEQUENCE.incrementAndGet();
    private QuestionMsg questionMsg;
    private final List<JSONObject> answerMsgs = new ArrayList<JSONObject>();

    public void setQuestionMsg(JSONObject json) {
        questionMsg = new QuestionMsg(json);
    }

    public QuestionMsg getReplayQuestionMsg() {
        return questionMsg;
    }

    public void setAnswerMsg(JSONObject json) {
        answerMsgs.add(json);
    }

    @Override
    public int compare(ReplayQAMsg a, ReplayQAMsg b) {
        int timeA = a.questionMsg == null ? 0 : a.questionMsg.time;
        int timeB = b.questionMsg == null ? 0 : b.questionMsg.time;
        if (timeA != timeB) {
            return timeA < timeB ? -1 : 1;
        }
        return Long.compare(a.sequence, b.sequence);
    }

    public static class QuestionMsg {

        private final String questionId;
        private final int time;

        QuestionMsg(JSONObject json) {
            questionId = json.optString("encryptId");
            time = json.optInt("time");
        }

        public String getQuestionId() {
            return questionId;
        }
    }

    public static ArrayList<ReplayQAMsg> toReplayQAMsgList(JSONArray msgs) {
        ArrayList<ReplayQAMsg> list = new ArrayList<ReplayQAMsg>();
        for (int i = 0; i < msgs.length(); i++) {
            ReplayQAMsg msg = new ReplayQAMsg();
            msg.setQuestionMsg(msgs.optJSONObject(i));
            list.add(msg);
        }
        return list;
    }
}
