package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadedFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.CacheingFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The two pages of the offline cache screen (OfflineCacheActivity): page 0 the finished caches
 * (DownloadedFragment, the page with edit mode), page 1 the caches in progress by kind
 * (CacheingFragment). Titles come from the activity, in that order.
 */
public class OfflinePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final String[] titles;

    public OfflinePagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.offline_view_tab_top, container, false);
        }
        ((TextView) convertView).setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return position == 0 ? new DownloadedFragment() : new CacheingFragment();
    }
}
