// Stand-in for the CC (bokecc) live SDK's in-class quiz (com.bokecc.sdk.mobile.live.pojo.PracticeInfo; the
// SDK's binary is not served here): id, type, status, publish time, whether it was answered, and its options,
// read from the quiz JSON under the same names.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeInfo {

    private String id;
    private int type;
    private int status;
    private String publishTime;
    private boolean answered;
    private final List<Option> options = new ArrayList<Option>();

    public PracticeInfo(JSONObject json) {
        id = json.optString("id");
        type = json.optInt("type");
        status = json.optInt("status");
        publishTime = json.optString("publishTime");
        answered = json.optBoolean("answered");
        JSONArray array = json.optJSONArray("options");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                options.add(new Option(array.optJSONObject(i) != null ? array.optJSONObject(i) : new JSONObject(), i));
            }
        }
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public boolean isAnswered() {
        return answered;
    }

    public List<Option> getOptions() {
        return options;
    }

    /** One option: its id, its place (0 for A), and whether it is the right one. */
    public static class Option {
        private final String id;
        private final int index;
        private final boolean right;

        Option(JSONObject json, int place) {
            id = json.optString("id");
            index = json.optInt("index", place);
            right = json.optBoolean("isRight");
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public boolean isRight() {
            return right;
        }
    }
}
