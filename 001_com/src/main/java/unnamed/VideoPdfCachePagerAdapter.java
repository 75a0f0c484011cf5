/*
 * Supplies the indicator pager with a tab view and a fragment for each title in TITLES. Tab text
 * is looked up by position, and every page's fragment gets the same downType plus its own position
 * as arguments, so the two tabs differ only by index.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.addofflinecache.view.VideoPdfCacheFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The two tabs of the cache page (VideoAndPdfCacheActivity): videos (index 0) and PDF courseware
 * (index 1), each a VideoPdfCacheFragment of the page's downType.
 */
public class VideoPdfCachePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The order here fixes which text each position shows, and getCount returns the array's
     * length, so positions run 0 and 1.
     */
    private static final String[] TITLES = {"视频", "课件"};
    private final Context context;
    private final int downType;

    public VideoPdfCachePagerAdapter(FragmentManager fragmentManager, Context context, int downType) {
        super(fragmentManager);
        this.context = context;
        this.downType = downType;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A reused tab view is only relabelled. A new one is inflated with attachToRoot false, so
        // the returned view is not yet added to container.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ai_view_chapter_tab_top, container, false);
        }
        ((TextView) convertView).setText(TITLES[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is built on each call. Its arguments bundle carries downType and the
        // position under the keys "downType" and "index", the keys the fragment reads them back
        // by.
        VideoPdfCacheFragment fragment = new VideoPdfCacheFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("downType", downType);
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
