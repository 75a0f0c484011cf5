// Stand-in for the CC (bokecc) live SDK's replay data engine (com.bokecc.sdk.mobile.live.engine.DataEngine; the
// SDK's binary is not served here): only the callback the replay load strategies hand their draw and page data
// to. The engine's own members return the project's ReplayLoginResponse, which this module compiles before
// and cannot name, so they are not here.
package com.bokecc.sdk.mobile.live.engine;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import java.util.List;

public class DataEngine {

    public interface DataCallBack {

        void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> draws);

        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo pageInfo);
    }
}
