/*
 * Fills the rows of a practice ranking list through BaseQuickAdapter. For each row, convert shows
 * a medal image for ranks 1 to 3 and a number label for any other rank. It then sets the username,
 * the hour and minute of createTime, the correct rate with a percent sign, the time used and the
 * avatar. converLong2TimeFormat turns a count of seconds into minutes'seconds text.
 */
package com.evdanix.duiabang.mainpage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.teacherCard.R
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.DateUtil3

class RankAdapter : BaseQuickAdapter<PriticeRank, BaseViewHolder> {
    constructor(mdata: List<PriticeRank>) : super(R.layout.item_pratice_rank, mdata) {
        this.mdata = mdata

    }

    var mdata: List<PriticeRank>
    protected override fun convert(helper: BaseViewHolder, item: PriticeRank?) {
        // Both views are reset before each bind because rows are recycled: a row that showed a
        // number must switch back to a medal.
        helper.getView<TextView>(com.evdanix.bang.R.id.tv_rank).setVisibility(View.GONE)
        helper.getView<ImageView>(R.id.iv_rank).setVisibility(View.VISIBLE)
        // A null item or rank, or any rank other than 1, 2 or 3, falls through to the number
        // label.
        when (item?.rank) {
            1 -> helper.getView<ImageView>(R.id.iv_rank).setImageResource(R.drawable.rank1)
            2 -> helper.getView<ImageView>(R.id.iv_rank).setImageResource(R.drawable.rank2)
            3 -> helper.getView<ImageView>(R.id.iv_rank).setImageResource(R.drawable.rank3)
            else -> {
                helper.getView<ImageView>(R.id.iv_rank).setVisibility(View.GONE)
                helper.getView<TextView>(com.evdanix.bang.R.id.tv_rank).setVisibility(View.VISIBLE)
                helper.getView<TextView>(com.evdanix.bang.R.id.tv_rank).setBackground(null)
                helper.getView<TextView>(com.evdanix.bang.R.id.tv_rank).setText("" + item?.rank)
            }
        }
        helper.setText(com.evdanix.livebundle.R.id.tv_name, item?.user?.username)
        // The !! throws if the row has no createTime.
        helper.setText(R.id.tv_timeinfo, DateUtil3.getHourAndMin(item?.createTime!!))
        helper.setText(R.id.tv_rank_percent, item?.rightRate.toString() + "%")
        helper.setText(R.id.tv_time_count, converLong2TimeFormat(item!!.useTime))
        // The avatar URL goes through the same HttpUrlUtils helper as other images before being
        // set.
        helper.getView<SimpleDraweeView>(R.id.sdv_header_img).setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(item.user?.picUrl))
    }

    /**
     * For example, 7 gives "0'07", 45 gives "0'45", 125 gives "2'05" and 180 gives "3'00".
     */
    fun converLong2TimeFormat(time: Int): String {
        var result = "0'00"
        val minute = time / 60
        // time / 10 == 0 holds for 0 to 9, which need a leading zero on the seconds.
        if (time / 10 == 0) {
            result = "0'0$time"
        } else if (minute < 1) {
            result = "0'$time"
        } else if (minute >= 1) {
            // Once a full minute is reached, only the remainder is shown as seconds, padded to two
            // digits.
            val second = time % 60
            when {
                second == 0 -> result = "$minute'00"
                second >= 10 -> result = "$minute'$second"
                second < 10 -> result = "$minute'0$second"
                else -> result = "0'00"
            }
        }
        return result
    }
}
