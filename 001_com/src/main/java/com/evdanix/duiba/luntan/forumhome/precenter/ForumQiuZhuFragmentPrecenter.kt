/*
 * Drives the QiuZhu fragment: each load is passed to its list view, and a filter label row is
 * shown only while that list has items. The loaded page is handed on to onComplete unchanged.
 */
package com.evdanix.duiba.luntan.forumhome.precenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.luntan.forumhome.view.ForumQiuZhuFragment
import unnamed.ForumQiuZhuFiltrateLabelmodule
import unnamed.MultiItemListView

/**
 * 功能：论坛求助 fragment P层
 */

class ForumQiuZhuFragmentPrecenter(val forumQiuZhuFragment: ForumQiuZhuFragment) : MultiItemListView {
    val mForumQiuZhuFiltrateLabelmodule = ForumQiuZhuFiltrateLabelmodule()
    override fun pullDownLoadMore(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        // Here the check runs before the new page arrives, on the current count; a missing list or
        // adapter gives -1, which hides the labels.
        updataQiuZhuFiltrateRv((forumQiuZhuFragment.forumListRV?.adapter?.itemCount ?: -1) > 0)
        forumQiuZhuFragment.forumListRV.pullDownLoadMore {
            onComplete?.invoke(it)
            // Unlike the home presenter, onComplete runs before the no-more-data state is set.
            if (it == null || it.isEmpty()) forumQiuZhuFragment.noMoreDataStatu()
        }
    }

    override fun pullRefresh(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        forumQiuZhuFragment.forumListRV.pullRefresh {
            // Checked after the refresh, so an empty result (count 0) clears the labels.
            updataQiuZhuFiltrateRv((forumQiuZhuFragment.forumListRV?.adapter?.itemCount ?: -1) > 0)
            onComplete?.invoke(it)
        }
    }

    override fun reLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        pullRefresh(onComplete)
    }

    override fun startLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        forumQiuZhuFragment.forumListRV.startLoad {
            updataQiuZhuFiltrateRv((forumQiuZhuFragment.forumListRV?.adapter?.itemCount ?: -1) > 0)
            onComplete?.invoke(it)
        }
    }

    /**
     * Labels come straight back from the module using the fragment's context; false passes null to
     * clear them.
     */
    override fun updataQiuZhuFiltrateRv(isShowQiuZhuFiltrate: Boolean) {
        if (isShowQiuZhuFiltrate) {
            val subData = mForumQiuZhuFiltrateLabelmodule.getTopicListLunTanQiuZhuFiltrateLabel(forumQiuZhuFragment.mContext())
            forumQiuZhuFragment.notifyLabelRecyclerViewDataChage(subData)
        } else {
            forumQiuZhuFragment.notifyLabelRecyclerViewDataChage(null)
        }

    }
}
