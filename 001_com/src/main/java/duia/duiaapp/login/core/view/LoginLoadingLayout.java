/*
 * Wraps its children in a frame that switches between the caller's content and a loading overlay
 * that is inflated when first needed. Every child added without one of the TAG_* markers is
 * remembered as content, so children declared in XML become content automatically. showLoading and
 * showContent go through switchState, which records the requested state. It then hides the other
 * overlays and shows or hides the content views, skipping any ids in ignoreIds. init must run
 * first, because it supplies the inflater and the colors that decide whether the frame's
 * background is swapped and restored.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import duia.duiaapp.login.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Login loading
 */

public class LoginLoadingLayout extends FrameLayout {

    /**
     * These are the values stored in state, and the string switch and the isX checks compare them
     * by content.
     */
    final String CONTENT = "type_content";
    final String LOADING = "type_loading";
    final String EMPTY = "type_empty";
    final String ERROR = "type_error";


    LayoutInflater inflater;

    FrameLayout loadingStateFrameLayout;

    FrameLayout emptyStateFrameLayout;
    ImageView emptyStateImageView;
    TextView emptyStateTitleTextView;
    TextView emptyStateContentTextView;

    FrameLayout errorStateFrameLayout;
    ImageView errorStateImageView;
    TextView errorStateTitleTextView;
    TextView errorStateContentTextView;

    FrameLayout.LayoutParams layoutParams;

    int loadingStateBackgroundColor;

    int emptyStateImageHeight;
    int emptyStateImageWidth;
    int emptyStateTitleTextColor;
    int emptyStateContentTextColor;
    int emptyStateTitleTextSize;
    int emptyStateContentTextSize;
    int emptyStateBackgroundColor;

    int errorStateImageHeight;
    int errorStateImageWidth;
    int errorStateTitleTextColor;
    int errorStateContentTextColor;
    int errorStateTitleTextSize;
    int errorStateContentTextSize;
    int errorStateBackgroundColor;

    View view;

    /**
     * Overlay frames get one of these tags before they are added, so addView can keep them out of
     * contentViews; only TAG_LOADING is set in this class.
     */
    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_EMPTY = "ProgressActivity.TAG_EMPTY";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";

    /**
     * Filled by addView in insertion order; nothing in this class removes entries from it.
     */
    List<View> contentViews = new ArrayList<>();

    private String state = CONTENT;

    /**
     * Captured at the end of init and put back whenever an overlay that had its own nonzero color
     * is hidden.
     */
    Drawable currentBackground;

    /**
     * This constructor calls init with no attributes, so every attribute field takes its default.
     * showLoading needs init to have run first.
     */
    public LoginLoadingLayout(Context context) {
        super(context);
        init(null);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Restores the saved background only when the empty state was given a color, since 0 is read
     * as no color configured.
     */
    private void hideEmptyView() {
        if (emptyStateFrameLayout != null) {
            emptyStateFrameLayout.setVisibility(GONE);
            if (emptyStateBackgroundColor != 0) {
                setBackground(currentBackground);
            }
        }
    }

    private void hideErrorView() {
        if (errorStateFrameLayout != null) {
            errorStateFrameLayout.setVisibility(GONE);
            if (errorStateBackgroundColor != 0) {
                setBackground(currentBackground);
            }
        }
    }

    /**
     * Same rule for loading: currentBackground comes back only if setLoadingView had replaced it
     * with loadingStateBackgroundColor.
     */
    private void hideLoadingView() {
        if (loadingStateFrameLayout != null) {
            loadingStateFrameLayout.setVisibility(GONE);
            if (loadingStateBackgroundColor != 0) {

                setBackground(currentBackground);
            }
        }
    }

    private void init(AttributeSet attrs) {
        // obtain inflater

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null attrs, as from the one-argument constructor, each getter below returns the
        // fallback passed to it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressActivity);
        loadingStateBackgroundColor = typedArray.getColor(R.styleable.ProgressActivity_loadingBackgroundColor, 0);

        // The fallbacks 400, 13 and 11 are raw pixels, not dp or sp, because getDimensionPixelSize
        // returns its default unconverted.
        emptyStateImageWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageWidth, 400);
        emptyStateImageHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageHeight, 400);

        emptyStateTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_emptyTitleTextSize, 13);
        emptyStateContentTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_emptyContentTextSize, 11);

        emptyStateTitleTextColor = typedArray.getColor(R.styleable.ProgressActivity_emptyTitleTextColor, 0xff999999);
        emptyStateContentTextColor = typedArray.getColor(R.styleable.ProgressActivity_emptyContentTextColor, 0xff999999);

        // Background colors default to 0, which setLoadingView and the hide methods treat as no
        // custom background.
        emptyStateBackgroundColor = typedArray.getColor(R.styleable.ProgressActivity_emptyBackgroundColor, 0);

        errorStateImageWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageWidth, 400);
        errorStateImageHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageHeight, 400);

        errorStateTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_errorTitleTextSize, 13);
        errorStateContentTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressActivity_errorContentTextSize, 11);

        errorStateTitleTextColor = typedArray.getColor(R.styleable.ProgressActivity_errorTitleTextColor, 0xff999999);
        errorStateContentTextColor = typedArray.getColor(R.styleable.ProgressActivity_errorContentTextColor, 0xff999999);

        errorStateBackgroundColor = typedArray.getColor(R.styleable.ProgressActivity_errorBackgroundColor, 0);

        typedArray.recycle();

        // Read after the super constructor has applied any XML background, so the hide methods
        // restore exactly that drawable.
        currentBackground = getBackground();
    }

    /**
     * Hides all three overlays before content is shown, so none stays drawn above it.
     */
    private void setContentState(List<Integer> ignoreIds) {
        // hide all

        hideLoadingView();
        hideEmptyView();
        hideErrorView();

        // set
        setContentVisibility(true, ignoreIds);
    }

    /**
     * Example: with ignoreIds [5], a content child whose id is 5 keeps its current visibility,
     * while every other child becomes GONE for loading or VISIBLE for content; v.getId() is boxed
     * to Integer for the lookup.
     */
    private void setContentVisibility(boolean visible, List<Integer> ignoreIds) {
        for (View v : contentViews) {
            if (!ignoreIds.contains(v.getId())) {
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Empty and error overlays go first, then loading is shown, then content is hidden, leaving
     * only the loading overlay and any ignored ids visible.
     */
    private void setLoadingState(List<Integer> ignoreIds) {
        // hide all

        hideEmptyView();
        hideErrorView();

        // set
        setLoadingView();
        setContentVisibility(false, ignoreIds);

    }

    @SuppressWarnings("ConstantConditions")
    private void setLoadingView() {

        // Inflates on first use only. The tag must be set before addView, or the override would
        // file the overlay under contentViews.
        if (loadingStateFrameLayout == null) {
            view = inflater.inflate(R.layout.login_loading, null);
            loadingStateFrameLayout = view.findViewById(R.id.login_frame_layout_progress);
            loadingStateFrameLayout.setTag(TAG_LOADING);

            // The loading color is applied only when the overlay is first created; the else branch
            // below only changes visibility.
            if (loadingStateBackgroundColor != 0) {
                setBackgroundColor(loadingStateBackgroundColor);
            }

            // Added last and full size, so FrameLayout draws it above every existing child.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = RelativeLayout.CENTER_IN_PARENT;

            addView(loadingStateFrameLayout, layoutParams);

        } else {
            // if already created it has parent. It is recycled.
            loadingStateFrameLayout.setVisibility(VISIBLE);
        }

    }



    /**
     * State is stored before the switch, so getState and the isX queries report the requested
     * state for every call; only the LOADING and CONTENT cases change views.
     */
    private void switchState(String state, int emptyImageViewDrawableResId, String title, String content, final View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        this.state = state;

        switch (state) {
            case LOADING:
                setLoadingState(ignoreIds);
                break;

            case CONTENT:
                setContentState(ignoreIds);
                break;


        }
    }

    /**
     * This overload serves the showEmpty and showError variants that take a Drawable, and its
     * cases match the resource-id overload.
     */
    @SuppressWarnings("deprecation")
    private void switchState(String state, Drawable emptyImageViewDrawable, String title, String content, final View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        this.state = state;

        switch (state) {
            case LOADING:
                setLoadingState(ignoreIds);
                break;

            case CONTENT:
                setContentState(ignoreIds);
                break;

        }
    }


    /**
     * The other ViewGroup.addView overloads delegate to this one, so children from XML and from
     * code are both checked. A child with no tag, or with any tag other than the three overlay
     * tags, counts as content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (child.getTag() == null ||
                !(child.getTag().equals(TAG_LOADING) || child.getTag().equals(TAG_EMPTY) || child.getTag().equals(TAG_ERROR))) {
            contentViews.add(child);
        }

    }

    public String getState() {
        return state;
    }

    /**
     * These queries read only the stored string, so they reflect the last switchState call even
     * before any overlay has been inflated.
     */
    public boolean isContent() {
        return state.equals(CONTENT);
    }

    public boolean isEmpty() {
        return state.equals(EMPTY);
    }

    public boolean isError() {
        return state.equals(ERROR);
    }

    public boolean isLoading() {
        return state.equals(LOADING);
    }

    /**
     * The empty ignore list means every recorded content child is set VISIBLE.
     */
    public void showContent() {
        switchState(CONTENT, 0, null, null, null, Collections.<Integer>emptyList());
    }

    public void showContent(List<Integer> ignoreIds) {
        switchState(CONTENT, 0, null, null, null, ignoreIds);
    }

    /**
     * Routes to the int overload of switchState with an empty ignore list.
     */
    public void showEmpty(int emptyImageDrawableResId, String title, String content, View.OnClickListener onClickListener) {
        switchState(EMPTY, emptyImageDrawableResId, title, content, onClickListener, Collections.<Integer>emptyList());
    }

    public void showEmpty(int emptyImageDrawableResId, String title, String content, View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        switchState(EMPTY, emptyImageDrawableResId, title, content, onClickListener, ignoreIds);
    }

    /**
     * Drawable forms route to the Drawable overload of switchState.
     */
    public void showEmpty(Drawable emptyImageDrawable, String title, String content, View.OnClickListener onClickListener) {
        switchState(EMPTY, emptyImageDrawable, title, content, onClickListener, Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable emptyImageDrawable, String title, String content, View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        switchState(EMPTY, emptyImageDrawable, title, content, onClickListener, ignoreIds);
    }

    /**
     * The showError forms mirror showEmpty and pass ERROR as the state.
     */
    public void showError(int errorImageDrawableResId, String title, String content, View.OnClickListener onClickListener) {
        switchState(ERROR, errorImageDrawableResId, title, content, onClickListener, Collections.<Integer>emptyList());
    }

    public void showError(int errorImageDrawableResId, String title, String content, View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        switchState(ERROR, errorImageDrawableResId, title, content, onClickListener, ignoreIds);
    }

    public void showError(Drawable errorImageDrawable, String title, String content, View.OnClickListener onClickListener) {
        switchState(ERROR, errorImageDrawable, title, content, onClickListener, Collections.<Integer>emptyList());
    }

    public void showError(Drawable errorImageDrawable, String title, String content, View.OnClickListener onClickListener, List<Integer> ignoreIds) {
        switchState(ERROR, errorImageDrawable, title, content, onClickListener, ignoreIds);
    }


    /**
     * Inflates the loading overlay on the first call, shows it, and hides every content child.
     */
    public void showLoading() {
        switchState(LOADING, 0, null, null, null, Collections.<Integer>emptyList());
    }

    public void showLoading(List<Integer> ignoreIds) {
        switchState(LOADING, 0, null, null, null, ignoreIds);
    }

}
