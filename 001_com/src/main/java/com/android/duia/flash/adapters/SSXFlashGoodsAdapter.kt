/*
 * Binds a fixed list of flash-sale goods to RecyclerView rows and turns a row tap into a local
 * broadcast. The adapter creates one ViewHolder per row and passes each bind the item, its
 * position and the item count. ViewHolder.update then sets prices, sale progress and the action
 * button, restyling them for sold-out items, loads the cover image, and attaches a click listener.
 * Because rows are recycled, update rewrites every view property it touches on each bind.
 */
package com.android.duia.flash.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.duia.flash.model.FlashGoodsBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.flash.R

import kotlin.math.floor

import unnamed.PicUrlHelper3
import unnamed.LocalBroadcaster

class SSXFlashGoodsAdapter(private val list: List<FlashGoodsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns the nested ViewHolder, so this check passes for rows
        // made here; update receives count but does not use it.
        if (holder is ViewHolder) {
            holder.update(list[position], position, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops the root's XML layout params, which the ViewHolder
        // init replaces with match-parent width and wrap-content height.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ssx_item_flash_goods, null)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivGoodsImg: ImageView = itemView.findViewById<View>(R.id.ssx_iv_goods_img) as ImageView
        private val tvOriginalPrice: TextView = itemView.findViewById<View>(R.id.tv_original_price) as TextView
        private val tvRealPrice: TextView = itemView.findViewById<View>(R.id.tv_real_price) as TextView
        private val tvTitle: TextView = itemView.findViewById<View>(R.id.ssx_tv_goods_title) as TextView
        private val tvPercent: TextView = itemView.findViewById<View>(R.id.ssx_goods_sold_percent) as TextView
        private val pb: ProgressBar = itemView.findViewById<View>(R.id.ssx_sold_pb) as ProgressBar
        private val line: View

        private val vActionBg: View
        private val tvAction: TextView

        /**
         * Converts dp to pixels, rounding half up: 6dp at density 2.75 gives 16.5 + 0.5 = 17.0, so
         * 17.
         */
        private fun dip2px(dpValue: Float): Int {
            val scale = itemView.context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        @SuppressLint("SetTextI18n")
        fun update(bean: FlashGoodsBean, position: Int, count: Int) {
            tvTitle.text = bean.name
            tvRealPrice.text = "¥" + bean.costPrice
            val textPaint = tvOriginalPrice.paint
            // Assigning flags replaces any other paint flags with the strike-through one.
            textPaint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // The original price is floored to a whole number, so 199.9 shows as ¥199, while the
            // cost price is shown as given.
            tvOriginalPrice.text = "¥" + floor(bean.originalPrice).toInt()
            tvPercent.text = bean.saleProgress
            // sellOutStatus 1 marks a sold-out item: grey progress bar and button, text centered
            // on all four sides of the button background, and the progress bar and percentage
            // hidden.
            if (bean.sellOutStatus == 1) {
                pb.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ssx_sold_pb_bg_grey)
                vActionBg.setBackgroundResource(R.drawable.ssx_flash_action_grey)
                tvAction.text = "已售罄"
                val layoutParams1 = tvAction.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.leftToLeft = R.id.ssx_v_action_bg
                layoutParams1.rightToRight = R.id.ssx_v_action_bg
                layoutParams1.topToTop = R.id.ssx_v_action_bg
                layoutParams1.bottomToBottom = R.id.ssx_v_action_bg
                layoutParams1.setMargins(0, 0, 0, 0)
                tvAction.layoutParams = layoutParams1
                pb.visibility = View.GONE
                tvPercent.visibility = View.GONE
            } else {
                pb.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ssx_sold_pb_bg)
                vActionBg.setBackgroundResource(R.drawable.ssx_flash_action_orange)
                tvAction.text = "马上抢"
                pb.visibility = View.VISIBLE
                tvPercent.visibility = View.VISIBLE
                // Here the text is constrained to the top of the button background with a 6dp top
                // margin instead of zero margins.
                val layoutParams1 = tvAction.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.leftToLeft = R.id.ssx_v_action_bg
                layoutParams1.rightToRight = R.id.ssx_v_action_bg
                layoutParams1.topToTop = R.id.ssx_v_action_bg
                layoutParams1.setMargins(0, dip2px(6f), 0, 0)
                tvAction.layoutParams = layoutParams1
                val saleProgress = bean.saleProgress
                if (saleProgress != null) {
                    // saleProgress is parsed without its last character, so a value such as "45%"
                    // sets progress to 45.
                    pb.progress = saleProgress.substring(0, saleProgress.length - 1).toInt()
                }
            }
            val options = RequestOptions()
                    .error(R.drawable.ssx_forum_cat_pla)
            // Memory and disk caching are both off, so the cover is fetched again on every bind;
            // the error drawable shows if loading fails, and corners are rounded by 5dp.
            Glide.with(itemView.context)
                    .load(PicUrlHelper3.getPicUrl(bean.coverUrl))
                    .skipMemoryCache(true)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(RoundedCorners(dip2px(5f)))
                    .into(ivGoodsImg)
            val params = ivGoodsImg.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(dip2px(itemView.context.resources.getDimension(R.dimen.ssx_flash_goods_img_margin_start)),
                    dip2px(if (position == 0) 4f else 20f), 0, 0)
            ivGoodsImg.layoutParams = params
            line.visibility = View.GONE
            // The tap passes the commodity id and the position captured at bind time, wrapped in a
            // bundle under the bundle-name key, to any receiver registered for this local
            // broadcast action.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent("FLASH_GOODS_DETAIL_ACTION")
                    val bundle = Bundle()
                    bundle.putInt("FLASH_JUMP_DETAIL_ID", bean.commodityId)
                    bundle.putInt("FLASH_JUMP_DETAIL_GOODS_POSITION", position)
                    intent.putExtra("FLASH_BUNDLE_NAME", bundle)
                    LocalBroadcaster.getInstance(itemView.context).sendBroadcast(intent)
                }
            })
        }

        /**
         * Runs after the property initializers above, so those findViewById lookups have already
         * happened when this block sets the row's layout params.
         */
        init {
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            line = itemView.findViewById(R.id.ssx_v_line)
            vActionBg = itemView.findViewById(R.id.ssx_v_action_bg)
            tvAction = itemView.findViewById<View>(R.id.ssx_tv_action) as TextView
        }
    }
}
