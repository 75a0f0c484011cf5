/*
 * Presenter for the phone step of third-party sign-up. It reads nickname and phone from the
 * IAuthPhoneView, validates them locally, and only then calls AuthPhoneModel. It reports outcomes
 * back through view callbacks such as succeedNick, succeedSendCode and onError, together with
 * toasts. checkBind asks a WeChat API whether a phone is already bound. It calls ServiceGenerator
 * directly instead of going through the model.
 */
package duia.duiaapp.login.ui.userlogin.auth.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import unnamed.CommonUtils2;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.WeChatRestApi;
import duia.duiaapp.login.core.model.CheckPhoneBindEntity;
import duia.duiaapp.login.ui.userlogin.auth.model.AuthPhoneModel;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthView;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import java.util.List;

public class AuthPhonePresenter extends BaseMvpPresenter<AuthPhoneModel,AuthView.IAuthPhoneView>{


    public AuthPhonePresenter(AuthView.IAuthPhoneView view) {
        super(view);
    }

    @Override
    protected AuthPhoneModel createModel() {
        return new AuthPhoneModel();
    }

    /**
     * An oauthType of 4 skips every nickname check and calls no view method, so the caller gets no
     * callback in that case.
     */
    public void checkNick(int  oauthType) {
        if(oauthType==4){
            return;
        }
        // A nickname is rejected when it is longer than 10 characters or empty. Each failed check
        // shows a toast, calls onError and returns before any network call.
        if (getView().getInputNick().length() > 10 || TextUtils.isEmpty(getView().getInputNick())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_nickerron));
            getView().onError();
            return;
        }

        // 检测字符串中是否含有特殊字符
        if (CommonUtils2.containsSpecialChar(getView().getInputNick())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.toast_d_login_nickerror));
            getView().onError();
            return;
        }

        // 昵称只允许汉字、字母、数字、空格及部分符号
        if (!getView().getInputNick().matches("^[\u4e00-\u9fa5A-Za-z0-9!_@#\u00a5*&?~ ]+$")) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.toast_d_login_nickerror));
            getView().onError();
            return;
        }
        // The server gets the final say on the nickname. The returned list is ignored on success.
        getModel().checkNick(getView().getInputNick(), new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> resultType) {
                getView().succeedNick();
            }
            @Override
            public void onException(BaseModel baseModel) {
                // On a business error the view is told three times in turn: onError, a toast of
                // stateInfo, and repeatNick with the server's resInfo.
                getView().onError();
                ToastUtils.showShortSafe(baseModel.getStateInfo());
                // resInfo is turned into a string as is; a null resInfo is passed on as an empty string.
                getView().repeatNick(baseModel.getResInfo() == null ? "" : baseModel.getResInfo().toString());
            }
            @Override
            public void onError(Throwable e) {
                getView().onError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }

    /**
     * An invalid phone only shows a toast and returns. Unlike checkNick, it does not call onError
     * here.
     */
    public void sendCode(final int sendType) {
        if (!CommonUtils2.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            return;
        }
        getModel().obtainVCode(getView().getInputPhone(), sendType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
                @Override
                public void onSuccess(ObtainVcodeBackBean  bean) {
                    // Nickname and phone are read from the view again when the response arrives,
                    // so edits made during the request are what gets reported.
                    getView().succeedSendCode(getView().getInputNick(), getView().getInputPhone(),sendType);

                }
                @Override
                public void onException(BaseModel baseModel) {
                    // State -5 shows a fixed message saying the phone is already registered and
                    // should be bound after logging in by phone. Any other state shows the
                    // server's stateInfo.
                    if(baseModel.getState()==-5) {
                        ToastUtils.showCenterMessage("手机号已注册,请用手机号登录后绑定");
                    }else{
                        ToastUtils.showCenterMessage(baseModel.getStateInfo());
                    }
                    getView().onError();
                }
                @Override
                public void onError(Throwable e) {
                    getView().onError();
                    ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                }
            });
    }


    /**
     * Same as sendCode(int), except that messageType is forwarded in place of the fixed value that
     * the shorter model overload sends.
     */
    public void sendCode(final int sendType,final int messageType) {
        if (!CommonUtils2.isMobileNO(getView().getInputPhone())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            return;
        }
        getModel().obtainVCode(getView().getInputPhone(), sendType,messageType, new MVPModelCallbacks<ObtainVcodeBackBean>() {
            @Override
            public void onSuccess(ObtainVcodeBackBean  bean) {
                    getView().succeedSendCode(getView().getInputNick(), getView().getInputPhone(),sendType);

            }
            @Override
            public void onException(BaseModel baseModel) {
                if(baseModel.getState()==-5) {
                    ToastUtils.showCenterMessage("手机号已注册,请用手机号登录后绑定");
                }else{
                    ToastUtils.showCenterMessage(baseModel.getStateInfo());
                }
                getView().onError();
            }
            @Override
            public void onError(Throwable e) {
                getView().onError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }

    /**
     * Only a successful response reaches the view, through onCheckPhoneBind. Errors and business
     * failures go only to BaseObserver's own handling, because both overrides just call super.
     */
    public void checkBind(String unionid, String openid) {
        ServiceGenerator.getService(WeChatRestApi.class).checkPhoneBind(unionid,openid).compose(RxSchedulers.<CheckPhoneBindEntity>compose())
                .subscribe(new BaseObserver<CheckPhoneBindEntity>() {
                    @Override
                    protected void onSuccess(CheckPhoneBindEntity model) {
                        getView().onCheckPhoneBind(model);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }
}
