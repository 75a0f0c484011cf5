// Stand-in for the LeTV ad SDK's AdElementMime (com.letv.adlib.sdk.types.AdElementMime; the SDK's binary is not served here): one ad of an
// ad answer: its length in seconds and the short path of its media. The stand-in ad SDK serves no ads, so none is ever made.
package com.letv.adlib.sdk.types;

public class AdElementMime {

    public int duration;

    private String shortPath;

    public String getShortPath() {
        return shortPath;
    }
}
