/*
 * Lazily created singleton that configures the telecom one-tap login SDK from stored settings and
 * asks it to prefetch a phone number. The constructor reads the stored Ct1 info, parses an app id
 * and nonce from it, and initializes CtAuth. requestPhoneNumber repeats that setup when no app id
 * was obtained, and reports an error to the listener if it still fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import cn.duia.chinatelecom.account.sdk.CtAuth;
import cn.duia.chinatelecom.account.sdk.ResultListener;

/**
 * 预登陆管理器
 */
public class CtPreLoginManager {
    private static volatile CtPreLoginManager sInstance;
    private String appId;
    private String appSecret;
    private final Context appContext;
    private String scene;
    private String loginType = "3";

    /**
     * The context and scene count only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static CtPreLoginManager getInstance(Context context, String scene) {
        if (sInstance == null) {
            sInstance = new CtPreLoginManager(context, scene);
        }
        return sInstance;
    }


    private CtPreLoginManager(Context context, String scene) {
        this.appContext = context.getApplicationContext();
        this.scene = scene;
        initSdk(context);
    }

    private void initSdk(Context context) {
        String ct1Info = QuickLoginConfigStore.getInstance(context).getCt1Info();
        loginType = "1";
        RequestInfo requestInfo = ApiConfigParser.parseSdkInfo(ct1Info);
        if (requestInfo != null) {
            appId = requestInfo.getAppId();
            // The parsed nonce is passed to the SDK as its app secret.
            appSecret = requestInfo.getNonce();
            CtAuth.getInstance().init(context, appId, appSecret, true);
        }
    }

    /**
     * 预取手机号
     */
    public void requestPhoneNumber(final PrefetchListener prefetchListener, int timeout) {
        if (TextUtils.isEmpty(appId)) {
            initSdk(appContext);
        }
        // A second empty check means initialization failed again, so the listener gets a
        // CT_PREFETCH_FAILED error and no request is sent.
        if (TextUtils.isEmpty(appId)) {
            prefetchListener.onError(ErrorFactory.CT_PREFETCH_FAILED.create("电信预取号失败，原因：电信SDK初始化失败，请检查是否开通了电信一键登录权限。"));
            return;
        }
        CtAuth.getInstance().requestPreLogin(null, new ResultListener() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onError(JSONObject result) {
            }
        });
    }


}
