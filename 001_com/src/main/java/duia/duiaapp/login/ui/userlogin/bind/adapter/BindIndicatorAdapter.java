/*
 * Feeds the view pager for the phone-binding flow. The page count comes straight from the
 * bindLevel given at construction, and each position maps to a fixed step fragment: phone entry,
 * then verification code, then nickname. Tabs are plain TextViews inflated from a shared layout
 * and given empty text.
 */
package duia.duiaapp.login.ui.userlogin.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.bind.view.BindPhoneFragment;
import duia.duiaapp.login.ui.userlogin.bind.view.BindSetNickFragment;
import duia.duiaapp.login.ui.userlogin.bind.view.BindVcodeFragment;

public class BindIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;

    private String[] nameArray = {"绑定手机号", "验证码", "昵称"};
    private int bindLevel;

    public BindIndicatorAdapter(FragmentManager fragmentManager, Context context, int bindLevel) {
        super(fragmentManager);
        this.context = context;
        this.bindLevel = bindLevel;
    }

    @Override
    public int getCount() {
        // The constructor's bindLevel is used as the page count as is, so a value of 2 shows only
        // the phone and code pages and leaves out the nickname step.
        return bindLevel;
    }

    /**
     * Reuses convertView when the pager hands one back and otherwise inflates view_login_tabtop;
     * the cast assumes that layout's root view is a TextView.
     */
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tv = (TextView) convertView;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.view_login_tabtop, container, false);
            tv = (TextView) convertView;
        }
        tv.setText("");
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {

        // A new fragment is built on each call, and any position other than 0, 1 or 2 gets null.
        if (position == 0) {
            return new BindPhoneFragment();
        } else if (1 == position) {
            return new BindVcodeFragment();
        } else if (2 == position) {
            return new BindSetNickFragment();
        }
        return null;
    }

}
