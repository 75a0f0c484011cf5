/*
 * Lays out an item's list of Options as a grid whose column count follows the list size. The grid
 * is filled by one TextIconHolderAdapter per holder.
 */
package com.example.duia_customerService.holders

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options

/**
 * 师姐回复icon 和 文字
 */
class TextIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
    private val adapter: TextIconHolderAdapter = TextIconHolderAdapter(itemView.context)


    fun render(chatInfo: ChatInfo<Any>) {
         val list =  (chatInfo.dada as List<Options>)
        // One item gives one column and two items give two. Any other size gives three, so five
        // items fill rows of three and two, and an empty list also gets three columns.
        when (list.size) {
            1 -> {
                recyclerView.layoutManager =
                    GridLayoutManager(itemView.context, 1)
            }

            2 -> {
                recyclerView.layoutManager =
                    GridLayoutManager(itemView.context, 2)
            }

            else -> {
                recyclerView.layoutManager =
                    GridLayoutManager(itemView.context, 3)
            }
        }

        // A new layout manager and the same adapter are set on every render, so the column count
        // always matches the current item.
        recyclerView.adapter = adapter
        adapter.addData(list)
    }
}
