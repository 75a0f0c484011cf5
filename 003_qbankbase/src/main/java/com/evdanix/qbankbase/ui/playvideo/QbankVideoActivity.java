/*
 * Plays one video full screen with the screen kept on, taking an online URL or, failing that, a
 * local file from the launching intent. The activity implements the media controller's player
 * interface, so QbankMediaController drives start, pause, seek and position through it once the
 * video is prepared. Play is gated on the network: a local file or a Wi-Fi connection starts at
 * once, another network first asks through a dialog, and no network shows a toast. Connectivity
 * broadcasts are turned into EventBus events, and a lost connection pauses playback and brings
 * back the play button. The paper mode and state from the intent are handed to AnswerTimer on
 * resume and saved on pause.
 */
package com.evdanix.qbankbase.ui.playvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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
import com.evdanix.qbankbase.event.NetworkStateEvent;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.utils.AnswerTimer;
import com.evdanix.qbankbase.view.QbankMediaController;
import com.evdanix.qbankbase.view.QbankVideoView;
import com.evdanix.qbankbase.view.VideoFinishDialog;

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

public class QbankVideoActivity extends QbankBaseActivity
        implements MediaPlayer.OnPreparedListener,
        QbankMediaController.MediaPlayerControl {

    int paperMode;

    int paperState;

    ImageView playButton;
    RelativeLayout finishBackLayout;

    private RelativeLayout notWifiLayout;

    QbankVideoView videoView;
    private QbankMediaController mediaController;
    RelativeLayout videoParentLayout;
    private TextView cancelPlayText;

    private TextView againPlayText;
    private String onlineUrl;
    private String localPath;
    private Disposable showControllerDisposable;
    private VideoFinishDialog notWifiDialog;

    private QbankNetListenrReceiver netReceiver;
    private AnswerTimer paperStateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds false while the base class's onCreate
        // runs.
        immersionEnabled = false;
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕唤醒
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.qbank_activity_playvide);
        // mduration is static on QbankMediaController, so it is reset here instead of carrying a
        // value over from an earlier player page.
        QbankMediaController.mduration = 0;
        initImmersionBar();
        // Registration here pairs with the unregister in onDestroy; returnResult receives the
        // events on the main thread.
        EventBus.getDefault().register(this);

        //监听网络状态
        IntentFilter filter_action = new IntentFilter();
        filter_action.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new QbankNetListenrReceiver();
        // Each connectivity broadcast reaches QbankNetListenrReceiver, which reposts it as a
        // NetworkStateEvent; it is unregistered in onDestroy.
        registerReceiver(netReceiver, filter_action);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Only a playing video is paused, through the controller so its play/pause state stays
            // in step, and the controller stays shown with an effectively unlimited timeout.
            if (videoView.isPlaying()) {
                mediaController.doPauseResume();
                mediaController.show(Integer.MAX_VALUE);
            }
        }
        paperStateManager.savePaperState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // videoView is nulled after destroy because the delayed checks and the
            // player-interface methods test it for null before use.
            videoView.destroy();
        }
        videoView = null;
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the paper mode and state read from the intent each time the page returns to the
        // foreground.
        paperStateManager.setPaperState(paperMode, paperState);
    }

    public void initImmersionBar() {
        // Both extras default to 0 when absent.
        paperMode = getIntent().getIntExtra("QBANK_PAPER_MODE", 0);
        paperState = getIntent().getIntExtra("QBANK_PAPER_STATE", 0);
        paperStateManager = AnswerTimer.getInstance();
        finishBackLayout = (RelativeLayout) findViewById(R.id.img_recoderfinishBack);
        videoView = (QbankVideoView) findViewById(R.id.videoView_finish);
        videoParentLayout = (RelativeLayout) findViewById(R.id.fl_videoView_parent);
        videoView.setOnPreparedListener(this);
        mediaController = new QbankMediaController(this);
        //播放完成时通知控制栏
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaController.setEnd();
            }
        });

        //非Wifi情况下的提示弹窗
        notWifiDialog = new VideoFinishDialog(this, R.layout.dialog_recodervideofinish);
        notWifiLayout = (RelativeLayout) notWifiDialog.contentView.findViewById(R.id.relative_recoder_notwifiplay);
        againPlayText = (TextView) notWifiDialog.contentView.findViewById(R.id.text_againplay4g);
        cancelPlayText = (TextView) notWifiDialog.contentView.findViewById(R.id.text_cancelplay1);

        // The online URL wins; a local path is used only when no URL was passed, and it is copied
        // into onlineUrl so the play checks below treat it as the source. Example: onLineUrl
        // missing and localPath "/v.mp4" gives onlineUrl "/v.mp4", and the play button then counts
        // it as local.
        onlineUrl = getIntent().getStringExtra("onLineUrl");
        localPath = getIntent().getStringExtra("localPath");
        if (!StringUtil.isNull(onlineUrl)) {
            videoView.setVideoURI(Uri.parse(onlineUrl));
        } else if (!StringUtil.isNull(localPath)) {
            onlineUrl = localPath;
            File f = new File(onlineUrl);
            // A missing or empty file sets no video source at all.
            if (f.exists() && f.length() > 0) {
                videoView.setVideoURI(Uri.fromFile(f));
            }
        }
        initClickListeners();

        // Integer division keeps the box near 16:9: a 1080-pixel-wide screen gives 1080 / 16 = 67,
        // times 9 = 603 pixels high rather than 607.5.
        int screenHeight = ScreenUtil.getScreenWidth(this) / 16 * 9;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(this), screenHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoParentLayout.setLayoutParams(layoutParams);
    }

    private void initClickListeners() {
        playButton = (ImageView) findViewById(R.id.recodefinidh_starplay);
        cancelPlayText.setOnClickListener(clickListener);
        finishBackLayout.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        againPlayText.setOnClickListener(clickListener);
    }

    /**
     * Description:延迟4秒，若未在播放则切换播放状态并显示控制栏
     */
    private void showControllerIfPaused() {
        // If after 4 seconds nothing is playing, the controller toggles play/pause again and stays
        // shown. The disposable is kept so pause() and a lost connection can cancel this check.
        showControllerDisposable = Observable
                .just(1)
                .delay(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        if (videoView != null && !videoView.isPlaying()) {
                            mediaController.doPauseResume();
                            mediaController.show(Integer.MAX_VALUE);
                        }
                    }
                });
    }

    /**
     * Description:延迟3秒，若正在播放则关闭加载框
     */
    private void hideControllerIfPlaying() {
        // This 3-second check is not kept as a disposable, so nothing cancels it; it only closes
        // the loading dialog when the video is playing by then.
        Observable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        if (videoView != null && videoView.isPlaying()) {
                            dismissLoading();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The checks are separate ifs keyed on the view id, so each click runs only the branch
            // for its own view.
            if (v.getId() == R.id.text_cancelplay1) {
                notWifiDialog.hide();
            }
            if (v.getId() == R.id.img_recoderfinishBack) {
                // Playback is paused and the controller hidden before the page closes.
                videoView.pause();
                mediaController.hide();
                finish();
            }
            if (v.getId() == R.id.recodefinidh_starplay) {
                // A local file plays without a network.
                boolean playLocal = !StringUtil.isNull(localPath) && localPath.equals(onlineUrl);
                if (!playLocal && !NetWorkUtils.hasNetWorkConection(QbankVideoActivity.this)) {
                    showToast(getString(R.string.qbank_no_network));
                } else {
                    // On Wi-Fi, play starts directly. On other networks, the dialog asks first,
                    // and its text_againplay4g button starts play the same way.
                    if (playLocal || NetWorkUtils.hasWifiConnection(QbankVideoActivity.this)) {
                        // Starting play hides the back layout and play button, toggles the
                        // controller into play, shows the loading dialog and schedules the
                        // 4-second retry and the 3-second loading check.
                        if (!StringUtil.isNull(onlineUrl)) {
                            finishBackLayout.setVisibility(View.GONE);
                            mediaController.doPauseResume();
                            mediaController.show(Integer.MAX_VALUE);
                            showControllerIfPaused();
                            showLoadingDialog(true);
                            playButton.setVisibility(View.GONE);
                            hideControllerIfPlaying();
                        } else {
                            showToast("播放出错了");
                        }
                    } else {
                        // The dialog's layout is made visible before showing it; its two buttons
                        // are handled by the text_cancelplay1 and text_againplay4g branches.
                        notWifiLayout.setVisibility(View.VISIBLE);
                        notWifiDialog.show();
                    }
                }
            }
            if (v.getId() == R.id.text_againplay4g) {
                // The dialog is hidden before play starts, then the same start sequence runs as in
                // the Wi-Fi branch.
                notWifiDialog.hide();
                if (!StringUtil.isNull(onlineUrl)) {
                    finishBackLayout.setVisibility(View.GONE);
                    mediaController.doPauseResume();
                    mediaController.show(Integer.MAX_VALUE);
                    showControllerIfPaused();
                    showLoadingDialog(true);
                    playButton.setVisibility(View.GONE);
                    hideControllerIfPlaying();
                } else {
                    showToast("播放出错了");
                }
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The controller is attached only once the video is prepared, using this activity as its
        // player and the 16:9 parent box as its anchor.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView((ViewGroup) findViewById(R.id.fl_videoView_parent));
        mediaController.show();
    }

    @Override
    public void start() {
        // Without a video view the user gets a retry toast; otherwise the loading dialog and play
        // button go away and the back layout returns once playback starts.
        if (videoView == null) {
            showToast("播放失败，请重试一次");
        } else {
            dismissLoading();
            playButton.setVisibility(View.GONE);
            videoView.start();
            finishBackLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pause() {
        // Cancels any pending 4-second retry so it cannot restart a video the user just paused.
        if (showControllerDisposable != null) {
            showControllerDisposable.dispose();
        }
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public int getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (videoView == null) {
            return 0;
        } else {
            return videoView.getCurrentPosition();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (videoView != null) {
            videoView.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        if (videoView == null) {
            return false;
        } else {
            return videoView.isPlaying();
        }
    }

    @Override
    public int getBufferPercentage() {
        // Always reports 0, so the controller gets no buffering progress from here.
        return 0;
    }

    @Override
    public boolean canPause() {
        if (videoView == null) {
            return false;
        } else {
            return videoView.canPause();
        }
    }

    @Override
    public boolean canSeekBackward() {
        if (videoView == null) {
            return false;
        } else {
            return videoView.canSeekBackward();
        }
    }

    @Override
    public boolean canSeekForward() {
        if (videoView == null) {
            return false;
        } else {
            return videoView.canSeekForward();
        }
    }

    @Override
    public void toggleFullScreen() {
    }


    /**
     * Description:监听网络变化
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void returnResult(NetworkStateEvent event) {
        // Only a lost connection is handled; a regained connection changes nothing and the user
        // presses play again.
        if (!event.isConnected()) {
            if (showControllerDisposable != null) {
                showControllerDisposable.dispose();
            }
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }
            showToast(getResources().getString(R.string.qbank_no_network));
            playButton.setVisibility(View.VISIBLE);
        }
    }


    public class QbankNetListenrReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkStateEvent netInfo;
            // No active network at all counts as disconnected; any active network, Wi-Fi or
            // mobile, counts as connected.
            if (connectivityManager.getActiveNetworkInfo() == null) {
                netInfo = new NetworkStateEvent(false, "");
            } else {
                netInfo = new NetworkStateEvent(true, "");
            }
            // Posted on the default bus, so this activity's returnResult gets it on the main
            // thread.
            EventBus.getDefault().post(netInfo);
        }
    }
}
