package unnamed;

import android.graphics.Color;

/**
 * One clickable piece of a text (the crash report's "File.java:line" places): the words to mark, how they are drawn
 * (colour, underline, the alpha of the pressed highlight) and who is told of a click or long click.
 */
public class ActivityLink {

    public interface OnClickListener {
        void onClick(String clickedText);
    }

    public interface OnLongClickListener {
        void onLongClick(String clickedText);
    }

    private final String text;
    private final int textColor = Color.parseColor("#33B5E5");
    private final float highlightAlpha = 0.20f;
    private final boolean underlined = true;
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;

    public ActivityLink(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getHighlightAlpha() {
        return highlightAlpha;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public OnLongClickListener getLongClickListener() {
        return longClickListener;
    }
}
