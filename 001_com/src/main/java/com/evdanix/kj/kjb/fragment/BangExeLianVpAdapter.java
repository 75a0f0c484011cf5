/*
 * Pager adapter that shows one full-screen, zoomable image page per list entry. It cycles the page
 * backgrounds through six drawables by position. Each page gets a double-tap listener that holds
 * this adapter and the page position. Pages are built when the pager asks for them, removed when
 * it destroys them, and each page's view is also its key object.
 */
package com.evdanix.kj.kjb.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.utils.ImageUtils;
import com.evdanix.duiba.kjb_lib.view.PhotoVraiewDraweeview.PhotoDraweeView;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.activity.HomeActivityNew;

import java.util.List;

public class BangExeLianVpAdapter extends PagerAdapter {
	Context context;
	HomeActivityNew activity;
	List<EveryPraticeCallWarFirst> everyPraticeCallWarFirsts;
	int[] exeLianBgRes;

	public BangExeLianVpAdapter() {}

	public BangExeLianVpAdapter(Context context, List<EveryPraticeCallWarFirst> everyPraticeCallWarFirsts) {
		super();
		// The view context is the application context, but the same argument is cast to
		// HomeActivityNew, so any other Context type throws ClassCastException here.
		this.context = context.getApplicationContext();
		activity = (HomeActivityNew) context;
		this.everyPraticeCallWarFirsts = everyPraticeCallWarFirsts;
		exeLianBgRes = new int[] { ResourceIds.DrawableIds.kjb_bang_exe_lian_bg01,
				ResourceIds.DrawableIds.kjb_bang_exe_lian_bg02, ResourceIds.DrawableIds.kjb_bang_exe_lian_bg03,
				ResourceIds.DrawableIds.kjb_bang_exe_lian_bg04, ResourceIds.DrawableIds.kjb_bang_exe_lian_bg05,
				ResourceIds.DrawableIds.kjb_bang_exe_lian_bg06 };
	}

	/**
	 * The page count always equals the list size, so the list must be set before the pager asks
	 * for a count.
	 */
	public int getCount() {
		return everyPraticeCallWarFirsts.size();
	}

	public boolean isViewFromObject(View view, Object arg1) {
		// A page matches its key only when they are the same view, because instantiateItem returns
		// the view itself as the key.
		return view.equals(arg1);
	}

	public Object instantiateItem(ViewGroup container, int position) {
		PhotoDraweeView view=new PhotoDraweeView(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The modulo wraps positions onto the six backgrounds: position 7 gives index 1, the
		// second drawable, so pages 1, 7, 13… look alike.
		ImageUtils.loadImage(context, view, ImageUtils.resToUri(exeLianBgRes[position%6]), -1,-1, null, null, false, 0, 0, 0, com.facebook.drawee.d.t.b_2.g_3);
		container.addView(view);
		view.setOnDoubleTapListener(new BangExeLianDoubleTapListener(this, position));
		return view;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
