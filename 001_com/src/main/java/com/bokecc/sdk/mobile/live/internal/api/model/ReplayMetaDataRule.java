/*
 * Parses a replay's metadata-rule JSON into a prefix, six lists of timed entries (chat, Q&A,
 * broadcast, page, animation, practice) and an optional drawing rule. The string constructor
 * handles each list key the same way. If the key is present, parseEntry reads every array element
 * in turn and the parsed entries are appended to that kind's list, and a failure is logged instead
 * of thrown. The "draw" object is read with no catch around it, so a malformed one ends
 * construction with a JSONException. toString prints only sizes and the draw count.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both constructors leave every list empty and non-null; prefix and drawRule stay null unless the
 * JSON carries their keys.
 */
public class ReplayMetaDataRule {
    private String prefix;
    private List<TimedRule> chats;
    private List<TimedRule> questions;
    private List<TimedRule> broadcasts;
    private List<TimedRule> animations;
    private List<TimedRule> practices;
    private List<TimedRule> pages;
    private DrawRule drawRule;
    private static final String TAG = "c";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One time-window entry. parseEntry fills startTime, endTime and fileName, and leaves extra
     * and flag at their defaults of null and false.
     */
    public static class TimedRule {
        public int startTime;
        public int endTime;
        public String fileName;
        public String extra;
        public boolean flag;
    }

    /**
     * Settings read from the "draw" object. Each of its three keys is optional, so an absent one
     * leaves null, null or a count of 0.
     */
    public static class DrawRule {
        public String moduleName;
        public String globalName;
        public int count = 0;
    }

    @Override
    public String toString() {
        // A null list prints as 0 and a null drawRule prints as null. For example, two chat
        // entries and no draw object give chats=2 and draws=null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "CCRePlayMetaDataRule{\nprefix='" + this.prefix + "'\nchats=" + (this.chats == null ? "0" : Integer.valueOf(this.chats.size())) + "questions=" + (this.questions == null ? "0" : Integer.valueOf(this.questions.size())) + "\nbroadcasts=" + (this.broadcasts == null ? "0" : Integer.valueOf(this.broadcasts.size())) + "\nanimations=" + (this.animations == null ? "0" : Integer.valueOf(this.animations.size())) + "\npractices=" + (this.practices == null ? "0" : Integer.valueOf(this.practices.size())) + "\npages=" + (this.pages == null ? "0" : Integer.valueOf(this.pages.size())) + "\ndraws=" + (this.drawRule == null ? "null" : Integer.valueOf(this.drawRule.count)) + "\n}";
    }

    /**
     * Gives getters lists that can be appended to straight away, with prefix and drawRule left
     * null.
     */
    public ReplayMetaDataRule() {
        this.chats = new ArrayList();
        this.questions = new ArrayList();
        this.broadcasts = new ArrayList();
        this.animations = new ArrayList();
        this.practices = new ArrayList();
        this.pages = new ArrayList();
    }

    /**
     * Uses the strict getters. If "start", "end" or "filename" is missing, or start or end cannot
     * be read as an int, it throws JSONException, and the constructor's catch blocks turn that
     * into a shortened list.
     */
    public static TimedRule parseEntry(JSONObject json) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 263, new Class[]{JSONObject.class}, TimedRule.class);
        if (proxy.isSupported) {
            return (TimedRule) proxy.result;
        }
        TimedRule timedRule = new TimedRule();
        timedRule.startTime = json.getInt("start");
        timedRule.endTime = json.getInt("end");
        timedRule.fileName = json.getString("filename");
        return timedRule;
    }

    public void setPages(List<TimedRule> list) {
        this.pages = list;
    }

    public DrawRule getDrawRule() {
        return this.drawRule;
    }

    public List<TimedRule> getAnimations() {
        return this.animations;
    }

    public void setBroadcasts(List<TimedRule> list) {
        this.broadcasts = list;
    }

    public List<TimedRule> getBroadcasts() {
        return this.broadcasts;
    }

    public void setChats(List<TimedRule> list) {
        this.chats = list;
    }

    public List<TimedRule> getChats() {
        return this.chats;
    }

    public void setPractices(List<TimedRule> list) {
        this.practices = list;
    }

    public List<TimedRule> getPages() {
        return this.pages;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public List<TimedRule> getQuestions() {
        return this.questions;
    }

    public void setPrefix(String str) {
        this.prefix = str;
    }

    public void setDrawRule(DrawRule drawRule) {
        this.drawRule = drawRule;
    }

    public void setQuestions(List<TimedRule> list) {
        this.questions = list;
    }

    public List<TimedRule> getPractices() {
        return this.practices;
    }

    public void setAnimations(List<TimedRule> list) {
        this.animations = list;
    }

    //  [side] 解析失败时保留已解析出的条目
    public ReplayMetaDataRule(String str) throws JSONException {
        // The lists are created before any parsing. A section that is absent or fails therefore
        // still leaves an empty, non-null list.
        this.chats = new ArrayList();
        this.questions = new ArrayList();
        this.broadcasts = new ArrayList();
        this.animations = new ArrayList();
        this.practices = new ArrayList();
        this.pages = new ArrayList();
        // Text that is not a JSON object throws here, before the prefix or any list entry is set.
        JSONObject json = new JSONObject(str);
        if (json.has("prefix")) {
            this.prefix = json.getString("prefix");
        }
        // The same pattern repeats for qa, broadcast, page, animation and practice. Each key feeds
        // one list, and a failure inside one section does not stop the sections after it.
        if (json.has("chat")) {
            List<TimedRule> chatList = null;
            try {
                JSONArray chatArray = json.getJSONArray("chat");
                chatList = new ArrayList();
                for (int i = 0; i < chatArray.length(); i++) {
                    chatList.add(parseEntry(chatArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "chats get failed:" + e.toString());
            }
            // chatList is still null only when the "chat" value is not an array. Suppose the array
            // parsed but its third element lacked "end": the first two entries are appended and
            // the rest are dropped.
            if (chatList != null) {
                this.chats.addAll(chatList);
            }
        }
        if (json.has("qa")) {
            List<TimedRule> qaList = null;
            try {
                JSONArray qaArray = json.getJSONArray("qa");
                qaList = new ArrayList();
                for (int i = 0; i < qaArray.length(); i++) {
                    qaList.add(parseEntry(qaArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "questions get failed:" + e.toString());
            }
            if (qaList != null) {
                this.questions.addAll(qaList);
            }
        }
        if (json.has("broadcast")) {
            List<TimedRule> broadcastList = null;
            try {
                JSONArray broadcastArray = json.getJSONArray("broadcast");
                broadcastList = new ArrayList();
                for (int i = 0; i < broadcastArray.length(); i++) {
                    broadcastList.add(parseEntry(broadcastArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "broadcasts get failed:" + e.toString());
            }
            if (broadcastList != null) {
                this.broadcasts.addAll(broadcastList);
            }
        }
        if (json.has("page")) {
            List<TimedRule> pageList = null;
            try {
                JSONArray pageArray = json.getJSONArray("page");
                pageList = new ArrayList();
                for (int i = 0; i < pageArray.length(); i++) {
                    pageList.add(parseEntry(pageArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "broadcasts get failed:" + e.toString());
            }
            if (pageList != null) {
                this.pages.addAll(pageList);
            }
        }
        if (json.has("animation")) {
            List<TimedRule> animationList = null;
            try {
                JSONArray animationArray = json.getJSONArray("animation");
                animationList = new ArrayList();
                for (int i = 0; i < animationArray.length(); i++) {
                    animationList.add(parseEntry(animationArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "animations get failed:" + e.toString());
            }
            if (animationList != null) {
                this.animations.addAll(animationList);
            }
        }
        // Here a "draw" value that is not an object, or a "count" that is not a number, throws out
        // of the constructor rather than being logged. Because this runs before the practice
        // section, practices are then never parsed.
        if (json.has("draw")) {
            JSONObject drawJson = json.getJSONObject("draw");
            DrawRule drawRule = new DrawRule();
            if (drawJson.has("module")) {
                drawRule.moduleName = drawJson.getString("module");
            }
            if (drawJson.has("global")) {
                drawRule.globalName = drawJson.getString("global");
            }
            if (drawJson.has("count")) {
                drawRule.count = drawJson.getInt("count");
            }
            this.drawRule = drawRule;
        }
        if (json.has("practice")) {
            List<TimedRule> practiceList = null;
            try {
                JSONArray practiceArray = json.getJSONArray("practice");
                practiceList = new ArrayList();
                for (int i = 0; i < practiceArray.length(); i++) {
                    practiceList.add(parseEntry(practiceArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "animations get failed:" + e.toString());
            }
            if (practiceList != null) {
                this.practices.addAll(practiceList);
            }
        }
    }
}
