// Stand-in for Huawei Ads (com.huawei.openalliance.ad.inter.data.g, an obfuscated name that no published
// release has): one loaded ad, as callers receive it in lists. No ad is ever loaded here.
package com.huawei.openalliance.ad.inter.data;

public interface g {
}
