/*
 * Behaves as a plain AppCompatImageView except in onDraw, where any Exception thrown by the normal
 * drawing is caught and its stack trace printed, so that frame is drawn without the image.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播放器暂停/切换时显示截帧的 ImageView：截帧 Bitmap 可能已被回收，绘制出错时只记下日志，不让界面崩溃。
 */
public class TryOnDrawImageView extends AppCompatImageView {

    public TryOnDrawImageView(Context context) {
        super(context);
    }

    public TryOnDrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TryOnDrawImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only Exception is caught; Errors such as OutOfMemoryError still propagate.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
