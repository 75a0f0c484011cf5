/*
 * Lists GoodsBean courses in a RecyclerView and always follows them with one footer row. Each
 * course row shows a type icon, badges, two prices, a start status, up to three teachers and an
 * action button. The button's label, color and enabled state come from the purchase, expiry and
 * price fields. The adapter hands its listener to each holder when the holder is created. render
 * then fills the views from one GoodsBean and routes taps to the
 * OnSpecialSystemItemClickedListener callbacks. A free claim writes PayResult.ONGOING into the
 * bean, and the next render reads payResult.result to decide whether the button stays enabled.
 */
package com.android.duia.courses.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.R
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.PayResult
import com.android.duia.courses.model.Result
import com.facebook.drawee.view.SimpleDraweeView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import unnamed.PicUrlHelper3
import unnamed.UserInfoHelper

class SpecialSystemCourseAdapter(var context: Context, var data: ArrayList<GoodsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder copies this value in onCreateViewHolder, so set it before the list is first laid
     * out. Holders that already exist keep the old listener.
     */
    var listener: OnSpecialSystemItemClickedListener? = null

    companion object {
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_FOOTER = 2
    }

    override fun getItemCount(): Int {
        // Both branches give data.size + 1, so there is always exactly one footer. An empty list
        // gives 1, and position 0 then matches data.size, so only the footer shows.
        var count: Int
        count = if (data.size != 0) {
            data.size + 1
        } else {
            1
        }
        return count
    }


    override fun getItemViewType(position: Int): Int {
        // The footer sits at index data.size, one past the last course. With 3 courses, positions
        // 0 to 2 are normal rows and position 3 is the footer.
        return if (position == data.size) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has no data, so only normal rows are bound.
        when (getItemViewType(position)) {
            VIEW_TYPE_NORMAL -> {
                val holder = holder as SpecialSystemHolder
                val typeGoodsBean = data[position]
                holder.render(position, typeGoodsBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> {
                val noMoreView = LayoutInflater.from(context).inflate(R.layout.ssx_course_item_no_more, parent, false)
                // The footer reuses the holder type nested in PublicClassListAdapter.
                PublicClassListAdapter.NoMoreHolder(noMoreView)
            }

            else -> {
                val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.ssx_course_item_special_system_course, parent, false)
                // The listener is captured here, at creation time, which is why it must be set
                // before holders are made.
                SpecialSystemHolder(itemView, listener)
            }
        }
    }


    class SpecialSystemHolder(view: View, private var listener: OnSpecialSystemItemClickedListener? = null) : RecyclerView.ViewHolder(view) {

        private var titleTag: ImageView = view.findViewById(R.id.ssx_course_iv_item_tag)
        private var title: TextView = view.findViewById(R.id.ssx_course_tv_item_title)
        private var status: TextView = view.findViewById(R.id.ssx_course_tv_item_status)
        private var paidNum: TextView = view.findViewById(R.id.ssx_course_tv_item_subscribe_num)
        private var price: TextView = view.findViewById(R.id.ssx_course_v_item_price)
        private var realPrice: TextView = view.findViewById(R.id.ssx_course_v_item_price_real)
        private var teacher1: TextView = view.findViewById(R.id.ssx_course_tv_item_teacher_name)
        private var teacher2: TextView = view.findViewById(R.id.ssx_course_tv_item_teacher_name1)
        private var teacher3: TextView = view.findViewById(R.id.ssx_course_tv_item_teacher_name2)
        private var teacherAvatar1: SimpleDraweeView = view.findViewById(R.id.ssx_course_iv_item_teacher_avatar)
        private var teacherAvatar2: SimpleDraweeView = view.findViewById(R.id.ssx_course_iv_item_teacher_avatar1)
        private var teacherAvatar3: SimpleDraweeView = view.findViewById(R.id.ssx_course_iv_item_teacher_avatar2)
        private var action: TextView = view.findViewById(R.id.ssx_course_tv_item_action)
        private var xieyiTag: ImageView = view.findViewById(R.id.ssx_course_tv_item_xieyi)
        private var baojiaTag: ImageView = view.findViewById(R.id.ssx_course_tv_item_baojia)

        /**
         * Starts at 0, so the first tap always passes the two-second check. It lives in the
         * holder, so the debounce is shared by every item this holder is rebound to.
         */
        var downloadOldTime: Long? = 0L

        @SuppressLint("SetTextI18n")
        fun render(position: Int, data: GoodsBean) {
            val tagResId: Int
            // courseType 0 picks between the question-bank VIP icon (classCourseType 17) and the
            // system-class icon. Any other courseType uses the special-course icon.
            tagResId = if (data.courseType == 0) {
                if (data.classCourseType == 17) {
                    R.drawable.ssx_course_ic_qbankvip_course
                } else {
                    R.drawable.ssx_course_ic_system_class
                }
            } else {
                R.drawable.ssx_course_ic_special_course
            }

            // classCourseType 17 rows hide the start-status line altogether.
            if (data.classCourseType == 17) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            // Tag 13 shows the xieyi badge and tag 16 shows the baojia badge, each independently.
            data.tags?.apply {
                if (this.contains(13)) {
                    xieyiTag.visibility = View.VISIBLE
                } else {
                    xieyiTag.visibility = View.GONE

                }
                if (this.contains(16)) {
                    baojiaTag.visibility = View.VISIBLE
                } else {
                    baojiaTag.visibility = View.GONE

                }
            }
            titleTag.setImageResource(tagResId)
            title.text = data.name
            paidNum.text = "${data.respStuNum}人购买"
            // The view named realPrice shows costPrice and is not struck through. Whole amounts
            // drop the fraction: 199.0 shows as ¥199, while 199.5 shows as ¥199.5.
            realPrice.text = if (data.costPrice - data.costPrice.toInt() == 0f) {
                "¥${data.costPrice.toInt()}"
            } else {
                "¥${data.costPrice}"
            }
            // Uses the same whole-number rule, applied to realPrice, for the struck-through price
            // view.
            val resultText = if (data.realPrice - data.realPrice.toInt() == 0f) {
                "¥${data.realPrice.toInt()}"
            } else {
                "¥${data.realPrice}"
            }
            val ssb = SpannableStringBuilder(resultText)
            val span = StrikethroughSpan()
            // The struck-through price is hidden only when both prices are equal. Its text is
            // still set below either way.
            if (data.costPrice == data.realPrice) {
                price.visibility = View.GONE
            } else {
                price.visibility = View.VISIBLE

            }
            // The strikethrough covers the whole string, including the ¥ sign.
            ssb.setSpan(span, 0, resultText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            price.text = ssb
            // classStart is compared as epoch milliseconds. A future start shows the term number
            // and the start date, and a past or current start shows the in-progress text.
            if (System.currentTimeMillis() < data.classStart) {
                //即将开课
                val instance = Calendar.getInstance()
                val date = Date(data.classStart)
                instance.time = date
                // The term number is zero-padded to two digits, so enrollNum 3 becomes "03" while
                // 12 stays 12.
                val enrollNumStr = if (data.enrollNum >= 10) data.enrollNum else "0${data.enrollNum}"
                // Calendar months are 0-based, hence the +1. A start on 5 March in the default
                // time zone renders as 03月05日.
                val month = if (instance[Calendar.MONTH] + 1 >= 10) instance[Calendar.MONTH] + 1 else "0${instance[Calendar.MONTH] + 1}"
                val day = if (instance[Calendar.DAY_OF_MONTH] >= 10) instance[Calendar.DAY_OF_MONTH] else "0${instance[Calendar.DAY_OF_MONTH]}"
                status.text = "第${enrollNumStr}期即将开课，${month}月${day}日"
            } else {
                status.text = "课程进行中"
            }
            // The background is reset on every bind so a recycled holder starts from the same
            // shape.
            action.setBackgroundResource(R.drawable.ssx_course_shape_green_bg)

            // mutate() gives this view its own drawable state, so setColor does not recolor other
            // views loaded from the same resource. The cast requires the shape resource to inflate
            // as a GradientDrawable.
            val drawable = action.background.mutate() as GradientDrawable
            when {
                // The branches are checked in order, so a purchased, unexpired item shows the
                // study button even if its costPrice is 0.
                data.purchased && !data.expired -> {
                    action.isEnabled = true
                    action.text = "学习"
                    drawable.setColor(itemView.context.resources.getColor(R.color.primary_green_500))
                }
                // A free item is disabled only while its payResult.result is Result.ONGOING. Any
                // other result, or none, is cleared to null and the button is enabled again.
                data.costPrice <= 0 -> {
                    //是否可以点击
                    val isPerformedAction = when {
                        data.payResult != null -> when (data.payResult?.result) {
                            Result.ONGOING -> {
                                false
                            }
                            else -> {
                                data.payResult = null
                                true
                            }
                        }
                        else -> {
                            data.payResult = null
                            true
                        }
                    }
                    drawable.setColor(itemView.context.resources.getColor(R.color.secondary_orange))
                    action.isEnabled = isPerformedAction
                    action.text = "免费领取"

                }
                else -> {
                    // Paid items not yet bought show the enabled buy button in green.
                    action.isEnabled = true
                    action.text = "购买"
                    drawable.setColor(itemView.context.resources.getColor(R.color.primary_green_500))

                }
            }
            // When teacherList is null the teacher views are hidden.
            if (data.teacherList != null) {
                // Sizes above 3 fall into the else branch, which shows only the first three
                // teachers.
                when (data.teacherList.size) {
                    0 -> {
                        teacher1.visibility = View.GONE
                        teacher2.visibility = View.GONE
                        teacher3.visibility = View.GONE
                        teacherAvatar1.visibility = View.GONE
                        teacherAvatar2.visibility = View.GONE
                        teacherAvatar3.visibility = View.GONE
                    }
                    1 -> {
                        // A null nickName falls back to a fixed default teacher label. The avatar
                        // is loaded from smallImg through PicUrlHelper3.
                        teacher1.text = if (data.teacherList[0].nickName != null) data.teacherList[0].nickName else "示例网老师"
                        teacher1.visibility = View.VISIBLE
                        teacher2.visibility = View.GONE
                        teacher3.visibility = View.GONE
                        teacherAvatar1.visibility = View.VISIBLE
                        teacherAvatar2.visibility = View.GONE
                        teacherAvatar3.visibility = View.GONE
                        teacherAvatar1.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[0].smallImg))
                    }
                    2 -> {
                        teacher1.text = if (data.teacherList[0].nickName != null) data.teacherList[0].nickName else "示例网老师"
                        teacher2.text = if (data.teacherList[1].nickName != null) data.teacherList[1].nickName else "示例网老师"
                        teacher1.visibility = View.VISIBLE
                        teacher2.visibility = View.VISIBLE
                        teacher3.visibility = View.GONE
                        teacherAvatar1.visibility = View.VISIBLE
                        teacherAvatar2.visibility = View.VISIBLE
                        teacherAvatar3.visibility = View.GONE
                        teacherAvatar1.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[0].smallImg))
                        teacherAvatar2.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[1].smallImg))
                    }
                    else -> {
                        teacher1.text = if (data.teacherList[0].nickName != null) data.teacherList[0].nickName else "示例网老师"
                        teacher2.text = if (data.teacherList[1].nickName != null) data.teacherList[1].nickName else "示例网老师"
                        teacher3.text = if (data.teacherList[2].nickName != null) data.teacherList[2].nickName else "示例网老师"
                        teacher1.visibility = View.VISIBLE
                        teacher2.visibility = View.VISIBLE
                        teacher3.visibility = View.VISIBLE
                        teacherAvatar1.visibility = View.VISIBLE
                        teacherAvatar2.visibility = View.VISIBLE
                        teacherAvatar3.visibility = View.VISIBLE
                        teacherAvatar1.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[0].smallImg))
                        teacherAvatar2.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[1].smallImg))
                        teacherAvatar3.setImageURI(PicUrlHelper3.getPicUrl(data.teacherList[2].smallImg))
                    }
                }
            } else {
                teacher1.visibility = View.GONE
                teacher2.visibility = View.GONE
                teacher3.visibility = View.GONE
                teacherAvatar1.visibility = View.GONE
                teacherAvatar2.visibility = View.GONE
                teacherAvatar3.visibility = View.GONE
            }
            action.setOnClickListener {
                // ignore repeated taps within two seconds
                val nowTime = System.currentTimeMillis()
                // downloadOldTime is never set to null, so the !! holds.
                if (nowTime - downloadOldTime!! <= 2000)
                    return@setOnClickListener
                downloadOldTime = nowTime
                when {
                    // The position passed to each callback is the one from this bind. If items
                    // shift without a rebind, it can be stale.
                    data.purchased && !data.expired -> listener?.go2ClassStudy(position, data)
                    // The free-claim branch tests charge, activityType, startDate and
                    // activityStatus, not costPrice. A button labelled for free claiming can
                    // therefore still fall through to goDetailPage.
                    data.charge == 0 && data.activityType == 7 && data.startDate < System.currentTimeMillis() && data.activityStatus == 2 -> {
                        //免费领取:未登录不能，点击后。  其他情况都可以
                        action.isEnabled = !UserInfoHelper.isLogin()
                        // This is set before getDirectly, so a rebind during the claim runs
                        // render's payResult check.
                        data.payResult = PayResult.ONGOING
                        listener?.getDirectly(position, data)
                    }
                    else -> listener?.goDetailPage(position, data)
                }
            }
            // Tapping anywhere else on the row always opens the detail page, whatever the purchase
            // state.
            itemView.setOnClickListener {
                listener?.goDetailPage(position, data)
            }
        }

    }


    /**
     * These are implemented by the screen that owns the adapter. Each receives the row position
     * and the bound GoodsBean.
     */
    interface OnSpecialSystemItemClickedListener {
        fun go2ClassStudy(position: Int, typeGoodsBean: GoodsBean)
        fun goDetailPage(position: Int, typeGoodsBean: GoodsBean)
        fun getDirectly(position: Int, typeGoodsBean: GoodsBean)
    }
}
