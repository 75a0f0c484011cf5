/*
 * Shows chapters as an expandable list in which at most one row, tracked by selIndex, is open and
 * shows a nested list backed by the shared QbankChapterTwoAdapter. That nested adapter is only
 * created in setTwoData, so setTwoData must run before any row is bound as expanded; otherwise
 * reading the lateinit adapter throws. Tapping a closed row records it in selIndex and passes the
 * chapter id to the OneItemClickListener without redrawing. Tapping the open row closes it and
 * redraws every row. While NetworkUtils reports no connection, taps only show a toast.
 */
package com.evdanix.qbank.adpater.chapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.chapter.TestChapterEntity

import unnamed.OneItemClickListener

class QbankChapterOneAdapter(
    var data: ArrayList<TestChapterEntity>,
    var listener: OneItemClickListener,
    var modelVipState: Boolean = false,
    var mfragmentManager: FragmentManager? = null
) : RecyclerView.Adapter<QbankChapterOneAdapter.ChapterOneViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, so onBindViewHolder
     * and the click toast can use it.
     */
    private lateinit var context: Context

    lateinit var adapter: QbankChapterTwoAdapter
    /**
     * Position of the expanded row, or -1 when every row is collapsed.
     */
    var selIndex = -1

    override fun getItemCount() = data.size

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: ChapterOneViewHolder, position: Int) {
        holder.itemContent.text = data[position]?.name
        holder.itemDifficulty.text = data[position]?.difficulty.toString()
        holder.itemNumber.text = data[position]?.doCountString

        // Each bind gives the nested list a new LinearLayoutManager, so a recycled holder never
        // keeps the previous row's one.
        holder.itemRv.layoutManager = LinearLayoutManager(context)

        when {
            selIndex == position -> {
                holder.itemRv.visibility = View.VISIBLE
                holder.itemLine2.visibility = View.VISIBLE
                // The listener returns false from onInterceptTouchEvent, so touches still reach
                // the nested list, while the parent is told not to intercept them.
                holder.itemRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Keep the parent from taking over touches on the nested list
                        rv.parent.requestDisallowInterceptTouchEvent(true);
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                })
                // Every expanded row uses this one adapter instance, which holds whatever
                // setTwoData built last.
                holder.itemRv.adapter = adapter
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
                holder.itemCenterLine.visibility = View.VISIBLE
                holder.itemBottomLine.visibility = View.VISIBLE
            }
            else -> {
                holder.itemRv.visibility = View.GONE
                holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
                holder.itemCenterLine.visibility = View.INVISIBLE
                holder.itemBottomLine.visibility = View.INVISIBLE
                holder.itemLine2.visibility = View.GONE
            }
        }

        // The last row hides its dividers; with 5 chapters, row 4 gets an invisible itemLine and
        // no itemLine2.
        if (position == data.size - 1) {
            holder.itemLine.visibility = View.INVISIBLE
            holder.itemLine2.visibility = View.GONE
        } else {
            holder.itemLine.visibility = View.VISIBLE
        }

        // When the last row is the expanded one, itemLine is forced visible on every row,
        // including the last, overriding the step above; with 5 chapters and selIndex 4, row 4
        // shows its line.
        if (selIndex == data.size - 1) {
            holder.itemLine.visibility = View.VISIBLE
        }

        //点击监听
        holder.itemView.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            } else {
                when {
                    // A different row was tapped, so it becomes selIndex and the listener receives
                    // its id and position; nothing is notified here, so the row only changes on
                    // screen after a later refresh of this adapter.
                    selIndex != position -> {
                        if (selIndex == position) {
                            selIndex = -1
                        } else {
                            selIndex = position
                        }
                        this.listener?.OneItemClick(data[position].id, position)
                    }
                    else -> {
                        // The open row was tapped again, so selIndex returns to -1 and every row
                        // rebinds collapsed.
                        selIndex = if (selIndex == position) {
                            -1
                        } else {
                            position
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QbankChapterOneAdapter.ChapterOneViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.nqbank_item_chapter_one, parent, false
            )
        return ChapterOneViewHolder(itemView)
    }

    /**
     * Each call builds a new nested adapter from the papers, the VIP flag and the fragment manager
     * given to this adapter; the expanded row picks it up on its next bind.
     */
    fun setTwoData(twoData: ArrayList<TestChapterEntity.PaperVoBean>) {
        adapter = QbankChapterTwoAdapter(twoData, modelVipState, mfragmentManager)
        adapter.notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class ChapterOneViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var itemStatusIv: ImageView = view.findViewById(R.id.qbank_item_chapter_item_one_add_iv)
        var itemContent: TextView = view.findViewById(R.id.qbank_item_chapter_item_one_tv)
        var itemRv: RecyclerView = view.findViewById(R.id.qbank_item_chapter_item_two_rv)
        var itemTopLine: View = view.findViewById(R.id.qbank_item_chapter_item_one_top_line)
        var itemCenterLine: View = view.findViewById(R.id.qbank_item_chapter_item_one_center_line)
        var itemBottomLine: View = view.findViewById(R.id.qbank_item_chapter_item_one_bottom_line)
        var itemLine: View = view.findViewById(R.id.qbank_item_chapter_one_line)
        var itemLine2: View = view.findViewById(R.id.qbank_item_chaper_one_line2)
        var itemDifficulty: TextView = view.findViewById(R.id.qbank_item_chapter_one_difficulty)
        var itemNumber: TextView = view.findViewById(R.id.qbank_item_chapter_one_number)
    }
}
