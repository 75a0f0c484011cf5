/*
 * Wraps a failed HTTP response in an IOException so callers catching I/O errors can still reach
 * that response. getMessage takes its text from the response's own message unless a runtime patch
 * supplies a different result.
 */
package com.bokecc.sskt.base.common.network.net;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.IOException;

import unnamed.HttpResponse3;

public class EasyResponseFailedException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HttpResponse3 mResponse;

    public EasyResponseFailedException(HttpResponse3 response) {
        this.mResponse = response;
    }

    @Override
    public String getMessage() {
        // The patch hook is asked first: when a patch is installed for id 1033, its value is
        // returned in place of the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1033, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The exception's text is the response's message, so it throws a NullPointerException if
        // the constructor was given null.
        return mResponse.message();
    }

    public HttpResponse3 getResponse() {
        return mResponse;
    }

}
