// Stand-in for Cling 2's CallbackHeader (org.fourthline.cling.model.message.header.CallbackHeader; the library's binary is not served
// here): the CALLBACK header of a GENA subscription, the URLs events go to, each written in angle brackets.
package org.fourthline.cling.model.message.header;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CallbackHeader extends UpnpHeader<List<URL>> {

    public CallbackHeader(List<URL> urls) {
        setValue(urls);
    }

    @Override
    public String getString() {
        StringBuilder s = new StringBuilder();
        for (URL url : getValue()) {
            s.append("<").append(url).append(">");
        }
        return s.toString();
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        List<URL> urls = new ArrayList<>();
        for (String part : s.split("<")) {
            String url = part.trim();
            if (url.isEmpty()) {
                continue;
            }
            if (!url.endsWith(">")) {
                throw new InvalidHeaderException("Invalid CALLBACK header: " + s);
            }
            try {
                urls.add(new URL(url.substring(0, url.length() - 1)));
            } catch (MalformedURLException e) {
                throw new InvalidHeaderException("Invalid CALLBACK URL in: " + s);
            }
        }
        setValue(urls);
    }
}
