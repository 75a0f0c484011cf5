// Stand-in for the CC (bokecc) live SDK's replay data engine (com.bokecc.sdk.mobile.live.engine.DataEngine; the
// SDK's binary is not served here): the engine that reads a downloaded (v2) replay package for the load
// strategies and hands them its media, login answer, pages, chat, Q&A, broadcasts and draws. Its package
// reader is native code that is not in this build, so the engine finds no replay data: the media info is
// never answered, the lists are empty and play-time updates bring nothing. getReplayLoginResponse returns
// the project's ReplayLoginResponse, so it is compiled with the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.engine;

import com.bokecc.sdk.mobile.live.internal.api.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class DataEngine {

    public interface DataCallBack {

        void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> draws);

        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo pageInfo);
    }

    public interface Callback<T> {

        void onResult(T result);
    }

    public static class Response {

        public boolean isSuccess;
        public int type;
        public String msg;
    }

    public void localReplayPrepare(String liveId) {
    }

    public void doFetchLocalMediaInfo(Callback<Response> callback) {
    }

    public void configureLocalContentData(Callback<Response> callback) {
    }

    public ReplayLoginResponse getReplayLoginResponse() {
        return null;
    }

    public String fetchLocalReplayMedia() {
        return null;
    }

    public JSONArray fetchReplayChatMsgs() {
        return new JSONArray();
    }

    public JSONArray fetchReplayQaMsgs() {
        return new JSONArray();
    }

    public JSONArray fetchReplayBroadCastMsgs() {
        return new JSONArray();
    }

    public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(String userId) {
        return new ArrayList<ReplayPageInfo>();
    }

    public void dataEngineUpdatePlayTime(long time, DataCallBack callBack) {
    }

    public void releaseReplay() {
    }
}
