package com.bokecc.stream.ali;

/**
 * 播放状态、播放错误以及视频宽高回调
 *
 */
public interface PlayerListener {

    /**
     * 视频播放状态发生变化
     *
     * @param status
     */
    void onPlayerStatusChange(CCBasePlayer.CCPlayerStatus status);

    /**
     * 播放出错
     *
     * @param error
     * @param reason
     */
    void onPlayerError(CCBasePlayer.CCPlayerError error, String reason);

    /**
     * 视频宽高变化
     *
     * @param width
     * @param height
     */
    void onVideoSizeChanged(int width, int height);
}
