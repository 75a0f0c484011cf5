/*
 * Switches a TextView between an active and an inactive login-button look. Each method sets
 * clickability, the text colour resolved through the app context, and the rounded background
 * drawable.
 */
package duia.duiaapp.login.core.helper;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import duia.duiaapp.login.R;

import unnamed.AppContextHolder5;

public class LoginUISettingHelper {

    public static void setClick(TextView tvLoginIndexSkip) {
        // Restores clickability removed by setNoClick and applies the active appearance.
        tvLoginIndexSkip.setClickable(true);
        tvLoginIndexSkip.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_ffffff));
        tvLoginIndexSkip.setBackgroundResource(R.drawable.shape_login_corner_point);
    }

    /**
     * Only clickability changes, not the enabled state; Android makes the view clickable again if
     * a click listener is set afterwards.
     */
    public static void setNoClick(TextView tvLoginIndexSkip) {
        tvLoginIndexSkip.setClickable(false);
        tvLoginIndexSkip.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999));
        tvLoginIndexSkip.setBackgroundResource(R.drawable.shape_login_corner);
    }
}
