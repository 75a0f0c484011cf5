package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;

import java.util.List;

/**
 * Tabs of a class's course page (the course list and the homework list), one ClassBaseFragment
 * each. A chapter list that arrives before a page's view exists is handed to the page once its
 * view is created.
 */
abstract class CourseTabsPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final String[] titles;
    private final ClassBaseFragment[] fragments;

    CourseTabsPagerAdapter(FragmentManager fragmentManager, String[] titles, ClassBaseFragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.ai_view_chapter_tab_top, container, false);
        }
        ((TextView) convertView).setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }

    public ClassBaseFragment getFragmentByPosition(int position) {
        return fragments[position];
    }

    /** Gives the page its chapters (state: the page's state view, as setCourseList takes it). */
    void setPageData(int position, final List<ChapterBean> data, final int state) {
        final ClassBaseFragment fragment = fragments[position];
        if (fragment.getView() != null) {
            fragment.setCourseList(data, state);
            return;
        }
        fragment.getViewLifecycleOwnerLiveData().observeForever(new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner != null) {
                    fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                    fragment.setCourseList(data, state);
                }
            }
        });
    }
}
