package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;

/**
 * Written for the journal-entry answer list (QbankFenLuRecyclerView), which opens it from an
 * answer row's type cell: a small pop-up under that cell offering the two sides of an entry, debit
 * ("借", the side a new answer starts on) and credit ("贷"); the side picked is handed to the
 * listener and the pop-up closes.
 */
public class FenluTypeChooser {

    public interface OnTypeChosenListener {
        void onTypeChosen(String text);
    }

    private final Context context;
    private final PopupWindow popup;
    private OnTypeChosenListener listener;

    public FenluTypeChooser(Context context) {
        this.context = context;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(entry(context.getString(R.string.qbank_fenlu_borrow)));
        list.addView(entry(context.getString(R.string.qbank_fenlu_lend)));
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    private View entry(final String text) {
        TextView entry = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(pad * 2, pad, pad * 2, pad);
        entry.setTextColor(Color.BLACK);
        entry.setText(text);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTypeChosen(text);
                }
                popup.dismiss();
            }
        });
        return entry;
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
