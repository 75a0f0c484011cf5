/*
 * Shows a bottom-sheet dialog that records Umeng analytics events and, when its background view is
 * tapped, calls CareWxMiniUtils.jumpCareWxMini. The factory stores two event names in the
 * arguments bundle, and onViewCreated reads them back. It logs the first name once the view is
 * created and the second on a background tap. Both the close icon and the background tap dismiss
 * the dialog through GetLearningUtils.hideDialog, keyed by this class's simple name.
 */
package com.evdanix.bang.dialogmanager

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdanix.bang.R
import com.evdanix.bang.utils.CareWxMiniUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.analytics.MobclickAgent

class LivingWeChatDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The bundle keys "ket_event" and "button_event" must match the strings read in
         * onViewCreated; renaming one side silently drops that event.
         */
        fun newInstence(keyEvent: String, buttonEvent: String): LivingWeChatDialog {
            val bundle = Bundle()
            bundle.putString("ket_event", keyEvent)
            bundle.putString("button_event", buttonEvent)
            return LivingWeChatDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is built, so it belongs in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_living_wechat, container, false)
        // A DialogFragment builds its dialog before onCreateView, so dialog is non-null here.
        dialog!!.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed via its buttons
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ketEvent = arguments?.getString("ket_event")
        val buttonEvent = arguments?.getString("button_event")
        val img_close: View = view.findViewById(R.id.img_close)
        val living_bg: View = view.findViewById(R.id.living_bg)

        // A missing argument skips logging, so the dialog still works without events.
        ketEvent?.let {
            MobclickAgent.onEvent(requireContext(), it)
        }

        img_close.setOnClickListener {
            GetLearningUtils.hideDialog(LivingWeChatDialog::class.java.simpleName)
        }

        living_bg.setOnClickListener {
            buttonEvent?.let {
                MobclickAgent.onEvent(requireContext(), it)
            }
            // The tap is logged before the jump and before the dialog is hidden.
            CareWxMiniUtils.jumpCareWxMini(requireActivity(), 2)
            GetLearningUtils.hideDialog(LivingWeChatDialog::class.java.simpleName)
        }
    }
}
