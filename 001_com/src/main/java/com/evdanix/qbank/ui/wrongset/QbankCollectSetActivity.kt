/*
 * Shows the favourites screen, whose ViewPager holds either one list page or two pages with a
 * left/right tab bar, and whose close icon opens a confirm-to-clear dialog. initViewModel creates
 * QbankWrongTopicSetViewModel and observes requestModelPointLivaData. initBeforeView then calls
 * initData, which reads "type", "mId" and "info" from the intent extras and either asks the view
 * model for data or pushes false straight into that LiveData. The observer turns each Boolean into
 * a new fragment list and adapter. The isNoData flag and the close icon's alpha are changed
 * together by emptyData and refreshView, and the clear dialog reads that flag.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.evdanix.qbank.ui.wrongset.fragment.QbankCollectSetFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankNewsetCollectListFragment
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel
import unnamed.AppInfo
import unnamed.CommonDialog

class QbankCollectSetActivity:QbankBaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        // Retry re-runs initData, so the extras are read again and a new request or false value
        // goes through requestModelPointObserver.
        if(v!=null && v!!.getId() ==  R.id.qbank_status_retry)
        {
            initData()
        }
    }

    /**
     * The adapter returns the same Fragment instances from the list it was given, and its count is
     * the list size. A position past the end throws from ArrayList.get.
     */
    class MyPagerAdapter : FragmentPagerAdapter {
        var data: ArrayList<Fragment> = ArrayList<Fragment>()
        constructor(manager: FragmentManager, list: ArrayList<Fragment>) : super(manager) {
            this.data = list
        }

        override fun getCount(): Int = data.size

        override fun getItem(position: Int): Fragment = data.get(position)

    }

    lateinit var titleTv: TextView

    lateinit var tagRight: TextView
    lateinit var qbankWrongsCloseIv: ImageView
    lateinit var netError: View
    lateinit var retry: TextView
    lateinit var qbankWrongTopicSetViewModel: QbankWrongTopicSetViewModel

    /**
     * Stays 0 unless the "type" extra is set. A non-zero value skips the view model request and
     * leads to the single-page layout.
     */
    var type = 0

    /**
     * Starts as AppInfo.subjectId and is replaced by the "mId" extra when extras exist. It is
     * passed only to closeCollectData.
     */
    var mId = AppInfo.subjectId

    lateinit var viewPager: ViewPager
    lateinit var tagLeft: TextView
    lateinit var qbank_wrong_tag_centre: TextView
    /**
     * Replaced only when the "info" extra is non-null, and then forwarded unchanged to
     * closeCollectData.
     */
    var   info: HashMap<String, Any> = HashMap()

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initView(view: View) {
        titleTv = view.findViewById(R.id.qbank_wrongs_title_tv)
        tagLeft = view.findViewById(R.id.qbank_wrong_tag_left)
        tagRight = view.findViewById(R.id.qbank_wrong_tag_right)
        viewPager = view.findViewById(R.id.qbank_wrong_vp)
        qbank_wrong_tag_centre = view.findViewById(R.id.qbank_wrong_tag_centre)
        qbankWrongsCloseIv = view.findViewById(R.id.qbank_wrongs_close_iv)
        qbankWrongsCloseIv.visibility = View.VISIBLE
        qbank_wrong_tag_centre.visibility = View.GONE

        netError= view.findViewById(R.id.qbank_net_error_wrong_set)
        retry= view.findViewById(R.id.qbank_status_retry)

        titleTv.text=getResources().getString(R.string.qbank_home_more_scj)
        view.findViewById<ImageView>(R.id.qbank_wrong_guide_iv).visibility=View.GONE
        view.findViewById<View>(R.id.qbank_wrong_guide_view).visibility=View.GONE
    }

    fun emptyData() {
        qbankWrongTopicSetViewModel.isNoData=true
        qbankWrongsCloseIv.alpha=0.5f
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_wrong_topic_set
    }

    override fun initAfterView() {
        qbankWrongsCloseIv.alpha=0.5f

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        initData()
    }

    /**
     * Any exception inside the try, such as a failed cast of "info", is printed, and the fields
     * keep the values already set. Because this method uses qbankWrongTopicSetViewModel,
     * initViewModel must have run first, or the lateinit access throws.
     */
    private fun initData() {
        try {
            val b = intent.extras
            if (b != null) {
                type = (b?.getInt("type",0))!!
                mId = (b.getLong("mId",AppInfo.subjectId))
                if (b?.getSerializable("info")!=null) info = b?.getSerializable("info") as HashMap<String, Any>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The branch reads "type" from the extras again rather than using the field. Example: with
        // no extras, or type 0, data is requested for AppInfo.subjectId. With type 3, false is set
        // directly, so the observer builds only the list page and hides the tab bar.
        val b = intent.extras
        if (b == null || b.getInt("type", 0) == 0) {
            qbankWrongTopicSetViewModel.getModelPointData(AppInfo.subjectId)
        } else {
            qbankWrongTopicSetViewModel.requestModelPointLivaData.setValue(false)
        }
    }

    override fun initViewModel(): QbankBaseViewModel {
        qbankWrongTopicSetViewModel = ViewModelProviders.of(this).get(QbankWrongTopicSetViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so every value, including those from
        // retries, rebuilds the pager while the activity is active.
        qbankWrongTopicSetViewModel.requestModelPointLivaData.observe(this, requestModelPointObserver)
        return qbankWrongTopicSetViewModel
    }

    override fun initListener() {
        // Only false dims the close icon. Nothing here restores full opacity, which happens only
        // in refreshView.
        qbankWrongTopicSetViewModel.isDataLivaData.observe(this, Observer<Boolean> { b ->
            if(!b){
                qbankWrongsCloseIv.alpha=0.5f
            }
        })
        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Only two pages exist, so positions 0 and 1 just swap the selected and normal
                // drawables and text colours between the two tags.
                override fun onPageSelected(position: Int) {
                    when(position) {
                        0 -> {
                            tagLeft.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_left_sel))
                            tagRight!!.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor))
                            tagRight!!.setTextColor(resources.getColor(R.color.qbank_c_303133))
                            tagLeft!!.setTextColor(resources.getColor(R.color.qbank_c_ffffff))

                        }
                        1 -> {
                            tagRight!!.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_right_sel))
                            tagLeft.setBackground(resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor))
                            tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                            tagRight!!.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        retry.setOnClickListener(this)
    }

    /**
     * When the value is false and there is no network, the error view is shown and the method
     * returns before the adapter is replaced, so the pager keeps its old content.
     */
    private val requestModelPointObserver = object :Observer<Boolean>{
        override fun onChanged(b: Boolean) {
            if(!b && !NetworkUtils.isConnected()) {
                netError.visibility= View.VISIBLE
                return
            }else {
                netError.visibility= View.GONE

            }
            var frgments: ArrayList<Fragment> = ArrayList<Fragment>()
            if (b!!) {

                frgments.add(QbankNewsetCollectListFragment())
                frgments.add(QbankCollectSetFragment())
                // With two pages, a limit of 2 keeps both fragments alive. The single-page case
                // uses 1 and hides the tag bar.
                viewPager.setOffscreenPageLimit(2)
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility=View.VISIBLE
            } else {
                frgments.add(QbankNewsetCollectListFragment())
                viewPager.setOffscreenPageLimit(1)
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility=View.GONE

            }

            // Each emission installs a new adapter built on a freshly created fragment list.
            viewPager.setAdapter(MyPagerAdapter(getSupportFragmentManager(), frgments))


        }

    }


    /**
     * 处理返回、清空收藏及标签切换的点击
     */
    fun wrongClick(view: View) {
        when (view.getId()) {
            R.id.qbank_wrongs_back_iv ->
                finish()
            // The dialog opens only while isNoData is false. After emptyData it is blocked until
            // refreshView clears the flag again.
            R.id.qbank_wrongs_close_iv ->{
                // 一键清空全部收藏当前页所有的数据弹框
                if(!qbankWrongTopicSetViewModel.isNoData) {
                    CommonDialog(this)
                        .onCancelable(false)
                        .setBottomType(2)
                        .setContent("您是否要清空全部收藏?")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .onClickListener(object : CommonDialog.SideClickListener {
                            override fun onClickLeft() {
                            }

                            override fun onClickRight() {
                                // The three middle arguments are always 0. The id, type and info
                                // come from the extras read in initData.
                                qbankWrongTopicSetViewModel.closeCollectData(mId, 0, 0, 0,type, info)                            }
                        })
                        .show()
                }
            }
            R.id.qbank_wrong_tag_left ->
                viewPager.setCurrentItem(0)
            R.id.qbank_wrong_tag_right ->
                viewPager.setCurrentItem(1)
        }
    }

    /**
     * Re-enables the clear action and restores full opacity to the close icon, undoing emptyData
     * and initAfterView.
     */
    public fun refreshView()
    {
        qbankWrongTopicSetViewModel.isNoData=false
        qbankWrongsCloseIv.alpha=1f
    }
}
