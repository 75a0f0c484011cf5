/*
 * Supplies a two-tab indicator pager with its tab views and fragments: page 0 shows the course
 * list and page 1 the work list. Each fragment is created the first time the pager asks for its
 * page and is then kept in a field. The two list setters only reach a fragment that already
 * exists, so data pushed before the pager has requested that page is dropped.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui_new.course.view.other.OtherFragment;
import com.evdanix.ai_class.ui_new.course.view.work.WorkFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 描述:适配器
 */
public class ClassPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The tab count comes from this array, and its order must match the page order in
     * getFragmentForPage.
     */
    private String[] tabTitles = {"课程", "作业"};
    //课程
    private OtherFragment otherFragment;
    //作业
    private WorkFragment workFragment;

    public ClassPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Measures the rendered width of the tab text with the view's own Paint, returning 0 for a
     * null view.
     */
    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adding bounds.left counts the glyphs' leading offset as well as the ink width.
        int width = bounds.left + bounds.width();
        return width;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Only inflates when the pager has no view to reuse; a reused view is cast and
            // retitled below.
            convertView = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.ai_view_tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabTitles[position]);
        int width = getTextWidth(textView);
        // Pads the tab to 1.3 times the text width plus 20dp; for example, text 100px wide gives a
        // tab of 130px plus dip2px(20).
        textView.setWidth((int) (width * 1.3f) + CommonUtils2.dip2px(20.0f));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Any position other than 0 gets the work fragment.
        if (position == 0) {
            if (otherFragment == null) {
                otherFragment = new OtherFragment();
            }
            return otherFragment;
        } else {
            if (workFragment == null) {
                workFragment = new WorkFragment();
            }
            return workFragment;
        }
    }

    /**
     * 课程
     */
    public void setOtherListData(List<ChapterBean> list, int orientation) {
        if (otherFragment != null) {
            otherFragment.setCourseList(list, orientation);
        }
    }

    /**
     * 作业
     */
    public void setWorkListData(List<ChapterBean> list, int orientation) {
        if (workFragment != null) {
            workFragment.setCourseList(list, orientation);
        }
    }
}
