// Stand-in for the player SDK's HttpUtils (com.braroto.cmf.utils.HttpUtils, part of the LeCloud player SDK; the SDK's binary is not served here): URL-encodes a query
// value as UTF-8.
package com.braroto.cmf.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUtils {

    public static String getEncodedParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
