/*
 * Shows the subjects held in a QbankASList as tiles and lets the user pick one of them.
 * onCreateViewHolder inflates each tile, and onBindViewHolder fills in the name, sizes the tile
 * from the screen width and colours it by the subject's isSelect flag. A throttled click sets
 * isSelect to 0 on every subject, sets it to 1 on the tapped one and redraws all rows. The
 * selection is therefore stored in the shared subject list itself, not in the adapter.
 */
package com.evdanix.duiabang.mainpage.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiabang.bean.KjbSubject
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiba.teacherCard.R
import com.evdanix.library.duia_utils.ScreenUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LearnHomeSubjectAdapter(private var activity: Activity,
                              private var context: Context,
                              private var subjectList: QbankASList<KjbSubject>
                              ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Pixel width of the screen, read once when the adapter is built; imgSize splits it into tile
     * widths.
     */
    var width = ScreenUtil.getScreenWidth(context)//当前屏幕宽度

    /**
     * A null list from getAs() counts as zero rows.
     */
    override fun getItemCount(): Int = subjectList.getAs()?.size?:0

    /**
     * Every position has its own view type, so RecyclerView never hands one position's holder to
     * another position.
     */
    override fun getItemViewType(position: Int): Int = position

    //动态适配重置条目的宽高
    fun imgSize(view: RelativeLayout) {
        // For example, a 1080 px screen with 45dp at density 3 (135 px) gives (1080 - 135) / 3 =
        // 315 px per tile.
        val width = (this.width - ScreenUtil.dip2px(context, 45f)) / 3
        // The integer division runs before the multiplication: 315 / 15 = 21, and 21 * 10 = 210 px
        // tall.
        val height = width / 15 * 10
        val linearParams = RelativeLayout.LayoutParams(width, height)
        view.layoutParams = linearParams
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder1 = viewHolder as EveryPraceViewHolder
        // A null name leaves the text the view already shows.
        if (subjectList.getAs()?.get(position)?.subjectName != null) {
            viewHolder1.text_learnhome_recycle.text =  "${subjectList.getAs()?.get(position)?.subjectName}" + ""

        }
        imgSize(viewHolder1.text_learnhome_re)
        // Only isSelect == 0 gets the normal colour; any other value, or a missing item, gets the
        // highlight colour.
        val select = if(subjectList.getAs()?.get(position)?.isSelect== 0) R.color.bang_learn_subject else duia.living.sdk.R.color.bang_color1
        viewHolder1.text_learnhome_re.setBackgroundColor(context.resources.getColor(select))
        // Within any 1000 ms window, only the first tap on a tile is handled.
        RxView.clicks(viewHolder1.contentView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(o: Any) {
                         // The !! throws if getAs() returns null when the click arrives.
                         subjectList.getAs()!!.indices.let {
                              for (i in it) {
                                  subjectList.getAs()?.get(i)?.isSelect = 0
                              }
                         }
                        // The position is captured at bind time.
                        subjectList.getAs()?.get(position)?.isSelect = 1
                         // A full refresh repaints both the tile that was selected before and the
                         // newly selected one.
                         notifyDataSetChanged()
                    }
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_homesubject, viewGroup, false)
        return EveryPraceViewHolder(itemView)
    }

    inner class EveryPraceViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val text_learnhome_recycle: TextView = contentView.findViewById<View>(R.id.text_learnhome_subject_recycle) as TextView//名称
        val text_learnhome_re: RelativeLayout = contentView.findViewById<View>(R.id.recyclerview_subject_re) as RelativeLayout//外层
    }
}
