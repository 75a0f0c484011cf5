package duia.duiaapp.login.ui.userlogin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Verification-code box of the login pages; the pages read and fill it (the code from the SMS)
 * like a plain text field.
 */
public class AutoCompleteLoginView extends AppCompatAutoCompleteTextView {

    public AutoCompleteLoginView(Context context) {
        super(context);
    }

    public AutoCompleteLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
