package unnamed

import com.example.ad_banner.OnADStateListener

/** The name the open-live page uses for [OnADStateListener]. */
typealias ADBannerVisibilityListener = OnADStateListener
