// Stand-in for the CC (bokecc) live SDK's replay login listener
// (com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener; the SDK's binary is not served here): told the
// room template on success (its base answer, which a listener may call first, does nothing), or the failure.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {

    default void onLogin(TemplateInfo templateInfo) {
    }

    void onException(DWLiveException exception);
}
