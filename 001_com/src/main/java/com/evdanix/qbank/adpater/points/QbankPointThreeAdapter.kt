/*
 * Binds a list of testing-point entries into rows showing a name, done and total question counts,
 * stars and an entry label. onCreateViewHolder inflates each row and stores the parent's Context,
 * which onBindViewHolder later uses for colors and toasts, so binding relies on a holder having
 * been created first. Each bind fills the texts, picks the label from the total count and the
 * status, wires throttled taps to the listener, and sets the divider lines for the last row.
 */
package com.evdanix.qbank.adpater.points

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import unnamed.PointsStarHelper
import unnamed.TestingPointsClickListener

/**
 * data backs every position; lashIndex decides whether the last row hides its dividers; listener
 * may be null, and then taps on rows with questions do nothing.
 */
class QbankPointThreeAdapter(
    var data: ArrayList<TestingPointsEntity>,
    var lashIndex: Boolean,
    var listener: TestingPointsClickListener?
) : RecyclerView.Adapter<QbankPointThreeAdapter.PointsThreeViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Looks up every child view once per inflated row, so binding needs no further findViewById
     * calls.
     */
    class PointsThreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
        var itemCenterCl: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_item_three_center_cl)
        var itemContent: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_tv)
        var itemCurrent: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_current)
        var itemTotal: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_total)
        var itemStar1: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start1)
        var itemStar2: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start2)
        var itemStar3: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start3)
        var itemStar4: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start4)
        var itemStar5: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start5)
        var itemIntoTv: TextView = itemView.findViewById(R.id.qbank_point_item_into_tv)
        var itemTopLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_top_line)
        var itemCenterLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_center_line)
        var itemBottomLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_bottom_line)
        var itemIntoIv: ImageView = itemView.findViewById(R.id.qbank_points_item_into_iv)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        p0: PointsThreeViewHolder,
        p1: Int
    ) {

        p0.itemContent.text = data[p1].name
        // The slash prefix makes the pair read like 3/10 next to the done count.
        p0.itemTotal.text = "/${data[p1].titleCount}"
        p0.itemCurrent.text = data[p1].doTitleCount.toString()

        // 做过题才显示星
        if (data[p1].doTitleCount > 0) {
            // The helper gets the whole holder, so it can reach all five star ImageViews.
            PointsStarHelper.starNum(data[p1].starNum,p0)
        }

        if (data[p1].titleCount > 0) {
            p0.itemIntoIv.visibility = View.VISIBLE
            // Status 0 or 2 shows the continue label in the main color; any other status shows a
            // blank label made of spaces.
            if (data[p1].lastDoStatus == 0 || data[p1].lastDoStatus == 2) {
                p0.itemIntoTv.text = "继续练习"
                p0.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            } else {
                p0.itemIntoTv.text = "       "
            }
        } else {
            p0.itemIntoTv.text = "暂无题目"
            p0.itemIntoTv.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
            p0.itemIntoIv.visibility = View.INVISIBLE
        }


        //点击进入答题
        RxView.clicks(p0.itemIntoTv).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            if (data[p1].titleCount > 0) {
                if (data[p1].lastDoStatus == 0 || data[p1].lastDoStatus == 2) {
                    listener?.ThreeInfoClick(data[p1])
                } else {
                    listener?.ThreeItemClick(data[p1])
                }
            } else {
                Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
            }
        }


        //处理分割线
        if (p1 == data.size - 1) {
            if (lashIndex) {
                p0.itemCenterLine.visibility = View.INVISIBLE
                p0.itemBottomLine.visibility = View.INVISIBLE
            }
        } else {
            p0.itemCenterLine.visibility = View.VISIBLE
            p0.itemBottomLine.visibility = View.VISIBLE
        }

        // Unlike the label, the center area ignores the status and always goes to ThreeItemClick.
        RxView.clicks(p0.itemCenterCl).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            if (data[p1].titleCount > 0) {
                listener?.ThreeItemClick(data[p1])
            } else {
                Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onCreateViewHolder(
        p0: ViewGroup,
        p1: Int
    ): PointsThreeViewHolder {
        context = p0.context
        return PointsThreeViewHolder(
            LayoutInflater.from(p0.context)
                .inflate(R.layout.nqbank_item_points_three, p0, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }


}
