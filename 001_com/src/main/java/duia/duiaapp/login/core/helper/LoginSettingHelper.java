/*
 * Configures the login module through one lazily created instance whose methods return it, so
 * setup calls can be chained. initLogin copies the app type, API base URL, login type and register
 * source into static holders, then syncs the debug flag from the application context. setSetting
 * stores a copy of the caller's style bean, and getSetting hands it back or a default one.
 * initCatchException and uninstallCatchException add and remove a global handler that logs
 * uncaught throwables on the main thread.
 */
package duia.duiaapp.login.core.helper;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.intercept.InterceptException;
import duia.duiaapp.login.core.model.StyleSettingBean;

public class LoginSettingHelper {
    /**
     * Static, so the stored style is shared by every caller and stays null until setSetting runs.
     */
    private static StyleSettingBean mSettingBean;

    private LoginSettingHelper(){

    }

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile LoginSettingHelper mInstance = null;

    public static LoginSettingHelper getInstance(){
        if (mInstance == null){
            synchronized (LoginSettingHelper.class){
                if (mInstance == null){
                    mInstance = new LoginSettingHelper();
                }
            }
        }
        return mInstance;
    }

    public LoginSettingHelper initLogin(int appType, String apiEnvBaseUrl,int loginType,String registerSource){
        LoginConstants.setLoginType(loginType);
        LoginConstants.setRegisterSource(registerSource);
        Constants.setAPPTYPE(appType);
        LoginConfig.setApi_env(apiEnvBaseUrl);
        DevelopHelper.syncIsDebug(ApplicationsHelper.context());
        return this;
    }

    /**
     * 全局异常处理
     */
    public LoginSettingHelper initCatchException(){
        install();
        return this;
    }

    /**
     * 设置open登陆页面以及全局按钮等是自定义式样
     */
    public LoginSettingHelper setSetting(StyleSettingBean bean){
        // Copies the values into a new bean, so later changes to the argument do not reach the
        // stored settings; a null argument throws NullPointerException inside init.
        mSettingBean = new StyleSettingBean();
        mSettingBean.init(bean);
        return this;
    }

    public StyleSettingBean getSetting(){
        // Before setSetting, each call returns a fresh bean with every value 0, and changes made
        // to it are not kept.
        return mSettingBean != null ? mSettingBean : new StyleSettingBean();
    }

    /**
     * 卸载全局异常捕获
     */
    public LoginSettingHelper uninstallCatchException(){
        uninstall();
        return this;
    }

    //卸载初始化异常收集
    private  void uninstall() {
        InterceptException.uninstall();
    }

    private void install(){
        InterceptException.install(new InterceptException.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable ex) {
                //可以在这里处理你的异常信息
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Any throwable from logging is swallowed, so the handler cannot raise a
                        // second failure.
                        try {
                            Log.e("AndroidRuntime", "--->CatchException:" + thread + "<---", ex);
                        } catch (Throwable e) {
                            return;
                        }

                    }
                });
            }
        });
    }
}
