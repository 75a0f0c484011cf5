/*
 * Builds a live-room overlay and runs several independent effects on it: a gift banner whose count
 * badge steps through images, a one-time welcome image, periodic floating hearts, and a "new
 * messages" pill. The gift path runs from showSendGift through the slide-in animation to begin,
 * which posts UPDATE messages from a pool thread to the handler; each one calls addNum, and a
 * final END message triggers a delayed slide-out and the listener callback. Hearts come from a
 * CountDownTimer whose ticks submit PoolRunnable to the pool, which posts addHeart back to the
 * view. A ComponentCallbacks registered on the app context hides the overlay and stops the hearts
 * in landscape, and restores both otherwise. onDestroy tears down the timer, the queued runnable
 * and the callbacks.
 */
package duia.living.sdk.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.helper.common.LivingOnlineHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.common.ThreadPoolHelper;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.utils.ThreadManager;
import duia.living.sdk.core.view.control.periscopeLayout.PeriscopeLayout;

import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.ViewClickUtils;
import unnamed.DelayCallback;
import unnamed.ApiUrls;
import unnamed.AppContextHolder;

public class LivingOtherAnimView extends RelativeLayout {

    /**
     * 小灯泡
     */
    private PeriscopeLayout living_aura_animation;

    @SuppressWarnings("unused")
    public LivingOtherAnimView(Context context) {
        super(context);
        mContext = context;
        build();
    }

    @SuppressWarnings("unused")
    public LivingOtherAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        build();
    }

    @SuppressWarnings("unused")
    public LivingOtherAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        build();
    }

    private void build() {
        // With this view as the root, inflate attaches the layout to it and returns the root, so
        // view refers to this overlay itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.lv_layout_living_anim_layout, this);
        tv_new_msg = view.findViewById(R.id.tv_new_msg);
    }

    /**
     * 发送礼物相关view
     */
    private RelativeLayout lv_rl_send_figt;
    private TextView mTvSendFormName;
    private TextView tv_gift_name;

    private ImageView gift_num;
    private SimpleDraweeView iv_living_gift;
    private SimpleDraweeView sd_living_head_pic;
    private ComponentCallbacks mComponentCallbacks;

    View view;
    private Context mContext;

    /**
     * 是不是直播欢迎界面
     */
    boolean isShowWelComeLiving;

    public static final int UPDATE = 1;
    public static final int END = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * addNum and the END branch run on that thread while begin sleeps on a pool thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE:
                    addNum(msg.arg1);
                    break;
                case END:
                    //表示动画结束了
                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 800, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable disposable) {
                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long aLong) {
                            // mContext is null after onDestroy; the slide-out animation is
                            // skipped, but the banner is still hidden and the listener still
                            // notified.
                            if (mContext != null) {
                                lv_rl_send_figt.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.v5_dialog_left_out));
                            }
                            lv_rl_send_figt.setVisibility(GONE);
                            if (giftStateLisenter != null) {
                                giftStateLisenter.giftAnimEndCallback();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    LivingSendGiftEntity gift;
    LivingGiftStateLisenter giftStateLisenter;

    @SuppressWarnings("unused")
    public void scaleView(View view, long duration) {
        // Cancelling and ending the previous set stops the last pop before a new one starts, so
        // each count restarts cleanly from 1.3x.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();

        //这里做了一个缩放动画
        ObjectAnimator sX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
        ObjectAnimator sY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);
        // The scale runs linearly from 1.3 to 1.0; with the 200 ms used by addNum, the view is at
        // 1.15x after 100 ms.
        animatorSet.setDuration(duration);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animatorSet.setInterpolator(linearInterpolator);
        animatorSet.play(sY).with(sX);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    AnimatorSet animatorSet;

    @SuppressWarnings("unused")
    public void refreshView() {
        // The badge is blanked before the null check, so a new banner never shows the previous
        // gift's count.
        gift_num.setImageResource(R.drawable.lv_shape_null);
        if (gift == null) {
            return;
        }
        // The avatar is only touched when headImg is non-empty. The default head resource is shown
        // first, then replaced by the URL built from headImg, with the same resource as the
        // failure image.
        if (!TextUtils.isEmpty(gift.headImg)) {
            sd_living_head_pic.setImageURI(com.facebook.common.util.UriUtil.LOCAL_RESOURCE_SCHEME + ":///" + R.drawable.lv_icon_defaulthead);
            String actuallyAvatar = TextUtils.isEmpty(gift.headImg) ? "" : ApiUrls.getTuUrl(gift.headImg);
            sd_living_head_pic.getHierarchy().setFailureImage(R.drawable.lv_icon_defaulthead);
            sd_living_head_pic.setImageURI(actuallyAvatar);
        }
        // The sender name is passed through subStrNull, then every occurrence of the VIP marker is
        // removed.
        mTvSendFormName.setText(StringUtils.subStrNull(gift.getUsername()).replace(ChatResourceManager.VIP, ""));
        tv_gift_name.setText("送给老师" + gift.getGiftName());
    }

    class PoolRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // The bound is redrawn on every check, so the loop ends once i reaches a fresh
                // random value from 1 to 10. At i=0 the check always passes, so at least one heart
                // appears; at i=3 the loop stops if the draw is 3 or less.
                for (int i = 0; i < (new Random().nextInt(10) + 1); i++) {
                    // The hearts are spaced 50 ms apart on the pool thread, and each addHeart is
                    // posted to the view's UI thread.
                    Thread.sleep(50);
                    if (living_aura_animation == null) {
                        return;
                    }
                    living_aura_animation.post(new Runnable() {
                        @Override
                        public void run() {
                            living_aura_animation.addHeart();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    PoolRunnable poolRunnable;

    @SuppressWarnings("unused")
    public void showSendGift(LivingSendGiftEntity gifTmsg, LivingGiftStateLisenter giftStateLisenter) {
        this.gift = gifTmsg;
        this.giftStateLisenter = giftStateLisenter;
        lv_rl_send_figt = view.findViewById(R.id.lv_rl_send_gigt);
        mTvSendFormName = view.findViewById(R.id.tv_send_form_name);
        tv_gift_name = view.findViewById(R.id.tv_gift_name);
        gift_num = view.findViewById(R.id.gift_num);
        iv_living_gift = view.findViewById(R.id.iv_living_gift);
        sd_living_head_pic = view.findViewById(R.id.sd_living_head_pic);
        lv_rl_send_figt.setVisibility(VISIBLE);
        iv_living_gift.setImageDrawable(gifTmsg.giftDrawable);
        if (mContext != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.v5_dialog_left_in);
            refreshView();
            lv_rl_send_figt.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    begin();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 显示直播欢迎动画，只显示一次
     */
    public void showWelComeLiving() {
        if (isShowWelComeLiving) {
            return;
        }
        ImageView iv_welcome = view.findViewById(R.id.iv_welcome);
        if (mContext != null) {
            iv_welcome.setVisibility(VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.v5_welcome_dialog_show);
            iv_welcome.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isShowWelComeLiving = true;
                    // The image is hidden through the main-thread executor once the animation has
                    // finished.
                    ThreadPoolHelper.Companion.getInstance().mainThread()
                            .execute(() -> iv_welcome.setVisibility(GONE));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public void onDestroy() {
        // Clearing mContext stops later gift and welcome animations from starting, since each
        // checks it before loading animations.
        mContext = null;
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        if (poolRunnable != null) {
            // Dequeues the heart runnable from the normal pool.
            ThreadManager.getNormalPool().remove(poolRunnable);
        }
        if (mComponentCallbacks != null) {
            AppContextHolder.context().unregisterComponentCallbacks(mComponentCallbacks);
            mComponentCallbacks = null;
        }
    }

    @SuppressWarnings("unused")
    public Activity getActivity() {
        // Throws ClassCastException unless the view's context is a DActivity.
        return (DActivity) getContext();
    }

    @SuppressWarnings("unused")
    public void begin() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 1; i <= gift.getGiftNum(); i++) {
                        Message msg = new Message();
                        msg.what = UPDATE;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        Thread.sleep(150);
                    }
                    Thread.sleep(150);
                    Message msg = new Message();
                    msg.what = END;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addNum(int num) {
        // Only counts 1 to 10 have images; any other count leaves the current badge image, but the
        // pop scale still runs.
        switch (num) {
            case 1:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim1);
                break;
            case 2:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim2);
                break;
            case 3:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim3);
                break;
            case 4:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim4);
                break;
            case 5:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim5);
                break;
            case 6:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim6);
                break;
            case 7:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim7);
                break;
            case 8:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim8);
                break;
            case 9:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim9);
                break;
            case 10:
                gift_num.setImageResource(R.drawable.lv_icon_gift_anim10);
                break;
            default:
                break;
        }
        scaleView(gift_num, 200L);
    }

    private CountDownTimer mDownTimer;

    /**
     * 增加小灯泡动画
     */
    public void addAura() {
        // Does nothing unless aura is enabled. Any earlier timer is cancelled and the old runnable
        // dequeued before new ones are built, so repeated calls keep a single heart cycle.
        if (LivingOnlineHelper.getLivingAuraIsOpen()) {
            if (living_aura_animation == null) {
                living_aura_animation = view.findViewById(R.id.living_aura_animation);
            }
            living_aura_animation.setVisibility(VISIBLE);
            if (mDownTimer != null) {
                mDownTimer.cancel();
            }
            if (poolRunnable != null) {
                ThreadManager.getNormalPool().remove(poolRunnable);
            }
            poolRunnable = new PoolRunnable();
            // The tick interval is the configured aura time in seconds times 1000, so 3 gives a
            // tick every 3000 ms. Long.MAX_VALUE as the total means onFinish is never reached in
            // practice.
            mDownTimer = new CountDownTimer(Long.MAX_VALUE, LivingOnlineHelper.getLivingAuraTime() * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The same PoolRunnable instance is submitted on every tick.
                    ThreadManager.getNormalPool().execute(poolRunnable);
                }

                @Override
                public void onFinish() {

                }
            };
            mDownTimer.start();
        }
    }

    /**
     * 强制关闭小灯泡动画
     */
    public void stopAura() {
        // Only the timer is stopped; the aura view stays visible and any heart run already
        // submitted finishes.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    public void showConsultNewMsg() {
    }


    private OtherViewActionNewMsgListener mActionNewMsgListener;
    private OtherViewActionConsultListener mActionConsultListener;

    public interface OtherViewActionNewMsgListener {
        void onNewMsg();
    }

    public interface OtherViewActionConsultListener {
        void onConsult();
    }

    @SuppressWarnings("unused, WeakerAccess")
    public void addOtherViewActionConsultListener(OtherViewActionConsultListener consult) {
        mActionConsultListener = consult;
        // Only one callbacks object is created and registered, however often this is called.
        if (mComponentCallbacks == null) {
            mComponentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Landscape hides the whole overlay and stops the hearts. Any other
                    // orientation shows it again and calls addAura, which replaces the previous
                    // timer.
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setVisibility(GONE);
                        stopAura();
                    } else {
                        setVisibility(VISIBLE);
                        addAura();
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
            AppContextHolder.context().registerComponentCallbacks(mComponentCallbacks);
        }
    }

    @SuppressWarnings("unused, WeakerAccess")
    public void addOtherViewActionNewMsgListener(OtherViewActionNewMsgListener newMsg) {
        mActionNewMsgListener = newMsg;
    }

    TextView tv_new_msg;

    /**
     * 新消息
     */
    public void showNewMsg(int num) {
        // A count of 0 changes nothing; negative counts are shown as they are.
        if (num == 0) {
            return;
        }
        initNewMsg();
        // Counts of 99 and above collapse to "99+": 120 gives "99+条新消息", while 42 gives "42条新消息".
        if (num >= 99) {
            tv_new_msg.setText("99+条新消息");
        } else {
            tv_new_msg.setText(num + "条新消息");
        }
    }

    private void initNewMsg() {
        // The pop-in plays only when the pill is not already visible, so repeated counts just
        // update the text. The animator set is built once and reused.
        if (tv_new_msg.getVisibility() != VISIBLE) {
            tv_new_msg.setVisibility(VISIBLE);
            if (set == null) {
                set = initAnimationSet();
            }
            set.start();
        }
        // The listener is set again on each call; a tap notifies the new-message listener first,
        // then shrinks the pill away.
        tv_new_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionNewMsgListener != null) {
                    mActionNewMsgListener.onNewMsg();
                }
                hideNewMsg();
            }
        });

    }

    AnimatorSet set;

    public void hideNewMsg() {
        if (tv_new_msg == null) {
            return;
        }
        if (tv_new_msg.getVisibility() == GONE) {
            return;
        }
        // A fresh set shrinks the pill to scale 0 over 500 ms and then marks it GONE. It is left
        // at scale 0, which is why the show animation starts from 0.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator sX = ObjectAnimator.ofFloat(tv_new_msg, "scaleX", 1.0f, 0);
        ObjectAnimator sY = ObjectAnimator.ofFloat(tv_new_msg, "scaleY", 1.0f, 0);
        set.setDuration(500);
        set.playTogether(sX, sY);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (tv_new_msg != null) {
                    tv_new_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    public AnimatorSet initAnimationSet() {
        // The pill grows from scale 0 to 1 over 500 ms. The targets are bound to tv_new_msg when
        // the set is created; initNewMsg caches it in set.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator sX = ObjectAnimator.ofFloat(tv_new_msg, "scaleX", 0, 1.0f);
        ObjectAnimator sY = ObjectAnimator.ofFloat(tv_new_msg, "scaleY", 0, 1.0f);
        set.setDuration(500);
        set.playTogether(sX, sY);
        return set;
    }

    /**
     * Called once the gift banner has been hidden after its count finishes.
     */
    public interface LivingGiftStateLisenter {
        void giftAnimEndCallback();
    }

}
