/*
 * Shows a styled confirm/cancel dialog built from an inflated layout. The dialog is shown, its
 * content replaced with the layout, the texts filled and click handlers attached through
 * ViewClickHelper. When the dialog is dismissed, its content container is emptied.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.bang.R

/**
 * 定义一个抽取化的二选一弹窗
 *  @param confirmStr 确认按钮的描述内容
 *  @param cancelStr 取消按钮的描述内容
 *  @param isSingleChoice 是否为单选弹窗
 *  @param describe 弹框描述内容
 *  @param cancel 点击取消事件的回调
 *  @param confirm 点击确认事件的回调
 */
fun showDuiaTwoChoseDialog(
    context: Context,
    confirmStr: String,
    cancelStr: String,
    describe: String,
    isSingleChoice: Boolean = true,
    cancel: (() -> Unit)? = null,
    confirm: () -> Unit
) {
    val informDialog = AlertDialog.Builder(context, R.style.lt_DuiaAlertDialogBackground).create()
    val view = LayoutInflater.from(context).inflate(R.layout.duiabang_dialog, null)
    // Called before setContentView, because AlertDialog installs its own content when it is first
    // created and would overwrite the layout.
    informDialog.show()
    informDialog.setContentView(view)
    //初始化弹框内容控件
    val bangdialogTitleTv = view.findViewById<View>(R.id.bangdialog_title_tv) as TextView
    val bangdialogConcelTv = view.findViewById<View>(R.id.bangdialog_concel_tv) as TextView
    val bangdialogConfirmTv = view.findViewById<View>(R.id.bangdialog_confirm_tv) as TextView
    val bangdialogConcelLine = view.findViewById<View>(R.id.pop_concel_line) as View
    // Single-choice mode hides the cancel button and its divider, so only confirm can be clicked.
    if (isSingleChoice) {
        bangdialogConcelTv.visibility = View.GONE
        bangdialogConcelLine.visibility = View.GONE
    }
    bangdialogTitleTv.text = describe
    bangdialogConcelTv.text = cancelStr
    bangdialogConfirmTv.text = confirmStr

    with(ViewClickHelper) {
        clicks(bangdialogConfirmTv, object : OnViewClickListener {
            override fun click(view: View) {
                // Confirm dismisses first and then calls back, while cancel calls back first and
                // then dismisses.
                informDialog.dismiss()
                confirm()
            }
        })
        //弹框取消点击事件
        clicks(bangdialogConcelTv, object : OnViewClickListener {
            override fun click(view: View) {
                cancel?.invoke()
                informDialog.dismiss()
            }
        })
    }
    // Runs on every dismissal, including ones not caused by either button.
    informDialog.setOnDismissListener {
        destoryView(view)
    }
}


/**
 * Removes every child of the container that holds view.
 */
private fun destoryView(view: View) {
    ((view.parent) as ViewGroup).removeAllViews()
}
