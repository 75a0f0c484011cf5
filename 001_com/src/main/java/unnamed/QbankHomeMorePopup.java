/*
 * Builds a vertical list of three text rows in code, with no layout file, and shows it as a
 * drop-down under an anchor view. Each row has its own click handler, which closes the popup and
 * then starts that row's page from the activity passed to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity;
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity;
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity;

/**
 * The older question-bank home's "more" menu under its more icon: the wrong set, the collect set
 * and the answer record (the strings qbank_home_more_ctj/scj/ztjl), each opening its page as the
 * home's modules -100/-101/-103 do. A tap on an entry closes the menu.
 */
public class QbankHomeMorePopup extends PopupWindow {

    public QbankHomeMorePopup(final Activity activity) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        addItem(activity, list, R.string.qbank_home_more_ctj, QbankWrongTopicSetActivity.class);
        addItem(activity, list, R.string.qbank_home_more_scj, QbankCollectSetActivity.class);
        addItem(activity, list, R.string.qbank_home_more_ztjl, QbankQuestionRecordActivity.class);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is focusable and touchable outside, a tap outside it or the back key
        // dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is set to a drawable with color 0, which is fully transparent, so only
        // the list's white shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void addItem(final Activity activity, LinearLayout list, int text, final Class<?> page) {
        // This turns 12dp into pixels through the screen density. For example, 12 * 3.0 gives 36
        // px on a density-3 screen, and the cast drops any fraction.
        int pad = (int) (activity.getResources().getDisplayMetrics().density * 12);
        TextView item = new TextView(activity);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, and only then does the page open.
                dismiss();
                activity.startActivity(new Intent(activity, page));
            }
        });
        list.addView(item);
    }

    /**
     * The popup drops down below the anchor with no offset.
     */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
