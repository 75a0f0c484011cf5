/*
 * Forum tab fragment that pages through forum categories loaded from HomeCatesData, with a tab
 * strip bound to the same pager. It also keeps a new-message hot spot whose visibility depends on
 * read state, a new-message count and a stored day value. The base class's hooks must run in
 * order. initLayout inflates the root, initView finds child views in it, and initOpration wires
 * the adapter, listeners and strip. The host calls updata and xnNewMag to refresh the fragment.
 * updateTopicListZan and refreshTopicList let other code change or reload the topic lists inside
 * the pages.
 */
package com.evdanix.kj.kjb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.adapter.LunTanVPAdapter;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.utils.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.db.HomeCatesData;
import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;
import com.evdanix.duiba.kjb_lib.view.KjbPagerSlidingTabStrip;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.ShareKeys;
import com.evdanix.kj.kjb.api.SkuConfigHolder;
import com.evdanix.kj.kjb.activity.HomeActivityNew;
import com.evdanix.kj.kjb.utils.DateUtils;
import com.evdanix.kj.kjb.utils.ExamModeChecker;
import com.evdanix.kj.kjb.utils.SharePreferenceTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 论坛fragment
 */
public class LunTanFragment extends BaseFragment {

	private View view;
	private LunTanVPAdapter lunTanVPAdapter;
	List<CategoryAppType> lunTanCategories;
	private SharePreferenceTools sharePreferenceTools;
	private LinearLayout kjbFragmentLuntanSlidingLayout;
	/**
	 * Set true in onPause and false in onResume.
	 */
	private boolean isPuse = false;
	private TextView kjbFragmentLuntanSlidingIb;
	private SimpleDraweeView kjbFragmentLuntanXixun;
	private TextView kjbFragmentLuntanZixunTip;
	private TextView kjbFragmentLuntanXnAlertTv;
	/**
	 * Kept so that updata can replay initData with the same bundle.
	 */
	private Bundle savedInstanceState;
    private KjbPagerSlidingTabStrip kjbFragmentLuntanStrip;
    ViewPager kjbFragmentLuntanVp;
    HomeActivityNew homeActivityNew;
	@Override
	protected void initResources() {
		sharePreferenceTools = new SharePreferenceTools(context.getApplicationContext());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a HomeActivityNew or this cast throws; updata uses it to show the
		// progress bar.
		homeActivityNew=(HomeActivityNew) activity;
	}
	
	@Override
	public View initLayout(LayoutInflater inflater) {
		// This root is inflated with no parent and saved in the field, so initView can only run
		// after this method.
		view = inflater.inflate(ResourceIds.LayoutRes.kjb_fragment_luntan, null);
		return view;
	}

	@Override
	protected void initView() {
		kjbFragmentLuntanXnAlertTv=(TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_xn_alert_tv);
		kjbFragmentLuntanSlidingIb=(TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_sliding_ib);
		kjbFragmentLuntanSlidingLayout=(LinearLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_sliding_layout);
		kjbFragmentLuntanVp = (ViewPager) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_vp);
		kjbFragmentLuntanStrip = (KjbPagerSlidingTabStrip) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_Strip);
		kjbFragmentLuntanZixunTip=(TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_zixun_tip);
		kjbFragmentLuntanXixun=(SimpleDraweeView) view.findViewById(ResourceIds.IdRes.kjb_fragment_luntan_zixun);
	}

	@Override
	protected void initOpration() {

		// Each category becomes a page, managed through the child fragment manager. The adapter's
		// listener is handed this fragment.
		lunTanCategories = HomeCatesData.getData(context.getApplicationContext());
		lunTanVPAdapter = new LunTanVPAdapter(getChildFragmentManager(), lunTanCategories, new LunTanAdapterListener(this));
		kjbFragmentLuntanVp.setAdapter(lunTanVPAdapter);
		kjbFragmentLuntanVp.setOnPageChangeListener(kjbFragmentLuntanVpOnPageChangeListener);
		// The analytics event name is the current sku id with a fixed suffix appended.
		MobclickAgent.onEvent(context.getApplicationContext(), SkuConfigHolder.getSku(context).getSkuId() + "luntantuijian");
		kjbFragmentLuntanSlidingLayout.setOnClickListener(onClickListener);
		kjbFragmentLuntanXixun.setOnClickListener(onClickListener);
		kjbFragmentLuntanXnAlertTv.setOnClickListener(onClickListener);
		{
            kjbFragmentLuntanStrip.setUnderlineHeight(0);
            // The strip is bound to the pager, and the pager's page-change listener instance is
            // given to the strip as well.
            kjbFragmentLuntanStrip.setViewPager(kjbFragmentLuntanVp);
            kjbFragmentLuntanStrip.setOnPageChangeListener(kjbFragmentLuntanVpOnPageChangeListener);
            kjbFragmentLuntanStrip.setShouldExpand(true);
            kjbFragmentLuntanStrip.setTabPaddingLeftRight(50);
            kjbFragmentLuntanStrip.setTabBackground(ResourceIds.ColorRes.transparent);
            kjbFragmentLuntanStrip.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.kjb_lib_text2));
            kjbFragmentLuntanStrip.setDividerColor(context.getResources().getColor(ResourceIds.ColorRes.kjb_lib_title_bar_bg));
            kjbFragmentLuntanStrip.setIndicatorColor(context.getResources().getColor(ResourceIds.ColorRes.kjb_lib_text4));
            kjbFragmentLuntanStrip.setIndicatorHeight(KjbCommonUtil.dp(context.getApplicationContext(), 0));
            kjbFragmentLuntanStrip.setTextSize(KjbCommonUtil.dp(context.getApplicationContext(), 15));
        }
		// Sets the hot spot once at setup; updata and xnNewMag call it again later.
		initXnNewMessageAlert();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e("HomeActivityNew", "LunTanFragment onResume");
		isPuse=false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e("HomeActivityNew", "LunTanFragment onPause");
		isPuse=true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if(getActivity()!=null){
			this.savedInstanceState=savedInstanceState;
			// The sliding button text comes from the current sku's tag.
			kjbFragmentLuntanSlidingIb.setText(SkuConfigHolder.getSku(context).getSkuTag());
			kjbFragmentLuntanSlidingIb.setBackgroundResource(ResourceIds.DrawableIds.kjb_sliding_bt_oval_shape);
		}
	}

	@Override
	public void updata() {
		// Does nothing once the fragment has no activity. Otherwise it reloads the header, moves
		// to the first page, updates every page index from 0 to count-1, then shows the host's
		// progress bar.
		if(getActivity()!=null){
			initData(savedInstanceState);
			initXnNewMessageAlert();
			kjbFragmentLuntanVp.setCurrentItem(0);
			for (int i = 0; i < kjbFragmentLuntanVp.getAdapter().getCount(); i++) {
				lunTanVPAdapter.update(i);
			}
			homeActivityNew.showProgressBar();
		}
	}

	@Override
	public void xnNewMag() {
		initXnNewMessageAlert();
	}
	
	public ViewPager getViewPager(){
		return kjbFragmentLuntanVp;
	}

	/**
	 * These fields are set when the object is built, before any lifecycle method runs, so they
	 * already exist when initOpration uses them even though they are declared further down.
	 */
	ViewPager.OnPageChangeListener kjbFragmentLuntanVpOnPageChangeListener = new LunTanPageChangeListener(this);
	View.OnClickListener onClickListener = new LunTanClickListener(this);

	/**
	 * If every message is read, the hot spot, tip and alert text are all hidden. Otherwise the hot
	 * spot shows, and either the new-message count drives the alert or the stored day decides the
	 * tip.
	 */
	private void initXnNewMessageAlert(){
		//当全部读取后，热区不出现
		if (KjbCommonUtil.isXnMessageAllRead(context.getApplicationContext(), SkuConfigHolder.getSku(context.getApplicationContext()).getSkuId())) {
			kjbFragmentLuntanXixun.setVisibility(View.GONE);
			kjbFragmentLuntanZixunTip.setVisibility(View.GONE);
			kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
			return;
		}
		kjbFragmentLuntanXixun.setVisibility(View.VISIBLE);
		int newMsgNum = ExamModeChecker.getNewMsgCount(context.getApplicationContext());
		if (newMsgNum > 0) {
			kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
			// The alert text is two string resources around the count; a count of 3 gives prefix +
			// "3" + suffix.
			kjbFragmentLuntanXnAlertTv.setText(context.getString(ResourceIds.StringRes.you_have)+newMsgNum+context.getString(ResourceIds.StringRes.num_new_msg));
			kjbFragmentLuntanXnAlertTv.setVisibility(View.VISIBLE);
		} else {
			kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
			// This local helper hides the field of the same name for the rest of the branch.
			SharePreferenceTools sharePreferenceTools = new SharePreferenceTools(context);
			Map<String, ?> pmap = sharePreferenceTools.getMap("shareName");
			// With no stored map or no key for this context, the red dot shows right away.
			if(pmap == null || !pmap.containsKey(ShareKeys.getShareKey(context))){//第一次进来直接显示小红点
				kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
			} else {
                // The stored value is cast to int and compared with today's value as formatted by
                // DAY_PATTERN. parseInt throws if that format is not all digits. For example,
                // stored 5 and today 6 shows the tip, while equal values hide it.
                int day = (int) sharePreferenceTools.getValue(sharePreferenceTools, ShareKeys.getShareKey(context));
                int curDay = Integer.parseInt(DateUtils.format(DateUtils.DAY_PATTERN, new Date()));
                if (curDay > day) {
                    kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
                } else {
                    kjbFragmentLuntanZixunTip.setVisibility(View.GONE);
                }
            }
		}
	}

	/**
	 * 修改list中的赞number
	 *
	 * @param topicId        点赞的主题的id
	 * @param zhuantiPagerId 所在分类页的位置
	 */
	public void updateTopicListZan(int topicId, int zhuantiPagerId) {
		LunTanVPAdapter adapter = (LunTanVPAdapter) kjbFragmentLuntanVp.getAdapter();
		// Page indexes outside 0..count-1 are ignored without error.
		if (zhuantiPagerId < 0 || zhuantiPagerId >= adapter.getCount()) {
			return;
		}
		// Every page is assumed to be a NewsFragment; any other page type throws
		// ClassCastException.
		NewsFragment newsFragment = (NewsFragment) adapter.getItem(zhuantiPagerId);
		TopicListAdapter topicListAdapter = newsFragment.getAdapter();
		List<Topic> topics = topicListAdapter.getTopics();

		int index = 0;
		for (Topic topic : topics) {
			// Only the first 35 topics are searched, at indexes 0 to 34. A match at index 35 or
			// later is never updated.
			if (index == 35) {
				return;
			}

			if (topic.getId() == topicId) {
				// A like is counted once. An unliked match gets upNum+1 and upYet=1, and the list
				// redraws. An already-liked match returns unchanged.
				if (topic.getUpYet()!=1) {
					topic.setUpNum(topic.getUpNum() + 1);
					topic.setUpYet(1);
					topicListAdapter.notifyDataSetChanged();
				}
				return;
			}

			index++;
		}
	}
	/**
	 * 刷新主题列表
	 * */
	public void refreshTopicList() {
		// The null checks let this run before initOpration has set up the pager and adapter, and
		// in that case it does nothing.
		if (kjbFragmentLuntanVp != null && lunTanVPAdapter != null) {
			PagerAdapter adapter = kjbFragmentLuntanVp.getAdapter();
			if (adapter != null) {
				kjbFragmentLuntanVp.setCurrentItem(0);
				for (int i = 0; i < adapter.getCount(); i++) {
					lunTanVPAdapter.update(i);
				}
			}

		}
	}
}
