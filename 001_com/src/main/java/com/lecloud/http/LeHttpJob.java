/*
 * Describes one queued HTTP request and converts it to and from a Base64-wrapped JSON string, so
 * the text produced by toString can later be read back by fromJson. Only mode, action, uri and
 * body travel in that string; _id and fromDB are not serialized.
 */
package com.lecloud.http;

import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class LeHttpJob {

    public static final int ACTION_POST = 0;
    public static final int ACTION_GET = 1;

    public static final int NET_ANY = 0;
    public static final int NET_WIFI = 1;

    public int _id;
    public String uri;
    public String body;
    public int action;
    public int netMode;
    public boolean fromDB;

    @Override
    public String toString() {
        JSONObject json = toJson();
        String jsonctx = NBSJSONObjectInstrumentation.toString(json);

        try {
            // If encoding fails, the plain JSON text is returned instead.
            jsonctx = new String(Base64.encode(jsonctx.getBytes(), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonctx;

    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", netMode);
            json.put("action", action);
            json.put("uri", uri);
            json.put("body", body);
        } catch (JSONException e) {
        }
        return json;
    }

    public static LeHttpJob fromJson(String jsonStr) {
        try {
            // If decoding throws, the original string is passed to the JSON parser unchanged.
            byte[] bytes = Base64.decode(jsonStr.getBytes("UTF-8"), Base64.DEFAULT);
            jsonStr = new String(bytes, "UTF-8");
        } catch (Exception e) {

            e.printStackTrace();
        }

        LeHttpJob job = new LeHttpJob();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
            // Missing keys give 0, which is ACTION_POST and NET_ANY; a JSON parse failure leaves
            // the remaining fields at their defaults.
            job.netMode = json.optInt("mode");
            job.action = json.optInt("action");
            if (json.has("uri")) {

                job.uri = json.getString("uri");
            }
            if (json.has("body")) {

                job.body = json.getString("body");
            }
        } catch (JSONException e) {
        }
        return job;
    }
}
