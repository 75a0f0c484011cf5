/*
 * Contract for an ad view that exposes its presenter and accepts the ad content data to show.
 */
package unnamed;

import com.huawei.openalliance.ad.inter.data.AdContentData;

public interface AdContentView extends com.huawei.hms.ads.fd {
    com.huawei.hms.ads.db getPresenter();

    void setAdContentData(AdContentData adContentData);
}
