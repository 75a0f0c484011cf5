// Stand-in for OPPO/Heytap push (com.heytap.msp.push.callback.ICallBackResultService; the SDK is not served here):
// the results of push calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message);
}
