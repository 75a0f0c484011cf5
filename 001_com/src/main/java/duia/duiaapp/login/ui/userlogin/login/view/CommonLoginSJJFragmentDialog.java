/*
 * Shows a transparent bottom-sheet dialog that offers login or browsing without logging in, and
 * forwards both choices to an ICustomSJJLoginView callback set through setCustomLoginCallback.
 * Each fragment lifecycle callback pushes a FragmentEvent into a BehaviorSubject, and that subject
 * backs the RxLifecycle binding methods. onActivityCreated attaches a BottomSheetBehavior state
 * callback and makes the fragment the dialog's dismiss listener. Dismissing forces the sheet
 * hidden, and a hidden or post-dismiss settling state finishes the host through the callback after
 * a 100 ms delay. show guards against adding the fragment twice under one tag.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.view.NormalWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;
import unnamed.DelayCallback;

public class CommonLoginSJJFragmentDialog extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent>, OnViewClickListener2 {
    /**
     * Replays the latest lifecycle event to new subscribers, which is how bindToLifecycle works
     * out the matching end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set by setCustomLoginCallback; every use checks it for null, so clicks and the close path do
     * nothing while it is unset.
     */
    LoginView.ICustomSJJLoginView iCustomsjjLoginView;
    ConstraintLayout c_loginParent;
    BottomSheetBehavior behavior;
    TextView iv_login;
    TextView tv_looklook;

    private boolean doCustomBefore() {
        // Blocks login with a centred no-network toast when there is no connection; only the login
        // button goes through this check.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return false;
        }
        return true;
    }

    private void initDataAfterView() {
        // Both buttons report to this fragment's onClick as its OnViewClickListener2.
        ViewClickUtils.noFastClicks(iv_login, this);
        ViewClickUtils.noFastClicks(tv_looklook, this);
    }

    private void initView(View view) {
        iv_login = view.findViewById(R.id.iv_login);
        tv_looklook = view.findViewById(R.id.tv_looklook);
        initDataAfterView();
    }

    /**
     * 设置点击事件
     *
     * @param enable
     * @param views
     */
    private void setClickable(boolean enable, TextView... views) {
        for (TextView view : views) {
            view.setClickable(enable);
        }
    }

    /**
     * 设置点击颜色
     *
     * @param enable
     * @param views
     */
    private void setSelected(boolean enable, TextView... views) {
        for (TextView view : views) {
            view.setSelected(enable);
        }
    }


    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the subject read-only, so outside code cannot emit lifecycle events.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The returned binding completes at the event opposite the current one; for example, a
        // subscription made after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }


    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Creation-side events are emitted after super and teardown-side events before super, so
        // bound streams end before the fragment actually tears down.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is used; otherwise a BottomSheetDialog with the
        // transparent style is created.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onekey_sjj_login, container, false);
        c_loginParent = view.findViewById(R.id.c_loginParent);
        // Fixes the sheet content at 170dp converted to pixels (510 px at density 3.0), replacing
        // whatever layout params the inflated root had.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, (int) (170 * getContext().getResources().getDisplayMetrics().density));
        view.setLayoutParams(layoutParams);
        // Both the activity window and the dialog window ignore the soft keyboard, so the keyboard
        // neither resizes nor pans the sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        initView(view);
        return view;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // The behavior lives on the view's parent, the sheet container that BottomSheetDialog
            // creates, not on the inflated layout itself.
            View parent = (View) getView().getParent();
            behavior = BottomSheetBehavior.from(parent);
            // The 400dp peek height (800 px at density 2.0) is larger than the 170dp content
            // height set in onCreateView.
            behavior.setPeekHeight((int) (400 * getContext().getResources().getDisplayMetrics().density));
            // Taps outside the sheet do not cancel the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            // A settle that leaves the sheet showing keeps the host; after a
                            // dismiss the sheet only settles (it is no longer laid out to reach
                            // hidden), so that settle ends the host as hidden does.
                            if (getDialog() != null && getDialog().isShowing()) {
                                break;
                            }
                            // fall through
                        case BottomSheetBehavior.STATE_HIDDEN:
                            // Finishes the host 100 ms later; the disposable callback is empty, so
                            // the pending delay is never cancelled from here.
                            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 100, new ViewClickUtils.DelayDisposableCallback() {
                                @Override
                                public void getDisposable(Disposable disposable) {

                                }
                            }, new DelayCallback() {
                                @Override
                                public void onDelay(Long aLong) {
                                    if (iCustomsjjLoginView != null) {
                                        iCustomsjjLoginView.finish();
                                    }
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);
                }
            });
        }
        // Makes this fragment the dialog's dismiss listener, so the onDismiss override below runs
        // on every dismissal.
        getDialog().setOnDismissListener(this);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (behavior != null) {
            // Pushing the behavior to hidden after a dismiss drives the state callback above,
            // which ends the host; behavior is still null if onActivityCreated found no view.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Runs queued transactions first, so a pending add under the same tag is visible to the
        // check below and a second copy is not added.
        manager.executePendingTransactions();
        if (isAdded() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allows showing after state has been saved without an exception; a commit made at that
        // point can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setCustomLoginCallback(LoginView.ICustomSJJLoginView iCustomsjjLoginView) {
        // Must be set before the user taps, because the dialog has no other way to report the
        // choice.
        this.iCustomsjjLoginView = iCustomsjjLoginView;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.iv_login) {  //0.登陆
            // Login needs both a connection and a callback; browsing below needs only the
            // callback.
            if (doCustomBefore()) {
                if (iCustomsjjLoginView != null) {
                    iCustomsjjLoginView.customLogin();
                }
            }
        } else if (v.getId() == R.id.tv_looklook) { //0.随便看看
            if (iCustomsjjLoginView != null) {
                iCustomsjjLoginView.looklook();
            }
        } else if (v.getId() == R.id.user_affair || v.getId() == R.id.user_Privacy) {  //用户协议或者用户隐私

            // url stays empty when api_env is none of rdtest, test or release (compared ignoring
            // case), and the page is then opened with that empty url.
            String url = "";
            String title;
            if (v.getId() == R.id.user_affair) {   //协议
                if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
                    url = "https://list.rd.example/userAgreement";
                } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
                    url = "https://list.test.example/userAgreement";
                } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
                    url = "https://list.example/userAgreement";
                }
                title = "《用户注册协议》";
            } else {                //隐私
                if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
                    url = "https://list.rd.example/policy";
                } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
                    url = "https://list.test.example/policy";
                } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
                    url = "https://list.example/policy";
                }
                title = "《隐私条款》";
            }
            // Opens the chosen page in NormalWebViewActivity with title and url extras; one of the
            // two branches above always sets title.
            Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
