// Stand-in for the old WebRTC peer connection (org.webrtc.PeerConnection; no WebRTC build is served here): only its
// ICE server entry (uri, user name, password), which callers collect for a connection. Nothing connects.
package org.webrtc;

public class PeerConnection {

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }
}
