// Stand-in for the old WebRTC session description (org.webrtc.SessionDescription; no WebRTC build is served here):
// an SDP text with its type, whose canonical form is the lower-case name sent in signalling ("offer", "answer").
package org.webrtc;

import java.util.Locale;

public class SessionDescription {

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    public enum Type {
        OFFER, PRANSWER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }
    }
}
