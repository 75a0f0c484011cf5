/*
 * Adapts the card view's public click listener to the adapter's listener type, passing each view,
 * position and entity straight through.
 */
package com.evdanix.qbank.view.answercard

import android.view.View
import com.evdanix.qbank.bean.answer.TitleEntity

internal class ItemClickForwarder(
    private val listener: QbankAnswerCardView.OnItemClickListener2
) : QbankAnswerCardAdapter.OnItemClickListener2{

    override fun onItemClick(view: View, position: Int, entity: TitleEntity) {
        listener.onItemClick(view, position, entity)
    }
}
