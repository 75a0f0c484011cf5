/*
 * Shows a short video full screen with an animated enter and exit. It borrows the ShortVideoView
 * that ShortVideoManager holds, or builds its own from the "key_video_url" extra when none is
 * held, then centres it in rootLayout and starts playback. VideoTransitionAnimator runs the enter
 * and exit transitions while the background fades in and out, and each fade's listener removes its
 * one-shot animator listener when the fade ends. The entered flag gates the exit so it runs only
 * after the enter has finished. The full-screen button switches orientation,
 * onConfigurationChanged resizes the view, and leaving hands the borrowed view back to
 * ShortVideoManager.
 */
package com.evdanix.wulivideo.ui.videoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.ShortVideoManager;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.evdanix.wulivideo.core.view.VideoTransitionAnimator;
import com.evdanix.wulivideo.entity.ExitScreenVideoViewEvent;

import duia.duiaapp.wulivideo.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortraitScreenVideoActivity extends AppCompatActivity {
    /**
     * Intent extra key for the video URL; the URL is used only when no view is borrowed from
     * ShortVideoManager.
     */
    public static String VIDEO_URL_KEY = "key_video_url";
    public View bgView;
    /**
     * Set when the enter animation ends and cleared when the exit starts. exitAnimate does nothing
     * while it is false, so a back press during the enter transition, or a second press during the
     * exit, is ignored.
     */
    private boolean entered;
    public String videoUrl;
    public RelativeLayout rootLayout;
    public ShortVideoView shortVideoView;
    /**
     * Duration in milliseconds of the transitions and the background fades. It is set to 0 when
     * the activity is rebuilt from saved state, so a rebuilt page appears without animating.
     */
    long animDuration = 500;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered for ExitScreenVideoViewEvent, which closes the page the same way back does;
        // it is unregistered in onDestroy.
        EventBusHelper.register(this);
        if (savedInstanceState != null) {
            // 重建
            animDuration = 0;
        }
        videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY);
        setContentView(R.layout.tp_activty_horizontal_video_view);
        // A view held by ShortVideoManager is taken over here; only a newly created view is given
        // the URL extra.
        shortVideoView = ShortVideoManager.getInstance().getShortVideoView();
        if (shortVideoView == null) {
            // nothing lent: the page plays the video it was given in a view of its own
            shortVideoView = new ShortVideoView(this);
            shortVideoView.setVideoUrl(videoUrl);
        }
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        bgView = findViewById(R.id.v_bg);
        entered = false;
        // Must follow setContentView and the findViewById calls, since it adds the view to
        // rootLayout.
        this.initShortVideoView();
        // The start listener fades the background to opaque alongside the enter transition, then
        // removes itself from the animator when the fade ends.
        VideoTransitionAnimator.setOnEnterAnimateStartListener(
                new VideoTransitionAnimator.EnterStartListener() {
                    @Override
                    public void onStart() {
                        bgView.animate()
                              .setDuration(animDuration)
                              .alpha(1)
                              .setListener(
                                      new AnimatorListenerAdapter() {
                                          @Override
                                          public void onAnimationEnd(Animator animation) {
                                              VideoTransitionAnimator.removeOnEnterAnimateStartListener();
                                          }
                                      });
                    }
                });
        VideoTransitionAnimator.enter(this, animDuration, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                entered = true;
            }
        });

        this.initListener();
    }

    /**
     * Clears the full-screen flag set in onCreate so the status bar shows. Portrait videos
     * (orientation 1) fill the screen, except that on a screen wider than 16:9 they take the full
     * height and a 9:16 width. For 2400×1080, 2.22 > 1.78, so the width is 1080 / 16 × 9 = 67 × 9
     * = 603 after integer division. Other videos get a fixed 1920×1080 size and full-screen state.
     */
    private void initShortVideoView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 取消全屏标志，显示状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //获取屏幕高宽
        int w = AnimationHelper.getWidth(this);
        int h = AnimationHelper.getHeight(this);
        //竖屏视频按16:9的比例计算宽高，横屏视频固定为1920x1080
        if(shortVideoView.getOrientation()==1){
            if (w * 1.0 / h > 16.0 / 9) {
                layoutParams.width = h / 16 * 9;
                layoutParams.height = h;
            } else {
                layoutParams.width = w;
                layoutParams.height =  h;
            }
        }
        else {
            layoutParams.width = 1920;
            layoutParams.height = 1080;
            shortVideoView.setFullscreenstate(true);
        }
        shortVideoView.setShortVideoViewCorners(0);//圆角设为0
        rootLayout.addView(shortVideoView, layoutParams);
        shortVideoView.videoStart();
    }

    public void initListener() {

        //点击全屏按钮切换横竖屏
        shortVideoView.setOnFullScreenListener(new ShortVideoView.FullScreenListener() {
            @Override
            public void onClick() {
                int orient = getRequestedOrientation();
                /*
                * -1：没有确定的方向
                * 0：表示横屏
                * 1：表示竖屏*/
                if (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orient == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    //切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else if (orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        //点击播放界面关闭播放界面
        rootLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // In portrait, or before any orientation was requested, the exit transition runs. In
        // landscape the view is removed and handed back at once, and the page finishes without
        // animating. Any other requested orientation makes back do nothing.
        int orient = getRequestedOrientation();
        /*
         * -1：没有确定的方向
         * 0：表示横屏
         * 1：表示竖屏*/
        if (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orient == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            //竖屏时执行退出动画
            exitAnimate();
        } else if (orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏时把shortVideoView移回原来的父布局并结束页面
            rootLayout.removeView(shortVideoView);
            ShortVideoManager.getInstance().shortVideoViewBack();
            finish();
        }

    }

    private void exitAnimate() {
        if (entered) {
            entered = false;
            VideoTransitionAnimator.setOnExitAnimateStartListener(
                    new VideoTransitionAnimator.ExitStartListener() {
                        @Override
                        public void onStart() {
                            // 调用的时候准备需要做的，我们这里的做法是，背景做一个透明度「不透明-透明」的动画
                            bgView.animate()
                                  .setDuration(animDuration)
                                  .alpha(0)
                                  .setListener(
                                          new AnimatorListenerAdapter() {
                                              @Override
                                              public void onAnimationEnd(Animator animation) {
                                                  VideoTransitionAnimator.removeOnExitAnimateStartListener();
                                              }
                                          });
                        }
                    });
            // runOnUiThread makes the removal and hand-back run on the main thread, whichever
            // thread calls onEnd; the listener then removes itself.
            VideoTransitionAnimator.setOnExitAnimateEndListener(
                    new VideoTransitionAnimator.ExitEndListener() {
                        @Override
                        public void onEnd() {
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            //移除短视频视图
                                            rootLayout.removeView(shortVideoView);
                                            ShortVideoManager.getInstance().shortVideoViewBack();
                                            VideoTransitionAnimator.removeOnExitAnimateEndListener();
                                        }
                                    });
                        }
                    });
            VideoTransitionAnimator.exit(this, animDuration, new DecelerateInterpolator());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on leaving the foreground; when the page closes, the view is handed back rather
        // than stopped.
        shortVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Destroyed without back or the exit animation: detach the view and return it if it was lent.
        if (shortVideoView.getParent() == rootLayout) {
            rootLayout.removeView(shortVideoView);
            // A view created in onCreate is only detached; only the instance that
            // ShortVideoManager still holds is handed back.
            if (shortVideoView == ShortVideoManager.getInstance().getShortVideoView()) {
                ShortVideoManager.getInstance().shortVideoViewBack();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitActivity(ExitScreenVideoViewEvent event) {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the status bar again and sizes the view 16:9 across the width. Landscape
        // hides the status bar and fills the screen, capped at 16:9 on wider screens; for example,
        // 2400×1080 is wider than 16:9, so width = 1080 × 16 / 9 = 1920 and height = 1080.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            initPortraitView();
            shortVideoView.setFullScreenImg(R.drawable.tp_fx_qp3x);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时隐藏状态栏
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // These use this class's helpers, so on API 22 and above the height is the display's
            // real height, unlike the AnimationHelper values used in initShortVideoView.
            int w = getWidth(this);
            int h = getHeight(this);
            //将按比例计算出的w和h分别设置给视频播放界面，实现横屏全屏播放
            ViewGroup.LayoutParams viewLayoutParams = shortVideoView.getLayoutParams();

            if (w * 1.0 / h > 16.0 / 9) {
                viewLayoutParams.width = (h * 16) / 9;
                viewLayoutParams.height =  h;
            } else {
                viewLayoutParams.width = w;
                viewLayoutParams.height = h;
            }
            shortVideoView.setLayoutParams(viewLayoutParams);
            shortVideoView.setFullScreenImg(R.drawable.tp_fx_sp3x);
        }
    }


    /**
     * Width is the screen width and height is 9/16 of it, truncated: a width of 1080 gives 1080 ×
     * 9 / 16 = 607.
     */
    private void initPortraitView() {
        // 竖屏时取消全屏标志
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams viewLayoutParams = shortVideoView.getLayoutParams();
        viewLayoutParams.width = getWidth(this);
        viewLayoutParams.height = (int) (getWidth(this) * 9 / 16f);
        shortVideoView.setLayoutParams(viewLayoutParams);
    }


    /**
     * Width comes from the default display's metrics.
     */
    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getHeight(Activity activity) {

        // On API 22 and above, the real display size is read, system bars included, in the current
        // orientation; older versions use the metrics height.
        if (Build.VERSION.SDK_INT > 21) {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            int rotation = 0;
            Configuration mConfiguration = activity != null ? activity.getResources().getConfiguration() : activity.getResources().getConfiguration();
            // mPoint is a new local array on each call, so the size is read every time and nothing
            // is cached between calls; index 0 is used in portrait and 1 otherwise.
            Point mPoint[] = new Point[2];
            //获取屏幕方向
            rotation = mConfiguration.orientation;
            int index = rotation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
            if (mPoint[index] == null) {
                WindowManager wm = activity != null ? (WindowManager) activity.getSystemService(WINDOW_SERVICE) : (WindowManager) activity.getSystemService(WINDOW_SERVICE);
                if (null != wm) {
                    Display display = wm.getDefaultDisplay();
                    mPoint[index] = new Point();
                    display.getRealSize(mPoint[index]);
                } else {
                    // Fallback used when no window manager service is returned.
                    activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                    return mDisplayMetrics.heightPixels;
                }
            }
            // Logs the height on every call.
            Log.e("getHeight", "getHeight :" + mPoint[index].y);
            return mPoint[index].y;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            return dm.heightPixels;
        }
    }
}
