/*
 * A dismissable notice that can report the date to which the retake service was extended.
 * setDelayTime stores the date before showing, and onActivityCreated writes it into the content
 * text. The close icon and the action button both route to onClick, which dismisses the dialog.
 */
package com.evdanix.ai_class.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.ai_class.R
import com.evdanix.tool_core.helper.BaseDialogHelper
import unnamed.OnViewClickListener2
import unnamed.ViewClickUtils.setOnClickListener

class MyKnowDialog : BaseDialogHelper(), OnViewClickListener2 {

    var tv_content: TextView? = null
    var iv_close: ImageView? = null
    var tv_know_action: TextView? = null
    var time: String? = null

    companion object{
        /**
         * Back-key cancel, outside-touch cancel and gravity are all chosen by the caller.
         */
        fun getInstance(isBack: Boolean, isTouch: Boolean, gravity: Int): MyKnowDialog {
            val dialog = MyKnowDialog()
            dialog.setCanceledBack(isBack)
            dialog.setCanceledOnTouchOutside(isTouch)
            dialog.setGravity(gravity)
            return dialog
        }
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        val view = inflater?.inflate(R.layout.ai_dialog_knows, container, false)
        return view!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tv_content = view?.findViewById(R.id.tv_know_content)
        iv_close = view?.findViewById(R.id.iv_knows_close)
        tv_know_action = view?.findViewById(R.id.tv_know_action)
        // An unset or empty time leaves the content text from the layout unchanged.
        if (!TextUtils.isEmpty(time))
            tv_content?.text = "重修服务期已延期至${time}"
        setOnClickListener(iv_close,this)
        setOnClickListener(tv_know_action,this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_knows_close || id == R.id.tv_know_action){
            dismiss()
        }
    }

    /**
     * Returns the same dialog so the call can be chained into showDialog.
     */
    fun setDelayTime(time:String):MyKnowDialog{
        this.time = time
        return this
    }

    fun showDialog(){
        // When fragmentManager is null, the call does nothing and no dialog appears.
        fragmentManager?.let {
            show(it,null)
        }
    }

}
