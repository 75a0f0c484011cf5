/*
 * Supplies the layout ids and view wiring for the status overlays of a recorded-lesson player:
 * loading, network failure, the playback-speed picker and the end-of-playback screen, each reached
 * through getters and fields of RecordStateView. A single onClick receives taps from all these
 * overlays and dispatches by view id. Speed buttons notify the speed listener, write the shared
 * LivingConstant.current_speed and refresh the highlight. Back, reload and replay actions go to
 * the attached RecordControlView. The end screen shows a plain replay layout or a next-lesson
 * layout, depending on the shared next title, and registers a countdown listener that updates the
 * hint and finally plays the next lesson.
 */
package duia.living.sdk.core.view.control.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import duia.living.sdk.R;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.LivingJumpAppUtils;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;

public class RecordStatusView extends RecordStateView implements OnViewClickListener2 {
    private TextView mTv_record_normal_speed;
    private TextView mTv_record_125_speed;
    private TextView mTv_record_150_speed;
    private TextView mTv_record_175_speed;
    /**
     * One text view per supported speed (1, 1.25, 1.5, 1.75, 2); initBeisuState marks the one
     * matching the shared current speed.
     */
    private TextView tv_record_200_speed;
    private LinearLayout ll_record_baisu_view;
    /**
     * Set through setBeisuClickLister and called on every speed tap without a null check, so it
     * has to be set before the speed picker can be tapped.
     */
    private onBeisuClickLister mBeisuClick;
    /**
     * May stay null; every path that uses it except replay's callback cast checks for null first.
     */
    private RecordControlView mControlView;
    /**
     * The three hint views together form the countdown sentence: a prefix text, the seconds left,
     * and a trailing part shown only while counting.
     */
    private TextView tv_next_course_play_hint, tv_next_course_play_hint2, tv_next_course_play_hint3;

    public RecordStatusView(Context context) {
        super(context);
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.lv_layout_living_loading;
    }


    @Override
    public int getRecordBeisuLayoutId() {
        return R.layout.lv_layout_record_p_beisu;
    }

    @Override
    protected int getRecordNetFailureLayoutId() {
        return R.layout.lv_state_net_failure_layout;
    }

    @Override
    protected int getRecordPlayEndLayoutId() {
        return R.layout.lv_record_end_layout;
    }


    @Override
    public void initLoadingView() {
        ImageView iv_loading = getLoadingView().findViewById(R.id.iv_living_loading);
        // The loading animation is loaded through the application context and started at once, so
        // it is already running whenever the loading overlay becomes visible.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_living_loading_anim);
        if (mAnimationDrawable != null) {
            iv_loading.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
        }
        ImageView iv_loading_back = getLoadingView().findViewById(R.id.iv_living_loading_back);
        ViewClickUtils.clicks(iv_loading_back, this);
    }


    @Override
    protected void initNetFailureView() {
        TextView tv_net_failure = getNetFailureView().findViewById(R.id.tv_net_failure);
        ImageView iv_net_failure_back = getNetFailureView().findViewById(R.id.iv_net_failure_back);
        ViewClickUtils.setOnClickListener(tv_net_failure, this);
        ViewClickUtils.setOnClickListener(iv_net_failure_back, this);
    }


    @Override
    protected void initRecordBeisuView() {
        mTv_record_normal_speed = (TextView) mRecordBeisu.findViewById(R.id.tv_record_normal_speed);
        mTv_record_125_speed = (TextView) mRecordBeisu.findViewById(R.id.tv_record_125_speed);
        mTv_record_150_speed = (TextView) mRecordBeisu.findViewById(R.id.tv_record_150_speed);
        mTv_record_175_speed = (TextView) mRecordBeisu.findViewById(R.id.tv_record_175_speed);
        tv_record_200_speed = (TextView) mRecordBeisu.findViewById(R.id.tv_record_200_speed);
        ll_record_baisu_view = mRecordBeisu.findViewById(R.id.ll_record_beisu_view);
        ViewClickUtils.clicks(mTv_record_normal_speed, this);
        ViewClickUtils.clicks(mTv_record_125_speed, this);
        ViewClickUtils.clicks(mTv_record_150_speed, this);
        ViewClickUtils.clicks(mTv_record_175_speed, this);
        ViewClickUtils.clicks(tv_record_200_speed, this);
        // Applies the highlight immediately so the picker reflects the speed already stored in
        // LivingConstant when it is first built.
        initBeisuState();
    }


    /**
     * Clears the selection dot and restores white text on every child of the speed row; each child
     * is cast to TextView, so the row must hold only text views.
     */
    private void resetBeisuState() {
        if (ll_record_baisu_view.getChildCount() > 0) {
            for (int i = 0; i < ll_record_baisu_view.getChildCount(); i++) {
                ((TextView) ll_record_baisu_view.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((TextView) ll_record_baisu_view.getChildAt(i)).setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_ffffff));
            }
        }
    }

    @Override
    protected void initRecordPlayEndView() {

        ConstraintLayout cl_play_end_next = getRecordPlayEndView().findViewById(R.id.cl_play_end_next);
        tv_next_course_play_hint = getRecordPlayEndView().findViewById(R.id.tv_next_course_play_hint);
        tv_next_course_play_hint2 = getRecordPlayEndView().findViewById(R.id.tv_next_course_play_hint2);
        tv_next_course_play_hint3 = getRecordPlayEndView().findViewById(R.id.tv_next_course_play_hint3);
        ImageView iv_record_end_next_back = getRecordPlayEndView().findViewById(R.id.iv_record_end_next_back);
        TextView tv_record_replay_next = getRecordPlayEndView().findViewById(R.id.tv_record_end_play);
        TextView tv_record_replay = getRecordPlayEndView().findViewById(R.id.tv_record_end_replay);
        TextView tv_next_title = getRecordPlayEndView().findViewById(R.id.tv_next_title);
        tv_next_title.setText(LVDataTransfer.getInstance().getLvData().nextTitle);
        RelativeLayout rl_record_play_end_root = getRecordPlayEndView().findViewById(R.id.rl_record_play_end_root);
        ImageView iv_record_end_back = getRecordPlayEndView().findViewById(R.id.iv_record_end_back);
        TextView tv_record_repaly = getRecordPlayEndView().findViewById(R.id.tv_record_replay);
        TextView tv_record_finish = getRecordPlayEndView().findViewById(R.id.tv_record_end_finish);
        // Consume all touches so they don't reach the views below the end screen
        getRecordPlayEndView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ViewClickUtils.setOnClickListener(iv_record_end_back, this);
        ViewClickUtils.setOnClickListener(tv_record_repaly, this);
        ViewClickUtils.setOnClickListener(tv_record_finish, this);
        ViewClickUtils.setOnClickListener(tv_record_replay_next, this);
        ViewClickUtils.setOnClickListener(tv_record_replay, this);
        ViewClickUtils.setOnClickListener(iv_record_end_next_back, this);
        Log.e("RecordStatusView", "(initRecordPlayEndView:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") nextTitle" + LVDataTransfer.getInstance().getLvData().nextTitle);
        // A null or empty nextTitle means there is no following lesson, so the plain end layout is
        // shown; otherwise the next-lesson layout replaces it.
        if (TextUtils.isEmpty(LVDataTransfer.getInstance().getLvData().nextTitle)) {
            rl_record_play_end_root.setVisibility(View.VISIBLE);
            cl_play_end_next.setVisibility(View.GONE);
        } else {
            cl_play_end_next.setVisibility(View.VISIBLE);
            rl_record_play_end_root.setVisibility(View.GONE);
            // When tickOver is set, the hint shows only the next-lesson label and hides the
            // seconds and trailing text.
            if (LivingJumpAppUtils.tickOver) {
                tv_next_course_play_hint.setText("下节课程");
                tv_next_course_play_hint2.setVisibility(View.GONE);
                tv_next_course_play_hint3.setVisibility(View.GONE);
            }
        }
        // Each tick rewrites the hint into its counting form, and the finish callback moves
        // straight to the next lesson.
        LivingJumpAppUtils.setEndingViewListener(new LivingJumpAppUtils.EndViewListener() {
            @Override
            public void ontick(long millisUntilFinished) {
                Log.e("RecordCCKitControl", "(onTick:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") onTick");
                tv_next_course_play_hint.setText("下节课程将在");
                // Integer division drops the fraction, so one is added to avoid showing 0 while
                // time remains: 4300 ms gives 4 + 1 = 5, and 900 ms gives 0 + 1 = 1.
                tv_next_course_play_hint2.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                tv_next_course_play_hint2.setVisibility(View.VISIBLE);
                tv_next_course_play_hint3.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {
                // Uses playNextClickLister without a null check, so setplayNextClickListener must
                // have been called before the countdown ends.
                playNextClickLister.playNext();
            }
        });
    }


    /**
     * Marks a speed as selected with green text and a dot drawable placed below the label.
     */
    private void setDrawable(TextView mSpeed) {
        mSpeed.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.lv_cl_47c88a));
        Drawable drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_beisu_point);
        mSpeed.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    public void initBeisuState() {
        resetBeisuState();
        // Exact float equality works here because 1.25, 1.5 and 1.75 are exact in binary and the
        // stored value comes from the same literals; any other stored speed leaves no option
        // highlighted.
        if (LivingConstant.current_speed == 1f) {
            setDrawable(mTv_record_normal_speed);
        } else if (LivingConstant.current_speed == 1.25f) {
            setDrawable(mTv_record_125_speed);
        } else if (LivingConstant.current_speed == 1.5f) {
            setDrawable(mTv_record_150_speed);
        } else if (LivingConstant.current_speed == 1.75f) {
            setDrawable(mTv_record_175_speed);
        } else if (LivingConstant.current_speed == 2.0f) {
            setDrawable(tv_record_200_speed);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_record_normal_speed == id) {
            // Each speed branch notifies the listener first, then stores the speed in the shared
            // constant, then redraws the highlight from that stored value.
            mBeisuClick.onBeisuClick(1.0f);
            LivingConstant.current_speed = 1.0f;
            initBeisuState();
        } else if (R.id.tv_record_125_speed == id) {
            mBeisuClick.onBeisuClick(1.25f);
            LivingConstant.current_speed = 1.25f;
            initBeisuState();
        } else if (R.id.tv_record_150_speed == id) {
            mBeisuClick.onBeisuClick(1.50f);
            LivingConstant.current_speed = 1.50f;
            initBeisuState();
        } else if (R.id.tv_record_175_speed == id) {
            mBeisuClick.onBeisuClick(1.75f);
            LivingConstant.current_speed = 1.75f;
            initBeisuState();
        } else if (R.id.tv_record_200_speed == id) {
            mBeisuClick.onBeisuClick(2.0f);
            LivingConstant.current_speed = 2.0f;
            initBeisuState();
        } else if (R.id.iv_net_failure_back == id || R.id.iv_living_loading_back == id
                || R.id.iv_record_end_back == id || R.id.tv_record_end_finish == id) {
            // The loading back, network-failure back, end-screen back and finish buttons all leave
            // through the control view's go-back action.
            if (mControlView != null) {
                mControlView.onGoBackAciton();
            }
        } else if (R.id.iv_record_end_next_back == id) {
            // In landscape the record activity is finished directly through RecordCCKitControl; in
            // portrait the back goes through the control view when one is attached.
            if (!LivingUtils.isPortrait()) {
                RecordCCKitControl.INSTANCE.finishRecordActivity();
                return;
            }
            if (mControlView == null) {
                return;
            }
            mControlView.onGoBackAciton();
        } else if (R.id.tv_net_failure == id) {
            // Without a connection, a centered network-error toast is shown and no reload is
            // attempted.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.net_error_tip));
                return;
            }
            if (mControlView != null) {
                mControlView.reloadVideo();
            }
        } else if (R.id.tv_record_replay == id || R.id.tv_record_end_replay == id) {
            // The countdown is destroyed first so its finish callback cannot start the next lesson
            // while the current one replays.
            LivingJumpAppUtils.destroyCountDownTimer();
            if (mControlView != null) {
                // After the play icon is reset, the control view's action callback is cast to
                // RecordControlCallBack, so it must be of that type for replay to work.
                mControlView.setPlayStateIcon("play");
                ((RecordControlCallBack) mControlView.getActionCallBack()).onReplay();
            }
        } else if (R.id.tv_record_end_play == id) {

            //释放Timer
            LivingJumpAppUtils.destroyCountDownTimer();
            //播放下节课程
            playNextClickLister.playNext();
        }
    }

    /**
     * Receives the chosen speed multiplier, for example 1.25f for the 1.25 button.
     */
    interface onBeisuClickLister {
        void onBeisuClick(float speed);
    }

    /**
     * Returns this so the call can be chained with other setters.
     */
    public RecordStatusView setBeisuClickLister(onBeisuClickLister mBeisuClickLister) {
        mBeisuClick = mBeisuClickLister;
        return this;
    }

    public void setControlView(RecordControlView control) {
        this.mControlView = control;
    }

    /**
     * Invoked both by the end screen's play-next button and by the countdown's finish callback.
     */
    interface playNextClickLister {
        void playNext();
    }

    private RecordStatusView.playNextClickLister playNextClickLister;

    /**
     * Returns this, typed as RecordStateView, to allow chaining.
     */
    public RecordStateView setplayNextClickListener(playNextClickLister playNextClickLister) {
        this.playNextClickLister = playNextClickLister;
        return this;
    }

}
