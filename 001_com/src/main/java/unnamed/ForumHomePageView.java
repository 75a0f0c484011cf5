package unnamed;

import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The forum home tab as its presenter drives it: the topic list with the top-three list above it,
 * the label row, the refresh layout and its no-more-data state.
 */
public interface ForumHomePageView extends FragmentView {

    SmartRefreshLayout getSmartRefreshLayout();

    ForumListRV getForumListRV();

    ForumListRV getForumListTop3RV();

    /** shows the labels (null or empty hides the row) */
    void notifyLabelRecyclerViewDataChage(List<LabelLunTanHomeSearch> labelLunTanHomeSearchs);

    void hasMoreDataStatu();

    void noMoreDataStatu();
}
