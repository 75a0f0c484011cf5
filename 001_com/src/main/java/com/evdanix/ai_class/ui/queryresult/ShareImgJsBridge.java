/*
 * Exposes setShareImgState to page JavaScript and forwards the value to the listener given at
 * construction, doing nothing when that listener is null.
 */
package com.evdanix.ai_class.ui.queryresult;

import android.webkit.JavascriptInterface;

import unnamed.ShareImgStateListener;

public class ShareImgJsBridge {
    ShareImgStateListener iQueryResultView;
    public ShareImgJsBridge(ShareImgStateListener iQueryResultView){
        this.iQueryResultView = iQueryResultView;
    }

    @JavascriptInterface
    public void setShareImgState(int isShare){
        if(iQueryResultView!=null){
            iQueryResultView.setShareImgState(isShare);
        }
    }
}
