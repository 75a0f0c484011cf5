package duia.living.sdk.core.view.control.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The replay's state screens (loading, network failure, speed choice, replay ended) that
 * LivingStateLayout lays over the video. Each is inflated from its layout the first time it is
 * asked for, and then set up by its init method (RecordStatusView gives the layouts and wires
 * their buttons).
 */
public abstract class RecordStateView {

    protected final Context context;
    private View loadingView;
    private View netFailureView;
    private View recordPlayEndView;
    /** The speed screen, inflated before initRecordBeisuView runs. */
    protected View mRecordBeisu;

    public RecordStateView(Context context) {
        this.context = context;
    }

    public abstract int getLoadingViewLayoutId();

    public abstract int getRecordBeisuLayoutId();

    protected abstract int getRecordNetFailureLayoutId();

    protected abstract int getRecordPlayEndLayoutId();

    public abstract void initLoadingView();

    protected abstract void initNetFailureView();

    protected abstract void initRecordBeisuView();

    protected abstract void initRecordPlayEndView();

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(getLoadingViewLayoutId(), null);
            initLoadingView();
        }
        return loadingView;
    }

    public View getNetFailureView() {
        if (netFailureView == null) {
            netFailureView = LayoutInflater.from(context).inflate(getRecordNetFailureLayoutId(), null);
            initNetFailureView();
        }
        return netFailureView;
    }

    public View getRecordBeisuView() {
        if (mRecordBeisu == null) {
            mRecordBeisu = LayoutInflater.from(context).inflate(getRecordBeisuLayoutId(), null);
            initRecordBeisuView();
        }
        return mRecordBeisu;
    }

    public View getRecordPlayEndView() {
        if (recordPlayEndView == null) {
            recordPlayEndView = LayoutInflater.from(context).inflate(getRecordPlayEndLayoutId(), null);
            initRecordPlayEndView();
        }
        return recordPlayEndView;
    }

    /** Sets the ended screen anew (the next lesson's title may have changed). */
    public void updatePlayEndView() {
        if (recordPlayEndView == null) {
            getRecordPlayEndView();
        } else {
            initRecordPlayEndView();
        }
    }
}
