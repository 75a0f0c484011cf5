/*
 * Asks the user for a numeric grade no higher than a maximum passed in the "max_num" argument, and
 * hands accepted text to a GradeListener. onCreateView reads the maximum and inflates the layout,
 * and onActivityCreated finds the views and wires the buttons. GradeInputWatcher limits typed
 * input to two decimal places. Call setListener before the finish button is tapped; a null
 * listener still lets a valid grade close the dialog, but nothing receives it.
 */
package com.evdanix.qbankbase.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.evdanix.qbankbase.R
import java.util.HashMap

class QbankGradeDialog:DialogFragment(){
    private var viewCache:HashMap<Any,Any>?=null
    lateinit var dialogView: View
    lateinit var tvFinish:TextView
    lateinit var tvCancel:TextView
    lateinit var etGrade:EditText
    lateinit var tvMaxNum:TextView
    private var maxNum=0.0
    private var listener: GradeListener?=null

    fun getMaxNum(): Double {
        return maxNum
    }

    fun getListener(): GradeListener? {
        return listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args=arguments
        if(args!=null){
            // getDouble returns 0.0 for a missing key, and maxNum keeps 0.0 without arguments, so
            // in either case any positive grade is rejected.
            maxNum=args.getDouble("max_num")
        }
        val dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialogView = inflater.inflate(R.layout.qbank_dialog_grade,container)!!
        return dialogView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews(){
        tvFinish = dialogView.findViewById(R.id.tv_finish)
        tvCancel = dialogView.findViewById(R.id.tv_cancel)
        etGrade = dialogView.findViewById(R.id.et_grade)
        tvMaxNum = dialogView.findViewById(R.id.tv_max_num)
        tvMaxNum.text="(最大分为${maxNum}分)"
        tvFinish.setOnClickListener {
            var number=etGrade.text.toString()
            // An empty field counts as a zero grade, so the listener receives "0" rather than an
            // empty string.
            if(number.isEmpty()){
                number="0"
            }
            // Text that does not parse, such as a lone ".", leaves the dialog open and shows no
            // message.
            val gradeNum= number.toDoubleOrNull() ?: return@setOnClickListener
            // The bound is inclusive: with maxNum 10.0, "10" is accepted but "10.5" shows the
            // toast and keeps the dialog open.
            if(gradeNum>maxNum){
                Toast.makeText(activity,"超过最大分值",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The listener gets the typed text, not the parsed Double, so "07.50" is passed on
            // exactly as entered.
            listener?.onGradeSubmitted(number)
            dismiss()
        }
        tvCancel.setOnClickListener { dismiss() }
        etGrade.addTextChangedListener(GradeInputWatcher())
    }

    fun setListener(lis:GradeListener){
        listener=lis
    }
    fun clearCache(){
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
    interface GradeListener{
        fun onGradeSubmitted(grade:String)
    }

    // Keeps at most two digits after the decimal point
    private class GradeInputWatcher() : TextWatcher{
        override fun afterTextChanged(edt: Editable?) {
            val temp = edt.toString()
            val posDot = temp.indexOf(".")
            // If there is no dot, or the dot is the first character (index 0), the text is left
            // unchanged.
            if (posDot <= 0) return
            if (temp.length - posDot - 1 > 2)
            {
                // Removes only the third decimal digit: "3.456" has posDot 1 and three decimals,
                // so delete(4,5) gives "3.45". Because this edit calls afterTextChanged again, a
                // longer pasted tail is cut one character per pass.
                edt!!.delete(posDot + 3, posDot + 4)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
