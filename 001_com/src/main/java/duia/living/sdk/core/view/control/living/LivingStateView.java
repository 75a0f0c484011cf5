package duia.living.sdk.core.view.control.living;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The live room's state screens (loading, network failure, class ended) that LivingStateLayout
 * lays over the video. Each is inflated from its layout the first time it is asked for, and then
 * set up by its init method (LivingStatusView gives the layouts and wires their buttons).
 */
public abstract class LivingStateView {

    protected final Context context;
    private View loadingView;
    private View netFailureView;
    private View livingEndView;

    public LivingStateView(Context context) {
        this.context = context;
    }

    public abstract int getNetFailureLayoutId();

    public abstract int getLoadingViewLayoutId();

    public abstract int getLivingEndLayoutId();

    protected abstract void initNetFailureView();

    public abstract void initLoadingView();

    /** Sets the ended screen's texts for the room; may be called again to refresh them. */
    public abstract void initLivingEndView();

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(getLoadingViewLayoutId(), null);
            initLoadingView();
        }
        return loadingView;
    }

    public View getNetFailureView() {
        if (netFailureView == null) {
            netFailureView = LayoutInflater.from(context).inflate(getNetFailureLayoutId(), null);
            initNetFailureView();
        }
        return netFailureView;
    }

    public View getLivingEndView() {
        if (livingEndView == null) {
            livingEndView = LayoutInflater.from(context).inflate(getLivingEndLayoutId(), null);
            initLivingEndView();
        }
        return livingEndView;
    }
}
