/*
 * Horizontal row of star ImageViews that shows a score and lets the user change it by tapping, in
 * whole stars or, with StepSize.Half, in half stars. The constructor reads sizes, drawables, the
 * starting score and the star count from the MyRatingBar attributes. It then builds one star per
 * count and draws the starting score through setStar. Each star's click handler first checks the
 * shared LVDataTransfer live data and the value stored locally for the current liveId. It shows a
 * toast when rating is refused, and otherwise turns the tap into a new score for setStar. setStar
 * repaints the stars for a score, stores it for getRething and notifies the listener.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import java.math.BigDecimal;

import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.ToastUtils;

public class LivingRatingBar extends LinearLayout {

    private int starCount; //星星数量

    /**
     * starStep holds the current score, not a step increment; it starts from the starStep
     * attribute, which is 1.0 by default. The sizes are pixel values as returned by getDimension.
     */
    private float starImageSize, starPadding, starStep;

    private Drawable starEmptyDrawable, starFillDrawable, starHalfDrawable;

    /**
     * Full allows only whole stars on a tap; Half lets another tap on the last scored star switch
     * it between half and whole.
     */
    private StepSize stepSize;

    /**
     * This is the bar's own flag, read by the star click handlers; it is kept apart from View's
     * clickable state, see setClickable.
     */
    private boolean mClickable;

    //评分响应事件
    private OnRatingChangeListener onRatingChangeListener;

    public LivingRatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);

        starImageSize = typedArray.getDimension(R.styleable.MyRatingBar_starImageSize, 20);
        starPadding = typedArray.getDimension(R.styleable.MyRatingBar_starPadding, 10);
        starStep = typedArray.getFloat(R.styleable.MyRatingBar_starStep, 1.0f);
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.MyRatingBar_stepSize, 1));

        starCount = typedArray.getInteger(R.styleable.MyRatingBar_starCount, 5);

        starEmptyDrawable = typedArray.getDrawable(R.styleable.MyRatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.MyRatingBar_starFill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.MyRatingBar_starHalf);

        mClickable = typedArray.getBoolean(R.styleable.MyRatingBar_clickable, true);

        //设置显示
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSkinStatus = true;
                    String content = "";
                    // Rating is refused with a toast when the live data contains action 8, or when
                    // the value stored for this liveId in duia_living_markTime is below 299. The
                    // toasts say that auditing classes cannot rate and that under five minutes of
                    // listening cannot rate.
                    if (!LVDataTransfer.getInstance().getLvData().containAction(8)) {
                        SPUtils spUtils_liveending = new SPUtils(context, "duia_living_markTime");
                        if (spUtils_liveending.getLong(LVDataTransfer.getInstance().getLvData().liveId) >= 299) {
                            if (mClickable) {
                                // full becomes the index of the last scored star: the integer part
                                // for a fractional score, one less for a whole score. E.g. 3.0
                                // gives 2, 2.5 gives 2, and 0 gives -1, so any tap then scores
                                // index + 1. BigDecimal built from the float's string form keeps
                                // binary rounding out of the fraction test.
                                int full = (int) starStep;
                                BigDecimal b1 = new BigDecimal(Float.toString(starStep));
                                BigDecimal b2 = new BigDecimal(Integer.toString(full));
                                if (b1.subtract(b2).floatValue() == 0) {
                                    full = full - 1;
                                }
                                if (indexOfChild(v) <= full) {
                                    // Tapping the last scored star in Half mode switches between
                                    // half and whole: score 3.0 tapped on index 2 becomes 2.5, and
                                    // another tap makes it 3.0 again. In Full mode the tap is
                                    // ignored.
                                    if (indexOfChild(v) == full) {
                                        if (stepSize == StepSize.Full) {
                                            return;
                                        }
                                        // Constant states are compared, so this tells whether the
                                        // star currently shows the half drawable, without needing
                                        // the same Drawable instance.
                                        if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                            setStar(indexOfChild(v) + 1);
                                        } else {
                                            setStar(indexOfChild(v) + 0.5f);
                                        }
                                    } else {
                                        // Any other star sets a whole score up to and including
                                        // itself, e.g. index 1 gives 2.0.
                                        setStar(indexOfChild(v) + 1);
                                    }
                                } else {
                                    setStar(indexOfChild(v) + 1);
                                }
                            }
                            return;
                        } else {
                            isSkinStatus = LVDataTransfer.getInstance().getDataBean().isSkinStatus;
                            content = "听课不足五分钟,不能打分哦";
                        }
                    } else {
                        isSkinStatus = LVDataTransfer.getInstance().getDataBean().isSkinStatus;
                        content = "旁听班级不能打分哦";
                    }
                    ToastUtils.showCenterMessage(isSkinStatus, content);
                }
            });
            addView(imageView);
        }
        // No listener can be set yet, so this first draw notifies nobody.
        setStar(starStep);
    }

    //获取单个的星星控件
    private ImageView getStarImageView() {
        // Each star is a square of starImageSize rounded to pixels, with starPadding as a right
        // margin between stars.
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        //设置距上下左右的距离
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }


    //获取当前是几星
    public float getRething() {
        // Returns the last value passed to setStar, half-star scores included.
        return starStep;
    }

    //打分事件
    public interface OnRatingChangeListener {
        void onRatingChange(float starCount);
    }

    //设置是否可以打分
    @Override
    public void setClickable(boolean clickable) {
        // Only the rating flag changes; super is not called, so View's own clickable state and the
        // stars' handlers stay as they were.
        mClickable = clickable;
    }

    //添加事件
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    //置空事件
    public void setRatingListenerIsNull() {
        // Gives every star an empty handler, so taps neither rate nor show the refusal toast;
        // setClickable(true) does not restore the old handlers.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    //设置显示多少颗星
    public void setStar(float count) {
        // The listener is told before starStep changes, so getRething still returns the old score
        // inside the callback. Stars below the integer part get the fill drawable and the rest get
        // the empty one. Any non-zero fraction turns the star at index full into a half star, e.g.
        // 2.3 gives two filled, one half and the rest empty.
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(count);
        }
        starStep = count;
        int full = (int) count;
        BigDecimal b1 = new BigDecimal(Float.toString(count));
        BigDecimal b2 = new BigDecimal(Integer.toString(full));
        float dr = b1.subtract(b2).floatValue();
        for (int i = 0; i < full; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        for (int i = full; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        if (dr > 0) {
            ((ImageView) getChildAt(full)).setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * These drawable setters only store the drawable; stars already shown change at the next
     * setStar.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    /**
     * Star size is applied only when the constructor builds the stars, so a later value does not
     * resize them.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public enum StepSize {
        Half(0), Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Maps the stepSize attribute: 0 gives Half and 1 gives Full. Any other value throws
         * IllegalArgumentException, which makes construction fail.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
