/*
 * Callbacks a share and banner screen implements: toggling share loading, replacing or clearing
 * poster banners, showing a dialog of live room classes, filling the mock exam list with a SKU
 * map, and setting loading state.
 */
package unnamed;

import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.textdown.TextDownBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ShareBannerView {
    void hideShareLoading();

    void showShareLoading();

    void resetBanner(List<PosterBean> banners);

    void nullBanner();

    void showLivingRedDialog(ArrayList<String> enableLiveRoomClasses);

    void setListData(List<ClassMockExamsBean> data, Map<Long, TextDownBean> mSkuIdsMap);

    void setLoadingLayoutState(int loadingLayoutStateError);
}
