/*
 * Fixes ListLoadHelper's type to a nullable MultiItemEntity list; each of the four load calls
 * hands its result to an optional callback.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

interface MultiItemLoadView:ListLoadHelper<List<MultiItemEntity>?> {
    override fun startLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?)
    override fun pullDownLoadMore(onComplete: ((List<MultiItemEntity>?) -> Unit)?)
    override fun reLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?)
    override fun pullRefresh(onComplete: ((List<MultiItemEntity>?) -> Unit)?)
}
