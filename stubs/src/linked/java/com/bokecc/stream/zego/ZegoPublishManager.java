// Stand-in for the CC (bokecc) SDK's Zego publish manager (com.bokecc.stream.zego.ZegoPublishManager; the SDK is
// not served here): keeps the publish callback; with no streaming engine there is no preview and nothing is
// published. It names the app's renamed PublishCallback, so it lives with the app's sources.
package com.bokecc.stream.zego;

import android.view.View;

import unnamed.PublishCallback;

public final class ZegoPublishManager {

    private static final ZegoPublishManager INSTANCE = new ZegoPublishManager();

    private PublishCallback publishCallback;

    public static ZegoPublishManager getInstance() {
        return INSTANCE;
    }

    public void setPublishCallback(PublishCallback callback) {
        publishCallback = callback;
    }

    public void startPreview(View view) {
    }

    public void stopPreview() {
    }

    public boolean startPublishing(String streamID, String title, int flag, String extraInfo) {
        return false;
    }

    /**
     * Publishes on the given channel (the media player's stream uses channel 1).
     */
    public boolean startPublishing2(String streamID, String title, int flag, String extraInfo, int channelIndex) {
        return false;
    }

    public void stopPublishing() {
    }

    public void stopMediaPublishing() {
    }
}
