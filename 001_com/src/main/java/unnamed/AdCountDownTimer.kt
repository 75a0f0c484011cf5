/*
 * Counts six seconds in one-second ticks, posting the seconds left to the label and dismissing the
 * ad dialog once time runs out.
 */
package unnamed

import android.os.CountDownTimer
import android.widget.TextView
import com.evdanix.duiavideomodule.fragments.dialogfragment.BottomSheetAdDialog

class AdCountDownTimer(textview: TextView?, dialog: BottomSheetAdDialog?) : CountDownTimer(6000, 1000) {

    var textview = textview
    var dialog = dialog


    override fun onFinish() {
        dialog?.dismiss()
        dialog = null

    }

    override fun onTick(millisUntilFinished: Long) {
        textview?.run {
            val second = millisUntilFinished / 1000
            // Integer division floors, so a tick with 600 ms left gives 0 and posts nothing.
            if (second > 0) {
                post {
                    text = "${second}s后自动关闭"
                }
            }
        }
    }
}
