// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId): the push token; push registers nothing here,
// so the token is always empty.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private static HmsInstanceId instance;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
