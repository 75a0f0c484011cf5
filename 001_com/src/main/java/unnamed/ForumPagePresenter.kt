package unnamed

/**
 * What a forum tab's presenter does for its page: the first load, pull to refresh, load more, a
 * reload after an error (each calling back when done) and the tab's ad.
 * (The tab presenters named it ForumListPresenter, the name of the list's own presenter class.)
 */
interface ForumPagePresenter {
    fun getAd()

    fun startLoad(onComplete: (() -> Unit)? = null)

    fun pullRefresh(onComplete: (() -> Unit)? = null)

    fun pullDownLoadMore(onComplete: (() -> Unit)? = null)

    fun reLoad(onComplete: (() -> Unit)? = null)
}
