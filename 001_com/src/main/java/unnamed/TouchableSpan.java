/*
 * Draws a clickable text span whose underline, color and pressed background come from an
 * ActivityLink. It forwards clicks and long clicks, with the link's text, to that link's
 * listeners. The touched flag is set from outside and switches the background highlight. After
 * either kind of click, a delayed task clears the shared
 * LongPressLinkMovementMethod.longPressArmed flag.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TouchableSpan extends ClickableSpan {
    public boolean touched = false;
    private final ActivityLink config;

    public TouchableSpan(ActivityLink config) {
        this.config = config;
    }
    /**
     * Scales only the alpha channel. For 0xFF336699 with factor 0.5, alpha becomes round(127.5) =
     * 128 and RGB stays unchanged.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onClick(View widget) {
        if (config.getClickListener() != null) {
            config.getClickListener().onClick(config.getText());
        }

        // new Handler() binds to the calling thread's Looper, so this needs a thread that has one.
        // The flag is reset 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LongPressLinkMovementMethod.longPressArmed = false;
            }
        }, 500);
    }

    public void onLongClick(View widget) {
        if (config.getLongClickListener() != null) {
            config.getLongClickListener().onLongClick(config.getText());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LongPressLinkMovementMethod.longPressArmed = false;
            }
        }, 500);
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(config.isUnderlined());
        ds.setColor(config.getTextColor());
        // An untouched span gets background 0, which is fully transparent. Only pressed spans show
        // the text color at reduced alpha.
        ds.bgColor = touched ? adjustAlpha(config.getTextColor(), config.getHighlightAlpha()) : 0;
    }
}
