/*
 * Shows a list of ad items in a bottom sheet 320 dp tall that a tap outside does not close. The
 * list is read from the fragment arguments under "EXTRA_DATA" the first time datas is used.
 * onCreateView inflates the layout, and bindViewData wires the close button, fills a RecyclerView
 * through BottomAdAdapter and starts an AdCountDownTimer that writes into coutdownTextView.
 * onDestroyView cancels that timer.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.BottomAdAdapter
import unnamed.AdCountDownTimer

class BottomSheetAdDialog : BaseBottomDialogFragment() {

    var task: AdCountDownTimer? = null

    var coutdownTextView: TextView? = null

    private val datasLazy: Lazy<List<VideoAdBean>> = lazy {
        // If no list is stored under the key, casting the null to a non-null List throws on first
        // read.
        arguments?.get("EXTRA_DATA") as List<VideoAdBean>
    }

    val datas: List<VideoAdBean> by datasLazy

    fun bindViewData(rootview: View) {
        val contentView: RecyclerView = rootview.findViewById(R.id.rv_dialog_content)
        coutdownTextView = rootview.findViewById(R.id.tv_coutdown)
        rootview.findViewById<View>(R.id.iv_close).setOnClickListener { v ->
            dismiss()
        }
        //init recycelrview
        contentView.layoutManager = LinearLayoutManager(activity)
        // toMutableList hands the adapter its own copy, so changes the adapter makes to it do not
        // reach datas.
        contentView.adapter = BottomAdAdapter(datas.toMutableList())
        contentView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        //倒计时任务
        task = AdCountDownTimer(coutdownTextView, this)
        // The timer is given both the countdown label and this fragment.
        task?.start()
    }

    override fun canCanceledOnTouchOutside(): Boolean {
        return false
    }


    override fun getDialogHeight(context: Context): Int {
        // The height is fixed in dp, not a share of the screen: at density 3 this is 960 px.
        return SizeUtils.dp2px(320f)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val rootview = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_ad, null, false)
        bindViewData(rootview)
        return rootview
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view is torn down.
        task?.cancel()
        super.onDestroyView()
    }
}
