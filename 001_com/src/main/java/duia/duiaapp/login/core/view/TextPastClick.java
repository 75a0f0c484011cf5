/*
 * A clickable text span that paints its text in the cl_00C693 color resource, resolved through
 * AppContextHolder5.context(); its onClick body is empty, so tapping the span runs nothing.
 */
package duia.duiaapp.login.core.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import duia.duiaapp.login.R;

import unnamed.AppContextHolder5;

public class TextPastClick extends ClickableSpan{


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_00C693));

    }

    @Override
    public void onClick(View view) {
    }
}
