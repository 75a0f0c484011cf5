/*
 * Warms up login-related state at startup. preLogin always posts a privacy-agreement check. When
 * the one-key login flag is on, it also fetches the server switch and supplier choice and starts
 * pre-login with both carrier verification SDKs. The privacy result is saved through
 * ClassTipStateHelper only when it is newer than the saved copy, and the switch result goes into
 * LoginOnlineHelper's static fields. Each SDK is initialised before the logged-in check, so init
 * runs for every user, while phone-number prefetch is skipped once a user is logged in.
 */
package duia.duiaapp.login.core.helper;

import android.os.Handler;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.model.OnekeyLoginCloseState;

import unnamed.OneKeyLoginSdk;
import unnamed.OneKeyInitListener;
import unnamed.ConfigFacade;
import unnamed.OneKeyPhoneInfoListener;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;

public class LoginCreater {
    public String api_env = "release";
    public int appType = 1;
    public String Channel;
    //传入的唯一标示ID
    public String IMEI = "";
    private static LoginCreater instance = null;

    private LoginCreater() {
    }

    /**
     * Lazily creates the single instance; the method is synchronized on the class, so concurrent
     * first calls still share one object.
     */
    public static synchronized LoginCreater getInstance() {

        if (instance == null) {
            instance = new LoginCreater();
        }

        return instance;
    }


    /*极光*/
    public void JVPreLogin() {
        try {
            Log.e("一键登录", "JVPreLogin一键登录[init]");
            JVerificationInterface.setDebugMode(ConfigFacade.isDebug());
            final long start = System.currentTimeMillis();
            // The init callback only logs the code, the result and the milliseconds elapsed since
            // start; its outcome does not gate the prefetch below, which is issued right away.
            JVerificationInterface.init(AppContextHolder5.context(), new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    Log.e("一键登录", "极光一键登录[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - start));
                }
            });
            // A logged-in user needs no prefetch, but the init call above has already run for
            // them.
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                return;
            }
            // When the SDK reports verification as unavailable, no prefetch is attempted.
            if (!JVerificationInterface.checkVerifyEnable(AppContextHolder5.context()))
                return;
            // The prefetch is given a 5000 ms timeout; its callback only logs the code and keeps
            // no result, unlike the other SDK's prefetch.
            JVerificationInterface.preLogin(AppContextHolder5.context(), 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("一键登录", "极光一键登录预取号 code = " + code);
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("一键登录", "极光JVPreLogin一键登录[init] 失败" + e.toString());
        }
    }

    private void SYPreLogin() {
        //闪验预登录
        try {
            OneKeyLoginSdk.getInstance().setDebug(ConfigFacade.isDebug());
            // Initialises with LoginConstants.APP_ID; the listener only builds and logs a message
            // from the code and result.
            OneKeyLoginSdk.getInstance().init(AppContextHolder5.context(), LoginConstants.APP_ID, new OneKeyInitListener() {
                @Override
                public void getInitStatus(int code, final String result) {
                    String msg = "初始化步骤：ms\n";
                    msg += ("日志:" + "code=" + code + "result=" + result + "\n");
                    Log.e("一键登录", "闪验一键登录init" + msg);
                }
            });
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                return;
            }
            OneKeyLoginSdk.getInstance().getPhoneInfo(new OneKeyPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Log.e("一键登录", "闪验预取号" + "code=" + code + "result=" + result);

                    // Only code 1022 keeps the prefetch result in LoginConstants.onekeySYResult;
                    // any other code resets it to an empty string, so a result from an earlier
                    // prefetch is not reused.
                    if (code == 1022) {
                        LoginConstants.onekeySYResult = result;
                    } else {
                        LoginConstants.onekeySYResult = "";
                    }
                }
            });
        } catch (Exception e) {
            Log.e("一键登录", "闪验JVPreLogin一键登录[init] 失败" + e.toString());
        }
    }

    /**
     * The privacy check runs whatever the flag says. The switch request is sent before the SDK
     * calls, but it is asynchronous, so its response may arrive after them.
     */
    public void preLogin() {
            doPostPrivacyUpdate();
        if(LoginConstants.LOING_ONEKEYLOGIN){ //是否开启一键登录
            dopostVerifyLoginCloseState();
            SYPreLogin();
            JVPreLogin();
        }
    }


    /**
     * Saves the server's privacy-agreement update only when its effective date is later than that
     * of the saved copy.
     */
    private void doPostPrivacyUpdate() {
            // 检查最近更新
        ServiceGenerator.getService(RestClassApi.class)
                    .findAppUpdateAgree()
                    .compose(RxSchedulers.<UpdateAgreeEntity>compose())
                    .subscribe(new BaseObserver<UpdateAgreeEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        protected void onSuccess(UpdateAgreeEntity result) {
                            // A null response or an effective date of zero or less is ignored and
                            // leaves the saved copy unchanged.
                            if (result != null && result.getEffectiveDate() > 0) {
                                try {
                                    String updatesStr = ClassTipStateHelper.getPriacyAgreeUpate();
                                    // If nothing is saved yet, Gson returns null for a null string
                                    // and the server result is saved. For example, with a saved
                                    // date of 100, a server date of 100 returns early and a date
                                    // of 120 overwrites the saved copy.
                                    UpdateAgreeEntity updateAgreeEntity = new Gson().fromJson(updatesStr,
                                            new TypeToken<UpdateAgreeEntity>() {
                                            }.getType());
                                    if (updateAgreeEntity != null) {
                                        if (result.getEffectiveDate() <= updateAgreeEntity.getEffectiveDate()) {
                                            return;
                                        }
                                    }
                                    // Any parse or save exception is swallowed, so the previously
                                    // saved value stays.
                                    ClassTipStateHelper.setPriacyAgreeUpate(new Gson().toJson(result));
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
    }


    /**
     * A null builder is not built; in debug builds a centred toast reports that login needs
     * initialising.
     */
    public void builder(LoginConfigHelper.LoginConfigBuilder builder) {

        if (builder != null) {

            builder.build();
        }else {
            if(ConfigFacade.isDebug()){
                ToastUtils.showCenterMessage("登录需要初始化");
            }
        }
    }

   /**
    * Asks the server for the one-key login switch with the app type and 1. On success it copies
    * the status and supplier into LoginOnlineHelper. On errors the base observer handles them, and
    * the static defaults (status 0, supplier 1) remain.
    */
   public void dopostVerifyLoginCloseState() {
       ServiceGenerator.getParmsService(RestClassApi.class).getVerifyLoginCloseState(ConfigFacade.getAppType(),1)
               .compose(RxSchedulers.<OnekeyLoginCloseState>compose())
               .subscribe(new BaseObserver<OnekeyLoginCloseState>() {
                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                   }

                   @Override
                   protected void onException(BaseModel baseModel) {
                       super.onException(baseModel);
                   }

                   @Override
                   protected void onSuccess(OnekeyLoginCloseState beanResopnse) {
                       if (beanResopnse != null) {
                           Log.e("一键登录","一键登录开关状态："+beanResopnse.toString());
                           LoginOnlineHelper.getInstance().setOpenOnekeyLoginStatus(beanResopnse.getStatus());
                           LoginOnlineHelper.getInstance().isSYOrJp(beanResopnse.getSupplier());
                       }
                   }
               });
    }
}
