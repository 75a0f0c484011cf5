/*
 * Carries a list of integer line values for replay audio, set through the list constructor or the
 * setter. The getter returns that same list reference without copying it.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.List;

public class ReplayAudioLineParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Integer> lines;

    public ReplayAudioLineParams() {
    }

    public ReplayAudioLineParams(List<Integer> lines) {
        this.lines = lines;
    }

    public List<Integer> getLines() {
        return lines;
    }

    public void setLines(List<Integer> lines) {
        this.lines = lines;
    }

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its result replaces the default text
        // built below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "ReplayAudioLineParams{" +
                "lines=" + lines +
                '}';
    }
}
