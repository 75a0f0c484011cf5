/*
 * Shows home-page video courses as cards, each with a cover image and a title. On bind, the cover
 * URL is run through HttpUrlUtils and handed to Fresco, and the image is sized to half the usable
 * screen width. Each card also gets a throttled click that logs an analytics event and then opens
 * the video player for that course. The adapter keeps only the list passed to its constructor and
 * the screen width.
 */
package com.evdanix.duiabang.mainpage.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.teacherCard.R
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.jumpVideoPlayActivity

/**
 * 首页视频
 */
class LearnHomeVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private var context: Context
    private var videoList: List<CourseList>
    /**
     * Set by the constructor from the screen width in pixels; imgSize reads it.
     */
    var width: Int = 0

    constructor(context: Context, videoList: List<CourseList>){
       this.context = context
       this.videoList = videoList
       this.width = ScreenUtil.getScreenWidth(context)
    }

    override fun getItemCount() = videoList.size

    /**
     * Every position has its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    //动态适配重置条目的宽高
    fun imgSize(view: SimpleDraweeView) {
        // For example, a 1080 px screen with 45dp at density 3 (135 px) gives (1080 - 135) / 2 =
        // 472 px wide.
        val width = (this.width - ScreenUtil.dip2px(context, 45f)) / 2
        // The integer division runs first: 472 / 18 = 26, and 26 * 10 = 260 px tall, close to an
        // 18:10 shape.
        val height = width / 18 * 10
        // The params replace any layout params the image had in the inflated layout.
        val linearParams = LinearLayout.LayoutParams(width, height)
        view.layoutParams = linearParams
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder1 = viewHolder as EveryPraceViewHolder
        // A null cover URL leaves the image without a new URI.
        if (videoList[position].coverUrl != null) {
            val indexHead = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(videoList[position].coverUrl)
            FrescoApi.setImageURI(viewHolder1.simledraweeview_learnhome_recycle,Uri.parse(indexHead))

        }
        // A null title leaves the text the view already shows.
        if (videoList[position].title != null) {
            viewHolder1.text_learnhome_recycle.text = "" + videoList[position].title
        }

        imgSize(viewHolder1.simledraweeview_learnhome_recycle)

        // Within any 1000 ms window, only the first tap is handled, which keeps the player from
        // opening twice.
        RxView.clicks(viewHolder1.contentView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(o: Any) {
                        // The event id is SkuHelper.GROUP_ID followed by a fixed suffix.
                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}spxx")
                        // The context must be an Activity or the cast throws; courseId and
                        // courseTitle must be non-null or the !! throws.
                        jumpVideoPlayActivity(context as Activity, -1, videoList[position].courseId!!, videoList[position].courseTitle!!)
                    }
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_video_recycler, viewGroup, false)
        return EveryPraceViewHolder(itemView)
    }

    inner class EveryPraceViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val simledraweeview_learnhome_recycle: SimpleDraweeView = contentView.findViewById<View>(R.id.simledraweeview_learnhome_video_recycle) as SimpleDraweeView//图片
        val text_learnhome_recycle: TextView = contentView.findViewById<View>(R.id.text_learnhome_video_recycle) as TextView//名称
    }
}
