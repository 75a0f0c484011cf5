/*
 * The nested list's layout manager, adapter and spacing are set up once in init. Because of that,
 * each render only has to hand the item's list to TextHolderAdapter.
 */
package com.example.duia_customerService.holders

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

/**
 * Shows the options of a dialogue in a nested vertical list.
 */
class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
     private val recyclerView: RecyclerView = itemView.findViewById(R.id.tv_recyclerview)
    private val adapter: TextHolderAdapter = TextHolderAdapter(itemView.context)

    /**
     * Runs once per holder; adding the decoration here rather than in render keeps rebinds from
     * stacking extra spacing.
     */
    init {
        val linearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceDecoration(30))
    }

    fun render(chatInfo: ChatInfo<Any>) {
        // Unchecked cast; dada holds the dialogue's options (showType 11).
        val replyMsgs = chatInfo.dada as List<Options>
        // Every bind passes its list to the same adapter; how addData treats earlier data is
        // decided by TextHolderAdapter.
        adapter.addData(replyMsgs)

    }

    /**
     * Sets only the bottom offset, in pixels, so a spacing of 30 puts 30 px under every row, the
     * last one included.
     */
    inner class SpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            outRect.bottom = spacing
        }
    }
}
