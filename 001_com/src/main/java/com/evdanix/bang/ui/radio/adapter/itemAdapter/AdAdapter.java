/*
 * A ViewPager adapter that shows one banner image per ResBannerBean and opens each banner's target
 * when it is tapped. Each page is a fresh view built in instantiateItem and added to the
 * container. That view is also the key the pager keeps, which is why isViewFromObject compares by
 * identity and destroyItem simply removes it.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.ResBannerBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends PagerAdapter {
    /**
     * Adapter-owned list: the constructor and setData copy entries into it, so later edits to the
     * caller's list do not reach the pager.
     */
    private List<ResBannerBean> data = new ArrayList<ResBannerBean>();
    private Context mContext;

    public AdAdapter(Context context, List<ResBannerBean> fristBanners) {
        mContext = context;
        // The first banners are copied in here; a null list would throw.
        data.addAll(fristBanners);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key handed back by instantiateItem is the page view itself, so it can be cast and
        // detached directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.newbang_item_adimg, null);
        SimpleDraweeView sdv = view.findViewById(R.id.sdv_mainadv);
        ResBannerBean resBanner = data.get(position);
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpUtils.bannerJump(mContext,resBanner);
            }
        });
        // Image address is the shared base from AppUtils.getImageUrl() with the banner's relative
        // path appended.
        sdv.setImageURI(AppUtils.getImageUrl() + resBanner.getAdImgUrl(),null);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(List<ResBannerBean> datas) {
        // The list is cleared and refilled in place; the pager only picks up the new count after
        // its notifyDataSetChanged is called.
        data.clear();
        data.addAll(datas);
    }
}
