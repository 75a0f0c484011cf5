/*
 * Shows a centered dialog that offers two ways to send a code, by text message or by voice, and
 * reports the choice to a loginDialogClick callback before closing. getInstance sets up cancel and
 * gravity behavior, and the caller attaches the callback with loginDialogOnClick. Once the layout
 * exists, onActivityCreated styles the container and routes taps on both text views to onClick.
 */
package duia.duiaapp.login.core.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.tool_core.helper.BaseDialogHelper
import duia.duiaapp.login.R
import unnamed.ViewClickUtils
import unnamed.CommonUtils2
import unnamed.OnViewClickListener2

class LoginNSendCodeDialog : BaseDialogHelper(), OnViewClickListener2 {
    var click: loginDialogClick? = null

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_login_new_sendcode, container, false)
    }

    /**
     * Returns this so the callback can be chained after getInstance. It must be set before either
     * option is tapped, because onClick dereferences click with !!.
     */
    fun loginDialogOnClick(click: loginDialogClick): LoginNSendCodeDialog {
        this.click = click
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view
        // The container background comes from CommonUtils2.setDrawable, which is given white for
        // both colors.
        view!!.findViewById<View>(R.id.cl_send_layout).background = CommonUtils2.setDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff)
        val tv_voice_send = view.findViewById<View>(R.id.tv_voicesend) as TextView
        val tv_msg_send = view.findViewById<View>(R.id.tv_msgsend) as TextView
        ViewClickUtils.setOnClickListener(tv_msg_send, this)
        ViewClickUtils.setOnClickListener(tv_voice_send, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_voicesend -> click!!.voiceSend()
            R.id.tv_msgsend -> click!!.msgSend()
            else -> return
        }
        // This runs only after one of the two options has fired, so taps on any other view leave
        // the dialog open.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface loginDialogClick {
        fun msgSend()
        fun voiceSend()
    }

    companion object {
        fun getInstance(): LoginNSendCodeDialog {
            val searchDialog = LoginNSendCodeDialog()
            // Back cancellation is enabled and outside-touch cancellation is disabled through the
            // BaseDialogHelper setters.
            searchDialog.setCanceledBack(true)
            searchDialog.setCanceledOnTouchOutside(false)
            searchDialog.setGravity(Gravity.CENTER)
            return searchDialog
        }
    }
}
