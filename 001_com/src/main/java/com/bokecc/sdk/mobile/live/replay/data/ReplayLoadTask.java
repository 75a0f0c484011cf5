/*
 * Loads an offline replay's resources from a local directory on its own thread and publishes them
 * as ReplayTaskEvent objects on CCEventBus. Each event carries an integer type and the task's
 * start time. run first posts the video path, then picks one of two layouts. If template.json
 * exists, loadLocalFiles streams separate per-section files and hands most sections to
 * ThreadPoolManager; otherwise readLocalFile loads meta.json whole and parseReplayInfo walks it
 * with org.json, using the parse helpers for its arrays. Failures become type 2 events through
 * postError, and an exception escaping run becomes a type 1 event.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.SortUtils;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.json.JsonTokenReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档 meta 解析 task
 */
public class ReplayLoadTask extends Thread {

    private static final String TAG = "LocalTask";
    private final String basePath; // 回放资源文件路径
    private final long startTime; // 开始解析时间
    /**
     * Written by cancel, typically from another thread; AtomicBoolean makes that write visible to
     * the loading thread, which only polls it between stages.
     */
    private final AtomicBoolean cancelled; // 任务取消标识

    public ReplayLoadTask(String basePath) {
        this.basePath = basePath;
        // Captured at construction rather than when run starts. Every event this task posts is
        // stamped with it, because both postEvent and postError set it.
        this.startTime = System.currentTimeMillis();
        this.cancelled = new AtomicBoolean(false);
    }

    /**
     * Only flips the flag. run and parseReplayInfo stop at their next check, but loadLocalFiles
     * never reads it, so the split-file path and the pool tasks it has submitted carry on to the
     * end.
     */
    public void cancel() {
        cancelled.set(true);
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public void run() {
        // Posted before the first cancel check, so even a task cancelled before it starts still
        // sends its type 3 video-path event.
        postVideoPath();
        try {
            // check cancelled
            if (cancelled.get()) {
                return;
            }

            String meta = null;
            // Whether template.json exists decides the layout; meta.json is read only when
            // template.json is absent.
            File file = new File(basePath + "/template.json");
            //template.json 存在时逐个加载拆分后的文件，否则解析 meta.json
            if (file.getAbsoluteFile().exists()) {
                loadLocalFiles();
            } else {
                // check cancelled
                if (cancelled.get()) {
                    return;
                }

                //read meta file
                try {
                    // readLocalFile catches its own read errors, posts "文档解析失败" and returns what
                    // it gathered. A missing meta.json therefore yields an empty string rather
                    // than null, and the JSONObject constructor in parseReplayInfo then fails and
                    // posts its first error message too.
                    meta = readLocalFile("/meta.json");
                } catch (IOException e) {
                    ELog.e(TAG, "readLocalMetas2:" + e.toString());
                    postError("文档解析失败");
                }

                // check cancelled
                if (cancelled.get()) {
                    return;
                }

                //parse meta file
                parseReplayInfo(meta);
            }
        } catch (Exception e) {
            // Whatever loadLocalFiles throws lands here and is reported as a type 1 event with the
            // exception's message, not through postError. Examples are FileNotFoundException for a
            // missing room.json or chatLog.json, or a JSONException from a malformed record.json.
            ReplayTaskEvent event = new ReplayTaskEvent();
            event.setType(1);
            event.setMessage(e.getLocalizedMessage());
            postEvent(event);
        }
    }

    /**
     * Posts, in order: template with room (type 4), live info (5), broadcasts (6), chat (7), Q&A
     * (8) and page changes with draw data (9). Chat, Q&A and pages are posted only when the
     * template's matching view flag equals the string "1" and the meta block has the key. A
     * failure inside one of those sections posts that section's own error and moves on to the
     * next. A failure in a mandatory field ends parsing after posting errorMsg.
     */
    private void parseReplayInfo(String meta) {
        // Null arrives only when the IOException branch in run was taken.
        if (meta == null) {
            postError("离线回放配置文件读取失败");
            return;
        }

        JSONObject replayInfosJsonObject;
        TemplateInfo templateInfo;
        RoomInfo roomInfo;
        // Reassigned before each mandatory step so the outer catch names the last step attempted.
        // For example, a document without "datas" posts "解析离线回放datas字段失败".
        String errorMsg = "获取对象replayInfosJsonObject失败";

        try {
            replayInfosJsonObject = new JSONObject(meta);
            errorMsg = "获取历史信息失败";
            // The value itself is discarded. This step only requires "success" to be readable as a
            // boolean; if it is missing or unreadable, parsing aborts with the history error.
            replayInfosJsonObject.getBoolean("success");

            errorMsg = "解析离线回放datas字段失败";
            JSONObject datas = replayInfosJsonObject.getJSONObject("datas");

            errorMsg = "解析离线回放template失败";
            JSONObject templateJsonObject = datas.getJSONObject("template");
            templateInfo = new TemplateInfo(templateJsonObject);

            errorMsg = "解析离线回放room失败";
            JSONObject roomJsonObject = datas.getJSONObject("room");
            roomInfo = new RoomInfo(roomJsonObject);

            // 完善录播信息
            RecordInfo recordInfo = null;
            // The record block is optional. Any exception here, not just JSONException, leaves
            // recordInfo null and falls through to the fallback below.
            try {
                JSONObject recordJsonObject = datas.getJSONObject("record");
                recordInfo = new RecordInfo(recordJsonObject);

            } catch (Exception ignored) {
            }

            // The fallback copies title and description from the room's base record info, using ""
            // for null fields. When the room has no base record info, the new RecordInfo keeps its
            // defaults, so this path never hands null to setReCordInfo.
            if (recordInfo == null) {
                recordInfo = new RecordInfo();
                if (roomInfo.getBaseRecordInfo() != null) {
                    if (roomInfo.getBaseRecordInfo().getDescription() != null) {
                        recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
                    } else {
                        recordInfo.setDescription("");
                    }
                    if (roomInfo.getBaseRecordInfo().getTitle() != null) {
                        recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                    } else {
                        recordInfo.setTitle("");
                    }
                }
            }

            roomInfo.setReCordInfo(recordInfo);

            // post room message
            ReplayTaskEvent event = new ReplayTaskEvent();
            // Type 4 carries the template as data and the room as extra, the same shape
            // loadLocalFiles posts.
            event.setType(4);
            event.setData(templateInfo);
            event.setExtra(roomInfo);
            postEvent(event);

            // check cancelled
            if (cancelled.get()) {
                return;
            }

            // post liveInfo message
            ReplayLiveInfo replayLiveInfo = new ReplayLiveInfo();
            // A missing key or a failed lookup turns start and end time into empty strings, so the
            // type 5 event is always sent once this point is reached.
            if (datas.has("startTime")) {
                try {
                    String startTime = datas.getString("startTime");
                    replayLiveInfo.setStartTime(startTime);
                } catch (JSONException e) {
                    replayLiveInfo.setStartTime("");
                }
            } else {
                replayLiveInfo.setStartTime("");
            }
            if (datas.has("endTime")) {
                try {
                    String endTime = datas.getString("endTime");
                    replayLiveInfo.setEndTime(endTime);
                } catch (JSONException e) {
                    replayLiveInfo.setEndTime("");
                }
            } else {
                replayLiveInfo.setEndTime("");
            }
            ReplayTaskEvent liveInfoEvent = new ReplayTaskEvent();
            liveInfoEvent.setType(5);
            liveInfoEvent.setData(replayLiveInfo);
            postEvent(liveInfoEvent);

            // check cancelled
            if (cancelled.get()) {
                return;
            }

            // meta is mandatory. Without it, the outer catch posts this message after types 4 and
            // 5 have already gone out.
            errorMsg = "解析离线回放meta失败";
            JSONObject metaJson = datas.getJSONObject("meta");
            if (metaJson.has("broadcast")) {
                try {
                    // parseBroadcasts returns the list already sorted by time.
                    ArrayList<ReplayBroadCastMsg> broadcastList =
                            parseBroadcasts(metaJson.getJSONArray("broadcast"));

                    // check cancelled
                    if (cancelled.get()) {
                        return;
                    }

                    ReplayTaskEvent broadcastEvent = new ReplayTaskEvent();
                    broadcastEvent.setType(6);
                    broadcastEvent.setData(broadcastList);
                    postEvent(broadcastEvent);
                } catch (JSONException e) {
                    postError("解析离线回放broadcast失败");
                }
            }

            // The set's order, and which entries count as duplicates, come from ReplayChatMsg
            // acting as its own comparator.
            if ("1".equals(templateInfo.getChatView()) && metaJson.has("chatLog")) {
                try {
                    TreeSet<ReplayChatMsg> chatMsgsSet =
                            parseChatMsgs(metaJson.getJSONArray("chatLog"));

                    // check cancelled
                    if (cancelled.get()) {
                        return;
                    }

                    ReplayTaskEvent chatLogEvent = new ReplayTaskEvent();
                    chatLogEvent.setType(7);
                    chatLogEvent.setData(chatMsgsSet);
                    postEvent(chatLogEvent);
                } catch (JSONException e) {
                    postError("解析离线回放chatLog失败");
                }
            }

            if ("1".equals(templateInfo.getQaView()) && metaJson.has("question")) {
                try {
                    // 提问与回答绑定
                    HashMap<String, ReplayQAMsg> questionAnswerMsgs =
                            parseQuestions(metaJson.getJSONArray("question"));
                    // A missing "answer" array throws here, so questions with no answers also end
                    // in the QA error, and no type 8 event is posted.
                    bindAnswers(metaJson.getJSONArray("answer"), questionAnswerMsgs);
                    // Unlike the other sections, this branch has no cancel check before posting.
                    TreeSet<ReplayQAMsg> qaMsgsSet = toSortedQaSet(questionAnswerMsgs);
                    ReplayTaskEvent qaEvent = new ReplayTaskEvent();
                    qaEvent.setType(8);
                    qaEvent.setData(qaMsgsSet);
                    postEvent(qaEvent);
                } catch (JSONException e) {
                    postError("解析离线回放QA失败");
                }
            }

            if ("1".equals(templateInfo.getPdfView()) && metaJson.has("pageChange")) {
                try {
                    ELog.i(TAG, "start parser pageChange...");
                    ArrayList<ReplayPageInfo> docs = new ArrayList<ReplayPageInfo>();
                    // parsePageChanges fills docs as a second output and returns docMsgs. Both are
                    // built from the same entries in array order.
                    ArrayList<ReplayDrawInterface> docMsgs =
                            parsePageChanges(metaJson.getJSONArray("pageChange"),
                                    docs);
                    // Only docs is sorted; docMsgs keeps the array order. Equal times compare as
                    // 0, and Collections.sort is stable, so times 5, 2, 5 become 2, 5, 5 with the
                    // two 5s in their original order.
                    Collections.sort(docs, new Comparator<ReplayPageInfo>() {
                        @Override
                        public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                            Integer lhsTime = lhs.getTime();
                            Integer rhsTime = rhs.getTime();
                            if (lhsTime.equals(rhsTime)) {
                                return 0;
                            } else {
                                return lhsTime.compareTo(rhsTime);
                            }
                        }
                    });

                    // check cancelled
                    if (cancelled.get()) {
                        return;
                    }

                    ELog.i(TAG, "start parser draw...");
                    // A page block without "draw" throws here. The whole block, pages included, is
                    // then reported with the page/draw error, and no type 9 event is sent.
                    LinkedList<ReplayDrawData> drawDataList =
                            parseDrawData(metaJson.getJSONArray("draw"));

                    // check cancelled
                    if (cancelled.get()) {
                        return;
                    }

                    ReplayTaskEvent drawEvent = new ReplayTaskEvent();
                    drawEvent.setData(docMsgs);
                    drawEvent.setExtra(docs);
                    drawEvent.setDrawList(drawDataList);
                    drawEvent.setType(9);
                    postEvent(drawEvent);
                } catch (JSONException e) {
                    postError("解析离线回放翻页画笔数据失败");
                }
                // Logged whether or not the block above succeeded.
                ELog.i(TAG, "start resort data...");
            }
        } catch (JSONException e) {
            postError(errorMsg);
            return;
        }
    }

    /**
     * Reads template.json and room.json on the calling thread and posts them as type 4 before
     * starting anything else. The remaining sections go to ThreadPoolManager, except chatLog.json,
     * which is parsed inline on this thread. Pool events arrive in no fixed order relative to each
     * other or to the chat event. A missing template.json or room.json, or a missing chatLog.json
     * while chat is enabled, surfaces to run as FileNotFoundException.
     */
    private void loadLocalFiles() throws FileNotFoundException, JSONException {
        Reader reader = JsonStream.getFileReader(basePath + "/template.json");
        JsonTokenReader jsonTokenReader = new JsonTokenReader(reader);
        jsonTokenReader.startObject();
        TemplateInfo templateInfo = new TemplateInfo();
        // Inside the object, successive readObject calls alternate between key and value. Template
        // values are stringified before parse, whereas the room loop below passes each value
        // unchanged.
        while (jsonTokenReader.hasNext()) {
            Object key = jsonTokenReader.readObject();
            Object value = jsonTokenReader.readObject();
            templateInfo.parse(String.valueOf(key), String.valueOf(value));
        }
        jsonTokenReader.endObject();
        jsonTokenReader.close();

        Reader reader2 = JsonStream.getFileReader(basePath + "/room.json");
        JsonTokenReader jsonTokenReader2 = new JsonTokenReader(reader2);
        jsonTokenReader2.startObject();
        RoomInfo roomInfo = new RoomInfo();
        while (jsonTokenReader2.hasNext()) {
            Object key2 = jsonTokenReader2.readObject();
            Object value = jsonTokenReader2.readObject();
            roomInfo.parse(String.valueOf(key2), value);
        }
        jsonTokenReader2.endObject();
        jsonTokenReader2.close();

        // 完善录播信息
        RecordInfo recordInfo = null;
        try {
            File file = new File(basePath + "/record.json");
            // When record.json exists its content is used, and a malformed file throws
            // JSONException out to run. Otherwise the room's base record info supplies title and
            // description. If neither exists, recordInfo stays null and null is what setReCordInfo
            // receives.
            if (file.getAbsoluteFile().exists()) {
                String meta = readLocalFile("/record.json");
                JSONObject recordJsonObject = new JSONObject(meta);
                recordInfo = new RecordInfo(recordJsonObject);
            } else if (roomInfo.getBaseRecordInfo() != null) {
                recordInfo = new RecordInfo();
                recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
            }
        } catch (IOException e) {
            e.printStackTrace();
            recordInfo = new RecordInfo();
            if (roomInfo.getBaseRecordInfo() != null) {
                recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
            }
        }

        roomInfo.setReCordInfo(recordInfo);

        ReplayTaskEvent event = new ReplayTaskEvent();
        event.setType(4);
        event.setData(templateInfo);
        event.setExtra(roomInfo);
        postEvent(event);

        //文档优先发送
        if ("1".equals(templateInfo.getPdfView())) {
            // On the pool, pages are posted first as type 9 with an empty draw list. Then
            // draw.json is read and type 10 is posted with the same pages plus the full draw data.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Reader reader3 = JsonStream.getFileReader(basePath + "/pageChange.json");
                        JsonTokenReader jsonTokenReader3 = new JsonTokenReader(reader3);
                        jsonTokenReader3.startArray();//进入array
                        ArrayList<ReplayPageInfo> docs2 = new ArrayList<>();
                        ArrayList<ReplayDrawInterface> docMsgs2 =
                                new ArrayList<>();
                        while (jsonTokenReader3.hasNext()) {
                            Object key = jsonTokenReader3.readObject();
                            JSONObject jsonObject = new JSONObject(String.valueOf(key));
                            docMsgs2.add(new ReplayPageChange(jsonObject, false));
                            docs2.add(new ReplayPageInfo(jsonObject));
                        }
                        jsonTokenReader3.endArray();
                        jsonTokenReader3.close();
                        // Here both lists are sorted by time, with the same stable tie rule as the
                        // meta path.
                        Collections.sort(docs2, new Comparator<ReplayPageInfo>() {
                            @Override
                            public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                                Integer lhsTime = lhs.getTime();
                                Integer rhsTime = rhs.getTime();
                                if (lhsTime.equals(rhsTime)) {
                                    return 0;
                                } else {
                                    return lhsTime.compareTo(rhsTime);
                                }
                            }
                        });

                        Collections.sort(docMsgs2, new Comparator<ReplayDrawInterface>() {
                            @Override
                            public int compare(ReplayDrawInterface lhs, ReplayDrawInterface rhs) {
                                Integer lhsTime = lhs.getTime();
                                Integer rhsTime = rhs.getTime();
                                if (lhsTime.equals(rhsTime)) {
                                    return 0;
                                } else {
                                    return lhsTime.compareTo(rhsTime);
                                }
                            }
                        });
                        ReplayTaskEvent drawEvent = new ReplayTaskEvent();
                        drawEvent.setData(docMsgs2);
                        drawEvent.setExtra(docs2);
                        // Empty placeholder; the real strokes come with type 10.
                        drawEvent.setDrawList(new ArrayList<ReplayDrawData>());
                        drawEvent.setType(9);
                        postEvent(drawEvent);

                        Reader reader5 = JsonStream.getFileReader(basePath + "/draw.json");
                        JsonTokenReader jsonTokenReader5 = new JsonTokenReader(reader5);
                        jsonTokenReader5.startArray();//进入array
                        LinkedList<ReplayDrawData> drawDataList2 = new LinkedList<>();
                        while (jsonTokenReader5.hasNext()) {
                            Object key = jsonTokenReader5.readObject();
                            drawDataList2.add(new ReplayDrawData(new JSONObject(String.valueOf(key))));
                        }
                        jsonTokenReader5.endArray();
                        jsonTokenReader5.close();
                        drawEvent.setData(docMsgs2);
                        drawEvent.setExtra(docs2);
                        drawEvent.setDrawList(drawDataList2);
                        drawEvent.setType(10);
                        postEvent(drawEvent);

                    } catch (FileNotFoundException | JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }

        //其他数据，异步发送
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //liveinfo数据
                    Reader reader1 = JsonStream.getFileReader(basePath + "/liveinfo.json");
                    JsonTokenReader jsonTokenReader1 = new JsonTokenReader(reader1);
                    jsonTokenReader1.startObject();//进入object
                    ReplayLiveInfo liveInfo = new ReplayLiveInfo();
                    while (jsonTokenReader1.hasNext()) {
                        Object key = jsonTokenReader1.readObject();
                        Object value = jsonTokenReader1.readObject();
                        liveInfo.parse(String.valueOf(key), value);
                    }
                    jsonTokenReader1.endObject();
                    jsonTokenReader1.close();
                    ReplayTaskEvent liveInfoEvent = new ReplayTaskEvent();
                    liveInfoEvent.setType(5);
                    liveInfoEvent.setData(liveInfo);
                    postEvent(liveInfoEvent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        });

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //广播数据
                    Reader reader4 = JsonStream.getFileReader(basePath + "/broadcast.json");
                    JsonTokenReader jsonTokenReader4 = new JsonTokenReader(reader4);
                    jsonTokenReader4.startArray();//进入array
                    ArrayList<ReplayBroadCastMsg> broadcastList2 = new ArrayList<>();
                    while (jsonTokenReader4.hasNext()) {
                        Object key = jsonTokenReader4.readObject();
                        JSONObject jsonObject = new JSONObject(String.valueOf(key));
                        broadcastList2.add(new ReplayBroadCastMsg(jsonObject));
                    }
                    jsonTokenReader4.endArray();
                    jsonTokenReader4.close();
                    ReplayTaskEvent liveInfoEvent2 = new ReplayTaskEvent();
                    liveInfoEvent2.setType(6);
                    liveInfoEvent2.setData(broadcastList2);
                    postEvent(liveInfoEvent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        //chatlog消息
        if ("1".equals(templateInfo.getChatView())) {
            try {
                Reader reader4 = JsonStream.getFileReader(basePath + "/chatLog.json");
                JsonTokenReader jsonTokenReader4 = new JsonTokenReader(reader4);
                jsonTokenReader4.startArray();//进入array
                TreeSet<ReplayChatMsg> chatMsgsSet2 = new TreeSet<>(new ReplayChatMsg());
                while (jsonTokenReader4.hasNext()) {
                    Object key = jsonTokenReader4.readObject();
                    JSONObject jsonObject = new JSONObject(String.valueOf(key));
                    chatMsgsSet2.add(new ReplayChatMsg(jsonObject));
                }
                jsonTokenReader4.endArray();
                jsonTokenReader4.close();
                ReplayTaskEvent chatLogEvent2 = new ReplayTaskEvent();
                chatLogEvent2.setType(7);
                chatLogEvent2.setData(chatMsgsSet2);
                postEvent(chatLogEvent2);

            } catch (JSONException e) {
                postError("解析离线回放chatLog失败");
                return;
            }
        }

        //qa消息
        if ("1".equals(templateInfo.getQaView())) {
            // Same question/answer binding as parseQuestions and bindAnswers, except that answers
            // are applied in file order rather than sorted. A missing question.json or answer.json
            // posts the QA error.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Reader reader4 = JsonStream.getFileReader(basePath + "/question.json");
                        JsonTokenReader jsonTokenReader4 = new JsonTokenReader(reader4);
                        jsonTokenReader4.startArray();//进入array
                        HashMap<String, ReplayQAMsg> questionAnswerMsgs =
                                new HashMap<>();
                        while (jsonTokenReader4.hasNext()) {
                            Object key = jsonTokenReader4.readObject();
                            JSONObject jsonObject = new JSONObject(String.valueOf(key));
                            ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                            replayQAMsg.setQuestionMsg(jsonObject);
                            // Keyed by question id, so a repeated id keeps the entry read later.
                            questionAnswerMsgs.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                        }
                        jsonTokenReader4.endArray();
                        jsonTokenReader4.close();

                        Reader reader5 = JsonStream.getFileReader(basePath + "/answer.json");
                        JsonTokenReader jsonTokenReader5 = new JsonTokenReader(reader5);
                        jsonTokenReader5.startArray();//进入array
                        while (jsonTokenReader5.hasNext()) {
                            Object key = jsonTokenReader5.readObject();
                            JSONObject answerJsonObj = new JSONObject(String.valueOf(key));
                            // getInt throws when isPrivate is absent, which ends the whole QA load
                            // with the QA error.
                            int isPrivate = answerJsonObj.getInt("isPrivate");
                            // 1-私密回答，过滤掉
                            if (isPrivate == 1) {
                                continue;
                            }
                            // An answer's encryptId is matched against question ids. Answers with
                            // no matching question are dropped.
                            String questionId = answerJsonObj.getString("encryptId");
                            if (questionAnswerMsgs.get(questionId) != null) {
                                questionAnswerMsgs.get(questionId).setAnswerMsg(answerJsonObj);
                            }
                        }
                        jsonTokenReader5.endArray();
                        jsonTokenReader5.close();

                        TreeSet<ReplayQAMsg> qaMsgsSet = new TreeSet<>(new ReplayQAMsg());
                        // The HashMap has no useful order; the TreeSet imposes ReplayQAMsg's
                        // comparator order before posting.
                        qaMsgsSet.addAll(questionAnswerMsgs.values());

                        ReplayTaskEvent qaEvent2 = new ReplayTaskEvent();
                        qaEvent2.setType(8);
                        qaEvent2.setData(qaMsgsSet);
                        postEvent(qaEvent2);
                    } catch (JSONException | FileNotFoundException e) {
                        postError("解析离线回放QA失败");
                    }
                }
            });
        }

    }

    /**
     * Prefers c.mp4 and falls back to a file named c. For example, a directory holding only c
     * yields that file's absolute path; when neither file exists, an empty path is posted.
     */
    private void postVideoPath() {
        File videoFile = new File(basePath + "/c.mp4");
        String path;
        if (videoFile.exists()) {
            path = videoFile.getAbsolutePath();
        } else {
            videoFile = new File(basePath + "/c");
            if (videoFile.exists()) {
                path = videoFile.getAbsolutePath();
            } else {
                path = "";
            }
        }
        ReplayTaskEvent event = new ReplayTaskEvent();
        event.setType(3);
        event.setData(path);
        event.setTime(startTime);
        postEvent(event);
    }

    /**
     * Type 2. It stamps the start time itself and posts directly, which matches what postEvent
     * does for every other type.
     */
    private void postError(String message) {
        ReplayTaskEvent event = new ReplayTaskEvent();
        event.setType(2);
        event.setTime(startTime);
        event.setMessage(message);
        CCEventBus.getDefault().post(event);
    }

    private LinkedList<ReplayDrawData> parseDrawData(JSONArray drawJson)
            throws JSONException {
        LinkedList<ReplayDrawData> drawDataList = new LinkedList<>();
        // Keeps array order. An entry that is not an object throws JSONException to the page
        // block's catch.
        for (int i = 0; i < drawJson.length(); i++) {
            JSONObject drawObject = drawJson.getJSONObject(i);
            drawDataList.add(new ReplayDrawData(drawObject));
        }
        return drawDataList;
    }

    private TreeSet<ReplayChatMsg> parseChatMsgs(JSONArray jsonArray)
            throws JSONException {
        // Entries that the ReplayChatMsg comparator rates as equal collapse into one.
        TreeSet<ReplayChatMsg> chatMsgsSet = new TreeSet<>(new ReplayChatMsg());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject chatJsonObject = jsonArray.getJSONObject(i);
            chatMsgsSet.add(new ReplayChatMsg(chatJsonObject));
        }
        return chatMsgsSet;
    }

    private ArrayList<ReplayDrawInterface> parsePageChanges(
            JSONArray pageChangesJsonArray,
            ArrayList<ReplayPageInfo> docs) throws JSONException {
        // 文档加载
        ArrayList<ReplayDrawInterface> docMsgs =
                new ArrayList<ReplayDrawInterface>();
        // Each entry yields one ReplayPageChange and one ReplayPageInfo, so both lists have equal
        // length and index i in each comes from the same JSON object.
        for (int i = 0; i < pageChangesJsonArray.length(); i++) {
            JSONObject jsonObject = pageChangesJsonArray.getJSONObject(i);
            docMsgs.add(new ReplayPageChange(jsonObject, false));
            docs.add(new ReplayPageInfo(jsonObject));
        }
        return docMsgs;
    }

    private TreeSet<ReplayQAMsg> toSortedQaSet(
            HashMap<String, ReplayQAMsg> qaMsgs) {
        TreeSet<ReplayQAMsg> qaMsgsSet = new TreeSet<>(new ReplayQAMsg());
        qaMsgsSet.addAll(qaMsgs.values());
        return qaMsgsSet;
    }

    private void bindAnswers(JSONArray answerJsonArray,
                             HashMap<String, ReplayQAMsg> questionAnswerMsgs) throws JSONException {
        // Answers are first ordered by their time field through SortUtils. When several public
        // answers share an encryptId, setAnswerMsg receives them in that order.
        JSONArray tmpAnswerJsonArray = new JSONArray(SortUtils.jsonArraySort(answerJsonArray,
                "time", false));
        for (int i = 0; i < tmpAnswerJsonArray.length(); i++) {
            int isPrivate = tmpAnswerJsonArray.getJSONObject(i).getInt("isPrivate");
            // 1-私密回答，过滤掉
            if (isPrivate == 1) {
                continue;
            }
            String questionId =
                    tmpAnswerJsonArray.getJSONObject(i).getString("encryptId");
            if (questionAnswerMsgs.get(questionId) != null) {
                questionAnswerMsgs.get(questionId)
                        .setAnswerMsg(tmpAnswerJsonArray.getJSONObject(i));
            }
        }
    }

    private HashMap<String, ReplayQAMsg> parseQuestions(JSONArray questionJsonArray)
            throws JSONException {
        HashMap<String, ReplayQAMsg> questionAnswerMsgs =
                new HashMap<String, ReplayQAMsg>();
        // Questions are ordered by time before insertion, so when an id repeats, the entry later
        // in the sorted array wins.
        JSONArray tmpQuestionJsonArray = new JSONArray(SortUtils.jsonArraySort(
                questionJsonArray, "time", false));
        for (int i = 0; i < tmpQuestionJsonArray.length(); i++) {
            ReplayQAMsg replayQAMsg = new ReplayQAMsg();
            replayQAMsg.setQuestionMsg(tmpQuestionJsonArray.getJSONObject(i));
            questionAnswerMsgs.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
        }
        return questionAnswerMsgs;
    }

    private ArrayList<ReplayBroadCastMsg> parseBroadcasts(JSONArray broadcastJsonArray)
            throws JSONException {
        ArrayList<ReplayBroadCastMsg> broadcastList = new ArrayList<>();
        for (int i = 0; i < broadcastJsonArray.length(); i++) {
            JSONObject jsonObject = broadcastJsonArray.getJSONObject(i);
            broadcastList.add(new ReplayBroadCastMsg(jsonObject));
        }
        // 回放时间排序
        if (broadcastList.size() > 1) {
            Collections.sort(broadcastList, new Comparator<ReplayBroadCastMsg>() {
                @Override
                public int compare(ReplayBroadCastMsg lhs,
                                   ReplayBroadCastMsg rhs) {
                    return Integer.valueOf(lhs.getTime()).compareTo(Integer.valueOf(rhs.getTime()));
                }
            });
        }
        return broadcastList;
    }

    /**
     * Reads UTF-8 text and joins lines with no separator, which drops line breaks. Any exception,
     * including a missing file, is logged and posted as an error, and the text read so far is
     * returned, so callers get an empty or partial string instead of an exception.
     */
    private String readLocalFile(String filename) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream in = null;
        InputStreamReader inr = null;
        BufferedReader bufReader = null;
        try {
            File file = new File(basePath + filename);
            in = new FileInputStream(file);
            inr = new InputStreamReader(in, "UTF-8");
            // A 5 MB buffer, so large meta files are read in few underlying reads.
            bufReader = new BufferedReader(inr, 5 * 1024 * 1024);
            String buf = null;
            while ((buf = bufReader.readLine()) != null) {
                stringBuilder.append(buf);
            }
        } catch (Exception e) {
            ELog.e(TAG, "readLocalMetas2:" + e.toString());
            postError("文档解析失败");
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // others from being closed.
            if (null != in) {
                try {
                    in.close();
                } catch (Exception e) {
                    ELog.e(TAG, "io stream close exception:in");
                }
            }
            if (null != inr) {
                try {
                    inr.close();
                } catch (Exception e) {
                    ELog.e(TAG, "io stream close exception:inReader");
                }
            }
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    ELog.e(TAG, "io stream close exception:bufReader");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Every non-error event passes through here, so all of them carry the same start time that
     * getStartTime returns.
     */
    private void postEvent(ReplayTaskEvent event) {
        event.setTime(startTime);
        CCEventBus.getDefault().post(event);
    }
}
