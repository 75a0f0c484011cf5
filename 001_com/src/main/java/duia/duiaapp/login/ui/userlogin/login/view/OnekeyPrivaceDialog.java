/*
 * Bottom-sheet dialog asking the user to accept the one-key login terms before logging in. It
 * builds the HTML terms text from the JSON in LoginConstants.onekeySYResult (the carrier
 * protocol's name and link) plus two fixed agreement links. Agree checks the network and then
 * calls the IPrivacyLoginView set through setCustomLoginCallback; disagree calls unagree; with no
 * callback set both buttons do nothing. The sheet cannot be dismissed by touching outside or
 * dragged away. Every fragment lifecycle step is pushed into a BehaviorSubject, which makes the
 * dialog an RxLifecycle provider.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginCommonHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONObject;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;

/**
 * 一键登录隐私授权弹窗
 */
public class OnekeyPrivaceDialog extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent>, OnViewClickListener2 {

    ConstraintLayout privacy_c_onekeyParent;
    TextView privacy_tv_unagree;
    TextView privacy_tv_privacy;
    TextView privacy_tv_agree;
    String protocolUrl;
    String priString;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-life still knows the current lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    LoginView.IPrivacyLoginView iPrivacyLoginView;
    BottomSheetBehavior behavior;


    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Emitted after super, the pattern for creation-side events; teardown events below are
        // emitted before super.
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 获取弹窗的 BottomSheetBehavior
        if (getView() != null) {
            // The content view's parent is the sheet container built by BottomSheetDialog.
            // BottomSheetBehavior.from throws if that container carries no bottom-sheet behaviour,
            // which is why getView must be non-null first.
            View parent = (View) getView().getParent();
            behavior = BottomSheetBehavior.from(parent);

            //设置显示高度
            behavior.setPeekHeight((int) (400 * getContext().getResources().getDisplayMetrics().density));

            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(
                                DialogInterface dialog,
                                int keyCode, KeyEvent event
                        ) {
                            // Returning false consumes no key, so back and other keys keep the
                            // dialog's default handling.
                            return false;
                        }
                    }
            );

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.d("BottomSheet", "newState=" + newState);
                    // Any drag snaps straight back to collapsed, so the user cannot swipe the
                    // sheet away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        //用户拉动，直接改变状态为 STATE_COLLAPSED
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheet", "onSlide=" + slideOffset);
                }
            });
        }

        // Routes dismissal to onDismiss below; this runs even when getView returned null.
        getDialog().setOnDismissListener(this);
    }


    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is used; otherwise a BottomSheetDialog with the
        // transparent sheet style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onekeyprivacy_login, container, false);
        privacy_c_onekeyParent = view.findViewById(R.id.privacy_c_onekeyParent);

        // 弹窗高度
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int) (370 * getContext().getResources().getDisplayMetrics().density));
        view.setLayoutParams(layoutParams);

        // 软键盘弹出时不调整布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        initView(view);
        return view;
    }

    /**
     * 登录前检查网络
     */
    private boolean doCustomBefore() {
        // Only the agree path calls this; disagreeing never needs a network.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_nonetwork));
            return false;
        }
        return true;
    }

    private void initView(View view) {
        //退出
        privacy_tv_unagree = view.findViewById(R.id.privacy_tv_unagree);
        privacy_tv_privacy = view.findViewById(R.id.privacy_tv_privacy);
        privacy_tv_agree = view.findViewById(R.id.privacy_tv_agree);

        initDataAfterView();

    }

    private void initDataAfterView() {

        try {
            Log.e("LoginActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult);
            // Throws for a missing or malformed result; the catch then leaves the terms text
            // unset, but the click listeners below are still attached because they sit outside the
            // try.
            JSONObject jsonObject = new JSONObject(LoginConstants.onekeySYResult);
            jsonObject.optString("number");
            String protocolName = jsonObject.optString("protocolName");
            // optString returns "" for an absent key, so a missing name or link yields an empty
            // link rather than an exception.
            protocolUrl = jsonObject.optString("protocolUrl");

            int color = AppContextHolder5.context().getResources().getColor(R.color.cl_onekey_basePrivacy);
            int colorlogin = AppContextHolder5.context().getResources().getColor(R.color.cl_onekey_logintextcolor);
            // Colours are appended as the int values returned by getColor. The carrier protocol
            // link comes first, then the fixed user-agreement and privacy links, all inside one
            // outer font tag.
            priString = new StringBuilder("<font color=")
                    .append(color)
                    .append(">为了更好地保障您的合法权益，请您阅读并同意")
                    .append("<font color=").append(colorlogin)
                    .append("><a href= ")
                    .append(protocolUrl)
                    .append(">")
                    .append(protocolName)
                    .append("</a ></font>、")
                    .append("<font color=").append(colorlogin)
                    .append("><a href=\"https://agreements.example/userAgreement\">用户注册协议</a >、</font>")
                    .append("<font color=").append(colorlogin)
                    .append("><a href=\"https://agreements.example/policy\">隐私条款</a ></font>")
                    .append("                  ").append("</font>").toString();
            // The built HTML and the target view go to LoginCommonHelper, which is what puts the
            // text on screen.
            LoginCommonHelper.Companion.interceptHyperLink(privacy_tv_privacy, priString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // noFastClicks guards both buttons so a quick double tap does not call the callback twice.
        ViewClickUtils.noFastClicks(privacy_tv_agree, this);
        ViewClickUtils.noFastClicks(privacy_tv_unagree, this);
    }

    private void setSelected(boolean isSelected, TextView... views) {
        // Applies the flag to each view given; no views means no change.
        for (TextView temp : views) {
            temp.setSelected(isSelected);
        }
    }

    private void setClickable(boolean clickable, TextView... views) {
        for (TextView temp : views) {
            temp.setClickable(clickable);
        }
    }


    @CallSuper
    @Override
    public void onDestroyView() {
        // Emitted before super so streams bound until DESTROY_VIEW are disposed while the view
        // still exists.
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }


    @CallSuper
    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }


    @CallSuper
    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() returns a plain Observable, so callers cannot push events into the subject.
        return this.lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event opposite to the current one, e.g. a subscription
        // made after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(this.lifecycleSubject);
    }


    @Override
    public void onClick(View view) {
        int id1 = view.getId();
        if (id1 == R.id.privacy_tv_agree) {
            // With no network a toast is shown and the callback is not called, so the dialog stays
            // open.
            if (doCustomBefore()) {
                if (iPrivacyLoginView != null)
                    iPrivacyLoginView.agreeLogin();
            }

        } else if (id1 == R.id.privacy_tv_unagree) {
            if (iPrivacyLoginView != null)
                iPrivacyLoginView.unagree();

        }
    }


    @Override
    public void show(FragmentManager manager, String str) {
        // Pending transactions are run first so isAdded and the tag lookup see any add still
        // queued, which stops the same dialog being added twice.
        manager.executePendingTransactions();
        if (!isAdded() && manager.findFragmentByTag(str) == null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, str);
            // commitAllowingStateLoss does not throw if state was already saved; the add may then
            // be lost when the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void setCustomLoginCallback(LoginView.IPrivacyLoginView iLoginView) {
        this.iPrivacyLoginView = iLoginView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also moves the sheet to hidden; behavior is null if onActivityCreated found no view.
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void hiddenDialog() {
        // Hides the sheet through its behaviour; before onActivityCreated has set behavior this
        // does nothing.
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
