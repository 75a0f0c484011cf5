package com.example.ad_banner

/** The name some pages use for [ADBannerAPI]. */
typealias ADBannerManager = ADBannerAPI
