/*
 * Modal dialog listing exam entries in a RecyclerView. Tapping an item records its index, and the
 * confirm button passes that index to the listener. Cancel and confirm each call the listener and
 * then dismiss. Because setCancelable(false) is set, the back key does not close it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.home.QbankSubjectListAdapter
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.ui.home.dialog.RecyclerViewCornerRadius

class CityListDialog(
    context: Context,
    data: ArrayList<HomeExamInfosEntity>,
    listener: SelectionListener
) :
    Dialog(context, R.style.qbank_dialogTheme) {
    /**
     * Index of the last tapped item; it starts at 0, so confirming without a tap reports index 0.
     */
    var postion = 0
    init {
        setContentView(R.layout.nqbank_dialog_city_list)
        window?.setWindowAnimations(R.style.qbank_popAnimTop)
        setCancelable(false)
        val rv = findViewById<RecyclerView>(R.id.qbank_dialog_city_rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = QbankSubjectListAdapter(object : SubjectPopupWindow.OnItemClickListener2 {
            override fun onClick(index: Int) {
                postion = index
            }
        }, data)
        val cornerRadius = RecyclerViewCornerRadius(rv)
        // Two of the four radii are 10dp converted to pixels, and the other two are zero.
        cornerRadius.setCornerRadius(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)
            , 0, 0)
        rv.addItemDecoration(cornerRadius)

        findViewById<TextView>(R.id.qbank_dialog_city_cancel).setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        findViewById<TextView>(R.id.qbank_dialog_city_confirm).setOnClickListener {
            listener.onConfirm(postion)
            dismiss()
        }
    }

    /**
     * Receives the dialog's outcome: a cancel, or a confirm with the chosen index.
     */
    interface SelectionListener {
        fun onCancel()
        fun onConfirm(index:Int)
    }
}
