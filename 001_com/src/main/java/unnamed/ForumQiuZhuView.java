package unnamed;

import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The forum's help tab as its presenter drives it: the topic list, the solved/unsolved label row
 * and the refresh layout with its no-more-data state.
 */
public interface ForumQiuZhuView extends FragmentView {

    ForumListRV getForumListRV();

    SmartRefreshLayout getSmartRefreshLayout();

    /** shows the labels (null or empty hides the row) */
    void notifyLabelRecyclerViewDataChage(List<LabelLunTanHomeSearch> labelList);

    void hasMoreDataStatu();

    void noMoreDataStatu();
}
