/*
 * Shows a one-time hint bubble whose text and arrow corner are chosen by indexing two resource
 * arrays with the TagId attribute. The constructor reads the attributes. onFinishInflate then
 * inflates the bubble, keeps its inner rl_layout, and decides from
 * ClassTipStateHelper.isShowPrompt whether it starts visible. Tapping the text hides the bubble,
 * records tagId through ClassTipStateHelper.setPromptTag and then notifies the listener. showView,
 * hideView and goneView change rl_layout's visibility and then call invalidateView, so they rely
 * on onFinishInflate having built rl_layout.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.R;

import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils;
import unnamed.OnViewClickListener;
import unnamed.ViewClickUtils;

public class PromptView extends RelativeLayout {
    /**
     * Set only by init, which the constructor calls only when tagId is zero or more.
     */
    private Context context;
    /**
     * Index into both PromptArray and PromptArrow; -1 means the attribute was absent.
     */
    private int tagId = -1;
    /**
     * Pixel offset that replaces the arrow's margin; -1 keeps the margin from the layout XML.
     */
    private int padSize = -1;
    private RelativeLayout rl_layout;
    /**
     * Arrow codes: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; any other value makes
     * no arrow visible and leaves margins untouched.
     */
    private int[] typeList;
    private b clickListener;


    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes default to -1 when not set in XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PromptView);
        tagId = typedArray.getInteger(R.styleable.PromptView_TagId, -1);
        padSize = typedArray.getDimensionPixelOffset(R.styleable.PromptView_pad_size, -1);
        // A negative or missing TagId skips init, so context is not stored and onFinishInflate
        // builds no prompt for this view.
        if (tagId < 0)
            return;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * Acts only while isNeedShow is true and, unlike hideView, records nothing, so a later
     * showView can bring the bubble back.
     */
    public void goneView() {
        if (isNeedShow()) {
            rl_layout.setVisibility(GONE);
            invalidateView();
        }
    }

    /**
     * Same effect as tapping the text, except that the click listener is not called.
     */
    public void hideView() {
        rl_layout.setVisibility(GONE);
        ClassTipStateHelper.setPromptTag(context, tagId);
        invalidateView();
    }

    /**
     * invalidate must run on the UI thread, so calls from other threads queue the redraw with
     * postInvalidate instead.
     */
    public void invalidateView() {
        requestLayout();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public boolean isNeedShow() {
        return ClassTipStateHelper.isShowPrompt(context, tagId);
    }

    /**
     * Reports only the inner bubble's visibility, not this view's or its ancestors'; it is false
     * until onFinishInflate has built rl_layout.
     */
    @Override
    public boolean isShown() {
        if (rl_layout != null && rl_layout.getVisibility() == VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (tagId < 0)
            return;
        // A tagId past the end of either array throws ArrayIndexOutOfBoundsException here or at
        // the lookups below.
        String[] stringList = context.getResources().getStringArray(R.array.PromptArray);
        typeList = context.getResources().getIntArray(R.array.PromptArrow);
        // Inflated without a parent, so the bubble's root gets this RelativeLayout's default
        // layout params when it is added below.
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tc_promptview, null);
        ImageView img_top_left = (ImageView) layout.findViewById(R.id.img_top_left);
        ImageView img_top_right = (ImageView) layout.findViewById(R.id.img_top_right);
        ImageView img_bottom_left = (ImageView) layout.findViewById(R.id.img_bottom_left);
        ImageView img_bottom_right = (ImageView) layout.findViewById(R.id.img_bottom_right);
        // For example, typeList[tagId] == 3 shows only img_bottom_left; the other arrows keep
        // their XML visibility.
        switch (typeList[tagId]) {
            case 1:
                img_top_left.setVisibility(VISIBLE);
                break;
            case 2:
                img_top_right.setVisibility(VISIBLE);
                break;
            case 3:
                img_bottom_left.setVisibility(VISIBLE);
                break;
            case 4:
                img_bottom_right.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        tv_content.setText(stringList[tagId]);
        RelativeLayout rl_content = (RelativeLayout) layout.findViewById(R.id.rl_content);
        rl_content.setBackground(CommonUtils.setDrawable(5, 0,
                R.color.cl_303132, R.color.cl_303132));
        rl_layout = (RelativeLayout) layout.findViewById(R.id.rl_layout);
        // The initial visibility comes from the stored prompt state, so an already dismissed tag
        // starts GONE.
        rl_layout.setVisibility(ClassTipStateHelper.isShowPrompt(context, tagId) ? VISIBLE : GONE);
        ViewClickUtils.setOnClickListener(tv_content, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                rl_layout.setVisibility(GONE);
                ClassTipStateHelper.setPromptTag(context, tagId);
                if (clickListener != null) {
                    clickListener.click();
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams;
        // The params are changed in place before addView, so the first layout pass uses them
        // without setLayoutParams. Example: padSize 12 with code 2 sets img_top_right's
        // rightMargin to 12; padSize -1 keeps the XML margin.
        switch (typeList[tagId]) {
            case 1:
                layoutParams = (RelativeLayout.LayoutParams) img_top_left.getLayoutParams();
                int left = layoutParams.leftMargin;
                left = padSize == -1 ? left : padSize;
                layoutParams.leftMargin = left;
                break;
            case 2:
                layoutParams = (RelativeLayout.LayoutParams) img_top_right.getLayoutParams();
                int right = layoutParams.rightMargin;
                right = padSize == -1 ? right : padSize;
                layoutParams.rightMargin = right;
                break;
            case 3:
                layoutParams = (RelativeLayout.LayoutParams) img_bottom_left.getLayoutParams();
                int l = layoutParams.leftMargin;
                l = padSize == -1 ? l : padSize;
                layoutParams.leftMargin = l;
                break;
            case 4:
                layoutParams = (RelativeLayout.LayoutParams) img_bottom_right.getLayoutParams();
                int r = layoutParams.rightMargin;
                r = padSize == -1 ? r : padSize;
                layoutParams.rightMargin = r;
                break;
        }
        // Added last, so the bubble is attached already configured.
        addView(layout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Recomputes visibility from the stored state instead of forcing VISIBLE.
     */
    public void showView() {
        rl_layout.setVisibility(isNeedShow() ? VISIBLE : GONE);
        invalidateView();
    }

    /** Told when the prompt's text is tapped (after the prompt hides). */
    public void setClickListener(b clickListener) {
        this.clickListener = clickListener;
    }

    public interface b {
        void click();
    }
}
