// Stand-in for the CC (bokecc) live SDK's base player (com.bokecc.sdk.mobile.live.player.DWBasePlayer; the SDK's
// binary is not served here): an IjkMediaPlayer (here handed on to ExoPlayer) that also reports to one
// PlayerEvent: prepared, completion, buffering, seek, video size, info, errors and play state changes
// (PREPARING on prepareAsync, PLAYING on start and when buffering ends, BUFFERING when it starts).
package com.bokecc.sdk.mobile.live.player;

import android.content.Context;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWBasePlayer extends IjkMediaPlayer {

    public enum State {
        PREPARING,
        BUFFERING,
        PLAYING
    }

    protected PlayerEvent playerEvent;

    public DWBasePlayer(Context context) {
        super();
    }

    protected void bindPlayerEvent(PlayerEvent event) {
        playerEvent = event;
        setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (playerEvent != null) {
                    playerEvent.onPrepared();
                }
            }
        });
        setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (playerEvent != null) {
                    playerEvent.onCompletion();
                }
            }
        });
        setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                if (playerEvent != null) {
                    playerEvent.onBufferUpdate(percent);
                }
            }
        });
        setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (playerEvent != null) {
                    playerEvent.onSeekComplete();
                }
            }
        });
        setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (playerEvent != null) {
                    playerEvent.onVideoSizeChanged(width, height);
                }
            }
        });
        setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (playerEvent != null) {
                    playerEvent.onInfo(what, extra);
                    if (what == MEDIA_INFO_BUFFERING_START) {
                        playerEvent.onPlayStateChange(State.BUFFERING);
                    } else if (what == MEDIA_INFO_BUFFERING_END) {
                        playerEvent.onPlayStateChange(State.PLAYING);
                    }
                }
                return true;
            }
        });
        setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (playerEvent != null) {
                    playerEvent.onError(what, new DWLiveException(ErrorCode.PROCESS_FAIL, "player error " + what + "/" + extra));
                }
                return true;
            }
        });
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        if (playerEvent != null) {
            playerEvent.onPlayStateChange(State.PREPARING);
        }
    }

    @Override
    public void start() {
        super.start();
        if (playerEvent != null) {
            playerEvent.onPlayStateChange(State.PLAYING);
        }
    }
}
