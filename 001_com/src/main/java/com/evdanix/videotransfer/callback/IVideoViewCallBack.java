package com.evdanix.videotransfer.callback;

/**
 * Player event hooks; each method maps to one playback state change reported by the video view.
 */
public interface IVideoViewCallBack {
    // 播放
    void videoPlay();

    // 渲染
    void videoRender();

    // 缓存开始
    void videoBufferStart();

    // 缓存结束
    void videoBufferEnd();

    // 播放时间进度
    void videoPlayProgress(long future);

    // 播放时间
    void videoPlayTimeStr(String timeStr);

    // 播放完成
    void videoPlayCompleted();

    // 播放失败
    void videoPlayError();
}
