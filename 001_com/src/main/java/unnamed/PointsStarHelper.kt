/*
 * Formats accuracy percentages as text and sets the five star images on point-list view holders.
 * mathAccuracy maps a double to a rounded percentage string. starNum picks the holder's five star
 * views by its adapter type, then lights them in order.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.points.QbankPointOneAdapter
import com.evdanix.qbank.adpater.points.QbankPointThreeAdapter
import com.evdanix.qbank.adpater.points.QbankPointTwoAdapter

class PointsStarHelper {
    companion object {
        /**
         * Values just above 0 show as 1 and values just below 100 show as 99, so only exact 0 and
         * 100 print those numbers; e.g. 0.4 gives "1", 42.6 gives "43" and 99.2 gives "99".
         * Negative values, values above 100 and NaN give an empty string.
         */
        fun mathAccuracy(str: Double): String {
            return when {
                str == 0.0 -> "0"
                str > 0.0 && str < 1.5 -> "1"
                str >= 1.5 && str < 98.5 -> "${Math.round(str)}"
                str >= 98.5 && str < 100.0 -> "99"
                str == 100.0 -> "100"
                else -> ""
            }
        }

        /**
         * 顺序点亮
         */
        fun starNum(num: Int, p0: RecyclerView.ViewHolder) {
            // Each of the three holder types has the same five star fields, collected in display
            // order so a list index matches the star's position.
            val itemViews = when (p0) {
                is QbankPointOneAdapter.PointsOneViewHolder -> {
                    arrayListOf(p0.itemStar1, p0.itemStar2, p0.itemStar3,
                            p0.itemStar4, p0.itemStar5)
                }
                is QbankPointTwoAdapter.PointsTwoViewHolder -> {
                    arrayListOf(p0.itemStar1, p0.itemStar2, p0.itemStar3,
                            p0.itemStar4, p0.itemStar5)
                }
                is QbankPointThreeAdapter.PointsThreeViewHolder -> {
                    arrayListOf(p0.itemStar1, p0.itemStar2, p0.itemStar3,
                            p0.itemStar4, p0.itemStar5)
                }
                else -> {
                    // Holders of any other type are left untouched.
                    return
                }
            }
            // num 0 clears all five stars; 1..5 lights the first num stars (e.g. 3 lights indices
            // 0-2) and clears the rest; other
            // values change nothing.
            when (num) {
                0 -> {
                    itemViews.forEach {
                        it.setImageResource(R.drawable.nqbank_points_item_star_nor)
                    }
                }
                in 1..5 -> {
                    itemViews.forEachIndexed { index, view ->
                        if (index < num) {
                            view.setImageResource(R.drawable.nqbank_points_item_star_sel)
                        } else {
                            view.setImageResource(R.drawable.nqbank_points_item_star_nor)
                        }
                    }
                }
            }
        }
    }
}
