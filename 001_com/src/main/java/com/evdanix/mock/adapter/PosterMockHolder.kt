/*
 * Passes a bean's adDate poster list to the banner view. A null bean or a null list leaves the
 * banner showing whatever it last held.
 */
package com.evdanix.mock.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix_mock.R

class PosterMockHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun update(classMockExamsBean: ClassMockExamsBean?, skuId: Int) {
        val posterList: List<PosterBean>? = classMockExamsBean?.adDate
        posterList?.let {
            itemView.findViewById<PosterBannerView>(R.id.mock_top_posterview).adapterBannerData(it)
        }
    }
}
