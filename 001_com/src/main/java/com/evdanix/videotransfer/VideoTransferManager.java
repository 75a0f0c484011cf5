package com.evdanix.videotransfer;

import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/** Hands a player view the callback its owner listens to the player's state with. */
public class VideoTransferManager {

    private static final VideoTransferManager INSTANCE = new VideoTransferManager();

    public static VideoTransferManager getInstance() {
        return INSTANCE;
    }

    public void setiVideoViewCallBack(DuiaIjkVideoView videoView, IVideoViewCallBack callBack) {
        videoView.setiVideoViewCallBack(callBack);
    }
}
