package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.adpater.home.QbankSubjectListAdapter
import com.evdanix.qbank.bean.home.HomeSubjectEntity

/**
 * The question-bank home's subject list, dropped down under the title: a tap on a subject
 * reports its index and closes the list; closing it in any way reports the dismiss.
 */
class SubjectPopupWindow(
    context: Context,
    data: List<HomeSubjectEntity>,
    selectIndex: Int,
    itemClickListener: OnItemClickListener2,
    dismissListener: OnDismissListener
) : PopupWindow(context) {

    interface OnItemClickListener2 {
        fun onClick(index: Int)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = QbankSubjectListAdapter(itemClickListener, ArrayList(data), selectIndex, this)
        contentView = list
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        setOnDismissListener { dismissListener.onDismiss() }
    }

    fun showPopupWindow(anchor: View) {
        if (isShowing) dismiss() else showAsDropDown(anchor)
    }
}
