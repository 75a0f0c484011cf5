/*
 * Shows a centered prompt dialog whose share button dismisses it and opens the bottom share sheet,
 * MockExamShareLevel2Dialog. The sheet receives the same sku id, mock id and exam list. The close
 * button only dismisses. Instances are built through getInstance, which turns off back-press and
 * outside-touch cancelling and centers the dialog before it is shown.
 */
package com.evdanix.mock.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix_mock.R
import unnamed.ViewClickUtils

/**
 * The constructor values are not used here except to pass them unchanged to the second-level
 * dialog.
 */
class MockExamShareLevel1Dialog(
    val context: Activity,
    val skuId: Int,
    val openMockId: Int,
    val classMockExams: List<ClassMockExam>
) : BaseDialogHelper() {

    companion object {
        fun getInstance(
            context: Activity,
            skuId: Int,
            openMockId: Int,
            classMockExams: List<ClassMockExam>
        ): MockExamShareLevel1Dialog {
            return MockExamShareLevel1Dialog(context, skuId, openMockId, classMockExams).apply {
                // With both cancel paths off, only the close and share buttons can end this
                // dialog.
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.mock_dialog_mock_share, null, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        ViewClickUtils.clicks(view.findViewById<View>(R.id.iv_close)) { dismiss() }
        ViewClickUtils.clicks(view.findViewById<View>(R.id.tv_share)) {
            dismiss()
            val shareDialog = MockExamShareLevel2Dialog.getInstance(context, skuId, openMockId, classMockExams)
            shareDialog.setWidth(1f)
            // The share sheet is shown through this dialog's fragment manager under the tag
            // "share". That manager is read just after dismiss().
            shareDialog.show(fragmentManager!!, "share")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
