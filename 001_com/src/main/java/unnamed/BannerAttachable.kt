/*
 * Contract for types that accept an ADBannerParam through attach.
 */
package unnamed

import com.example.ad_banner.ADBannerParam

/**
 * 支持[ADBannerParam]的接口
 */
interface BannerAttachable {
    fun attach(bannerParam: ADBannerParam)
}
