/*
 * Wraps one shared ZegoMediaPlayer behind a lazily created singleton. Construction registers a
 * VideoCaptureFactory built over a BufferedFrameCapture with ZegoExternalVideoCapture, and every
 * decoded frame the player reports is pushed into that capture source. startPlayer creates and
 * initialises the player on first use, routes its events to the current PlayConfig and its frames
 * to the capture source, then sets the view and starts the path. The other controls forward to the
 * player and do nothing, or return -1, while no player exists. closePlayer tears the player down;
 * release also drops the singleton and unregisters the factory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoMediaPlayer;

public class VideoPlayer {
    /**
     * Static, so all callers share one player. release sets it back to null, so the next
     * getInstance builds a fresh instance and registers the factory again.
     */
    private static VideoPlayer instance = null;
    private ZegoMediaPlayer player;
    private BufferedFrameCapture videoSource;
    private VideoCaptureFactory captureFactory;
    private PlayConfig playerListener;
    private SizeListener sizeListener;
    /**
     * Forwards player events to whichever PlayConfig the latest startPlayer set, without passing
     * on the index argument. Events with no PlayConfig counterpart (read EOF, video begin, audio
     * begin, snapshot) are ignored.
     */
    private MediaPlayerEventCallback eventListener = new MediaPlayerEventCallback() {
        @Override
        public void onProcessInterval(long processInterval, int i) {
            if (playerListener != null) {
                playerListener.onProcessInterval(processInterval);
            }
        }

        @Override
        public void onPlayError(int errorCode, int i) {
            if (playerListener != null) {
                playerListener.onPlayError(errorCode);
            }
        }

        @Override
        public void onBufferEnd(int index) {
            if (playerListener != null) {
                playerListener.onBufferEnd();
            }
        }

        @Override
        public void onBufferBegin(int index) {
            if (playerListener != null) {
                playerListener.onBufferBegin();
            }
        }

        @Override
        public void onPlayStop(int index) {
            if (playerListener != null) {
                playerListener.onPlayStop();
            }
        }

        @Override
        public void onPlayResume(int index) {
            if (playerListener != null) {
                playerListener.onPlayResume();
            }
        }

        @Override
        public void onReadEOF(int i) {

        }

        @Override
        public void onPlayPause(int index) {
            if (playerListener != null) {
                playerListener.onPlayPause();
            }
        }

        @Override
        public void onPlayEnd(int index) {
            if (playerListener != null) {
                playerListener.onPlayEnd();
            }
        }

        @Override
        public void onPlayStart(int index) {
            if (playerListener != null) {
                playerListener.onPlayStart();
            }
        }

        @Override
        public void onSeekComplete(int i, long time, int state) {
            if (playerListener != null) {
                // Unlike the other events, the index is passed on here; the state argument is
                // dropped.
                playerListener.onSeekComplete(i, time);
            }
        }

        @Override
        public void onLoadComplete(int index) {
            if (playerListener != null) {
                playerListener.onLoadComplete();
            }
        }

        @Override
        public void onVideoBegin(int index) {

        }

        @Override
        public void onAudioBegin(int index) {

        }

        @Override
        public void onSnapshot(Bitmap bitmap, int i) {

        }
    };

    public interface SizeListener {
        void onSize(int width, int height);
    }

    /**
     * Registers the factory globally with argument 1; release undoes this by registering null with
     * 0.
     */
    private VideoPlayer() {
        videoSource = new BufferedFrameCapture();
        captureFactory = new VideoCaptureFactory(videoSource);
        ZegoExternalVideoCapture.setVideoCaptureFactory(captureFactory, 1);
    }

    public static VideoPlayer getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls share a single instance.
        synchronized (VideoPlayer.class) {
            if (instance == null) {
                instance = new VideoPlayer();
            }
        }
        return instance;
    }

    public void startPlayer(View view, String path, boolean shouldRepeat, PlayConfig config, SizeListener sizeListener) {
        // Both listeners are replaced on every call, even when the player already exists, so
        // events always reach the newest config.
        playerListener = config;
        this.sizeListener = sizeListener;
        // The player is created once and reused until closePlayer sets it to null.
        if (player == null) {
            player = new ZegoMediaPlayer();
            player.init(1, 0);
            player.setEventWithIndexCallback(eventListener);
            // This callback is built only when the player is created, so the config used for
            // onSize is the one passed to that first startPlayer. sizeListener, by contrast, is
            // read from the field on each frame.
            player.setVideoPlayWithIndexCallback(new VideoFrameDataCallback() {
                /**
                 * 获取视频数据
                 *
                 * @param data    视频数据的buffer
                 * @param dataLen 视频数据的buffer大小
                 * @param i       index
                 */
                @Override
                public void onPlayVideoData(byte[] data, int dataLen, FrameMetadata cVideoFrameParam, int i) {
                    // Each frame goes to the capture source, which the factory registered in the
                    // constructor exposes to ZegoExternalVideoCapture.
                    if (videoSource != null) {
                        videoSource.onFrame(data, dataLen, cVideoFrameParam);
                    }
                    // 尺寸只回调一次
                    if (VideoPlayer.this.sizeListener != null) {
                        VideoPlayer.this.sizeListener.onSize(cVideoFrameParam.width, cVideoFrameParam.height);
                        // Clearing the field makes later frames skip this block until startPlayer
                        // sets a new listener.
                        VideoPlayer.this.sizeListener = null;
                        if (config != null) {
                            config.onSize(cVideoFrameParam.width, cVideoFrameParam.height);
                        }

                    }
                }
            }, 5);
        }
        //将要渲染的view对象设置到播放器的对象中
        player.setView(view);
        //开始播放
        player.start(path, shouldRepeat);
    }

    /**
     * 设置播放器播放音频流
     */
    public void setAudioStream(int audioStream) {
        if (player != null) {
            player.setAudioStream(audioStream);
        }
    }

    /**
     * Stops playback, detaches both callbacks and then uninitialises the player. Afterwards player
     * is null, so the next startPlayer builds and initialises a new one.
     */
    public void closePlayer() {
        if (player != null) {
            player.stop();
            player.setEventWithIndexCallback(null);
            player.setVideoPlayWithIndexCallback(null, 0);
            player.uninit();
            player = null;
        }
    }

    /**
     * 获取总的音频流数
     */
    public long getAudioStreamCount() {
        // -1 is returned while no player exists; getCurrentDuration and getDuration below follow
        // the same rule.
        return player != null ? player.getAudioStreamCount() : -1L;
    }

    /**
     * 获取当前进度
     *
     * @return 返回当前的资源进度
     */
    public long getCurrentDuration() {
        return player != null ? player.getCurrentDuration() : -1L;
    }

    /**
     * 获取播放资源的总时长
     *
     * @return 返回播放视频的总时长
     */
    public long getDuration() {
        return player != null ? player.getDuration() : -1L;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        // The player is closed first, then the singleton is dropped and the factory unregistered,
        // so a later getInstance starts from scratch.
        closePlayer();
        instance = null;
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);
    }

    /**
     * resume media player
     */
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * seek 到指定的时间处播放视频资源
     */
    public void seekTo(long millisecond) {
        if (player != null) {
            player.seekTo(millisecond);
        }
    }

    /**
     * 设置媒体播放器的类型
     *
     * @param playerType 媒体播放器类型
     */
    public void setPlayerType(int playerType) {
        if (player != null) {
            player.setPlayerType(playerType);
        }
    }

    /**
     * 设置播放器的音量
     */
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Unlike closePlayer, this leaves the player initialised with its callbacks attached, so
     * startPlayer can reuse it.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }
}
