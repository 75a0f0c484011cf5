/*
 * Shows question-bank subjects as tiles, starting collapsed at nine and able to expand to the full
 * list, and handles taps on each tile's image. The init block splits list.getAs() into the first
 * nine subjects and the rest, and may append an empty subject that becomes the collapse tile in
 * the expanded list. getItemCount and onBindViewHolder both read mCurrentIsPackUp to decide how
 * many rows exist and whether the ninth or last row is a toggle tile. Each bind subscribes a
 * throttled click handler that logs an analytics event and then either flips the collapsed state
 * or, once the user is logged in, opens the question-bank screen or the stars-points screen.
 */
package com.evdanix.duiabang.mainpage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.bang.R
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.LoginOrConsultDialogHelper
import unnamed.getOldTiKuAchievedStartNum
import unnamed.SharedKeys
import unnamed.XiaoNengUtils
import unnamed.jumpStartsJiFenActivity

class LearnHomeBodyAdapter(private val activity: Activity,
                           private val context: Context, private val list: QbankASList<QbankSubject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mQbankSubjectList9: MutableList<QbankSubject> = ArrayList()//9显示
    /**
     * Subjects after the ninth, or null when there are nine or fewer; when it is non-empty, the
     * expand and collapse tiles are active.
     */
    var mQbankSubjectListMore: MutableList<QbankSubject>? = null


    /**
     * 记录当前的状态  true：收起  false：展开
     */
    var mCurrentIsPackUp: Boolean = true


    /**
     * Example: with 12 subjects, indexes 0–8 go into mQbankSubjectList9 and 9–11 into
     * mQbankSubjectListMore. Because subList returns a view backed by the source list, the
     * appended empty QbankSubject also lands at the end of list.getAs(), giving 13 entries whose
     * last one becomes the collapse tile. It is not appended when the last subject code is already
     * 0.
     */
    init {
        val as1 = list.getAs()
        if (as1.size > 9) {
            mQbankSubjectList9.addAll(as1.subList(0, 9))
            mQbankSubjectListMore = as1.subList(9, as1.size)
            if (as1[as1.size - 1].getSubjectCode() != 0) {
                mQbankSubjectListMore?.add(QbankSubject())
            }
        } else {
            // With nine or fewer subjects the same list object is shared, and
            // mQbankSubjectListMore stays null, so no toggle tile ever appears.
            mQbankSubjectList9 = as1
        }
    }

    /**
     * Collapsed shows at most nine rows; expanded shows the whole backing list, including any
     * placeholder added in init.
     */
    override fun getItemCount(): Int {
        return if (list.getAs() == null) {
            0
        } else if (mCurrentIsPackUp) {
            mQbankSubjectList9.size
        } else {
            list.getAs().size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so holders are not reused between positions.
        return position
    }

    override fun onBindViewHolder(viewHolder1: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder1 as ViewHolder
        // Every row shows a subject except the last row of the expanded list, which is the
        // collapse tile.
        if (mCurrentIsPackUp || position != list.getAs().size - 1) {
            holder.text_learnhome_recycle.text = "" + list.getAs()[position].getSubjectName()
            // Icons cycle every nine positions, so position 10 reuses the second icon.
            when (position % 9) {
                0 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb1))
                }
                1 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb2))
                }
                2 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb3))
                }
                3 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb4))
                }
                4 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb5))
                }
                5 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb6))
                }
                6 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb7))
                }
                7 -> {
                    FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb8))
                }
                8 -> {
                    // The ninth slot becomes the expand tile only while collapsed with hidden
                    // subjects; when expanded, position 17 for example shows the ninth icon.
                    if (mCurrentIsPackUp && mQbankSubjectListMore != null && mQbankSubjectListMore!!.isNotEmpty()) {
                        FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb_more))
                        holder.text_learnhome_recycle.text = "查看更多"
                    } else {
                        FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb9))
                    }
                }
            }
        } else {
            FrescoApi.setImageURI(holder.simledraweeview_learnhome_recycle, Uri.parse("res:///" + R.drawable.learn_xqtb_more_up))
            holder.text_learnhome_recycle.text = "点击收起"
        }
        //友盟统计
        RxView.clicks(holder.simledraweeview_learnhome_recycle)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}

                    // Fires at most once per 1000 ms of taps, since throttleFirst drops further
                    // clicks in that window. The position used is the one captured when this row
                    // was bound.
                    override fun onNext(o: Any) {
                        // The event id is the group id followed by a per-subject suffix; any other
                        // subject name logs nothing.
                        when (list.getAs()?.get(position)?.getSubjectName()) {
                            "会计" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqkj")
                            "审计" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqsj")
                            "税法" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqsf")
                            "经济法基础" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqjjfjc")
                            "初级会计实务" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqcjkjsw")
                            "财务成本管理" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqcwcbgl")
                            "公司战略与风险管理" -> MobclickAgent.onEvent(context,SkuHelper.GROUP_ID.toString() + "xqgszlyfxgl")
                        }

                        val qbankSubjectList8 = list.getAs()
                        // Toggle taps only exist when hidden subjects exist; they redraw the whole
                        // list and skip the navigation below.
                        if (mQbankSubjectListMore != null && mQbankSubjectListMore!!.size > 0) {
                            if (mCurrentIsPackUp && position == 8) {//当前的状态是收起的，并且当前的item是9个
                                mCurrentIsPackUp = false//更改为展开
                                notifyDataSetChanged()
                                return
                            } else if (!mCurrentIsPackUp && position == qbankSubjectList8.size - 1) {//当前的状态是展开的，并且position是展开的元素个数
                                mCurrentIsPackUp = true
                                notifyDataSetChanged()
                                return
                            }
                        }

                        // Guests get a login dialog whose callback opens a consultation screen,
                        // and no navigation happens.
                        if (!LoginUserInfoHelper.getInstance().isLogin) {
                                LoginOrConsultDialogHelper().showLoginDialog(activity, "tiku_index", "r_tiku",
                                { XiaoNengUtils.startXiaoNengActivity(context, true) })
                            return
                        }
                        // Stored per user under SharedKeys.STARSJIFENG plus the user id, with a
                        // default of 0.
                        var starsJifen: Int by DelegatesExt.preference(context, SharedKeys.STARSJIFENG + LoginUserInfoHelper.getInstance().userId, 0)
                        var mIntent: Intent? = null
                        // A positive stored value opens the question-bank deep link. A stored
                        // value that is not positive goes to the stars-points screen when the old
                        // achieved count is positive, and otherwise opens the same deep link.
                        if (starsJifen > 0) {
                             // The action is the package name plus qbankxqactivity, and the data
                             // is a qbank URI on port 8888 built from the qbank_scheme_host
                             // string.
                             mIntent = Intent(context.packageName + "qbankxqactivity", Uri.parse("qbank://" + context.resources.getString(R.string.qbank_scheme_host) + ":8888/qbankxqactivity"))
                        } else if (getOldTiKuAchievedStartNum(context) > 0) {
                            jumpStartsJiFenActivity(context)
                            return
                        } else {
                             mIntent = Intent(context.packageName + "qbankxqactivity", Uri.parse("qbank://" + context.resources.getString(R.string.qbank_scheme_host) + ":8888/qbankxqactivity"))
                        }
                        activity.startActivity(mIntent)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout and view ids come from the teacherCard module's R, unlike the drawables
        // above.
        val root = LayoutInflater.from(viewGroup.context).inflate(com.evdanix.duiba.teacherCard.R.layout.item_learn_heavenlybody_recycler, viewGroup, false)
        return ViewHolder(root)
    }


    /**
     * Holds the image and text views so binding does not have to look them up again.
     */
    inner class ViewHolder//继承RecyclerView.ViewHolder
            (val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val simledraweeview_learnhome_recycle: SimpleDraweeView = contentView.findViewById(com.evdanix.duiba.teacherCard.R.id.simledraweeview_learnhomebody_recycle)
        val text_learnhome_recycle: TextView = contentView.findViewById(com.evdanix.duiba.teacherCard.R.id.text_learnhome_recycle)

    }
}
