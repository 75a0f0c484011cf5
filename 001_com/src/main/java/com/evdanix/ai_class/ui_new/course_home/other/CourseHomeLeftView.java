package com.evdanix.ai_class.ui_new.course_home.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop piece under the left of the course home's title bar: it paints the colour the page gives
 * it (CourseHomeActivity.colorAnim moves it with the title bar, black when expanded to light grey when
 * collapsed).
 */
public class CourseHomeLeftView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CourseHomeLeftView(Context context) {
        this(context, null);
    }

    public CourseHomeLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseHomeLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
