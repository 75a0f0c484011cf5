// Stand-in for Huawei Ads (com.huawei.openalliance.ad.download.app.AppDownloadTask): an app download
// started from an ad. Nothing is ever downloaded here.
package com.huawei.openalliance.ad.download.app;

public class AppDownloadTask {
}
