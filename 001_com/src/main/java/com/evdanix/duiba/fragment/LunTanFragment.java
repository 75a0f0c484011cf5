/*
 * Forum home fragment: a ViewPager of category pages under a sliding tab strip, plus a consult
 * icon, its tip badge and a new-message banner. initView reads child views from the layout built
 * by initLayout, and initOpration then sets up the adapter, tab styling, listeners and banner
 * using those views. Clicks and page changes are handled by separate listener classes that each
 * hold this fragment. updata and refreshTopicList move back to the first tab and ask the adapter
 * to update every page, while updateTopicListZan changes one topic's like count in place.
 */
package com.evdanix.duiba.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.AppConstants;
import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.HomeActivityNew;
import com.evdanix.duiba.entity.eventbus.ClickedHomePageXiaoHuangTiao;
import com.evdanix.duiba.helper.SkuHelper;
import com.evdanix.duiba.kjb_lib.adapter.LunTanVPAdapter;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.db.HomeCatesData;
import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.view.KjbPagerSlidingTabStrip;
import com.evdanix.duiba.utils.AppForegroundChecker;
import com.evdanix.duiba.utils.DateFormatter;
import com.evdanix.duiba.utils.DebugFlags;
import com.evdanix.duiba.utils.SharedPrefsHelper;
import com.evdanix.onlineconfig.api.OnlineConfig;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class LunTanFragment extends HomePageBaseFragment {
    private View view;
    private LinearLayout kjbFragmentLuntanSlidingLayout;
    ViewPager kjbFragmentLuntanVp;
    private KjbPagerSlidingTabStrip kjbFragmentLuntanStrip;
    private LunTanVPAdapter lunTanVPAdapter;
    private SimpleDraweeView kjbFragmentLuntanXixun;
    private TextView kjbFragmentLuntanXnAlertTv;
    private TextView kjbFragmentLuntanSlidingIb;
    private SharedPrefsHelper sharePreferenceTools;
    HomeActivityNew homeActivityNew;
    List<CategoryAppType> lunTanCategories;
    private Bundle savedInstanceState;
    private TextView kjbFragmentLuntanZixunTip;
    private boolean isPuse = false;

    @Override
    protected void initResources() {
        EventBus.a().a(this);
        sharePreferenceTools = new SharedPrefsHelper(context.getApplicationContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be HomeActivityNew; updata later calls showProgressBar on it.
        homeActivityNew = (HomeActivityNew) activity;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent and kept in view so that initView can look up its children.
        view = inflater.inflate(R.layout.kjb_fragment_luntan, null);
        return view;
    }

    @Override
    protected void initView() {
        kjbFragmentLuntanXnAlertTv = (TextView) view.findViewById(R.id.kjb_fragment_luntan_xn_alert_tv);
        kjbFragmentLuntanSlidingIb = (TextView) view.findViewById(R.id.kjb_fragment_luntan_sliding_ib);
        kjbFragmentLuntanSlidingLayout = (LinearLayout) view.findViewById(R.id.kjb_fragment_luntan_sliding_layout);
        kjbFragmentLuntanVp = (ViewPager) view.findViewById(R.id.kjb_fragment_luntan_vp);
        kjbFragmentLuntanStrip = (KjbPagerSlidingTabStrip) view.findViewById(R.id.kjb_fragment_luntan_Strip);
        kjbFragmentLuntanZixunTip = (TextView) view.findViewById(R.id.kjb_fragment_luntan_zixun_tip);
        kjbFragmentLuntanXixun = (SimpleDraweeView) view.findViewById(R.id.kjb_fragment_luntan_zixun);
    }

    @Override
    protected void initOpration() {
        kjbFragmentLuntanXnAlertTv.setOnClickListener(onClickListener);
        // Categories from HomeCatesData drive the tabs; the adapter gets a LunTanAdapterListener
        // that holds this fragment.
        lunTanCategories = HomeCatesData.getData(context.getApplicationContext());
        lunTanVPAdapter = new LunTanVPAdapter(getChildFragmentManager(), lunTanCategories, new LunTanAdapterListener(this));
        kjbFragmentLuntanVp.setAdapter(lunTanVPAdapter);
        // The same page-change listener is also given to the tab strip below.
        kjbFragmentLuntanVp.setOnPageChangeListener(kjbFragmentLuntanVpOnPageChangeListener);
        // The analytics event name is the current SKU id followed by "luntantuijian".
        MobclickAgent.onEvent(context.getApplicationContext(), SkuHelper.getCurrentSku(context).getSkuId() + "luntantuijian");
        kjbFragmentLuntanSlidingLayout.setOnClickListener(onClickListener);
        kjbFragmentLuntanXixun.setOnClickListener(onClickListener);
        kjbFragmentLuntanStrip.setUnderlineHeight(0);
        kjbFragmentLuntanStrip.setViewPager(kjbFragmentLuntanVp);
        kjbFragmentLuntanStrip.setOnPageChangeListener(kjbFragmentLuntanVpOnPageChangeListener);
        kjbFragmentLuntanStrip.setShouldExpand(true);
        kjbFragmentLuntanStrip.setTabPaddingLeftRight(50);
        kjbFragmentLuntanStrip.setTabBackground(R.color.transparent);
        kjbFragmentLuntanStrip.setTextColor(context.getResources().getColor(R.color.kjb_lib_text2));
        kjbFragmentLuntanStrip.setDividerColor(context.getResources().getColor(R.color.kjb_lib_title_bar_bg));
        kjbFragmentLuntanStrip.setIndicatorColor(context.getResources().getColor(R.color.kjb_lib_text4));
        kjbFragmentLuntanStrip.setIndicatorHeight(AppInfoUtils.dip2px(context.getApplicationContext(), 0));
        // Text size is in pixels, converted from 15dp.
        kjbFragmentLuntanStrip.setTextSize(AppInfoUtils.dip2px(context.getApplicationContext(), 15));
        // isQiangZhiDontShowXiaoHuangTiao is not declared in this class; when it is true, the
        // banner is hidden and the message check is skipped.
        if (isQiangZhiDontShowXiaoHuangTiao) {
            kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
        } else {
            initXnNewMessageAlert();
        }
    }

    /**
     * Field initialisers run when the fragment is constructed, so this listener exists before
     * initOpration uses it.
     */
    ViewPager.OnPageChangeListener kjbFragmentLuntanVpOnPageChangeListener = new LunTanPageChangeListener(this);

    public ViewPager getViewPager() {
        return kjbFragmentLuntanVp;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("HomeActivityNew", "LunTanFragment onResume");
        // isPuse is true only between onPause and the next onResume.
        isPuse = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("HomeActivityNew", "LunTanFragment onPause");
        isPuse = true;
    }

    @Override
    public void onDestroy() {
        EventBus.a().b(this);
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Does nothing while detached; savedInstanceState is stored so that updata can call
        // initData again with it.
        if (getActivity() != null) {
            this.savedInstanceState = savedInstanceState;
            // The sliding button shows the current SKU's tag on an oval background.
            kjbFragmentLuntanSlidingIb.setText(SkuHelper.getCurrentSku(context).getSkuTag());
            kjbFragmentLuntanSlidingIb.setBackgroundResource(R.drawable.kjb_sliding_bt_oval_shape);
        }
    }

    @Override
    public void updata() {
        if (getActivity() != null) {
            initData(savedInstanceState);
            initXnNewMessageAlert();
            kjbFragmentLuntanVp.setCurrentItem(0);
            // The loop count comes from the pager's adapter, which initOpration set to
            // lunTanVPAdapter.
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

    @Override
    public boolean xnIsShow() {
        // The null check lets this be asked before initView has run, and it answers false then.
        return kjbFragmentLuntanXnAlertTv != null && kjbFragmentLuntanXnAlertTv.getVisibility() == View.VISIBLE;
    }

    private void initXnNewMessageAlert() {
        if (context != null) {
            // When consulting is disabled for the current SKU, the icon, badge and banner are all
            // hidden and nothing more is checked.
            if (AppInfoUtils.isConsultDisabled(context.getApplicationContext(), SkuHelper.getCurrentSku(context.getApplicationContext()).getSkuId())) {
                kjbFragmentLuntanXixun.setVisibility(View.GONE);
                kjbFragmentLuntanZixunTip.setVisibility(View.GONE);
                kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
            } else {
                kjbFragmentLuntanXixun.setVisibility(View.VISIBLE);
                int count = AppForegroundChecker.getNewMessageCount(context.getApplicationContext());
                // A positive unread count shows both the badge and the banner; a count of 3 gives
                // the banner text you_have + "3" + num_new_msg.
                if (count > 0) {
                    kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
                    kjbFragmentLuntanXnAlertTv.setText(context.getString(R.string.you_have) + count + context.getString(R.string.num_new_msg));
                    kjbFragmentLuntanXnAlertTv.setVisibility(View.VISIBLE);
                } else {
                    // With no unread messages, the banner shows a count of 1 only when the online
                    // parameter "isAlwaysShowXn" equals "true" outside debug builds; a missing or
                    // empty value counts as "false".
                    String isAlwaysShowXn = OnlineConfig.getInstance().getConfigParams(context, "isAlwaysShowXn");
                    isAlwaysShowXn = TextUtils.isEmpty(isAlwaysShowXn) ? "false" : isAlwaysShowXn;
                    if (!DebugFlags.isDebug && isAlwaysShowXn.equals("true")) {
                        kjbFragmentLuntanXnAlertTv.setVisibility(View.VISIBLE);
                        kjbFragmentLuntanXnAlertTv.setText(context.getString(R.string.you_have) + "1" + context.getString(R.string.num_new_msg));
                    } else {
                        kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
                    }
                    SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(context);
                    Map<String, ?> map = sharedPrefsHelper.getAll("shareName");
                    // The badge shows when no value is stored under the tip key, or when today's
                    // number in COMPACT_DATE_FORMAT is greater than the stored one. The stored
                    // value must unbox to Integer, and the formatted date must parse as an int.
                    if (map != null && map.containsKey(AppConstants.getZixunTipKey(context))) {
                        int value = (int) sharedPrefsHelper.getValue(sharedPrefsHelper, AppConstants.getZixunTipKey(context));
                        int today = Integer.parseInt(DateFormatter.format(DateFormatter.COMPACT_DATE_FORMAT, new Date()));
                        if (today > value) {
                            kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
                        } else {
                            kjbFragmentLuntanZixunTip.setVisibility(View.GONE);
                        }
                    } else {
                        kjbFragmentLuntanZixunTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    View.OnClickListener onClickListener = new LunTanClickListener(this);

    /**
     * Handles ClickedHomePageXiaoHuangTiao events by hiding the new-message banner.
     */
    public void onEvent(ClickedHomePageXiaoHuangTiao event) {
        kjbFragmentLuntanXnAlertTv.setVisibility(View.GONE);
    }

    public void updateTopicListZan(int topicId, int topicTypeFragmentIndex) {
        LunTanVPAdapter lunTanVPAdapter = (LunTanVPAdapter) kjbFragmentLuntanVp.getAdapter();
        // Indexes outside the adapter's page range are ignored; each page is cast to NewsFragment.
        if (topicTypeFragmentIndex >= 0 && topicTypeFragmentIndex < lunTanVPAdapter.getCount()) {
            NewsFragment fragment = (NewsFragment) lunTanVPAdapter.getItem(topicTypeFragmentIndex);
            TopicListAdapter adapter = fragment.getAdapter();
            int index = 0;
            // Checks at most the first 35 topics, indexes 0 to 34. The first topic with a matching
            // id gains one like and is marked upYet 1 unless it is already marked, and a topic
            // that is already liked or not found leaves the list unchanged.
            for (Topic topic : adapter.getTopics()) {
                if (index == 35) {
                    break;
                }
                if (topic.getId() == topicId) {
                    if (topic.getUpYet() != 1) {
                        topic.setUpNum(topic.getUpNum() + 1);
                        topic.setUpYet(1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                index++;
            }
        }
    }

    public void refreshTopicList() {
        // Unlike updata, this does nothing before initOpration has created the adapter, and it
        // leaves the banner and the progress bar alone.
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
