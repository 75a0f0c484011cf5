// Stand-in for the old WebRTC constraints (org.webrtc.MediaConstraints; no WebRTC build is served here): the
// mandatory and optional key/value pairs a source or connection is created with.
package org.webrtc;

import java.util.LinkedList;
import java.util.List;

public class MediaConstraints {

    public final List<KeyValuePair> mandatory = new LinkedList<KeyValuePair>();
    public final List<KeyValuePair> optional = new LinkedList<KeyValuePair>();

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
