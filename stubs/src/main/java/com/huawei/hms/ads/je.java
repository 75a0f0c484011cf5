// Stand-in for Huawei Ads (com.huawei.hms.ads.je, an obfuscated name that no published release has): the SDK's collection check,
// true when a list is null or empty.
package com.huawei.hms.ads;

import java.util.Collection;

public class je {

    public static boolean Code(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
