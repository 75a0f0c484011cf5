/*
 * Holds request parameters that can be set directly or otherwise fall back to defaults chosen by a
 * group number. The device id, token, app id and session id defaults come from ParamCryptoUtil or
 * ApiConfigParser on every call and are never stored. The client type, version code, version name
 * and response format defaults are written into their fields on first use. After that, the stored
 * value is returned whatever group number is passed. Extra params default to an empty string.
 */
package unnamed;

import android.text.TextUtils;

/*
    请求参数配置：未设置的参数按分组编号返回默认值
 */

public class MockExamSettings {
    /**
     * Every getter tests its field with TextUtils.isEmpty, so setting null or an empty string
     * brings the default back.
     */
    private String deviceId;
    private String token;
    private String appId;
    private String clientType;
    private String versionCode;
    private String versionName;
    private String responseFormat;
    private String extraParams;
    private String sessionId;


    public String getDeviceId(int groupNumber) {
        // The default is computed again from the constant string and the group number on each
        // call, and the result is not saved into deviceId.
        if (TextUtils.isEmpty(deviceId))
            return ParamCryptoUtil.getDeviceId("74D4A5DC03AE43570DB282EEF7837B92", groupNumber);
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken(int groupNumber) {
        if (TextUtils.isEmpty(token))
            return ApiConfigParser.getToken("74D4A5DC03AE43570DB282EEF7837B92", groupNumber);
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId(int groupNumber) {
        // The app id lookup uses a different constant string from the device id and token lookups.
        if (TextUtils.isEmpty(appId))
            return ApiConfigParser.getAppId("2818E6AEFA3AE39978A001C35C8A39B1", groupNumber);
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientType(int groupNumber) {
        if (TextUtils.isEmpty(clientType)) {
            // Groups 0 and 1 give "3" and groups 2 and 3 give "1". Any other group leaves the
            // field null, so null is returned and the next call tries again. Example:
            // getClientType(0) stores "3", and a later getClientType(2) still returns "3".
            switch (groupNumber) {
                case 0:
                case 1:
                    clientType = "3";
                    break;
                case 2:
                case 3:
                    clientType = "1";
                    break;
            }
        }
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getVersionCode(int groupNumber) {
        if (TextUtils.isEmpty(versionCode)) {
            // For example, group 3 yields "30100", and that value then holds for later calls, just
            // as in getClientType.
            switch (groupNumber) {
                case 0:
                    versionCode = "1.0";
                    break;
                case 1:
                    versionCode = "20200";
                    break;
                case 2:
                    versionCode = "3";
                    break;
                case 3:
                    versionCode = "30100";
                    break;

            }
        }
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName(int groupNumber) {
        if (TextUtils.isEmpty(versionName)) {
            // Only groups 0 to 3 have a default; any other group returns null without storing
            // anything.
            switch (groupNumber) {
                case 0:
                    versionName = "1.0";
                    break;
                case 1:
                    versionName = "1.5";
                    break;
                case 2:
                    versionName = "2.0";
                    break;
                case 3:
                    versionName = "v4.0";
                    break;

            }
        }
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getResponseFormat(int groupNumber) {
        // Group 0 gives "1.0", group 1 gives "json", and groups 2 and 3 give "jsonp".
        if (TextUtils.isEmpty(responseFormat)) {
            switch (groupNumber) {
                case 0:
                    responseFormat = "1.0";
                    break;
                case 1:
                    responseFormat = "json";
                    break;
                case 2:
                case 3:
                    responseFormat = "jsonp";
                    break;
            }
        }
        return responseFormat;
    }

    public void setResponseFormat(String responseFormat) {
        this.responseFormat = responseFormat;
    }

    public String getExtraParams(int groupNumber) {
        // groupNumber is not used; an unset value reads as an empty string, never null.
        if (TextUtils.isEmpty(extraParams)) {
            return "";
        }
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getSessionId(int groupNumber) {
        // groupNumber is not used here; the fallback comes from ParamCryptoUtil.getSessionId with
        // no arguments and is not stored.
        if (TextUtils.isEmpty(sessionId))
            return ParamCryptoUtil.getSessionId();
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
