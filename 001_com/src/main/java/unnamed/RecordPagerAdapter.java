/*
 * Supplies the learning-record tabs and their pages: the tab count and labels come from TITLES,
 * and each page is a fresh LearnRecordFragment told its index through its arguments.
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
import com.evdanix.ai_class.ui.learningrecord.view.LearnRecordFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The learning-record page's tabs (LearningRecordActivity): one LearnRecordFragment per record
 * type, in LearnRecordFragment's order (0 recorded lessons, 1 uploaded records, 2 homework,
 * 3 posts).
 */
public class RecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The label order must follow the fragment's index order, since one position picks both the
     * label and the fragment's index.
     */
    private static final String[] TITLES = {"录播", "上传", "作业", "帖子"};

    public RecordPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so the tab layout's root must be one; a
            // recycled view is only relabelled.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.ai_view_chapter_tab_top, container, false);
        }
        ((TextView) convertView).setText(TITLES[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        LearnRecordFragment fragment = new LearnRecordFragment();
        Bundle bundle = new Bundle();
        // Position 2, for example, gives a fragment with index 2, the homework records.
        bundle.putInt("intent_int_index", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
