package unnamed;

import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialCourseFragment;
import com.evdanix.ai_class.ui_new.course.view.work.WorkFragment;

import java.util.List;

/**
 * The special class page's tabs (SpecialActivity): its courses and its homework, both from the
 * class's chapter list.
 */
public class CourseFragmentAdapter extends CourseTabsPagerAdapter {

    public CourseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, new String[]{"课程", "作业"},
                new ClassBaseFragment[]{new SpecialCourseFragment(), new WorkFragment()});
    }

    public void setListData(List<ChapterBean> data, int state) {
        setPageData(0, data, state);
        setPageData(1, data, state);
    }
}
