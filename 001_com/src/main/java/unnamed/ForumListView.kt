/*
 * Exposes a forum list screen's refresh layout and its possibly absent topic list.
 */
package unnamed

import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface ForumListView : FragmentView {
    fun getSmartRefreshLayout(): SmartRefreshLayout
    fun getForumListRV(): ForumListRV?
}
