// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechUtility; com.iflytek:msc is not served
// here): the SDK is not present, so creating the utility gives none (null).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return null;
    }
}
