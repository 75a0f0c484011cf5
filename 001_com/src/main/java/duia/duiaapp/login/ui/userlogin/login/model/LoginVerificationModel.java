/*
 * Sends the three SMS-code requests used at login: check a code, request a code, and log in with a
 * code. Each request is built from RestClassApi, shaped by RxSchedulers.compose, and subscribed
 * with a BaseObserver that forwards success, server exception or error to the caller's
 * MVPModelCallbacks. All subscriptions go into one shared CompositeDisposable, so onDestroy
 * cancels every request still running. Results arrive only through the callbacks; validateVCode
 * and codeLogin always return null.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description :登陆页面之前发送短信
 */
public class LoginVerificationModel {

    /**
     * One container for all three request kinds; clear() disposes what it holds but keeps
     * accepting new ones, so the model still works after onDestroy.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Returns null at once; the server's check result reaches the caller only through
     * mvpModelCallbacks.onSuccess.
     */
    public String validateVCode(String phone, String vCode, final MVPModelCallbacks<String> mvpModelCallbacks) {
        ServiceGenerator.getService(RestClassApi.class)
                .checkVcode(phone,0,vCode,1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mvpModelCallbacks.onSuccess(result);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is stored before the base observer sees it, so onDestroy
                        // can cancel the request from its first moment.
                        mDisposable.add(disposable);
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // The base observer handles the exception first, and only then is the
                        // caller told.
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with exceptions, the base handling runs before the caller's onError.
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
        // The method result is not the check result; callers must wait for the callback.
        return null;
    }

    /**
     * env and vcodeIsCall are passed to obtainVerifyCode unchanged, and the reply arrives as an
     * ObtainVcodeBackBean in the callback.
     */
    public void sendCode(String phone, int env, int vcodeIsCall , final MVPModelCallbacks<ObtainVcodeBackBean> mvpModelCallbacks) {
        ServiceGenerator.getService(RestClassApi.class)
                .obtainVerifyCode(phone,0,env,vcodeIsCall)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ObtainVcodeBackBean>() {
                    @Override
                    protected void onSuccess(ObtainVcodeBackBean obtainVcodeBackBean) {
                        mvpModelCallbacks.onSuccess(obtainVcodeBackBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Same registration as in validateVCode, so a pending code request is also
                        // cancelled by onDestroy.
                        mDisposable.add(disposable);
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
    }

    /**
     * registerSource is an int and loginType a String here; both go to MessageLogin unchanged with
     * env.
     */
    public UserInfoEntity codeLogin(String phone, String smsCode, int registerSource, String loginType, int env, final MVPModelCallbacks<UserInfoEntity> mvpModelCallbacks) {
        ServiceGenerator.getService(RestClassApi.class)
                .MessageLogin(phone,0,smsCode,registerSource,loginType,env)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    protected void onSuccess(UserInfoEntity userInfoEntity) {
                        mvpModelCallbacks.onSuccess(userInfoEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered in the shared container, so leaving the screen mid-login
                        // cancels this request too.
                        mDisposable.add(disposable);
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
        // Like validateVCode, this returns null; the logged-in user arrives only through
        // onSuccess.
        return null;
    }

    /**
     * Call when the owning screen is destroyed; requests still running are disposed, so their
     * callbacks are no longer delivered.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
