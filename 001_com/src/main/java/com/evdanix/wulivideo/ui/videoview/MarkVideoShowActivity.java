/*
 * Plays one short video taken from the "tspeak" extra and offers like, collect (mark), comment and
 * share actions around it, plus a landscape full-screen toggle for wide videos. initView binds the
 * views and starts playback, sizes the player from the entity's dimensions, wires the listeners
 * and copies the like and collect state into praiseStatus and collectStatus. Like and collect
 * taps, and a double tap on the video, send requests through MarkPresenter. Its callbacks update
 * counts and icons and flip that local state. Back leaves landscape before it closes the page, and
 * when the page finishes, onStop reports the watched percentage and releases the player.
 */
package com.evdanix.wulivideo.ui.videoview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.tool_core.base.DActivity;
import unnamed.OnViewClickListener2;
import unnamed.AppContextHolder5;
import unnamed.ToastUtils;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.VideoViewUtils;
import com.evdanix.wulivideo.core.view.DuiaFlowAnimView;
import com.evdanix.wulivideo.core.view.MarkShortVideoView;
import com.evdanix.wulivideo.dialog.RemarkBottomSheetDialogFragment;
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.StatusBarHelper;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakRemarkAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import duia.duiaapp.wulivideo.R;

import unnamed.CollectSession;
import unnamed.MarkContract;
import unnamed.MarkPresenter;

public class MarkVideoShowActivity extends DActivity implements MarkContract.MarkView {

    MarkShortVideoView shortVideoView;
    RelativeLayout playVideoLayout;
    ImageView backButton;
    ImageView fullScreenButton;
    ImageView shareButton;
    ImageView discussButton;
    ImageView likeButton;
    ImageView markButton;
    DuiaFlowAnimView likeFlowAnim;
    DuiaFlowAnimView shareFlowAnim;
    DuiaFlowAnimView discussFlowAnim;
    DuiaFlowAnimView markFlowAnim;
    TextView shareCountText;
    TextView discussCountText;
    TextView likeCountText;
    TextView markCountText;
    View panelView;
    View animView;
    View topBarView;
    TSpeakEntity speakEntity;
    //喜欢与收藏信息
    int praiseStatus = 0;
    /**
     * refreshStatusViews replaces both from speakEntity. 0 means not liked or not collected, and
     * any other value means set. onLike and onMark send the opposite state, and only the success
     * callbacks flip these fields, so a failed request leaves them and the icons unchanged.
     */
    int collectStatus = 1;
    //评论列表
    RemarkBottomSheetDialogFragment remarkDialog;
    private MarkPresenter presenter;
    /**
     * At most one no-Wi-Fi dialog is kept; showAutoPlayWifiDialog dismisses the old one before
     * building a new one.
     */
    private TwoBtTitleDialog wifiDialog;

    @Override
    public void findView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataBeforeView() {

    }

    /**
     * Handles every action button by view id; initListener attaches it to the back, full-screen,
     * comment, like, mark and share buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.mark_iv_back) {
                handleBack();

            } else if (id == R.id.iv_full) {
                // This reads the requested orientation, not the current one. UNSPECIFIED, the
                // value before any request, counts as portrait, so the first tap goes to
                // landscape. Any other value, such as a sensor mode, makes the tap do nothing.
                int orient = getRequestedOrientation();
                /*
                 * -1：没有确定的方向
                 * 0：表示横屏
                 * 1：表示竖屏*/
                if (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orient == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    // The action buttons and counts are hidden while in landscape and shown again
                    // on the way back to portrait, either here or in handleBack.
                    hideActionViews();
                    //切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    //这只按钮的背景图片
                    fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen_l);
                } else if(orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    showActionViews();
                    //这只按钮的背景图片
                    fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen);
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (id == R.id.iv_like) {
                // The flag is set on the shared CollectSession before each action. netWork only
                // shows a toast when offline; it does not stop the request that follows.
                CollectSession.getInstance().actionClicked=true;
                netWork();
                onLike();

            } else if (id == R.id.iv_discuss) {
                CollectSession.getInstance().actionClicked=true;
                netWork();
                remarkDialog.show(getSupportFragmentManager(), "remark");
                remarkDialog.setVideoId(speakEntity.getId());

            } else if (id == R.id.iv_share) {
                CollectSession.getInstance().actionClicked=true;
                netWork();
                VideoViewUtils.share(MarkVideoShowActivity.this, speakEntity, null, presenter);

            } else if (id == R.id.iv_mark) {
                CollectSession.getInstance().actionClicked=true;
                netWork();
                onMark();

            }
        }
    };

    /**
     * Must run first in initView: it reads speakEntity and binds every view that initVideoLayout,
     * initListener and refreshStatusViews use. The "tspeak" extra is required, since speakEntity
     * is dereferenced right away. The screen is kept on while this window shows, and playback
     * starts here, before the player is sized.
     */
    void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        speakEntity = (TSpeakEntity) getIntent().getSerializableExtra("tspeak");
        presenter = new MarkPresenter(MarkVideoShowActivity.this, this);
        remarkDialog = new RemarkBottomSheetDialogFragment();
        shortVideoView = findViewById(R.id.mark_short_video);
        likeFlowAnim = findViewById(R.id.df_like);
        topBarView = findViewById(R.id.mark_v_t_bar);
        shareFlowAnim = findViewById(R.id.df_share);
        discussFlowAnim = findViewById(R.id.df_discuss);
        markButton = findViewById(R.id.iv_mark);
        markCountText = findViewById(R.id.tv_mark);
        panelView = findViewById(R.id.panel_view);
        markFlowAnim = findViewById(R.id.df_mark);
        fullScreenButton = findViewById(R.id.iv_full);
        shareButton = findViewById(R.id.iv_share);
        likeButton = findViewById(R.id.iv_like);
        animView = findViewById(R.id.anim_view);
        discussButton = findViewById(R.id.iv_discuss);
        shareCountText = findViewById(R.id.tv_share);
        discussCountText = findViewById(R.id.tv_discuss);
        likeCountText = findViewById(R.id.tv_like);
        backButton = findViewById(R.id.mark_iv_back);
        playVideoLayout = findViewById(R.id.play_video_cl);
        shortVideoView.setFirstPicUrl(speakEntity.getLineTwoImage());
        shortVideoView.setVideoId(speakEntity.getId());
        shortVideoView.videoStart();
        // The top bar gets the status bar's height only when immersive mode is adapted;
        // applyImmersionBar then shows that bar only in portrait.
        if (UserHelper.adapterImmersion) {
            //设置状态栏高度
            com.evdanix.wulivideo.helper.StatusBarHelper.setTopViewHeight(topBarView);
        }

    }

    /**
     * Copies the like and collect state from the entity and shows the praise, reply and share
     * counts; markCountText is left as the layout sets it. The icon choice treats 0 as off and any
     * other value as on.
     */
    void refreshStatusViews() {
        praiseStatus = speakEntity.getPraiseStatus();
        collectStatus = speakEntity.getCollectStatus();
        markButton.setImageResource(speakEntity.getCollectStatus() == 0 ? R.drawable.tp_mark_nol_video : R.drawable.tp_mark_sel_video);
        likeButton.setImageResource(speakEntity.getPraiseStatus() == 0 ? R.drawable.tp_mark_nol_like : R.drawable.tp_mark_sel_like);
        likeCountText.setText(speakEntity.getPraiseBase() + "");
        discussCountText.setText(speakEntity.getReplyNum() + "");
        shareCountText.setText(speakEntity.getShareBase() + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        applyImmersionBar();
    }

    /**
     * Runs on every resume and every configuration change, because the bar state depends on
     * orientation. mImmersionBar is created in initDataAfterView, which must have run before this.
     */
    void applyImmersionBar() {
        if (UserHelper.adapterImmersion) {
            // The top bar is shown only in portrait. When immersive mode is not adapted, its
            // visibility is left as it is.
            topBarView.setVisibility(VideoViewUtils.isOrientation(MarkVideoShowActivity.this) ? View.VISIBLE : View.GONE);
        }
        mImmersionBar.fitsSystemWindows(false)
                     .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                     .init();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the activity handles the rotation itself, the player is resized for the new screen
        // and the status bar is hidden again.
        initVideoLayout();
        applyImmersionBar();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_activity_mark_play_video;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDataAfterView() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initViews();
        initVideoLayout();
        initListener();
        refreshStatusViews();
    }

    @Override
    public void initListener() {
        fullScreenButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        discussButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        markButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        shortVideoView.setShortVideoListener(new MarkShortVideoView.ShortVideoListener() {
            @Override
            public void onChangeNet() {
                // The flag that allows mobile-network playback is set as soon as the dialog is
                // shown, before the user chooses; the dialog's right button restarts playback.
                MarkVideoShowActivity.this.showAutoPlayWifiDialog();
                shortVideoView.ALLOW_234G_PLAY = true;
            }

            @Override
            public void onClickStart() {
               shortVideoView.videoStart();
            }

            @Override
            public void onClickPause() {
                shortVideoView.pause();
            }

            @Override
            public void onSingleClick() {
                // A single tap toggles between playing and paused.
                if (shortVideoView.videoPlayState()) {
                    shortVideoView.pause();
                } else {
                    shortVideoView.videoStart();
                }

            }

            @Override
            public void onDoubleClick() {
                // A double tap only ever likes. When praiseStatus is already set it does nothing,
                // so it never removes a like.
                if (praiseStatus == 0) {
                    netWork();
                    CollectSession.getInstance().actionClicked=true;
                    onLike();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                // Reaching the end is reported as 100 percent watched; onStop reports a partial
                // percentage when the page finishes.
                presenter.doTongjiVideoLook(shortVideoView.videoId, 100);
            }
        });
        remarkDialog.setRemarkSuccessListener(new RemarkBottomSheetDialogFragment.RemarkSuccessCallback() {
            @Override
            public void onRemarkSuccess(int remarkCount, TSpeakRemarkAdapter remarkAdapter) {
                remarkAdapter.notifyDataSetChanged();
                // The count passed by the dialog replaces the reply count shown from the entity.
                discussCountText.setText(remarkCount + "");
            }
        });
        remarkDialog.setDeleteSelfRemarkCallBack(new RemarkBottomSheetDialogFragment.DeleteSelfRemarkCallback() {
            @Override
            public void onDeletedSelfRemark(String videoId, String commentId, TSpeakRemarkEntity.CommentsBean remark, int commentCount, TSpeakRemarkAdapter adapter) {
                // 自己刚发的被删除了
                adapter.notifyDataSetChanged();
                discussCountText.setText(commentCount + "");
            }
        });
        remarkDialog.setLikeStateCallBack(new RemarkBottomSheetDialogFragment.LikeStateCallback() {
            @Override
            public void onLikeStateChanged(String videoId, String remarkId, int likeState) {

            }
        });
    }

    // 设置播放视频的高度，全屏/正屏
    public void initVideoLayout() {
        // A video wider than it is tall is treated as landscape (orientation 0) and keeps the
        // full-screen button. A square or tall video is portrait (1), and the button is hidden.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        //获取屏幕高宽
        int w = AnimationHelper.getWidth(this);
        int h = AnimationHelper.getHeight(this);
        int videoWidth;
        int videoHeight;
        // CC dimensions are used only when both are positive. Otherwise the Netease pair is used
        // as it is, even if zero.
        if (speakEntity != null && speakEntity.getCcVideoHeight() > 0 && speakEntity.getCcVideoWidth() > 0) {
            videoWidth = speakEntity.getCcVideoWidth();
            videoHeight = speakEntity.getCcVideoHeight();
        } else {
            videoWidth = speakEntity.getNeteaseVideoWidth();
            videoHeight = speakEntity.getNeteaseVideoHeight();
        }
        //横竖屏状态监测。横屏时videoWidth>videoHeight
        if (videoWidth > videoHeight) {
            //横屏状态，全屏键位显示
            fullScreenButton.setVisibility(View.VISIBLE);
            shortVideoView.setOrientation(0, videoWidth, videoHeight);
        } else {
            //竖屏状态下隐藏全屏键
            fullScreenButton.setVisibility(View.GONE);
            shortVideoView.setOrientation(1, videoWidth, videoHeight);
        }
        // Portrait videos are fitted inside the screen. When the screen is relatively wider than
        // the video, the full height is used and the width is scaled; otherwise the full width is
        // used and the height is scaled. realWidth and realHeight are read from the view after
        // setOrientation.
        if (shortVideoView.getOrientation() == 1) {
            if (w * 1.0 / h > shortVideoView.realWidth / shortVideoView.realHeight) {
                p.width = (int) (h / shortVideoView.realHeight * shortVideoView.realWidth);
                p.height = h;
            } else {
                p.width = w;
                p.height = (int) (w / shortVideoView.realWidth * shortVideoView.realHeight);
            }
        } else {
            // Landscape videos always take the full screen width, with the height taken from the
            // video's ratio. For example, a 1080-pixel-wide screen with realWidth 1920 and
            // realHeight 1080 gives 1080 × 1080 / 1920 = 607 after truncation.
            p.width = w;
            p.height = (int) (w * shortVideoView.realHeight / shortVideoView.realWidth);
        }
        shortVideoView.setLayoutParams(p);
        // In landscape, the player and back button are moved right by the status bar height, and
        // the back button falls back to 5 pixels when that height is not positive. In portrait
        // both paddings are reset, so this can run again after each rotation.
        if (!VideoViewUtils.isOrientation(this)) {
            //横屏状态下左侧留出状态栏的高度
            shortVideoView.setPadding(com.evdanix.wulivideo.helper.StatusBarHelper.getStatusBarHeight(), 0, 0, 0);
            //按钮距离左侧，上方，右侧，下方的距离
            backButton.setPadding(com.evdanix.wulivideo.helper.StatusBarHelper.getStatusBarHeight() <= 0 ? 5 : com.evdanix.wulivideo.helper.StatusBarHelper.getStatusBarHeight(), 5, 5, 5);
        }
        else {
            //竖屏状态下不添加状态栏的高度
            shortVideoView.setPadding(0, 0, 0, 0);
            //按钮距离左侧，上方，右侧，下方的距离
            backButton.setPadding(5, 5, 5, 5);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the page leaves the foreground; the player is stopped only in
        // onStop when finishing.
        shortVideoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Watch progress is reported and the player released only when the page is finishing; a
        // plain stop keeps the player. Positions of 500 or less are not reported. Example:
        // position 30000 of a 120000 duration gives 30000 / 120000 × 100 = 25 percent.
        if (isFinishing()) {
            long currentPosition = shortVideoView.getVideoView().currentPosition;
            if (currentPosition > 500) {
                int percent = (int) ((double) currentPosition / shortVideoView.getVideoView().totalDuration * 100.0);
                presenter.doTongjiVideoLook(speakEntity.getId(), percent);
            }
            shortVideoView.stop();
            // Releases the player held by the VideoUtils singleton after this view has stopped.
            VideoUtils.getInstence().destroyVideoPlayer(getBaseContext());
        }
    }

    /**
     * Back in portrait closes the page. In landscape it restores the action views and the
     * full-screen icon, lays out the player again and requests portrait, so leaving from landscape
     * takes two backs.
     */
    void handleBack() {
        if (VideoViewUtils.isOrientation(MarkVideoShowActivity.this)) {
            finish();
        }
        else {
            showActionViews();
            fullScreenButton.setImageResource(R.drawable.tp_mark_full_screen);
            initVideoLayout();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the system never finishes the page directly; handleBack
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            //让Activity不要处理该事件
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only warns with a toast when there is no connection; callers go on with their request either
     * way.
     */
    public void netWork() {
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }
    }

    @Override
    public void shareSuccess(int shareBase) {
        shareCountText.setText(shareBase + "");
    }

    @Override
    public void markSuccess(int collectId) {
        // Decides by the state before the request. Going from not collected plays the selection
        // transition and the flow animation; going the other way just shows the plain icon.
        // collectStatus is flipped afterwards, so the flip must stay after this check.
        if (collectStatus == 0) {
            TransitionDrawable drawable = VideoViewUtils.selMarkAnim(MarkVideoShowActivity.this);
            this.markButton.setImageDrawable(drawable);
            VideoViewUtils.likeStartAnim(this.markButton, this.markFlowAnim);
        } else {
            this.markButton.setImageResource(R.drawable.tp_mark_nol_video);
        }
        collectStatus = collectStatus == 0 ? 1 : 0;
    }

    @Override
    public void markError(String msg) {
        ToastUtils.showCenterMessage(msg);
    }

    @Override
    public void linkSuccess(int praise, int count) {
        // The shown like count is replaced by the returned count. The icon transition runs in both
        // orientations, but the flow animation plays only in portrait, and praiseStatus flips only
        // after the icon is chosen.
        likeCountText.setText(count + "");
        if (praiseStatus == 0) {
            TransitionDrawable drawable = VideoViewUtils.selLikeAnim(MarkVideoShowActivity.this);
            this.likeButton.setImageDrawable(drawable);
            // 竖屏时播放点赞动画
            if (VideoViewUtils.isOrientation(MarkVideoShowActivity.this)) {
                VideoViewUtils.likeStartAnim(this.likeButton, this.likeFlowAnim);
            }
        } else {
            this.likeButton.setImageResource(R.drawable.tp_mark_nol_like);
        }
        praiseStatus = praiseStatus == 0 ? 1 : 0;
    }

    @Override
    public void linkError(String msg) {
        ToastUtils.showCenterMessage(msg);
    }

    public void onLike() {
        // Sends the opposite of the current like state; for example, praiseStatus 0 sends 1 and
        // anything else sends 0. The entity id must be a decimal integer string, or parseInt
        // throws.
        int isLike = praiseStatus == 0 ? 1 : 0;
        presenter.smalivideoPraiseOnOff(Integer.parseInt(speakEntity.getId()), isLike);
    }

    private void onMark() {
        // Same rule for collecting: collectStatus 0 sends 1 and anything else sends 0.
        int isCollect = collectStatus == 0 ? 1 : 0;
        presenter.smalivideoCollect(Integer.parseInt(speakEntity.getId()), isCollect);
    }

    void hideActionViews() {
        // Hides all eight action buttons and counts for landscape; showActionViews brings back the
        // same eight.
        shareCountText.setVisibility(View.GONE);
        discussCountText.setVisibility(View.GONE);
        likeCountText.setVisibility(View.GONE);
        markCountText.setVisibility(View.GONE);
        likeButton.setVisibility(View.GONE);
        discussButton.setVisibility(View.GONE);
        markButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    void showActionViews() {
        shareCountText.setVisibility(View.VISIBLE);
        discussCountText.setVisibility(View.VISIBLE);
        likeCountText.setVisibility(View.VISIBLE);
        markCountText.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.VISIBLE);
        discussButton.setVisibility(View.VISIBLE);
        markButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }



    public void showAutoPlayWifiDialog() {
        // Any earlier dialog is dismissed and a new one is built, so repeated network changes do
        // not stack dialogs.
        if (wifiDialog != null) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }
        wifiDialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER)
                                     .setTitleTvLine(3)
                                     .setTitleTv("\u5f53\u524d\u4e3a\u975ewifi\u73af\u5883\uff0c\u7ee7\u7eed\u64ad\u653e\u4f1a\u6d88\u8017\u624b\u673a\u6d4f\u91cf");
        // Confirming with the right button resumes playback; the left button is not handled here.
        wifiDialog.setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                shortVideoView.videoStart();
            }
        });
        // The isAdded check keeps the same fragment from being shown twice.
        if (!wifiDialog.isAdded()){
            wifiDialog.show(getSupportFragmentManager(), "NO_WIFI_DIALOG");
        }
    }
}
