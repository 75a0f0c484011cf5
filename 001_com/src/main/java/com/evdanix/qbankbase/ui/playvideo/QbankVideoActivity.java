/*
 * Plays one video in a full-screen, screen-on window, taken from an online URL or a local file
 * path passed in the intent. QbankMediaController drives playback through this activity, which
 * implements its MediaPlayerControl by delegating to QbankVideoView and answering with defaults
 * once that view has been released. The play button decides by source and network whether to start
 * at once, refuse, or ask through a dialog before using a non-wifi connection. A runtime
 * connectivity receiver posts NetworkEvents over EventBus to this same activity, which pauses
 * playback when the network is lost. PaperStateTracker is started on every resume with the paper
 * mode and state from the intent and paused on every pause.
 */
package com.evdanix.qbankbase.ui.playvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.event.NetworkEvent;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.evdanix.qbank.view.videoview.QbankMediaController;
import com.evdanix.qbank.view.videoview.QbankVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NotWifiDialog;

public class QbankVideoActivity extends QbankBaseActivity implements
        MediaPlayer.OnPreparedListener, QbankMediaController.MediaPlayerControl {

    RelativeLayout videoParent;
    RelativeLayout coverLayout;
    QbankVideoView videoView;
    ImageView playButton;
    private TextView cancelText;
    private String videoUrl;
    private TextView againText;
    private RelativeLayout notWifiLayout;
    private QbankNetListenrReceiver netReceiver;
    private NotWifiDialog networkDialog;
    private QbankMediaController mediaController;
    private String localPath;
    private PaperStateTracker stateTracker;
    /**
     * Keeps only the four-second controller task, so pause() and a network loss can cancel it; the
     * three-second loading task is not stored.
     */
    private Disposable showControllerDisposable;
    /**
     * Read from the intent in initImmersionBar and passed, together with paperState, to
     * stateTracker.start on each resume.
     */
    int paperMode;
    int paperState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs, so the value is already in place for anything the
        // base onCreate does with it.
        useImmersionBar = false;
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar, and FLAG_KEEP_SCREEN_ON stops the display from
        // sleeping while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.qbank_activity_playvide);
        // mduration is static, so it is shared across controller instances; resetting it here
        // keeps a value left by an earlier player from carrying over.
        QbankMediaController.mduration = 0;
        // Assigns stateTracker, so it must run before the first onResume and onPause, which both
        // use it.
        initImmersionBar();

        // returnResult is declared sticky, so registering also delivers the latest sticky
        // NetworkEvent, if one was posted with postSticky; the receiver below uses plain post.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new QbankNetListenrReceiver();
        registerReceiver(netReceiver, filter);
    }


    public class QbankNetListenrReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkEvent networkEvent;
            // Connectivity is judged only by whether any network is active; the event always
            // carries an empty string.
            if (connectionManager.getActiveNetworkInfo() == null) {
                networkEvent = new NetworkEvent(false, "");
            } else {
                networkEvent = new NetworkEvent(true, "");
            }
            EventBus.getDefault().post(networkEvent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only acts while the video is playing. The controller's doPauseResume is invoked and the
        // controller is shown with the largest possible timeout, so its controls stay up until
        // something hides them.
        if (videoView != null&&videoView.isPlaying()){
            mediaController.doPauseResume();
            mediaController.show(Integer.MAX_VALUE);
        }
        // Balances the stateTracker.start in onResume.
        stateTracker.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting videoView to null afterwards makes the delayed tasks and every control method
        // below see null and do nothing if they run after destruction.
        if (videoView != null) {
            videoView.destroy();
        }
        videoView = null;
        EventBus.getDefault().unregister(this);
        // Undoes both registrations made in onCreate.
        this.unregisterReceiver(netReceiver);
    }


    @Override
    protected void onResume() {
        super.onResume();
        stateTracker.start(paperMode, paperState);
    }

    public void initImmersionBar() {
        // Both extras default to 0 when absent.
        paperMode = getIntent().getIntExtra("QBANK_PAPER_MODE",0);
        paperState = getIntent().getIntExtra("QBANK_PAPER_STATE",0);
        stateTracker = PaperStateTracker.getInstance();

        coverLayout = (RelativeLayout) findViewById(R.id.img_recoderfinishBack);
        videoView = (QbankVideoView) findViewById(R.id.videoView_finish);
        videoParent = (RelativeLayout) findViewById(R.id.fl_videoView_parent);

        // onPrepared attaches the controller only once the media is ready; on completion the
        // controller is told the end was reached.
        videoView.setOnPreparedListener(this);
        mediaController = new QbankMediaController(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaController.setEnd();
            }
        });

        networkDialog = new NotWifiDialog(this, R.layout.dialog_recodervideofinish);

        // These views live in the dialog's content view, not in the activity layout, so they are
        // looked up there.
        notWifiLayout = (RelativeLayout) networkDialog.contentView.findViewById(R.id.relative_recoder_notwifiplay);
        againText = (TextView) networkDialog.contentView.findViewById(R.id.text_againplay4g);
        cancelText = (TextView) networkDialog.contentView.findViewById(R.id.text_cancelplay1);

        videoUrl = getIntent().getStringExtra("onLineUrl");
        localPath = getIntent().getStringExtra("localPath");

        // An online URL takes precedence. Otherwise localPath is copied into videoUrl, and the
        // file is set on the view only if it exists and is not empty. That copy is what the play
        // handler's local-file test compares against.
        if (!StringUtil.isNull(videoUrl)) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        } else if (!StringUtil.isNull(localPath)) {
            videoUrl = localPath;
            File videoFile = new File(videoUrl);
            if (videoFile.exists() && videoFile.length() > 0) {
                videoView.setVideoURI(Uri.fromFile(videoFile));
            }
        }
        bindClickListeners();

        // Gives the video box a 16:9 shape across the full width: a 1440-wide screen gets an
        // 810-high box, centred in its parent.
        float mLayoutHeight = ScreenUtil.getScreenWidth(this) / 16 * 9;
        RelativeLayout.LayoutParams videoLayout = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), (int) mLayoutHeight);
        videoLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoParent.setLayoutParams(videoLayout);
    }


    private void bindClickListeners() {
        // playButton sits in the activity layout, while cancelText and againText come from the
        // dialog; all four share one listener.
        playButton = (ImageView) findViewById(R.id.recodefinidh_starplay);
        cancelText.setOnClickListener(clickListener);
        coverLayout.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        againText.setOnClickListener(clickListener);
    }

    /**
     * The branches are separate ifs, but each checks a different id, so at most one runs per
     * click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.text_cancelplay1) {
                networkDialog.hide();
            }
            // Tapping the cover pauses playback, hides the controller and closes the screen.
            if (v.getId() == R.id.img_recoderfinishBack) {
                videoView.pause();
                mediaController.hide();
                finish();
            }
            //开始播放
            if (v.getId() == R.id.recodefinidh_starplay) {
                // Play flow: a local file starts at once. Otherwise, with no network, show a toast
                // and stop. On wifi, start at once. On any other network, ask first through the dialog.
                boolean playLocal = !StringUtil.isNull(localPath) && localPath.equals(videoUrl);
                // playLocal holds only when the online URL was empty and initImmersionBar copied
                // localPath into videoUrl; with an online URL, the network checks below apply.
                if (!playLocal && !NetWorkUtils.hasNetWorkConection(QbankVideoActivity.this)) {
                    showToast(getString(R.string.qbank_no_network));
                    return;
                } else if (playLocal || NetWorkUtils.hasWifiConnection(QbankVideoActivity.this)) {
                    if (!StringUtil.isNull(videoUrl)) {
                        // Start sequence: hide the cover, hand control to the controller and keep
                        // it shown, schedule a check after four seconds and a loading dismissal
                        // after three, and hide the play button.
                        coverLayout.setVisibility(View.GONE);
                        mediaController.doPauseResume();
                        mediaController.show(Integer.MAX_VALUE);
                        showControllerAfterDelay();
                        showLoadingDialog(true);
                        playButton.setVisibility(View.GONE);
                        dismissLoadingAfterDelay();
                    } else {
                        showToast("播放出错了");
                    }
                } else {
                    // Reached only with a connection that is not wifi; the dialog's play-again
                    // text continues to the start sequence, and its cancel text just hides the
                    // dialog.
                    notWifiLayout.setVisibility(View.VISIBLE);
                    networkDialog.show();
                }
            }
            //重新播放按钮
            if (v.getId() == R.id.text_againplay4g) {
                // The user has chosen to play on a non-wifi network; the same start sequence as
                // the wifi branch follows.
                networkDialog.hide();
                // Same start sequence as the wifi branch, including the empty-URL toast.
                if (!StringUtil.isNull(videoUrl)) {
                    coverLayout.setVisibility(View.GONE);
                    mediaController.doPauseResume();
                    mediaController.show(Integer.MAX_VALUE);
                    showControllerAfterDelay();
                    showLoadingDialog(true);
                    playButton.setVisibility(View.GONE);
                    dismissLoadingAfterDelay();
                } else {
                    showToast("播放出错了");
                }
            }
        }
    };


    private void showControllerAfterDelay() {
        // The delay does not run on the main thread; observeOn brings the callback back to it so
        // it can touch views.
        showControllerDisposable = Observable.just(1).delay(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) {
                        // If playback has not begun after four seconds, the controller's
                        // doPauseResume is invoked once more and the controller shown again. The
                        // null check covers an activity destroyed in the meantime.
                        if (videoView != null && !videoView.isPlaying()) {
                            mediaController.doPauseResume();
                            mediaController.show(Integer.MAX_VALUE);
                        }
                    }
                });
    }

    private void dismissLoadingAfterDelay() {
        // Not stored, so pause() cannot cancel it; the null check protects it after onDestroy.
        Observable.just(1).delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) {
                        // The loading dialog is dismissed here only if playback is under way;
                        // otherwise it stays until start() dismisses it.
                        if (videoView != null && videoView.isPlaying()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds no key handling of its own; every key goes to the base activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The controller is bound to this activity as its player and anchored to the 16:9 video
        // parent sized in initImmersionBar.
        mediaController.setMediaPlayer(this);
        mediaController
                .setAnchorView((ViewGroup) findViewById(R.id.fl_videoView_parent));
        mediaController.show();

    }

    @Override
    public void start() {
        // videoView is null only after onDestroy, so a late start request shows a retry toast
        // instead of failing.
        if (videoView == null) {
            showToast("播放失败，请重试一次");
            return;
        }
        dismissLoadingDialog();
        playButton.setVisibility(View.GONE);
        videoView.start();
        // The cover is shown again once playback starts, so a tap on it pauses and leaves the
        // screen.
        coverLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        // Cancels the pending four-second check, so it cannot start playback again after the user
        // has paused.
        if (showControllerDisposable != null) {
            showControllerDisposable.dispose();
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * There is no full-screen toggle; the window is already full screen, and isFullScreen always
     * answers false.
     */
    @Override
    public void toggleFullScreen() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getDuration() {
        // This and the following methods delegate to videoView and fall back to 0 or false once it
        // has been released in onDestroy.
        if (videoView != null) return videoView.getDuration();
        else return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (videoView != null) return videoView.getCurrentPosition();
        else return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (videoView != null) videoView.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        if (videoView != null) return videoView.isPlaying();
        else return false;
    }

    @Override
    public int getBufferPercentage() {
        // Buffering progress is not reported; the controller always sees 0.
        return 0;
    }

    @Override
    public boolean canPause() {
        if (videoView != null) return videoView.canPause();
        else return false;
    }

    @Override
    public boolean canSeekBackward() {
        if (videoView != null) return videoView.canSeekBackward();
        else return false;
    }

    @Override
    public boolean canSeekForward() {
        if (videoView != null) return videoView.canSeekForward();
        else return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void returnResult(NetworkEvent event) {
        if (!event.isConnected()) {
            if (showControllerDisposable != null) {
                showControllerDisposable.dispose();
            }
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            showToast(getResources().getString(R.string.qbank_no_network));
            playButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
