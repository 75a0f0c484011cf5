/*
 * Keeps a copy of whatever text the view last displayed: every call to setText(CharSequence,
 * BufferType) stores the text in finalTitleBody before TextView shows it, and reloadText pushes
 * that copy back through the same method; originalTitleBody is only declared here for subclasses
 * to fill.
 */
package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 题目文本的TextView基类
 * 记录最终显示的题目文本
 */
public class QbankTiTitleBodyTextViewBase extends TextView
{

    public QbankTiTitleBodyTextViewBase(Context context)
    {
        super(context);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    //最终题目
    protected CharSequence finalTitleBody;
    //原始的题目
    protected CharSequence originalTitleBody;

    /**
     * 重新设置当前的最终题目文本
     */

    public void reloadText()
    {
         // Goes back through the override below, so finalTitleBody is reassigned to itself; before
         // any text was set it passes null.
         setText(finalTitleBody, BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        finalTitleBody = text;
        super.setText(text, type);
    }
}
