/*
 * Gives the video module's fragments a fixed setup sequence and one shared loading dialog.
 * onCreateView inflates the layout id from setContentLayout() once and caches it. onViewCreated
 * then runs initResources, initView, initOpration and initListener in that order. Both methods are
 * final, so subclasses plug in only through those hooks. The show methods and
 * dismissProgressDialog all work on the single progressDialog field, so each show closes a dialog
 * that is still on screen before it builds a new one.
 */
package com.evdanix.video.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdanix.video.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {


    private static final String TAG = "BaseFragment";
    /**
     * Cached root view. Once it is set, every later onCreateView call returns it instead of
     * inflating again.
     */
    private View inflateView;
    /**
     * Host activity captured in onAttach; it stays null until the fragment is attached.
     */
    public Activity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContentLayout() is called twice here, so it should return the same id each time. A
        // result of 0 or less skips inflation, and the method then returns null, which leaves the
        // fragment without a view.
        if (inflateView == null && setContentLayout() > 0) {
            inflateView = inflater.inflate(setContentLayout(), container, false);
        }
        return inflateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in a fixed order: resources first so initView can use them, then view setup,
        // then initOpration, and listeners last once the views exist.
        initResources();
        initView(view, savedInstanceState);
        initOpration();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The only dialog reference used by the show methods and dismissProgressDialog; a dialog made
     * by createProgressDialog is never stored here.
     */
    private ProgressDialog progressDialog;

    /**
     * 显示等待框
     */
    public void showProgressDialog() {
        // A dialog still on screen is dismissed before it is replaced; one that is not showing is
        // simply dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示等待框，带文字
     */
    public void showProgressDialog(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(text);
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog_SSX(String text) {
        // Consumes HOME and SEARCH key events so the dialog ignores them. Every other key, BACK
        // included, passes through, and because the dialog is cancelable BACK closes it.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getActivity(),R.style.MyDialog);
        // Touches outside the dialog do not close it; only the back key does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setCancelable(true);

        if (progressDialog != null) {
            progressDialog.show();
        }
        // The custom layout is set after show() and replaces the default message view, so the text
        // has to go into its tv_show view rather than through setMessage.
        View mView = View.inflate(getActivity(), R.layout.video_dialog_loading_process, null);
        progressDialog.setContentView(mView);
        // A null or empty text falls back to the same default message that showProgressDialog()
        // uses.
        if (text != null && !text.equals("")) {
            ((TextView) mView.findViewById(R.id.tv_show)).setText(text);
        } else {
            ((TextView) mView.findViewById(R.id.tv_show)).setText("加载中...");
        }
    }
    /**
     * Builds the same dialog as showProgressDialog_SSX but never sets tv_show, so it shows
     * whatever text the loading layout itself holds.
     */
    public void showProgressDialog2() {
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getActivity(),R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setCancelable(true);

        if (progressDialog != null) {
            progressDialog.show();
        }
        View mView = View.inflate(getActivity(), R.layout.video_dialog_loading_process, null);
        progressDialog.setContentView(mView);
    }
    /**
     * Builds a plain dialog with the message but neither shows nor stores it.
     * dismissProgressDialog does not touch it, so the caller must show and dismiss it.
     */
    public ProgressDialog createProgressDialog(String message) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * 隐藏等待框
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog is showing; the field is cleared only after a dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 初始化Layout
     */
    public abstract int setContentLayout();

    /**
     * 初始化数据
     */
    public abstract void initResources();

    /**
     * 初始化视图
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initOpration();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();
}
