/*
 * Builds a learning home page as a RecyclerView with exactly seven rows, where the view type
 * equals the position and so picks a fixed section: advert, daily practice, rank list, textbook
 * area, past exams, a practice grid and a course grid. Each bind method reads the nullable data
 * passed to the constructor, and hides its section by shrinking the row's layout params and
 * setting it GONE when that data is absent. The daily-practice bind writes the shared noAnswer
 * flag, which the rank-list bind then reads, so position 1 must be bound before position 2 for the
 * ranks to match. notifyEveryPrace and notifyBookArea copy fresh values into the existing data
 * objects and rebind every row. A single Disposable holds whichever countdown timer is running,
 * and destroy() releases it.
 */
package com.evdanix.duiabang.mainpage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiabang.mainpage.LaxgNotifyActivity
import com.evdanix.duiabang.mainpage.RankMoreActivity
import com.evdanix.duiabang.mainpage.SubjectListKjbActivity
import com.evdanix.duiabang.mainpage.ui.maintabfragments.HottestFragment
import com.evdanix.duiabang.view.SelfSpaceItemDecoration
import com.evdanix.duiabang.webivew.WebViewActivity
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.teacherCard.R
import com.evdanix.everydayprise.EverydayPriseListActivity
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.startActivity

import pay.freelogin.WapJumpUtils

import unnamed.CommonUtils4
import unnamed.LoginOrConsultDialogHelper
import unnamed.OnViewClickListener
import unnamed.RxTimer
import unnamed.SharedKeys
import unnamed.ViewClickHelper
import unnamed.XiaoNengUtils
import unnamed.mineFragmentAdvToDetail

/**
 * The four list arguments and four section models are the whole data source; nothing here replaces
 * them after construction, only the two notify methods mutate the fields of everyData and
 * bookAreaData in place.
 */
class LearnHomeAdapter(
        private val activity: Activity,
        private val context: Context,
        private val list: QbankASList<QbankSubject>?,
        private val videoist: MutableList<CourseList>?,
        val everyData: HottestEverydayPriceInfo?,
        val rankData: List<PriticeRank>?,
        val bookAreaData: TextbookAreaInfo?,
        val advData: HottestAdvertiseInfo?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The one running interval timer, shared by every countdown in everyPrace; each new timer
     * disposes the previous one first, so at most one is active from this adapter.
     */
    var timedispose: Disposable? = null
    /**
     * Set by everyPrace when the answer-report time has already passed (reportTime minus now is 0
     * or less), and read by ranklist to decide whether the rank row is shown.
     */
    var noAnswer: Boolean = false
    /**
     * Thirty minutes in milliseconds (1,800,000), compared against millisecond differences from
     * reportTime; the name says seconds but the value and every use are in milliseconds.
     */
    val thrirtyminitesSeconds: Int = 30 * 60 * 1000


    /**
     * The section count is fixed at seven whatever data arrived; empty sections are collapsed
     * rather than removed, so positions never shift.
     */
    override fun getItemCount(): Int {
        return 7
    }

    /**
     * Returning the position makes every row its own view type, so onCreateViewHolder can choose a
     * layout and holder class from the position alone.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Each case inflates with the parent and attachToRoot false, so the new view gets layout
     * params from the RecyclerView; the holders save them as defaultParams to restore after a
     * collapse.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_adv, viewGroup, false)
                viewHolder = AdvViewHolder(itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_everypratice, viewGroup, false)
                viewHolder = EveryPraceViewHolder(itemView,everyData)
            }
            2 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_praticerankview, viewGroup, false)
                viewHolder = PraticeRankViewHolder(itemView)
            }
            3 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_book_area, viewGroup, false)
                viewHolder = TextbookAreaViewHolder(itemView)
            }
            4 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_oldexam, viewGroup, false)
                viewHolder = OldExamViewHolder(itemView)
            }

            5 -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_heavenlybody, viewGroup, false)
                viewHolder = BodyViewHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_learn_video, viewGroup, false)
                viewHolder = VideoViewGolder(itemView)
            }
        }
        return viewHolder
    }

    /**
     * Dispatches through getItemViewType, which is the position, so each bind method casts the
     * holder to the type created for that same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                Adv(holder)
            }
            1 -> {
                everyPrace(holder)
            }
            2 -> {
                ranklist(holder)
            }
            3 -> {
                TextBookArea(holder)
            }
            4 -> {
                OldExam(holder)
            }
            5 -> {
                Body(holder)
            }

            else -> {
                Video(holder)
            }
        }
    }


    /**
     * Shows the practice-grid section only when list and its `as` collection hold at least one
     * element; otherwise the content view is squeezed to 0 by 0 so it takes no space.
     */
    fun Body(viewHolder: RecyclerView.ViewHolder) {
        val bodyhlder = viewHolder as BodyViewHolder
        if(list !=null && list.`as`!=null &&list.`as`.size>0){
            FrescoApi.setImageURI(bodyhlder.simledraweeview_learnbody, Uri.parse("res:///" + R.drawable.kjb_learn_lxgtb))
            // Three columns; the grid items and their clicks come from LearnHomeBodyAdapter built
            // on the full list.
            val gridLayoutManager = GridLayoutManager(context, 3)
            bodyhlder.recyclerview_learnbody.layoutManager = gridLayoutManager
            bodyhlder.recyclerview_learnbody.adapter = LearnHomeBodyAdapter(activity, context, list!!)
            //点击事件
            RxView.clicks(bodyhlder.simledraweeview_learnbody).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(disposable: Disposable) {}
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                        override fun onNext(o: Any) {

                            // Reads a per-user integer from preferences, keyed by
                            // SharedKeys.LAXIANGGUAN plus the current user id with a default of 0,
                            // so a user with no stored value takes the else branch.
                            var starsJifen: Int by DelegatesExt.preference(context, SharedKeys.LAXIANGGUAN + LoginUserInfoHelper.getInstance().userId, 0)
                            if (starsJifen >0 ) {
                                // The web page URL is built from the app base URL plus the group
                                // id and app type query values, and the title comes from the
                                // learn_lxg string.
                                WebViewActivity.jumpWebViewUtilActivity(context,HttpUrlUtils.baseUrl_APP+"g-p/duiba/listWax?gid="+SkuHelper.GROUP_ID +"&appType="+AppTypeHelper.APP_TYPE,context.getString(R.string.learn_lxg),false,"",2)
                            } else {
                                val intent = Intent(context, LaxgNotifyActivity::class.java)
                                context.startActivity(intent)
                            }
                        }
                    })

        }else{
            //刷不到练习关联课件
            val params = LinearLayout.LayoutParams(0,0)
            // Collapsing to 0 by 0 hides the row without changing getItemCount; this branch does
            // not restore the size later.
            bodyhlder.contentView.layoutParams = params
        }
    }

    /**
     * Always shown: two bundled drawables, plus a throttled click that opens the subject list for
     * logged-in users and the login dialog for everyone else.
     */
    fun OldExam(viewHolder: RecyclerView.ViewHolder) {
        val oldexamhlder = (viewHolder as OldExamViewHolder)
        FrescoApi.setImageURI(oldexamhlder.simledraweeview_learnbody, Uri.parse("res:///" + R.drawable.kjb_learnhome_xh))
        FrescoApi.setImageURI(oldexamhlder.simledraweeview_learnhome_go_q, Uri.parse("res:///" + R.drawable.kjb_learn_home_go))
        RxView.clicks(oldexamhlder.oldexam_wc).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(disposable: Disposable) {}
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                    override fun onNext(o: Any) {
                        if (LoginUserInfoHelper.getInstance().isLogin) {
                            // The analytics event name is the group id followed by a fixed suffix,
                            // so each product group reports under its own event.
                            MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "ztmn")
                            val intent = Intent(context, SubjectListKjbActivity::class.java)
                            context.startActivity(intent)
                        } else {
                            // The lambda passed to the login dialog starts the XiaoNeng activity;
                            // when the dialog invokes it is decided inside
                            // LoginOrConsultDialogHelper.
                            LoginOrConsultDialogHelper().showLoginDialog(activity,"tiku_index","r_tiku",
                                {XiaoNengUtils.startXiaoNengActivity(context,true)
                            })

                        }
                    }
                })
    }

    /**
     * The section is hidden when there is no data or when isOpenAppMainPage equals "0"; any other
     * value, including null, shows it.
     */
    fun TextBookArea(viewHolder: RecyclerView.ViewHolder) {
        val textbookviewHolder = (viewHolder as TextbookAreaViewHolder)
        // equals on a nullable String here is Kotlin's null-safe equality, so a null
        // isOpenAppMainPage counts as "not 0" and the section is shown.
        if (bookAreaData == null || (bookAreaData.isOpenAppMainPage.equals("0"))) {
            // Width 0 and height 0 plus GONE on both the item and its clickable container keep a
            // recycled row from leaving a gap.
            val params = LinearLayout.LayoutParams(0,0)
            viewHolder.itemView.layoutParams = params
            viewHolder.itemView.visibility = View.GONE
            viewHolder.textarea_wc.visibility = View.GONE
        } else {
            // Restores the layout params captured when the holder was created, undoing an earlier
            // collapse from the hidden branch on a rebind.
            textbookviewHolder.defaultParams?.let { textbookviewHolder.itemView.layoutParams = it }
            textbookviewHolder.itemView.visibility = View.VISIBLE
            textbookviewHolder.textarea_wc.visibility = View.VISIBLE

            // The image URL goes through HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion before
            // parsing, so relative image paths from the server can be used.
            FrescoApi.setImageURI(textbookviewHolder.simledraweeview_textarea, Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(bookAreaData.imgUrl)))
            textbookviewHolder.textView_textarea_go.text = bookAreaData?.mainTitle
            textbookviewHolder.textView_textarea_wel.text = bookAreaData?.assistantTitle
            RxView.clicks(textbookviewHolder.textarea_wc).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(disposable: Disposable) {}
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                        override fun onNext(o: Any) {
                            // A bookId of 0 marks that no book is configured; a toast appears only
                            // if hasUserArea is also "0", and every other case opens the book
                            // detail page.
                            val isNoGood = bookAreaData!=null && bookAreaData!!.bookId == 0 //没有数据
                            if (isNoGood&&bookAreaData?.hasUserArea.equals("0")) {
                                Toast.makeText(context,"图书商品正在整理，敬请期待",Toast.LENGTH_SHORT).show()
                            }else{
                                // bookId is passed as text; through the safe call a null
                                // bookAreaData would give the string "null".
                                WapJumpUtils.jumpToBookDetail(activity,bookAreaData?.bookId.toString(),"")
                            }
                        }
                    })
        }


    }

    /**
     * Copies each field into the existing everyData object, not replacing it, because the adapter
     * and the holder keep that reference; if everyData was null from the start these copies do
     * nothing and the section stays hidden.
     */
    fun notifyEveryPrace(everyDataNotify: HottestEverydayPriceInfo) {
        everyData?.paperId = everyDataNotify.paperId
        everyData?.beginDate = everyDataNotify.beginDate
        everyData?.beginTime = everyDataNotify.beginTime
        everyData?.data = everyDataNotify.data
        everyData?.groupId = everyDataNotify.groupId
        everyData?.id = everyDataNotify.id
        everyData?.mon = everyDataNotify.mon
        everyData?.reportTime = everyDataNotify.reportTime
        everyData?.title = everyDataNotify.title
        everyData?.topicId = everyDataNotify.topicId
        // Rebinds all seven rows, so everyPrace recomputes noAnswer and ranklist then sees the new
        // value.
        notifyDataSetChanged()

    }
    /**
     * Same in-place copy as notifyEveryPrace for the textbook area; isOpenAppMainPage is copied
     * too, so an update can show or hide the section.
     */
    fun notifyBookArea(textbookAreaInfo: TextbookAreaInfo){
        bookAreaData?.mainTitle = textbookAreaInfo.mainTitle
        bookAreaData?.bookId = textbookAreaInfo.bookId
        bookAreaData?.assistantTitle = textbookAreaInfo.assistantTitle
        bookAreaData?.hasUserArea = textbookAreaInfo.hasUserArea
        bookAreaData?.imgUrl = textbookAreaInfo.imgUrl
        bookAreaData?.isOpenAppMainPage = textbookAreaInfo.isOpenAppMainPage
        notifyDataSetChanged()
    }



    /**
     * Chooses the state button's text, selection and click for today's practice from paperId,
     * data.g, beginTime and reportTime, and starts a countdown when a time boundary lies ahead.
     */
    fun everyPrace(viewHolder: RecyclerView.ViewHolder) {
        val everyviewHolder = viewHolder as EveryPraceViewHolder
        // A missing record or paperId maps to -1, so null and any id of 0 or below fall into the
        // hidden branch at the end.
        val  id = everyData?.paperId ?:-1
        if(id>0){//有数据的
            everyviewHolder.defaultParams?.let { everyviewHolder.mContentView.layoutParams = it }
            everyviewHolder.mContentView.visibility = View.VISIBLE

            // reportTime is compared to System.currentTimeMillis(), so it is an epoch time in
            // milliseconds; noAnswer becomes true only once that time has passed.
            if (everyData!!.reportTime - System.currentTimeMillis() > 0) {
                noAnswer = false
            } else {
                noAnswer = true
            }

            everyData?.title?.apply {
                everyviewHolder.tv_everyprise_tip.setText(this)
            }
            everyData?.beginDate?.apply {
                everyviewHolder.tv_everyprise_time.setText("每日一练" + "  " + CommonUtils4.getTimeYYmmDDBySeconds(this))
            }
            everyData?.mon?.apply {
                everyviewHolder.tv_everyprise_reward.setText("前20名可获得" + this + "积分")
            }

            // With no data object the button shows the not-started text, and a tap opens the login
            // dialog instead of the practice.
            if(everyData?.data==null){//没答题
                everyviewHolder.tv_everyprise_state.setSelected(true)
                everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_nostart))
                ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                    override fun click(view: View) {
                        LoginOrConsultDialogHelper().showLoginDialog(activity,"tiku_index","r_tiku",
                                {XiaoNengUtils.startXiaoNengActivity(context,true)
                                })
                    }
                })
            }

            everyData?.data?.apply {
                // g is null means the user has not begun: before beginTime the button shows a
                // start time and waits, after it the practice can be opened. beginTime must be
                // non-null here or the !! throws.
                if (this.g == null) {//没开始答题
                    if (everyData?.beginTime!! <= System.currentTimeMillis()) {
                        everyviewHolder.tv_everyprise_state.setSelected(true)
                        everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_nostart))
                        ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                            override fun click(view: View) {
                                MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                HottestFragment.isToTiku = true
                            }
                        })
                    } else {
                        everyviewHolder.tv_everyprise_state.setSelected(false)
                        // Before the start the button is unselected and has no click listener, so
                        // tapping does nothing until the timer switches it on.
                        everyviewHolder.tv_everyprise_state.setText(CommonUtils4.getHandMByMilliseconds(everyData?.beginTime!!) + "开始")
                        everyviewHolder.tv_everyprise_state.setOnClickListener(null)
                        // Any earlier timer is disposed before a new one is stored, so a rebind
                        // does not leave two timers writing to the same button.
                        timedispose?.dispose()
                        timedispose = RxTimer.interval(1000, {
                            // On each tick of the 1000 ms interval, once now passes beginTime the
                            // button turns into the open-practice state and the timer disposes
                            // itself.
                            if (System.currentTimeMillis() > everyData?.beginTime!!) {
                                everyviewHolder.tv_everyprise_state.setSelected(true);
                                everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_nostart))
                                ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                                    override fun click(view: View) {
                                        MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                        HottestFragment.isToTiku = true
                                    }
                                })
                                if(timedispose!=null){
                                    timedispose!!.dispose()
                                }
                            }
                        })
                    }
                } else if (g != null&& g !="100") {//答题未完成
                    if (g == "0") {
                        everyviewHolder.tv_everyprise_state.setSelected(true);
                        everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_nostart))
                        ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                            override fun click(view: View) {
                                MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                if(h!=null){
                                    // Logs b, h, g and c on the tap only when h is present; it
                                    // does not affect navigation.
                                    Log.e("hottest","b="+b+"  h="+h + "   g="+g+" c=" +c)
                                }

                                HottestFragment.isToTiku = true
                            }
                        })
                    } else {
                        everyviewHolder.tv_everyprise_state.setSelected(true);
                        everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_startednotfinishi))
                        ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                            override fun click(view: View) {
                                MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                HottestFragment.isToTiku = true
                            }
                        })
                    }

                } else {//答题完成
                    if (everyData!!.reportTime - System.currentTimeMillis() > 0) {//未公布
                        val str: String
                        // Remaining time under 1 ms or over 30 minutes shows the generic not-yet
                        // message; otherwise whole minutes are rounded up, e.g. 300,000 ms left
                        // gives 300000/60000 + 1 = 6 minutes, and 59,999 ms left gives 0 + 1 = 1
                        // minute.
                        if (1 > (everyData!!.reportTime - System.currentTimeMillis()) || (everyData!!.reportTime - System.currentTimeMillis()) > thrirtyminitesSeconds) {
                            str = "暂未公布答案"
                        } else {
                            str = ((everyData!!.reportTime - System.currentTimeMillis())/60000 + 1).toString() +"分钟后公布答案"
                        }
                        everyviewHolder.tv_everyprise_state.setText(str)
                        everyviewHolder.tv_everyprise_state.setSelected(false)
                        everyviewHolder.tv_everyprise_state.setOnClickListener(null)
                        timedispose?.dispose()
                        // Rechecked on each tick of a 10,000 ms interval, so the minute text can
                        // lag by up to ten seconds; when reportTime passes the button becomes the
                        // finished state and the timer disposes itself.
                        timedispose = RxTimer.interval(10000, {
                            if (everyData!!.reportTime - System.currentTimeMillis() <= 0) {
                                everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_finished))
                                everyviewHolder.tv_everyprise_state.setSelected(true)
                                ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                                    override fun click(view: View) {
                                        MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                        HottestFragment.isToTiku = true
                                    }
                                })
                                if (timedispose != null) {
                                    timedispose!!.dispose()
                                }
                            } else {
                                val str: String
                                // Same rule as the first label, recomputed on each tick so the
                                // minute count drops as reportTime nears.
                                if ((1 > (everyData!!.reportTime - System.currentTimeMillis()) || (everyData!!.reportTime - System.currentTimeMillis()) > thrirtyminitesSeconds)) {
                                    str = "暂未公布答案"
                                } else {
                                    str = ((everyData!!.reportTime - System.currentTimeMillis())/60000 +1).toString() + "分钟后公布答案"
                                }
                                everyviewHolder.tv_everyprise_state.setText(str)
                                everyviewHolder.tv_everyprise_state.setSelected(false)
                                everyviewHolder.tv_everyprise_state.setOnClickListener(null)
                            }
                        })
                    } else {//已公布
                        // reportTime has passed, so the results are shown at once with no timer;
                        // this matches noAnswer being true.
                        everyviewHolder.tv_everyprise_state.setText(context.getString(R.string.main_everydayprise_finished))
                        everyviewHolder.tv_everyprise_state.setSelected(true)
                        ViewClickHelper.clicks(everyviewHolder.tv_everyprise_state, object : OnViewClickListener {
                            override fun click(view: View) {
                                MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "zxsmrylztan")
                                HottestFragment.isToTiku = true
                            }
                        })
                    }
                }
            }

            // The whole practice row opens the full daily-practice list, but only for logged-in
            // users; others get the login dialog.
            ViewClickHelper.clicks(everyviewHolder.ll_transenter, object : OnViewClickListener {
                override fun click(view: View) {
                    //去每日一练列表
                    val isLogin = LoginUserInfoHelper.getInstance().isLogin
                    if (isLogin) {
                        context.startActivity<EverydayPriseListActivity>()
                        HottestFragment.isToTiku = true
                    } else {
                        LoginOrConsultDialogHelper().showLoginDialog(activity,"tiku_index","r_tiku",
                                {XiaoNengUtils.startXiaoNengActivity(context,true)})
                    }
                }
            })
        }else{//没有每日一练数据的处理
            // Height 1 instead of 0 still takes no visible space, and GONE removes the content
            // view from layout.
            val params = LinearLayout.LayoutParams(0,1)
            everyviewHolder.mContentView.layoutParams = params
            everyviewHolder.mContentView.visibility = View.GONE
        }
    }

    /**
     * The rank list shows only after the daily practice's report time has passed (noAnswer true)
     * and there is at least one rank entry; every other case collapses the row.
     */
    private fun ranklist(holder: RecyclerView.ViewHolder) {
        if (noAnswer) {
            holder.itemView.visibility = View.VISIBLE
            // The type check guards the cast; position 2 always gets a PraticeRankViewHolder from
            // onCreateViewHolder.
            if (holder is PraticeRankViewHolder) {
                if (rankData != null && !rankData.isEmpty()) {
                    holder.defaultParams?.let { holder.itemView.layoutParams = it }
                    holder.rv_ranklist.layoutManager = LinearLayoutManager(context)
                    // A new RankAdapter and layout manager are set on every bind, replacing the
                    // previous ones with the current rankData.
                    val rankAdapter = RankAdapter(rankData)
                    holder.rv_ranklist.adapter = rankAdapter
                } else {
                    val params = LinearLayout.LayoutParams(0,1)
                    holder.itemView.layoutParams = params
                    holder.itemView.visibility = View.GONE
                }
            }
        } else {
            val params = LinearLayout.LayoutParams(0,1)
            holder.itemView.layoutParams = params
            holder.itemView.visibility = View.GONE
        }
    }


    /**
     * The advert appears only when advData has a non-empty adImgUrl; TextUtils.isEmpty treats null
     * and "" the same, so both collapse the row.
     */
    fun Adv(viewHolder: RecyclerView.ViewHolder) {
        val advHolder = viewHolder as AdvViewHolder
        if (advData != null && !TextUtils.isEmpty(advData.adImgUrl)) {
            advHolder.learn_ad_sdv_wc.visibility = View.VISIBLE
            advHolder.learn_ad_sdv.visibility =View.VISIBLE
            FrescoApi.setImageURI(advHolder.learn_ad_sdv, Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(advData.adImgUrl)))
            RxView.clicks(advHolder.learn_ad_sdv).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(disposable: Disposable) {}
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                        override fun onNext(o: Any) {
                            // The tap hands the whole advert model to mineFragmentAdvToDetail,
                            // which chooses the destination.
                            mineFragmentAdvToDetail(activity, advData!!)
                        }
                    })
        }else{
            val params = LinearLayout.LayoutParams(0,1)
            advHolder.itemView.layoutParams = params
            advHolder.itemView.visibility = View.GONE
        }
    }


    /**
     * Sets up the two-column course grid once; a holder that already has an adapter returns early,
     * because addItemDecoration adds on each call and a second decoration would double the
     * spacing.
     */
    fun Video(viewHolder: RecyclerView.ViewHolder) {
        val videoViewolder = viewHolder as VideoViewGolder
        if (videoist != null && videoist.size>0) {
            if (videoViewolder.recyclerview_learnbody.adapter != null) {
                return
            }
            videoViewolder.recyclerview_learnbody.layoutManager = GridLayoutManager(context, 2)
            // Item spacing is 15 dp turned into pixels for the current screen density.
            videoViewolder.recyclerview_learnbody.addItemDecoration(SelfSpaceItemDecoration(ScreenUtil.dip2px(context, 15f)))
            videoViewolder.recyclerview_learnbody.adapter = LearnHomeVideoAdapter(context, videoist!!)
        }else{
            // With no courses the content view is collapsed to 0 by 0; this branch has no restore
            // step.
            val params = LinearLayout.LayoutParams( 0,0 )
            videoViewolder.mContentView.layoutParams = params
        }
    }

    /**
     * The "more" link is wired once at creation, not on each bind: logged-in users open
     * RankMoreActivity, others see the login dialog.
     */
    inner class PraticeRankViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val rv_ranklist: RecyclerView = contentView.findViewById(R.id.rv_ranklist)
        /**
         * Captured right after inflation, before any bind can collapse the view, so ranklist can
         * put the original size back.
         */
        val defaultParams: ViewGroup.LayoutParams? = contentView.layoutParams

        init {
            // tv_more is looked up through a different R class than the rest of this file, so that
            // id must exist in that module's resources.
            contentView.findViewById<TextView>(com.evdanix.bang.R.id.tv_more).setOnClickListener {
                if (LoginUserInfoHelper.getInstance().isLogin) {
                    activity.startActivity(Intent(context, RankMoreActivity::class.java))
                } else {
                    LoginOrConsultDialogHelper().showLoginDialog(activity,"tiku_index","r_tiku",
                            {XiaoNengUtils.startXiaoNengActivity(context,true)
                            })
                }

            }
        }
    }

    /**
     * Holds the practice row's views and its original layout params; the everyData argument is not
     * stored or read by the holder.
     */
    inner class EveryPraceViewHolder( private val contentView : View ,everyData: HottestEverydayPriceInfo?) : RecyclerView.ViewHolder(contentView) {

        val tv_everyprise_tip = contentView.findViewById<View>(R.id.tv_everyprise_tip) as TextView
        val tv_everyprise_time = contentView.findViewById<View>(R.id.tv_everyprise_time) as TextView
        val tv_everyprise_reward = contentView.findViewById<View>(R.id.tv_everyprise_reward) as TextView
        val tv_everyprise_state = contentView.findViewById<View>(R.id.tv_everyprise_state) as TextView
        val ll_transenter = contentView.findViewById<View>(R.id.ll_transenter) as LinearLayout
        /**
         * Saved before any collapse so everyPrace can return the row to its inflated size when
         * data shows up later.
         */
        val defaultParams: ViewGroup.LayoutParams? = contentView.layoutParams
        val mContentView  = contentView
    }


    /**
     * learn_ad_sdv_wc is the advert's wrapper container, made visible along with the image in Adv.
     */
    inner class AdvViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val learn_ad_sdv = contentView.findViewById<View>(R.id.learn_ad_sdv) as SimpleDraweeView
        val learn_ad_sdv_wc = contentView.findViewById<View>(R.id.learn_ad_sdv_wc) as ConstraintLayout

    }
    /**
     * Holds the practice-grid header image and nested RecyclerView; mContentView is the root that
     * Body collapses when the list is empty.
     */
    inner class BodyViewHolder(val contentView: View): RecyclerView.ViewHolder(contentView) {
        val mContentView  = contentView
        val simledraweeview_learnbody = contentView.findViewById<View>(R.id.simledraweeview_learnbody) as SimpleDraweeView
        val recyclerview_learnbody = contentView.findViewById<View>(R.id.recyclerview_learnbody) as RecyclerView

    }
    /**
     * Holds the textbook area views and original layout params; textarea_wc is both the click
     * target and the container hidden with the row.
     */
    inner class TextbookAreaViewHolder(val contentView: View): RecyclerView.ViewHolder(contentView) {
        val simledraweeview_textarea = contentView.findViewById<View>(R.id.simledraweeview_textarea_go) as SimpleDraweeView
        val textarea_wc = contentView.findViewById<View>(R.id.textarea_wc) as ConstraintLayout
        val textView_textarea_go = contentView.findViewById<View>(R.id.textView_textarea_go) as TextView
        val textView_textarea_wel = contentView.findViewById<View>(R.id.textView_textarea_wel) as TextView
        val defaultParams: ViewGroup.LayoutParams? = contentView.layoutParams
    }
    /**
     * simledraweeview_learnbody here is bound to the simledraweeview_learnhome_go id, not to the
     * grid section's image of the same field name.
     */
    inner class OldExamViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val simledraweeview_learnbody = contentView.findViewById<View>(R.id.simledraweeview_learnhome_go) as SimpleDraweeView
        val simledraweeview_learnhome_go_q = contentView.findViewById<View>(R.id.simledraweeview_learnhome_go_q) as SimpleDraweeView
        val oldexam_wc = contentView.findViewById<View>(R.id.oldexam_wc) as ConstraintLayout
    }
    /**
     * The course section reuses the recyclerview_learnbody id inside its own layout; Video checks
     * its adapter to know whether setup already happened.
     */
    inner class VideoViewGolder(holder: View) : RecyclerView.ViewHolder(holder) {
        val  mContentView  = holder
        val recyclerview_learnbody = holder.findViewById<View>(R.id.recyclerview_learnbody) as RecyclerView
    }

    /**
     * Disposes whichever countdown timer is still running so its callback no longer updates the
     * practice row; the adapter never calls this itself, so its owner must.
     */
    fun destroy(){
        if(timedispose !=null){
            timedispose!!.dispose()
        }
    }

}
