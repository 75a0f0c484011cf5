package duia.living.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The live room's bottom pages (chat, score, courses): setSlide(false) stops the user from
 * swiping between them (while the chat input is open), setSlide(true) lets them swipe again.
 */
public class LivingSideViewPager extends ViewPager {

    private boolean slide = true;

    public LivingSideViewPager(Context context) {
        super(context);
    }

    public LivingSideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
