/*
 * A drop-down "more" menu built once per page; each of its items acts on the page's activity. show
 * stores the title and paper source for a later error report, and sets the calculator row. A show
 * while the menu is open only closes it. A font size tap rescales every tagged text view in the
 * window by the ratio of the old and new scales, then saves the size and marks it. Day/night
 * switches the skin and recreates the activity. Share and error report do nothing unless the
 * activity is a LifecycleProvider.
 */
package com.evdanix.qbankbase.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbank.view.calculator.CalcDialog;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.ShareHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import unnamed.AppInfo;
import unnamed.ErrorReportDialog;
import unnamed.DayNightSkinManager;

/**
 * Written for the older answer and slide pages: the title's "more" menu (the layout the newer
 * page's AnswerMorePopupWindow uses) under the button that opens it: share, the calculator (not
 * on the slide page), error report of the title, the question font size (1, 2 or 3, read by the
 * pages' text views tagged "fontSizeVariable": x1, x1.25, x1.5) and day/night. Opening it again
 * closes it.
 */
public class AnswerMorePopup extends PopupWindow {

    /**
     * Indexed directly by font size 1 to 3. getFontSize never returns 0, so index 0 is never read.
     * For example, going from size 1 to 3 multiplies the text by 1.5, and going from 3 to 2
     * multiplies it by 1.25/1.5, about 0.833.
     */
    private static final float[] FONT_SCALES = {1f, 1f, 1.25f, 1.5f};

    private final Activity activity;
    private final View calculatorLayout;
    /**
     * Uses the same indexing as FONT_SCALES: entries 1 to 3 hold the small, medium and large
     * items, and entry 0 stays null.
     */
    private final TextView[] sizeTexts = new TextView[4];
    /**
     * Set by each show and read by reportError after the menu has closed.
     */
    private Title title;
    private int paperSource;

    public AnswerMorePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.nqbank_answer_more_popupwindow, null);
        setContentView(contentView);
        calculatorLayout = contentView.findViewById(R.id.qbank_cl_answer_more_calculator);
        sizeTexts[1] = (TextView) contentView.findViewById(R.id.qbank_tv_answer_more_size_s);
        sizeTexts[2] = (TextView) contentView.findViewById(R.id.qbank_tv_answer_more_size_m);
        sizeTexts[3] = (TextView) contentView.findViewById(R.id.qbank_tv_answer_more_size_l);
        ImageView dayNightIcon = (ImageView) contentView.findViewById(R.id.qbank_iv_answer_more_day_nigth);
        // Focusable together with outside touch and a non-null background lets a touch outside, or
        // Back, close the popup. The transparent drawable keeps the layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.findViewById(R.id.qbank_cl_answer_more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Share takes ShareHelper's path without a listener and passes the answer-page
                // source tag.
                if (AnswerMorePopup.this.activity instanceof LifecycleProvider) {
                    ShareHelper.getInstance().share((LifecycleProvider) AnswerMorePopup.this.activity, "SHARE_SOURCE_QBANK_ANSWER", AnswerMorePopup.this.activity);
                }
            }
        });
        calculatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (AnswerMorePopup.this.activity instanceof AppCompatActivity) {
                    new CalcDialog().show(((AppCompatActivity) AnswerMorePopup.this.activity).getSupportFragmentManager(), "calc_dialog");
                }
            }
        });
        contentView.findViewById(R.id.qbank_cl_answer_more_jiucuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                reportError();
            }
        });
        // Each pass copies size into a final local, so each listener keeps its own size. These
        // taps don't dismiss, so the user sees the new mark right away.
        for (int size = 1; size <= 3; size++) {
            final int newSize = size;
            sizeTexts[size].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFontSize(newSize);
                }
            });
        }
        dayNightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before recreate, so its window isn't left on the activity that
                // is being rebuilt.
                dismiss();
                DayNightSkinManager.getInstance(AnswerMorePopup.this.activity).toggelSkin();
                AnswerMorePopup.this.activity.recreate();
            }
        });
    }

    public void show(View anchor, Title title, int paperSource, int paperMode) {
        show(anchor, title, paperSource, paperMode, true);
    }

    public void show(View anchor, Title title, int paperSource, int paperMode, boolean showCalculator) {
        this.title = title;
        this.paperSource = paperSource;
        // The calculator row's visibility is set before the toggle check, so it changes even on a
        // call that only closes the menu.
        calculatorLayout.setVisibility(showCalculator ? View.VISIBLE : View.GONE);
        if (isShowing()) {
            dismiss();
            return;
        }
        markFontSize();
        // Opens below the anchor, aligned to its end edge, at zero offset.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * Reads the stored size with a default of 1. Any value outside 1 to 3 counts as 1; for
     * example, a stored 5 reads as 1.
     */
    static int getFontSize(Activity activity) {
        int size = SharePreUtil.getIntData(activity, "qbank-setting", "QBANK_FONT_SIZE", 1);
        return size < 1 || size > 3 ? 1 : size;
    }

    private void markFontSize() {
        int fontSize = getFontSize(activity);
        for (int size = 1; size <= 3; size++) {
            sizeTexts[size].setSelected(size == fontSize);
        }
    }

    /** Rescales the tagged texts from the stored size to the new one, then stores it. */
    private void changeFontSize(int newSize) {
        int oldSize = getFontSize(activity);
        // Scaling is relative to each view's current pixel size, so the factor must come from the
        // stored old size before the new one is saved. Saving first would make the factor 1. For
        // example, stored 1 and a tap on 3 give 1.5/1 = 1.5, so 16px becomes 24px. A tap on the
        // current size gives a factor of 1 and changes nothing.
        scaleTexts(activity.getWindow().getDecorView(), FONT_SCALES[newSize] / FONT_SCALES[oldSize]);
        SharePreUtil.saveIntData(activity, "qbank-setting", "QBANK_FONT_SIZE", newSize);
        markFontSize();
    }

    /**
     * Walks the whole view tree depth-first from the decor view. Only TextViews tagged
     * "fontSizeVariable" are changed; all other text keeps its size.
     */
    private void scaleTexts(View view, float factor) {
        if (view instanceof TextView && "fontSizeVariable".equals(view.getTag())) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTexts(group.getChildAt(i), factor);
            }
        }
    }

    /** The error report of the title shown: its subject, paper, number in the paper and answer record. */
    private void reportError() {
        Paper<TitleGroup> paper = PaperManager.getInstance().getPaper();
        // Returns without a report when there is no current paper, no title from show, or an
        // activity that isn't a LifecycleProvider.
        if (paper == null || title == null || !(activity instanceof LifecycleProvider)) {
            return;
        }
        // Paper sources 1 and 9 send subject id 0; any other source sends the cached version's
        // subject code.
        int subjectId = paperSource == 1 || paperSource == 9 ? 0 : VersionCache.getVersion().getSubjectCode();
        // A paper without a user paper id is reported with "0".
        String userPaperId = paper.getUserPaperId() == null ? "0" : paper.getUserPaperId();
        // ErrorReportDialog takes a QbankBaseView. This one gives it a toast on the activity
        // through showToast; its lifecycle hooks are empty and it returns no view model.
        new ErrorReportDialog(activity).showUI((LifecycleProvider) activity, new unnamed.QbankBaseView() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.nqbank_answer_more_popupwindow;
                    }

                    @Override
                    public void initBeforeView(Bundle savedInstanceState) {
                    }

                    @Override
                    public void initView(View view) {
                    }

                    @Override
                    public void initAfterView() {
                    }

                    @Override
                    public void initListener() {
                    }

                    @Override
                    public void showToast(String msg) {
                        android.widget.Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public com.evdanix.qbank.base.QbankBaseViewModel initViewModel() {
                        return null;
                    }
                }, subjectId, paper.getPaperId(), title.getTitleId(), AppInfo.INSTANCE.getAppType(),
                PaperManager.getInstance().getTitleNumber(title.getTitleId()), userPaperId);
    }
}
