/*
 * Shows a dialog with an input field for one fill-in blank. The field is prefilled from the
 * argument stored under QBANK_TIANKONG_DIALOG_ALREADY_INPUT_ANSWER. When the dialog is dismissed,
 * the field's text goes to the registered OnInputDismissListener. The close button clears that
 * listener first, so closing discards the input, while the complete button or a touch outside
 * delivers it. The fragment removes itself whenever it pauses.
 */
package com.evdanix.qbank.view.richtext

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R
import com.tencent.mars.xlog.Log
import unnamed.AppContextHolder

class TianKongDialogFragment : DialogFragment() {

    internal var mOnTianKongDialogFragmentDismissListenner: OnInputDismissListener? = null
    internal var mQbankTiankongFragmentDialogEt: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.qbank_TianKongDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TianKongDialogFragment::class.java.simpleName, "onCreateView")
        // The window is sized to 80% of the screen width, for example 864 px on a 1080 px wide
        // screen, with height wrapping the content.
        val window = dialog!!.window
        dialog!!.setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawableResource(R.drawable.nqbank_shape_tiankong_dialog_background)
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        window.setLayout((screenWidth * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val view = View.inflate(activity, R.layout.nqbank_fragment_tiankong_dialog, container)
        val tvClose = view.findViewById<View>(R.id.dialog_set_target_score_close_iv) as TextView
        val tvComplete = view.findViewById<View>(R.id.dialog_set_target_score_complete_tv) as TextView
        val theInputOfAnswer = arguments!!.getString("QBANK_TIANKONG_DIALOG_ALREADY_INPUT_ANSWER")

        mQbankTiankongFragmentDialogEt = view.findViewById(R.id.dialog_set_target_score_edit)
        mQbankTiankongFragmentDialogEt?.setText(if (theInputOfAnswer == null) "" else theInputOfAnswer)
        // Places the cursor after the prefilled text, or at 0 when there is no argument.
        mQbankTiankongFragmentDialogEt?.setSelection(if (theInputOfAnswer == null) 0 else theInputOfAnswer.length)
        // An empty listener consumes taps on the dialog content.
        view.setOnClickListener { }
        tvClose.setOnClickListener {
            // Clearing the listener before dismiss() makes onDismiss log an error instead of
            // reporting the text, so closing leaves the answer unchanged.
            mOnTianKongDialogFragmentDismissListenner = null
            dismiss()
        }
        tvComplete.setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        Log.d(TianKongDialogFragment::class.java.simpleName, "onDismiss")
        super.onDismiss(dialog)
        // Hides the keyboard using the field's window token before reporting the text.
        val imm = AppContextHolder.context().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mQbankTiankongFragmentDialogEt!!.windowToken, 0)
        if (mQbankTiankongFragmentDialogEt != null) {
            val theInputOfAnswer = mQbankTiankongFragmentDialogEt!!.text.toString()
            Log.d(TianKongDialogFragment::class.java.simpleName, "onDismiss theInputOfAnswer = $theInputOfAnswer")
            if (mOnTianKongDialogFragmentDismissListenner != null) {
                mOnTianKongDialogFragmentDismissListenner!!.onDissmi(theInputOfAnswer)
            } else {
                Log.e(TianKongDialogFragment::class.java.simpleName, "onDismiss mOnTianKongDialogFragmentDismissListenner is null")
            }
        }
    }

    override fun onPause() {
        Log.d(TianKongDialogFragment::class.java.simpleName, "onPause")
        super.onPause()
        if (activity != null) {
            // Removing the fragment on every pause keeps it from being shown again after the
            // activity resumes.
            activity!!.supportFragmentManager.beginTransaction().remove(this).commit()
        } else {
            Log.e(TianKongDialogFragment::class.java.simpleName, "onPause() getActivity() == null")
        }

    }


    fun setmOnTianKongDialogFragmentDismissListenner(mOnTianKongDialogFragmentDismissListenner: OnInputDismissListener) {
        this.mOnTianKongDialogFragmentDismissListenner = mOnTianKongDialogFragmentDismissListenner
    }

    interface OnInputDismissListener {
        fun onDissmi(theInputOfAnswer: String)
    }
}
