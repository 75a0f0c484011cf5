// Stand-in for Cling 2's UpnpRequest (org.fourthline.cling.model.message.UpnpRequest; the library's binary is not served here): the request
// line of a UPnP message, its method and the URI it goes to.
package org.fourthline.cling.model.message;

import java.net.URL;

public class UpnpRequest {

    public enum Method {
        GET("GET"),
        POST("POST"),
        NOTIFY("NOTIFY"),
        MSEARCH("M-SEARCH"),
        SUBSCRIBE("SUBSCRIBE"),
        UNSUBSCRIBE("UNSUBSCRIBE");

        private final String httpName;

        Method(String httpName) {
            this.httpName = httpName;
        }

        public String getHttpName() {
            return httpName;
        }
    }

    private final Method method;
    private final URL url;

    public UpnpRequest(Method method, URL url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public String toString() {
        return method.getHttpName() + " " + url;
    }
}
