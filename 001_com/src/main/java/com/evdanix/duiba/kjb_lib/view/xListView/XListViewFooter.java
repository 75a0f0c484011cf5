/*
 * A footer for pull lists that swaps a hint text and a progress bar by state, and grows or
 * collapses an inner content view. All sizing acts on that inner content child, so the outer view
 * stays in the list while the content shrinks to nothing.
 */
package com.evdanix.duiba.kjb_lib.view.xListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.R;

/**
 * The load-more footer of the library's pull lists: states 0 normal ("查看更多"), 1 ready to release
 * ("松开载入更多"), 2 loading (the progress bar); the list stretches it by its bottom margin while pulled up.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private final View contentView;
    private final View progressBar;
    private final TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        // Inflated with no parent, so the layout's own root params are dropped; full width and
        // wrapped height are set again after adding it.
        LinearLayout footer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kjb_lib_xlistview_footer, null);
        addView(footer);
        footer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = footer.findViewById(R.id.xlistview_footer_content);
        progressBar = footer.findViewById(R.id.xlistview_footer_progressbar);
        hintView = footer.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        // INVISIBLE rather than GONE keeps both views' space, so the footer's size does not change
        // between states.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        hintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        if (state == STATE_READY) {
            hintView.setText(R.string.kjb_lib_xlistview_footer_hint_ready);
        } else if (state == STATE_NORMAL) {
            hintView.setText(R.string.kjb_lib_xlistview_footer_hint_normal);
        }
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored, so a height of -5 leaves the last margin in place.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        // Returns the margin that setBottomMargin last wrote on the content view.
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    /** Hidden: the footer takes no room (no more to load). */
    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Only the content collapses; the outer view stays attached, so show can restore it.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Undoes hide, and the content takes its natural height again.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
