package duia.duiaapp.login.ui.userlogin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdanix.tool_core.view.NoScrollViewPager;

/**
 * The login pages' name for tool_core's NoScrollViewPager (swiping can be switched off).
 */
public class NoFlyingViewPager extends NoScrollViewPager {

    public NoFlyingViewPager(Context context) {
        super(context);
    }

    public NoFlyingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        setScroll(isCanScroll);
    }
}
