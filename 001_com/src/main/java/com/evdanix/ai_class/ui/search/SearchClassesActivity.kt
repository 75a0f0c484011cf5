/*
 * Lets the user search their enrolled classes, shows the matches in a list and handles taps and
 * long-presses on each class. The Enter key saves the query to the search history and calls
 * search. search filters AiClassFrameHelper.workLists off the UI path, moves pinned classes to the
 * front and passes the result to ClassListNewAdapter. The screen switches between three states
 * through changeState: history (1), results (2) and loading or empty (3). Network work such as
 * deleting, pinning and fetching play parameters is done by ISearchClassesPresenter, which reports
 * back through the callbacks wired in initDataBeforeView.
 */
package com.evdanix.ai_class.ui.search

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdanix.ai_class.R
import com.evdanix.ai_class.dialog.TwoBtContentDialog
import com.evdanix.ai_class.dialog.TwoBtTitleDialog
import com.evdanix.ai_class.entity.MockExamBean
import com.evdanix.ai_class.hepler.EditInputFilter
import com.evdanix.ai_class.hepler.LivingVodHelperProxy
import com.evdanix.ai_class.hepler.PayInstalmentHelper
import com.evdanix.ai_class.hepler.SobotHelper
import com.evdanix.ai_class.hepler.UrlHostHelper
import com.evdanix.ai_class.ui.home.adapter.ClassListNewAdapter
import com.evdanix.ai_class.ui.home.event.DelPastClassEvent
import com.evdanix.ai_class.ui.home.view.ClassTopHelper
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemLongClickListener
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.puwmanager.PuwManager
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.xntongji.XnTongjiCall
import com.gyf.immersionbar.BarHide
import com.safframework.kotlin.coroutines.IO
import com.safframework.kotlin.coroutines.extension.then
import com.safframework.lifecycle.extension.asyncWithLifecycle
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.ai_activity_search_classes.*

import unnamed.ClassTipStateHelper
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.EmptyCoroutineScope
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.OnViewClickListener2
import unnamed.ShareLoadingView
import unnamed.StatisticsHelper
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ToastUtils
import unnamed.UserInfoHelper
import unnamed.ViewClickUtils

/**
 * 搜索班级
 */
class SearchClassesActivity : DActivity(), OnItemClickListener<Any>, ShareLoadingView,
    OnItemLongClickListener<ClassListBean> {

    var skuName: String? = null
    var progressDialog: ProgressDialog? = null

    private var textSize = 0
    private var textMaxWidth = 0

    /**
     * Holds the network actions; it is built in initDataBeforeView and released in onDestroy, so
     * it can only be used between those two calls.
     */
    lateinit var presenter: ISearchClassesPresenter
    var adapter: ClassListNewAdapter? = null
    /**
     * History entries in newest-first order, split from the stored history string; resetTag sets
     * it to null when no history is stored.
     */
    var tags: MutableList<String>? = ArrayList()
    private var displayedClasses =
        mutableListOf<ClassListBean>()//展示的班级(原始数据展示，以及搜索的班级结果数据 展示集合)

    /**
     * Every class that matched the last query, in the order of workLists with no pinning applied;
     * resetClassesTop and delClass keep it in step with displayedClasses.
     */
    internal var searchResults = mutableListOf<ClassListBean>()

    /**
     * Created on the first long-press and reused after that, together with popRootView, which the
     * open animation scales.
     */
    var upPop: PopupWindow? = null
    private var popRootView: View? = null

    // 搜索历史记录的分隔符
    private val tagSeparator = "#@LG@#"
    // 搜索历史记录最多保存的条数
    private val maxTagCount = 6
    /**
     * Used by the LengthFilter on et_search, so a query and each history entry can be at most 50
     * characters long.
     */
    private val maxInputLength = 50

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_search_classes

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun initDataBeforeView() {
        // The lambdas are positional: sale-delay result, show loading, hide loading, delete
        // result, video params, mock-exam params, and the new pinned-id list, each routed to the
        // method of matching role.
        presenter = ISearchClassesPresenter(
            {
                showSaleDelayDialog(it)
            }, {
                showShareLoading()
            }, {
                hideShareLoading()
            }, { id: Long, isSuccess: String? ->
                delClass(id, isSuccess)
            }, { bean: ClassListBean, infoBean: CourseExtraInfoBean? ->
                jumpVideo(bean, infoBean)
            }, { bean: ClassListBean, mockExamBean: MockExamBean? ->
                jumpMockVideo(bean, mockExamBean)
            }, { classTopIds: List<Int>? ->
                resetClassesTop(classTopIds)
            })
        // Tags can use the screen width minus 50dp in total, e.g. 1080px at density 3 gives 1080 -
        // 60 - 90 = 930px, and getLinkString shortens labels to fit that width.
        val screenWidth = ScreenUtil.getScreenWidth(this)
        // 文字的大小
        textSize = ScreenUtil.sp2px(this, 13f)
        // 文字最大的宽度，总层宽度-两边左右layout padding - iv_del的占用
        textMaxWidth = screenWidth - ScreenUtil.dip2px(this, 20f) - ScreenUtil.dip2px(this, 30f)
    }

    override fun initDataAfterView() {
        // The screen opens on the history state, so resetTag runs once at startup and loads any
        // saved history.
        changeState(1)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        rlv_search_classes.layoutManager = LinearLayoutManager(this)
        rlv_search_classes.isNestedScrollingEnabled = true
        // With isFocusableInTouchMode off, the list does not take focus from et_search when the
        // user taps it.
        rlv_search_classes.isFocusableInTouchMode = false
    }

    @SuppressLint("ClickableViewAccessibility")

    override fun initListener() {
        ViewClickUtils.setOnClickListener(tv_cancel, this)
        ViewClickUtils.setOnClickListener(iv_del, this)
        ViewClickUtils.setOnClickListener(iv_search_his_del, this)
        // EditInputFilter runs first and the length cap second, on every edit and every setText.
        et_search.filters = arrayOf(EditInputFilter(), InputFilter.LengthFilter(maxInputLength))
        //控制鼠标焦点位置
        et_search.setOnTouchListener { view, event ->
            et_search.isCursorVisible = true
            //显示原来写的内容
            val trimEnd = et_search.text.toString().trimEnd()
            if (CommonUtils2.checkString(trimEnd)) {
                // Puts the cursor after the last non-space character, e.g. "abc  " puts it at
                // index 3, before the trailing spaces; the listener returns false, so the touch is
                // still handled as normal.
                et_search.setSelection(et_search.text.toString().trimEnd().length)
            }
            false
        }
        //如果有文本，清空的键才会显示，没文本时清空的键不显示
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Text made only of trailing spaces counts as empty here, so the clear button
                // stays hidden for it.
                if (!TextUtils.isEmpty(et_search.text.toString().trimEnd())) {
                    iv_del.visibility = View.VISIBLE
                } else {
                    iv_del.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        //软键盘的搜索按钮的点击,如果是点击的搜索
        et_search.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only the key-down of Enter is handled; the listener returns false, so the key
                // event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    val searchTxt = et_search.text.toString().trimEnd()
                    if (CommonUtils2.checkString(searchTxt)) {
                        //本次搜索放在最前面，去掉与其相同的历史记录
                        var tagPosition = 1
                        // Builds the new history string: the query first, then the old entries
                        // that differ from it, up to maxTagCount in total. With tags a,b,c,d,e,f
                        // and query c, tagPosition runs 1→6 as a,b,d,e,f are added, which gives
                        // c,a,b,d,e,f.
                        val str = StringBuffer()
                        str.append(searchTxt)
                        // tagPosition counts entries already written, so once it reaches 6 the
                        // loop breaks and older entries are dropped.
                        if (CommonUtils2.checkList(tags)) {
                            for (i in 0..tags!!.size - 1) {
                                if (tagPosition < maxTagCount) {
                                    if (tags!![i] != searchTxt) {
                                        tagPosition++
                                        str.append(tagSeparator).append(tags!![i])
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // The history is saved before search runs, so it is kept even when the
                        // search finds nothing.
                        ClassTipStateHelper.setSearchClassesTag(str.toString())
                        search(searchTxt)
                    } else {
                        // An empty or blank query does not search; it goes back to the history
                        // view.
                        changeState(1)
                        ToastUtils.showCenterMessage("搜索内容不能为空！")
                    }
                }
            }
            false
        }
    }

    /**
     * Rebuilds the shown order after a pin change from AiClassFrameHelper's current classTopIds,
     * not from the classTopIds argument. It runs only when an adapter exists and searchResults is
     * not empty.
     */
    private fun resetClassesTop(classTopIds: List<Int>?) {
        adapter?.run {
            if (CommonUtils2.checkList(this@SearchClassesActivity.searchResults)) {
                // Pinned classes are added first, in classTopIds order, each marked isTop = 1;
                // e.g. ids [30, 10] and results 10, 20, 30 give 30, 10, 20.
                val newData = AiClassFrameHelper.getInstance().classTopIds
                val list = mutableListOf<ClassListBean>()
                newData.forEach { id ->
                    for (classItem in searchResults) {
                        val count = classItem.classStudentId
                        if (id != null && count == id) {
                            classItem.isTop = 1
                            list.add(classItem)
                            break
                        }
                    }
                }

                // Every class whose id is not pinned follows, in search order, with isTop reset to
                // 0.
                searchResults.forEach { classItem ->
                    if (!newData.contains(classItem.classStudentId)) {
                        classItem.isTop = 0
                        list.add(classItem)
                    }
                }
                // The adapter gets the new list object, so a later delClass on displayedClasses
                // acts on the same list the adapter shows.
                this@SearchClassesActivity.displayedClasses = list
                adapter!!.setmDataArrayList(this@SearchClassesActivity.displayedClasses as MutableList<Any>)
                notifyItemRangeChanged(0,this@SearchClassesActivity.displayedClasses.size)
            }
        }
    }

    override fun onClick(v: View?) {
        // Each click first hides the keyboard and clears the cursor.
        removeFocus()
        when (v?.id) {
            //取消搜索返回
            R.id.tv_cancel -> {
                finish()
            }
            //删除搜索内容
            R.id.iv_del -> {
                et_search.setText("")
                changeState(1)
            }
            //删除历史搜索内容
            R.id.iv_search_his_del -> {
                // The confirm dialog opens only when history exists; confirming clears the stored
                // string, and changeState(1) then hides the history panel through resetTag.
                if (CommonUtils2.checkList(tags)) {
                    val twoBtTitle = TwoBtTitleDialog.getInstance(
                        true,
                        false, Gravity.CENTER
                    )
                    twoBtTitle.apply {
                        setActionLeftTv("取消").setActionRightTv("确认")
                            .setActionRightColor(R.color.cl_e3be77)
                            .setTitleTv("确认删除全部搜索历史？")
                            .setOnRightClickListener(OnViewClickListener2 {
                                ClassTipStateHelper.setSearchClassesTag("")
                                changeState(1)
                            })
                    }
                    twoBtTitle.show(supportFragmentManager, "")
                }
            }
        }


    }

    //1 默认页面  2 结果页面 3 loading
    private fun changeState(type: Int) {
        // A type outside 1..3 returns without changing any view.
        when (type) {
            //默认页面
            1 -> {
                // State 1 shows or hides the history panel through resetTag, hides the results and
                // drops the shown list; the adapter keeps its own reference to the old list.
                resetTag()
                //搜索结果页面
                cl_result.visibility = View.GONE
                //这里复用一下结果页面，结果改成0条
                displayedClasses = mutableListOf()
            }
            //搜索结果页面
            2 -> {
                cl_history.visibility = View.GONE
                cl_result.visibility = View.VISIBLE
            }
            //loading页面
            3 -> {
                // The early return keeps state_search visible; states 1 and 2 fall through to the
                // last line, which hides it.
                cl_history.visibility = View.GONE
                cl_result.visibility = View.GONE
                state_search.visibility = View.VISIBLE
                //防止重叠
                return
            }
            else -> return
        }
        state_search.visibility = View.GONE
    }

    private fun resetTag() {
        // History is stored as one string joined by tagSeparator, which is split here into one tag
        // per entry.
        val searchClassesTag = ClassTipStateHelper.getSearchClassesTag()
        if (CommonUtils2.checkString(searchClassesTag)) {
            cl_history.visibility = View.VISIBLE
            tags = searchClassesTag.split(tagSeparator).toMutableList()
            // The adapter is rebuilt on each call, so the tags match the latest stored history.
            tfl_tag.adapter = object : TagAdapter<String>(tags) {
                override fun getView(parent: FlowLayout, position: Int, t: String): View {
                    val lv = View.inflate(parent.context, R.layout.ai_view_search_classes_tag, null)
                    val tvLabel: TextView = lv.findViewById<TextView>(R.id.tv_search_tag)
                    tvLabel.text = getLinkString(t)
                    return lv
                }
            }
            //tagflowLayout 的点击事件 当更新展示数据之后，可以重新获取点击实事
           this.tfl_tag.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                // Searching from a tag does not write the history again, so the order of the tags
                // stays the same.
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    this@SearchClassesActivity.et_search.setText(tags!![position])
                    search(tags!![position])
                    return true
                }
            })
        } else {
            tags = null
            cl_history.visibility = View.GONE
        }
    }

    private fun search(data: String) {
        // Shows the loading state before the background work starts, so old results are hidden
        // while it runs.
        removeFocus()
        changeState(3)
        state_search.showLoading()
        
        // The filter runs on the IO dispatcher within this activity's lifecycle, and the list it
        // returns goes to the then block.
        EmptyCoroutineScope.asyncWithLifecycle(this, IO) {
            val datas = AiClassFrameHelper.getInstance().workLists
            var isConditionsClass: MutableList<ClassListBean> = mutableListOf()
            if (CommonUtils2.checkList(datas)) {
                datas.forEach {
                    // A class matches when its classTypeTitle or any teacherName contains the
                    // query as a case-sensitive substring; the title is checked first and the
                    // teacher loop stops at the first match.
                    var isConditions = false
                    //班型名称
                    if (CommonUtils2.checkString(it.classTypeTitle) && it.classTypeTitle.contains(data)) {
                        isConditions = true
                    }
                    if (!isConditions) {
                        if (CommonUtils2.checkList(it.teacherInfo)) {
                            Iterator@
                            for (i in it.teacherInfo) {
                                //老师名称
                                if (CommonUtils2.checkString(i.teacherName) && i.teacherName.contains(
                                        data
                                    )
                                ) {
                                    isConditions = true
                                    break@Iterator
                                }
                            }
                        }
                    }
                    if (isConditions) {
                        isConditionsClass.add(it)
                    }
                }
            }
            // searchResults keeps the unsorted matches; the same objects are then reordered, and
            // their isTop flags updated, for display.
            searchResults = isConditionsClass
            if(CommonUtils2.checkList(isConditionsClass)){
                val newData = AiClassFrameHelper.getInstance().classTopIds
                val sortedClasses = mutableListOf<ClassListBean>()
                // Same pinning order as resetClassesTop: classes in classTopIds come first in the
                // order of that list, and the rest follow.
                newData.forEach { id ->
                    for (classItem in isConditionsClass) {
                        val count = classItem.classStudentId
                        if (id != null && count == id) {
                            classItem.isTop = 1
                            sortedClasses.add(classItem)
                            break
                        }
                    }
                }
                isConditionsClass.forEach { classItem ->
                    if (!newData.contains(classItem.classStudentId)) {
                        classItem.isTop = 0
                        sortedClasses.add(classItem)
                    }
                }
                isConditionsClass = sortedClasses

            }
            //满足条件的班级数据
            isConditionsClass
        }
        .then {
            // The first non-empty result creates the adapter and attaches it; later results reuse
            // it and refresh all rows.
            if (CommonUtils2.checkList(it)) {
                displayedClasses = it
                changeState(2)
                //加载完成后设置adapter
                if (adapter == null) {
                    adapter = ClassListNewAdapter(
                        this, displayedClasses as MutableList<Any>, true,
                        this, this
                    )
                    rlv_search_classes.adapter = adapter
                } else {
                    adapter!!.setmDataArrayList(displayedClasses as MutableList<Any>)
                    adapter!!.notifyDataSetChanged()
                }
            } else {
                // No match keeps the loading state, which shows an empty-result image and text in
                // state_search.
                displayedClasses = mutableListOf()
                //暂无结果
                state_search.showEmpty(
                    R.drawable.ai_v535_ic_search_empty, "暂无数据", "", null,
                    null
                )
                return@then
            }
        }
    }


    //removeFocus 取消点击之后的点击效果

    private fun removeFocus() {
        // Used before each search and each click so the keyboard and cursor do not stay over the
        // results.
        et_search.clearFocus()
        et_search.isCursorVisible = false
        CommonUtils2.hideKeyboard(this)
    }

    /**
     * @desc 获取TagflowLayout 标签显示的文字，超出最大宽度时截断并加省略号
     */
    private fun getLinkString(url: String): String {
        // The paint uses the same text size as the tags, so a measured width matches the width
        // drawn.
        val paint = TextPaint()
        paint.textSize = textSize.toFloat()
        // Empty input returns "". Text that fits comes back unchanged; longer text is cut one
        // character at a time from the end, with "..." added, until it is narrower than
        // textMaxWidth.
        if (!TextUtils.isEmpty(url)) {
            // 如果没有超出设置的最大length，正常显示
            if (paint.measureText(url) <= textMaxWidth) {
                return url
            } else {
                // 超出设置的最大length，截取字符串
                for (i in url.length - 1 downTo 1) {
                    val s = url.substring(0, i) + "..."
                    val width = paint.measureText(s)
                    if (width < textMaxWidth) {
                        return s
                    }
                }
            }
        }
        // Also reached when even the first character plus "..." is too wide.
        return ""
    }

    /**
     * 刷新班级
     */
    private fun delClass(classStudentId: Long, isSuccess: String?) {
        // An isSuccess that CommonUtils2.checkString rejects means the deletion succeeded; any
        // other value is shown to the user as the error message.
        if (!CommonUtils2.checkString(isSuccess)) {
            ToastUtils.showCenterMessage("删除成功")
            //同步全部班级页面刷新
            EventBusHelper.post(DelPastClassEvent(classStudentId))
            // Finds the first shown class with the deleted classStudentId and removes it from both
            // lists, so a later pin reorder cannot bring it back.
            var bean: ClassListBean? = null
            run breaktop@{
                displayedClasses.forEach {
                    if (it.classStudentId.toLong() == classStudentId) {
                        bean = it
                        return@breaktop
                    }
                }
            }
            if (null != bean) {
                displayedClasses.remove(bean)
                searchResults.remove(bean)
            }
            // Deleting the last shown class switches to the empty state; otherwise the adapter,
            // which shares displayedClasses, is refreshed.
            if (displayedClasses.size == 0) {
                changeState(3)
                state_search.showEmpty(
                    R.drawable.ai_v535_ic_search_empty, "暂无数据", "", null,
                    null
                )
            } else {
                rlv_search_classes.adapter?.run {
                    notifyDataSetChanged()
                }
            }
        } else {
            ToastUtils.showCenterMessage(isSuccess!!)
        }
    }

    /**
     * 删除班级
     */
    private fun showDelDialog(classListBean: ClassListBean) {
        // PuwManager.disableDisplay runs whenever this dialog is dismissed, whether by cancel or
        // by delete.
        val dialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER)
        dialog.setDismissListener {
            PuwManager.getInstance().disableDisplay()
        }
        dialog.setContentTv("该班级已过期，不能继续学习").setActionLeftTv("取消").setActionRightTv("删除班级")
            .setActionRightColor(R.color.cl_E1BB69).setOnRightClickListener {
                dialog.dismiss()
                // Deletion goes through the presenter, and its delete callback leads to delClass.
                presenter.delPastClass(classListBean.classStudentId.toLong())
            }
            .show(supportFragmentManager, "")
    }

    /**
     * 班级延期弹窗 / 删除班级
     */
    private fun showSaleDelayDialog(isShow: Boolean) {
        // true offers to contact a study planner; false goes straight to the delete dialog for
        // presenter.delBean, and does nothing if delBean is null.
        if (isShow) {
            val dialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER)
            dialog.setDismissListener {
                PuwManager.getInstance().disableDisplay()
            }
            dialog.setTitleTv("联系学习规划师\n课程服务期可延长7天")
                .setActionLeftTv("取消").setActionRightTv("联系规划师").setTitleTvLine(2)
                .setActionRightColor(R.color.cl_e3be77)
                .setOnLeftClickListener {
                    // Both buttons log a consultation event for delBean with the same fields
                    // except the last argument: 2 for cancel and 1 for contact.
                    presenter.delBean?.run {
                        XnTongjiCall.consultation(
                            this@SearchClassesActivity,
                            skuId,
                            "study_index",
                            "c_lbbjgqzx_studyconsult",
                            "econsult",
                            SystemTimeHelper.currentTimeMillis().toString() + "",
                            UserInfoHelper.getUserId().toString() + "",
                            UserInfoHelper.getMobile(),
                            "-1",
                            5,
                            classId,
                            classTypeTitle, 2
                        )
                    }
                }
                .setOnRightClickListener {
                    //关闭弹窗并提示
                    dialog.dismiss()
                    ToastUtils.showCenterMessage("3小时内学习规划师会联系你")
                    presenter.delBean?.run {
                        XnTongjiCall.consultation(
                            this@SearchClassesActivity,
                            skuId,
                            "study_index",
                            "c_lbbjgqzx_studyconsult",
                            "econsult",
                            SystemTimeHelper.currentTimeMillis().toString() + "",
                            UserInfoHelper.getUserId().toString() + "",
                            UserInfoHelper.getMobile(),
                            "-1",
                            5,
                            classId,
                            classTypeTitle, 1
                        )
                    }
                }
                .show(supportFragmentManager, "")
        } else {
            presenter.delBean?.run {
                showDelDialog(this)
            }
        }
    }

    /**
     * 班级item点击事件  -> 播放视频是核心业务  需要在这里处理一下
     */
    override fun OnItemClick(position: Int, obj: Any?, type: Int) {
        // The cast throws if obj is not a ClassListBean; after it, obj is used as a ClassListBean
        // in every branch.
        obj as ClassListBean
        val target: Class<out Activity>
        // The checks run in order, so type 16711939 with courseType 1 goes to the expired-class
        // handling and never reaches the when below; there 16711939 always opens
        // CourseHomeActivity, while 16715793 can open either screen.
        if (type == 16711940) {
            ToastUtils.showCenterMessage(getString(R.string.ai_class_leave_class_tip))
        } else if (type == 16711942) {
            ToastUtils.showCenterMessage(getString(R.string.ai_class_pay_past_tip))
        } else if ((type == 16711939 && obj.courseType == 1) || type == 16711957) {
            // With classCourseType 8 the presenter is asked about a service-period extension
            // first, and showSaleDelayDialog gets its answer; any other class goes straight to the
            // delete dialog.
            if (obj.classCourseType == 8) {
                presenter.getSaleFissionDelay(obj)
            } else {
                showDelDialog(obj)
            }
        }else if(type == 16711956){
            PayInstalmentHelper.jumpToPaymentOrder(this,obj.orderId.toString())
        } else {
            when (type) {
                16711938 -> { // 点击模考布局
                    //在进行网络请求之前 先进行网络判断
                    if (NetWorkUtils.hasNetWorkConection(this)) {
                        // Mock-exam parameters come back through the callback that leads to
                        // jumpMockVideo.
                        presenter.getMockPlayParams(obj)
                    } else {
                        ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    }
                }
                16711939, 16715793 -> { // 点击班级详情布局
                    // The class id and the whole bean are passed as extras to the detail screen.
                    target = (if (obj.courseType == 1) SpecialActivity::class.java else CourseHomeActivity::class.java)
                    val intent = Intent(this, target)
                    intent.putExtra("classId", obj.classId)
                    intent.putExtra("classBean", obj)
                    startActivity(intent)
                }
                16711941 -> { // 点击视频布局
                    if (NetWorkUtils.hasNetWorkConection(this)) {
                        presenter.getVideoParams(obj)
                    } else {
                        ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    }
                }
                16711943 -> {  // 点击和老师聊聊的 唯一联系方式
                    if (NetWorkUtils.hasNetWorkConection(this)) {
                        // Customer service opens only when hasService is 1 and the network is up;
                        // the class's skuId and classScheduleId are passed to SobotHelper.
                        if (obj.hasService == 1) {
                            SobotHelper.serviceByNet( this,
                                15855875,
                                obj.skuId.toLong(),
                                this,
                                "${obj.classScheduleId}"
                            )
                        } else {
                            ToastUtils.showCenterMessage("暂未开通教务服务")
                        }
                    } else {
                        ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip))
                    }
                }
                16711944 -> { // 预约列表
                    UrlHostHelper.jumpToAppointmentList(this, "${obj.classStudentId}")
                }
                16711945 -> { // 预约详情
                    UrlHostHelper.jumpToAppointmentDetail(this, "${obj.classStudentId}")
                }
            }
        }
    }

    /**
     * 上课视频处理
     */
    private fun jumpVideo(
        bean: ClassListBean, infoBean: CourseExtraInfoBean?
    ) {
        // Without course info nothing is opened and no statistics are logged.
        if (infoBean == null) {
            return
        }
        val classType = infoBean?.classType
        // The class type is compared ignoring case, so "interview_class" also matches.
        if ("INTERVIEW_CLASS".equals(classType, true)) {
            // Type 2 tells the user to attend on the website and returns before the statistics
            // call.
            if (infoBean?.type == 2) {
                ToastUtils.showCenterMessage("请到官网上课")
                return
            } else {
                LivingVodHelperProxy.toMNChapterLiving(bean.classId.toLong(), bean.todayCourseId, infoBean)
            }
        } else {
            val s = bean.classTypeId.toString()
            // Any class type other than the interview type plays through AiClassFrameHelper, with
            // type set to 0 when infoBean has none.
            AiClassFrameHelper.playCourseLiving(
                false, 0, bean.classId, bean.todayCourseId, bean.classTypeTitle, infoBean?.scheduleChapterName, infoBean?.scheduleLectureName, infoBean?.startTime, infoBean?.endTime,
                s, bean.classChat == 1, bean.redpackNotice, infoBean?.type?:0, infoBean, bean.skuId
            )
        }
        StatisticsHelper.tjClassLivingUmg("班级列表", "1")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work when the screen closes.
        presenter.destory()
    }

    override fun onShareSubscribe(d: Disposable?) {
    }

    override fun showShareLoading() {
        // The dialog is created once and reused for every later show.
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
            progressDialog?.setBack(true)
            progressDialog?.setTitleTv("加载中...")
        }
        progressDialog?.show(supportFragmentManager, null)
    }

    override fun hideShareLoading() {
        progressDialog?.dismiss()
    }

    /**
     * 模拟考试点击跳转处理
     */
    private fun jumpMockVideo(
        bean: ClassListBean, mockExamBean: MockExamBean?
    ) {
        // Fills the mock-exam bean from the class, with start and end times formatted as "HH:mm";
        // all of this is skipped when the bean is null.
        mockExamBean?.classId = bean.classId
        mockExamBean?.let {
            it.classStartTime =
                DateTimeUtils.getFormatDate(bean.todayCourseStartTime, "HH:mm")
        }
        mockExamBean?.let {
            it.classEndTime =
                DateTimeUtils.getFormatDate(bean.todayCourseEndTime, "HH:mm")
        }
        mockExamBean?.id = bean.todayCourseId
        mockExamBean?.name = bean.todayCourseName

        // Playback starts only for type 1 with ccRoomId or type 2 with liveRoomId; any other case,
        // a null bean included, shows a failure toast.
        if (mockExamBean?.let {
                (it.type == 1 && CommonUtils2.checkString(it.ccRoomId)) || (it.type == 2 && CommonUtils2.checkString(
                    it.liveRoomId
                ))
            } == true) {
            AiClassFrameHelper.playMockLiving(
                mockExamBean.classStartTime,
                mockExamBean.classEndTime,
                mockExamBean.classId,
                mockExamBean.id.toLong(),
                mockExamBean.type,
                mockExamBean.ccRoomId,
                mockExamBean.playPass,
                mockExamBean.genseeId,
                mockExamBean.name,
                mockExamBean.authorityUserId,
                mockExamBean.teacherName,
                mockExamBean.liveRoomSignature,
                1, false, mockExamBean.redpackNotice, bean.skuId
            )
        } else {
            ToastUtils.showShort("打开直播失败！")
        }
    }

    /**
     * 长点击监听 ——置顶 →取消
     */
    override fun OnItemLongClick(position: Int, cvBean: ClassListBean?, type: Int) {
        // The first long-press builds the popup; the lambda given to initPop sets white system
        // bars, the reverse of the dimmed bars set at the end of this method.
        if (upPop == null) {
            upPop = ClassTopHelper.initPop(this) {
                mImmersionBar?.run {
                    fitsSystemWindows(true)
                        .statusBarColor(R.color.cl_ffffff)
                        .navigationBarColor(R.color.cl_ffffff)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .init()
                }
            }
            popRootView =
                upPop!!.contentView!!.findViewById(R.id.cl_pop_root)
        }
        //置顶弹窗内容
        ClassTopHelper.resetPopData(
            this, upPop!!.contentView, cvBean!!,
        ) {
            // Toggles the pin state: isTop 0 asks for 1 and any other value asks for 0; the new
            // pinned ids come back through resetClassesTop.
            presenter.saveTopStatus(
                cvBean!!.classStudentId,
                if (cvBean!!.isTop == 0) 1 else 0
            )
            upPop!!.dismiss()
        }
        //设置位置
        val inflate =
            window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT)
        // The popup is centred on the content view and then scaled from 80% to full size over 200
        // ms.
        upPop!!.showAtLocation(inflate, Gravity.CENTER, 0, 0)
        val heightPop = ObjectAnimator.ofPropertyValuesHolder(
            popRootView,
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f)
        )
        heightPop.apply {
            duration = 200
            start()
        }
        // The status and navigation bars are dimmed to match the popup backdrop while it is shown.
        mImmersionBar?.run {
            fitsSystemWindows(true)
                .statusBarColor(R.color.cl_99000000)
                .navigationBarColor(R.color.cl_99000000)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
    }

}
