/*
 * Drives the forum home page fragment: it fetches ad posters and filter labels through a label
 * module and loads two list views in a fixed order. startLoad and pullRefresh each send the label
 * request without waiting for it, then load the top-3 list, and only after that list reports back
 * the main list, calling onComplete last. reLoad repeats pullRefresh, and pullDownLoadMore appends
 * to the main list only.
 */
package com.evdanix.duiba.luntan.forumhome.precenter

import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.luntan.forumhome.view.ForumHomePageFragment
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.module.ForumHomePageFiltrateLabelmodule
import com.evdanix.posters.model.PosterBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import unnamed.ForumPagePresenter

/**
 * 功能：论坛ListP层
 */
class ForumHomePageFragmentPrecenter(val forumHomePageFragment: ForumHomePageFragment) : ForumPagePresenter {
    val filtrateLabelmodule = ForumHomePageFiltrateLabelmodule()

    override fun getAd() {
        // Posters reach the fragment only through onNext; the other callbacks do nothing.
        filtrateLabelmodule.getLunTanAd(forumHomePageFragment, object : Observer<List<PosterBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(data: List<PosterBean>) {
                forumHomePageFragment.getAd(data)
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    override fun pullDownLoadMore(onComplete: (() -> Unit)?) {
        forumHomePageFragment.forumListRV.pullDownLoadMore {
            // A null or empty page means the list has run out, so the no-more-data state is set
            // before onComplete runs.
            if (it == null || it.isEmpty()) forumHomePageFragment.noMoreDataStatu()
            onComplete?.invoke()
        }
    }

    override fun pullRefresh(onComplete: (() -> Unit)?) {
        filtrateLabelmodule.getTopicListLunTanHomeMainFiltrateLabel(forumHomePageFragment, SkuHelper.GROUP_ID.toLong(), object : OnHttpResponseListenner<List<LabelLunTanHomeSearch>> {
            // Failure still passes its data, possibly null, to the fragment, so the label list is
            // updated either way.
            override fun onFailure(data: List<LabelLunTanHomeSearch>?, throwable: Throwable) {
                forumHomePageFragment.notifyLabelRecyclerViewDataChage(data)
            }

            override fun onSuccsess(data: List<LabelLunTanHomeSearch>?) {
                forumHomePageFragment.notifyLabelRecyclerViewDataChage(data)
            }

        })
        // Nesting makes the main list wait for the top-3 list; onComplete does not wait for the
        // label request above.
        forumHomePageFragment.forumListTop3RV.pullRefresh {
            forumHomePageFragment.forumListRV.pullRefresh {
                onComplete?.invoke()
            }
        }
    }

    override fun reLoad(onComplete: (() -> Unit)?) {
        pullRefresh(onComplete)
    }

    override fun startLoad(onComplete: (() -> Unit)?) {
        filtrateLabelmodule.getTopicListLunTanHomeMainFiltrateLabel(forumHomePageFragment, SkuHelper.GROUP_ID.toLong(), object : OnHttpResponseListenner<List<LabelLunTanHomeSearch>> {
            override fun onFailure(data: List<LabelLunTanHomeSearch>?, throwable: Throwable) {
                forumHomePageFragment.notifyLabelRecyclerViewDataChage(data)
            }

            override fun onSuccsess(data: List<LabelLunTanHomeSearch>?) {
                forumHomePageFragment.notifyLabelRecyclerViewDataChage(data)
            }

        })
        // Same order as pullRefresh, but through the lists' first-load path.
        forumHomePageFragment.forumListTop3RV.startLoad {
            forumHomePageFragment.forumListRV.startLoad {
                onComplete?.invoke()
            }
        }
    }
}
