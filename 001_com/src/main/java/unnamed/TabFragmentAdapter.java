/*
 * Feeds a tabbed pager from a list of pairs, where each pair's key is the tab title and its value
 * is the page fragment. The same index selects the tab view and the page, so the titles and
 * fragments stay aligned through the shared list. A null list gives zero pages.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.duia_offline.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    /**
     * May be null, and is held as given, so changes to the list show up in later calls.
     */
    private List<NamedPair<String, Fragment>> pages;

    public TabFragmentAdapter(Context context, FragmentManager fragmentManager, List<NamedPair<String, Fragment>> list) {
        super(fragmentManager);
        this.context = context;
        this.pages = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing, so the pager shows no tabs.
        List<NamedPair<String, Fragment>> list = this.pages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is; only a missing one is inflated, not attached to the
        // parent. The cast that follows needs the root of the inflated layout to be a TextView,
        // and the key of the pair at i becomes its text.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.offline_view_tab_top, viewGroup, false);
        }
        ((TextView) view).setText((String) this.pages.get(i).key);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int i) {
        // The pair's value holds the page fragment.
        return (Fragment) this.pages.get(i).value;
    }
}
