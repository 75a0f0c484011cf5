package duia.living.sdk.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import duia.living.sdk.R;

/**
 * The live room's state over its content: loading while the room opens, the content once the
 * player runs, or a notice with a button when the network is weak or gone (reload) or when no
 * class is on, or the replay is not made yet (leave). The page's listeners hear the reload, the leave and the content showing.
 */
public class LvRootStateLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 2;
    private static final int STATUS_NET_BAD = 3;
    private static final int STATUS_NET_ERROR = 4;
    private static final int STATUS_NOT_COURSE = 5;
    private static final int STATUS_RECORD_CREATE = 6;

    private int viewStatus = STATUS_CONTENT;
    private LinearLayout stateView;
    private ProgressBar progress;
    private TextView message;
    private TextView action;

    private IReloadListener reloadListener;
    private IShowContentListener showContentListener;
    private ICloseRootViewListener closeRootViewListener;

    public interface IReloadListener {
        void reloadListener();
    }

    public interface IShowContentListener {
        void showContentListener();
    }

    public interface ICloseRootViewListener {
        void closeRootViewListener();
    }

    public LvRootStateLayout(Context context) {
        super(context);
    }

    public LvRootStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LvRootStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReloadListener(IReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setShowContentListener(IShowContentListener showContentListener) {
        this.showContentListener = showContentListener;
    }

    public void setCloseRootViewListener(ICloseRootViewListener closeRootViewListener) {
        this.closeRootViewListener = closeRootViewListener;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void showLoading() {
        showState(STATUS_LOADING, R.string.lv_root_loading, 0);
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
        if (showContentListener != null) {
            showContentListener.showContentListener();
        }
    }

    /** The network is too weak to play: a notice with a reload button. */
    public void showNetBad() {
        showState(STATUS_NET_BAD, R.string.lv_root_net_bad, R.string.lv_root_reload);
    }

    /** The room could not be reached: a notice with a reload button. */
    public void showNetError() {
        showState(STATUS_NET_ERROR, R.string.lv_root_net_error, R.string.lv_root_reload);
    }

    /** No class is on in this room: a notice with a button that leaves the room. */
    public void showNotCourse() {
        showState(STATUS_NOT_COURSE, R.string.lv_root_not_course, R.string.lv_root_close);
    }

    /** The replay is not made yet (its data could not be had): a notice with a button that leaves. */
    public void showRecordCreate() {
        showState(STATUS_RECORD_CREATE, R.string.lv_root_record_create, R.string.lv_root_record_leave);
    }

    private void showState(int status, int messageRes, int actionRes) {
        viewStatus = status;
        if (stateView == null) {
            buildStateView();
        }
        progress.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        message.setText(messageRes);
        if (actionRes == 0) {
            action.setVisibility(View.GONE);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(actionRes);
        }
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
    }

    private void buildStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.BLACK);
        stateView.setClickable(true);
        progress = new ProgressBar(context);
        stateView.addView(progress);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        stateView.addView(message);
        action = new TextView(context);
        action.setTextColor(Color.WHITE);
        action.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        action.setPadding(pad, pad, pad, pad);
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewStatus == STATUS_NOT_COURSE || viewStatus == STATUS_RECORD_CREATE) {
                    if (closeRootViewListener != null) {
                        closeRootViewListener.closeRootViewListener();
                    }
                } else if (reloadListener != null) {
                    reloadListener.reloadListener();
                }
            }
        });
        stateView.addView(action);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
