/*
 * Base fragment with the same setup as the base activity: it inflates the subclass layout inside a
 * StatusLayoutManager and observes the view model's state and toast LiveData to drive a loading
 * dialog, toast and status layout. It then runs the subclass hooks in a fixed order. The content
 * view is built once and cached, so later onCreateView calls return the same view tree.
 * onViewCreated re-runs the hooks on every view creation, while observers are registered once per
 * view model instance. Unlike the activity, the observers leave the last code and message in the
 * LiveData after handling them.
 */
package com.evdanix.qbank.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdanix.qbank.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import unnamed.LoadingDialog;
import unnamed.QbankBaseView;
import unnamed.RetryListener;
import unnamed.StatusLayoutManager;

public abstract class QbankBaseFragment extends RxFragment implements QbankBaseView, RetryListener {

    private Dialog loadingDialog;
    /**
     * Stored in onAttach and used as the context for the loading dialog and toasts, so those calls
     * need the fragment to be attached.
     */
    public Activity activity;
    protected QbankBaseViewModel viewModel;
    /**
     * Last view model whose LiveData is observed; compared by reference so a repeated
     * onViewCreated does not register duplicate observers.
     */
    private QbankBaseViewModel observedViewModel;
    protected StatusLayoutManager statusManager;
    protected String tag;
    /**
     * Cached view tree that is reused across onCreateView calls instead of inflating again.
     */
    public View contentView;

    private View getContentView(LayoutInflater inflater, ViewGroup container) {
        if (getLayoutId() == 0) {
            throw new IllegalStateException("getLayoutId() 必须调用,且返回正常的布局ID");
        }
        // Inflated against container without attaching it, so the root element's layout parameters
        // are resolved for that parent.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        if (isEnabledStatusManager()) {
            contentView = initStatusManager(contentView);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        String className = getClass().getSimpleName();
        tag = TextUtils.isEmpty(className) ? "QbankBaseActivity" : className;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == contentView && getLayoutId() > 0) {
            contentView = getContentView(inflater, container);
        } else {
            // On later calls, such as when the fragment returns from the back stack, the cached
            // view is detached from its old parent first, because a view that already has a parent
            // cannot be added to a new container.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses a showing loading dialog once the fragment loses its activity, and drops the
        // reference either way.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation; initViewModel is called each time, and initStateLiveData
        // registers observers only for a different instance.
        viewModel = initViewModel();
        initStateLiveData();
        initBeforeView(savedInstanceState);
        initView(view);
        initListener();
        initAfterView();
    }

    private boolean isEnabledStatusManager() {
        return true;
    }


    private void initStateLiveData() {
        if (viewModel != null && viewModel != observedViewModel) {
            // Observing with the fragment as owner means the observers live until the fragment is
            // destroyed, not just the view; a recreated view reuses them for the same view model.
            observedViewModel = viewModel;
            viewModel.stateLiveData.observe(this, state -> {
                switch (state) {
                    case 1:
                        showProgressDialog();
                        break;
                    case 2:
                        showProgressDialogAllowCancel();
                        break;
                    case 3:
                        dismissProgressDialog();
                        break;
                    case 4:
                        if (null != statusManager) {
                            statusManager.showContent();
                        }
                        break;
                    case 5:
                        if (null != statusManager) {
                            statusManager.showNetWorkError();
                        }
                        break;
                    case 6:
                        if (null != statusManager) {
                            statusManager.showEmptyData();
                        }
                        break;
                }
            });
            viewModel.toastLiveData.observe(this, toast -> {
                // Empty messages are skipped; a shown message stays in the LiveData and is not
                // cleared.
                if (!TextUtils.isEmpty(toast)) {
                    showToast(toast);
                }
            });
        }
    }

    private View initStatusManager(View view) {
        // Built with the inflated view's context, because the fragment itself is not a Context.
        statusManager = StatusLayoutManager
                .factory
                .newBuilder(view.getContext())
                .contentView(view)
                .emptyDataView(getEmptyDataLayoutId() == 0 ? R.layout.nqbank_fragment_not_data : getEmptyDataLayoutId())
                .netWorkErrorView(getNetErrorLayoutId() == 0 ? R.layout.nqbank_fragment_net_error_data : getNetErrorLayoutId())
                .retryViewId(R.id.qbank_status_retry)
                .onRetryListener(this)
                .build();
        return statusManager.getRootLayout();
    }

    protected int getEmptyDataLayoutId() {
        return 0;
    }

    protected int getNetErrorLayoutId() {
        return 0;
    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }

    /**
     * Public here, unlike in the activity. Any showing dialog is replaced; the listener consumes
     * only home and search, so back follows default handling and cancels only when allowCancel is
     * true.
     */
    public void showProgressDialog(boolean allowCancel) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(activity, R.style.qbank_LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(onKeyListener);
        loadingDialog.setCancelable(allowCancel);
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showProgressDialogAllowCancel() {
        showProgressDialog(true);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initBeforeView(Bundle savedInstanceState);

    @Override
    public abstract void initView(View contentView);

    @Override
    public abstract void initListener();

    @Override
    public abstract void initAfterView();

    @Override
    public abstract QbankBaseViewModel initViewModel();
}
