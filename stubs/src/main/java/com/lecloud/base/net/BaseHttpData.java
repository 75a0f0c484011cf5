// Stand-in for the LeCloud SDK's BaseHttpData (com.lecloud.base.net.BaseHttpData; the SDK's binary is not served here): the URL of a request
// and the body of its response, which error reports quote.
package com.lecloud.base.net;

public abstract class BaseHttpData {

    private String url;
    private String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
