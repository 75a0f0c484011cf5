/*
 * Groups optional ads by slot: bubble and end lists, plus single opening, publicity, pause and
 * recommended ads, with a status defaulting to 0.
 */
package com.evdanix.duiavideomiddle.bean

class VideoAdRespBean(var bubbleAds: List<VideoAdBean>? = null, var endAds: List<VideoAdBean>? = null,
                      var openingAd:VideoAdBean?= null,var openingPublicity:VideoAdBean?= null,var pauseAd:VideoAdBean?= null,var recommendedAd:VideoAdBean?= null,
                      /** 1 when the ads are to be shown. */
                      var status: Int = 0)
