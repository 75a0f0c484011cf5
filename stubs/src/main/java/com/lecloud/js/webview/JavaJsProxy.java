// Stand-in for the LeCloud SDK's JavaJsProxy (com.lecloud.js.webview.JavaJsProxy; the SDK's binary is not served here): the bridge through
// which the SDK's script side (in a WebView) runs the player's requests. The stand-ins run requests in Java (LeJsHttp), so the bridge
// itself has nothing to do; it is only handed along.
package com.lecloud.js.webview;

public class JavaJsProxy {
}
