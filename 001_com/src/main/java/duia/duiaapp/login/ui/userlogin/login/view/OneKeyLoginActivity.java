/*
 * Runs a one-key phone-number login on top of one of two providers: the JVerification SDK when
 * LoginOnlineHelper does not report SY login (verifyType 1), or TokenAuthManager with custom
 * dialogs otherwise (verifyType 2). The sjjFastLogin flag, read from the launching intent in
 * onCreate, switches between two dialog and auth-page styles. A token from either path is stored
 * in loginToken, and then getPresenter().oneKeyLogin() is called; getLoginToken and getVerifyType
 * hand the two values back through the view interface. Any path that cannot produce a token falls
 * back to commonLogin, which either shows a dialog or opens LoginActivity. A LoginInSuccessMsg
 * event, and also onDestroy, run closeDialog to tear down whatever is showing, and leaving the
 * screen sends a login broadcast when the user is logged in and arrived with a source parameter.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.LoginOnlineHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.presenter.OnekeyLoginPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.DelayCallback;
import unnamed.LoginTokenListener;
import unnamed.MvpView;
import unnamed.TokenAuthManager;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class OneKeyLoginActivity extends MvpActivity<OnekeyLoginPresenter> implements LoginView.IOnekeyLoginView {
    /**
     * Set only on a successful provider result: the raw content string on the JVerification path,
     * or the "token" field parsed by getYSToken on the TokenAuthManager path (empty string if
     * parsing fails). It stays null until then.
     */
    String loginToken;
    /**
     * Set to 1 or 2 in initDataBeforeView. closeDialog relies on it: 1 dismisses the JVerification
     * auth page, and any other value, including the default 0, finishes the activity at once.
     */
    int verifyType;
    /**
     * Both URLs stay empty when LoginConfig.api_env matches none of the three known environments,
     * and the privacy entries then carry an empty link.
     */
    String apiUrl_login = "";
    String apiUrl_p = "";
    private String mKey = "";
    /**
     * The dialog fields are created lazily on first use and then reused, so showing a dialog again
     * keeps the same instance under the same fragment tag.
     */
    CommonLoginSJJFragmentDialog commonLoginSJJFragmentDialog;
    OnekeyPrivaceDialog onekeyPrivaceDialog;
    /**
     * True only when the intent carries a non-empty "sjjFastLogin" extra. It selects the SJJ
     * dialogs and the SJJ JVerification layout throughout.
     */
    boolean sjjFastLogin=false;
    RelativeLayout rl_parent;
    /**
     * Filled with two entries in initDataBeforeView and passed to both JVerification UI configs as
     * the privacy list.
     */
    List<PrivacyBean> beanArrayList=new ArrayList<>();
    SYLoginFragmentDialog syLoginFragmentDialog;
    SYSJJLoginFragmentDialog sysjjLoginFragmentDialog;



    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_onekey_login;
    }

    @Override
    public void thirdSingleSignOn(int flags, UserInfoEntity userInfoEntity) {
        Intent intent = new Intent(this, LoginIdentityVerifyActivity.class);
        // Normalises the number before passing it on: trim, then drop every remaining space, e.g.
        // " 138 0013 8000 " becomes "13800138000". The flags argument is not used.
        final String phone = userInfoEntity.getMobile().trim().replaceAll(" ", "");
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    public void LoginSucce(UserInfoEntity userInfoEntity) {

        // Any exception from saving the user or reporting the event is only printed, so a failure
        // here neither retries nor closes the screen. Closing happens through LoginInSuccess.
        try {
            //登录成功保存用户信息
            LoginUserInfoManage.getInstance().setUserInfo(this,userInfoEntity);
            UmengTJHelper.tjLoginSuccessUmg("一键登录成功");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loginError() {
        //登录失败
        toLogin();
    }

    @Override
    public void goFaceCheack() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected OnekeyLoginPresenter createPresenter(MvpView view) {
        // The view argument is ignored; the activity itself is passed as the presenter's view.
        return new OnekeyLoginPresenter(this);
    }

    @Override
    public void initDataBeforeView() {
        Log.e("一键登录", ">>>>Onekey onCreat:");
        // Environment matching is case-insensitive, e.g. "Release" selects the release URLs.
        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            apiUrl_login = "https://list.rd.host.example/userAgreement";
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            apiUrl_login = "https://list.test.host.example/userAgreement";
        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            apiUrl_login = "https://list.host.example/userAgreement";
        }
        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            apiUrl_p = "https://list.rd.host.example/policy";
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            apiUrl_p = "https://list.test.host.example/policy";
        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            apiUrl_p = "https://list.host.example/policy";
        }

        // Each entry pairs a title and its URL with a joining word, and the order of the two
        // entries is the order they are listed in.
        beanArrayList.add(new PrivacyBean(
                "用户注册协议",
                apiUrl_login,"以及"
        ));
        beanArrayList.add(new PrivacyBean(
                "隐私条款",
                apiUrl_p,"和"
        ));

// Provider choice is made once per screen. verifyType is set before the auth call so that the
// presenter and closeDialog see the matching value.
if(LoginOnlineHelper.getInstance().isSYlogin()){
    Log.e("一键登录", ">>>>Onekey 当前是闪验一键登录");
    verifyType=2;
    syLoginAuth();
}else {
    Log.e("一键登录", ">>>>Onekey 当前是极光一键登录");
    verifyType=1;

    loginAuth();
}



    }

    /**
     * 闪验一键登录授权
     */
    private void syLoginAuth(){
        // When the SJJ flag is set, an empty LoginConstants.onekeySYResult skips the one-key
        // dialog and goes straight to commonLogin, which shows the SJJ fallback dialog instead of
        // leaving the screen.
        if(sjjFastLogin){//sjj快捷登录进入
            if(TextUtils.isEmpty(LoginConstants.onekeySYResult)){
                commonLogin();
                return;
            }
            if(sysjjLoginFragmentDialog==null){
                sysjjLoginFragmentDialog=new SYSJJLoginFragmentDialog();
            }
            sysjjLoginFragmentDialog.show(getSupportFragmentManager(),"remark_sjj");
            // The callback is attached after show(). It replaces any earlier callback on the
            // reused dialog, so only the latest set of handlers is active.
            sysjjLoginFragmentDialog.setCustomLoginCallback(new LoginView.ISYSJJLoginView() {
                @Override
                public void onekeyLogin() {

                    TokenAuthManager.getInstance().loginAuth(new LoginTokenListener() {
                        @Override
                        public void getLoginTokenStatus(int available, String result) {
                            Log.e("一键登录", ">>>>>>>code:" + available);

                            // 1000 is the only code handled as success. The result is parsed as
                            // JSON, and the presenter call runs even if getYSToken returned an
                            // empty token.
                            if (available == 1000) {
                                try {
                                    Log.e("一键登录", ">>>>>>>获取token成功");
                                    loginToken = getYSToken(result);
                                    getPresenter().oneKeyLogin();
                                    //一键登录点击回调
                                    if (LoginConfigHelper.showCallBack!=null){
                                        LoginConfigHelper.showCallBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastUtils.showCenterMessage(result);
                                    android.util.Log.e("VVV", "getPhoneNum===================" + e);
                                }
                            }else {

                                // In the SJJ dialog every non-success code ends the screen. 1011
                                // only logs, while any other code also reports LOOK_LOOK to the
                                // host callback first.
                                if(available==1011){
                                    Log.e("一键登录", ">>>>code:" + available + ">>>>>>>result:" + result);

                                }else {

                                    if (LoginConfigHelper.showCallBack!=null){
                                        LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                                    }

                                }
                                OneKeyLoginActivity.this.finish();
                            }

                        }
                    });
                }

                @Override
                public void otherLogin() {

                    //其他方式登录点击回调
                    if (LoginConfigHelper.showCallBack!=null){
                        LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                    }
               // Unlike the non-SJJ dialog, "other login" here does not open LoginActivity; it
               // only reports LOOK_LOOK and closes the screen.
               OneKeyLoginActivity.this.finish();
                }

                @Override
                public void finish() {
                    OneKeyLoginActivity.this.finish();
                }


            });
        }else {
            // Without a pre-fetched onekeySYResult, the non-SJJ path opens LoginActivity and
            // finishes at once, without going through commonLogin.
            if (TextUtils.isEmpty(LoginConstants.onekeySYResult)){
                toLogin();//转其他登录方式
            finish();
            return;
            }
            if(syLoginFragmentDialog==null){
                syLoginFragmentDialog=new SYLoginFragmentDialog();
            }
            syLoginFragmentDialog.show(getSupportFragmentManager(),"remar");

            syLoginFragmentDialog.setCustomLoginCallback(new LoginView.ISYLoginView() {
                @Override
                public void onekeyLogin() {
                    TokenAuthManager.getInstance().loginAuth(new LoginTokenListener() {
                        @Override
                        public void getLoginTokenStatus(int available, String result) {
                            Log.e("一键登录", ">>>>>>>code:" + available);
                            // Same result handling as the SJJ dialog except for the fallback: 1011
                            // finishes the screen, and any other non-success code goes to
                            // commonLogin, which opens LoginActivity and finishes.
                            if (available == 1000) {
                                try {
                                    Log.e("一键登录", ">>>>>>>获取token成功");
                                    loginToken = getYSToken(result);
                                    getPresenter().oneKeyLogin();
                                    //一键登录点击回调
                                    if (LoginConfigHelper.showCallBack!=null){
                                        LoginConfigHelper.showCallBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastUtils.showCenterMessage(result);
                                    android.util.Log.e("VVV", "getPhoneNum===================" + e);
                                }
                            } else  if(available==1011){

                                Log.e("一键登录", ">>>>code:" + available + ">>>>>>>result:" + result);
                                OneKeyLoginActivity.this.finish();
                            }else {
                                commonLogin();
                            }

                        }


                    });

                }

                @Override
                public void loginWithoutPrivacyAgree() {

                    // The one-key dialog is dismissed first and the privacy dialog is shown 200 ms
                    // later, so the two dialogs are never on screen together. The disposable
                    // handed to getDisposable is not kept.
                    syLoginFragmentDialog.dismissAllowingStateLoss();
                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 200, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable mDisposable) {

                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long aLong) {
                            // Reused across repeated refusals; its callback is replaced each time
                            // it is shown.
                            if (onekeyPrivaceDialog == null) {
                                onekeyPrivaceDialog = new OnekeyPrivaceDialog();
                            }
                            onekeyPrivaceDialog.show(getSupportFragmentManager(), "privacy_sy");
                            onekeyPrivaceDialog.setCustomLoginCallback(new LoginView.IPrivacyLoginView() {
                                @Override
                                public void agreeLogin() {
                                    //同意协议登录

                                    TokenAuthManager.getInstance().loginAuth(new LoginTokenListener() {
                                        @Override
                                        public void getLoginTokenStatus(int available, String result) {
                                            Log.e("一键登录", ">>>>>>>code:" + available);

                                            // Agreeing runs the same token request and code
                                            // handling as the one-key button, with 1000, 1011 and
                                            // all other codes branching the same way.
                                            if (available == 1000) {
                                                try {
                                                    Log.e("一键登录", ">>>>>>>获取token成功");
                                                    loginToken = getYSToken(result);
                                                    getPresenter().oneKeyLogin();
                                                    //一键登录点击回调
                                                    if (LoginConfigHelper.showCallBack!=null){
                                                        LoginConfigHelper.showCallBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    ToastUtils.showCenterMessage(result);
                                                    android.util.Log.e("VVV", "getPhoneNum===================" + e);
                                                }
                                            }else if(available==1011){
                                                Log.e("一键登录", ">>>>code:" + available + ">>>>>>>result:" + result);
                                                OneKeyLoginActivity.this.finish();
                                            }else {
                                                commonLogin();
                                            }

                                        }


                                    });

                                }

                                @Override
                                public void unagree() {
                                    //取消同意协议登录
                                    onekeyPrivaceDialog.dismissAllowingStateLoss();

                                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 200, new ViewClickUtils.DelayDisposableCallback() {
                                        @Override
                                        public void getDisposable(Disposable mDisposable) {

                                        }
                                    }, new DelayCallback() {
                                        @Override
                                        public void onDelay(Long aLong) {
                                            if(syLoginFragmentDialog!=null){
                                                syLoginFragmentDialog.show(getSupportFragmentManager(),"remar");
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    });
                }

                @Override
                public void otherLogin() {

                    //其他方式登录
                    toLogin();
                }

                @Override
                public void finish() {
                    //dismiss弹框
                    OneKeyLoginActivity.this.finish();
                }
            });

        }

    }

    /**
     * 拉起极光一键登录授权
     */
    private void loginAuth() {


        // If the SDK reports that one-key verification is unavailable in the current environment,
        // control falls back to commonLogin before any UI config is built.
        if (!JVerificationInterface.checkVerifyEnable(AppContextHolder.context())) {
            //当前网络环境不支持
            commonLogin();
            return;
        }


        // The UI config is installed before loginAuth so that the auth page opened next uses it.
        // getJPConfig picks the SJJ or the common layout from sjjFastLogin.
        JVerificationInterface.setCustomUIWithConfig(getJPConfig());

        LoginSettings settings = new LoginSettings();
        // With auto-finish off, the SDK leaves the auth page open after a result. It is closed
        // explicitly by dismissLoginAuthActivity in closeDialog or in the "一会再说" click.
        settings.setAutoFinish(false);

        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.e("一键登录", ">>>>>>>setAuthPageEventListener code:" + cmd + ">content:" + msg);
                if (cmd == 2) {//拉起授权页成功
                    if (LoginConfigHelper.showCallBack!=null){
                        LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.ONEKEYLOGIN_SHOW);
                    }
                }
            }
        });

        JVerificationInterface.loginAuth(AppContextHolder.context(), settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // The result is re-posted through a Handler bound to the calling thread's looper,
                // so the handling runs after the SDK callback returns instead of inside it.
                Handler handler1 = new Handler();
                handler1.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("一键登录", ">>>>>>>code:" + code + ">>>operator:" + operator);
                        //登录成功回调
                        if (code == 6000) {
                            //登录成功loginToken传入接口换取用户信息
                            Log.e("一键登录", ">>>>>>>000获取token成功");
                            loginToken = content;
                            getPresenter().oneKeyLogin();
                            //一键登录点击回调
                            if (LoginConfigHelper.showCallBack!=null){
                                LoginConfigHelper.showCallBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                            }


                        } else if (code == 6002) {
                            Log.e("一键登录", ">>>>111code:" + code + ">>>>>>>content:" + content);
                            finish();
                        } else {
                            Log.e("一键登录", ">>>>222code:" + code + ">>>>>>>content:" + content);

                            //正常登录接入
                            commonLogin();
                        }
                    }
                });
            }
        });
    }


    /**
     * 正常登录
     */
    private void commonLogin() {

        // Two fallbacks. SJJ entry reports CUSTOMLOGIN_SHOW and shows a dialog that keeps the
        // activity alive. Any other entry opens LoginActivity and finishes this screen.
        if(sjjFastLogin){//sjj快捷登录进入
            if (LoginConfigHelper.showCallBack!=null){
                LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.CUSTOMLOGIN_SHOW);
            }
            // Any exception while showing the dialog (for example when the fragment manager can no
            // longer commit) is only logged, and the activity stays open with nothing shown.
            try {
                if(commonLoginSJJFragmentDialog==null){
                    commonLoginSJJFragmentDialog=new CommonLoginSJJFragmentDialog();
                }
                commonLoginSJJFragmentDialog.show(getSupportFragmentManager(),"remark");
                commonLoginSJJFragmentDialog.setCustomLoginCallback(new LoginView.ICustomSJJLoginView() {
                    @Override
                    public void customLogin() {

                        //其他方式登录点击回调
                        if (LoginConfigHelper.showCallBack!=null){
                            LoginConfigHelper.showCallBack.clickDown(LoginConfigHelper.ClickedType.COMMON_LOGIN_CLICK);
                        }
                        // Opens LoginActivity with the same empty "onekey" bundle as toLogin, but
                        // leaves the SJJ dialog and this activity open.
                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("onekey", bundle);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                           startActivity(intent);
                        }

                    }

                    @Override
                    public void looklook() {
                        // Dismisses the dialog before reporting LOOK_LOOK and finishing, so the
                        // host callback runs while the activity is still alive.
                        commonLoginSJJFragmentDialog.dismiss();
                        if (LoginConfigHelper.showCallBack!=null){
                            LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                        }
                        OneKeyLoginActivity.this.finish();
                    }

                    @Override
                    public void finish() {
                        OneKeyLoginActivity.this.finish();
                    }
                });
            }catch (Exception e) {
                Log.e("一键登录", "普通弹框登录显示异常，有可能宿主不在");
            }
        }else {//非sjj快捷登录进入
            //跳转到正常登录页面
            try {
                toLogin();
                finish();
            }catch (Exception e) {
                Log.e("一键登录", "普通弹框登录显示异常，有可能宿主不在");
            }
        }


    }

    private void toLogin() {

        String fromwhere = getIntent().getStringExtra("fromwhere");
        if (!TextUtils.isEmpty(fromwhere)) {
        }
        // The "onekey" extra is an empty Bundle, so its presence is the only signal it carries.
        // The start is skipped when no activity resolves the intent.
        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("onekey", bundle);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * 初始化极光一键登录授权界面配置
     */
    private JVerifyUIConfig getJPConfig() {

        // The SJJ layout is a short dialog with a "later" link; the common layout is a taller
        // dialog with a title, an other-login icon and a close button.
        if (sjjFastLogin) {//sjj快捷登录进入

           return getSJJ_JPConfig();
        }
            return getCommonJPConfig();

    }

    /**
     * 闪验解析登录token
     */
    private String getYSToken(String source) {

        // Returns "" when the source is not valid JSON or lacks a "token" key, since optString
        // defaults to "". For example {"token":"abc"} gives "abc", and "oops" gives "".
        String token="";
        try {
            JSONObject jsonObject = new JSONObject(source);
            token=jsonObject.optString("token");
        }catch (Exception e){
            e.printStackTrace();
        }

        return token;
    }

    /**
     * sjj快捷登录进入，极光配置
     */
    private JVerifyUIConfig getSJJ_JPConfig(){
        // Custom "一会再说" link placed 142dp from the top, centred horizontally; -2 for both sizes is
        // WRAP_CONTENT.
        TextView tv_yihuizaishuo = new TextView(AppContextHolder.context());
        tv_yihuizaishuo.setText("一会再说");
        tv_yihuizaishuo.setTextSize(11);
        tv_yihuizaishuo.setTextColor(getResources().getColor(R.color.cl_999999));
        RelativeLayout.LayoutParams yihuizaishuoParams = new RelativeLayout.LayoutParams(-2, -2);
        yihuizaishuoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        yihuizaishuoParams.setMargins(0, CommonUtils.dip2px(142), 0, 0);
        tv_yihuizaishuo.setLayoutParams(yihuizaishuoParams);

        // The dialog is screen-width wide and 248 high with zero offsets, and the privacy box
        // starts unchecked. Number, button and privacy offsets (40, 90, 170) set their vertical
        // order inside it.
        return new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("login_shape_25_solid_white_all_rlbg")//设置授权页背景图
                .setLogoHidden(true)//隐藏授权页应用logo
                .setNumberTextBold(true)//授权页手机号码粗体
                .setNumberColor(0xFF303133)//授权页手机号码
                .setLogBtnText(getResources().getString(R.string.login_str_sjjlogin))//登录按钮文字
                .setLogBtnTextColor(getResources().getColor(R.color.cl_onekey_sjj_otherlogin))
                .setLogBtnImgPath("login_sjj_btn_bg")//设置登录按钮背景
                .setAppPrivacyOne("用户注册协议",apiUrl_login)
                .setAppPrivacyTwo("隐私条款",apiUrl_p)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextWidth(CommonUtils.getScreenWidth(AppContextHolder.context(),true)-100)
                .setPrivacyTextSize(13)
                .setPrivacyCheckboxSize(18)
                .setPrivacyState(false)
                .setPrivacyText("登录即表同意"," ")

                .setPrivacyNameAndUrlBeanList(beanArrayList)
                .setPrivacyWithBookTitleMark(false)
                .setAppPrivacyColor(AppContextHolder.context().getResources().getColor(R.color.cl_333333),//隐私条款的基色
                        AppContextHolder.context().getResources().getColor(R.color.cl_onekey_sjj_privatextcolor))//隐私条款协议文字颜色
                .setUncheckedImgPath("v3_0_login_icon_nochecked")//隐私条款协议未选中显示图片
                .setCheckedImgPath("v3_0_login_icon_checked")//隐私条款协议选中显示图片
                .setSloganHidden(true)
                .setNumFieldOffsetY(40)
                .setLogBtnOffsetY(90)
                .setLogBtnHeight(40)
                .setLogBtnWidth(300)

                .setPrivacyTopOffsetY(170)
                .setPrivacyOffsetX(25)//隐私条款在X轴的偏移量
                .setPrivacyState(false)
                .setNavTransparent(true)
                .setStatusBarHidden(true)//隐藏状态栏
                .setStatusBarTransparent(true)//状态栏颜色透明
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setDialogTheme(CommonUtils.getScreenWidth(AppContextHolder.context(),true), 248, 0, 0, true)//弹出模式
                .setNumberSize(21)

                .addCustomView(tv_yihuizaishuo, false, new JVerifyUIClickCallback() {
                    // The "later" link reports LOOK_LOOK, dismisses the auth page, which
                    // auto-finish would not do, and finishes the activity. The dismiss result is
                    // only logged.
                    @Override
                    public void onClicked(Context context, View view) {
                        //一会再说点击回调
                        if (LoginConfigHelper.showCallBack!=null){
                            LoginConfigHelper.showCallBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                        }
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int i, String s) {
                                Log.e("一键登录", "[dismissLoginAuthActivity] code = " + i + " desc = " + s);
                            }
                        });

                        finish();

                    }
                })
                .build();
    }


    /**
     * 原极光配置
     */
    private JVerifyUIConfig getCommonJPConfig(){
        // Builds a bold centred title 25dp from the top, a centred other-login icon at 200dp, a
        // decorative icon at 238dp, and a 30dp close button pinned top-right. The -1 in the
        // ALIGN_PARENT_TOP rule is RelativeLayout.TRUE.
        TextView tv_title = new TextView(AppContextHolder.context());
        tv_title.setText("登录");
        tv_title.setTextColor(getResources().getColor(R.color.cl_000000));
        tv_title.setTextSize(19);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        titleParams.setMargins(0, CommonUtils.dip2px(25), 0, 0);
        tv_title.setLayoutParams(titleParams);



        // Added to the page without a click callback, so it only displays.
        ImageView sina = new ImageView(AppContextHolder.context());
        sina.setImageResource(R.drawable.login_icon_sina);

        RelativeLayout.LayoutParams sinaParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(90), CommonUtils.dip2px(45));
        sinaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sinaParams.setMargins(0, CommonUtils.dip2px(238), 0, 0);
        sina.setLayoutParams(sinaParams);

        ImageView otherLogin = new ImageView(AppContextHolder.context());
        otherLogin.setBackgroundResource(R.drawable.login_drawable_otherlogin_selector);

        RelativeLayout.LayoutParams weChatParams = new RelativeLayout.LayoutParams(-2, -2);
        weChatParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weChatParams.setMargins(0, CommonUtils.dip2px(200), 0, 0);
        otherLogin.setLayoutParams(weChatParams);


        // Close button, 22dp from the top and 20dp from the right edge. It is the only custom view
        // added with the true flag, which lets the SDK close the auth page on click as well as
        // running the callback.
        ImageView send = new ImageView(AppContextHolder.context());
        send.setBackground(AppContextHolder.context().getResources().getDrawable(R.drawable.umcsdk_return_bg));
        RelativeLayout.LayoutParams sendParams = new RelativeLayout.LayoutParams(-2, -2);
        sendParams.setMargins(0, CommonUtils.dip2px(22), CommonUtils.dip2px(20), 0);
        sendParams.width = CommonUtils.dip2px(30);
        sendParams.height = CommonUtils.dip2px(30);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        send.setLayoutParams(sendParams);
        // The privacy box starts unchecked, and the vertical offsets (number 75, slogan 104,
        // button 135, privacy 310) stack the elements inside a 370-high dialog.
        return new JVerifyUIConfig.Builder()
                //设置导航栏
                .setAuthBGImgPath("login_shape_15_solid_white_top_rlbg")//设置授权页背景图
                .setNavColor(0xFFFFFFFF)
                .setNavText("登录")
                .setNavTextBold(true)
                .setNavTextSize(19)
                .setNavTextColor(getResources().getColor(R.color.cl_000000))
                .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图标
                //设置logo
                .setLogoHidden(true)//隐藏logo
                .setNumberTextBold(true)//授权页手机号码粗体
                .setNumberColor(0xFF303133)//授权页手机号码
                //设置登录按钮
                .setLogBtnText("本机号码一键登录")//登录按钮文字
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath("umcsdk_login_btn_bg")//设置登录按钮背景
                //设置隐私栏
                .setAppPrivacyOne("用户注册协议",apiUrl_login)
                .setAppPrivacyTwo("隐私条款",apiUrl_p)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextSize(13)
                .setPrivacyCheckboxSize(18)
                .setPrivacyState(false)
                .setPrivacyText("登录即表同意"," ")
                .setPrivacyNameAndUrlBeanList(beanArrayList)
                .setPrivacyTextWidth(CommonUtils.getScreenWidth(AppContextHolder.context(),true)-100)
                .setPrivacyOffsetX(20)
                .setPrivacyWithBookTitleMark(false)
                .setAppPrivacyColor(AppContextHolder.context().getResources().getColor(R.color.cl_onekey_basePrivacy),//隐私条款的基色
                        AppContextHolder.context().getResources().getColor(R.color.cl_onekey_logintextcolor))//隐私条款协议文字颜色
                .setUncheckedImgPath("v3_0_login_icon_nochecked")//隐私条款协议未选中显示图片
                .setCheckedImgPath("v3_0_login_icon_checked")//隐私条款协议选中显示图片
                .setSloganTextColor(0xFF909399)
                .setLogoOffsetY(25)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(75)
                .setSloganOffsetY(104)
                .setLogBtnOffsetY(135)
                .setLogBtnHeight(50)
                .setLogBtnWidth(300)
                .setPrivacyTopOffsetY(310)
                .setPrivacyState(false)

                .setNavTransparent(true)
                .setStatusBarHidden(true)//隐藏状态栏
                .setStatusBarTransparent(true)//状态栏颜色透明

                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setDialogTheme(-1, 370, 0, 0, true)//弹出模式
                .setNumberSize(21)
                .addCustomView(tv_title, false,null)
                .addCustomView(otherLogin, false, new JVerifyUIClickCallback() {
                    // Opens LoginActivity over the auth page without closing the auth page or this
                    // activity.
                    @Override
                    public void onClicked(Context context, View view) {
                        //其他方式登录
                        toLogin();
                    }
                })
                .addCustomView(sina, false,null)
                .addCustomView(send, true, new JVerifyUIClickCallback() {

                    @Override
                    public void onClicked(Context context, View view) {
                        //关闭页面
                        finish();

                    }
                })
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so setup hooks run from the base class's onCreate
        // already see the correct value.
        String tag = getIntent().getStringExtra("sjjFastLogin");
        if(!TextUtils.isEmpty(tag)){
            sjjFastLogin=true;
        }

        super.onCreate(savedInstanceState);

        Log.e("一键登录", ">>>>Onekey onCreat:  我来了我来了我来了");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public String getLoginToken() {
        return loginToken;
    }

    @Override
    public int getVerifyType() {
        return verifyType;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.r_parent) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // onDestroy also calls startBackIntent, so after a back press the broadcast check runs
        // again when the activity is destroyed.
        super.onBackPressed();
        startBackIntent();
    }

    @Override
    protected void onDestroy() {
        // Calling LoginInSuccess with null reuses closeDialog as teardown, dismissing the SJJ
        // dialog and, for verifyType 1, the JVerification auth page, which auto-finish would
        // otherwise leave open.
        super.onDestroy();
        startBackIntent();
        LoginInSuccess(null);

        Log.e("一键登录", ">>>>Onekey onDestroy:");
    }


    /**
     * Delivered on the main thread. The message is not read, which is why onDestroy can pass null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginInSuccessMsg loginInSuccessMsg) {
        Log.e("一键登录", "LoginInSuccess 登录成功");
        closeDialog();
    }

    private void closeDialog() {
        try {

            // Checked with isVisible so that a dialog that was never created or is already hidden
            // is not dismissed.
            if (commonLoginSJJFragmentDialog != null && commonLoginSJJFragmentDialog.isVisible()) {
                commonLoginSJJFragmentDialog.dismiss();
            }

            // The JVerification path dismisses the SDK auth page. The other path finishes right
            // away, since its dialogs belong to this activity.
            if (verifyType == 1) {

                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {
                        Log.e("一键登录", "[dismissLoginAuthActivity] code = " + i + " desc = " + s);
                    }
                });
            }else{
                finish();
            }


            // In every case a second finish follows 300 ms later, giving the auth-page dismissal
            // time before the activity closes. Exceptions anywhere in closeDialog are only
            // printed.
            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 300, new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable mDisposable) {

                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    OneKeyLoginActivity.this.finish();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        }

    /**
     * 退出页面时，已登录且带有来源参数则发送登录广播
     */
    private void startBackIntent() {
        // Sends the broadcast only when the user is logged in and at least one of "sid",
        // "commodityid" or "from_location" in the LoginIntentHelper bundle is non-empty. For
        // example, a logged-in user with only "sid" set triggers it, and a logged-out user never
        // does.
        if (LoginUserInfoHelper.getInstance().isLogin()&&(!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("sid"))||!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("commodityid"))||!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("from_location")))){
            LoginUserInfoManage.sendLoginReceiver();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on key down and still passes the event to super, so the framework's own
        // back handling may follow.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("一键登录", ">>>>Onekey onResume:");
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // rl_parent is looked up before initListener attaches the click listener to it.
        rl_parent=(RelativeLayout)findViewById(R.id.rl_parent);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    public void initListener() {

        // This activity receives rl_parent's clicks in onClick.
        ViewClickUtils.setOnClickListener(rl_parent,this);

    }

    @Override
    public void initDataAfterView() {
    }
    }
