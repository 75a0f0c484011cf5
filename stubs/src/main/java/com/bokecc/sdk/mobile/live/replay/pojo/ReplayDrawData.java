// Stand-in for the CC (bokecc) live SDK's replay drawing (com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
// the SDK's binary is not served here): one drawing step read from the draw JSON ("id", "time", "data",
// "pageNum", "drawData"), serializable for the file cache; toString() gives it back as JSON.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDrawData implements ReplayDrawInterface, Serializable {

    public int time;
    private String id;
    private String data;
    private int pageNum;
    private String drawData;

    public ReplayDrawData(JSONObject json) {
        id = json.optString("id");
        time = json.optInt("time");
        data = json.optString("data");
        pageNum = json.optInt("pageNum");
        drawData = json.optString("drawData");
    }

    @Override
    public int getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getDrawData() {
        return drawData;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("time", time);
            json.put("data", data);
            json.put("pageNum", pageNum);
            json.put("drawData", drawData);
        } catch (JSONException e) {
            // only string and number values are put
        }
        return json.toString();
    }
}
