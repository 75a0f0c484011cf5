/*
 * Adapts the Aliyun AliPlayer to the CCBasePlayer contract. Playback commands go to the native
 * player and then to the base class so that playStatus is kept in step. Player callbacks feed
 * updateStatus, which both stores the status and reports it to the PlayerListener. The player is
 * created, configured and wired to listeners in the constructor. reset repeats the configure and
 * wire steps, while release drops the player so that most later calls return early. Several query
 * methods return fixed zeros instead of player data.
 */
package com.bokecc.stream.ali;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

import unnamed.HttpConfig;
import unnamed.InfoEvent;
import unnamed.PlayerError;

public class AliCCPlayer extends CCBasePlayer {

    static {
        // The native RTS library is loaded once, when the class is first initialised, before any
        // player exists.
        System.loadLibrary("RtsSDK");
    }

    private AliPlayer player;

    /**
     * The base constructor builds the texture view first. Configuration must come after the player
     * is created, because configurePlayer reads and writes its config.
     */
    public AliCCPlayer(Context context, PlayerListener playerListener) {
        super(context, playerListener);
        player = AliPlayerFactory.createAliPlayer(context);
        configurePlayer();
        registerListeners();
    }

    @Override
    public void enableLog(boolean enable) {

    }

    @Override
    public long getAudioCachedDuration() {
        return 0;
    }

    @Override
    public float getBufferSpeed() {

        if (player == null) {
            return 0;
        } else {
            return player.getSpeed();
        }
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public float getDropFrameRate() {
        return 0;
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0;
        } else {
            return player.getDuration();
        }
    }

    /**
     * The argument is ignored, and the player's current speed is returned. -1 signals that the
     * player has been released.
     */
    @Override
    public float getRate(float rate) {
        if (player == null) {
            return -1;
        }
        return player.getSpeed();
    }

    @Override
    public long getVideoCachedDuration() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (player == null) {
            return 0;
        } else {
            return player.getVideoHeight();
        }
    }

    @Override
    public int getVideoWidth() {
        if (player == null) {
            return 0;
        } else {
            return player.getVideoWidth();
        }
    }

    @Override
    protected void setSurface(Surface surface) {
        if (player == null) {
            return;
        }
        player.setSurface(surface);
    }

    /**
     * Maps native callbacks onto CCPlayerStatus values through updateStatus. Completion, error,
     * prepared, loading begin and end, seek complete and state 3 each produce one status change.
     */
    protected void registerListeners() {
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                updateStatus(CCPlayerStatus.COMPLETED);
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(PlayerError error) {
                // The status is set to ERROR before the listener hears about the failure, so a
                // listener that queries getPlayState already sees ERROR.
                updateStatus(CCPlayerStatus.ERROR);
                if (listener != null) {
                    listener.onPlayerError(CCPlayerError.PLAY, error.getMsg());
                }
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                updateStatus(CCPlayerStatus.PREPARED);
            }
        });

        player.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoEvent infoEvent) {
                if (infoEvent.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {

                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                updateStatus(CCPlayerStatus.BUFFERRING);
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                updateStatus(CCPlayerStatus.BUFFERRED);
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                updateStatus(CCPlayerStatus.SEEKED);
            }
        });

        player.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }

            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleHeader(int i, String s) {

            }
        });
        player.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, PlayerError playerError) {

            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // state 3: the player has started playing
                if (i == 3) {
                    updateStatus(CCPlayerStatus.PLAYING);
                }
            }
        });
        player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {

            }
        });
    }

    /**
     * Reads the status tracked by this class and base class rather than asking the native player.
     */
    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }

        return playStatus == CCPlayerStatus.PLAYING;
    }

    /**
     * Reads the player's HTTP config, overrides its read, call and connect timeouts, pause
     * interval and retry count, then applies it with setConfig.
     */
    protected void configurePlayer() {
        HttpConfig config = player.getConfig();
        config.readTimeout = 1000;
        config.callTimeout = 10;
        config.pauseInterval = 10;
        config.connectTimeout = 5000;
        config.retryCount = 2;
        player.setConfig(config);
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        // The native pause runs first, and super.pause then records PAUSEED in playStatus.
        player.pause();
        super.pause();
    }

    @Override
    public void prepare() {
        if (player == null) {
            return;
        }
        // super.prepare sets PREPARING and hands any cached Surface back to the player, which
        // restores the video target.
        player.prepare();
        super.prepare();
    }

    /**
     * Clearing the field makes later guarded calls into no-ops. playStatus is left at its last
     * value.
     */
    @Override
    public void release() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    @Override
    public void reset() {
        if (player == null) {
            return;
        }
        // reset leaves playStatus unchanged, so it still shows the status from before the reset.
        player.reset();
        // 需要重新设置
        configurePlayer();
        registerListeners();
    }

    @Override
    public void seekTo(long position) {
        if (player == null) {
            return;
        }
        player.seekTo(position);
        super.seekTo(position);
    }

    @Override
    public void setDelayTime(int delayTime) {

    }

    @Override
    public void setEnableMediaCodec(boolean bool) {
        player.enableHardwareDecoder(bool);
    }

    @Override
    public void setLoadStartTime(long t) {

    }

    /**
     * Only sets the data source; prepare and start still have to be called to begin playback.
     */
    @Override
    public void setPlayerURL(String playerURL) {
        if (player == null) {
            return;
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playerURL);
        player.setDataSource(urlSource);
    }

    @Override
    public void setRate(float rate) {
        if (player == null) {
            return;
        }
        player.setSpeed(rate);
    }

    /**
     * FIX stretches to fill, CENTER fits inside while keeping the aspect ratio, and FIX_CROP fills
     * while keeping the aspect ratio and cropping.
     */
    @Override
    public void setVideoType(VideoType videoType) {
        switch (videoType) {
            case FIX:
                player.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
                break;
            case CENTER:
                player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                break;
            case FIX_CROP:
                player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                break;
        }
    }

    /**
     * The single value is passed to the player as the volume for all channels.
     */
    @Override
    public void setVolume(float leftVolume) {
        if (player == null) {
            return;
        }
        player.setVolume(leftVolume);
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.start();
        super.start();
    }

    /**
     * super.stop records STOP in playStatus after the native player stops.
     */
    @Override
    public void stop() {
        if (player == null){
            return;
        }
        player.stop();
        super.stop();
    }
}
