/*
 * Builds two kinds of confirm/cancel dialog from strings and lambdas: a stock AlertDialog with a
 * fixed title, and a custom-layout dialog whose cancel side can be hidden. Confirm is always
 * required. Cancel is optional, and when it is null the cancel action only closes the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.R

object DialogHelper {
fun showNormalDialog(
    context: Context,
    confirmStr: String,
    cancelStr: String,
    describe: String,
    cancel: (() -> Unit)? = null,
    confirm: () -> Unit
) {
    val dialog = AlertDialog.Builder(context)
    // The title is the same on every call; describe is shown as the message instead.
    dialog.setTitle("我是一个普通Dialog")
    dialog.setMessage(describe)
    // Neither handler calls dismiss; both buttons rely on the AlertDialog closing itself after a
    // button click.
    dialog.setPositiveButton(confirmStr) { dialog, which -> confirm() }
    dialog.setNegativeButton(cancelStr) { dialog, which -> cancel?.invoke() }
    dialog.show()
}

fun showTwoChoseDialog(
    context: Context,
    confirmStr: String,
    cancelStr: String,
    describe: String,
    isSingleChoice: Boolean = true,
    cancel: (() -> Unit)? = null,
    confirm: () -> Unit
) {
    val dialog =
        AlertDialog.Builder(context, R.style.DuiaAlertDialogBackground).create()
    val inflate =
        LayoutInflater.from(context).inflate(R.layout.duiabang_dialog, null)
    // The dialog is shown first, and then its content is replaced by the inflated view, whose
    // title view shows describe.
    dialog.show()
    dialog.setContentView(inflate)

    val title = inflate.findViewById<TextView>(R.id.bangdialog_title_tv)
    val cancelTv = inflate.findViewById<TextView>(R.id.bangdialog_concel_tv)
    val confirmTv = inflate.findViewById<TextView>(R.id.bangdialog_confirm_tv)
    val line = inflate.findViewById<View>(R.id.pop_concel_line)
    // The default true hides the cancel text and its divider, leaving only confirm, though
    // cancelStr is still assigned below.
    if (isSingleChoice) {
        cancelTv.visibility = View.GONE
        line.visibility = View.GONE
    }

    title.text = describe
    cancelTv.text = cancelStr
    confirmTv.text = confirmStr

    // Confirm dismisses before running its callback, while cancel runs its callback first and then
    // dismisses.
    ViewClickHelper.clicks(confirmTv, object : OnViewClickListener {
        override fun click(view: View) {
            dialog.dismiss()
            confirm()
        }
    })
    ViewClickHelper.clicks(cancelTv, object : OnViewClickListener {
        override fun click(view: View) {
            cancel?.invoke()
            dialog.dismiss()
        }
    })
}
}
