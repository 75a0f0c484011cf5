/*
 * Shows a bottom-sheet login dialog whose buttons pass to a LoginView.ICustomLoginView callback,
 * but only after a network check and an agreement checkbox check. onCreateView inflates and wires
 * the views, and onActivityCreated takes the sheet behavior from the parent container. Clicks run
 * through onClick and doCustomBefore before they reach the callback. Dismissing sets the sheet to
 * hidden, and the sheet callback then asks the host to finish after a short delay. Each lifecycle
 * step pushes a FragmentEvent into a BehaviorSubject so Rx streams can be bound to this fragment.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.OnViewClickListener2;
import unnamed.DelayCallback;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.view.NormalWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own dismiss listener, click listener for every button and Rx lifecycle provider, so
 * all three paths share the fields below.
 */
public class CommonLoginFragmentDialog extends BottomSheetDialogFragment implements DialogInterface.OnDismissListener, OnViewClickListener2, LifecycleProvider<FragmentEvent> {

    /**
     * Null until onActivityCreated finds a view; onDismiss checks for null before using it.
     */
    BottomSheetBehavior behavior;
    ConstraintLayout c_loginParent;
    ImageView iv_close;
    ImageView iv_login;
    ImageView iv_login_wx;
    ImageView iv_register1;
    ImageView iv_wx;
    ImageView iv_qq;
    ImageView iv_register0;
    /**
     * Keeps the latest FragmentEvent; a BehaviorSubject replays the most recent event to each new
     * subscriber, so a late binding still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private TextView user_affair;
    private TextView user_Privacy;
    /**
     * Read by doCustomBefore at click time, and its change listener toggles the state of the login
     * buttons.
     */
    public CheckBox cb_login_agreement;
    /**
     * Null until setCustomLoginCallback is called; every use checks for null, so without it clicks
     * only run the checks and do nothing more.
     */
    LoginView.ICustomLoginView iCustomLoginView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context yet, falls back to the default dialog instead of the transparent
        // bottom-sheet style.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onekey_login, container, false);
        c_loginParent = view.findViewById(R.id.c_loginParent);
        // Fixes the content height at 370 dp converted to pixels, for example density 2.0 gives
        // 740 px and density 3.0 gives 1110 px.
        view.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (370 * getContext().getResources().getDisplayMetrics().density)));
        // Sets SOFT_INPUT_ADJUST_NOTHING on both the host activity window and the dialog window,
        // so a soft keyboard does not resize or pan either one.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // BottomSheetBehavior.from needs the container that holds the inflated view, not the
            // view itself, which is why the parent is passed.
            behavior = BottomSheetBehavior.from((View) getView().getParent());
            // The peek height of 400 dp is larger than the 370 dp content, so the sheet opens
            // fully shown rather than part-collapsed.
            behavior.setPeekHeight((int) (400 * getContext().getResources().getDisplayMetrics().density));
            // Touches outside the sheet do not cancel the dialog, so the close button is the
            // visible way out.
            getDialog().setCanceledOnTouchOutside(false);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    // once the sheet is hidden, or settles after the dialog was dismissed, let the
                    // host finish shortly afterwards
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || (newState == BottomSheetBehavior.STATE_SETTLING
                            && (getDialog() == null || !getDialog().isShowing()))) {
                        // A settle that leaves the sheet showing does not schedule anything. The
                        // returned Disposable is dropped, so the delay cannot be cancelled once it
                        // starts.
                        ViewClicks.doSomeThingDelay(TimeUnit.MILLISECONDS, 100, new ViewClicks.DisposableCallback() {
                            @Override
                            public void getDisposable(Disposable mDisposable) {

                            }
                        }, new DelayCallback() {
                            @Override
                            public void onDelay(Long aLong) {
                                if (iCustomLoginView != null) {
                                    iCustomLoginView.finish();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);
                }
            });
        }
        // Registered after the dialog exists, so that onDismiss here can move the sheet to hidden.
        getDialog().setOnDismissListener(this);
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        iv_login = view.findViewById(R.id.iv_login);
        iv_login_wx = view.findViewById(R.id.iv_login_wx);
        iv_register1 = view.findViewById(R.id.iv_register1);
        iv_wx = view.findViewById(R.id.iv_wx);
        iv_qq = view.findViewById(R.id.iv_qq);
        iv_register0 = view.findViewById(R.id.iv_register0);
        cb_login_agreement = view.findViewById(R.id.cb_login_agreement);
        user_affair = view.findViewById(R.id.user_affair);
        user_Privacy = view.findViewById(R.id.user_Privacy);
        // IS_NEED_QQ picks one of two button sets: without it, iv_login_wx and iv_register1 show;
        // with it, iv_wx, iv_qq and iv_register0 show.
        if (!LoginConstants.IS_NEED_QQ) {
            iv_login_wx.setVisibility(View.VISIBLE);
            iv_register1.setVisibility(View.VISIBLE);
            iv_wx.setVisibility(View.GONE);
            iv_qq.setVisibility(View.GONE);
            iv_register0.setVisibility(View.GONE);
        } else {
            iv_login_wx.setVisibility(View.GONE);
            iv_register1.setVisibility(View.GONE);
            iv_wx.setVisibility(View.VISIBLE);
            iv_qq.setVisibility(View.VISIBLE);
            iv_register0.setVisibility(View.VISIBLE);
        }
        // Wiring depends on every field above having been looked up first.
        initDataAfterView();
    }

    private void initDataAfterView() {
        // Close and the two text links get a plain listener, while the six login and register
        // buttons go through noFastClicks.
        ViewClicks.setOnClickListener(iv_close, this);
        ViewClicks.noFastClicks(iv_login, this);
        ViewClicks.noFastClicks(iv_login_wx, this);
        ViewClicks.noFastClicks(iv_register1, this);
        ViewClicks.noFastClicks(iv_wx, this);
        ViewClicks.noFastClicks(iv_qq, this);
        ViewClicks.noFastClicks(iv_register0, this);
        ViewClicks.setOnClickListener(user_affair, this);
        ViewClicks.setOnClickListener(user_Privacy, this);
        // The listener fires only when the checked state changes, so the first button state comes
        // from the layout, and doCustomBefore checks the box again anyway.
        cb_login_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Checked makes the buttons clickable and not selected; unchecked reverses
                    // both, so selection marks the buttons that are blocked.
                    setClickable(true, iv_login, iv_login_wx,
                            iv_register1, iv_wx, iv_qq, iv_register0);
                    setSelected(false, iv_login, iv_login_wx,
                            iv_register1, iv_wx, iv_qq, iv_register0);
                } else {
                    setClickable(false, iv_login, iv_login_wx,
                            iv_register1, iv_wx, iv_qq, iv_register0);
                    setSelected(true, iv_login, iv_login_wx,
                            iv_register1, iv_wx, iv_qq, iv_register0);
                }
            }
        });
    }

    /**
     * Applies the flag to each view given; with no views the loop does nothing.
     */
    private void setClickable(boolean select, ImageView... imageViews) {
        for (ImageView iv : imageViews) {
            iv.setClickable(select);
        }
    }

    /**
     * Same loop as setClickable, applied to the selected state.
     */
    private void setSelected(boolean select, ImageView... imageViews) {
        for (ImageView v : imageViews) {
            v.setSelected(select);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // dismiss leads to onDismiss, which hides the sheet, and the sheet callback then
            // finishes the host.
            dismiss();
        } else if (id == R.id.iv_login) {
            // Every action branch passes doCustomBefore and then a null check before calling the
            // callback.
            if (doCustomBefore()) {
                if (iCustomLoginView != null) {
                    iCustomLoginView.customLogin();
                }
            }
        } else if (id == R.id.iv_login_wx || id == R.id.iv_wx) {
            if (doCustomBefore()) {
                if (iCustomLoginView != null) {
                    iCustomLoginView.customWX();
                }
            }
        } else if (id == R.id.iv_register1 || id == R.id.iv_register0) {
            if (doCustomBefore()) {
                if (iCustomLoginView != null) {
                    iCustomLoginView.customRegist();
                }
            }
        } else if (id == R.id.iv_qq) {
            if (doCustomBefore()) {
                if (iCustomLoginView != null) {
                    iCustomLoginView.customQQ();
                }
            }
        } else if (id == R.id.user_affair) {
            String url = "";
            // The environment match ignores case, so "RELEASE" and "release" both take the release
            // branch.
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest"))
                url = "https://list.rd.app.example/userAgreement";
            else if (LoginConfig.api_env.equalsIgnoreCase("test"))
                url = "https://list.test.app.example/userAgreement";
            else if (LoginConfig.api_env.equalsIgnoreCase("release"))
                url = "https://list.app.example/userAgreement";
            // Opens the agreement page as a new activity, passing the title and url as extras.
            Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
            intent.putExtra("title", "《用户注册协议》");
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (id == R.id.user_Privacy) {
            String url = "";
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest"))
                url = "https://list.rd.app.example/policy";
            else if (LoginConfig.api_env.equalsIgnoreCase("test"))
                url = "https://list.test.app.example/policy";
            else if (LoginConfig.api_env.equalsIgnoreCase("release"))
                url = "https://list.app.example/policy";
            // Same launch as the agreement link, with the privacy title and url.
            Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
            intent.putExtra("title", "《隐私条款》");
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * The network check runs first, so with no connection that toast shows even when the box is
     * also unchecked; each failure shows one toast and returns false.
     */
    private boolean doCustomBefore() {
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return false;
        }
        if (!cb_login_agreement.isChecked()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_login_e_useraffair));
            return false;
        }
        return true;
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() gives callers a read-only view, so they cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Ends bound streams when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid maps the latest event to its opposite, for example a stream bound
        // after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the way up, each event is emitted after super, so subscribers react once the step is
        // done.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // On the way down, each event is emitted before super, so bound streams end before the
        // fragment tears down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment only when it is not already added and no fragment holds the same tag.
        if (!isAdded()) {
            FragmentManager fragmentManager = manager;
            // Running pending transactions first lets findFragmentByTag see an add that was
            // committed just before, so two quick calls do not add twice.
            fragmentManager.executePendingTransactions();
            Fragment dialoFragment = fragmentManager.findFragmentByTag(tag);
            if (dialoFragment == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, tag);
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state.
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (behavior != null) {
            // Setting STATE_HIDDEN triggers the sheet callback in onActivityCreated, which
            // finishes the host after 100 ms.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Read at click time and on sheet hide, so it can be set before or after show.
     */
    public void setCustomLoginCallback(LoginView.ICustomLoginView iCustomLoginView) {
        this.iCustomLoginView = iCustomLoginView;
    }
}
