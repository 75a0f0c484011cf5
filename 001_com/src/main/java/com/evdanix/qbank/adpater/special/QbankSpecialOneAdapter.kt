/*
 * Shows a list of SpecialListEntity rows, each with a name, a percentage and a hot-degree count,
 * and expands at most one row at a time to reveal a nested list. The expanded row is tracked by
 * selIndex. Tapping a collapsed row stores its index and passes the row's id and position to the
 * listener. Tapping the expanded row collapses it and refreshes the list. setTwoData builds the
 * nested QbankSpecialTwoAdapter, which only the expanded row receives.
 */
package com.evdanix.qbank.adpater.special

import android.content.Context
import android.graphics.Typeface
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
import com.evdanix.qbank.bean.special.SpecialListEntity

import unnamed.OneItemClickListener
import unnamed.NumberFormatUtils

class QbankSpecialOneAdapter(
	var data: ArrayList<SpecialListEntity>,
	var listener: OneItemClickListener?,
	var modelVipState: Boolean = false,
	var mfragmentManager: FragmentManager? = null
) :RecyclerView.Adapter<QbankSpecialOneAdapter.SpecialOneViewHolder>() {

	/**
	 * Index of the expanded row, or -1 when every row is collapsed.
	 */
	var selIndex = -1
	/**
	 * Must be set through setTwoData before any row whose position equals selIndex is bound, or
	 * reading it throws.
	 */
	lateinit var adapter : QbankSpecialTwoAdapter
	private lateinit var context: Context

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialOneViewHolder {
		// Saved here because onBindViewHolder and the click handler need a Context and take none
		// as a parameter.
		context=parent.context
		return SpecialOneViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.nqbank_item_special_one, parent, false)
		)
	}

	class SpecialOneViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
		var itemStatusIv: ImageView = view.findViewById(R.id.qbank_item_special_item_one_add_iv)
		var itemContent: TextView = view.findViewById(R.id.qbank_item_special_item_one_tv)
		var itemRv: RecyclerView = view.findViewById(R.id.qbank_item_special_item_two_rv)
		var itemTopLine: View = view.findViewById(R.id.qbank_item_special_item_one_top_line)
		var itemCenterLine: View = view.findViewById(R.id.qbank_item_special_item_one_center_line)
		var itemBottomLine: View = view.findViewById(R.id.qbank_item_special_item_one_bottom_line)
		var itemLine: View = view.findViewById(R.id.qbank_item_special_one_line)
		var itemLine2: View = view.findViewById(R.id.qbank_item_special_one_line2)
		val tv_exam_part: TextView = view.findViewById(R.id.tv_exam_part)
		val tv_special_hot: TextView = view.findViewById(R.id.tv_special_hot)
	}

	override fun getItemCount(): Int {
		return data.size
	}

	override fun onBindViewHolder(holder: SpecialOneViewHolder, position: Int) {
		holder.itemContent.text = data[position]?.name
		holder.tv_exam_part.text =(NumberFormatUtils.doubleTrans(data[position].proportion)+"%")
		holder.tv_special_hot.text = data[position].hotDegree.toString()
		Typeface.createFromAsset(context.assets, "fonts/Qbank-DINCond-Bold.otf")
		val layoutManager = LinearLayoutManager(context)
		holder.itemRv.setLayoutManager(layoutManager)

		// Only the row matching selIndex shows the collapse icon, the extra lines and the nested
		// list; every other row is reset to the collapsed look, since holders are recycled.
		if (selIndex == position) {
			holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_substact)
			holder.itemCenterLine.visibility = View.VISIBLE
			holder.itemBottomLine.visibility = View.VISIBLE
			holder.itemRv.visibility = View.VISIBLE
			holder.itemLine2.visibility = View.VISIBLE
			// keep the parent from intercepting touches meant for the nested list
			holder.itemRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
				override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
					rv.getParent().requestDisallowInterceptTouchEvent(true)
					// Returning false leaves the event with the nested list, so it still scrolls
					// and handles its own taps.
					return false
				}
				override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
					return
				}
				override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
				}
			})
			holder.itemRv.adapter= adapter
		} else {
			holder.itemRv.visibility = View.GONE
			holder.itemStatusIv.setImageResource(R.drawable.nqbank_item_add)
			holder.itemCenterLine.visibility = View.INVISIBLE
			holder.itemBottomLine.visibility = View.INVISIBLE
			holder.itemLine2.visibility = View.GONE
		}

		// On the last row the divider is hidden. Example: with 5 rows, row 4 hides itemLine unless
		// the next check restores it.
		if(position == data.size - 1){
			holder.itemLine.visibility = View.INVISIBLE
			holder.itemLine2.visibility = View.GONE
		}else{
			holder.itemLine.visibility = View.VISIBLE
		}

		// If the last row is the expanded one (selIndex 4 of 5), its divider stays visible below
		// the opened nested list.
		if(selIndex ==data.size -1){
			holder.itemLine.visibility = View.VISIBLE
		}


		holder.itemView.setOnClickListener {
			val b = NetworkUtils.isConnected()
			if (!b) {
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
			}else{
				// Tapping a different row stores its index and calls the listener but does not
				// refresh here. Tapping the open row sets selIndex to -1 and refreshes, which
				// collapses it.
				if (selIndex != position) {
					selIndex = if (selIndex == position) -1 else position
					listener?.OneItemClick(data[position].id, position)
				} else {
					selIndex = if (selIndex == position) -1 else position
					notifyDataSetChanged()
				}
			}
		}

	}
	/**
	 * Replaces the nested adapter with one built from twoData. Rows already bound keep the adapter
	 * they were given until they are bound again.
	 */
	fun setTwoData(twoData: ArrayList<SpecialListEntity>, standardNum: Int) {
		adapter = QbankSpecialTwoAdapter(twoData, standardNum, modelVipState, mfragmentManager)
		adapter.notifyDataSetChanged()
	}
}
