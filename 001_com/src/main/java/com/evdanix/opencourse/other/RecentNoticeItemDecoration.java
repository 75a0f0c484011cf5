/*
 * Draws group headers for a RecyclerView whose items are grouped by the text the provider returns.
 * A position starts a group when its text differs from that of the position before it. onDraw
 * paints a white band with the group text in the top headerHeight pixels of each group-first
 * child. onDrawOver paints a pinned header for the group of the topmost visible child. That header
 * slides up as the last child of its group scrolls out.
 */
package com.evdanix.opencourse.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.opencourse.R;

public class RecentNoticeItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * The header bands span the full screen width, not the RecyclerView's width.
     */
    private int screenWidth;

    private Paint backgroundPaint;

    private TextPaint textPaint;

    private Paint.FontMetrics fontMetrics;

    private float textMarginLeft;

    /**
     * 40dp converted to pixels; this is the height of both the inline and the pinned header bands.
     */
    private int headerHeight;

    private Rect textBounds = new Rect();

    private NoticeTextProvider textProvider;

    public RecentNoticeItemDecoration(Context context, NoticeTextProvider textProvider)
    {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.backgroundPaint.setColor(ContextCompat.getColor(context, R.color.cl_ffffff));
        this.headerHeight = ScreenUtil.dip2px(context, 40);
        this.textMarginLeft = ScreenUtil.dip2px(context, 15);
        this.textProvider = textProvider;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.textPaint.setColor(ContextCompat.getColor(context, R.color.cl_333333));
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // 14sp converted to pixels and truncated to an int before being set.
        this.textPaint.setTextSize((int)TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        this.fontMetrics = new Paint.FontMetrics();
        // The font metrics are captured once; their descent is used to place every text baseline.
        this.textPaint.getFontMetrics(fontMetrics);
    }

    /**
     * 判断是否是组内的第一个
     */
    private boolean isFirstInGroup(int pos)
    {
        // Position 0 always starts a group.
        if (pos == 0)
        {
            return true;
        }
        else
        {

            String prevGroupId = textProvider.getText(pos - 1); // 获取前一个的groupId
            String groupId = textProvider.getText(pos); // 获取groupId

            // The provider must return non-null text for every position it is asked about, or this
            // comparison throws.
            if (!prevGroupId.equals(groupId))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
        {
            return;
        }

        if (isFirstInGroup(position))
        {

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View view = parent.getChildAt(i);
            int top = view.getTop();
            // Each band covers the child's top headerHeight pixels, measured from the child's
            // current top.
            int bottom = top + headerHeight;
            // A child that is being removed can report NO_POSITION (-1), and such a child is
            // skipped.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION)
            {
                continue;
            }
            String textLine = textProvider.getText(position);
            textPaint.getTextBounds(textLine, 0, textLine.length(), textBounds);

            if (isFirstInGroup(position))
            {
                c.drawRect(0, top, screenWidth, bottom, backgroundPaint);
                // The baseline sits at bottom minus descent minus 8dp, so the text's lowest point
                // is 8dp above the band's bottom edge.
                c.drawText(textLine, textMarginLeft, bottom - fontMetrics.descent - ScreenUtil.dip2px(view.getContext(), 8), textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);
        int position = 0;
        // The child at index 0 is the topmost laid-out item, and it decides which group's header
        // is pinned.
        View view = parent.getChildAt(0);
        // 列表为空时没有可绘制的头部
        if (view == null)
        {
            return;
        }
        position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
        {
            return;
        }
        String textLine = textProvider.getText(position);

        // 下一个和当前不一样移动当前
        if (view.getBottom() <= headerHeight && isFirstInGroup(position + 1))
        {
            c.drawRect(0, 0, screenWidth, view.getBottom(), backgroundPaint);
            c.drawText(textLine, textMarginLeft, view.getBottom() - fontMetrics.descent - ScreenUtil.dip2px(parent.getContext(), 8), textPaint);
        }
        else
        {
            // Otherwise a fixed band from 0 to headerHeight is drawn, with the same baseline rule
            // as the inline headers.
            c.drawRect(0, 0, screenWidth, headerHeight, backgroundPaint);
            c.drawText(textLine, textMarginLeft, headerHeight - fontMetrics.descent - ScreenUtil.dip2px(parent.getContext(), 8), textPaint);
        }
    }

    /**
     * Supplies the header text for an adapter position; consecutive positions with equal text form
     * one group.
     */
    public interface NoticeTextProvider
    {
        String getText(int pos);
    }
}
