/*
 * ViewPager adapter with one page for each entry in the given list, each page a zoomable image
 * view showing one of six bundled backgrounds. instantiateItem builds a page on demand, picks its
 * background by position, attaches a double-tap listener that knows the page's position, and adds
 * the page to the container. destroyItem removes the same view, since the page object and the page
 * view are one.
 */
package com.evdanix.duiba.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.HomeActivityNew;
import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.utils.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.view.PhotoVraiewDraweeview.PhotoDraweeView;

import java.util.List;

public class BangExeLianVpAdapter extends PagerAdapter {

    Context context;
    List<EveryPraticeCallWarFirst> everyPraticeCallWarFirsts;
    int[] exeLianBgRes;
    HomeActivityNew activity;

    public BangExeLianVpAdapter() {

    }

    public BangExeLianVpAdapter(Context context, List<EveryPraticeCallWarFirst> everyPraticeCallWarFirsts) {
        // Images load through the application context, but the original context is cast to
        // HomeActivityNew, so the constructor throws ClassCastException for any other context.
        this.context = context.getApplicationContext();
        activity = (HomeActivityNew) context;
        this.everyPraticeCallWarFirsts = everyPraticeCallWarFirsts;
        exeLianBgRes = new int[]{R.drawable.kjb_bang_exe_lian_bg01, R.drawable.kjb_bang_exe_lian_bg02, R.drawable.kjb_bang_exe_lian_bg03, R.drawable.kjb_bang_exe_lian_bg04, R.drawable.kjb_bang_exe_lian_bg05, R.drawable.kjb_bang_exe_lian_bg06};
    }

    @Override
    public int getCount() {
        // The page count is the list size, so the list must be non-null.
        return everyPraticeCallWarFirsts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing the two identifies
        // the page.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(context);
        photoDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Backgrounds repeat every six pages: position 7 gives 7 % 6 = 1, which selects the second
        // drawable.
        DrawableUriUtil.loadImage(context, photoDraweeView, DrawableUriUtil.getResUri(exeLianBgRes[position % exeLianBgRes.length]), -1, -1, null, null, false, 0, 0, 0, com.facebook.drawee.d.t.b_2.g_3);
        container.addView(photoDraweeView);
        photoDraweeView.setOnDoubleTapListener(new ExeLianDoubleTapListener(this, position));
        return photoDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the PhotoDraweeView returned by instantiateItem.
        container.removeView((View) object);
    }
}
