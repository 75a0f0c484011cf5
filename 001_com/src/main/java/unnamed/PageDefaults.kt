package unnamed

import com.example.welcome_banner.R

/**
 * 默认设置
 */
object PageDefaults {
    /**
     * 默认最大页码
     */
    var DEFAULT_PAGE_LIMITS = Int.MAX_VALUE

    /**
     * 默认占位图
     */
    var DEFAULT_PLACEHOLDER = R.drawable.ad_banner_placeholder

}
