// Stand-in for the CC (bokecc) live SDK's marquee (com.bokecc.sdk.mobile.live.pojo.Marquee; the SDK's binary
// is not served here): the text that runs across the player. By default it is the viewer's name.
package com.bokecc.sdk.mobile.live.pojo;

public class Marquee {

    private final String content;

    public Marquee(String content) {
        this.content = content;
    }

    public static String getDefault(String viewerName) {
        return viewerName;
    }

    public String getContent() {
        return content;
    }
}
