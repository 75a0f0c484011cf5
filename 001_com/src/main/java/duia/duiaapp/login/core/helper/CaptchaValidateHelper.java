package duia.duiaapp.login.core.helper;

import android.app.Activity;

import unnamed.ToastUtils;

/**
 * The captcha asked for after five failed password attempts (AccountLoginActivity,
 * VerifyIdentityDialog); the listener's dismiss means the captcha was passed. No captcha service
 * is in this build, so it says so and never reports a pass: the check stays in force.
 */
public class CaptchaValidateHelper {

    public interface StateListener {
        void dismiss();
    }

    private static volatile CaptchaValidateHelper mInstance;

    private CaptchaValidateHelper() {
    }

    public static CaptchaValidateHelper getInstance() {
        if (mInstance == null) {
            synchronized (CaptchaValidateHelper.class) {
                if (mInstance == null) {
                    mInstance = new CaptchaValidateHelper();
                }
            }
        }
        return mInstance;
    }

    public void captchaValidate(Activity activity, StateListener stateListener) {
        ToastUtils.showCenterMessage("验证服务不可用");
    }
}
