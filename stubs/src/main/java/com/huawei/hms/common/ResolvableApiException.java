// Stand-in for Huawei HMS push (com.huawei.hms.common.ResolvableApiException): a failed HMS call the user could
// fix through the resolution intent; there is never one here.
package com.huawei.hms.common;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public PendingIntent getResolution() {
        return null;
    }
}
