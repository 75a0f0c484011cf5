/*
 * Supplies tabs and pages to an IndicatorViewPager for the password-retrieve flow: page 0 is phone
 * entry, page 1 is code entry and page 2 sets the new password.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrievePhoneFragment;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrieveSetPWFragment;
import duia.duiaapp.login.ui.userlogin.retrieve.view.RetrieveVcodeFragment;

public class RetrieveIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter
{
    private String[] nameArray = new String[]{"手机号", "验证码", "密码"};
    private Context context;
    private int bindLevel;

    public RetrieveIndicatorAdapter(FragmentManager containerActivity, Context context, int bindLevel)
    {
        super(containerActivity);
        this.context = context;
        this.bindLevel = bindLevel;
    }

    @Override
    public int getCount()
    {
        // Only the first bindLevel pages exist; since pages are mapped for positions 0–2 only,
        // bindLevel is expected to be between 0 and 3, and 2, for example, shows the phone and
        // code pages.
        return bindLevel;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container)
    {
        // The inflated view is reused when one is passed in, and its root is cast to TextView, so
        // the layout root must be a TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_login_tabtop, container, false);
        TextView textView = (TextView) convertView;
        // The text is cleared, so every tab shows no label.
        textView.setText("");
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position)
    {
        // A new fragment is created on each call, and any position above 2 yields null.
        return position == 0 ?
                new RetrievePhoneFragment() : 1 == position
                ? new RetrieveVcodeFragment()
                : (2 == position
                ? new RetrieveSetPWFragment() : null);
    }
}
