package duia.living.sdk.living.play.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The live room's bottom pages (LivingActivity): the chat page first, then the mark page or the
 * goods-list (course) page the room's functions add. Each page is a view of the room's list; the
 * goods-list page hosts the goods-list fragment when one is attached to it.
 */
public class LivingBottomPageAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<View> views;
    private final ViewPager viewPager;
    private String funtionStr = "";

    public LivingBottomPageAdapter(FragmentManager fragmentManager, List<View> views, ViewPager viewPager) {
        this.fragmentManager = fragmentManager;
        this.views = views;
        this.viewPager = viewPager;
    }

    /** The room's function names; with "course" the last page is the goods list. */
    public void setFuntionStr(String funtionStr) {
        this.funtionStr = funtionStr == null ? "" : funtionStr;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private View goodsListPage() {
        if (!funtionStr.contains("course") || views.size() < 2) {
            return null;
        }
        return views.get(views.size() - 1);
    }

    /** The fragment shown in the goods-list page, or null while none is attached there. */
    public Fragment getGoodsListFragment() {
        View page = goodsListPage();
        if (page == null) {
            return null;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            View view = fragment.getView();
            if (view != null && view.getParent() == page) {
                return fragment;
            }
        }
        return null;
    }

    /** Turns the goods-list page to the night (dark) or day (light) background. */
    public void goodsListNight(boolean night) {
        View page = goodsListPage();
        if (page != null) {
            page.setBackgroundColor(night ? Color.parseColor("#1E1E24") : Color.WHITE);
        }
    }
}
