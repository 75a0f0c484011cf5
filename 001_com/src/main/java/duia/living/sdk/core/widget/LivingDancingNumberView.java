package duia.living.sdk.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The room's online count: dance(n) counts the shown number up (or down) to n over the set
 * duration; setText shows a value at once.
 */
public class LivingDancingNumberView extends AppCompatTextView {

    private long duration = 1000;
    private ValueAnimator animator;

    public LivingDancingNumberView(Context context) {
        super(context);
    }

    public LivingDancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingDancingNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Counts to the given number's whole part. */
    public void dance(float number) {
        dance((int) number);
    }

    /** Counts from the number shown now (0 when the text is no number) to the given one. */
    public void dance(int number) {
        int from;
        try {
            from = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            from = 0;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
