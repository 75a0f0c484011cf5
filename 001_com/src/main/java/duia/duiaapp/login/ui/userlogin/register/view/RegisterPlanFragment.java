/*
 * Fragment for the plan step of phone registration, acting as the view that RegisterPlanPresenter
 * reads. Phone and code come from the hosting activity's intent extras or from EventBus events;
 * password and nickname come only from events. All four are cached in fields and returned by the
 * getters. Tapping a choice sets mIsPlan, and the custom path opens a dialog to collect mWX before
 * the presenter's userRegister runs. On success the fragment reports the registration, stores the
 * user's authority data and ends the login flow; registerError closes the progress dialog.
 */
package duia.duiaapp.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.v2tongji.a_2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.MvpView;
import duia.duiaapp.login.core.helper.BindingClickHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.view.PerfectWeixinDialog;
import com.evdanix.tool_core.view.ProgressDialog;
import duia.duiaapp.login.core.view.RecommendDialog;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;
import duia.duiaapp.login.ui.userlogin.register.event.EventPostSuccessJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2PlanJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetNickJump;
import duia.duiaapp.login.ui.userlogin.register.event.EventRegister2SetPWJump;
import duia.duiaapp.login.ui.userlogin.register.presenter.RegisterPlanPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPlanFragment extends MvpFragment<RegisterPlanPresenter> implements
        RegisterView.RegisterPlanView {
    /**
     * 不需要定制
     */
    private TextView mTv_not_custom;
    /**
     * 需要定制
     */
    private TextView mTv_need_custom;
    private String mPhone;
    private String mCode;
    private String mPassword;
    private String mInputNick;
    /**
     * Defaults to the string "-1", so statistics get this placeholder when registration happens
     * without the input dialog.
     */
    private String mWX = "-1";
    private ProgressDialog mDialog;
    /**
     * Plan choice sent with statistics: -1 until a choice is made, 1 when customization is
     * declined, 2 when it is wanted.
     */
    private int mIsPlan = -1;

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_register_plan;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mTv_not_custom = (TextView) FBIF(R.id.tv_not_custom);
        mTv_need_custom = (TextView) FBIF(R.id.tv_need_custom);
    }

    @Override
    public void initDataAfterView() {
        mDialog = new ProgressDialog();
        // Both extras must be non-empty. If either is missing, neither is taken and the fields are
        // left to the event subscribers below.
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("phone"))
                && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("code"))) {
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        BindingClickHelper.setOnClickListener(mTv_need_custom, this);
        BindingClickHelper.setOnClickListener(mTv_not_custom, this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Choosing no customization first asks again through RecommendDialog; its needCustom
        // answer leads to the same path as the other button.
        if (id == R.id.tv_not_custom) {
            RecommendDialog recommendDialog = RecommendDialog.getInstance();
            recommendDialog.setOnIsNeedCustom(new RecommendDialog.onIsNeedCustom() {
                @Override
                public void needCustom() {
                    mIsPlan = 2;
                    nextRegister();
                }

                @Override
                public void notCustom() {
                    // Declining in the dialog registers right away, with mWX still at its default.
                    mIsPlan = 1;
                    getPresenter().userRegister();
                }
            });
            recommendDialog.show(getFragmentManager(), null);
        } else if (id == R.id.tv_need_custom) {
            mIsPlan = 2;
            nextRegister();
        }
    }

    /**
     * userRegister is called only from the dialog's inPutWeixin callback, after the entered text
     * has been stored in mWX.
     */
    private void nextRegister() {
        PerfectWeixinDialog perfectWeixinDialog = PerfectWeixinDialog.getInstance();
        perfectWeixinDialog.setOnInputWxFinishi(new PerfectWeixinDialog.OnInputWeixin() {
            @Override
            public void inPutWeixin(String weixin) {
                mWX = weixin;
                getPresenter().userRegister();
            }
        });
        perfectWeixinDialog.show(getFragmentManager(), null);
    }


    /**
     * Subscribers run on the main thread at priority 100. Each one keeps the previous value when
     * the event's field is empty, so a later empty event cannot clear it.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPassword(EventRegister2SetNickJump event) {
        if (event.pw != null && !TextUtils.isEmpty(event.pw)) {
            mPassword = event.pw;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventPostSuccessJump event) {
        if (event != null && !TextUtils.isEmpty(event.phone)) {
            mPhone = event.phone;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(EventRegister2SetPWJump event) {
        if (event != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;
        }
    }

    /**
     * Overloads getCode by event type; this one stores the nickname, not a code.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(EventRegister2PlanJump event) {
        if (event != null && !TextUtils.isEmpty(event.inputNick)) {
            mInputNick = event.inputNick;
        }
    }


    @Override
    protected RegisterPlanPresenter createPresenter(MvpView iBaseView) {
        return new RegisterPlanPresenter(this);
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    @Override
    public void registerSuccess(UserInfoEntity userInfoApiResult) {
        UmengTJHelper.tjRegisterSuccessUmg("手机号注册成功");
        // Only id, mobile, email, student name and username are sent; the remaining five slots are
        // empty strings.
        TongJiApi.trackRegAdd(userInfoApiResult.getId(), userInfoApiResult.getMobile(),
                userInfoApiResult.getEmail(), userInfoApiResult
                        .getStudentName(), userInfoApiResult.getUsername(), "",
                "", "", "", "");
        PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(getActivity(), userInfoApiResult);
        LoginUserInfoManage.getInstance().loginEnd(getActivity());
    }

    @Override
    public String getPW() {
        return mPassword;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getWX() {
        return mWX;
    }

    @Override
    public int getIsPlan() {
        return mIsPlan;
    }

    @Override
    public void showLoading() {
        // mDialog is created in initDataAfterView, so a call before that shows nothing.
        if (mDialog != null) {
            mDialog.show(getFragmentManager(), null);
        }
    }

    @Override
    public void registerError() {
        // Any exception from dismiss, including one caused by a null mDialog, is caught and only
        // printed, so every callback path can call this.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the flag is shared by every instance in the process: only the first time any
     * instance becomes visible is handled.
     */
    static boolean isTongji = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isTongji ==false) {
            Log.d("ActivityViewingHours", getClass().getName() + " 显示在用户眼前了");
            // The a_2 instance is given this fragment once; later visibility changes skip this
            // block.
            a_2 viewingTracker = new a_2();
            viewingTracker.a(this);
            isTongji =true;
        }
        // The superclass call runs every time, after the one-time block.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
