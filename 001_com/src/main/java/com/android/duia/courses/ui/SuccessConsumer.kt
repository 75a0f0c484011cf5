/*
 * Handles a successful goods response by refilling the shared suggestion list, leaving out owned
 * classes when filtering is on, then reporting success.
 */
package com.android.duia.courses.ui

import com.android.duia.flash.model.BaseModel
import com.android.duia.courses.model.GoodsBean

import io.reactivex.functions.Consumer

class SuccessConsumer(
    private val purchasedSet: Set<Int>? = null,
    private val callback: HalfScreenNotifyFragment.LoadCallback? = null
) : Consumer<BaseModel<ArrayList<GoodsBean>>> {
    override fun accept(t: BaseModel<ArrayList<GoodsBean>>) {
        // A null resInfo leaves the list as it was, yet success is still reported.
        t.resInfo?.let {
            HalfScreenNotifyFragment.apply {
                suggestData.clear()
                // A null set keeps every item, so a failed class list lookup still shows the full
                // list.
                if (this.purchasedFiltered) {
                    val tobeAdd = it.filter { courseItem ->
                        /** 不包含已报名*/
                        purchasedSet?.let { set ->
                            !set.contains(courseItem.classTypeId)
                        } ?: true
                    }
                    suggestData.addAll(tobeAdd)
                } else {
                    suggestData.addAll(it)
                }
            }


        }
        callback?.success()
    }
}
