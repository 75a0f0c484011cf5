/*
 * Drives the steps after sign-in and at sign-out through one shared instance that acts as the view
 * of a GetUserVipPresenter. setUserInfo stores the user and context and starts the student lookup.
 * The presenter then calls back getStudentInfoSuccess, which chains to the VIP lookup, and later
 * getUserVipInfoSuccess or getStudentInfoError; each of those ends in loginEnd, which leads to the
 * success broadcast, toast and events. loginOut and singleKeepStatus send requests through the
 * same presenter and keep the listener that loginOutSuccess later calls, after the stored user is
 * reset and before WebView cookies and cache databases are cleared. mContext is set only by
 * setUserInfo, so the login callbacks rely on it having run first.
 */
package duia.duiaapp.login.ui.userlogin.login.atlast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.evdanix.library.duia_utils.SharePreUtil;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userinfo.view.DuiaAuthLoginActivity;
import duia.duiaapp.login.ui.userlogin.login.atlast.presenter.GetUserVipPresenter;
import duia.duiaapp.login.ui.userlogin.login.event.JumpThreeApp;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.threeloginsetting.ThirdAutorityUtils;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.LocalBroadcaster;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ToastUtils;

public class LoginUserInfoManage implements LoginView.IGetUserVip {
    /**
     * volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LoginUserInfoManage mInstance;
    /**
     * Set only in setUserInfo and read by the presenter callbacks and loginEnd; it stays null
     * until setUserInfo has run.
     */
    Context mContext;
    /**
     * One-shot callback from loginOut; loginOutSuccess clears it before calling it, so each stored
     * callback is notified at most once.
     */
    private LoginOutOnSuccess outOnClick;
    /**
     * Listener kept by singleKeepStatus; loginOutSuccess calls it only when the logout came from
     * the keep-status check.
     */
    private duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage.ILoginOut mLoginOut;
    /**
     * Built with this instance as its view, so every presenter result comes back to the callbacks
     * in this class.
     */
    private GetUserVipPresenter getUserVipPresenter = new GetUserVipPresenter(this);

    private LoginUserInfoManage() {
    }


    /**
     * Any exception ends the clearing silently, and the steps after the failing one are then
     * skipped.
     */
    private void clearWebViewCache() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are always removed. All cookies are cleared only when a cookie
            // string is found for the .evdanix.com domain.
            cookieManager.removeSessionCookies(null);
            if (CommonUtils2.checkString(cookieManager.getCookie(".evdanix.com"))) {
                cookieManager.removeAllCookie();
            }
            // flush writes the cookie changes to storage before the WebView databases are deleted.
            cookieManager.flush();
            AppContextHolder5.context().deleteDatabase("webview.db");
            AppContextHolder5.context().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
    }

    private void duiaAuthLogin(Context context) {
        // The DUIA_AUTH_LOGIN entry of the login intent bundle decides whether the auth activity
        // opens; a null or empty value skips it.
        String duiaAuthLogin = LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_LOGIN");
        if (!TextUtils.isEmpty(duiaAuthLogin)) {
            Intent intent = new Intent(context, DuiaAuthLoginActivity.class);
            // Android requires NEW_TASK when an Activity is started from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * that both passed the first check from building two instances.
     */
    public static LoginUserInfoManage getInstance() {
        if (mInstance == null) {
            synchronized (LoginUserInfoManage.class) {
                if (mInstance == null) {
                    mInstance = new LoginUserInfoManage();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reached only from loginEnd: the broadcast goes first, then the toast, the third-party
     * authority record and account mobile taken from the stored user, the optional auth activity,
     * and a JumpThreeApp(1) event.
     */
    private void publicLoginSuccess() {
        sendLoginReceiver();
        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.toast_d_login_success));
        thirdAuthorLogin(AppContextHolder5.context(), LoginUserInfoHelper.getInstance().getUserInfo());
        ClassTipStateHelper.SetPWAccount(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
        duiaAuthLogin(AppContextHolder5.context());
        EventBusHelper.post(new JumpThreeApp(1));
    }


    public static void sendLoginReceiver() {
        Intent intent = new Intent();
        intent.putExtra("scheme", LoginIntentHelper.getInstance().getBundle());
        // Receivers must register for the app's package name followed by .loginSuccess; the
        // current login bundle travels under the extra scheme.
        intent.setAction(AppContextHolder5.context().getPackageName() + ".loginSuccess");
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
    }


    private void thirdAuthorLogin(Context context, UserInfoEntity user) {
        try {
            // A failure while writing the authority record is only printed, so the login still
            // completes.
            ThirdAutorityUtils.insertAuthorityMsg(context, user.getUsername(), user.getId(), user.getQqNum(), user.getPicUrl(), user.getPassword(), user.getMobile(), user.getSex(), user.getLoginToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the student lookup fails, the VIP step is skipped; when the VIP lookup fails, its data
     * is. The authority record is rebuilt from the given user info and the login finishes anyway.
     */
    @Override
    public void getStudentInfoError(UserInfoEntity userInfo) {
        PublicLoginInitDataUtils.getInstance().deleteAuthorityDB();
        PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(mContext, userInfo);
        loginEnd(mContext);
    }

    @Override
    public void getStudentInfoSuccess(UserInfoEntity user, StudentIEntity model) {
        // A null result or a student id of 0 means no student record: the VIP lookup still runs,
        // with student id 0, and the stored user gets no student fields.
        if (model == null || model.getStudentId() == 0) {
            getUserVipPresenter.getUserVipInfo(user, 0);
            return;
        }
        // Student name and id are set on the stored user, which is what insertAuthorityMsg and the
        // VIP error path read later.
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentName(model.getName());
        LoginUserInfoHelper.getInstance().getUserInfo().setStudentId(model.getStudentId());
        getUserVipPresenter.getUserVipInfo(user, model.getStudentId());
    }

    @Override
    public int getUserId() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getId();
    }


    @Override
    public void getUserVipInfoSuccess(UserInfoEntity userInfo, UserVipEntity userVip) {
        // A non-null VIP result replaces the authority record: old rows are deleted, the VIP data
        // is merged into the stored user and the record is rebuilt from it. A null result stores
        // an empty UserVipEntity and leaves the authority record as it is.
        if (userVip != null) {
            PublicLoginInitDataUtils.getInstance().deleteAuthorityDB();
            LoginUserInfoHelper.getInstance().updateVipEntity(userVip);
            PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(mContext, LoginUserInfoHelper.getInstance().getUserInfo());
        } else {
            LoginUserInfoHelper.getInstance().updateVipEntity(new UserVipEntity());
        }
        loginEnd(mContext);
    }

    /**
     * Final login step, called from both presenter outcomes; when is_register_login is set the
     * login token is handled first, and either outcome of that leads to the same success steps.
     */
    public void loginEnd(Context context) {
        // The key is the current SystemTimeHelper time formatted as yyyy.MM.dd, so the duia_login
        // store holds one entry per calendar day, each with value 0.
        SharePreUtil.saveIntData(context, "duia_login", DateTimeUtils.getTimeFormatDate(SystemTimeHelper.currentTimeMillis(), "yyyy.MM.dd"), 0);
        ClassTipStateHelper.setUserInfoSid(LoginUserInfoHelper.getInstance().getUserInfo().getSid());
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        if (LoginConstants.is_register_login) {
            LoginUserInfoHelper.getInstance().handleLoginToken(new LoginUserInfoHelper.SuccessLoginTokenCallback() {
                @Override
                public void faileLoginTokenCallback(int errorCode) {
                    publicLoginSuccess();
                    EventBusHelper.post(new LoginInSuccessMsg());
                }

                @Override
                public void okLoginTokenCallback() {
                    publicLoginSuccess();
                    EventBusHelper.post(new LoginInSuccessMsg());
                }
            });
        } else {
            publicLoginSuccess();
            EventBusHelper.post(new LoginInSuccessMsg());
        }
    }

    /**
     * Does nothing while no user is logged in, and callBack is then never called; otherwise the
     * request goes out with isSingleKeepStatus false, so the keep-status listener is not fired.
     */
    public void loginOut(LoginOutOnSuccess callBack) {
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            getUserVipPresenter.loginOut(LoginUserInfoHelper.getInstance().getUserId(), false);
            this.outOnClick = callBack;
        }
    }

    @Override
    public void loginOutSuccess(boolean isSingleKeepStatus) {
        // The stored user is reset before any listener runs.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        if (isSingleKeepStatus && mLoginOut != null) {
            mLoginOut.loginOut();
        }
        if (outOnClick != null) {
            LoginOutOnSuccess callBack = outOnClick;
            outOnClick = null;
            callBack.outSuccess();
        }
        clearWebViewCache();
    }


    public void setUserInfo(Context context, UserInfoEntity user) {
        mContext = context;
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        getUserVipPresenter.getStudentInfo(user);
        CommonUtils2.closeSoftInput(mContext);
    }

    /**
     * Only acts while logged in; the listener is kept so that, if the presenter ends in a server
     * logout, loginOutSuccess can call it.
     */
    public void singleKeepStatus(final boolean isLoginOut, ILoginOut mLoginOut) {
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            getUserVipPresenter.singleKeepStatus(LoginUserInfoHelper.getInstance().getUserInfo().getId(),
                    LoginUserInfoHelper.getInstance().getUserInfo().getPassword(), isLoginOut, mLoginOut);
            this.mLoginOut = mLoginOut;
        }
    }

    public interface ILoginOut {
        void loginOut();
    }

    public interface LoginOutOnSuccess {
        void outSuccess();
    }

}
