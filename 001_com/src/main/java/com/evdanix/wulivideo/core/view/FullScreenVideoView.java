/*
 * Hosts a ShortVideoView in a full-screen overlay with its own play/pause, rotate and back
 * controls, and runs the enter and exit transitions through ExitAnimateHelper while fading the
 * background. Callers must call init with the activity before setShortVideoView, because the
 * latter sizes the frame from that activity and attaches the player. starEnterTransiton then plays
 * the entrance. Two flags gate exiting: finishEnter becomes true when the enter animation ends,
 * and horezontalAnimState is true while the frame turns to landscape. Landscape is detected only
 * from the frame's rotation being above zero.
 */
package com.evdanix.wulivideo.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.FrescoImageUtils;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;

/**
 * 全屏视频布局
 *
 */

public class FullScreenVideoView extends FrameLayout {
    private FrameLayout fm_layout;
    private RelativeLayout rl_layout;
    private ImageView iv_back;
    private ImageView iv_full;
    private SimpleDraweeView iv_full_pause;
    private RelativeLayout rl_bg;
    private ShortVideoView short_video;
    /**
     * Set when the enter animation ends and cleared when an exit begins, so taps before entry
     * finishes, or during an exit, are ignored.
     */
    private boolean finishEnter;
    private Activity activity;
    /**
     * True only from start to end of the rotation to landscape. exitAnimate does nothing
     * meanwhile.
     */
    private boolean horezontalAnimState = false;


    /**
     * 跳转动画时间
     */
    long transitionDuration = 500;

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tp_view_full_screen_video, this);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        fm_layout = (FrameLayout) findViewById(R.id.fm_layout);
        iv_full = (ImageView) findViewById(R.id.iv_full);
        iv_full_pause = (SimpleDraweeView) findViewById(R.id.iv_full_pause);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Tapping the overlay itself, rather than a control with its own listener, starts the
        // exit.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAnimate();
            }
        });
        iv_full_pause.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Toggles playback from the player's current state and swaps the icon to match.
                // This uses short_video directly, so setShortVideoView must already have run.
                if (short_video.videoPlayState()) {
                    short_video.pause();
                    FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_bf3x);
                } else {
                    short_video.videoStart();
                    FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
                }
            }
        });
        iv_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the frame upright. It hides the overlay controls as the rotation starts
                // and shows the player's own buttons when it ends.
                changeToVertical(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        changeFullBtnVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        short_video.showBtnView();
                    }
                });
            }
        });
    }

    public void changeFullBtnVisibility(int visibility){
        // Picks the icon from the play state before the three controls are shown or hidden, so
        // they reappear with the right image.
        if(short_video.videoPlayState()){
            //播放
            FrescoImageUtils.setGifDrawable(iv_full_pause,R.drawable.tp_fx_zt3x);

        }else{
            //暂停
            FrescoImageUtils.setGifDrawable(iv_full_pause,R.drawable.tp_fx_bf3x);
        }

        iv_full.setVisibility(visibility);
        iv_full_pause.setVisibility(visibility);
        iv_back.setVisibility(visibility);
    }


    /**
     * Must come before setShortVideoView, because the frame sizing reads the screen size from this
     * activity.
     */
    public void init(Activity activity){
        this.activity=activity;
    }

    /**
     * 开启入场动画
     */
    public void starEnterTransiton() {
        // Registered before enter is called. It fades the background to alpha 1 over the same
        // duration as the entrance.
        ExitAnimateHelper.setOnEnterAnimateStartListener(new ExitAnimateHelper.OnEnterAnimateStartListener() {
            @Override
            public void onStart() {
                rl_bg.animate().setDuration(transitionDuration).alpha(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
            }
        });
        ExitAnimateHelper.enter(this, transitionDuration, new DecelerateInterpolator(), new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {

                finishEnter = true;
            }


            @Override
            public void onAnimationStart(Animator animation) {
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
            }
        });
    }

    ArrayList<EasyTransitionOptions4View.ViewAttrs> attrs;

    /**
     * 获取viewattrs
     */
    public void setEasyTransitionOptionsAttrs(ArrayList<EasyTransitionOptions4View.ViewAttrs> attrs) {
        this.attrs = attrs;
    }

    public ArrayList<EasyTransitionOptions4View.ViewAttrs> getEasyTransitionOptionsAttrs() {
        return attrs;
    }
    public void exitAnimate() {


        if (!finishEnter) {
            return;
        }

        // A landscape rotation in progress also blocks the exit. Otherwise finishEnter is cleared
        // at once, so repeated taps cannot start a second exit.
        if(horezontalAnimState){
            return;
        }else{
            finishEnter = false;
        }

        if (fm_layout.getRotation() > 0) {//怕用户在退出的时候旋转了，要恢复一下
            // The exit starts only after the upright animation ends and the player's buttons are
            // back.
            changeToVertical(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    changeFullBtnVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    short_video.showBtnView();
                    exit();
                }
            });
        } else {
            exit();
        }
    }

    private void exit() {
        // Registered before exit is called. The background fades to alpha 0, and the listener
        // unregisters itself when that fade ends.
        ExitAnimateHelper.setOnExitAnimateStartListener(new ExitAnimateHelper.OnExitAnimateStartListener() {
            @Override
            public void onStart() {
                rl_bg.animate().setDuration(transitionDuration).alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ExitAnimateHelper.removeOnExitAnimateStartListener();
                    }
                });
            }
        });

        ExitAnimateHelper.exit(this, transitionDuration, new DecelerateInterpolator());
    }

    public void setShortVideoView(ShortVideoView sv) {
        this.short_video = sv;
        initViewLayout();
    }

    public void initViewLayout() {
        RelativeLayout.LayoutParams relL = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relL.addRule(RelativeLayout.CENTER_IN_PARENT);
        int outW = AnimationHelper.getWidth(activity);
        int outH = AnimationHelper.getHeight(activity);
        int width, height;
        if (short_video.getOrientation() == 1) {//竖屏
            // If the screen is relatively wider than the video, the frame fills the screen height
            // and scales the width. Otherwise it fills the width and scales the height, keeping
            // the video's proportions.
            if (outW * 1.0 / outH > short_video.realWidth / short_video.realHeight) {
                width = (int) (outH / short_video.realHeight * short_video.realWidth);
                height = outH;
            } else {
                width = outW;
                height = (int) (outW / short_video.realWidth * short_video.realHeight);
            }
            short_video.setFullscreenstate(false);
        } else {//横屏
            // Landscape video spans the screen width. For example, a 1920x1080 video on a
            // 1080-wide screen gets a height of 1080*1080/1920, truncated to 607.
            width = outW;
            height = (int) (width * short_video.realHeight / short_video.realWidth);
            short_video.setFullscreenstate(true);
        }
        relL.width = width;
        relL.height = height;
        fm_layout.setLayoutParams(relL);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        short_video.setShortVideoViewCorners(0);
        fm_layout.addView(short_video, params);
        initShortVideoListener();
    }

    private void initShortVideoListener() {
        short_video.setOnFullScreenListener(new ShortVideoView.FullScreenListener() {
            @Override
            public void onClick() {
                // Pivoting at the player's centre keeps the rotated and scaled frame centred.
                fm_layout.setPivotX(short_video.getWidth() / 2);
                fm_layout.setPivotY(short_video.getHeight() / 2);
                // A positive rotation means landscape, so the button returns the frame upright.
                // Otherwise it rotates to landscape, blocks exit while that runs, and at the end
                // swaps the player's buttons for the overlay controls.
                if (fm_layout.getRotation() > 0) {
                    changeToVertical(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            changeFullBtnVisibility(GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            short_video.showBtnView();
                        }
                    });
                } else {
                    changeToHorizontal(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animator) {
                            horezontalAnimState = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            horezontalAnimState = false;
                            short_video.hidenBtnView();
                            changeFullBtnVisibility(VISIBLE);
                        }
                    });
                }
            }
        });
        short_video.setOnVideoPlayStateChangeListener(new ShortVideoView.VideoPlayStateListener() {

            @Override
            public void videoPlay() {
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
            }

            @Override
            public void videoPlayCompleted() {

            }

            @Override
            public void videoRender() {
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
            }

            @Override
            public void videoBufferStart() {
                // While buffering, a spinning loading image replaces the icon. videoBufferEnd
                // clears the spin and restores the icon from the play state.
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_loading_103x);
                Animation anim = AnimationHelper.getRotateAnimation(getContext());
                iv_full_pause.startAnimation(anim);
            }

            @Override
            public void videoBufferEnd() {
                iv_full_pause.clearAnimation();
                if (short_video.videoPlayState()) {
                    FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
                } else {
                    FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_bf3x);
                }
            }

            @Override
            public void videoPlayError() {

            }

            @Override
            public void onInvokePause() {
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_bf3x);
            }

            @Override
            public void onInvokeVideoStart() {
                FrescoImageUtils.setImageUri(iv_full_pause,R.drawable.tp_fx_zt3x);
            }
        });

    }

    private void changeToHorizontal(Animator.AnimatorListener listener) {
        int outW = AnimationHelper.getWidth(activity);
        int outH = AnimationHelper.getHeight(activity);
        float width, height;
        // The target size is for the video turned sideways, with its aspect taken as realHeight
        // over realWidth. For example, a 1920x1080 video in a 1080x607 frame on a 1080x1920 screen
        // gets 1080 by 1920, so scaleX = 1920/1080 ≈ 1.78 and scaleY = 1080/607 ≈ 1.78.
        if (outW * 1.0 / outH > short_video.realHeight / short_video.realWidth) {
            height = outH;
            width = (int) (height / short_video.realWidth * short_video.realHeight);
        } else {
            width = outW;
            height = (int) (width / short_video.realHeight * short_video.realWidth);
        }
        // 旋转90度后，视图的宽对应屏幕的竖直方向
        fm_layout.animate()
                .scaleX(height / fm_layout.getWidth())
                .scaleY(width / fm_layout.getHeight())
                .rotation(90).setDuration(1).setInterpolator(new DecelerateInterpolator()).setListener(listener);
        // The rotation lasts 1 ms, so it is effectively instant. The player's full-screen image
        // switches to the one used in landscape.
        short_video.setFullScreenImg(R.drawable.tp_fx_sp3x);

    }

    /**
     * Undoes the landscape turn by setting scale to 1 and rotation to 0, also over 1 ms. Callers
     * swap the visible controls through the listener.
     */
    private void changeToVertical(Animator.AnimatorListener listener) {
        fm_layout.animate()
                .scaleX(1).scaleY(1)
                .rotation(0).setDuration(1)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener);
        short_video.setFullScreenImg(R.drawable.tp_fx_qp3x);
    }

    public ShortVideoView getShortVieoView() {
        return short_video;
    }

    public void removeVideoView() {
        // Detaches the player from the frame. setShortVideoView adds it back through
        // initViewLayout, which also recomputes the frame size.
        fm_layout.removeView(short_video);
    }


}
