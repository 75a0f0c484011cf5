/*
 * Shows one kind of learning record for a class, chosen by the index argument, in a vertical list
 * where only index 3 can load more pages. The presenter fetches records on every resume and
 * answers through the RecordListView callbacks. Those callbacks store data in the list and map
 * fields and post numbered messages to the handler, which applies them to the adapter, the loading
 * frame or the item decoration. A row click casts the adapter entry to the bean type for the
 * current index and checks the class through AiClassFrameHelper before asking the presenter to
 * open the record.
 */
package com.evdanix.ai_class.ui_new.report.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.ai_class.ui_new.report.adapter.LearnReportRecordAdapter
import com.evdanix.ai_class.view.FloatingBarItemDecoration
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.duiavideomiddle.bean.UploadBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import unnamed.ClassRecordPresenter
import unnamed.MemberInfoFacade
import unnamed.QBankConstants
import unnamed.RecordListView
import unnamed.ToastUtils
import unnamed.UserInfoHelper

class LearnReportFragment : DFragment(), RecordListView {
    lateinit var presenter: ClassRecordPresenter
    lateinit var adapter: LearnReportRecordAdapter
    lateinit var progressLoading: ProgressFrameLayout
    lateinit var ai_report_rc_list: RecyclerView
    lateinit var srl_refesh_classrecord: SmartRefreshLayout
    lateinit var footer_classes: ClassicsFooter

    /**
     * Picks the record kind. Rows are cast as VideoRecordingBean for 0, ClassLearnHWorkBean for 1,
     * UploadBean for 2 and ClassLearnTkuBean for 3. The index also picks the empty-state text and
     * whether load-more is on.
     */
    var index = 0

    @JvmField
    var classBean: ClassListBean? = null

    /**
     * Holds the latest list or page from updateRecord; the handler passes a toMutableList copy to
     * the adapter.
     */
    var list: List<Any> = ArrayList()
    /**
     * Maps positions to header titles for FloatingBarItemDecoration; updateItemDera replaces it
     * and onDestroyView clears it.
     */
    var map: HashMap<Int, String> = HashMap()


    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_fragment_banji_report
    }

    /**
     * Runs before findView, so index is already read when findView sets load-more.
     */
    override fun initDataBeforeView() {
        arguments?.run {
            index = getInt("index")
            classBean = getParcelable("classBean")
        }
        adapter = LearnReportRecordAdapter()
        presenter = ClassRecordPresenter(this)
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        progressLoading = inflateView!!.findViewById(R.id.progressLoading)
        ai_report_rc_list = inflateView!!.findViewById(R.id.ai_report_rc_list)
        srl_refesh_classrecord = inflateView!!.findViewById(R.id.srl_refesh_classrecord)
        footer_classes = inflateView!!.findViewById(R.id.footer_classes)
        srl_refesh_classrecord.setEnableRefresh(false)
        // Pull-to-refresh is off for every index, so the list reloads only through onResume or the
        // retry listener.
        srl_refesh_classrecord.setEnableLoadMore(index == 3)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending messages so none reaches the adapter or views after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        map.clear()
    }

    override fun initDataAfterView() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        ai_report_rc_list.layoutManager = layoutManager
        ai_report_rc_list.adapter = adapter
    }

    override fun onClick(v: View?) {

    }

    override fun initListener() {
        // Only index 3 is handled, matching the load-more flag set in findView; the true argument
        // asks the presenter for the next page. With no network the footer is finished at once so
        // it stops spinning.
        srl_refesh_classrecord.setOnLoadMoreListener {
            when (index) {
                3 -> {
                    if (NetWorkUtils.hasNetWorkConection(activity)) {
                        presenter.getRecordData(index, classBean!!, true)
                    } else {
                        ToastUtils.showCenterMessage("网络连接失败，请检查网络设置")
                        srl_refesh_classrecord.finishLoadMore()
                    }
                }
            }
        }
        adapter.setOnItemClickListener(object : LearnReportRecordAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                when (index) {
                    0 -> {
                        // Index 0 rows carry their own classId, so the class is looked up per
                        // record rather than taken from classBean. Only a class that passes the
                        // null, suspend, type and isShow checks reaches getCourseExtraInfo.
                        val videoClass = adapter.mList[position] as VideoRecordingBean
                        val findClassById = AiClassFrameHelper.findClassById(videoClass.classId)
                        if (findClassById == null) {
                            ToastUtils.showCenterMessage("旁听班级暂不支持")
                            return
                        }
                        if (findClassById.suspend == 1) {
                            ToastUtils.showCenterMessage("本班级暂时无法进入，请联系教务")
                            return
                        }
                        if (findClassById.type == 6 || findClassById.isShow == 1) {
                            ToastUtils.showCenterMessage("班级已过期")
                        } else if (findClassById.type == 4) {//类型为分期，分期截止日期的时候不让观看
                            ToastUtils.showCenterMessage("该班级分期已过期，不能继续学习")
                        } else {
                            presenter.getCourseExtraInfo(
                                videoClass,
                                findClassById.classStudentId,
                                findClassById.classTypeId
                            )
                        }
                    }

                    1 -> {
                        // Homework rows use the fragment's classBean for the lookup, and a null
                        // result stops here.
                        val findClassById = AiClassFrameHelper.findClassById(classBean!!.classId)
                        if (findClassById == null) {
                            ToastUtils.showCenterMessage("旁听班级暂不支持")
                            return
                        }

                        val classHWork = adapter.mList[position] as ClassLearnHWorkBean
                        // Rows with isAItype go to getQBankExtraInfo and skip the second lookup,
                        // the type and isShow check and the SKU reset below.
                        if (classHWork.isAItype) {
                            presenter.getQBankExtraInfo(
                                classHWork,
                                findClassById!!.classStudentId,
                                findClassById.classTypeId,
                                findClassById
                            )
                            return
                        }
                        // Looks up again by the found class's own classId; the type 6 and isShow 1
                        // check applies only to rows without isAItype.
                        val findClassById1 = AiClassFrameHelper.findClassById(findClassById!!.classId)
                        if (findClassById1 == null || findClassById1.type == 6 || findClassById1.isShow == 1) {
                            ToastUtils.showCenterMessage("班级已过期")
                            return
                        }

                        // The SKU is set on the frame helper before jumpToQbank runs.
                        AiClassFrameHelper.getInstance().resetTkSkuInfo(findClassById1.skuId)
                        presenter.jumpToQbank(classHWork, findClassById1.classId, findClassById1.skuId)

                    }
                    2 -> {
                        // Uploaded-video rows play with classBean's skuId and pass no class-state
                        // check.
                        val uploadBean = adapter.mList[position] as UploadBean
                        //视频学习记录跳转播放
                        presenter.jumpToPlayVideo(uploadBean, classBean!!.skuId)
                    }
                    3 -> {
                        val bean = adapter.mList[position] as ClassLearnTkuBean
                        // The checks depend on paperType. MKDS papers need the class lookup to
                        // pass, LNZT and MNKS papers need SKU VIP status, and other types go
                        // straight to the jump.
                        if (bean.paperType == QBankConstants.QBANK_SOURCE_MKDS) {
                            val findClassById = AiClassFrameHelper.findClassById(classBean!!.classId)
                            if (findClassById == null || findClassById.type == 6 || findClassById.isShow == 1) {
                                ToastUtils.showCenterMessage("班级已过期")
                                return
                            }
                        } else if (bean.paperType == QBankConstants.QBANK_SOURCE_LNZT || bean.paperType == QBankConstants.QBANK_SOURCE_MNKS) {
                            // A skuId of 0 or below skips the VIP check, so skuId 0 lets any user
                            // through.
                            if (classBean!!.skuId > 0) {
                                if (!UserInfoHelper.isSkuVip(classBean!!.skuId.toLong())) {
                                    ToastUtils.showShort("只有本项目的VIP学员才可以学习")
                                    return
                                }
                            }
                        }
                        // SKU and subject data are set on the frame helper before the jump, with
                        // the subject name resolved from skuId and the bean's subId.
                        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean!!.skuId)
                        AiClassFrameHelper.getInstance().resetTkSubjectData(classBean!!.skuId, MemberInfoFacade.getTkSubjectName(activity, classBean!!.skuId.toLong(), bean.subId.toLong()), bean.subId)
                        presenter.jumpToQbank(bean, classBean!!.classId)
                    }
                }
            }
        })
    }

    // 1: replace list, 2: empty state, 3: error state, 4: section headers, 5: append loaded page
    var handler: Handler = object : Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the fragment, so
        // view changes run there even when presenter callbacks arrive on another thread.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg!!.what) {
                1 -> {
                    adapter.setUpdateData(list.toMutableList(), index)
                }
                2 -> {
                    // Any index outside 0 to 3 gets an empty string as its message.
                    progressLoading.showEmpty(
                        R.drawable.ai_v510_ic_def_empty, when (index) {
                            0 -> {
                                "暂无课程学习记录"
                            }
                            1 -> {
                                "暂无作业学习记录"
                            }
                            2 -> {
                                "暂无视频学习记录"
                            }
                            3 -> {
                                "暂无题库学习记录"
                            }
                            else -> {
                                ""
                            }
                        }, "", null
                    )
                }
                3 -> {
                    // The retry listener asks the presenter for the first page again.
                    progressLoading.showError(
                        R.drawable.ai_v510_ic_def_nonet,
                        "网络连接失败，点击重新加载",
                        "",
                        RetryClickListener(this@LearnReportFragment)
                    )
                }
                4 -> {
                    // The map is passed by reference, cast to the nullable-value map type the
                    // decoration takes.
                    ai_report_rc_list.addItemDecoration(FloatingBarItemDecoration(map as MutableMap<Int, String?>))
                }
                5 -> {
                    adapter.addData(list.toMutableList(), index)
                }
            }
        }
    }

    override fun errorView() {
        // When rows are already shown, a failure only ends the load-more spinner and keeps the
        // list. The error page appears only when the list is empty.
        if (adapter.mList.size > 0) {
            srl_refesh_classrecord.finishLoadMore()
            return
        }
        handler.sendEmptyMessage(3)
    }

    override fun emptyView() {
        // Posted through the handler like the other view changes.
        handler.sendEmptyMessage(2)
    }

    override fun onResume() {
        super.onResume()
        // Fetches the first page on every resume with isLoadMore false, so returning to this
        // screen reloads the list.
        presenter.getRecordData(index, classBean!!, false)
    }

    override fun updateItemDera(map: HashMap<Int, String>) {
        // Clears the previous map before taking the new one, then posts 4 to attach a decoration
        // for it.
        this.map.clear()
        this.map = map
        handler.sendEmptyMessage(4)
    }

    /**
     * On load-more with isFinish true, the footer is marked as having no more data and this page
     * is stored but not appended. Otherwise the page is appended, and the spinner is finished in
     * both cases. A first-page load resets no-more-data and replaces the whole list.
     */
    override fun updateRecord(list: List<Any>, type: Int, isFinish: Boolean, isLoadMore: Boolean) {
        progressLoading.showContent()
        this.list = list
        if (isLoadMore) {
            if (isFinish) {
                footer_classes.setNoMoreData(isFinish)
            } else {
                handler.sendEmptyMessage(5)
            }
            srl_refesh_classrecord.finishLoadMore()
        } else {
            footer_classes.setNoMoreData(false)
            handler.sendEmptyMessage(1)
        }
    }
}
