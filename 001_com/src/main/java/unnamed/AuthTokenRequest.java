/*
 * Builds and sends an auth token request, then turns the server reply into either a token or a
 * failure callback. The constructor fills the JSON body with the message id, an app id and secret
 * taken from the stored credential, a signature over them, fixed protocol fields and an rcData
 * object of device details. On success, onResponse passes the token to the options callback and
 * queues a report request; every other outcome goes through reportFailure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import cc.quicklogin.common.error.QuickLoginException;
import org.json.JSONException;
import org.json.JSONObject;

class AuthTokenRequest
        extends BaseAuthRequest
{
    /**
     * The app id and secret come from the decoded stored credential, or are empty strings when
     * none decodes; appId is reused later in getHeaders.
     */
    private String appId;
    private String appSecret;
    /**
     * Message id read from the incoming params; it becomes the traceId of the success report and
     * feeds the headers.
     */
    private String msgId;

    protected AuthTokenRequest(Context context, JSONObject params, AuthCallback callback)
    {
        super(context,
                "https://onekey.cmpassport.com/unisdk/api/getAuthToken",
                params,
                callback);
        try
        {
            if(params == null)
            {
                // A missing params object is replaced by an empty one, so the fields below can
                // still be put into it.
                params = new JSONObject();
            }
            msgId = params.optString("msgid");

            CachedCredential cachedCredential = CredentialDecoder.decode(AuthConfigStore.getInstance(context).getCredential());

            if(cachedCredential == null)
            {
                appId = "";
                appSecret = "";
            }else
            {
                appId = cachedCredential.getAppId();
                appSecret = cachedCredential.getNonce();
            }

            params.put("version", "0.1");
            params.put("appid", appId);
            // Upper-case digest of version, app id, secret and scrip
            params.put("sign",
                    QuickLoginKeyGenerator.digest(
                            "0.1" + appId + appSecret + params.optString("scrip")).toUpperCase());

            params.put("interfacever", "6.0");
            params.put("userCapaid", "200");
            params.put("clienttype", "0");
            params.put("authenticated_appid", "");
            params.put("genTokenByAppid", "");
            // Device and network details; mnc and network type come from OperatorDetector, and the
            // IP lists are left empty.
            JSONObject rcData = new JSONObject();
            rcData.put("os", QuickLoginParams.getOsVersionName());
            rcData.put("dev_model", QuickLoginParams.getEncodedModel());
            rcData.put("dev_brand", QuickLoginParams.getEncodedBrand());
            rcData.put("mnc", String.valueOf(OperatorDetector.getInstance(context).getMnc()));
            rcData.put("client_type", "0");
            rcData.put("network_type", OperatorDetector.getNetworkType(context));
            rcData.put("ipv4_list", "");
            rcData.put("ipv6_list", "");
            rcData.put("is_cert", "0");
            rcData.put("is_root", "0");
            params.put("rcData", rcData);

            // Only reached when every put succeeded; a JSONException skips setParams and is just
            // printed.
            setParams(params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Every failure ends here: the request is marked to skip the cache, then the error goes to the
     * options callback if one is set.
     */
    private void reportFailure(QuickLoginException exception)
    {
        setSkipCache(true);
        if(getOptions() != null)
        {
            getOptions().onQuickLoginResult(exception);
        }
    }

    @Override
    public void onQuickLoginResult(QuickLoginException exception)
    {
        reportFailure(exception);
    }

    @Override
    public void onResponse(HttpClientResponse httpClientResponse)
    {
        String s;
        try
        {
            s = httpClientResponse.getBody();
            if(!TextUtils.isEmpty(s))
            {
                RxCacheLogger.logDebug("CMAuth result received");
                JSONObject jsonObject = new JSONObject(s);
                // A missing resultCode defaults to "-1", which falls into the failure branch.
                String resultCode = jsonObject.optString("resultCode", "-1");
                String desc = jsonObject.optString("desc", "");
                // 103000 is the only success code; the token, or an empty string if absent,
                // reaches the callback before the report is sent.
                if("103000".equals(resultCode))
                {
                    String token = jsonObject.optString("token", "");
                    if(getOptions() != null)
                    {
                        getOptions().onTokenReceived(token);
                    }
                    try
                    {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("traceId", msgId);
                        jsonObject2.put("interfaceType", "getAuthToken;");
                        jsonObject2.put("requestType", "loginAuth");
                        // The report uses msgId as its traceId and has no callback; a
                        // JSONException here is printed and does not undo the token already
                        // delivered.
                        ReportRequest reportRequest = new ReportRequest(context,
                                jsonObject2,
                                null);

                        RequestManager2.getInstance(context).send(reportRequest, true);
                    }
                    catch (JSONException e2)
                    {
                        e2.printStackTrace();
                    }
                }
                else
                {
                    // 103119 also sets the store's force-update flag before failing; other codes
                    // just fail with the server's desc appended.
                    if("103119".equals(resultCode))
                    {
                        AuthConfigStore.getInstance(context).setForceUpdateConfig(true);
                    }
                    reportFailure(ErrorFactory.MOBILE_AUTH_FAILED.create("移动预取号失败，原因：" + desc));
                }
            }
            else
            {
                // An empty body fails with the bare message.
                reportFailure(ErrorFactory.MOBILE_AUTH_FAILED.create("移动预取号失败"));
            }
        }
        catch (JSONException e)
        {
            s = "移动预取号失败";
            reportFailure(ErrorFactory.MOBILE_AUTH_FAILED.create(s));
        }
        RxCacheLogger.logDebug("CMAuthTokenRequest, httpClientResponse: " + httpClientResponse.toString());
    }

    @Override
    public boolean isValid()
    {
        return false;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return QuickLoginParams.buildLegacyParams(context, msgId, appId);
    }
}
