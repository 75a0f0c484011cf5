/*
 * Decides whether a cached start-page banner is ready to show, and refreshes that cache from the
 * server. welcomeBannerHttpRequest asks ParamService for the banner for the current sku and vip
 * level and saves a usable reply to BannerCache. It then either hands the banner to the optional
 * callback or starts a download of its image. Every path through onFailure clears the cache.
 * isAleeadyGoBannerPage reads the same cache, so its answer depends on what the last request
 * stored.
 */
package com.example.welcome_banner;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.BannerCache;
import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.WelcomeBannerCallback;
import unnamed.ImageUtils;

public class WelcomeBannerHelper {
    /**
     * @Description：判断有没有走到广告页
     */
    public static boolean isAleeadyGoBannerPage(Context context) {
        // Passes false, so the image must already be downloaded; a cached banner whose image is
        // not yet downloaded gives false.
        return isAleeadyGoBannerPage(context, false);
    }

    /**
     * @Description：是否判断图片被下载
     */
    public static boolean isAleeadyGoBannerPage(Context context, boolean isNotCIsNotDownLoaded) {
        // True only when a cached banner exists and, unless the flag skips the check, its logo
        // image is already downloaded. For example, a cached banner with an undownloaded image
        // gives false when the flag is false and true when it is true.
        WelcomeBanner welcomeBanner = BannerCache.findFirst(context);
        if (welcomeBanner == null) {
            return false;
        } else {
            boolean isDownLoadServiceBanner = isNotCIsNotDownLoaded ? true : ImageUtils.isDownloaded(ImageUtils.getUriByNetUrl(context, welcomeBanner.getLogoImg()));
            if (isDownLoadServiceBanner) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * @Description：广告页接口请求
     */
    public static void welcomeBannerHttpRequest(final Context context) {
        welcomeBannerHttpRequest(context, null);
    }

    /**
     * Annotation：callback不为空表示接口默认回调对象给UI
     */
    public static void welcomeBannerHttpRequest(final Context context, @Nullable final WelcomeBannerCallback<WelcomeBanner> callback) {
        // Decides both whether the success path hands the banner to the UI or downloads the image
        // itself, and whether failures and onStart are forwarded.
        final boolean hasCallback = callback != null;
        final long skuId = MemberInfoFacade.getSkuId(context);
        int vip;
        // vip is 2 when the current sku counts as vip for the logged-in user, otherwise 1.
        boolean vipSku = LoginUserInfoHelper.getInstance().isVipSku(skuId);
        if (vipSku) {
            vip = 2;
        } else {
            vip = 1;
        }
        // appType comes from ConfigFacade, and the sku id is cast to int for the form field.
        Call<BaseModle<WelcomeBanner>> welcomeBanner = ApiClient.getParamHttp(context).getWelcomeBanner(ConfigFacade.getAppType(), (int) MemberInfoFacade.getSkuId(context), vip);
        welcomeBanner.enqueue(new Callback<BaseModle<WelcomeBanner>>() {

            @Override
            public void onResponse(Call<BaseModle<WelcomeBanner>> call, Response<BaseModle<WelcomeBanner>> response) {
                // Checks go from the outer object inward. Each failure is routed to onFailure with
                // a null call, which logs it, notifies any callback and clears the cache.
                if (response == null) {
                    onFailure(null, new Throwable("response is null"));
                    return;
                }

                if (response.body() == null) {
                    onFailure(null, new Throwable("response.body is null"));
                    return;
                }
                if (response.body().getResInfo() == null) {
                    // A missing payload ends with an empty cache whatever the state, because
                    // onFailure below deletes it as well.
                    if (response.body().getState() == BaseModle.STATE_WELCOME_BANNER_NO_INFO) {
                        BannerCache.deleteAll(context);
                    }
                    onFailure(null, new Throwable("response.getResInfo is null"));
                    return;
                }
                WelcomeBanner welcomeBanner = response.body().getResInfo();
                // A banner with no logo image, from either the top-level logoImg or listImg, is
                // treated as no banner.
                if (welcomeBanner != null && !TextUtils.isEmpty(welcomeBanner.getLogoImg())) {
                    // With the no-info state the cache is cleared even though a banner came back,
                    // and neither callback method is called on this path.
                    if (response.body().getState() == BaseModle.STATE_WELCOME_BANNER_NO_INFO) {
                        BannerCache.deleteAll(context);
                    } else {
                        // Saved before the callback runs, so isAleeadyGoBannerPage and the
                        // fragment read the new banner.
                        BannerCache.save(welcomeBanner, context);
                        if (hasCallback) {
                            callback.onSuccsess(welcomeBanner);
                        } else {
                            // Without a callback the image is fetched ahead of time, and the
                            // download is skipped when the image is already stored.
                            Uri uriByNetUrl = ImageUtils.getUriByNetUrl(context, welcomeBanner.getLogoImg());
                            boolean isDownLoaded = ImageUtils.isDownloaded(uriByNetUrl);
                            Log.e("WelcomeBannerHelper", "welcomeBanner downloaded = " + isDownLoaded);
                            if (isDownLoaded) {
                                return;
                            } else {
                                ImageUtils.downLoadImg(context, uriByNetUrl);
                            }
                        }
                    }
                } else {
                    if (response.body().getState() == BaseModle.STATE_WELCOME_BANNER_NO_INFO) {
                        BannerCache.deleteAll(context);
                    }
                    onFailure(null, new Throwable("WelcomeBanner is null"));
                }
            }

            @Override
            public void onFailure(Call<BaseModle<WelcomeBanner>> call, Throwable t) {
                Log.e("WelcomeBannerHelper", "welcomeBanner onFailure = " + Log.getStackTraceString(t));
                if (hasCallback) {
                    callback.onFailure(t);
                }
                // Runs on every failure, so a stale banner is not shown after a failed or empty
                // refresh.
                BannerCache.deleteAll(context);

            }
        });
        // Called after enqueue so the callback receives the live Call, for example to cancel it.
        if (hasCallback) {
            callback.onStart(welcomeBanner);
        }
    }

}
