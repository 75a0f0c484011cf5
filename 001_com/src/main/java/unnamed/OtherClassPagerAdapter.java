/*
 * Supplies the three fixed tabs of the other-classes panel and creates a new OtherClassFragmentNew
 * for each page, passing the tab position as pageTag. The fragment's arguments also carry the jump
 * type and, when a class is given, its id, class type, start time, SKU, title and cover URL, so
 * the fragment can load its own list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.otherclassdialog.view.OtherClassFragmentNew;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The other-classes panel of the class home (OtherClassLayoutManager): the classes of the same
 * class type that are running, those that ended, and the audit records (OtherClassFragmentNew's
 * pageTag 0, 1, 2).
 */
public class OtherClassPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The tab order sets pageTag: 0 is running classes, 1 is ended classes and 2 is audit records.
     */
    private static final String[] TITLES = {"正在上课", "历史上课", "旁听记录"};
    private final ClassListBean classListBean;
    private final int jumpType;

    public OtherClassPagerAdapter(FragmentManager fragmentManager, ClassListBean classListBean, int jumpType) {
        super(fragmentManager);
        this.classListBean = classListBean;
        this.jumpType = jumpType;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.ai_view_chapter_tab_top, container, false);
        }
        ((TextView) convertView).setText(TITLES[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageTag", position);
        bundle.putInt("jumpType", jumpType);
        // Without a class bean, only pageTag and jumpType are put in, and the class keys are
        // absent from the bundle.
        if (classListBean != null) {
            bundle.putInt("classId", classListBean.getClassId());
            bundle.putInt("classTypeId", classListBean.getClassTypeId());
            // startDate is the only long argument, so the fragment has to read it back as a long.
            bundle.putLong("startDate", classListBean.getClassStartTime());
            bundle.putInt("skuId", classListBean.getSkuId());
            bundle.putString("title", classListBean.getClassTypeTitle());
            bundle.putString("coverUrl", classListBean.getClassTypeCoverAppUrl());
        }
        OtherClassFragmentNew fragment = new OtherClassFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }
}
