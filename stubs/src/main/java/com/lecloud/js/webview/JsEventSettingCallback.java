// Stand-in for the LeCloud SDK's JsEventSettingCallback (com.lecloud.js.webview.JsEventSettingCallback; the SDK's binary is not served
// here): what the SDK's script side asks the app for, each answered as a JSON string, and the log urls the script hands over.
package com.lecloud.js.webview;

public interface JsEventSettingCallback {

    String getUserSetting();

    String getSystemSetting();

    String getVideoSetting();

    String logRequest(String eventInfo);
}
