// Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener; not served here): a click on
// a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
