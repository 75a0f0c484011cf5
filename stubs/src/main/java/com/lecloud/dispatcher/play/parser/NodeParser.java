// Stand-in for the LeCloud SDK's NodeParser (com.lecloud.dispatcher.play.parser.NodeParser; the SDK's binary is not served here): reads the
// dispatch (node) server's JSON answer; null for an empty or malformed answer.
package com.lecloud.dispatcher.play.parser;

import android.text.TextUtils;

import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeParser extends BaseJsonParser<JSONObject> {

    @Override
    public ResultJson<JSONObject> parseModel(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ResultJson<JSONObject> result = new ResultJson<>();
            result.setData(new JSONObject(json));
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
