/*
 * Loads a replay's chat log and its questions and answers in one GET and packs them into a
 * ReplayMessageStore. Chat entries are sorted by time and collected into a TreeSet. Questions are
 * indexed by question id in a HashMap, and answers are then attached to them by matching
 * encryptId, so questions must be parsed before answers. Errors inside each section are rethrown
 * as DWLiveException with a section-specific error code, and the store goes to the callback.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayMessageStore;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.SortUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * DESC：获取聊天问答
 */

public class ReplayChatQaRequest extends LiveApiRequest implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayChatQaRequest.class.getSimpleName();

    /**
     * recordid is sent only when non-empty; the other three ids are always put, and the GET is
     * issued from the constructor.
     */
    public ReplayChatQaRequest(String userId, String roomId, String liveId,
                               String recordid, RequestCallback2<ReplayMessageStore> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        if (!TextUtils.isEmpty(recordid)) {
            params.put("recordid", recordid);
        }
        onGet("https://view.csslcloud.net/api/view/replay/v2/chatqa/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 365, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // getJSONObject throws when "meta" is missing, so such a response fails parsing before any
        // section is read.
        JSONObject meta = data.getJSONObject("meta");
        ReplayMessageStore msgStore = new ReplayMessageStore();
        // 处理聊天
        if (meta.has("chatLog")) {
            // The array is sorted by its "time" field through SortUtils and reparsed into a new
            // JSONArray before iterating.
            JSONArray chatLog = new JSONArray(
                    SortUtils.jsonArraySort(meta.optJSONArray("chatLog"), "time", false));
            // The TreeSet uses a ReplayChatMsg instance as its comparator; by TreeSet rules, two
            // messages that compare as equal keep only the one added first.
            TreeSet<ReplayChatMsg> chatMsgs = new TreeSet<>(new ReplayChatMsg());
            try {
                for (int i = 0; i < chatLog.length(); ++i) {
                    chatMsgs.add(new ReplayChatMsg(chatLog.getJSONObject(i)));
                }
            } catch (Exception e) {
                throw new DWLiveException(
                        ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败");
            }
            chatMsgs.size();
            msgStore.setChatMsgs(chatMsgs);
        }
        // 处理问答
        Map<String, ReplayQAMsg> qaMsgs = new HashMap<String, ReplayQAMsg>();
        // 处理问题
        if (meta.has("question")) {
            JSONArray questionLog = new JSONArray(
                    SortUtils.jsonArraySort(meta.optJSONArray("question"), "time", false));
            try {
                for (int i = 0; i < questionLog.length(); ++i) {
                    ReplayQAMsg qaMsg = new ReplayQAMsg();
                    qaMsg.setQuestionMsg(questionLog.getJSONObject(i));
                    // Entries are keyed by question id, so a later question with the same id
                    // replaces the earlier one.
                    qaMsgs.put(qaMsg.getReplayQuestionMsg().getQuestionId(), qaMsg);
                }
            } catch (Exception e) {
                throw new DWLiveException(
                        ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        // 处理回答
        if (meta.has("answer")) {
            JSONArray answerLog = new JSONArray(SortUtils.jsonArraySort(meta.optJSONArray("answer"), "time", false));
            try {
                for (int i = 0, len = answerLog.length(); i < len; i++) {
                    // Answers with isPrivate equal to 1 are skipped; an answer without an int
                    // isPrivate throws and fails the whole QA parse.
                    if (answerLog.getJSONObject(i).getInt("isPrivate") == 1) {
                        continue;
                    }
                    String encryptId = answerLog.getJSONObject(i).getString("encryptId");
                    // An answer whose encryptId matches no parsed question id is dropped without
                    // error.
                    ReplayQAMsg qaMsg = qaMsgs.get(encryptId);
                    if (qaMsgs.get(encryptId) != null && qaMsg != null) {
                        qaMsg.setAnswerMsg(answerLog.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                throw new DWLiveException(
                        ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        // The QA map is always set, and it is empty when the response has no questions. The chat
        // set is set only when chatLog is present.
        msgStore.setQaMsgs(qaMsgs);
        return msgStore;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 366, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 367, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, errMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
