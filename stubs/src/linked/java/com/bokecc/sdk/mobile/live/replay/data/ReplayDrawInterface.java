// Stand-in for the CC (bokecc) live SDK's replay draw handler interface
// (com.bokecc.sdk.mobile.live.replay.data.ReplayDrawInterface; the SDK's binary is not served here): takes the
// replay's request parameters, shows the drawing for a play position on a document view, and is released.
// showDocDraw takes the project's DocView, so it is compiled with the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.widget.DocView;
import java.util.Map;

public interface ReplayDrawInterface {

    void setReplayParams(Map<String, String> params);

    void showDocDraw(DocView docView, long currentPosition, ReplayPageChange pageChange, String userId);

    void release();
}
