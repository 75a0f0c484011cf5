/*
 * Wraps one content view in a FrameLayout and swaps it for live or replay state screens (loading,
 * live end, replay end, network failure, BEISU) supplied by a LivingStateView or a
 * RecordStateView. Each showX call rebuilds the matching state view, tags it with a state code,
 * adds it hidden, and then show() walks the children and makes visible only those whose tag equals
 * that code. The first child ever added becomes the content view, tagged CONTENT. A status view
 * must be set with setStatusView before any showX call that reads it. The nested Builder inserts
 * the layout around an existing view and can later put that view back.
 */
package duia.living.sdk.core.view.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import duia.living.sdk.R;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import duia.living.sdk.core.view.control.living.LivingStateView;
import duia.living.sdk.core.view.control.record.RecordStateView;

/**
 * Describe: 直播和录播通用的 状态布局 view
 */
public class LivingStateLayout extends FrameLayout {
    /**
     * Log tag used by log() and by Builder.register(). The state codes below are stored as tag
     * values and compared in show(), so each one must be distinct.
     */
    private static final String TAG = "StatusLayout";
    // 网络请求失败状态码
    public static int NET_FAILURE = 5;
    // 页面显示内容
    public static int CONTENT = 3;
    // 页面加载状态码
    public static int LOADING = 1;
    // 直播结束状态码
    public static int LIVINGEND = 4;
    // 录播播放结束状态码
    public static int RECORD_END = 6;
    // 录播倍速播放
    public static int BEISU = 2;
    //当前显示的状态
    public static int CURRENT_STATE_VIEW = CONTENT;
    // 不同状态的布局
    private View mLoadingView;
    /**
     * mContentView is the first child added. The other fields hold the current state views, so
     * each setter can remove the previous one before adding its replacement.
     */
    private View mContentView;
    private View mLivingEndView;
    private View RecordPlayEndView;
    private View NetFailureView;
    private View RecordBeisuView;

    // 标志位
    private boolean isInit = false;

    // 状态布局的布局参数
    private FrameLayout.LayoutParams layoutParams;

    private Context context;
    /**
     * These are the two sources of state views. setLoadingView and setNetFailureView pick between
     * them by type, while the other setters read only one, so the matching source must be set
     * first.
     */
    private RecordStateView statusView;
    private LivingStateView mLivingStateView;

    public LivingStateLayout(Context context) {
        super(context);
        this.context = context;
    }

    public LivingStateLayout(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LivingStateLayout(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Runs after every addView but does its work only once. isInit is set before the child-count
     * check, so only the first child ever added, and only if it is the sole child, becomes the
     * content view. layoutParams, which every state view is added with, is also created only in
     * that case.
     */
    @SuppressLint("InflateParams")
    private void initStatusLayout() {
        if (isInit) {
            return;
        }
        isInit = true;

        // 有且只有一个子View
        if (getChildCount() != 1) {
            return;
        }
        log(getChildAt(0).getClass().getName());
        mContentView = getChildAt(0);
        // The CONTENT tag lets show() hide the content when another state is shown and bring it
        // back on showContent().
        mContentView.setTag(R.id.tag_empty_add_type, CONTENT);

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 打印日志
     *
     * @param msg
     */
    private void log(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 重写添加View方法
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child.getTag(R.id.tag_empty_add_view) == null || !(boolean) child.getTag(R.id.tag_empty_add_view)) {
            getChildCount();
        }
        super.addView(child, index, params);
        // Every add, including state views, ends here. This is how a child inflated from XML, or
        // moved in by Builder.register, becomes the content view.
        initStatusLayout();
    }

    /**
     * 设置loading view
     *
     * @param type 1直播 2录播
     */
    public LivingStateLayout setLoadingView(int type) {
        // The old loading view is removed first, so only one loading child exists. Type 1 takes
        // the view from the LivingStateView and any other value takes it from the RecordStateView.
        // It is added GONE, so only a later show(LOADING) makes it visible.
        removeView(mLoadingView);
        mLoadingView = type == 1 ? mLivingStateView.getLoadingView() : statusView.getLoadingView();
        // tag_empty_add_view marks the child as a state view, and tag_empty_add_type carries the
        // code that show() compares.
        mLoadingView.setTag(R.id.tag_empty_add_view, true);
        mLoadingView.setTag(R.id.tag_empty_add_type, LOADING);
        addView(mLoadingView, layoutParams);
        mLoadingView.setVisibility(GONE);
        return this;
    }

    /**
     * 设置页面，直播
     */
    public LivingStateLayout setLivingEndView() {
        removeView(mLivingEndView);
        // initLivingEndView runs before getLivingEndView, so the end view is set up again each
        // time before it is added.
        mLivingStateView.initLivingEndView();
        mLivingEndView = mLivingStateView.getLivingEndView();
        mLivingEndView.setTag(R.id.tag_empty_add_view, true);
        mLivingEndView.setTag(R.id.tag_empty_add_type, LIVINGEND);
        addView(mLivingEndView, layoutParams);
        mLivingEndView.setVisibility(GONE);
        return this;
    }

    /**
     * 设置页面
     */
    private LivingStateLayout setRecordPlayEndView() {
        Log.e("LivingStateLayout", "(setRecordPlayEndView:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") " + "设置回放结束");
        // The countdown timer is started every time the replay-end view is set. updatePlayEndView
        // refreshes the view before it is fetched.
        LivingJumpAppUtils.startCountDownTimer();
        removeView(RecordPlayEndView);
        statusView.updatePlayEndView();
        RecordPlayEndView = statusView.getRecordPlayEndView();
        RecordPlayEndView.setTag(R.id.tag_empty_add_view, true);
        RecordPlayEndView.setTag(R.id.tag_empty_add_type, RECORD_END);
        addView(RecordPlayEndView, layoutParams);
        RecordPlayEndView.setVisibility(GONE);
        return this;
    }

    /**
     * 设置页面 网络加载失败页面
     */
    public LivingStateLayout setNetFailureView(int type) {
        removeView(NetFailureView);
        NetFailureView = type == 1 ? mLivingStateView.getNetFailureView() : statusView.getNetFailureView();
        NetFailureView.setTag(R.id.tag_empty_add_view, true);
        NetFailureView.setTag(R.id.tag_empty_add_type, NET_FAILURE);
        addView(NetFailureView, layoutParams);
        NetFailureView.setVisibility(GONE);
        return this;
    }

    /**
     * Reads only the RecordStateView, so setStatusView(RecordStateView) must have been called
     * first.
     */
    public LivingStateLayout setRecordBeisuView() {
        removeView(RecordBeisuView);
        RecordBeisuView = statusView.getRecordBeisuView();
        RecordBeisuView.setTag(R.id.tag_empty_add_view, true);
        RecordBeisuView.setTag(R.id.tag_empty_add_type, BEISU);
        addView(RecordBeisuView, layoutParams);
        RecordBeisuView.setVisibility(GONE);
        return this;
    }

    /**
     * 直播View
     */
    public LivingStateLayout setStatusView(LivingStateView mLivingStateView) {
        // Setting either source resets the layout to its content through showContent.
        this.mLivingStateView = mLivingStateView;
        showContent();
        return this;
    }

    /**
     * 录播View
     */
    public LivingStateLayout setStatusView(RecordStateView statusView) {
        this.statusView = statusView;
        showContent();
        return this;
    }

    // 显示视图
    public void showContent() {
        show(CONTENT);
        CURRENT_STATE_VIEW = CONTENT;
    }

    // 显示视图
    public void showLivingEnd() {
        // Each showX method first rebuilds its state view, replacing the previous one, then shows
        // it and records the code. The screen therefore reflects the source view's current state.
        setLivingEndView();
        show(LIVINGEND);
        CURRENT_STATE_VIEW = LIVINGEND;
    }

    /**
     * 录播倍速视图
     */
    public void showRecordBeisu() {
        setRecordBeisuView();
        show(BEISU);
        CURRENT_STATE_VIEW = BEISU;
    }

    /**
     * 直播 加载视图
     */
    public void showLivingLoading() {
        log("showLoading");
        setLoadingView(1);
        show(LOADING);
        CURRENT_STATE_VIEW = LOADING;
    }


    // 显示视图  回放结束
    public void showRecordPlayEnd() {
        Log.e("LivingStateLayout", "(showRecordPlayEnd:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") " + "回放播放结束");
        setRecordPlayEndView();
        show(RECORD_END);
        CURRENT_STATE_VIEW = RECORD_END;
    }

    /**
     * 录播 加载视图
     */
    public void showRecordLoading() {
        log("showLoading");
        setLoadingView(2);
        show(LOADING);
        CURRENT_STATE_VIEW = LOADING;
    }

    // 显示视图 直播 网络请求失败
    public void showLivingNetFailure() {
        log("showLivingNetFailure");
        setNetFailureView(1);
        show(NET_FAILURE);
        CURRENT_STATE_VIEW = NET_FAILURE;
    }

    // 显示视图 回放 网络请求失败
    public void showRecordNetFailure() {
        log("showLivingNetFailure");
        setNetFailureView(2);
        show(NET_FAILURE);
        CURRENT_STATE_VIEW = NET_FAILURE;
    }

    /**
     * 显示对应状态的视图，隐藏其余视图
     *
     * @param viewId 视图状态码
     */
    private void show(int viewId) {
        // Children with no tag_empty_add_type tag are left alone. Each state code shows only the
        // views tagged with that code.
        for (int i = 0; i < getChildCount(); i++) {
            // A tag that is not an Integer throws ClassCastException on the cast. The catch prints
            // it and the loop moves on to the next child.
            try {
                // Example: show(LOADING), where LOADING is 1, sets the content child (tag 3) to
                // GONE and the loading child (tag 1) to VISIBLE. Untagged children are left
                // untouched.
                if (getChildAt(i).getTag(R.id.tag_empty_add_type) != null) {
                    if (viewId == (int) getChildAt(i).getTag(R.id.tag_empty_add_type)) {
                        if (getChildAt(i).getVisibility() == GONE) {
                            getChildAt(i).setVisibility(VISIBLE);
                        }
                    } else {
                        if (getChildAt(i).getVisibility() == VISIBLE) {
                            getChildAt(i).setVisibility(GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CURRENT_STATE_VIEW is static and shared by every instance. If two layouts exist, this
     * reports whichever one last ran a show method.
     */
    public int getCurrentStateView() {
        return CURRENT_STATE_VIEW;
    }

    /**
     * Collects a parent and a child index. build() then reuses an existing LivingStateLayout or
     * wraps the child at that index in a new one.
     */
    public static final class Builder {
        private ViewGroup mParentView;
        private View mContentView;
        private RecordStateView statusView;
        private LivingStateLayout statusLayout;
        private int index;
        private boolean isRegister = false;

        public Builder setContentView(Activity view) {
            // Targets the first child of the activity's android.R.id.content container.
            mParentView = (ViewGroup) view.findViewById(android.R.id.content);
            index = 0;
            return this;
        }

        /**
         * 设置视图内容
         *
         * @param view
         * @return
         */
        public Builder setContentView(View view) {
            mParentView = (ViewGroup) view.getParent();

            // Records the view's position in its parent so the wrapper can be inserted in the same
            // place. If the view is not found, index keeps its earlier value, which is 0 on a
            // fresh Builder.
            for (int i = 0; i < mParentView.getChildCount(); i++) {
                if (mParentView.getChildAt(i) == view) {
                    index = i;
                    break;
                }
            }
            return this;
        }

        /**
         * 设置视图内容
         *
         * @param fragment
         * @return
         */
        public Builder setContentView(Fragment fragment) {
            // Uses the parent of the fragment's root view at index 0. getView() must already
            // return the fragment's view.
            mParentView = (ViewGroup) fragment.getView().getParent();
            index = 0;
            return this;
        }

        /**
         * 设置状态视图
         *
         * @param statusView 状态视图
         */
        public Builder setStatusView(RecordStateView statusView) {
            this.statusView = statusView;
            return this;
        }

        /**
         * 构建状态布局
         */
        public LivingStateLayout build() {
            View mContentBody = mParentView.getChildAt(index);
            // A parent that is itself a LivingStateLayout is reused. Otherwise a LivingStateLayout
            // child at index is reused, and only a plain child is wrapped in a new layout through
            // register().
            if (mParentView != null && mParentView instanceof LivingStateLayout) {
                statusLayout = (LivingStateLayout) mParentView;
            } else {
                if (mContentBody == null || !(mContentBody instanceof LivingStateLayout)) {
                    mContentView = mContentBody;
                    statusLayout = new LivingStateLayout(mParentView.getContext());
                    register();
                } else {
                    statusLayout = (LivingStateLayout) mContentBody;
                }
            }

            // Only a RecordStateView can be passed through the Builder. Setting it also calls
            // showContent.
            if (statusView != null) {
                statusLayout.setStatusView(statusView);
            }

            return statusLayout;
        }

        /**
         * 注册
         */
        public void register() {
            Log.d(TAG, "register: 添加布局");
            // isRegister limits the wrapping to once per Builder.
            if (isRegister) {
                return;
            }

            if (mParentView != null && mContentView != null && statusLayout != null) {
                // The content must leave its parent before being added to the wrapper, because
                // Android refuses to add a view that already has a parent. Its layout params are
                // read first so the wrapper takes its place with the same params and index. Adding
                // it to the wrapper runs initStatusLayout, which makes it the content view.
                mParentView.removeView(mContentView);
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                statusLayout.addView(mContentView);
                mParentView.addView(statusLayout, index, layoutParams);

                isRegister = true;
            }

        }

        /**
         * 注销，恢复原内容视图
         */
        public void unRegister() {
            if (!isRegister) {
                return;
            }
            if (mParentView != null && mContentView != null && statusLayout != null) {
                // Reverses register(): clears tag_empty_layout_manager on the parent and puts the
                // content back at its original index with the wrapper's params. The content is
                // forced VISIBLE because show() may have left it GONE.
                mParentView.setTag(R.id.tag_empty_layout_manager, null);
                mParentView.removeView(statusLayout);
                ViewGroup.LayoutParams layoutParams = statusLayout.getLayoutParams();
                statusLayout.removeView(mContentView);
                mParentView.addView(mContentView, index, layoutParams);
                mContentView.setVisibility(View.VISIBLE);
            }
        }

    }

}
