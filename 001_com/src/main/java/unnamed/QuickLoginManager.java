/*
 * Runs a phone-number login: a singleton created once through init loads remote operator
 * configuration on a one-thread executor. requestPhoneNumber then checks network and config on a
 * worker thread and starts a per-operator token prefetch, chosen by the configured prefetch and
 * login modes. Every prefetch path funnels through dispatchToOperator and notifyPrefetchResult
 * into the single prefetchListener. Its onSuccess either hands a LoginTokenInfo to the caller or
 * opens the authorization page, and its onFailure goes through handleFailure. A timer thread
 * waiting on resultLock, together with the preLoginTimeout and resultReturned flags, decides
 * whether a result or a timeout reaches the listener, while configLock lets the worker wait for
 * config loading.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import cc.quicklogin.core.exception.QuickLoginException;
import cc.quicklogin.sdk.open.LoginAuthActivity;
import cc.quicklogin.sdk.open.Operator;

import cn.duia.chinatelecom.account.api.Helper;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录管理器
 *
 */
public class QuickLoginManager {

    /**
     * Application context taken in the constructor, shared by every request, prefetcher and
     * broadcast call below.
     */
    final Context context;

    /**
     * AppKey given to init; sent with the config request and the login report, and checked for
     * emptiness before each login.
     */
    final String key;

    /**
     * Monitor the requestPhoneNumber worker waits on, for up to 3000 and then 1000 ms, until
     * notifyConfigWaiters signals that config loading ended, successfully or not.
     */
    private final Object configLock = new Object();

    /**
     * Monitor the per-login timer thread waits on; a success or a non-timeout failure notifies it
     * so that it wakes early and skips reporting TIMEOUT.
     */
    private final Object resultLock = new Object();

    /**
     * Receives config-loading outcomes; init always passes null, so on that path those reports are
     * skipped.
     */
    private final InitCallback initCallback;

    /**
     * Volatile so the double-checked locking in init publishes a fully constructed manager to
     * other threads.
     */
    private volatile static QuickLoginManager instance;

    /**
     * Set by notifyConfigWaiters; combined with needsRemoteConfig, it decides whether
     * requestPhoneNumber has to wait on configLock.
     */
    private boolean configLoaded;

    /**
     * Token data from the latest successful prefetch, read by the auth page path and broadcast
     * 50104, and reset to null once delivered or after a failure.
     */
    private LoginTokenInfo loginInfo;

    /**
     * Single sink for every prefetch outcome, from all operator paths, the timer thread and
     * SimCardWatcher; it is set in the constructor unless an empty key ended construction early.
     */
    private PrefetchListener prefetchListener;

    /**
     * Caller's listener, replaced on each requestPhoneNumber call, so overlapping logins share
     * whichever was set last.
     */
    private LoginResultListener loginListener;

    /**
     * Kept so that release can unregister the same receiver that registerResultReceiver installed.
     */
    private BroadcastReceiver resultReceiver;

    private OaidProvider oaidProvider;

    /**
     * Single worker thread, static across instances, so config loading and every queued
     * PrefetchTask run one at a time in submission order.
     */
    private static final ScheduledThreadPoolExecutor executor =
            (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    /**
     * Source of the fallback four-digit access code used for Operator.CT results that arrive
     * without one.
     */
    private static final Random random = new Random();

    /**
     * Runs on the executor: builds an OperatorInfo for the operator and starts the login handler
     * of each operator whose config is present, marking each absent one with code 1 and a message.
     */
    static class PrefetchTask implements Runnable {

        /**
         * Values copied from dispatchToOperator and passed unchanged to notifyPrefetchResult by
         * the callback; time is the login start, used only for elapsed-time logging.
         */
        final QuickLoginManager manager;
        final Operator operator;
        final long time;
        final String token;
        final String mobile;
        final String accessCode;
        final int delay;
        final String operatorAppId;

        PrefetchTask(QuickLoginManager manager, Operator operator, long time,
                     String token, String mobile, String accessCode, int delay, String operatorAppId) {
            this.manager = manager;
            this.operator = operator;
            this.time = time;
            this.token = token;
            this.mobile = mobile;
            this.accessCode = accessCode;
            this.delay = delay;
            this.operatorAppId = operatorAppId;
        }

        @Override
        public void run() {
            // The same info object is handed to the callback, which records failure codes and
            // messages into it as handlers report back.
            final OperatorInfo info = OperatorInfoFactory.create(manager.context, manager.key, operator);
            OperatorCallback callback = new PrefetchTaskCallback(this, info);

            Logger3.debug("operatorInfo==" + info);
            // The three config checks are independent, so more than one handler may prefetch in
            // one run, and each handler result yields its own notifyPrefetchResult call.
            if (info.getCmccConfig() != null) {
                CmccLoginHandler handler = new CmccLoginHandler();
                handler.prefetch(manager.context, info.getCmccConfig(), callback);
            } else {
                info.setCmccCode(1);
                info.setCmccMessage("暂不支持中国移动");
            }

            if (info.getUnicomConfig() != null) {
                UnicomLoginHandler handler = new UnicomLoginHandler();
                handler.prefetch(manager.context, info.getUnicomConfig(), callback);
            } else {
                info.setUnicomCode(1);
                info.setUnicomMessage("暂不支持中国联通");
            }

            if (info.getTelecomConfig() != null) {
                TelecomLoginHandler handler = new TelecomLoginHandler();
                handler.prefetch(manager.context, info.getTelecomConfig(), callback);
            } else {
                info.setTelecomCode(1);
                info.setTelecomMessage("暂不支持中国电信");
            }
        }

        /**
         * Maps each handler result to an operator type and forwards it as a prefetch result;
         * failures also write their code and message into operatorInfo.
         */
        static class PrefetchTaskCallback implements OperatorCallback {

            final PrefetchTask task;
            final OperatorInfo operatorInfo;

            PrefetchTaskCallback(PrefetchTask task, OperatorInfo operatorInfo) {
                this.task = task;
                this.operatorInfo = operatorInfo;
            }

            @Override
            public void onResult(Operator op, int code, String errorMsg, String token) {
                // Elapsed time is measured from the login start in task.time, not from when this
                // task began.
                Logger3.debug("运营商：" + op + "，耗时：" +
                        (System.currentTimeMillis() - task.time) + "毫秒");

                int operatorType;
                // A failed operator is still reported, only without its token
                switch (op) {
                    // Operator.CM maps to type 1, CU to 2 and CT to 3; the type is the same
                    // whether code is 0 or not, and only the forwarded token differs.
                    case CM:
                        if (code == 0) {
                            operatorType = 1;
                        } else {
                            operatorInfo.setCmccCode(1);
                            operatorInfo.setCmccMessage(errorMsg);
                            operatorType = 1;
                        }

                        // notifyPrefetchResult marks every result as SUCCESS, so a failed handler
                        // still reaches prefetchListener.onSuccess, with a null access token
                        // passed to buildAuthToken.
                        task.manager.notifyPrefetchResult(operatorType, task.token, code == 0 ? token : null,
                                task.mobile, task.accessCode, task.delay, task.operatorAppId);
                        break;
                    case CU:
                        if (code == 0) {
                            operatorType = 2;
                        } else {
                            operatorInfo.setUnicomCode(1);
                            operatorInfo.setUnicomMessage(errorMsg);
                            operatorType = 2;
                        }

                        task.manager.notifyPrefetchResult(operatorType, task.token, code == 0 ? token : null,
                                task.mobile, task.accessCode, task.delay, task.operatorAppId);
                        break;
                    case CT:
                        if (code == 0) {
                            operatorType = 3;
                        } else {
                            operatorInfo.setTelecomCode(1);
                            operatorInfo.setTelecomMessage(errorMsg);
                            operatorType = 3;
                        }

                        task.manager.notifyPrefetchResult(operatorType, task.token, code == 0 ? token : null,
                                task.mobile, task.accessCode, task.delay, task.operatorAppId);
                        break;
                    // Any other operator value forwards nothing, which leaves the login to end by
                    // the timer thread's TIMEOUT.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 构造函数
     *
     * @param context    Android上下文对象
     * @param sdkKey         产品的AppKey
     * @param callback   初始化结果回调
     */
    private QuickLoginManager(Context context, String sdkKey, InitCallback callback) {

        // Storing the application context lets the singleton outlive whatever component called
        // init.
        this.context = context.getApplicationContext();

        this.key = sdkKey;

        this.initCallback = callback;

        // With an empty key and a callback, construction reports KEY_NOT_SET and stops before
        // listeners, receiver and config loading are set up; init passes a null callback, so on
        // that path construction goes on.
        if (TextUtils.isEmpty(sdkKey) && callback != null) {

            QuickLoginException errorFactory = ErrorFactory.KEY_NOT_SET;
            Logger3.info(errorFactory.toString());
            callback.onResult(false, errorFactory.getErrorMessage());
            return;
        }

        // The watcher is registered in CallbackRegistry and is given prefetchListener once that
        // listener exists below.
        SimCardWatcher watcher = SimCardWatcher.getInstance();

        CallbackRegistry.getInstance().register(watcher);

        prefetchListener = new PrefetchListener() {
            @Override
            public void onSuccess(PrefetchResult result) {
                // A null result or a non-SUCCESS code is only logged; no listener is called and
                // the timer is not woken.
                if (result != null) {
                    if (result.getCode() == ErrorFactory.SUCCESS.getCode()) {
                        // A success counts only while a listener is set, the timeout has not
                        // fired and no result has been delivered yet. Otherwise a late token is
                        // only logged.
                        if (loginListener != null && !preLoginTimeout && !resultReturned) {
                            // resultReturned is set before notifying, so a timer thread woken here
                            // sees it and skips reporting TIMEOUT.
                            resultReturned = true;
                            synchronized (resultLock) {
                                try {
                                    Logger3.info("成功，超时取消！");
                                    resultLock.notifyAll();
                                } catch (Exception exception) {
                                }
                            }

                            loginInfo = new LoginTokenInfo();
                            loginInfo.setCode(result.getCode());

                            loginInfo.setMessage(result.getMessage());

                            // The numeric operator type is stored as a name; onFailure later
                            // compares this name with the name of the detected operator.
                            loginInfo.setOperatorType(OperatorCodec.toOperatorName(result.getOperatorType()));

                            loginInfo.setMobile(result.getMobile());

                            loginInfo.setExpiresIn(result.getExpiresIn());

                            loginInfo.setTimestamp(result.getTimestamp());

                            loginInfo.setToken(result.getAuthToken());

                            // Fallback code for Operator.CT is 1000 plus nextInt(8999), so it lies
                            // in the range 1000 to 9998; for example, a draw of 234 gives "1234".
                            // Other operators get an empty string.
                            String accessCode = result.getAccessCode();
                            if (TextUtils.isEmpty(accessCode)) {
                                if (result.getOperatorType() == Operator.CT.getType()) {
                                    accessCode = "" + (random.nextInt(8999) + 1000);
                                } else {
                                    accessCode = "";
                                }
                            }
                            loginInfo.setAccessCode(accessCode);

                            // The access token combines the prefetch token, auth token, operator
                            // app id and access code; it is kept only in loginInfo.
                            String accessToken = TokenBuilder.buildAccessToken(context,
                                    result.getToken(), result.getAuthToken(), result.getOperatorAppId(), accessCode);
                            loginInfo.setAccessToken(accessToken);

                            // In auto-login mode, the caller receives a copy with code, message,
                            // operator type, mobile and expiry, but without token, access code or
                            // access token, and loginInfo stays set; otherwise the auth page path
                            // takes over.
                            if (autoLogin) {
                                LoginTokenInfo tokenInfo = new LoginTokenInfo();
                                tokenInfo.setCode(loginInfo.getCode());
                                tokenInfo.setMessage(loginInfo.getMessage());
                                tokenInfo.setOperatorType(loginInfo.getOperatorType());
                                tokenInfo.setMobile(loginInfo.getMobile());
                                tokenInfo.setExpiresIn(loginInfo.getExpiresIn());
                                loginListener.onResult(tokenInfo);
                            } else {
                                launchAuthPage();
                            }
                        } else {
                            Logger3.info("TokenResult LoginResultListener:" + loginListener + ",preLoginTimeout:" + preLoginTimeout);
                        }
                    } else {
                        Logger3.info("TokenResult Code is failed!");
                    }
                } else {
                    Logger3.info("TokenResult is null!");
                }
            }

            @Override
            public void onFailure(QuickLoginException error) {
                // Outside auto-login, a cached loginInfo is reused when enough lifetime remains
                // and its operator matches the detected one. For example, expiresIn 1800 with a
                // timestamp 100000 ms old gives 1800 - 100 = 1700 seconds, more than 30, so the
                // page opens with expiresIn 1700.
                if (!autoLogin && loginInfo != null) {
                    int timeoutSeconds = loginInfo.getExpiresIn() - (int) (System.currentTimeMillis() -
                            loginInfo.getTimestamp()) / 1000;
                    if (timeoutSeconds > 30
                            && loginInfo.getOperatorType().equalsIgnoreCase(OperatorCodec.toOperatorName(
                            OperatorDetector.detect(QuickLoginManager.this.context).getType()))) {
                        loginInfo.setExpiresIn(timeoutSeconds);
                        launchAuthPage();
                        return;
                    }
                }
                // Any failure that was not rescued by the cached token goes through the common
                // timeout and retry rules.
                handleFailure(error);
            }
        };

        watcher.setListener(prefetchListener);

        // executor is a non-null static final, so this always queues the OAID request followed by
        // requestConfig on the worker thread.
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        oaidProvider = OaidProvider.getInstance();
                        oaidProvider.requestOaid(QuickLoginManager.this.context, new OaidCallback() {
                            @Override
                            public void onOaid(String oaid) {
                                Logger3.debug("oaid: " + oaid);
                                OaidStore.getInstance(QuickLoginManager.this.context).save(oaid);
                            }
                        });

                        // Exceptions are swallowed here, so a throw before or inside requestConfig
                        // leaves configLoaded false, and requestPhoneNumber then relies on its
                        // timed waits.
                        requestConfig();
                    } catch (Exception e) {
                    }
                }
            });
        }

        SdkContext.init(this.context);

        // Registered at construction, so page outcomes are received until release unregisters the
        // receiver.
        registerResultReceiver(this.context);
    }

    /**
     * Builds a result that is always marked SUCCESS with source 1, and calls onSuccess
     * synchronously on the current thread.
     */
    private void notifyPrefetchResult(int operatorType, String token, String accessToken, String mobile,
                                      String accessCode, int delay, String operatorAppId) {
        PrefetchResult prefetchResult = new PrefetchResult();
        QuickLoginException success = ErrorFactory.SUCCESS;
        prefetchResult.setCode(success.getCode());
        prefetchResult.setMessage(success.getErrorMessage());

        prefetchResult.setOperatorType(operatorType);
        prefetchResult.setSource(1);

        prefetchResult.setToken(token);
        // The auth token is derived from the access token and mobile; handler failures pass a null
        // access token here.
        prefetchResult.setAuthToken(TokenBuilder.buildAuthToken(accessToken, mobile));
        prefetchResult.setMobile(mobile);
        prefetchResult.setAccessCode(accessCode);

        // delay becomes the lifetime in seconds, and the timestamp set here is what onFailure
        // later subtracts to find the remaining lifetime.
        prefetchResult.setExpiresIn(delay);
        prefetchResult.setTimestamp(System.currentTimeMillis());
        prefetchResult.setOperatorAppId(operatorAppId);

        prefetchListener.onSuccess(prefetchResult);
    }

    /**
     * Used when no single operator is chosen. The mobile path is skipped in prefetch mode "3" and
     * the telecom path in login mode "2", because in those modes they would only call
     * requestAuthToken, which always runs once below.
     */
    private void startLogin(final long time) {
        if (!"3".equals(getPrefetchMode())) {
            prefetchMobile(time);
        }

        if (!"2".equals(getLoginMode())) {
            prefetchTelecom(time);
        }

        requestAuthToken(time, false);
    }

    /**
     * @param time               登录开始时间
     * @param foregroundRequired 传给取号请求的标志
     */
    private void requestAuthToken(final long time, boolean foregroundRequired) {
        TokenRequest tokenRequest = new TokenRequest(context, null, foregroundRequired, new AuthCallback() {
            @Override
            public void onFailure(QuickLoginException error) {
                prefetchListener.onFailure(error);
            }

            @Override
            public void onSuccess(String result) {
                Logger3.info("耗时：" + (System.currentTimeMillis() - time) + "毫秒");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString defaults make missing fields empty strings rather than parse
                    // errors.
                    String token = jsonObject.optString("token", "");
                    String mobile = jsonObject.optString("mobile", "");
                    String operatorTypeStr = jsonObject.optString("operatorTypeStr", "");
                    String operatorAppId = jsonObject.optString("operatorAppId", "");

                    Operator operator = null;
                    // Matching ignores case; an unrecognised value leaves operator null and ends
                    // this path with a thrown FAILED error instead of a dispatch.
                    switch (operatorTypeStr.toUpperCase()) {
                        case "CM":
                            operator = Operator.CM;
                            break;
                        case "CU":
                            operator = Operator.CU;
                            break;
                        case "CT":
                            operator = Operator.CT;
                            break;
                        default:
                            break;
                    }

                    if (operator == null) {
                        throw ErrorFactory.FAILED.withMessage("预取号失败，无法确定当前运营商");
                    }

                    // Operator.CM is dispatched only in prefetch mode "3", with "3" appended to
                    // the token and a lifetime of 120; CT only in login mode "2", with "2"
                    // appended and 3600; CU always, with 1800 and the token unchanged. For
                    // example, CM token "abc" becomes "abc3".
                    if (operator == Operator.CM) {
                        if (!"3".equals(getPrefetchMode())) {
                            return;
                        }
                        dispatchToOperator(token + "3", mobile, operator, null, 120, operatorAppId, time);
                    } else if (operator == Operator.CT) {
                        if (!getLoginMode().equals("2")) {
                            return;
                        }

                        dispatchToOperator(token + "2", mobile, operator, null, 3600, operatorAppId, time);
                    } else {
                        dispatchToOperator(token, mobile, operator, null, 1800, operatorAppId, time);
                    }
                } catch (JSONException e) {
                    // A malformed response becomes a FAILED result instead of an exception
                    // escaping the callback.
                    prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("一键登录结果解析异常！"));
                }
            }
        });

        RequestManager2.getInstance(context).enqueue(tokenRequest, true);
    }

    /**
     * Listens on a local broadcast channel, so only intents sent inside this process through
     * LocalBroadcastManager arrive here.
     */
    private void registerResultReceiver(Context context) {
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    QuickLoginException error;
                    // An intent without a code reads as -1, falls to the default case and is
                    // ignored.
                    int resultCode = intent.getIntExtra("code", -1);
                    switch (resultCode) {
                        case 50102: {
                            error = ErrorFactory.USER_CANCELLED;
                            handleFailure(error);
                        }
                        break;
                        case 50103: {
                            error = ErrorFactory.USER_CANCELLED.withMessage("用户切换其他登录方式");
                            handleFailure(error);
                        }
                        break;
                        case 50104: {
                            // Delivers the full loginInfo, including token and access token, then
                            // clears it so that a repeated 50104 broadcast ends in a failure.
                            if (loginListener != null) {
                                if (loginInfo != null) {
                                    loginListener.onResult(loginInfo);
                                    loginInfo = null;
                                } else {
                                    error = ErrorFactory.FAILED.withMessage("预取号获取信息失败！");
                                    handleFailure(error);
                                }
                            } else {
                                Logger3.warn("监听未设置");
                            }
                        }
                        break;
                        case 50106: {
                            error = ErrorFactory.MOBILE_DATA_DISABLED;
                            handleFailure(error);
                        }
                        break;
                        case 50107: {
                            error = ErrorFactory.HIDE_ATTEMPT.withMessage("尝试隐藏关键信息");
                            handleFailure(error);
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("cc.bitlib.quicklogin.MAIN_ACTION");

        LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);
    }

    private void handleFailure(QuickLoginException errorFactory) {
        // China Unicom requests the token again on this error
        if (ErrorFactory.RETRY_REQUIRED.getCode() == errorFactory.getCode() &&
                Operator.CU.equals(OperatorDetector.detect(context))) {
            // The retry sends foregroundRequired as true and tells the listener nothing now; its
            // outcome comes back through the callbacks of requestAuthToken.
            requestAuthToken(System.currentTimeMillis(), true);
        } else if (loginListener != null && !preLoginTimeout) {
            // A TIMEOUT marks the login as timed out so later results are ignored; any other error
            // sets resultReturned and wakes the timer so that it does not add a TIMEOUT.
            if (ErrorFactory.TIMEOUT.getCode() == errorFactory.getCode()) {
                preLoginTimeout = true;
            } else {
                resultReturned = true;
                synchronized (resultLock) {
                    try {
                        Logger3.debug("失败，超时取消！");
                        resultLock.notifyAll();
                    } catch (Exception exception) {
                    }
                }
            }
            // A failure result carries only code and message.
            LoginTokenInfo tokenInfo = new LoginTokenInfo();
            tokenInfo.setCode(errorFactory.getCode());
            tokenInfo.setMessage(errorFactory.getErrorMessage());
            loginListener.onResult(tokenInfo);

            loginInfo = null;

            // FALLBACK_TRIGGER also runs release, which clears the session and unregisters the
            // receiver, so later page broadcasts are no longer received.
            if (errorFactory.getCode() == ErrorFactory.FALLBACK_TRIGGER.getCode()) {
                release();
            }
        } else {
            Logger3.warn("监听未设置或超时忽略回调");
        }
    }

    /**
     * Operator.CU results, and any result when the operator SDK mode is "1", are reported at once
     * on the current thread; otherwise a PrefetchTask is queued on the single executor, behind any
     * work already waiting there.
     */
    private void dispatchToOperator(final String token, final String mobile, final Operator operator,
                                    final String accessCode, final int delay, final String operatorAppId, final long time) {
        if (operator == Operator.CU || "1".equals(getConfigStore().getOperatorSdkMode())) {
            notifyPrefetchResult(operator.getType(), token, null, mobile, accessCode, delay, operatorAppId);
            return;
        }
        executor.execute(new PrefetchTask(this, operator, time, token, mobile, accessCode, delay, operatorAppId));

    }

    /**
     * 预取号移动
     */
    private void prefetchMobile(final long time) {
        // Mode "1" uses the CmccPrefetcher with 5000 as its limit, mode "2" a CmccTokenRequest,
        // and mode "3" the shared request, which dispatches CM only in this mode; any other mode
        // starts nothing, so only the timer ends the login.
        switch (getPrefetchMode()) {
            case "1":

                CmccPrefetcher prefetcher = CmccPrefetcher.getInstance(context);
                Logger3.debug("开始执行CMCC SDK预取号");

                prefetcher.prefetch(new PrefetchListener() {
                    @Override
                    public void onSuccess(PrefetchResult result) {
                        // Mobile results always get a lifetime of 120 and no access code.
                        dispatchToOperator(result.getToken(), result.getMobile(), Operator.CM,
                                null, 120, result.getOperatorAppId(), time);
                    }

                    @Override
                    public void onFailure(QuickLoginException error) {
                        prefetchListener.onFailure(error);
                    }
                }, 5000);

                break;
            case "2":
                CmccTokenRequest cmccTokenRequest = new CmccTokenRequest(context, null, new AuthCallback() {
                    @Override
                    public void onFailure(QuickLoginException error) {
                        prefetchListener.onFailure(error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("token", "");
                            String mobile = jsonObject.optString("mobile", "");
                            String operatorAppId = jsonObject.optString("operatorAppId", "");
                            dispatchToOperator(token, mobile, Operator.CM, null, 120, operatorAppId, time);
                        } catch (JSONException e) {
                            prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("移动结果解析异常！"));
                        }
                    }
                });

                RequestManager2.getInstance(context).enqueue(cmccTokenRequest, true);
                break;
            case "3":
                requestAuthToken(time, false);
                break;
            default:
                break;
        }
    }

    /**
     * 预取号电信
     */
    private void prefetchTelecom(final long time) {
        // Mode "1" needs the CtAuth class to load and otherwise reports FAILED; mode "2" uses the
        // shared request; mode "3" loads Helper before a TelecomAuthRequest; mode "4" sends a
        // TelecomTokenRequest.
        String loginMode = getLoginMode();
        switch (loginMode) {
            case "1":
                try {
                    Class.forName("cn.duia.chinatelecom.account.sdk.CtAuth");

                    CtPrefetcher prefetcher = CtPrefetcher.getInstance(context, key);

                    prefetcher.prefetch(new PrefetchListener() {
                        @Override
                        public void onSuccess(PrefetchResult result) {
                            // This path keeps the prefetcher's own access code and lifetime,
                            // unlike the mobile path, which fixes them.
                            dispatchToOperator(result.getToken(), result.getMobile(), Operator.CT,
                                    result.getAccessCode(), result.getExpiresIn(), result.getOperatorAppId(), time);
                        }

                        @Override
                        public void onFailure(QuickLoginException error) {
                            prefetchListener.onFailure(error);
                        }
                    }, 5000);
                } catch (ClassNotFoundException exception) {
                    prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("未导入电信行业版SDK，请联系技术获取电信SDK！"));
                }

                break;
            case "2":
                requestAuthToken(time, false);
                break;
            case "3":

                try {
                    // Loads the telecom SDK helper before using the telecom API
                    Class.forName(Helper.class.getName());

                    TelecomAuthRequest tokenRequest = new TelecomAuthRequest(context, null, new AuthCallback() {
                        @Override
                        public void onFailure(QuickLoginException error) {
                            prefetchListener.onFailure(error);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String token = jsonObject.optString("token", "");
                                String mobile = jsonObject.optString("mobile", "");
                                // Mode "3" reads the access code from authCode, so a non-empty
                                // value skips the random fallback in onSuccess.
                                String accessCode = jsonObject.optString("authCode", "");
                                // optInt gives 0 when expiredTime is missing; a lifetime of 0 then
                                // never passes the more-than-30-seconds reuse check in onFailure.
                                int loginAuth = jsonObject.optInt("expiredTime");
                                String loginAuthAppId = jsonObject.optString("operatorAppId", "");
                                dispatchToOperator(token, mobile, Operator.CT, accessCode, loginAuth, loginAuthAppId, time);
                            } catch (JSONException e) {
                                prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("电信结果解析异常！"));
                            }
                        }
                    });

                    RequestManager2.getInstance(context).enqueue(tokenRequest, true);
                } catch (ClassNotFoundException exception) {
                    prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("未导入电信SDK，请联系技术获取电信SDK！"));
                }

                break;
            case "4":
                TelecomTokenRequest request = new TelecomTokenRequest(context, null, new AuthCallback() {
                    @Override
                    public void onFailure(QuickLoginException error) {
                        prefetchListener.onFailure(error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("token", "");
                            String mobile = jsonObject.optString("mobile", "");
                            String operatorAppId = jsonObject.optString("operatorAppId", "");
                            int loginAuth = jsonObject.optInt("expiredTime");
                            // No access code is passed here, so a successful result in this mode
                            // gets the random four-digit code in onSuccess.
                            dispatchToOperator(token, mobile, Operator.CT, null, loginAuth, operatorAppId, time);
                        } catch (JSONException e) {
                            prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("电信结果解析异常！"));
                        }
                    }
                });

                RequestManager2.getInstance(context).enqueue(request, true);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the stored operator config on every call; when parsing yields null, the mode is "2".
     */
    private String getPrefetchMode() {
        AuthConfig builder = CredentialDecoder.parseOperatorInfo(getConfigStore().getOperatorConfig());
        return builder != null ? builder.getPrefetchMode() : "2";
    }

    /**
     * Same parse as getPrefetchMode, defaulting to "3", so without config the telecom path sends a
     * TelecomAuthRequest.
     */
    private String getLoginMode() {
        AuthConfig builder = CredentialDecoder.parseOperatorInfo(getConfigStore().getOperatorConfig());
        return builder != null ? builder.getLoginMode() : "3";
    }

    /**
     * getConfigStore and getSettings return the same store instance for the context.
     */
    private AuthConfigStore getConfigStore() {
        return AuthConfigStore.getInstance(context);
    }

    private AuthConfigStore getSettings() {
        return AuthConfigStore.getInstance(context);
    }

    /**
     * Requires loginInfo to be set; both callers check or fill it first. The login is reported to
     * the server before any UI is shown.
     */
    private void launchAuthPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", loginInfo.getToken());
            jsonObject.put("operator_type", loginInfo.getOperatorType());
            jsonObject.put("mobile", loginInfo.getMobile());
            jsonObject.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginReportRequest request = new LoginReportRequest(context, jsonObject, null);

        RequestManager2.getInstance(context).execute(request);

        // With a UI config, the page opens as a new task, which is needed because context is the
        // application context; the outcome then returns as a broadcast such as 50104. Without a UI
        // config, loginInfo goes straight to the listener and is cleared.
        if (SdkContext.getInstance().getUiConfig() != null) {
            Intent intent = new Intent(context, LoginAuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mobile", loginInfo.getMobile());
            intent.putExtra("operatorType", loginInfo.getOperatorType());
            context.startActivity(intent);
        } else {
            loginListener.onResult(loginInfo);
            loginInfo = null;
        }
    }

    /**
     * configLoaded is set before notifying, so a worker that checks it after this point skips the
     * wait entirely.
     */
    private void notifyConfigWaiters() {
        configLoaded = true;
        synchronized (configLock) {
            try {
                configLock.notifyAll();
            } catch (Exception exception) {
                if (prefetchListener != null) {
                    prefetchListener.onFailure(ErrorFactory.FAILED);
                }
            }
        }
    }

    /**
     * Finishes config loading successfully: fetches config when prefetch mode is "2" and no cached
     * config exists, reports success to any init callback, and wakes waiters.
     */
    private void fallbackLogin() {
        if ("2".equals(getPrefetchMode()) &&
                TextUtils.isEmpty(getConfigStore().getCachedConfig())) {
            ConfigFetchRequest fetchRequest = new ConfigFetchRequest(context, null, null);
            RequestManager2.getInstance(context).execute(fetchRequest);
        }

        if (initCallback != null) {
            initCallback.onResult(true, ErrorFactory.SUCCESS.getErrorMessage());
        }

        notifyConfigWaiters();
    }

    /**
     * When remote config is needed, it is requested with the key and either path of the callback
     * wakes waiters; with an empty key the method returns without waking them, leaving
     * requestPhoneNumber to its timed waits.
     */
    private void requestConfig() {
        if (getConfigStore().needsRemoteConfig()) {
            if (TextUtils.isEmpty(getKey())) {
                Logger3.warn("key未设置，一键登录将不可用！！！");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", getKey());
            } catch (JSONException e) {
            }

            SdkConfigRequest configRequest = new SdkConfigRequest(context, jsonObject, new AuthCallback() {
                @Override
                public void onFailure(QuickLoginException error) {
                    if (initCallback != null) {
                        initCallback.onResult(false, error.getErrorMessage());
                    }

                    notifyConfigWaiters();
                }

                @Override
                public void onSuccess(String result) {
                    fallbackLogin();
                }
            });

            RequestManager2.getInstance(context).execute(configRequest);
        } else {
            fallbackLogin();
        }
    }

    /**
     * preLoginTimeout is set once a TIMEOUT is delivered and blocks later results; both flags are
     * reset at the start of each login.
     */
    private boolean preLoginTimeout = false;
    private boolean resultReturned = false;

    /**
     * Chooses, in onSuccess, between returning token info directly and opening the auth page; set
     * on each requestPhoneNumber call.
     */
    private boolean autoLogin = false;

    /**
     * Returns null until init has run.
     */
    public static QuickLoginManager getInstance() {
        return instance;
    }

    /**
     * 设置关键参数
     *
     * @param context Android上下文对象
     * @param key         产品的AppKey
     * @return QuickLoginManager对象
     */
    public static QuickLoginManager init(Context context, String key) {
        // Only the first call builds the manager; later calls return the existing one and ignore
        // their context and key.
        if (instance == null) {
            synchronized (QuickLoginManager.class) {
                if (instance == null) {
                    instance = new QuickLoginManager(context, key, null);
                }
            }
        }

        return instance;
    }

    /**
     * 免密登录
     * @param loginListener 登录结果监听器
     * @param timeout       预取号请求超时时间
     */
    public void requestPhoneNumber(LoginResultListener loginListener, int timeout) {
        // Auto-login variant: no UI config and no operator, so the operator is chosen by config or
        // detection, and the result skips the auth page.
        requestPhoneNumber(loginListener, timeout, null, null, true);
    }

    /**
     * 一键登录
     * @param loginListener 登录结果监听器
     * @param timeout       预取号请求超时时间
     * @param uiConfig      授权页UI配置对象
     * @param operator     运营商类型
     */
    public void requestPhoneNumber(LoginResultListener loginListener, int timeout, AuthUiConfig uiConfig, Operator operator) {
        // Page variant: autoLogin false, so a success goes through launchAuthPage, which shows the
        // page only when uiConfig is not null.
        requestPhoneNumber(loginListener, timeout, uiConfig, operator, false);
    }

    public void requestPhoneNumber(LoginResultListener loginListener, int timeout, AuthUiConfig uiConfig, Operator operator, boolean autoLogin) {
        // Start time shared by every path for elapsed-time logs.
        final long time = System.currentTimeMillis();

        // A null listener ends the call with only a log entry, before any shared state changes.
        if (loginListener == null) {
            Logger3.info("LoginResultListener 不能为空！");
            return;
        }

        // These fields are overwritten on each call, so concurrent logins share one listener and
        // one mode.
        this.autoLogin = autoLogin;

        this.loginListener = loginListener;

        // The key check runs on the calling thread; everything else runs on a new thread, so the
        // config waits below never block the caller.
        if (TextUtils.isEmpty(getKey())) {
            prefetchListener.onFailure(ErrorFactory.KEY_NOT_SET);
        } else {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checks run in order: network, then mobile data, then prefetch permission;
                    // the first one that fails is reported and the login stops.
                    if (!NetworkChecker.isNetworkAvailable(context)) {
                        prefetchListener.onFailure(ErrorFactory.NETWORK_UNAVAILABLE);
                    } else if (!AppSignatureHelper.getInstance(context).isMobileDataEnabled()) {
                        prefetchListener.onFailure(ErrorFactory.MOBILE_DATA_DISABLED);
                    } else {
                        Boolean check = AppSignatureHelper.getInstance(context).isPrefetchAllowed();
                        // A null answer from isPrefetchAllowed is treated as allowed.
                        if (check != null && !check) {
                            prefetchListener.onFailure(ErrorFactory.PREFETCH_DISABLED);
                        } else {
                            // Out-of-range timeouts only log a warning; the value is used as
                            // given.
                            if (timeout < 1500) {
                                Logger3.warn("超时时间设置小于1500ms，将导致预取号失败率变大，请谨慎设置！");
                            }

                            if (timeout > 20000) {
                                Logger3.warn("超时时间设置大于20000ms，意义不是很大，请谨慎设置！");
                            }

                            preLoginTimeout = false;
                            resultReturned = false;
                            final int timeoutCopy = timeout;
                            (new Thread(new Runnable() {
                                public void run() {
                                    synchronized (resultLock) {
                                        try {
                                            Logger3.debug("预取号超时等待 " + timeoutCopy + " ms");
                                            // Waits up to the timeout in milliseconds; under
                                            // Object.wait a value of 0 waits until a notify
                                            // arrives. For example, with 3000 and no result within
                                            // 3 seconds, TIMEOUT is reported and later results are
                                            // ignored.
                                            resultLock.wait(timeoutCopy);
                                            if (!resultReturned) {
                                                prefetchListener.onFailure(ErrorFactory.TIMEOUT);
                                            }
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                }
                            })).start();

                            // The condition reads as no config, or remote config needed and not
                            // yet loaded. The worker waits up to 3000 ms, and another 1000 ms only
                            // if config is still missing while the config request is pending, so
                            // the wait is at most 4000 ms.
                            if (!getConfigStore().hasConfig() || getConfigStore().needsRemoteConfig() && !configLoaded) {
                                Logger3.debug("等待获取配置信息");
                                Logger3.debug("当前线程是否为主线程？" +
                                        (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()));
                                synchronized (configLock) {
                                    try {
                                        configLock.wait(3000);
                                    } catch (InterruptedException exception) {
                                        prefetchListener.onFailure(ErrorFactory.FAILED);
                                    }
                                }

                                if (!getConfigStore().hasConfig() && RequestManager2.getInstance(context).isPending("uaid/v2/auth/precheck/config")) {
                                    Logger3.debug("正在获取配置信息，等待结果");

                                    synchronized (configLock) {
                                        try {
                                            configLock.wait(1000);
                                        } catch (InterruptedException exception) {
                                            prefetchListener.onFailure(ErrorFactory.FAILED);
                                        }
                                    }
                                }
                            }

                            if (!getConfigStore().hasConfig()) {
                                // Missing config is reported as a failure, and the login stops
                                // here.
                                prefetchListener.onFailure(ErrorFactory.FAILED);
                                return;
                            }

                            // Stored globally; a null UI config makes launchAuthPage deliver the
                            // result directly instead of opening the page.
                            SdkContext.getInstance().setUiConfig(uiConfig);

                            // Without an operator, select mode "2" follows the detected SIM
                            // operator, and an unrecognised detection or any other mode falls back
                            // to startLogin.
                            if (operator == null) {

                                if (getSettings().getOperatorSelectMode().equals("2")) {
                                    Operator realOperator = OperatorDetector.detect(context);

                                    if (Operator.CM.equals(realOperator)) {
                                        prefetchMobile(time);
                                    } else if (Operator.CT.equals(realOperator)) {
                                        prefetchTelecom(time);
                                    } else if (Operator.CU.equals(realOperator)) {
                                        requestAuthToken(time, false);
                                    } else {
                                        startLogin(time);
                                    }
                                } else {
                                    startLogin(time);
                                }
                            } else {
                                // An explicit operator goes straight to its own path; CU always
                                // uses the shared token request.
                                switch (operator) {
                                    case CM:
                                        prefetchMobile(time);
                                        break;
                                    case CU:
                                        requestAuthToken(time, false);
                                        break;
                                    case CT:
                                        prefetchTelecom(time);
                                        break;
                                    default:
                                        prefetchListener.onFailure(ErrorFactory.FAILED.withMessage("operatorType参数错误"));
                                        break;
                                }
                            }
                        }
                    }
                }
            })).start();
        }

    }

    public String getKey() {
        return this.key;
    }

    /**
     * 免密登录
     * @param loginListener 登录结果监听器
     * @param timeout       预取号请求总超时时间
     */
    public void requestPhoneNumberAsync(LoginResultListener loginListener, int timeout) {
        // Passes no UI config, so in this variant a success is delivered directly to the listener
        // instead of through the page.
        requestPhoneNumber(loginListener, timeout, null, null);
    }

    /**
     * Clears the session and unregisters the result receiver; the singleton instance itself stays
     * in place.
     */
    public void release() {
        SessionCleaner.getInstance(context).clear();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
    }

    /**
     * Turns on debug-level output of Logger3, including the operator info and timing messages
     * above.
     */
    public void enableLog() {
        Logger3.setDebugEnabled(true);
    }
}
