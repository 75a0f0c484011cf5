// Stand-in for AgentWeb (com.just.agentweb.WebChromeClient): the WebChromeClient the app extends; page
// progress drives the AgentWeb's progress bar, as long as overriding methods call super.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
