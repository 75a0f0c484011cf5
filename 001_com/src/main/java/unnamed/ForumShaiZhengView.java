package unnamed;

import com.evdanix.duiba.luntan.topiclist.view.ForumListRV;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The forum's certificate tab as its presenter drives it: the topic list and its refresh layout.
 */
public interface ForumShaiZhengView extends FragmentView {

    ForumListRV getForumListRV();

    SmartRefreshLayout getSmartRefreshLayout();
}
