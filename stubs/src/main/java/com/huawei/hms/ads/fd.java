// Stand-in for Huawei Ads (com.huawei.hms.ads.fd, an obfuscated name that no published release has): the
// base type of the SDK's ad views.
package com.huawei.hms.ads;

public interface fd {
}
