/*
 * Keeps one lazily built instance of each of four function panels (gift, share, ratio and playback
 * speed), all created with the application context, so the same view object is reused each time a
 * panel is opened. Every getter binds the control view passed in and refreshes the panel before
 * returning it, so callers always get a panel laid out for the current state. The helper itself is
 * a process-wide singleton.
 */
package duia.living.sdk.core.functionview;

import duia.living.sdk.core.view.control.ControlView;
import duia.living.sdk.core.view.control.living.LivingControlView;
import duia.living.sdk.core.view.control.record.RecordControlView;

import unnamed.AppContextHolder;

/**
 * 功能View的辅助
 */
public class FunctionViewHelper {
    private LivingShareView mLivingShareView;//直播分享View
    private RecordBeisuView mBeisuView;//录播倍速
    private LivingGiftView mLivingGiftView;//直播礼物View
    private RatioView RatioView;

    /**
     * Volatile so that a thread reading a non-null value in the unlocked check also sees a fully
     * constructed helper.
     */
    private volatile static FunctionViewHelper singleton;

    private FunctionViewHelper() {

    }

    public static FunctionViewHelper getInstance() {
        // The outer check skips locking once the helper exists; the inner check stops two threads
        // that both passed the outer check from each creating one.
        if (singleton == null) {
            synchronized (FunctionViewHelper.class) {
                if (singleton == null) {
                    singleton = new FunctionViewHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Clears the gift, speed and share panels and the singleton reference, so the next getInstance
     * builds a new helper and its getters build new panels.
     */
    public void destory() {
        if (null != mLivingGiftView) {
            mLivingGiftView = null;
        }
        if (null != mBeisuView) {
            mBeisuView = null;
        }
        if (null != mLivingShareView) {
            mLivingShareView = null;
        }
        if (null != singleton) {
            singleton = null;
        }
    }

    /**
     * The panel is built once and then rebound and refreshed on every call; updaView resets the
     * count to 1 and rebuilds the gift list each time.
     */
    public LivingGiftView getLivingGiftView(LivingControlView livingControlView) {
        if (mLivingGiftView == null) {
            mLivingGiftView = new LivingGiftView(AppContextHolder.context());
        }
        mLivingGiftView.setLivingControlView(livingControlView);
        mLivingGiftView.updaView();
        return mLivingGiftView;
    }

    public LivingShareView getLivingShareView(ControlView livingControlView) {
        if (mLivingShareView == null) {
            mLivingShareView = new LivingShareView(AppContextHolder.context());
        }
        mLivingShareView.setControlView(livingControlView);
        mLivingShareView.updataView();
        mLivingShareView.skinUpdate();
        return mLivingShareView;
    }

    public RatioView getRatioView(ControlView livingControlView) {
        if (RatioView == null) {
            RatioView = new RatioView(AppContextHolder.context());
        }
        RatioView.setRecordControlView(livingControlView);
        RatioView.updataView();
        return RatioView;
    }

    public RecordBeisuView getRecordBeisuView(RecordControlView livingControlView) {
        if (mBeisuView == null) {
            mBeisuView = new RecordBeisuView(AppContextHolder.context());
        }
        mBeisuView.setRecordControlView(livingControlView);
        mBeisuView.updataView();
        return mBeisuView;
    }

}
