/*
 * Runs a video search screen with three modes, switched by changeState: search history, loading
 * and results. A query comes from the search box's Enter key or from a tapped history tag.
 * Enter-key queries are added to a history string stored through ClassTipStateHelper. A successful
 * search hands the result pack to a new TSpeakFragmentNew2 in frame_search_tp, places a
 * full-screen video view over constraint_search and, the first time, registers a connectivity
 * receiver. When the device switches to mobile data, the receiver shows a dialog; confirming it
 * sets the static ALLOW_234G_PLAY flag and resumes whichever player is visible.
 */
package com.evdanix.wulivideo.ui.tspeak

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.MemberInfoFacade
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.tool_core.base.DActivity
import unnamed.OnViewClickListener2
import unnamed.ToastUtils
import com.evdanix.tool_core.helper.ViewClicks
import unnamed.AppContextHolder5
import unnamed.ClassTipStateHelper
import unnamed.CommonUtils2
import com.evdanix.wulivideo.core.view.FullScreenVideoView
import com.evdanix.wulivideo.core.view.ShortVideoView
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog
import com.evdanix.wulivideo.helper.SearchInputFilter
import com.evdanix.wulivideo.helper.StatusBarHelper
import com.evdanix.wulivideo.helper.UserHelper
import com.gyf.immersionbar.BarHide
import com.tencent.mars.xlog.Log
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import duia.duiaapp.wulivideo.R
import kotlinx.android.synthetic.main.tp_activity_search_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.evdanix.module_frame.wulivideo.TSpeakExportHelper
import unnamed.ITSpeakView
import unnamed.LoginStateEvent
import unnamed.MarkContract
import unnamed.SearchPresenter

class SearchTspActivity : DActivity(), unnamed.ITSpeakView {
    /**
     * Read in initDataBeforeView; search passes it to the presenter as an Int.
     */
    var skuId: Long = 0
    var tpsearchPresenter: unnamed.SearchPresenter? = null
    /**
     * Pixel size of the 13sp tag text; getLinkString uses it to measure history labels.
     */
    private var tagTextSize: Int = 0
    /**
     * Screen width minus 50dp; a history label wider than this is cut and given "...". For
     * example, a 1080px screen at density 3 gives 1080 - 60 - 90 = 930px.
     */
    private var maxTextWidth: Int = 0
    /**
     * Replaced on each successful search; while it is VISIBLE, back closes it, and the wifi dialog
     * resumes this view instead of the fragment.
     */
    var tp_screenvideoview: com.evdanix.wulivideo.core.view.FullScreenVideoView? = null
    private var wifiDialog: TwoBtTitleDialog? = null
    /**
     * Created and registered once, on the first successful search; onDestroy unregisters it only
     * if it exists.
     */
    private var netReceiver: BroadcastReceiver? = null
    var tSpeakFragment: TSpeakFragmentNew2? = null
    /**
     * Joins history entries into the single stored string; resetTag splits the string on it.
     */
    private val tagSeparator = "#@TP@#"
    /**
     * Upper bound on stored history entries, counting the query just submitted.
     */
    private val maxTagCount = 6
    private val maxSearchLength = 50
    /**
     * Set by resetTag from the stored string, or set to null when no history is stored.
     */
    var tags: MutableList<String>? = arrayListOf()
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_activity_search_video
    }

    override fun initDataBeforeView() {
        TSpeakExportHelper.getInstance().isSmallVideoShow(true)
        if (mImmersionBar != null)
            mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.white).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).init()
        StatusBarHelper.setTopViewHeight(findViewById(R.id.v_t_bar))
        skuId = MemberInfoFacade.getSkuId(this)
        tpsearchPresenter = unnamed.SearchPresenter()
        // 搜索历史标签截断计算参数
        val screenWidth = ScreenUtil.getScreenWidth(this)
        tagTextSize = ScreenUtil.sp2px(this, 13f)
        // Subtracts 20dp and 30dp from the width, as measured at startup.
        maxTextWidth = screenWidth - ScreenUtil.dip2px(this, 20f) - ScreenUtil.dip2px(this, 30f)
    }

    /**
     * 网络变化时检查：未允许移动网络播放且当前为移动网络，则弹窗并暂停播放
     */
    private fun checkWifiState() {
        // ALLOW_234G_PLAY is static, so one confirmation stops later prompts for every
        // ShortVideoView user.
        if (ShortVideoView.ALLOW_234G_PLAY) {
            return
        }

        // Acts only when there is a network but no wifi, meaning mobile data; when offline,
        // nothing happens.
        if (!NetWorkUtils.hasWifiConnection(AppContextHolder5.context()) && NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            showAutoPlayWifiDialog()
            if (tSpeakFragment != null) {
                tSpeakFragment!!.videoPauseAll()
            }
        }
    }

    override fun initDataAfterView() {
        // The screen opens in history mode, which loads the stored tags.
        changeState(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateEvent) {
        // Lets code outside this screen ask for the same mobile-data prompt through the event bus.
        if (event.state == LoginStateEvent.SHOW_WIFI_DIALOG) {
            showAutoPlayWifiDialog()
        }
    }

    private fun showAutoPlayWifiDialog() {
        // Skips the call while a dialog is already showing, so prompts do not stack when network
        // events repeat.
        if (wifiDialog != null && wifiDialog!!.isVisible) return
        wifiDialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER).setTitleTvLine(3).setTitleTv("当前为非wifi环境，继续播放会消耗手机流量").setOnRightClickListener(object : OnViewClickListener2 {
            override fun onClick(v: View?) {
                // Resumes the full-screen player if it is on screen, otherwise the fragment's list
                // player; both branches set the global flag first.
                if (null != tp_screenvideoview && tp_screenvideoview!!.visibility == View.VISIBLE) {
                        ShortVideoView.ALLOW_234G_PLAY = true
                        tp_screenvideoview?.shortVieoView?.videoStart()
                } else {
                    ShortVideoView.ALLOW_234G_PLAY = true
                        tSpeakFragment?.videoContinueplay()
                    }

            }

        })
        // A freshly built dialog is not added yet; the check keeps show from running on a fragment
        // that is already attached.
        if (wifiDialog != null && !wifiDialog!!.isAdded) {
            wifiDialog?.show(supportFragmentManager, "NO_WIFI_DIALOG")
        }
    }

    override fun onBackPressed() {
        // Back first closes an open full-screen video with an exit animation and keeps the
        // activity open.
        if (tp_screenvideoview != null && tp_screenvideoview!!.visibility == View.VISIBLE) {
            TSpeakExportHelper.getInstance().exitAnimate(tp_screenvideoview!!)
            return
        }
        // Returns result code 9 with the intent that started the activity.
        setResult(9, intent)
        finish()
    }

    override fun initListener() {
        ViewClicks.setOnClickListener(tv_cancel, this)
        ViewClicks.setOnClickListener(iv_del, this)
        ViewClicks.setOnClickListener(iv_search_his_del, this)
        // Applies SearchInputFilter and caps input at 50 characters.
        et_search.filters = arrayOf(SearchInputFilter(), InputFilter.LengthFilter(maxSearchLength))
        // Returning false leaves the EditText's normal touch handling running after the cursor is
        // moved to the end of the trimmed text.
        et_search.setOnTouchListener { v, event -> //  点击时，默认光标在最后面
            et_search.isCursorVisible = true
            if (CommonUtils2.checkString(et_search.text.toString().trimEnd().toString()))
                et_search.setSelection(et_search.text.toString().trimEnd().toString().length)
            false
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(et_search.text.toString().trimEnd().toString())) {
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
        et_search.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //点击搜索按钮
                    val search = et_search.text.toString().trimEnd().toString()
                    // Puts the new query first, then appends older entries that differ from it
                    // until six are held. Example: tags [a,b,c,d,e,f,g] with query "c" gives
                    // c,a,b,d,e,f; g is reached with count 6 and the loop stops.
                    if (CommonUtils2.checkString(search)) {
                        val buffer = StringBuffer()
                        buffer.append(search)
                        var count = 1
                        if (CommonUtils2.checkList(tags)) {
                            loop@ for (i in tags!!.indices) {
                                if (count < maxTagCount) {
                                    if (tags!![i] != search) {
                                        buffer.append(tagSeparator)
                                        buffer.append(tags!![i])
                                        count++
                                    }
                                } else {
                                    break@loop
                                }
                            }
                        }
                        // The saved string is read back only when changeState(1) next runs
                        // resetTag, so the history view is not refreshed here.
                        ClassTipStateHelper.setSearchTSpeackTag(buffer.toString())
                        search(search)
                    } else {
                        // A blank or whitespace-only query returns to history mode and shows a
                        // toast instead of searching.
                        changeState(1)
                        ToastUtils.showCenterMessage("搜索内容不能为空！")
                    }
                }
                // Always returns false, so the key event is never consumed here.
                return false
            }
        })
    }

    /***
     * 隐藏状态栏
     */
    override fun hidenStatusBar() {
        mImmersionBar?.fitsSystemWindows(false)?.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)?.init()
    }

    /***
     * 显示状态栏
     */
    override fun showStatusBar() {
        mImmersionBar?.fitsSystemWindows(false)?.statusBarColor(R.color.white)?.transparentStatusBar()?.hideBar(BarHide.FLAG_SHOW_BAR)?.init()
    }

    override fun onClick(v: View?) {
        // Every click first drops focus and hides the keyboard.
        removeFocus()
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
            R.id.iv_del -> {
                // Clearing the box returns to history mode and drops the current result fragment;
                // tp_screenvideoview is left in place.
                et_search.setText("")
                changeState(1)
                if (tSpeakFragment != null) {
                    supportFragmentManager.beginTransaction().remove(tSpeakFragment!!).commit()
                    tSpeakFragment = null
                }
            }
            R.id.iv_search_his_del -> {
                // Asks for confirmation only when there is history to delete.
                if (CommonUtils2.checkList(tags)) {
                    val twoBtTitleDialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER)
                    twoBtTitleDialog.setActionLeftTv("取消").setActionRightTv("确认").setActionRightColor(R.color.cl_47c88a).setTitleTv("确认删除全部搜索历史？").setOnRightClickListener(object : OnViewClickListener2 {
                        override fun onClick(v: View?) {
                            // Stores an empty string; changeState(1) then finds no history, nulls
                            // tags and hides cl_history.
                            ClassTipStateHelper.setSearchTSpeackTag("")
                            changeState(1)
                        }
                    })
                    twoBtTitleDialog.show(supportFragmentManager, "")
                }

            }
        }
    }

    /**
     * 移出edittext焦点
     */
    private fun removeFocus() {
        et_search.clearFocus()
        et_search.isCursorVisible = false
        CommonUtils2.hideKeyboard(this)
    }

    /**
     * 1. 初始状态： 隐藏搜索结果 隐藏loading
     * 2. 显示状态： 隐藏loading 显示搜索结果
     * 3. 加载状态： 隐藏搜索结果 显示loading
     */
    private fun changeState(type: Int) {
        // Mode 1 leaves cl_history to resetTag, which shows it only when stored history exists.
        when (type) {
            1 -> {
                resetTag()
                cl_result.visibility = View.GONE
                state_search.visibility = View.GONE
            }
            2 -> {
                cl_history.visibility = View.GONE
                cl_result.visibility = View.VISIBLE
                state_search.visibility = View.GONE
            }
            3 -> {
                cl_history.visibility = View.GONE
                cl_result.visibility = View.GONE
                state_search.visibility = View.VISIBLE
            }
        }
    }

    /***
     * 搜索历史
     */
    private fun resetTag() {
        val tagStr = ClassTipStateHelper.getSearchTSpeackTag()
        if (CommonUtils2.checkString(tagStr)) {
            cl_history.visibility = View.VISIBLE
            // The adapter and click listener read tags, which is replaced on each reload, so taps
            // map to the current list.
            tags = tagStr.split(tagSeparator).toMutableList()

            tfl_tag.adapter = object : TagAdapter<String>(tags) {

                override fun getView(parent: FlowLayout, position: Int, data: String): View {
                    val view = View.inflate(parent.context, R.layout.tp_view_search_video_tag, null)
                    val text = view.findViewById<TextView>(R.id.tv_search_tag)
                    text.text = getLinkString(data)
                    return view
                }
            }
            tfl_tag.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    // A tapped tag fills the box and searches, but the stored history is not
                    // reordered, because only the Enter-key path saves it.
                    et_search.setText(tags!![position])
                    search(tags!![position])
                    return true
                }

            })
        } else {
            tags = null
            cl_history.visibility = View.GONE
        }
    }

    /***
     * tag最大限制
     */
    private fun getLinkString(input: String): String {
        // Stays empty for empty input, and also when no shortened prefix fits.
        var output = ""
        val paint = TextPaint()
        paint.textSize = tagTextSize.toFloat()
        if (!TextUtils.isEmpty(input)) {

            if (paint.measureText(input) > maxTextWidth) {
                // Drops one trailing character per pass and keeps the first prefix plus "..."
                // narrower than maxTextWidth. Example: if "abcdef" is too wide and "abcd..." fits
                // while "abcde..." does not, the label becomes "abcd...".
                for (i in input.length - 1 downTo 1) {
                    var substring = input.substring(0, i)
                    substring += "..."
                    if (paint.measureText(substring) < maxTextWidth) {
                        output = substring
                        break
                    }
                }

            } else {
                output = input
            }
        }
        return output
    }

    /***
     * 搜索视频
     */
    private fun search(searchData: String) {
        removeFocus()
        // Switches to loading mode before the asynchronous request; the callback then chooses
        // between results and an empty state.
        changeState(3)
        state_search.showLoading()
        tpsearchPresenter?.getSearchData(skuId.toInt(), UserHelper.getInstance().userId, searchData) { pack, resultCode ->
            if (isDestroyed) return@getSearchData
            // Code 0 means a response arrived; -1 and -2 both show the same empty state.
            when (resultCode) {
                0 -> {
                    if (pack == null) {
                        state_search.showEmpty(R.drawable.tc_ketang_status_emtry, "暂无数据", "", null, null)
                    } else if (pack.videos == null || pack.videos.size <= 0) {
                        state_search.showEmpty(R.drawable.tc_ketang_status_emtry, "暂无数据", "", null, null)
                    } else {
                        changeState(2)
                        val searchBundle = Bundle()
                        // The whole pack goes to the fragment as a Serializable under
                        // "searchList".
                        searchBundle.putSerializable("searchList", pack)
                        val constrain = findViewById<ConstraintLayout>(R.id.constraint_search)
                        tp_screenvideoview = TSpeakExportHelper.getInstance().getFullScreenVideoView(this) as FullScreenVideoView?
                        if (tp_screenvideoview != null) {
                            // A view can have only one parent, so a view reused from an earlier
                            // search is detached first.
                            if (tp_screenvideoview!!.parent != null && tp_screenvideoview?.parent != null) {
                                (tp_screenvideoview!!.parent as ViewGroup).removeView(tp_screenvideoview)
                            }
                            tp_screenvideoview!!.layoutParams= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT)
                            try {
                                // If addView still throws IllegalStateException, it is ignored and
                                // the fragment is set up anyway.
                                constrain.addView(tp_screenvideoview)
                                Log.e("SearchTspActivity", "已将添加过师说的view了")
                            } catch (exception: IllegalStateException) {

                            }
                        }
                        // Each successful search builds a new fragment; the replace below discards
                        // the previous one.
                        tSpeakFragment = TSpeakFragmentNew2()
                        tSpeakFragment?.setTSpeakItemVideoShow(object : MarkContract.ItemShowListener {
                            override fun show(isShow: Boolean) {
                                // While an item video is showing, the top bar and search header
                                // lose their 0.5 elevation, so no shadow falls on it.
                                if (isShow) {
                                    findViewById<View>(R.id.v_t_bar)?.elevation = 0f
                                    findViewById<ConstraintLayout>(R.id.con_search_top)?.elevation = 0f
                                } else {
                                    findViewById<View>(R.id.v_t_bar)?.elevation = 0.5f
                                    findViewById<ConstraintLayout>(R.id.con_search_top)?.elevation = 0.5f
                                }
                            }
                        })
                        tSpeakFragment?.arguments = searchBundle
                        if (netReceiver == null) {
                            netReceiver = object : BroadcastReceiver() {
                                override fun onReceive(context: Context, intent: Intent) {
                                    if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                                        // checkWifiState runs only when
                                        // UserHelper.listenNetworkChange is set.
                                        if (UserHelper.listenNetworkChange) checkWifiState()
                                    }
                                }

                            }
                            val filter = IntentFilter()
                            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                            registerReceiver(netReceiver, filter)

                        }
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // result arrives after the activity's state was saved.
                        supportFragmentManager.beginTransaction().replace(R.id.frame_search_tp, tSpeakFragment!!).commitAllowingStateLoss()
                    }

                }
                -1 -> {
                    state_search.showEmpty(R.drawable.tc_ketang_status_emtry, "暂无数据", "", null, null)
                }
                -2 -> {
                    state_search.showEmpty(R.drawable.tc_ketang_status_emtry, "暂无数据", "", null, null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that was never registered, hence the null
        // check.
        if (netReceiver != null) unregisterReceiver(netReceiver)
    }
}
