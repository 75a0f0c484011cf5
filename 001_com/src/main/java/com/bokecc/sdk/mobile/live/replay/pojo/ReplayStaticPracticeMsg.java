/*
 * Parses a practice record from JSON into its timing fields, a list of options with correctness
 * flags, ranking entries of user id, name and cost time, and a statistic block with per-option
 * choice counts. toReplayPracticeList turns a JSON array string into a list of records, each built
 * by the lenient JSONObject constructor. That constructor in turn builds the nested Options,
 * Ranking, Statistic and OptionsStatistic objects. Nested parsing skips absent keys, leaving
 * fields at their defaults, and each toString can be replaced by a PatchProxy result.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticPracticeMsg implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int closeTime;
    private String id;
    private List<Options> options;
    private String publishTime;
    private List<Ranking> ranking;
    private Statistic statistic;
    private int stopTime;
    private int time;
    private int type;

    public ReplayStaticPracticeMsg() {
    }

    /**
     * Unlike the answer message, this constructor never throws: every key is checked with has()
     * and read with opt* methods, so missing keys leave 0 or null. A null argument returns at
     * once, leaving options and ranking null too. Any non-null object gets both lists, which are
     * empty when their keys are absent.
     */
    public ReplayStaticPracticeMsg(JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (jsonObject.has("closeTime"))
            closeTime = jsonObject.optInt("closeTime");
        if (jsonObject.has("id"))
            id = jsonObject.optString("id");

        options = new ArrayList<Options>();
        if (jsonObject.has("options")) {
            // optJSONArray yields null when the value is not an array, and the null check then
            // leaves the options list empty.
            JSONArray jsonArray_options = jsonObject.optJSONArray("options");
            if (jsonArray_options != null) {
                for (int i = 0; i < jsonArray_options.length(); i++) {
                    try {
                        // Each element is cast to JSONObject and parsed by Options. A
                        // JSONException from get is printed and only that element is skipped, so
                        // the rest of the array is still read. For example,
                        // [{"index":0,"isCorrect":1},{"index":1}] gives two Options, the second
                        // with isCorrect 0.
                        Options options1 = new Options((JSONObject) jsonArray_options.get(i));
                        options.add(options1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (jsonObject.has("publishTime"))
            publishTime = jsonObject.optString("publishTime");

        ranking = new ArrayList<Ranking>();
        if (jsonObject.has("ranking")) {
            JSONArray jsonArray_ranking = jsonObject.optJSONArray("ranking");
            if (jsonArray_ranking != null) {
                for (int i = 0; i < jsonArray_ranking.length(); i++) {
                    try {
                        // Ranking entries are built in array order, with the same per-element
                        // skipping as options.
                        Ranking options1 = new Ranking((JSONObject) jsonArray_ranking.get(i));
                        ranking.add(options1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // statistic stays null when the key is absent. When the key is present but its value is
        // not an object, optJSONObject gives null and Statistic returns early, leaving its counts
        // 0 and optionsStatistic null.
        if (jsonObject.has("statistic"))
            statistic = new Statistic(jsonObject.optJSONObject("statistic"));
        if (jsonObject.has("stopTime"))
            stopTime = jsonObject.optInt("stopTime");
        if (jsonObject.has("time"))
            time = jsonObject.optInt("time");
        if (jsonObject.has("type"))
            type = jsonObject.optInt("type");
    }

    /**
     * Static factory for a whole list, strict at the array level: a string that is not a JSON
     * array, or an element that is not an object, throws JSONException and no list is returned.
     * Records keep the array's order. For example, [{"id":"a"},{}] gives two records, the second
     * with a null id, empty lists and a null statistic.
     */
    public static ArrayList<ReplayStaticPracticeMsg> toReplayPracticeList(String msgs) throws JSONException {
        // This is a static call, so the proxy receives null as the target; a supported result
        // replaces the parsed list.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msgs}, null, changeQuickRedirect, true, 1523, new Class[]{String.class}, ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList<ReplayStaticPracticeMsg>) patchProxyResult.result;
        }
        JSONArray answerArray = new JSONArray(msgs);
        ArrayList<ReplayStaticPracticeMsg> replayStaticAnswerMsgs = new ArrayList<ReplayStaticPracticeMsg>();
        for (int i = 0, size = answerArray.length(); i < size; i++) {
            JSONObject answerObject = answerArray.getJSONObject(i);
            ReplayStaticPracticeMsg answerMsg = new ReplayStaticPracticeMsg(answerObject);
            replayStaticAnswerMsgs.add(answerMsg);
        }
        return replayStaticAnswerMsgs;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this record.
     */
    public List<Options> getOptions() {
        return options;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<Ranking> getRanking() {
        return ranking;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public int getStopTime() {
        return stopTime;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // A supported PatchProxy result replaces the text; otherwise the nested lists and
        // statistic print through their own toString methods.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "ReplayPracticeMsg{" +
                "closeTime=" + closeTime +
                ", id='" + id + '\'' +
                ", options=" + options +
                ", publishTime='" + publishTime + '\'' +
                ", ranking=" + ranking +
                ", statistic=" + statistic +
                ", stopTime=" + stopTime +
                ", time=" + time +
                ", type=" + type +
                '}';
    }

    /**
     * One answer option: an index and an isCorrect flag, both 0 when absent. The fields are public
     * and are also exposed by getters and setters.
     */
    public static class Options {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int index;
        public int isCorrect;

        public Options() {
        }

        public Options(JSONObject jsonObject) {
            if (jsonObject == null) return;
            if (jsonObject.has("index"))
                index = jsonObject.optInt("index");
            if (jsonObject.has("isCorrect"))
                isCorrect = jsonObject.optInt("isCorrect");
        }

        public int getIndex() {
            return index;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "Options{" +
                    "index=" + index +
                    ", isCorrect=" + isCorrect +
                    '}';
        }
    }

    /**
     * One ranking entry with user id, user name and cost time. The fields are public with no
     * accessors, and the JSON constructor leaves absent ones at 0 or null.
     */
    public static class Ranking {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int costTime;
        public String userId;
        public String userName;

        public Ranking() {
        }

        public Ranking(JSONObject jsonObject) {
            if (jsonObject == null) return;
            if (jsonObject.has("costTime"))
                costTime = jsonObject.optInt("costTime");
            if (jsonObject.has("userId"))
                userId = jsonObject.optString("userId");
            if (jsonObject.has("userName"))
                userName = jsonObject.optString("userName");
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1527, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "Ranking{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", costTime=" + costTime +
                    '}';
        }
    }

    /**
     * Aggregate answer and correct counts plus per-option statistics, parsed with the same
     * has()/opt* pattern as the outer record.
     */
    public static class Statistic {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int answerCount;
        public int correctCount;
        public List<OptionsStatistic> optionsStatistic;

        public Statistic() {
        }

        public Statistic(JSONObject jsonObject) {
            if (jsonObject == null) return;
            if (jsonObject.has("answerCount"))
                answerCount = jsonObject.optInt("answerCount");
            if (jsonObject.has("correctCount"))
                correctCount = jsonObject.optInt("correctCount");

            // The list is created for any non-null object, so it is empty rather than null when
            // optionsStatistic is missing. It skips failing elements the same way as the outer
            // lists.
            optionsStatistic = new ArrayList<OptionsStatistic>();
            if (jsonObject.has("optionsStatistic")) {
                JSONArray jsonArray_optionsStatistic = jsonObject.optJSONArray("optionsStatistic");
                if (jsonArray_optionsStatistic != null) {
                    for (int i = 0; i < jsonArray_optionsStatistic.length(); i++) {
                        try {
                            OptionsStatistic options1 = new OptionsStatistic((JSONObject) jsonArray_optionsStatistic.get(i));
                            optionsStatistic.add(options1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1528, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "Statistic{" +
                    "answerCount=" + answerCount +
                    ", correctCount=" + correctCount +
                    ", optionsStatistic=" + optionsStatistic +
                    '}';
        }
    }

    /**
     * Per-option result: the option index, the number of choosers and a percentage. The percentage
     * is kept as the string optString returns, so no numeric parsing happens here.
     */
    public static class OptionsStatistic {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int index;
        public int chooseCount;
        public String choosePercent;

        public OptionsStatistic() {
        }

        public OptionsStatistic(JSONObject jsonObject) {
            if (jsonObject == null) return;
            if (jsonObject.has("chooseCount"))
                chooseCount = jsonObject.optInt("chooseCount");
            if (jsonObject.has("choosePercent"))
                choosePercent = jsonObject.optString("choosePercent");
            if (jsonObject.has("index"))
                index = jsonObject.optInt("index");
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1526, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "OptionsStatistic{" +
                    "index=" + index +
                    ", chooseCount=" + chooseCount +
                    ", choosePercent='" + choosePercent + '\'' +
                    '}';
        }
    }
}
