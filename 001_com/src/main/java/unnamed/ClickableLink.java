/*
 * Holds a URL plus how its link text should look. The color defaults to #4078C0, parsed once at
 * class load, and underline defaults to on; both can be changed later while the URL stays fixed.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ClickableLink {
    private static final int DEFAULT_COLOR = Color.parseColor("#4078C0");
    @ColorInt private int color;
    private boolean underLine;
    private final String url;

    public ClickableLink(String url) {
        this.url = url;
        this.color = DEFAULT_COLOR;
        this.underLine = true;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }
}
