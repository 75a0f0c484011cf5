/*
 * A full-screen bottom-panel container that holds exactly one panel view at a time, shown over a
 * dimmed backdrop. showFunctionLayout moves the given view in as the only child, slides it up and
 * fades in the backdrop. It also sets a click listener on the container, so tapping the backdrop
 * calls hideFunctionLayout, which plays the reverse animations and hides the container. Visibility
 * is the only state: getFunctionLayoutIsShow reads it, and hideFunctionLayout does nothing when
 * the container is not visible.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import duia.living.sdk.R;

import unnamed.CommonUtils;
import unnamed.AppContextHolder;

public class LivingFunctionLayout extends RelativeLayout {

    public LivingFunctionLayout(@NonNull Context context) {
        super(context);
    }

    public LivingFunctionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingFunctionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false means touches are never stolen from the panel; taps that no child consumes
     * fall through to this layout's own click listener, which hides it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 初始化底部View点击，隐藏底部view
     */
    public void showFunctionLayout(View v) {
        ViewGroup parentView = (ViewGroup) v.getParent();
        if (parentView != null) {
            // This clears every child of the old parent, not only v; addView would throw if v
            // still had a parent.
            parentView.removeAllViews();
        }
        removeAllViews();
        addView(v);
        clearAnimation();
        v.clearAnimation();
        v.startAnimation(AnimationUtils.loadAnimation(AppContextHolder.context(), R.anim.v5_dialog_bottom_in));
        setBackgroundColor(CommonUtils.getColor(R.color.cl_59000000));
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(AppContextHolder.context(), R.anim.v5_view_bottom_in));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏选中的View
                hideFunctionLayout();
            }
        });
    }

    /**
     * 是否在显示底部选中功能菜单
     */
    public boolean getFunctionLayoutIsShow() {
        boolean b = getVisibility() == VISIBLE;
        return b;
    }

    /**
     * 隐藏选中的View
     */
    public void hideFunctionLayout() {
        if (!getFunctionLayoutIsShow()) {
            return;
        }
        clearAnimation();
        // showFunctionLayout leaves the panel as the only child, so index 0 is the view to slide
        // out.
        View v = getChildAt(0);
        if (v != null) {
            v.clearAnimation();
            v.startAnimation(AnimationUtils.loadAnimation(AppContextHolder.context(), R.anim.v5_dialog_bottom_out));
            startAnimation(AnimationUtils.loadAnimation(AppContextHolder.context(), R.anim.v5_view_bottom_out));
            setBackgroundColor(CommonUtils.getColor(R.color.transparent));
            setVisibility(GONE);
        } else {
            setBackgroundColor(CommonUtils.getColor(R.color.transparent));
            setVisibility(GONE);
            startAnimation(AnimationUtils.loadAnimation(AppContextHolder.context(), R.anim.v5_view_bottom_out));
        }

    }

}
