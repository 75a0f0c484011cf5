/*
 * Shows the home screen of an expired course for one class. It reads a ClassListBean from the
 * launching intent and hands it to CoursePastPresenter together with four UI callbacks. When the
 * device is online it then asks the presenter for class date info and teacher dialogues. The
 * callbacks update the title tip, reveal the extension and teacher-dialogue entries, and choose
 * between the scrollable multi-function layout and the two-button layout. initView reads the bean
 * and presenter, so it depends on initDataBeforeView having run first, and clicks are routed
 * through onClick, mostly behind a network check.
 */
package com.evdanix.ai_class.ui_new.course_home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.ai_class.R
import com.evdanix.ai_class.dialog.ClassExpireDateDialog
import com.evdanix.ai_class.dialog.OtherCoursePastLGDialog
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.ui.addofflinecache.view.VideoAndPdfCacheActivity
import com.evdanix.ai_class.ui_new.course_home.presenter.CoursePastPresenter
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityNavigator
import unnamed.DateTimeUtils
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class CoursePastActivity : DActivity() {
    /**
     * Set to a non-null value in initDataBeforeView, which is why later methods dereference it
     * with !!.
     */
    var classListBean: ClassListBean? = null
    /**
     * Teacher dialogue list delivered by the presenter; it is forwarded to the dialogue cache
     * screen when cl_func_ms is clicked.
     */
    var msList: ArrayList<TeacherDialogueBean>? = null
    var presenter: CoursePastPresenter? = null

    /**
     * showLoading is called before the network requests; showContent is called in the offline
     * branch and in the presenter's layout callback.
     */
    var pfl_course_past: ProgressFrameLayout? = null
    var iv_title_back_white: View? = null
    var iv_title_tip: View? = null
    var tv_title_name: TextView? = null
    var tv_title_num: TextView? = null
    var tv_title_tip: TextView? = null
    var cl_two_function: View? = null
    var iv_func_right: View? = null
    var iv_func_left: View? = null
    var sv_more_func: View? = null
    var cl_func_main: View? = null
    var cl_func_other: View? = null
    var cl_func_ms: View? = null
    var cl_func_yanqi: View? = null


    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        iv_title_back_white = FBIA(R.id.iv_title_back_white)
        tv_title_name = FBIA(R.id.tv_title_name) as TextView?
        tv_title_num = FBIA(R.id.tv_title_num) as TextView?
        tv_title_tip = FBIA(R.id.tv_title_tip) as TextView?
        iv_title_tip = FBIA(R.id.iv_title_tip)
        cl_two_function = FBIA(R.id.cl_two_function)
        iv_func_right = FBIA(R.id.iv_func_right)
        iv_func_left = FBIA(R.id.iv_func_left)
        sv_more_func = FBIA(R.id.sv_more_func)
        cl_func_main = FBIA(R.id.cl_func_main)
        cl_func_other = FBIA(R.id.cl_func_other)
        cl_func_ms = FBIA(R.id.cl_func_ms)
        cl_func_yanqi = FBIA(R.id.cl_func_yanqi)
        pfl_course_past = FBIA(R.id.pfl_course_past) as ProgressFrameLayout?
    }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_course_past

    override fun initDataBeforeView() {
        // The bean arrives either inside a "scheme" bundle or directly as an extra
        val scheme = intent.getBundleExtra("scheme")
        // Both paths read the same "classBean" key, and the scheme bundle wins whenever it is
        // present, even if that key is missing from it.
        classListBean = if (scheme != null) scheme.getParcelable("classBean") else intent.getParcelableExtra("classBean")
        // When the bean is missing, a blank ClassListBean is substituted so the presenter
        // constructor and initView still get a non-null object; finish() only schedules closing,
        // so the rest of this method still runs.
        if(classListBean==null){
            classListBean = ClassListBean()
            finish()
        }
        // The four callbacks, in order: refresh the title tip, show the extension entry, store the
        // teacher dialogues and show their entry, then clear the loading state and switch layouts
        // on a Boolean (true selects sv_more_func, false selects cl_two_function).
        presenter = CoursePastPresenter(classListBean!!,
            { resetTitleTip() },
            { cl_func_yanqi?.visibility = View.VISIBLE },
            {
                msList = it
                cl_func_ms?.visibility = View.VISIBLE
            },
            {
                pfl_course_past?.showContent()
                if (it) {
                    sv_more_func?.visibility = View.VISIBLE
                    cl_two_function?.visibility = View.GONE
                } else {
                    sv_more_func?.visibility = View.GONE
                    cl_two_function?.visibility = View.VISIBLE
                }
            })
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        tv_title_name?.text = classListBean?.classTypeTitle
        tv_title_num?.text = classListBean?.classNo
        tv_title_tip?.text = presenter?.getCourseTip()
        // The tip icon starts hidden; resetTitleTip reveals it only when the presenter reports
        // isShowMore.
        iv_title_tip?.visibility = View.GONE
    }

    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        // Two ImmersionBar chains run here: the first sets a white status bar with system-window
        // fitting, and the second, applied afterwards, sets the colour to cl_13110f and turns on
        // automatic dark status-bar icons.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(com.evdanix.tool_core.R.color.cl_ffffff)
            .navigationBarEnable(false).fullScreen(false).init()

        ImmersionBar.with(this).autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarColorInt(ContextCompat.getColor(this, R.color.cl_13110f)).init()
    }

    override fun initListener() {
        // tv_title_tip and iv_title_tip are not registered here; resetTitleTip attaches or clears
        // their listeners.
        ViewClickUtils.setOnClickListener(iv_title_back_white, this)
        ViewClickUtils.setOnClickListener(iv_func_right, this)
        ViewClickUtils.setOnClickListener(iv_func_left, this)
        ViewClickUtils.setOnClickListener(cl_func_main, this)
        ViewClickUtils.setOnClickListener(cl_func_other, this)
        ViewClickUtils.setOnClickListener(cl_func_ms, this)
        ViewClickUtils.setOnClickListener(cl_func_yanqi, this)
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id; the left icon and cl_func_main share one action, and the
        // right icon and cl_func_other share another.
        if (v?.id == R.id.iv_title_back_white)
            onBackPressed()
        else if (v?.id == R.id.tv_title_tip || v?.id == R.id.iv_title_tip)
            showDateInfoDialog()
        else if (v?.id == R.id.iv_func_left || v?.id == R.id.cl_func_main)
            AiClassHelper.jumpAddOfflineCacheActivity(this, classListBean!!.classId, classListBean, null, true)
        else if (v?.id == R.id.iv_func_right || v?.id == R.id.cl_func_other) {
            // The dialog opens regardless of connectivity; the check only decides whether a
            // network-error toast also appears.
            showOtherCoursePastDialog()
            if(NetWorkUtils.hasNetWorkConection(this)){
                return
            }else{
                ToastUtils.showCenterMessage("网络连接异常，请检查您的网络")
            }

        } else if (v?.id == R.id.cl_func_ms) {
            // Opens the cache screen with downType 2, the learn parameters and the stored dialogue
            // list; msList is assigned in the same callback that makes this entry visible.
            if(NetWorkUtils.hasNetWorkConection(this)) {
                val intent = Intent(this, VideoAndPdfCacheActivity::class.java)
                intent.putExtra("downType", 2)
                intent.putExtra("learnParamBean", AiClassHelper.getLearnParamBean(classListBean, null))
                intent.putParcelableArrayListExtra("dialogueBeans", msList)
                startActivity(intent)
            } else {
                ToastUtils.showCenterMessage("网络连接异常，请检查您的网络")
            }
        } else if (v?.id == R.id.cl_func_yanqi) {
            if(NetWorkUtils.hasNetWorkConection(this)) {
                // Builds a scheme intent and passes the class identifiers both as separate extras
                // and as the whole bean.
                val intent = ActivityNavigator.getSchemeIntent(61552, null)
                intent.putExtra("h5js", 0)
                intent.putExtra("projectType", 2)
                intent.putExtra("skuId", classListBean?.skuId)
                intent.putExtra("classStudentId", classListBean?.classStudentId)
                intent.putExtra("classId", classListBean?.classId)
                intent.putExtra("classListBean", classListBean)
                startActivity(intent)
            } else {
                ToastUtils.showCenterMessage("网络连接异常，请检查您的网络")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter tear down; the call is skipped if the presenter was never created.
        presenter?.destory()
    }

    override fun initDataAfterView() {
        // When offline, no requests are made, loading is skipped and the two-button layout is
        // forced.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showCenterMessage("网络不给力，请检查网络设置")
            pfl_course_past?.showContent()
            sv_more_func?.visibility = View.GONE
            cl_two_function?.visibility = View.VISIBLE
        }else{
            // The loading state lasts until the presenter's fourth callback calls showContent.
            pfl_course_past?.showLoading()
            presenter?.getClassDateInfo()
            presenter?.getTeacherDialogueList(classListBean!!.classId, classListBean!!.skuId)
        }
    }

    /**
     * Called from the presenter's first callback; the !! uses assume the views are bound and the
     * presenter exists. Listeners are added or cleared together with the icon's visibility, so the
     * tip is clickable only while the icon is shown.
     */
    fun resetTitleTip() {
        tv_title_tip!!.text = presenter!!.getCourseTip()
        if (presenter!!.isShowMore) {
            iv_title_tip!!.visibility = View.VISIBLE
            ViewClickUtils.setOnClickListener(tv_title_tip, this)
            ViewClickUtils.setOnClickListener(iv_title_tip, this)
        } else {
            iv_title_tip!!.visibility = View.GONE
            ViewClickUtils.setOnClickListener(tv_title_tip, null)
            ViewClickUtils.setOnClickListener(iv_title_tip, null)
        }
    }

    private fun showOtherCoursePastDialog() {
        val classId = classListBean!!.classId
        val classStudentId = classListBean!!.classStudentId
        val classTypeId = classListBean!!.classTypeId
        // Builds a range wrapped in full-width parentheses: start and end are each formatted as
        // yy.MM.dd and joined by a hyphen.
        val date =
            "（${DateTimeUtils.getFormatDate(presenter!!.warrantyStart, "yy.MM.dd")}" +
            "-${DateTimeUtils.getFormatDate(presenter!!.warrantyEnd, "yy.MM.dd")}）"
        val otherCoursePastDialog =
            OtherCoursePastLGDialog.getInstance(
                classId, classStudentId, classTypeId, date
            )
        otherCoursePastDialog.show(supportFragmentManager, "")
    }

    private fun showDateInfoDialog() {
        val classShortInfo = presenter?.classShortInfo
        // allowGua == 1 selects the wording of both dialog lines; any other value, or missing
        // info, gives the plain wording.
        val isRadio: Boolean = presenter != null && classShortInfo != null && classShortInfo.allowGua == 1
        var startTime: String = ""
        // The first line stays empty unless classEnd is positive; when allowGua is 1 an extra
        // qualifier is put before the end-date text.
        if (presenter != null && classShortInfo != null && classShortInfo.classEnd > 0) {
            startTime = (if (isRadio) {
                "本期" + "直播课至"
            } else {
                "直播课至"
            }) +
                    DateTimeUtils.getVipclassEndDate(classShortInfo.classEnd) +
                    "结课"
        }
        // The second line uses deadLine when allowGua is 1 and classStopTime otherwise; it is
        // empty when no class info has loaded.
        val endTime : String = if(isRadio){
            if (presenter?.classShortInfo != null) {
                "重修服务期如满足延期条件，至${
                    DateTimeUtils.getVipclassEndDate(presenter!!.classShortInfo!!.deadLine)
                }"
            } else {
                ""
            }
        }else{
            if (presenter?.classShortInfo != null) {
                "重修服务期至${
                    DateTimeUtils.getVipclassEndDate(presenter!!.classShortInfo!!.classStopTime)
                }"
            } else {
                ""
            }
        }

        // Dialog title: the class type title and the class number joined by a hyphen.
        val themeStr =
            presenter?.classShortInfo?.classTypeTitle + "-" + presenter?.classShortInfo?.classNo
        val classExpireDateDialog = ClassExpireDateDialog.getInstance()
        classExpireDateDialog.setStr(
            startTime,endTime,themeStr
        )

        classExpireDateDialog.show(supportFragmentManager, "")
    }
}
