/*
 * Hosts the wrong-question screen: a pager of two or three list fragments switched by three tag
 * views, a throttled "more" popup, an export-to-PDF mode and a clear-all dialog. initData reads
 * type, mId and info from the intent extras, then either asks the view model for model point data
 * or posts false straight to its LiveData. modelPointObserver builds the pager from that value,
 * adding the third page only when it is true, or shows the network error view when it is false and
 * the device is offline. exportPdfState, wrongData and the view model's isNoData together decide
 * whether the more button is shown, reacts to clicks and offers the export option. Export mode is
 * entered by export and left by cancelExport or by a ChangeExportPdfStateEvent with isState false,
 * and each change is passed to the view model through changeErrorExportedState.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ChangeExportPdfStateEvent
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.fragment.QbankNewsetWrongListFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankRandomWrongListFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankWrongTopicSetFragment
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel
import com.evdanix.qbank.view.QbankNoScrollViewPager
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppInfo
import unnamed.CommonDialog
import unnamed.QbankConfigManager
import unnamed.SettingsStore
import unnamed.WrongSetMorePopup
import java.util.concurrent.TimeUnit

class QbankWrongTopicSetActivity : QbankBaseActivity(), View.OnClickListener {

    /**
     * Built on the first accepted click of the more button, not when the activity is created.
     */
    private val mMorePopupWindow: WrongSetMorePopup by lazy {
        WrongSetMorePopup(this)
    }


    lateinit var tagLeft: TextView
    lateinit var tagCentre: TextView
    lateinit var tagRight: TextView
    lateinit var viewPager: QbankNoScrollViewPager
    lateinit var qbankWrongsMore: ImageView
    lateinit var netError: View
    lateinit var retry: TextView
    lateinit var qbankWrongTopicSetViewModel: QbankWrongTopicSetViewModel
    lateinit var nqbank_rl_guide_wrong_more: RelativeLayout
    //如果是导出pdf状态界面需要发生改变
    var exportPdfState = false

    /**
     * True only while the last list from qbankWrongTopicSetOneLiveData held at least one item; it
     * is one of the three conditions for offering export in the popup.
     */
    var wrongData = false

    /**
     * Read from the "type" extra; it is passed on to closeWrongTopicData when the user clears the
     * set.
     */
    var type = 0
    /**
     * Page to open once the pager is built; -1 leaves the pager on its first page. The default 2
     * with only two fragments lands on page 1, because ViewPager clamps the index to count - 1.
     */
    var currentPage=2
    /**
     * Starts as AppInfo.subjectId and is replaced by the "mId" extra when present; only clearWrong
     * uses it, while the model point request always uses AppInfo.subjectId.
     */
    var mId: Long=AppInfo.subjectId
    /**
     * Optional map from the "info" extra, forwarded unchanged to closeWrongTopicData.
     */
    var info = HashMap<String, Any>()

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_wrong_topic_set
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initListener() {
        // Only the first tap in each 2-second window gets through, so fast repeated taps cannot
        // open the popup twice.
        RxView.clicks(qbankWrongsMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    // Taps are dropped while exporting or after emptyData has marked the list as
                    // empty.
                    !(exportPdfState || qbankWrongTopicSetViewModel.isNoData)
                }
                .subscribe {
                    // The second argument lets the popup offer export only on the third page, when
                    // wrong data exists and the config's errorExportPdfState is on; on page 0 or 1
                    // it is always false.
                    mMorePopupWindow.showPopupWindow(
                            qbankWrongsMore,
                            (viewPager.currentItem == 2) && wrongData && QbankConfigManager.getInstance(context).errorExportPdfState
                    )
                }
        // Any tap on the one-time guide overlay dismisses it.
        RxView.clicks(nqbank_rl_guide_wrong_more).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { nqbank_rl_guide_wrong_more.visibility = View.GONE }
        // Only false is handled here; the button is shown again by refreshView or by leaving
        // export mode.
        qbankWrongTopicSetViewModel.isDataLivaData.observe(this, Observer<Boolean> {
            if (!it) {
                qbankWrongsMore.visibility = View.GONE
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }


            // Highlights the tag for the chosen page and resets the other two, so swipes and tag
            // taps leave the same look; other positions change nothing.
            override fun onPageSelected(p0: Int) {
                when (p0) {
                    0 -> {
                        tagLeft.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_left_sel))
                        tagCentre.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_nor))
                        tagRight.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor))
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_303133))
                    }
                    1 -> {
                        tagLeft.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor))
                        tagCentre.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_sel))
                        tagRight.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor))
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_303133))
                    }
                    2 -> {
                        tagLeft.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor))
                        tagCentre.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_nor))
                        tagRight.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_right_sel))
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                    }
                }
            }

        })
        retry.setOnClickListener(this)
    }

    override fun initViewModel(): QbankBaseViewModel {
        qbankWrongTopicSetViewModel =
            ViewModelProviders.of(this).get(QbankWrongTopicSetViewModel::class.java)
        // Both observers are registered before initData runs, so the first model point result is
        // delivered to modelPointObserver.
        qbankWrongTopicSetViewModel.requestModelPointLivaData.observe(this, modelPointObserver)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetOneLiveData.observe(this, wrongOneObserver)
        return qbankWrongTopicSetViewModel
    }

    override fun initAfterView() {
        // The more button stays hidden until refreshView or leaving export mode shows it.
        qbankWrongsMore.visibility = View.GONE
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // initData uses qbankWrongTopicSetViewModel, so initViewModel must already have assigned
        // it, or the lateinit access throws.
        initData()
        // Read after initData but only used when modelPointObserver builds the pager.
        currentPage = intent.getIntExtra("currentPage",2)

    }

    /**
     * 首次显示错题“更多”按钮引导
     */
    fun showWrongMoreGuide(){
        val settingsStore = SettingsStore.getInstance("qbank-setting")
        // The flag is stored before the overlay is shown, so the guide appears at most once per
        // settings store, even if the screen closes before it is dismissed.
        if (!settingsStore.getBoolean("QBANK_IS_SHOW_WRONG_MORE_GUIDE", false)){
            settingsStore.put("QBANK_IS_SHOW_WRONG_MORE_GUIDE",true)
            nqbank_rl_guide_wrong_more.visibility = View.VISIBLE
        }
    }

    override fun initView(view: View) {
        tagLeft = view.findViewById(R.id.qbank_wrong_tag_left)
        tagCentre = view.findViewById(R.id.qbank_wrong_tag_centre)
        tagRight = view.findViewById(R.id.qbank_wrong_tag_right)
        viewPager = view.findViewById(R.id.qbank_wrong_vp)

        qbankWrongsMore = view.findViewById(R.id.qbank_wrongs_more)
        qbankWrongsMore.visibility = View.VISIBLE
        netError = view.findViewById<View>(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        nqbank_rl_guide_wrong_more = view.findViewById<RelativeLayout>(R.id.nqbank_rl_guide_wrong_more)

    }

    private val wrongOneObserver = androidx.lifecycle.Observer<ArrayList<TestingPointsEntity>> {
        // A null or empty list both count as no wrong data.
        wrongData = !(it == null || it.size <= 0)
    }


    private val modelPointObserver = androidx.lifecycle.Observer<Boolean> {
        // Offline with a false result shows only the error view, and the retry button calls
        // initData again. Online with false still builds the two-page pager.
        if (!it && !NetworkUtils.isConnected()) {
            netError.visibility = View.VISIBLE
        } else {
            netError.visibility = View.GONE
            val fragments = arrayListOf<Fragment>()
            // True adds the third page and the tag bar; offscreenPageLimit matches the page count,
            // so every fragment stays alive while the user switches.
            if (it) {
                fragments.add(QbankNewsetWrongListFragment())
                fragments.add(QbankRandomWrongListFragment())
                fragments.add(QbankWrongTopicSetFragment())
                viewPager.offscreenPageLimit=3
                val qbankWrongTagLL = findViewById<LinearLayout>(R.id.qbank_wrong_ll)
                qbankWrongTagLL.visibility = View.VISIBLE
            } else {
                fragments.add(QbankNewsetWrongListFragment())
                fragments.add(QbankRandomWrongListFragment())
                // False keeps only two pages and hides the tag bar, so the pager can only be moved
                // by swiping.
                viewPager.offscreenPageLimit=2
                val qbankWrongTagLL = findViewById<LinearLayout>(R.id.qbank_wrong_ll)
                qbankWrongTagLL.visibility = View.GONE
            }
            // Each delivery builds a new adapter and new fragment instances, so a retry replaces
            // the old pages rather than adding to them.
            viewPager.setAdapter(QbankCollectSetActivity.MyPagerAdapter(supportFragmentManager, fragments))
            // With 2 or 3 fragments the size check always passes, so only currentPage == -1 skips
            // the jump.
            if (currentPage!=-1 && fragments.size > 1) viewPager.setCurrentItem(currentPage)
        }
    }




    /**
     * Leaves export mode: shows the more button, unlocks swiping and tells the view model.
     */
    fun cancelExport() {
        exportPdfState = false
        qbankWrongsMore.visibility = View.VISIBLE
        viewPager.setNoScroll(false)
        qbankWrongTopicSetViewModel.changeErrorExportedState(exportPdfState)
    }

    /**
     * Export needs a network connection; offline only a toast is shown and the state stays as it
     * was.
     */
    fun export() {
        if (NetworkUtils.isConnected()) {
            // The flag defaults to true, so the tip dialog appears on the first export and the
            // flag is then set to false.
            if (SettingsStore.getInstance("qbank-setting").getBoolean("qbank_first_click_export_btn", true)) {
                showFirstClikExportBtnDialog()
                SettingsStore.getInstance("qbank-setting").put("qbank_first_click_export_btn", false)
            }
            exportPdfState = true
            qbankWrongsMore.visibility = View.GONE
            // Swiping is locked while exporting, and wrongClick ignores tag taps, so the page
            // cannot change during export.
            viewPager.setNoScroll(true)
            qbankWrongTopicSetViewModel.changeErrorExportedState(exportPdfState)
        } else {
            showToast(resources.getString(R.string.qbank_no_network))
        }
    }

    /**
     * Closes the export tip dialog without any further action.
     */
    class ExportTipConfirmListener : CommonDialog.ClickListener {
        override fun onClick() {

        }
    }

    private fun showFirstClikExportBtnDialog() {
        CommonDialog(this)
            .setContent("错题导出功能适用的题型为：单项选择题、多项选择题、判断题。")
            .setBottomType(0)
            .setBottomText("知道了")
            .onCancelable(false)
            .onClickListener(ExportTipConfirmListener())
            .show()
    }


    /**
     * Confirmation dialog: the left button does nothing; the right one asks the view model to
     * clear the wrong questions for mId with this screen's type and info.
     */
    fun clearWrong() {
        CommonDialog(this).onCancelable(false).setBottomType(2)
            .setContent("您是否要清空全部错题?").setLeftText("取消").setRightText("确定")
            .onClickListener(object : CommonDialog.SideClickListener {
                override fun onClickLeft() {

                }

                override fun onClickRight() {
                    qbankWrongTopicSetViewModel.closeWrongTopicData(this@QbankWrongTopicSetActivity.mId, 0, 0, 0, type, this@QbankWrongTopicSetActivity.info)
                }

            }).show()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.qbank_status_retry -> {
                // Runs the same extras parsing and model point request as the first start;
                // currentPage is not read again.
                initData()
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed directly; the subscription lasts
     * from initBeforeView to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExportPdfStateChange(state: ChangeExportPdfStateEvent) {
        // Only a false state leaves export mode, by the same steps as cancelExport; a true event
        // is ignored here.
        if (!state.isState) {
            exportPdfState = false
            qbankWrongsMore.visibility = View.VISIBLE
            viewPager.setNoScroll(false)
            qbankWrongTopicSetViewModel.changeErrorExportedState(exportPdfState)
        }
    }

    /**
     * 数据返回，将数据显示
     */
    fun refreshView() {
        // Clearing isNoData lets more-button taps through the click filter again.
        qbankWrongTopicSetViewModel.isNoData = false
        if (exportPdfState) {
            qbankWrongsMore.visibility = View.GONE
        } else {
            qbankWrongsMore.visibility = View.VISIBLE
            // The first-time guide is shown only when data is present and the screen is not in
            // export mode.
            showWrongMoreGuide()
        }
    }

    /**
     * 数据失败，将数据隐藏
     */
    fun emptyData() {
        // Blocks the more button both by hiding it and through the click filter in initListener.
        qbankWrongTopicSetViewModel.isNoData = true
        qbankWrongsMore.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Fragment pager adapter backed by the list it is given; getCount and getItem read that list
     * directly.
     */
    class MyPagerAdapter(manager: FragmentManager, list: ArrayList<Fragment>) : FragmentPagerAdapter(manager) {
        private var fragments: ArrayList<Fragment> = java.util.ArrayList()

        init {
            this.fragments = list
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun getData(): ArrayList<Fragment> {
            return fragments
        }

        /**
         * Replaces the list without calling notifyDataSetChanged, so the pager only sees the
         * change when it asks for the data again.
         */
        fun setData(data: ArrayList<Fragment>) {
            fragments = data
        }
    }

    /**
     * Handles the back icon and the three tag views; tag taps are ignored in export mode to match
     * the locked pager.
     */
    fun wrongClick(view: View) {
        when (view.id) {
            R.id.qbank_wrongs_back_iv -> {
                finish()
            }
            R.id.qbank_wrong_tag_left -> {
                if (exportPdfState) return
                viewPager.currentItem =0
            }
            R.id.qbank_wrong_tag_centre -> {
                if (exportPdfState) return
                viewPager.currentItem =1
            }
            R.id.qbank_wrong_tag_right -> {
                if (exportPdfState) return
                viewPager.currentItem =2
            }
        }
    }

    private fun initData() {
        // Parsing errors, such as an "info" extra that is not a HashMap, are only printed, and
        // fields set before the failure keep their new values.
        try {
            val bundle = intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                mId = bundle.getLong("mId", AppInfo.subjectId)
                if (bundle.getSerializable("info") != null) {
                    val info = bundle.getSerializable("info")
                    this.info = info as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val bundle = intent.extras
        // Reads "type" from the extras again rather than from the field. A non-zero type skips the
        // server request: posting false builds the two-page pager when online or shows the network
        // error when offline.
        if (bundle != null && bundle.getInt("type", 0) != 0) {
            qbankWrongTopicSetViewModel.requestModelPointLivaData.value = false
        }else{
            qbankWrongTopicSetViewModel.getModelPointData(AppInfo.subjectId)
        }
    }

}
