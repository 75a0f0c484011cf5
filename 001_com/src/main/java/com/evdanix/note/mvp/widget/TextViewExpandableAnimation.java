/*
 * Shows two optional text blocks, a digest and a realize section, each limited to a configurable
 * number of lines, with one shared toggle label that expands or collapses both at once. setText
 * fills the views and registers pre-draw listeners that measure each block's line count once, then
 * either ellipsize the block and set the label or hide the toggle when nothing needs expanding. A
 * click flips isExpand and starts one background thread per visible block. Each thread steps
 * maxLines one line at a time, sleeping between steps, and sends every value to a Handler that
 * applies it to the view. resetState reapplies a remembered expanded or collapsed state from the
 * last measured counts without animating.
 */
package com.evdanix.note.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.note.R;

/**
 * Built only from XML, since the single constructor takes an AttributeSet. The label tvState is
 * shared by both sections, so whichever section's message is handled last decides its text.
 */
public class TextViewExpandableAnimation extends LinearLayout {
    private TextView digest;
    private TextView realize;
    private TextView tvState;
    private View line;
    /**
     * Created in the instance initializer with the no-argument constructor, so it is bound to the
     * Looper of the thread that constructs this view. The animation threads only send messages to
     * it and never touch the views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerDigest;
    @SuppressLint("HandlerLeak")
    private Handler handlerRealize;
    /**
     * Cleared by doNotExpandDigest when the digest fits within expandLinesDigest, and read by
     * doNotExpandRealize to decide whether the toggle is still needed. initWidget resets it to
     * true on each setText.
     */
    private boolean digestShow = true;
    private boolean realizeShow = true;

    /**
     * Shared expanded state of both sections. Each toggle click flips it, and resetState
     * overwrites it.
     */
    private boolean isExpand;
    private int expandLinesDigest;//默认展开行数
    private int expandLinesRealize;//心得展开行数
    private int textViewStateColor;
    private String textShrink;
    private String textExpand;
    private int textContentColorDigest;
    private int textContentColorRealize;
    private float textContentSizeDigest;
    private float textContentSizeRealize;

    /**
     * Line count measured in the pre-draw listener after setText. It is the upper bound of the
     * expand animation and the maxLines that resetState uses when expanded. It is 0 until the
     * first measurement.
     */
    private volatile int textLinesDigest;//正文行数
    private volatile int textLinesRealize;//正文行数
    private boolean isExpandNeededDigest = false;
    private boolean isExpandNeededRealize = false;
    /**
     * initWidget sets these on every setText, and the first pre-draw pass clears them after
     * measuring, so later draws skip the measurement and the end-state logic.
     */
    private boolean isInitDigest = true;
    private boolean isInitRealize = true;
    /**
     * Milliseconds an animation thread sleeps before sending each line step. At the default of 22
     * ms, growing from 5 to 8 lines takes about 66 ms.
     */
    private int sleepTimeDigest = 22;
    private int sleepTimeRealize = 22;
    private Thread threadDigest;
    private Thread threadRealize;
    private CharSequence textContentDigest;
    private CharSequence textContentRealize;
    public OnStateChangeListener onStateChangeListener;


    /**
     * initValue must run first because initView applies the colors and sizes it reads. initClick
     * needs tvState, which exists only after initView inflates the layout. The Handlers are
     * already set, because Java runs the instance initializer right after super.
     */
    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context, attrs);
        initView(context);
        initClick();
    }


    /**
     * 初始化点击事件
     */
    private void initClick() {
        tvState.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is flipped before the listener runs, so the listener receives the
                // state the views are about to animate to.
                isExpand = !isExpand;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(isExpand);
                }
                clickImageToggle();
            }

        });
    }

    /**
     * 切换
     */
    private void clickImageToggle() {
        // Sections hidden with GONE because their text was empty are skipped. Expanding animates
        // from the limit up to the measured count, and collapsing does the reverse. For example, a
        // limit of 5 and a count of 8 give the steps 6, 7, 8 on expand and 7, 6, 5 on collapse.
        if (digest.getVisibility() != View.GONE) {
            if (isExpand) {
                doAnimationDigest(expandLinesDigest, textLinesDigest, WHAT_EXPAND_ONLY_DIGEST);
            } else {
                doAnimationDigest(textLinesDigest, expandLinesDigest, WHAT_EXPAND_ONLY_DIGEST);
            }
        }
        if (realize.getVisibility() != View.GONE) {
            if (isExpand) {
                doAnimationRealize(expandLinesRealize, textLinesRealize, WHAT_EXPAND_ONLY_REALIZE);
            } else {
                doAnimationRealize(textLinesRealize, expandLinesRealize, WHAT_EXPAND_ONLY_REALIZE);
            }
        }
    }

    /**
     * WHATDigest and WHATRealize share the value 2 but go to different Handlers, so they do not
     * collide. The end codes tell a Handler whether a run came from the first measurement (3, 4)
     * or from a click (5, 6).
     */
    private final int WHATDigest = 2;
    private final int WHATRealize = 2;
    private final int WHAT_ANIMATION_END_DIGEST = 3;
    private final int WHAT_ANIMATION_END_REALIZE = 4;
    private final int WHAT_EXPAND_ONLY_DIGEST = 5;
    private final int WHAT_EXPAND_ONLY_REALIZE = 6;

    /**
     * 执行动画
     */
    private void doAnimationDigest(int start, int end, int WHAT_FINAL) {
        // Runs off the UI thread so the sleeps do not block drawing. Each step moves maxLines one
        // line closer to end, and an interrupted sleep is printed while the loop carries on. A
        // final message with code WHAT_FINAL and arg1 = end is always sent. A call with start
        // equal to end, as setText makes, therefore sends only that final message.
        threadDigest = new Thread(new Runnable() {

            @Override
            public void run() {
                if (start < end) {
                    for (int i = start; i < end; i++) {
                        // arg1 carries the new maxLines value. The message is obtained before the
                        // sleep but sent only after it.
                        Message handlerMessage = handlerDigest.obtainMessage(WHATDigest, i + 1, 0);
                        try {
                            Thread.sleep(sleepTimeDigest);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handlerDigest.sendMessage(handlerMessage);
                    }
                } else if (start > end) {
                    for (int i = start; i > end; i--) {
                        Message handlerMessage = handlerDigest.obtainMessage(WHATDigest, i - 1, 0);
                        try {
                            Thread.sleep(sleepTimeDigest);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handlerDigest.sendMessage(handlerMessage);
                    }
                }
                Message endMessage = handlerDigest.obtainMessage(WHAT_FINAL, end, 0);
                handlerDigest.sendMessage(endMessage);
            }
        });
        threadDigest.start();

    }

    /**
     * Same stepping as doAnimationDigest, applied to the realize view through handlerRealize and
     * sleepTimeRealize.
     */
    private void doAnimationRealize(int start, int end, int WHAT_FINAL) {
        threadRealize = new Thread(new Runnable() {

            @Override
            public void run() {
                if (start < end) {
                    for (int i = start; i < end; i++) {
                        Message handlerMessage = handlerRealize.obtainMessage(WHATRealize, i + 1, 0);
                        try {
                            Thread.sleep(sleepTimeRealize);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handlerRealize.sendMessage(handlerMessage);
                    }
                } else if (start > end) {
                    for (int i = start; i > end; i--) {
                        Message handlerMessage = handlerRealize.obtainMessage(WHATRealize, i - 1, 0);
                        try {
                            Thread.sleep(sleepTimeRealize);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handlerRealize.sendMessage(handlerMessage);
                    }
                }
                Message endMessage = handlerRealize.obtainMessage(WHAT_FINAL, end, 0);
                handlerRealize.sendMessage(endMessage);
            }
        });
        threadRealize.start();

    }

    {
        //摘要动画消息处理
        handlerDigest = new Handler() {
            // Code 2 applies one step as the digest's maxLines. Code 3 sets the label after the
            // first measurement, and code 5 sets it after a click animation. The base
            // handleMessage is called for every code.
            @Override
            public void handleMessage(Message msgs) {

                int what = msgs.what;
                if (WHATDigest == what) {
                    digest.setMaxLines(msgs.arg1);
                    digest.invalidate();
                } else if (WHAT_ANIMATION_END_DIGEST == what) {
                    setExpandStateDigest(msgs.arg1);
                } else if (WHAT_EXPAND_ONLY_DIGEST == what) {
                    changeExpandStateDigest(msgs.arg1);
                }
                super.handleMessage(msgs);
            }
        };
        //心得动画消息处理
        handlerRealize = new Handler() {
            // Mirror of the digest handler for the realize view, with codes 2, 4 and 6.
            @Override
            public void handleMessage(Message msgs) {
                int what = msgs.what;
                if (WHATRealize == what) {
                    realize.setMaxLines(msgs.arg1);
                    realize.invalidate();
                } else if (WHAT_ANIMATION_END_REALIZE == what) {
                    setExpandStateRealize(msgs.arg1);
                } else if (WHAT_EXPAND_ONLY_REALIZE == what) {
                    changeExpandStateRealize(msgs.arg1);
                }
                super.handleMessage(msgs);
            }
        };
    }

    /**
     * After the first measurement this is called with nowPlace equal to expandLinesDigest, and
     * only when textLinesDigest is larger, so on that path the label becomes textExpand. A
     * nowPlace at or above the count would show textShrink instead. Both branches keep the view
     * visible.
     */
    private void setExpandStateDigest(int nowPlace) {
        if (nowPlace < textLinesDigest) {
            digest.setVisibility(View.VISIBLE);
            tvState.setText(textExpand);
        } else {
            digest.setVisibility(View.VISIBLE);
            tvState.setText(textShrink);
        }
    }

    /**
     * Realize counterpart of setExpandStateDigest. The section whose end message arrives last sets
     * the shared label.
     */
    private void setExpandStateRealize(int nowPlace) {
        if (nowPlace < textLinesRealize) {
            realize.setVisibility(View.VISIBLE);
            tvState.setText(textExpand);
        } else {
            realize.setVisibility(View.VISIBLE);
            tvState.setText(textShrink);
        }
    }

    /**
     * The second if/else runs after the first, so the label ends up following isExpand whatever
     * nowPlace is: textExpand when collapsed and textShrink when expanded.
     */
    private void changeExpandStateDigest(int nowPlace) {
        if (nowPlace < textLinesDigest) {
            tvState.setText(textExpand);
        } else {
            tvState.setText(textShrink);
        }
        if (!isExpand) {
            tvState.setText(textExpand);
        } else {
            tvState.setText(textShrink);
        }
    }

    /**
     * Realize counterpart of changeExpandStateDigest. Its label also ends up following isExpand.
     */
    private void changeExpandStateRealize(int nowPlace) {
        if (nowPlace < textLinesRealize) {
            tvState.setText(textExpand);
        } else {
            tvState.setText(textShrink);
        }
        if (!isExpand) {
            tvState.setText(textExpand);
        } else {
            tvState.setText(textShrink);
        }
    }

    /**
     * 初始化数据
     */
    private void initValue(Context context, AttributeSet attrs) {
        // Both line limits default to 5, and colors fall back to color resources. Empty or missing
        // label strings fall back to string resources. Sizes come from getDimension in pixels, and
        // the default of 14 is used as is.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.note_TextViewExpandableAnimation);
        expandLinesDigest = typedArray.getInteger(R.styleable.note_TextViewExpandableAnimation_note_tvea_expandLines, 5);
        expandLinesRealize = typedArray.getInteger(R.styleable.note_TextViewExpandableAnimation_note_tvea_expandLinesRealize, 5);
        textViewStateColor = typedArray.getColor(R.styleable.note_TextViewExpandableAnimation_note_tvea_textStateColor, ContextCompat.getColor(context, R.color.colorPrimary));
        textShrink = typedArray.getString(R.styleable.note_TextViewExpandableAnimation_note_tvea_textShrink);
        textExpand = typedArray.getString(R.styleable.note_TextViewExpandableAnimation_note_tvea_textExpand);
        if (TextUtils.isEmpty(textShrink)) {
            textShrink = context.getString(R.string.note_tv_close);
        }
        if (TextUtils.isEmpty(textExpand)) {
            textExpand = context.getString(R.string.note_tv_expand);
        }
        textContentColorDigest = typedArray.getColor(R.styleable.note_TextViewExpandableAnimation_note_tvea_textContentColor, ContextCompat.getColor(context, R.color.color_gray_light_content_text));
        textContentSizeDigest = typedArray.getDimension(R.styleable.note_TextViewExpandableAnimation_note_tvea_textContentSize, 14);
        textContentColorRealize = typedArray.getColor(R.styleable.note_TextViewExpandableAnimation_note_tvea_textContentColorRealize, ContextCompat.getColor(context, R.color.color_gray_light_content_text));
        textContentSizeRealize = typedArray.getDimension(R.styleable.note_TextViewExpandableAnimation_note_tvea_textContentSizeRealize, 14);
        // All values have been copied into fields by now, so the TypedArray is recycled and must
        // not be read after this.
        typedArray.recycle();
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this LinearLayout itself, so the four views looked up below are its
        // descendants.
        inflater.inflate(R.layout.note_layout_textview_expand_animation, this);
        digest = (TextView) findViewById(R.id.tv_expand_text_view_animation1);
        digest.setTextColor(textContentColorDigest);
        // The size goes straight onto the Paint, in pixels.
        digest.getPaint().setTextSize(textContentSizeDigest);
        realize = (TextView) findViewById(R.id.tv_expand_text_view_animation2);
        realize.setTextColor(textContentColorRealize);
        realize.getPaint().setTextSize(textContentSizeRealize);
        line = findViewById(R.id.note_tv_content_line);
        tvState = (TextView) findViewById(R.id.tv_expand_text_view_animation_hint);
        tvState.setTextColor(textViewStateColor);
    }

    /**
     * 初始化每条数据
     */
    private void initWidget() {
        // Runs at the start of each setText, so a reused view starts with every part visible and
        // measurement re-armed. setText then hides whatever its inputs leave empty.
        line.setVisibility(View.VISIBLE);
        digest.setVisibility(View.VISIBLE);
        realize.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.VISIBLE);
        isInitDigest = true;
        isInitRealize = true;
        digestShow = true;
        realizeShow = true;
    }

    /**
     * 设置动画间隔时长
     *
     * @param sleepTime
     */
    public void setSleepTime(int sleepTime) {
       // Only the digest interval changes here. sleepTimeRealize stays at 22 ms.
       this.sleepTimeDigest=sleepTime;
    }

    public int getSleepTime(){
        return sleepTimeDigest;
    }

    /**
     * Returns the last non-empty digest passed to setText. An empty digest leaves the earlier
     * value, or null if none was ever set.
     */
    public CharSequence getTextContent(){
        return textContentDigest;
    }

    /**
     * 设置文字
     *
     * @param textDigest
     * @param textRealize
     */
    public void setText(final CharSequence textDigest, final CharSequence textRealize) {
        // initWidget must run first so that the isInit flags are true before the listeners below
        // fire. Each non-empty text is capped at its line limit and measured on the next draw. An
        // empty text hides its view and the divider.
        initWidget();
        if (TextUtils.isEmpty(textDigest)) {
            line.setVisibility(GONE);
            digest.setVisibility(GONE);
        } else {
            digest.setVisibility(View.VISIBLE);
            // The divider shows only when both texts are non-empty, because the realize branch
            // hides it again when the realize text is empty.
            if (!TextUtils.isEmpty(textRealize))
                line.setVisibility(VISIBLE);
            // Ellipsizing is cleared before measuring. The listener sets it back only when the
            // text turns out longer than the limit.
            digest.setEllipsize(null);
            this.textContentDigest = textDigest;
            digest.setMaxLines(expandLinesDigest);
            digest.setText(textDigest.toString());
            // The listener stays registered, and isInitDigest limits the measurement to the first
            // draw after each setText. With a limit of 5, an 8-line text is ellipsized and ends
            // with the label set to textExpand. A 3-line text goes to doNotExpandDigest instead.
            digest.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (!isInitDigest)
                        return true;
                    textLinesDigest = digest.getLineCount();
                    isExpandNeededDigest = textLinesDigest > expandLinesDigest;
                    isInitDigest = false;
                    if (isExpandNeededDigest) {
                        digest.setEllipsize(TextUtils.TruncateAt.END);
                        // start equals end, so the thread sends only the end message, which
                        // reaches setExpandStateDigest through the Handler.
                        doAnimationDigest(expandLinesDigest, expandLinesDigest, WHAT_ANIMATION_END_DIGEST);
                    } else {
                        doNotExpandDigest();
                    }
                    return true;
                }
            });
            if (!isInitDigest) {
                digest.post(new Runnable() {
                    @Override
                    public void run() {
                        textLinesDigest = digest.getLineCount();
                        if (textLinesDigest > expandLinesDigest) {
                            digest.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
            }
        }
        if (TextUtils.isEmpty(textRealize)) {
            line.setVisibility(GONE);
            realize.setVisibility(GONE);
        } else {
            realize.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(textDigest))
                line.setVisibility(VISIBLE);
            realize.setEllipsize(null);
            this.textContentRealize = textRealize;
            realize.setMaxLines(expandLinesRealize);
            realize.setText(textRealize.toString());
            // Same one-time measurement for the realize text. It ends in setExpandStateRealize or
            // doNotExpandRealize.
            realize.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (!isInitRealize)
                        return true;
                    textLinesRealize = realize.getLineCount();
                    isExpandNeededRealize = textLinesRealize > expandLinesRealize;
                    isInitRealize = false;
                    if (isExpandNeededRealize) {
                        realize.setEllipsize(TextUtils.TruncateAt.END);
                        doAnimationRealize(expandLinesRealize, expandLinesRealize, WHAT_ANIMATION_END_REALIZE);
                    } else {
                        doNotExpandRealize();
                    }
                    return true;
                }
            });
            if (!isInitRealize) {
                realize.post(new Runnable() {
                    @Override
                    public void run() {
                        textLinesRealize = realize.getLineCount();
                        if (textLinesRealize > expandLinesRealize) {
                            realize.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
            }
        }
        // The toggle is hidden at once when both texts are empty. Otherwise the pre-draw listeners
        // settle its visibility later.
        if (digest.getVisibility() == View.GONE&&realize.getVisibility()==View.GONE) {
            tvState.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the digest fits. The toggle is hidden if realize is gone, or if realize was
     * already found to fit. If realize has not been measured yet, realizeShow is still true and
     * the toggle is shown.
     */
    private void doNotExpandDigest() {
        digestShow = false;
        digest.setMaxLines(expandLinesDigest);
        if (realize.getVisibility() == View.GONE) {
            tvState.setVisibility(View.GONE);
        } else {
            if (realizeShow)
                tvState.setVisibility(View.VISIBLE);
            else
                tvState.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of doNotExpandDigest. When both texts fit, the section measured second hides the
     * toggle that the first one showed.
     */
    private void doNotExpandRealize() {
        realizeShow = false;
        realize.setMaxLines(expandLinesRealize);
        if (digest.getVisibility() == View.GONE) {
            tvState.setVisibility(View.GONE);
        } else {
            if (digestShow)
                tvState.setVisibility(View.VISIBLE);
            else
                tvState.setVisibility(View.GONE);
        }
    }

    /**
     * 设置
     *
     * @param isExpand
     * @param textContent1
     * @param textContent2
     */
    public void resetState(boolean isExpand, CharSequence textContent1, CharSequence textContent2) {
        // Applies a remembered state without animation, using the line counts from the last
        // measurement. In the expanded state each text gets its full count. The content arguments
        // are only checked for emptiness.
        this.isExpand = isExpand;
        if (isExpand) {
            digest.setMaxLines(textLinesDigest);
            realize.setMaxLines(textLinesRealize);
            tvState.setText(textShrink);
        } else {
            digest.setMaxLines(expandLinesDigest);
            realize.setMaxLines(expandLinesRealize);
            tvState.setText(textExpand);
        }
        // && binds tighter than ||, so the toggle is hidden when both counts are within their
        // limits, or when one text is empty and the other has fewer lines than its limit. For
        // example, with limits of 5, textLinesDigest 3 and an empty textContent2 hide it.
        // textLinesDigest 8 with a non-empty textContent1 shows it.
        if (textLinesDigest <= expandLinesDigest && textLinesRealize <= expandLinesRealize ||
                textLinesDigest < expandLinesDigest && TextUtils.isEmpty(textContent2) ||
                textLinesRealize < expandLinesRealize && TextUtils.isEmpty(textContent1))
            tvState.setVisibility(View.GONE);
        else
            tvState.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, because onClick checks for
     * null.
     */
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener){
        this.onStateChangeListener=onStateChangeListener;
    }

    /**
     * Called on each toggle click with the new expanded state, before the animation threads start.
     */
    public interface OnStateChangeListener{
        void onStateChange(boolean isExpand);
    }


}
