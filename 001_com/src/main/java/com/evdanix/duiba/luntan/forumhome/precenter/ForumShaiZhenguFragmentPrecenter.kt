/*
 * Passes each load of the ShaiZheng fragment straight to its list view and calls onComplete with
 * no arguments, dropping the loaded page; there is no no-more-data handling, and getAd does
 * nothing.
 */
package com.evdanix.duiba.luntan.forumhome.precenter

import com.evdanix.duiba.luntan.forumhome.view.ForumShaiZhengFragment
import unnamed.ForumPagePresenter

/**
 * 功能：ForumShaiZhengFragment 的 P层
 */
class ForumShaiZhenguFragmentPrecenter(val forumQiuZhuFragment: ForumShaiZhengFragment) : ForumPagePresenter {
    override fun getAd() {
    }

    override fun pullDownLoadMore(onComplete: (() -> Unit)?) {
        forumQiuZhuFragment.forumListRV.pullDownLoadMore { onComplete?.invoke() }
    }

    override fun pullRefresh(onComplete: (() -> Unit)?) {
        forumQiuZhuFragment.forumListRV.pullRefresh { onComplete?.invoke() }
    }

    /**
     * Reload is a plain refresh.
     */
    override fun reLoad(onComplete: (() -> Unit)?) {
        pullRefresh(onComplete)
    }

    override fun startLoad(onComplete: (() -> Unit)?) {
        forumQiuZhuFragment.forumListRV.startLoad { onComplete?.invoke() }
    }
}
