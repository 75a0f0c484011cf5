package unnamed

import com.example.ad_banner.OnADStateListener

/** The name ADBannerFragment uses for [OnADStateListener]. */
typealias ParentViewControl = OnADStateListener
