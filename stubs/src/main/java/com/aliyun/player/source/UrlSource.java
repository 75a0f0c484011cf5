// Stand-in for the Aliyun player SDK's URL source (com.aliyun.player.source.UrlSource; the SDK is not served here):
// the address of the media to play.
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
