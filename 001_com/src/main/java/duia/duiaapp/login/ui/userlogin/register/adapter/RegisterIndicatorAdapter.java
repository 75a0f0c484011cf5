/*
 * Supplies a four-page registration pager. getCount takes the page count from nameArray, and
 * getFragmentForPage builds a new fragment for each index in the fixed order phone, verification
 * code, password, nickname. getViewForTab inflates one TextView tab per page and leaves its text
 * empty. The FragmentManager goes to the IndicatorFragmentPagerAdapter superclass, and the Context
 * is kept only for inflating tabs.
 */
package duia.duiaapp.login.ui.userlogin.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterPhoneFragment;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterSetNickFragment;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterSetPWFragment;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterVcodeFragment;

public class RegisterIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Only this array's length is read here, so adding or removing an entry changes getCount and
     * needs a matching branch in getFragmentForPage.
     */
    private String[] nameArray = {"输入手机号", "输入验证码", "设置密码", "设置昵称"};
    private Context context;

    public RegisterIndicatorAdapter(FragmentManager fragmentManager, Context ctx) {
        super(fragmentManager);
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return nameArray.length;
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.view_login_tabtop, viewGroup, false);
        TextView textView = (TextView) view;
        textView.setText("");
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int i) {
        if (0 == i)
            return new RegisterPhoneFragment();
        else if (1 == i)
            return new RegisterVcodeFragment();
        else if (2 == i)
            return new RegisterSetPWFragment();
        else if (3 == i)
            return new RegisterSetNickFragment();
        // Any index outside 0 to 3 falls through to null.
        return null;
    }

}
