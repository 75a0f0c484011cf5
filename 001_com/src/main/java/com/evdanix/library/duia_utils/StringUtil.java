/*
 * Small string helpers: joining, treating blank or "null" text as empty, counting matches and
 * encoding an address while keeping its separators.
 */
package com.evdanix.library.duia_utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public class StringUtil {

    // 依次拼接
    public static String appendStrings(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            builder.append(s);
        }
        return builder.toString();
    }

    // null、空白或 "null" 都算空
    public static boolean isNull(String str) {
        // Trimming before the case-blind compare makes "  NULL " count as empty as well.
        return str == null || str.trim().length() == 0 || str.trim().equalsIgnoreCase("null");
    }

    // sub 在 str 中出现的次数（不重叠）
    public static int containsStrCount(CharSequence text, String sub) {
        if (text == null || sub == null || sub.length() == 0) {
            return 0;
        }
        String str = text.toString();
        int count = 0;
        int index = str.indexOf(sub);
        while (index != -1) {
            count++;
            // The search resumes after the end of the last match, so matches never overlap: "aa"
            // in "aaaa" counts 2, not 3.
            index = str.indexOf(sub, index + sub.length());
        }
        return count;
    }

    // 地址编码（中文等），保留 ":"、"/"、"?"、"&"、"=" 和 "%"，空格为 %20
    public static String getStringReplaceCN(String url) {
        try {
            // URLEncoder writes spaces as "+" and a literal "+" as %2B, so only spaces become %20;
            // the separators are then put back, e.g. "a b/c?" becomes "a%20b/c?", and undoing %25
            // last turns an input "%20" back into "%20".
            return URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20")
                    .replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=")
                    .replaceAll("%25", "%");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
