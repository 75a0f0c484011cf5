/*
 * Drives one video view's playback through the shared GSYVideoManager. setUp stores the url and
 * title. startPrepare then takes over the manager, which ends any other view that held it, asks
 * for audio focus, adds a fresh TextureView and prepares the url. The manager reports back through
 * the listener methods (onPrepared, onInfo, onError, the completions), which map each event to a
 * state code through the subclass's setStateAndUi. Only the view that is the manager's listener
 * passes its surface, speed and callbacks on. Pause and resume share mCurrentState and
 * mCurrentPosition, and audio focus changes feed back into pause.
 */
package com.evdanix.modulevideo.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdanix.modulevideo.GSYVideoManager;
import com.evdanix.modulevideo.listener.GSYVideoShotListener;
import com.evdanix.modulevideo.utils.GSYVideoType;
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener;
import com.evdanix.modulevideo.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The playing state of a video view: the url it plays, the shared manager's events turned into
 * states ({@link #setStateAndUi}), the surface it draws on and the audio focus it holds.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener, TextureView.SurfaceTextureListener {

    /**
     * State codes passed to setStateAndUi and compared in mCurrentState; onInfo treats any value
     * above 0 as past the normal state.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * -1 until a state is first set; isInPlayingState counts negative values as not playing.
     */
    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * State saved when buffering starts, so buffering end can restore it; -1 means nothing is
     * saved.
     */
    protected int mBackUpPlayingBufferState = -1;
    protected int mBuffterPoint;
    /**
     * Position saved at pause so onVideoResume can seek back to it; cleared on resume and on
     * either completion.
     */
    protected long mCurrentPosition;
    /**
     * Position to seek to once playback starts; only values above 0 cause a seek, after which it
     * becomes 0.
     */
    protected long mSeekOnStart = -1;
    protected long mSaveChangeViewTIme;
    protected float mSpeed = 1;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    /**
     * When false, onPrepared leaves the prepared video paused instead of starting it.
     */
    protected boolean mStartAfterPrepared = true;
    /**
     * Set when a pause is asked for during preparing; startAfterPrepared pauses right after
     * starting and then clears it.
     */
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mReleaseWhenLossAudio = true;
    /**
     * Play tag and play position are copied into the shared manager on each startPrepare.
     */
    protected String mPlayTag = "";
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected String mOverrideExtension;
    protected File mCachePath;
    /**
     * Headers passed to prepare; the header overload of setUp replaces this map's contents rather
     * than the map.
     */
    protected Map<String, String> mMapHeadData = new HashMap<>();
    public Context mContext;
    public AudioManager mAudioManager;
    protected VideoAllCallBack mVideoAllCallBack;
    public Surface mSurface;
    protected TextureView mTextureView;
    protected ViewGroup mTextureViewContainer;
    public Bitmap mFullPauseBitmap;
    /** Whether a paused video shows the frame kept at pause. */
    protected boolean mShowPauseCover = true;

    /**
     * Only a full gain or a full loss is acted on; transient and ducking changes fall through.
     */
    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            onGankAudio();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            onLossAudio();
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        // A null flag counts as not fullscreen.
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates the layout and keeps the context, the screen size and the audio service. */
    protected void init(Context context) {
        mContext = context;
        initInflate(context);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Audio service from the application context; audio focus is requested and abandoned
        // through it, each time only when it is not null.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Puts the player's layout ({@link #getLayoutId}) into this view. */
    protected void initInflate(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    protected abstract void setStateAndUi(int state);

    public abstract GSYVideoManager getGSYVideoManager();

    public abstract void startPlayLogic();

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title, true);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Headers are replaced only when setUp accepts the url; a null map keeps the previous
        // headers.
        if (setUp(url, cacheWithPlay, cachePath, title)) {
            if (mapHeadData != null) {
                mMapHeadData.clear();
                mMapHeadData.putAll(mapHeadData);
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps url and title for the next {@link #startPrepare()}; false while this view's own
     * player is already playing the same url.
     */
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        // The cache settings and origin url are stored even on this early return, but mUrl and
        // mTitle keep their old values and the state is not reset.
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying() && TextUtils.equals(url, getGSYVideoManager().getUrl())) {
            return false;
        }
        mUrl = url;
        mTitle = title;
        if (changeState) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /** Takes the shared manager and audio focus and prepares the url. */
    protected void startPrepare() {
        GSYVideoManager manager = getGSYVideoManager();
        // Another view holding the manager gets onCompletion first, which in this class resets it
        // to normal, removes its texture and gives up its focus, so one view drives the shared
        // player.
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        manager.initContext(getContext());
        if (mAudioManager != null) {
            // Transient focus on the music stream; a full loss later reaches onLossAudio and
            // pauses.
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // Cleared so a saved buffering state or prepared flag from an earlier prepare does not
        // carry over.
        mBackUpPlayingBufferState = -1;
        mHadPrepared = false;
        // The texture is added before prepare; its surface reaches the manager in
        // onSurfaceTextureAvailable once this view is the listener.
        addTextureView();
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    /** Puts a new texture view into the surface container. */
    protected void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        // Any old texture is removed so the container holds only the new one.
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the frame kept at pause (nothing to do while none is kept). */
    protected void updatePauseCover() {
        // A frame is taken only when none is kept yet, so an existing cover is not replaced.
        if (mShowPauseCover && mFullPauseBitmap == null) {
            initCover();
        }
    }

    /** Keeps the picture now on the texture as the pause cover. */
    public void initCover() {
        if (mTextureView != null && mTextureView.isAvailable()) {
            try {
                mFullPauseBitmap = mTextureView.getBitmap();
            } catch (Exception e) {
                // A failed copy leaves no cover rather than an old one.
                mFullPauseBitmap = null;
            }
        }
    }

    /** Lays the texture out again for the show type now set in {@link GSYVideoType}. */
    protected void changeTextureViewShowType() {
        if (mTextureView == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
        mTextureView.setLayoutParams(params);
        // The full type fills the view and crops the picture; the default keeps it whole.
        boolean full = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL;
        // Scale is reset first so switching back from the full type returns to 1 on both axes.
        mTextureView.setScaleX(1f);
        mTextureView.setScaleY(1f);
        // Skipped until the view is laid out and the video size is known, leaving both scales at
        // 1.
        if (full && getWidth() > 0 && getHeight() > 0 && getGSYVideoManager().getCurrentVideoWidth() > 0
                && getGSYVideoManager().getCurrentVideoHeight() > 0) {
            float videoRatio = getGSYVideoManager().getCurrentVideoWidth() / (float) getGSYVideoManager().getCurrentVideoHeight();
            float viewRatio = getWidth() / (float) getHeight();
            // Example: a 1920x1080 video (ratio 1.78) in a 1080x1080 view (ratio 1.0) gets scaleX
            // 1.78; a 1080x1920 video (0.5625) in the same view gets scaleY 1/0.5625 = 1.78.
            if (videoRatio > viewRatio) {
                mTextureView.setScaleX(videoRatio / viewRatio);
            } else {
                mTextureView.setScaleY(viewRatio / videoRatio);
            }
        }
        mTextureView.requestLayout();
    }

    /** Hands the picture now on the texture to the listener (nothing while no picture is shown). */
    public void taskShotPic(GSYVideoShotListener listener) {
        // Returns without calling the listener when there is no listener or no available texture.
        if (listener == null || mTextureView == null || !mTextureView.isAvailable()) {
            return;
        }
        Bitmap bitmap = mTextureView.getBitmap();
        if (bitmap != null) {
            listener.getBitmap(bitmap);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps each texture; it goes to the manager only while this view is its
        // listener.
        mSurface = new Surface(surface);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only the listener view releases the manager's surface; returning true lets the
        // TextureView release its SurfaceTexture.
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseSurface(mSurface);
        }
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared() {
        // Prepared events outside the preparing state are dropped, for example after another
        // view's startPrepare has reset this one to normal.
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        // With start-after-prepared off, the state becomes paused; onVideoPause then pauses the
        // manager only if it reports playing.
        if (!mStartAfterPrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            onVideoPause();
            return;
        }
        startAfterPrepared();
    }

    /** Starts the prepared player, at the start position when one is set. */
    public void startAfterPrepared() {
        // Called without a finished prepare, it prepares first and then starts right away.
        if (!mHadPrepared) {
            startPrepare();
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        // Example: after setSeekOnStart(5000) the first start seeks to 5000 ms, and the reset to 0
        // keeps later starts from seeking.
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        // A pause asked for while preparing is applied now that the player runs.
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        // Positions are cleared so a later resume does not seek back into the finished video.
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onCompletion() {
        // Also called by another view's startPrepare when it takes the manager: back to normal,
        // texture removed, focus abandoned.
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        mHadPlay = false;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBuffterPoint = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // Example: while playing (2), buffering start saves 2 and shows state 3; buffering end
        // restores 2 and sets the saved state back to -1. The buffering state is shown only after
        // playback has begun and outside preparing.
        if (what == tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // A buffering end with nothing saved changes nothing.
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    /** Pauses and keeps the position to resume from. */
    @Override
    public void onVideoPause() {
        // During preparing the manager is not playing yet, so only the flag is set and
        // startAfterPrepared applies the pause.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        try {
            if (getGSYVideoManager().isPlaying()) {
                setStateAndUi(CURRENT_STATE_PAUSE);
                // The position is read before pausing so resume can seek back to it.
                mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                getGSYVideoManager().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        // Only a paused view resumes. Example: paused at 42000 ms with seek true, it seeks to
        // 42000, starts and resets the saved position to 0.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mCurrentPosition >= 0 && seek) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    /** The position of the playing (or paused) video in ms, 0 otherwise. */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        // The manager is asked only in the playing, paused or buffering states; if the call fails,
        // 0 is returned.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            try {
                position = getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                return position;
            }
        }
        // When the manager gives 0 but a pause position is saved, the saved position is returned
        // instead.
        if (position == 0 && mCurrentPosition > 0) {
            return mCurrentPosition;
        }
        return position;
    }

    public long getDuration() {
        try {
            // Any exception from the manager gives 0.
            return getGSYVideoManager().getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        // Preparing, playing, buffering and paused count; normal, complete, error and the initial
        // -1 do not.
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }

    public void setSpeed(float speed, boolean soundTouch) {
        // The speed is always kept for the next prepare, but it is pushed to the manager only
        // while this view holds it.
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setSpeed(speed, soundTouch);
        }
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed, soundTouch);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public String getNetSpeedText() {
        return getGSYVideoManager().getNetSpeedText();
    }

    public Map<String, String> getMapHeadData() {
        return mMapHeadData;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void onGankAudio() {
    }

    /** Audio focus lost to another app: the video pauses. */
    public void onLossAudio() {
        // Posted to the view's message queue so the pause runs on the UI thread after the focus
        // callback returns.
        post(this::onVideoPause);
    }

    /** Stops the shared player when this view holds it. */
    public void release() {
        mSaveChangeViewTIme = 0;
        // All videos are released only when this view is the manager's listener, so a view that is
        // not playing does not stop another view's video.
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
        mHadPlay = false;
    }

    /** The activity this view is shown in, or null. */
    public Activity getActivity() {
        Context context = getActivityContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public Context getActivityContext() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
