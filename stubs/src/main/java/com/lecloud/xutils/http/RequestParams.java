// Stand-in for the LeCloud SDK's RequestParams (com.lecloud.xutils.http.RequestParams, the SDK's copy of xUtils; the SDK's binary is not
// served here): the form fields of a request's body, in the order added.
package com.lecloud.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    final Map<String, String> bodyParams = new LinkedHashMap<String, String>();

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }
}
