/*
 * A TextView that keeps the text last passed to setText in finalTitleBody, so reloadText can show
 * it again; originalTitleBody is only declared here, for subclasses to fill.
 */
package duia.living.sdk.core.utils.questionbankview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class QbankTiTitleBodyTextViewBase extends TextView {

    //题目标题
    protected CharSequence originalTitleBody;
    protected CharSequence finalTitleBody;

    public QbankTiTitleBodyTextViewBase(Context context) {
        super(context);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reloadText() {
        setText(finalTitleBody, BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's one-argument setText also ends up here, so finalTitleBody tracks whatever
        // text is shown.
        finalTitleBody = text;
        super.setText(text, type);
    }

}
