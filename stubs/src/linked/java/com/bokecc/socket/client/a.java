// Stand-in for the CC (bokecc) SDK's repackaged socket.io client entry class (com.bokecc.socket.client.a, an
// obfuscated name; the SDK's binary is not served here): socket() opens a Socket for a URL with the options
// class a_2, whose obfuscated fields the callers set (z = connect automatically, t = reconnect, u = reconnect
// attempts, v = reconnect delay in ms, w = longest reconnect delay in ms, y = timeout in ms, o = transports).
// It lives with the app's sources because Socket extends the project's own unnamed.EventEmitter.
package com.bokecc.socket.client;

import java.net.URI;
import java.net.URISyntaxException;

public class a {

    public static Socket socket(String url, a_2 options) throws URISyntaxException {
        // Parsed only to reject a malformed URL as the callers expect.
        new URI(url);
        return new Socket();
    }

    public static class a_2 {

        public boolean z;
        public boolean t;
        public int u;
        public long v;
        public long w;
        public long y;
        public String[] o;
    }
}
