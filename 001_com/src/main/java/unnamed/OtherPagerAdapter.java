/*
 * Sets up another class's page with two tabs, courses and then homework, on top of
 * CourseTabsPagerAdapter, and sends each list to its tab by index.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.ai_class.ui_new.course.view.other.OtherFragment;
import com.evdanix.ai_class.ui_new.course.view.work.WorkFragment;

import java.util.List;

/**
 * The tabs of another class's page (OtherActivity): its courses and its homework.
 */
public class OtherPagerAdapter extends CourseTabsPagerAdapter {

    public OtherPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, new String[]{"课程", "作业"},
                new ClassBaseFragment[]{new OtherFragment(), new WorkFragment()});
    }

    public void setOtherListData(List<ChapterBean> data, int state) {
        // Index 0 is the course tab and index 1 is the homework tab, matching the order of the
        // titles and fragments passed to the superclass.
        setPageData(0, data, state);
    }

    public void setWorkListData(List<ChapterBean> data, int state) {
        setPageData(1, data, state);
    }
}
