/*
 * Draws section headers for a RecyclerView whose adapter positions in stickyTags start a new
 * section, and keeps the current section's header pinned at the top. getItemOffsets reserves
 * headerHeight of empty space above every tagged item. onDraw paints a header into each such gap
 * beneath the items. onDrawOver paints the pinned header above everything, using the tag that
 * getTag finds, and shifts it upward when the next section's item reaches the top, so the incoming
 * header appears to push it out. Paints and sizes are fixed once in init.
 */
package com.evdanix.ai_class.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import unnamed.AppContextHolder
import unnamed.CommonUtils

/**
 * Description： 吸顶使者
 */
class FloatingBarItemDecoration(private val stickyTags: MutableMap<Int, String?>) : RecyclerView.ItemDecoration() {
    /**
     * Height in pixels of each header band, and also the size of the gap reserved above each
     * tagged item.
     */
    private var headerHeight = 0 //标题栏高度
    private val backgroundPaint: Paint //标题栏背景
    private val textPaint: Paint //标题字体画笔
    private val textPaddingLeft: Int//字体左padding
    /**
     * textBaseline and textHeight come from the text paint's font metrics and are used to centre
     * each label vertically in its band.
     */
    private val textBaseline: Int //字体基线
    private val textHeight //字体高度
            : Int

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Only positions present as keys get the gap; a key mapped to null still gets one, because
        // only containsKey is checked.
        val top = if (stickyTags.containsKey(position)) headerHeight else 0
        outRect.set(0, top, 0, 0)
    }

    /**
     * 从position向上查找最近的标签
     */
    fun getTag(position: Int): String? {
        // Walks backward from position to the nearest tagged one; e.g. with tags at 0 and 5,
        // getTag(3) returns the tag of 0 and getTag(5) the tag of 5. A negative position skips the
        // loop and returns null.
        for (i in position downTo 0) {
            if (stickyTags.containsKey(i)) {
                return stickyTags[i]
            }
        }
        return null
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewAdapterPosition
            // The band fills the gap reserved above the item: its bottom edge is the item's top
            // minus its top margin, and its top edge is headerHeight higher.
            if (stickyTags.containsKey(position)) {
                //吸顶位置
                val viewBottom = view.top - params.topMargin
                //画笔
                canvas.drawRect(parent.paddingLeft.toFloat(),  //left
                        (viewBottom - headerHeight).toFloat(),  //top
                        (parent.right - parent.paddingRight).toFloat(),  //right
                        viewBottom.toFloat(),  //bottom
                        backgroundPaint)
                // With headerHeight 120, textHeight 50 and textBaseline 10, the baseline lands at
                // viewBottom - 35 - 10, which centres the 50-pixel text in the 120-pixel band.
                canvas.drawText(stickyTags[position],  //字体内容
                        (view.paddingLeft + textPaddingLeft).toFloat(),  //当前item的left + 左padding
                        (viewBottom - (headerHeight - textHeight) / 2 - textBaseline).toFloat(),  //字体baseLine
                        textPaint)
            }
        }
    }

    /**
     * Runs after the children are drawn, so the pinned header covers any item content that scrolls
     * under the top padding.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Assumes a LinearLayoutManager; with any other layout manager this cast throws.
        val manager = parent.layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition() //当前可见的第一个item所在的位置
        if (position == -1) {
            return
        }
        // The first visible position must have a bound view holder, otherwise !! throws.
        val view = parent.findViewHolderForAdapterPosition(position)!!.itemView
        val currTag = getTag(position) //当前item的标签
        // No header is pinned while the first visible item has no tagged position at or above it,
        // or while its tag is empty.
        if (currTag.isNullOrEmpty()) {
            return
        }
        var flag = false
        val nextTag = getTag(position + 1) //下一个item的标签
        // Push-up case: the next position starts a different section and the first item's bottom
        // is less than textHeight below the top. E.g. height 100 and top -85 give 15; with
        // textHeight 20 the canvas moves up by 5.
        if (nextTag != null && currTag != nextTag && view.height + view.top < textHeight) {
            //偏移量:距离瞬间高度差
            canvas.save()
            canvas.translate(0f, (view.height + view.top - textHeight).toFloat())
            flag = true
        }
        canvas.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), (parent.right - parent.paddingRight).toFloat(), (parent.paddingTop + headerHeight).toFloat(), backgroundPaint)
        canvas.drawText(currTag,  //字体内容
                (view.paddingLeft + textPaddingLeft).toFloat(),
                (parent.paddingTop + headerHeight - textBaseline - (headerHeight - textHeight) / 2).toFloat(),
                textPaint)
        // save and restore are paired only when the translate happened, which keeps the canvas
        // state balanced.
        if (flag) {
            canvas.restore()
        }
    }

    init {
        headerHeight = CommonUtils.dip2px(40f)
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = CommonUtils.getColor(R.color.cl_ffffff)
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            color = CommonUtils.getColor(R.color.cl_909399)
            textSize = AppContextHolder.context().resources.getDimension(R.dimen.ai_report_t_size_14)
        }

        //字体左padding
        textPaddingLeft = CommonUtils.dip2px(30f)
        // bottom lies below the baseline and top above it as a negative offset, so their
        // difference is the full text height.
        val fontMetrics = textPaint.fontMetrics
        textBaseline = fontMetrics.bottom.toInt()
        textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
    }
}
