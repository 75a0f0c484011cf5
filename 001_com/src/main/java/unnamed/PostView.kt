/*
 * Declares view callbacks for a list of posts: ending and showing pull-down refresh, receiving a
 * post list with a status, deleting a post by position, and collecting Disposables.
 */
package unnamed

import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import io.reactivex.disposables.Disposable

interface PostView:ToastStatusView {

    /*
    * 结束刷新加载
    * */
    fun finishPullDownRefresh()
    /*
    * 刷新
    * and 正在loading
    * */
    fun showPullDownRefresh()
    /**
     * 获取我的发帖或回复
     */
    fun getMyPostList(status: Int, baseModule: List<TopicGeneral>?)
    /*
    * 删除我的帖子
    * */
    fun deleteMyPost(position:Int)

    override fun dismissLodding()

    fun addRetrofitDisposable(disposable: Disposable)


}
