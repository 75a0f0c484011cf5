package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanix.qbankbase.R;

/**
 * Helpers of the older question-bank pages (com.evdanix.qbankbase); the 003_qbankbase copy calls the
 * same class FilterRepository.
 */
public class AnswerActionHelper {

    /**
     * A question's description as the title views show it: the server's HTML spaces ("&amp;nbsp;",
     * also without its semicolon) become plain spaces, as the question bank's rich text view
     * (QbankRichTextView) turns them; no description gives an empty text.
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&nbsp;", " ").replace("&nbsp", " ");
    }

    /**
     * Shows an exam point's importance: the row is filled with {@code count} star icons (what was
     * in it before is removed).
     */
    public static void showStars(int count, LinearLayout starRow, Context context) {
        starRow.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.nqbank_points_item_star_sel);
            starRow.addView(star);
        }
    }
}
