/*
 * Reports an ad request for a position as banners received, no network, or no data, each tagged
 * with the requested position id.
 */
package unnamed;

import com.evdanix.tool_core.entity.BannerEntity;

import java.util.List;

/**
 * 运营位广告请求的结果，positionId 为请求的运营位。
 */
public interface AdLoadCallback {

    void successAdCallBack(int positionId, List<BannerEntity> bannerEntities);

    void noNetAdCallBack(int positionId);

    void noDataAdCallBack(int positionId);
}
