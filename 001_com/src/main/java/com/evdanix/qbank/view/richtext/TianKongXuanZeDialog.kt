/*
 * Shows a dialog that lists the answer options of a fill-in choice question and highlights every
 * option whose content equals one of the user's answers. onCreate inflates the layout, and
 * initView then binds the RecyclerView to the lazily built adapter and sets the window to a fixed
 * size. setOnItemClickListener reaches the same lazy adapter, so clicks go to the rows shown in
 * the dialog. SimpleDividerDecoration draws a thin line under each row except the last.
 */
package com.evdanix.qbank.view.richtext

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import unnamed.DensityUtils

class TianKongXuanZeDialog(
    context: Context,
    private val options: List<TitleEntity.OptionEntity>?,
    private val userAnswers: List<String>?
) : AlertDialog(context) {
    /**
     * Built on first access, from initView or setOnItemClickListener; options and userAnswers must
     * be non-null by then, or the !! throws NullPointerException.
     */
    val optionRecyclerViewAdapter by lazy {
        OptionRecyclerViewAdapter(options!!, userAnswers!!)
    }
    lateinit var recyclerView: RecyclerView
    private fun initView() {
        recyclerView = findViewById(R.id.qbank_rv_tian_kong_xuan_ze)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = optionRecyclerViewAdapter

        // The attributes are assigned back so that the new width and height are applied to the
        // window.
        window!!.run {
            setBackgroundDrawableResource(R.drawable.nqbank_shape_tiankong_dialog_background)
            val layoutParams = attributes
            layoutParams.width = DensityUtils.dp2px(310f)
            layoutParams.height = DensityUtils.dp2px(268f)
            attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nqbank_tian_kong_xuan_ze_dialog)
        // Must run after setContentView, because findViewById searches the inflated layout and the
        // non-null recyclerView cannot hold a missing view.
        initView()
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        // Reading the property here creates the adapter if it does not exist yet, so null options
        // fail at this call.
        optionRecyclerViewAdapter.onItemClickListener = listener
    }

    inner class OptionRecyclerViewAdapter(
        options: List<TitleEntity.OptionEntity>,
        private val userAnswers: List<String>
    ) : BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_item_option, options) {
        override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
            // For example, sortStr "A" and content "apple" give "A.apple"; item must be non-null.
            val text = "${item!!.sortStr}.${item.optionContent}"
            val color = mContext.resources.run {
                // Only an exact, case-sensitive match of optionContent with a user answer selects
                // group24; every other option gets group15.
                if (userAnswers.any { it == item.optionContent }) {
                    getColor(R.color.nqbank_daynight_group24)
                } else {
                    getColor(R.color.nqbank_daynight_group15)
                }
            }
            helper
                .setText(R.id.qbank_item_option_tv, text)
                .setTextColor(R.id.qbank_item_option_tv, color)

        }
    }

    inner class SimpleDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val dividerHeight: Int
        private val paint: Paint = Paint()

        init {
            paint.color = context.resources.getColor(R.color.nqbank_daynight_group6)
            dividerHeight = DensityUtils.dp2px(0.5f)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row gets the gap, including the last one, which onDraw leaves blank.
            outRect.bottom = dividerHeight
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Only indices 0 to childCount-2 are drawn: with 3 children, lines go under rows 0 and
            // 1; with 0 or 1 child the range is empty.
            val childCount = parent.childCount
            val paddingLeft = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            var child: View

            // no divider below the last child
            for (index in 0..(childCount - 2)) {
                child = parent.getChildAt(index)
                // The rectangle fills the gap reserved by getItemOffsets, running from the row's
                // bottom edge down by dividerHeight and spanning the parent's width between its
                // paddings.
                c.drawRect(
                    paddingLeft.toFloat(),
                    child.bottom.toFloat(),
                    right.toFloat(),
                    (child.bottom + dividerHeight).toFloat(),
                    paint
                )
            }
        }
    }
}
