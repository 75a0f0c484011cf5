package com.example.ad_banner

/**
 * Told by ADBannerFragment whether its banner shows (ads were loaded) or hides (none), so the host
 * can show or collapse the banner's container. The host activity or parent fragment implements it.
 */
interface OnADStateListener {
    fun onADShow()

    fun onADHide()
}
