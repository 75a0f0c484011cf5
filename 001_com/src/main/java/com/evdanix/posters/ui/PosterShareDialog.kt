/*
 * Bottom sheet offering four share targets, and every target currently leads to the same step.
 * Tapping any of the four opens PosterTaoPwdDialog and closes this sheet, while cancel only closes
 * it.
 */
package com.evdanix.posters.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdanix.posters.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PosterShareDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.poster_dialog_share, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The new dialog is shown through the activity's fragment manager, not this fragment's child
     * manager, so it survives the dismiss() that follows right after.
     */
    private fun showTaoPwdDialog() {
        PosterTaoPwdDialog().show(
            requireActivity().supportFragmentManager,
            PosterTaoPwdDialog::class.simpleName
        )
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.poster_tv_share_cancel)
            .setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.poster_tv_wechat)
            .setOnClickListener { showTaoPwdDialog() }
        requireView().findViewById<TextView>(R.id.poster_tv_wx_friend)
            .setOnClickListener { showTaoPwdDialog() }
        requireView().findViewById<TextView>(R.id.poster_tv_qq)
            .setOnClickListener { showTaoPwdDialog() }
        requireView().findViewById<TextView>(R.id.poster_tv_qq_space)
            .setOnClickListener { showTaoPwdDialog() }
    }
}
