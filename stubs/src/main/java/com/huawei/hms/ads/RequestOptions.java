// Stand-in for Huawei Ads (com.huawei.hms.ads.RequestOptions): options of an ad request, only passed along
// by callers. No ad is ever requested here.
package com.huawei.hms.ads;

public class RequestOptions {
}
