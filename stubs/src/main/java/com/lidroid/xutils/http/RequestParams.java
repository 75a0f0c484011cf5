// Stand-in for xUtils 2 (com.lidroid.xutils.http.RequestParams): the body parameters of an
// HttpUtils request; string values go as a form, a file value makes it multipart.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> stringParams = new ArrayList<>();
    final List<Object[]> fileParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        stringParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    boolean isEmpty() {
        return stringParams.isEmpty() && fileParams.isEmpty();
    }
}
