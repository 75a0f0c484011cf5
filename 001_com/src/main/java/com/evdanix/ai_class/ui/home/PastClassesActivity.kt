/*
 * Shows a list of past system classes with loading, content and empty states. The presenter is
 * created before the views with three callbacks: show loading, show content, and deliver the list.
 * After the views exist, getPastList starts the load. The list result goes to resetList, and
 * tapping a row opens that class's course home.
 */
package com.evdanix.ai_class.ui.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.ai_class.R
import com.evdanix.ai_class.ui.home.adapter.ClassListNewAdapter
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView

import unnamed.CommonUtils2
import unnamed.PastListPresenter

class PastClassesActivity : DActivity(), OnItemClickListener<Any> {
    var title_view: TitleView? = null
    var state_past_class: ProgressFrameLayout? = null
    var rlv_course_home: RecyclerView? = null

    var presenter: PastListPresenter? = null
    var adapter: ClassListNewAdapter? = null

    override fun getCreateViewLayoutId() = R.layout.ai_activity_past_class_list

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        title_view = FBIA(R.id.title_view)
        state_past_class = FBIA(R.id.state_past_class)
        rlv_course_home = FBIA(R.id.rlv_course_home)
    }

    override fun initListener() {}

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        title_view?.setMiddleTv("过期系统班", 18, R.color.cl_333333)
            ?.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black) {
                finish()
            }
        rlv_course_home?.let {
            it.layoutManager = LinearLayoutManager(this)
            // A null animator stops row animations when the whole list is replaced on refresh.
            it.itemAnimator = null
        }
    }

    /**
     * The presenter must be assigned here. If it is still null when initDataAfterView runs, the
     * safe call skips getPastList and nothing loads.
     */
    override fun initDataBeforeView() {
        presenter = PastListPresenter(
            { state_past_class?.showLoading() },
            { state_past_class?.showContent() },
            { resetList(it) }
        )
    }

    override fun initDataAfterView() {
        presenter?.getPastList()
    }

    override fun onClick(v: View?) {
    }

    /**
     * The first valid list creates the adapter and attaches it. Later lists reuse that adapter and
     * replace its data.
     */
    private fun resetList(classListBeans: List<ClassListBean?>?) {
        if (CommonUtils2.checkList(classListBeans)) {
            if (adapter == null) {
                adapter = ClassListNewAdapter(this, classListBeans, true, this, null)
                rlv_course_home?.adapter = adapter
            } else {
                // Old rows are cleared before the new list is set, then the entire list is redrawn
                // rather than changed item by item.
                adapter?.getmDataArrayList()?.clear()
                adapter?.setmDataArrayList(classListBeans)
                adapter?.notifyDataSetChanged()
            }
        } else {
            // When the check fails, the empty placeholder is shown, but an existing adapter keeps
            // its old rows.
            state_past_class?.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无过期系统班", "", null)
        }
    }

    /**
     * Only ClassListBean payloads navigate. Other payloads, the position and the type argument are
     * ignored.
     */
    override fun OnItemClick(position: Int, t: Any?, type: Int) {
        if (t is ClassListBean) {
            AiClassFrameHelper.jumpSysCourseHomeActivity(t)
        }
    }
}
