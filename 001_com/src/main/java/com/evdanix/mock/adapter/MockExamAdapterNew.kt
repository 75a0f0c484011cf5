/*
 * Shows a list of ClassMockExamsBean as two row kinds. A bean with a non-empty adDate becomes a
 * poster banner row (100), and any other bean becomes a mock exam row (101). onCreateViewHolder
 * uses the companion HolderFactory to pick the holder for the type. onBindViewHolder works out the
 * type again and forwards the bean, together with the constructor settings, to that holder's
 * update.
 */
package com.evdanix.mock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.textdown.TextDownBean
import com.evdanix_mock.R

import unnamed.OnViewClickListener

class MockExamAdapterNew(
        val activity: FragmentActivity,
        val list: List<ClassMockExamsBean>,
        val textDownMap: Map<Long, TextDownBean>,
        val mockType: Int,
        val isOpenMock: Boolean,
        val skuId: Int,
        val clickListener: OnViewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = list.size

    // 100: poster banner row, 101: mock exam row
    override fun getItemViewType(position: Int): Int = if (list[position].adDate != null && list[position].adDate.size > 0) 100 else 101

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 100) {
            // The is-checks mean a holder of the wrong kind is skipped and left unbound.
            if (holder is PosterMockHolder)
                holder.update(list[position], skuId)
        } else if (holder is MockHolder) {
            // The second argument is true only when row 0 is a poster and this is row 1, that is,
            // the first mock row directly under a banner.
            holder.update(list[position], (getItemViewType(0) == 100 && position == 1), textDownMap, 2, isOpenMock, skuId, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100)
            HolderFactory.posterNewInstance(parent)
        else
            HolderFactory.newInstance(activity, mockType, parent)
    }

    companion object HolderFactory {

        fun newInstance(activity: FragmentActivity, mockType: Int, parent: ViewGroup): MockHolder {
            // Passing the parent with attachToRoot false keeps the XML root's layout params
            // without adding the row to the parent.
            val convertView = LayoutInflater.from(parent.context).inflate(R.layout.mock_item_mockexam, parent, false)
            return MockHolder(activity, convertView, mockType)
        }

        fun posterNewInstance(parent: ViewGroup): PosterMockHolder {
            val convertView = LayoutInflater.from(parent.context).inflate(R.layout.mock_item_posterview, parent, false)
            return PosterMockHolder(convertView)
        }

    }

}
