/*
 * Shows a list of poster notices in a RecyclerView: submitList copies the beans into the adapter's
 * own list, and each bind passes one bean to ViewHolder.update, which fills in the date, image and
 * title and sets the row's click handler. Clicking an expired notice only shows a toast. Any other
 * notice is first counted through PosterManager and then handed to it for handling.
 */
package com.evdanix.posters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evdanix.posters.R
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.PicUrlHelper
import unnamed.ToastUtils

class PosterNoticeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<PosterBean>()

    class ViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            // Inflating with no parent leaves the row without layout params, so they are set here:
            // full width, with height wrapping the content.
            itemView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            tvTime = itemView.findViewById(R.id.tv_time)
            ivItem = itemView.findViewById(R.id.iv_item)
            tvTitle = itemView.findViewById(R.id.tv_title)
        }

        private val tvTime: TextView
        private val ivItem: ImageView
        private val tvTitle: TextView

        fun update(bean: PosterBean) {
            // pushTime is taken as epoch milliseconds and shown as month and day only; for
            // example, a timestamp on 5 March renders as 03月05日.
            tvTime.text = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date(bean.pushTime))
            Glide.with(itemView.context)
                .load(PicUrlHelper.getPicUrl(bean.imgUrl))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivItem)
            tvTitle.text = bean.pushMsgTitle
            // The listener is set again on every bind, so a recycled row always acts on the bean
            // it currently shows.
            itemView.setOnClickListener {
                if (bean.expires == 0) {//过期
                    ToastUtils.showCenterMessage("消息已过期")
                } else {
                    // The statistic with the bean's id and code 2 is recorded before the click
                    // itself is handled.
                    PosterManager.instance.posterNoticeStatistics(itemView.context, bean.id, 2)
                    PosterManager.instance.handlerPosterClick(itemView.context, bean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.poster_item_notice_list, null)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.update(data[position])
        }
    }

    /**
     * The elements are copied, so later changes to the caller's list only show after the next
     * submitList, and every row is redrawn.
     */
    fun submitList(list: MutableList<PosterBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

}
