// Stand-in for the China Telecom account SDK (cn.duia.chinatelecom.account.sdk.ResultListener; the SDK is not served
// here): hears the result of a pre-login as the SDK's JSON answer.
package cn.duia.chinatelecom.account.sdk;

import org.json.JSONObject;

public interface ResultListener {
    void onSuccess(JSONObject result);

    void onError(JSONObject result);
}
