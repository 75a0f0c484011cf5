// Stand-in for AgentWeb (com.just.agentweb.WebChromeClient): the WebChromeClient the app extends; page
// progress drives the AgentWeb's progress bar, as long as overriding methods call super. The
// openFileChooser methods are the file-chooser callbacks of old Android versions, which WebView
// no longer calls; the app overrides them.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;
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

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
    }
}
