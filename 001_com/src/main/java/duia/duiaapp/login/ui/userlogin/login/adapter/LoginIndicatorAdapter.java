/*
 * Supplies the two-tab login pager. Position 0 is code login with LoginMsgFragment, position 1 is
 * password login with LoginPWFragment, and the tab titles come from nameArray by the same index.
 */
package duia.duiaapp.login.ui.userlogin.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.login.view.LoginMsgFragment;
import duia.duiaapp.login.ui.userlogin.login.view.LoginPWFragment;

public class LoginIndicatorAdapter extends  IndicatorViewPager.IndicatorFragmentPagerAdapter {

   private String[] nameArray = {"验证码登录","密码登录"};
   private Context context;

    public LoginIndicatorAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context=context;
    }

    @Override
    public int getCount() {
        // The page and tab count follows nameArray, so adding a title also needs a matching branch
        // in getFragmentForPage.
        return nameArray.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The layout's root is cast to TextView, so view_login_tabtop must have a TextView
            // root. A recycled view keeps its inflation and only its title is reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_login_tabtop, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(nameArray[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a new fragment instance, and any position other than 0 or 1 returns
        // null.
        if(0==position){
            return new LoginMsgFragment();
        }else if(1==position){
            return new LoginPWFragment();
        }else {
            return null;
        }
    }
}
