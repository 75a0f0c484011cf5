/*
 * Pager adapter for a stepwise auth flow of up to three pages: phone, verification code and
 * password. The page count is the bindLevel given at construction, and each page's fragment is
 * created from its position. Tab views are inflated from view_login_tabtop, reused when a
 * convertView is passed in, and always shown with empty text.
 */
package duia.duiaapp.login.ui.userlogin.auth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthPhoneFragment;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthSetPWFragment;
import duia.duiaapp.login.ui.userlogin.auth.view.AuthVcodeFragment;

public class AuthIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    /**
     * Page count; only a value from 0 to 3 gives every position a fragment, since
     * getFragmentForPage returns null past position 2.
     */
    private int bindLevel;
    private String[] nameArray = {"手机号", "验证码", "密码"};

    public AuthIndicatorAdapter(FragmentManager fragmentManager, Context context, int bindLevel) {
        super(fragmentManager);

        this.context = context;
        this.bindLevel = bindLevel;
    }

    @Override
    public int getCount() {
        return bindLevel;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_login_tabtop, container, false);
        }
        // The cast requires the root of view_login_tabtop to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText("");
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment instance is built on every call; for example position 1 gives an
        // AuthVcodeFragment.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new AuthPhoneFragment();
        } else if (1 == position) {
            fragment = new AuthVcodeFragment();
        } else if (2 == position) {
            fragment = new AuthSetPWFragment();
        }
        return fragment;
    }
}
