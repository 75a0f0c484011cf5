/*
 * Page contract that takes a list of OpenLive items and switches among loading, empty, failure,
 * no-network and content states.
 */
package unnamed

import com.evdanix.openlive.bean.OpenLive

interface PageStateView{
    fun loadData(videoListList:List<OpenLive>)
    fun showFail()
    fun showNoNet()
    fun showLoading()
    fun showEmpty()
    fun showContent()
}
