/*
 * The pager adds the list's view at a position to the container when it asks for that page, and
 * removes it again when the page is dropped. The same views are reused whenever their pages come
 * back into range.
 */
package duia.living.sdk.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of views (the emoji panel's grids); each view is its own page key.
 */
public class DuiaImgPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public DuiaImgPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
