/*
 * Centered dialog that offers reload or back after a live or document error, and that neither an
 * outside touch nor BACK can cancel. showDialog records the error type and listener before
 * showing. onActivityCreated wires both buttons and sets the shared isShow flag, which blocks
 * further shows until onDestroy clears it. Each button calls the matching listener method and then
 * dismisses the dialog.
 */
package duia.living.sdk.core.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evdanix.tool_core.helper.BaseDialogHelper

import duia.living.sdk.R

class LivingReloadDialog : BaseDialogHelper() {

    var reloadListener: ReloadListener? = null

    var mErrorType: ErrorType? = null

    companion object {
        /**
         * Replaced by a new dialog on every getInstance call.
         */
        var dialogFragment: LivingReloadDialog? = null
        /**
         * Shared by every instance; it is true from onActivityCreated until onDestroy.
         */
        var isShow = false
        fun getInstance(): LivingReloadDialog? {
            dialogFragment = LivingReloadDialog()
            dialogFragment?.setGravity(Gravity.CENTER)    //居中

            dialogFragment?.setDimEnabled(true)          //背景变暗
            dialogFragment?.setCanceledOnTouchOutside(false) //外部不可点击
            dialogFragment?.setCanceledBack(false)           //BACK 不可点击
            dialogFragment?.setAnimations(R.style.dialogAlphaAnim) //渐变动画

            return dialogFragment
        }
    }

    override fun createView(context: Context?, layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        return layoutInflater.inflate(R.layout.dialog_reload, container, false)
    }


    fun initView() {
        view?.findViewById<TextView>(R.id.reload_dialog_reload)?.setOnClickListener(clickListener)
        view?.findViewById<TextView>(R.id.reload_dialog_back)?.setOnClickListener(clickListener)
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {

            R.id.reload_dialog_reload -> {
                // A null error type calls docReload here; the when below then matches neither
                // case, so docReload still runs only once.
                if (mErrorType == null) {
                    reloadListener?.docReload()
                }
                when (mErrorType) {
                    ErrorType.LiveError -> {
                        reloadListener?.liveReload()

                    }
                    ErrorType.DocError -> {
                        reloadListener?.docReload()
                    }
                    else -> {
                    }
                }

            }

            R.id.reload_dialog_back -> {
                reloadListener?.back()
            }
        }
        // Runs after either button, so the dialog closes even when reloadListener is null.
        dismiss()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getView()
        initView()
        isShow = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 展示自定义弹框
     */
    fun showDialog(manager: FragmentManager, listener: ReloadListener, errorType: ErrorType) {
        // A second call while a dialog is up returns before storing the type or listener, so the
        // callbacks of the dialog already shown stay in effect.
        if (isShow) return
        mErrorType=errorType
        reloadListener = listener
        this.show(manager, null)
    }

    interface ReloadListener {
        fun liveReload()
        fun docReload()
        fun back()
    }

    enum class ErrorType {
        LiveError, DocError
    }

}
