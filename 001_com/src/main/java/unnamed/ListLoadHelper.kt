package unnamed

/**
 * Every callback defaults to null, so any load can start without the caller being told of the
 * resulting T.
 */
interface ListLoadHelper<T>
{
    /**
     * 上拉加载更多，用于上拉刷新
     * @param onComplete 回调
     */
    fun pullDownLoadMore(onComplete: ((T) -> Unit)? = null)

    /**
     * 重新加载
     * @param onComplete 回调
     */
    fun reLoad(onComplete: ((T) -> Unit)? = null)

    /**
     * 首次加载
     * @param onComplete 回调
     */
    fun startLoad(onComplete: ((T) -> Unit)? = null)

    /**
     * 下拉刷新
     */
    fun pullRefresh(onComplete: ((T) -> Unit)? = null)
}
