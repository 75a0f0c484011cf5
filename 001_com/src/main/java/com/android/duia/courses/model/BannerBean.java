package com.android.duia.courses.model;

import com.example.ad_banner.ADBanner;

/**
 * A banner of the course pages: the appBanner/findBannerList entry the ad banner reads ({@link ADBanner}).
 */
public class BannerBean extends ADBanner {
}
