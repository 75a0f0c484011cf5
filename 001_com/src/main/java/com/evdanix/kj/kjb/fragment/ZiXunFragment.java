/*
 * Builds the home news tab: it inflates the layout, wires its views, then fills a 3D video
 * carousel, an entry to another list, a local subject grid and a two-level study category area
 * from async Retrofit calls whose callbacks are handed this fragment. initData starts the chain by
 * requesting the video list, and initVedioListLvData starts the next request; initBangTiKuGvData
 * starts the category request that setCategoryNewData consumes. A Handler message with code 200
 * drives carousel rotation: onResume schedules it and onPause or an empty video list cancels it.
 * An isPase flag makes onResume refresh the categories after a pause, and initXnNewMsg sets the
 * new-message badge from a counter and a stored last-click value.
 */
package com.evdanix.kj.kjb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.everyday_exercise.view.ListViewForScrollView;
import com.evdanix.duiba.kjb_lib.adapter.KjbBaseAdapter;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.util.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.util.KjbWebLauncher;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.view.KjbPagerSlidingTabStrip;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.ShareKeys;
import com.evdanix.kj.kjb.KjbNavigator;
import com.evdanix.kj.kjb.activity.HomeActivityNew;
import com.evdanix.kj.kjb.core.KjbApi;
import com.evdanix.kj.kjb.core.SkuConfigHolder;
import com.evdanix.kj.kjb.adapter.tiku.BangTiKuAdapter;
import com.evdanix.kj.kjb.config.LaxiangUrls;
import com.evdanix.kj.kjb.util.DateUtil;
import com.evdanix.kj.kjb.util.ExamModeChecker;
import com.evdanix.kj.kjb.util.NewsLauncher;
import com.evdanix.kj.kjb.util.SharedPrefsHelper;
import com.evdanix.kj.kjb.db.tiku.SkuSubjectDao;
import com.evdanix.kj.kjb.entity.CategorysSecond;
import com.evdanix.kj.kjb.entity.CategorysStair;
import com.evdanix.kj.kjb.entity.VideoList;
import com.evdanix.kj.kjb.entity.tiku.SkuSubject;
import com.evdanix.kj.kjb.view.GridViewNoScroll;
import com.evdanix.kj.kjb.view.fancycoverflow.FancyCoverFlow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ZiXunFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Share of the screen width one carousel item takes; non-final, so a change affects every
     * instance and the height worked out in initView.
     */
    public static float VIDEO_ITEM_WIDTH_SCALE = 0.8f;
    /**
     * Height-to-width ratio of a video item (0.5625 is 9:16), used with the width share to size
     * the carousel.
     */
    public static float VIDEO_ITEM_W_H_RATIO = 0.5625f;
    private View view;
    /**
     * 三道杠
     */
    private TextView kjbFragmentZixunSlidingIb;
    private LinearLayout kjbFragmentZixunSlidingLayout;
    /**
     * 咨询标记
     */
    private TextView kjbFragmentZixunZixunTip;
    /**
     * 最新资讯
     */
    private SimpleDraweeView kjbFragmentZixunZixun;
    /**
     * 3d视频轮播
     */
    FancyCoverFlow kjbFragmentZixunVideo3dGallery;
    private RelativeLayout kjbFragmentZixunXingqiuLayout;
    RelativeLayout kjbFragmentZixunHaitunDaizhang_layout;
    private LinearLayout kjbFragmentZixunLaxiangIv;
    /**
     * 题库星球
     */
    private GridViewNoScroll kjbFragmentZixunTikuGv;
    private RelativeLayout kjbFragmentZixunStudyGuihuaLayout;
    /**
     * 学习分类一级
     */
    private ListViewForScrollView kjbFragmentZixunCategory01Lv;
    private KjbPagerSlidingTabStrip kjbFragmentZixunCategory02Pst;
    ViewPager kjbFragmentZixuncategory02Vp;
    private TextView kjbFragmentZixunXnAlertTv;
    private BangTiKuAdapter bangTiKuGvAdapter;
    /**
     * Kept from initData so that updata can run initData again with the same bundle.
     */
    private Bundle allSavedInstanceState;
    /**
     * Set only when the video list is non-empty; the carousel item listener is also set only then,
     * so onItemClick never reads this while it is null.
     */
    private VideoPageAdapter videoPageAdapter;
    /**
     * Host activity, used for the progress dialog, the side menu and dismissing the progress bar.
     */
    HomeActivityNew homeActivityNew;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivityNew, or this cast throws ClassCastException.
        homeActivityNew = (HomeActivityNew) activity;
    }

    /**
     * Set true by onPause so the next onResume refreshes; starts false, so the first resume skips
     * the refresh.
     */
    private boolean isPase =false;
    @Override
    protected void initResources() {

    }

    @Override
    public View initLayout(LayoutInflater layoutinfloater) {
        // The inflated root is stored because initView looks up every child from it.
        view = View.inflate(context, ResourceIds.LayoutRes.kjb_fragment_zixun,null);
        return view;
    }

    @Override
    protected void initView() {
        kjbFragmentZixunSlidingIb = (TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_sliding_ib);
        kjbFragmentZixunSlidingLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_sliding_layout);
        kjbFragmentZixunZixunTip = (TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_zixun_tip);
        kjbFragmentZixunZixun = (SimpleDraweeView) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_zixun);
        kjbFragmentZixunVideo3dGallery = (FancyCoverFlow) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_video_3d_gallery);
        kjbFragmentZixunXingqiuLayout = (RelativeLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_xingqiu_layout);
        kjbFragmentZixunHaitunDaizhang_layout = (RelativeLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_haitun_daizhang_layout);
        kjbFragmentZixunLaxiangIv = (LinearLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_laxiang_iv);
        kjbFragmentZixunTikuGv = (GridViewNoScroll) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_tiku_gv);
        kjbFragmentZixunStudyGuihuaLayout = (RelativeLayout) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_study_guihua_layout);
        kjbFragmentZixunCategory01Lv = (ListViewForScrollView) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_category01_lv);
        kjbFragmentZixunCategory02Pst = (KjbPagerSlidingTabStrip) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_category02_pst);
        //初始化pagerSlidingTabStrip
        kjbFragmentZixunCategory02Pst.setUnderlineHeight(0);
        // The tab strip is set to spread its tabs over the full width with no underline; the
        // indicator height and text size are passed as pixels from dip2px.
        kjbFragmentZixunCategory02Pst.setShouldExpand(true);
        kjbFragmentZixunCategory02Pst.setTabPaddingLeftRight(50);
        kjbFragmentZixunCategory02Pst.setTabBackground(ResourceIds.ColorRes.transparent);
        kjbFragmentZixunCategory02Pst.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.font_gray));
        kjbFragmentZixunCategory02Pst.setDividerColor(context.getResources().getColor(android.R.color.white));
        kjbFragmentZixunCategory02Pst.setIndicatorColor(context.getResources().getColor( ResourceIds.ColorRes.kjb_lib_text10));
        kjbFragmentZixunCategory02Pst.setIndicatorHeight(KjbCommonUtil.dip2px(context.getApplicationContext(), 2));
        kjbFragmentZixunCategory02Pst.setTextSize(KjbCommonUtil.dip2px(context.getApplicationContext(), 15));
        kjbFragmentZixuncategory02Vp = (ViewPager) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_category02_vp);
        //视频高度计算
        DisplayMetrics metrics = new DisplayMetrics();
        // The carousel height comes from the screen width: on a 1080 px wide screen, 1080 × 0.8 ×
        // 0.5625 = 486 px for the video area, plus 45dp in pixels for the white strip below it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //视频播放区域高度+下边的白色高度
        int height = (int) (metrics.widthPixels * VIDEO_ITEM_WIDTH_SCALE * VIDEO_ITEM_W_H_RATIO) + KjbCommonUtil.dip2px(context, 45);
        // MATCH_PARENT width, computed height; these params assume the carousel sits in a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        kjbFragmentZixunVideo3dGallery.setLayoutParams(layoutParams);
        // Side items are drawn at half opacity and 80% scale with no rotation, so the centre item
        // stands out.
        kjbFragmentZixunVideo3dGallery.setUnselectedAlpha(0.5f);
        kjbFragmentZixunVideo3dGallery.setAnimationDuration(2000);
        kjbFragmentZixunVideo3dGallery.setUnselectedScale(0.8f);
        kjbFragmentZixunVideo3dGallery.setMaxRotation(0);
        kjbFragmentZixunVideo3dGallery.setScaleDownGravity(0.5f);
        kjbFragmentZixunXnAlertTv = (TextView) view.findViewById(ResourceIds.IdRes.kjb_fragment_zixun_xn_alert_tv);
    }

    @Override
    protected void initOpration() {
        // Each clickable view routes to onClick, which dispatches on the view id.
        kjbFragmentZixunSlidingLayout.setOnClickListener(this);
        kjbFragmentZixunLaxiangIv.setOnClickListener(this);
        kjbFragmentZixunZixun.setOnClickListener(this);
        kjbFragmentZixunHaitunDaizhang_layout.setOnClickListener(this);
        kjbFragmentZixunStudyGuihuaLayout.setOnClickListener(this);
        kjbFragmentZixunXnAlertTv.setOnClickListener(this);
        // Sets the badge state once at start-up; xnNewMag and updata call it again later.
        initXnNewMsg();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Skips all loading once the fragment is detached.
        if(getActivity()!=null){
            //显示loading
            homeActivityNew.showProgressDialog();
            // The progress dialog shown just above is dismissed through the host, for example by
            // setCategoryNewData when there are no second-level categories.
            this.allSavedInstanceState = savedInstanceState;
            // The header button shows the current configuration's tag text.
            kjbFragmentZixunSlidingIb.setText(SkuConfigHolder.getConfig(context).getSkuTag());
            kjbFragmentZixunSlidingIb.setBackgroundResource(ResourceIds.DrawableIds.kjb_sliding_bt_oval_shape);
            // The study-guide entry is hidden when isSkuHidden is true for the current id;
            // onResume repeats this check after a pause.
            if (KjbCommonUtil.isSkuHidden(context, SkuConfigHolder.getConfig(context).getSkuId())){
                kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.GONE);
            }else {
                kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.VISIBLE);
            }
            //首页视频，资讯，题库信息
            getVedioListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 3d视频自动轮播
    Handler kjbFragmentZixunVideo3dGalleryHandler = new VideoHandler(this);

    /**
     * A single listener instance is shared by the pager and the tab strip, so setCategoryNewData
     * can remove it before adding it again without registering it twice.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new PageChangeListener(this);

    /**
     * Marks a topic as liked in the StudyNewsFragment on the given pager page; assumes the pager
     * holds a StudyCategory02VPAdapter.
     */
    public void updateTopicListZan(int topicId, int position) {
        StudyCategory02VPAdapter studyCategory02VPAdapter1 = (StudyCategory02VPAdapter) kjbFragmentZixuncategory02Vp.getAdapter();
        // An out-of-range page index is ignored; for example, position 3 with 3 pages returns at
        // once.
        if (position < 0 || position >= studyCategory02VPAdapter1.getCount())
            return;
        // The page fragment's own TopicListAdapter is updated in place, so no reload is needed.
        TopicListAdapter adapter = ((StudyNewsFragment) studyCategory02VPAdapter1.getItem(position)).getAdapter();
        int i = 0;
        for (Topic t : adapter.getData()) {
            // Only the first 35 topics (indices 0 to 34) are searched; a match further down the
            // list is not updated.
            if (i == 35) break;
            if (t.getId() == topicId) {
                // A topic already liked (upYet == 1) keeps its count, so repeated calls never add
                // more than one like; the method returns on the first id match either way.
                if (t.getUpYet() != 1) {
                    t.setUpNum(t.getUpNum() + 1);
                    t.setUpYet(1);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            i++;
        }
    }

    /**
     * 得到视频列表数据
     */
    private void getVedioListData() {
        // The request is keyed by the configured group id as a string.
        Call<BaseModle<List<VideoList>>> call = KjbApi.getService().getVideoList(String.valueOf(SkuConfigHolder.getConfig(context).getGroupId()));
        // The application context is passed so the callback does not hold the activity context.
        call.enqueue(new VideoListCallback(this,context.getApplicationContext()));
        // The call is registered with the base fragment, next to its other Retrofit calls.
        addRetrofitCall(call);
    }

    final void initVedioListLvData(List<VideoList> vedioListLvData) {
        // The second request is sent before the video data is checked, so it runs even when the
        // list is empty.
        initHaiTunDaiZhang();
        // A null or empty list shows a single placeholder item whose title is the no-network
        // string.
        if (vedioListLvData == null || vedioListLvData.size() == 0) {
            // 没有网络的时候，实例化一个对象传入进适配器然后也展示出临时数据
            ArrayList<VideoList> data = new ArrayList<>();
            VideoList item = new VideoList();
            item.setTitle(context.getString(ResourceIds.StringRes.text_current_no_net));
            data.add(item);
            VideoPageAdapter adapter = new VideoPageAdapter(context, data);
            kjbFragmentZixunVideo3dGallery.setAdapter(adapter);
            // Both listeners are cleared so the placeholder cannot be clicked or trigger selection
            // handling.
            kjbFragmentZixunVideo3dGallery.setOnItemClickListener(null);
            kjbFragmentZixunVideo3dGallery.setOnItemSelectedListener(null);
            // Any pending rotation message is dropped, since there is nothing to rotate; onResume
            // can schedule it again later.
            if (kjbFragmentZixunVideo3dGalleryHandler != null && kjbFragmentZixunVideo3dGalleryHandler.hasMessages(200)) {
                kjbFragmentZixunVideo3dGalleryHandler.removeMessages(200);
            }
            return;
        }
        // The raw cast hands the list to the adapter; a List that is not an ArrayList would throw
        // here.
        videoPageAdapter = new VideoPageAdapter(context, (ArrayList) vedioListLvData);
        kjbFragmentZixunVideo3dGallery.setAdapter(videoPageAdapter);
        kjbFragmentZixunVideo3dGallery.setOnItemClickListener(this);
        // The selection listener is attached only when there are at least two videos to move
        // between.
        if (vedioListLvData.size() > 1){
            kjbFragmentZixunVideo3dGallery.setOnItemSelectedListener(new VideoSelectedListener(this,vedioListLvData));
        }else {
            kjbFragmentZixunVideo3dGallery.setOnItemSelectedListener(null);
        }
    }

    private void initHaiTunDaiZhang(){
        // The first, third and fourth arguments are fixed strings "0", "1", "1", and the last is
        // the fixed list "0,1,2,3"; only the group id varies.
        KjbApi.getService().getHaiTunDaiZhangList(String.valueOf(0),String.valueOf(SkuConfigHolder.getConfig(context).getGroupId()),String.valueOf(1),String.valueOf(1),"0,1,2,3")
                .enqueue(new HaiTunCallback(this, context));
    }

    /**
     * Starts the category request, then fills the subject grid from local storage without waiting
     * for it.
     */
    final void initBangTiKuGvData() {
        initCategoryNew();
        // Subjects come from the local database through SkuSubjectDao, not from the network.
        SkuSubjectDao dao = new SkuSubjectDao();
        ArrayList<SkuSubject> skuSubjects = (ArrayList<SkuSubject>) dao.getSubjectBySku(context.getApplicationContext());
        // The whole subject section is hidden when there are no subjects, so the grid and its
        // listener are only set up when there is data.
        if (skuSubjects != null && skuSubjects.size() != 0) {
            kjbFragmentZixunXingqiuLayout.setVisibility(View.VISIBLE);
            bangTiKuGvAdapter = new BangTiKuAdapter(context.getApplicationContext(), skuSubjects);
            kjbFragmentZixunTikuGv.setAdapter(bangTiKuGvAdapter);
            kjbFragmentZixunTikuGv.setOnItemClickListener(this);
        } else {
            kjbFragmentZixunXingqiuLayout.setVisibility(View.GONE);
        }
    }

    private void initCategoryNew() {
        // The group id comes from KjbCommonUtil here, unlike the other requests, which read it
        // from SkuConfigHolder.
        KjbApi.getService().getCategoryNew(String.valueOf(KjbCommonUtil.getCurrentGroupId(context)), String.valueOf(SkuConfigHolder.getConfig(context).getSkuId()))
                .enqueue(new CategoryNewCallback(this,context));
    }

    /**
     * Fills the first-level category list and rebuilds the second-level pager from the category
     * response; either level may be empty on its own.
     */
    final void setCategoryNewData(List<CategorysStair> stair, List<CategorysSecond> second) {
        // An empty or null first level clears the list adapter so old rows are removed.
        if (stair != null && stair.size() > 0) {
            CategoryStairAdapter adapter = new CategoryStairAdapter(context, (ArrayList<CategorysStair>) stair);
            kjbFragmentZixunCategory01Lv.setAdapter(adapter);
            kjbFragmentZixunCategory01Lv.setOnItemClickListener(this);
        }else{
            kjbFragmentZixunCategory01Lv.setAdapter(null);
        }
        if (second != null && second.size() > 0) {
            // The current page is read before the new adapter replaces it, so a refresh keeps the
            // user on the same tab.
            int item = 0;
            if(kjbFragmentZixuncategory02Vp.getAdapter()!=null){
                item = kjbFragmentZixuncategory02Vp.getCurrentItem();
            }
            // Each rebuild creates a new adapter with tab and refresh listeners bound to this list
            // of second-level categories.
            StudyCategory02VPAdapter studyCategory02VPAdapter = new StudyCategory02VPAdapter(getChildFragmentManager(),second ,new Category02TabListener(this, second), new Category02RefreshListener(this));
            kjbFragmentZixuncategory02Vp.setAdapter(studyCategory02VPAdapter);
            // The analytics event is the configured id joined with the first second-level category
            // id, so this list must be non-empty, which the check above ensures.
            MobclickAgent.onEvent(context,String.valueOf(SkuConfigHolder.getConfig(context).getSkuId()) + String.valueOf(second.get(0).getId()));
            // The saved page is restored only if it still exists; for example, page 3 with a new
            // list of 2 falls back to page 0.
            kjbFragmentZixuncategory02Vp.setCurrentItem(item < second.size() ? item : 0);
            kjbFragmentZixuncategory02Vp.removeOnPageChangeListener(onPageChangeListener);
            kjbFragmentZixuncategory02Vp.addOnPageChangeListener(onPageChangeListener);
            kjbFragmentZixunCategory02Pst.setOnPageChangeListener(onPageChangeListener);
        } else {
            // With no second level, the pager is emptied, the progress bar is dismissed and the
            // tab strip listener is cleared.
            kjbFragmentZixuncategory02Vp.setAdapter(null);
            homeActivityNew.dismisProgressBar();
            kjbFragmentZixuncategory02Vp.removeOnPageChangeListener(onPageChangeListener);
            kjbFragmentZixunCategory02Pst.setOnPageChangeListener(null);
        }
        // Runs in both branches so the tab strip always matches the pager's current adapter,
        // including a null one.
        kjbFragmentZixunCategory02Pst.setViewPager(kjbFragmentZixuncategory02Vp);
    }

    /**
     * After a pause, refreshes the category data and the study-guide visibility, then makes sure
     * carousel rotation is scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so each pause causes just one refresh.
        if (isPase){
            //刷新网络数据........
            isPase = false;
            //刷新学习分类数据
            initCategoryNew();
            if (KjbCommonUtil.isSkuHidden(context, SkuConfigHolder.getConfig(context).getSkuId())){
                kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.GONE);
            }else {
                kjbFragmentZixunStudyGuihuaLayout.setVisibility(View.VISIBLE);
            }
        }
        // The hasMessages check stops a second rotation message from being queued; the first is
        // sent 4000 ms after resume.
        if(kjbFragmentZixunVideo3dGalleryHandler!=null && !kjbFragmentZixunVideo3dGalleryHandler.hasMessages(200)){
            kjbFragmentZixunVideo3dGalleryHandler.sendEmptyMessageDelayed(200, 4000);
        }
    }

    /**
     * Sets the refresh flag and stops carousel rotation while the fragment is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPase = true;
        if(kjbFragmentZixunVideo3dGalleryHandler!=null && kjbFragmentZixunVideo3dGalleryHandler.hasMessages(200)){
            kjbFragmentZixunVideo3dGalleryHandler.removeMessages(200);
        }
    }

    /**
     * Reloads the page with the bundle saved by initData and refreshes the message badge.
     */
    @Override
    public void updata() {
        // Does nothing once the fragment is detached.
        if(getActivity()!=null){
            initData(allSavedInstanceState);//加载页面
            initXnNewMsg();
        }
    }

    /**
     * Refreshes only the new-message badge.
     */
    @Override
    public void xnNewMag() {
        initXnNewMsg();
    }

    /**
     * Sets the news entry, its tip dot and the new-message banner from the message count and a
     * stored last-click value.
     */
    private void initXnNewMsg() {
        // When isSkuHidden is true for the current id, the entry, tip and banner are all hidden,
        // whatever the count.
        if (KjbCommonUtil.isSkuHidden(context, SkuConfigHolder.getConfig(context).getSkuId())){
            kjbFragmentZixunZixunTip.setVisibility(View.GONE);
            kjbFragmentZixunZixun.setVisibility(View.GONE);
            kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
        }else {
            kjbFragmentZixunZixun.setVisibility(View.VISIBLE);
            // A positive count shows the tip and a banner built from two string resources around
            // the number.
            int newMsgCount = ExamModeChecker.getNewMsgCount(context);
            if (newMsgCount > 0) {
                kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);
                kjbFragmentZixunXnAlertTv.setText(context.getString(ResourceIds.StringRes.you_have)+newMsgCount+context.getString(ResourceIds.StringRes.num_new_msg));
                kjbFragmentZixunXnAlertTv.setVisibility(View.VISIBLE);
            } else {
                // With no new messages, the tip depends on whether the entry was clicked before
                // today.
                kjbFragmentZixunXnAlertTv.setVisibility(View.GONE);
                SharedPrefsHelper spuHelper = new SharedPrefsHelper(context);
                // Values stored under the "shareName" name; a missing key means no click was ever
                // recorded, so the tip is shown.
                Map<String, ?> shareName = spuHelper.getAll("shareName");
                if (shareName != null && shareName.containsKey(ShareKeys.getShareKey(context))) {
                    // The stored value is cast to int, so it must have been saved as an Integer.
                    int latest_click_date = (int) spuHelper.getValue(spuHelper,ShareKeys.getShareKey(context));
                    // Today is formatted with DateUtil.DATE_PATTERN and parsed as an int; the
                    // pattern must yield only digits or parseInt throws.
                    int current_date = Integer.parseInt(DateUtil.format(DateUtil.DATE_PATTERN, new Date()));
                    // A larger number than the stored value shows the tip again; an equal or
                    // smaller one hides it.
                    if (current_date > latest_click_date) {
                        kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);
                    }else{
                        kjbFragmentZixunZixunTip.setVisibility(View.GONE);
                    }
                }else{
                    kjbFragmentZixunZixunTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles taps in the carousel, the subject grid and the first-level list, picking the branch
     * by the parent view id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracing enter and exit calls bracket every branch, including a tap on none of the
        // three views.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position is taken modulo the list size, so positions past the end wrap round; for
        // example, with 4 videos, position 9 opens video 1.
        if(parent.getId()==ResourceIds.IdRes.kjb_fragment_zixun_video_3d_gallery){
            //3d 轮播
            VideoList list = videoPageAdapter.getList().get(position % videoPageAdapter.getList().size());
            KjbNavigator.openVideo(activity,list.getDicCode(),list.getId());
        }else if(parent.getId()==ResourceIds.IdRes.kjb_fragment_zixun_tiku_gv){
            // 星球
            SkuSubject subject = bangTiKuGvAdapter.getList().get(position);
            // The analytics event joins the configured id, "xingqiu" and the subject code.
            MobclickAgent.onEvent(context,SkuConfigHolder.getConfig(context).getSkuId()+"xingqiu"+subject.getSubject_code());
            KjbNavigator.openSubject(activity,subject.getSubject_code(),subject.getSubject_name());
        }else if(parent.getId()==ResourceIds.IdRes.kjb_fragment_zixun_category01_lv){
            //一级分类
            CategorysStair categorysStair = ((KjbBaseAdapter<CategorysStair>) kjbFragmentZixunCategory01Lv.getAdapter()).getList().get(position);
            // The item is read back from the adapter's list at the tapped position, so the list
            // and adapter must stay in step.
            MobclickAgent.onEvent(context, String.valueOf(SkuConfigHolder.getConfig(context).getSkuId()) + String.valueOf(categorysStair.getId()));
            String category = categorysStair.getCategoryName();
            // A category whose name equals the exam-guide string opens its own screen; any other
            // opens the web launcher.
            if (category.equals(context.getString(ResourceIds.StringRes.kjb_lib_kaoshi_baodian))){
                KjbNavigator.openExamCategory(activity,categorysStair.getId(),category);
            }else{
                // The last argument is true only when the category type is 0.
                KjbWebLauncher.open(activity,categorysStair.getId(),categorysStair.getCategory(),(categorysStair.getCategoryType()==0));
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // One listener serves all clickable views; the branch is picked by view id.
        int id = view.getId();
        if(id== ResourceIds.IdRes.kjb_fragment_zixun_sliding_layout){
            //侧滑菜单
            homeActivityNew.showSlidingLeftMenu();
        }else if(id==ResourceIds.IdRes.kjb_fragment_zixun_zixun){
            //最新咨询
            MobclickAgent.onEvent(context,SkuConfigHolder.getConfig(context).getSkuId()+"daohangzixun");
            // The news entry, the study-guide entry and the banner all open the news screen with
            // the same arguments; only their analytics tags differ.
            NewsLauncher.openNews(activity,true,0,"");
        }else if(id ==ResourceIds.IdRes.kjb_fragment_zixun_haitun_daizhang_layout ){
            // Each tap logs an event made of the configured id and a fixed suffix before
            // navigating.
            MobclickAgent.onEvent(context,SkuConfigHolder.getConfig(context).getSkuId()+"schaitun");
            KjbNavigator.openHaiTun(activity);
        }else if(id==ResourceIds.IdRes.kjb_fragment_zixun_study_guihua_layout){
            //学习资讯
            MobclickAgent.onEvent(context,SkuConfigHolder.getConfig(context).getSkuId()+"xuexizixun");
            NewsLauncher.openNews(activity, true, 0, "");

        }else if(id==ResourceIds.IdRes.kjb_fragment_zixun_laxiang_iv){
            // The page URL is built from the configured group id; the empty strings fill the
            // launcher's remaining parameters.
            KjbWebLauncher.open(activity, LaxiangUrls.buildUrl(SkuConfigHolder.getConfig(context.getApplicationContext()).getGroupId()), context.getString(ResourceIds.StringRes.text_laxiang_guan),false, context.getString(ResourceIds.StringRes.kjb_lib_text_gonglue),"","","");
        }else if(id ==ResourceIds.IdRes.kjb_fragment_zixun_xn_alert_tv){
            // The banner tap opens the news screen before logging its event, the reverse of the
            // other branches.
            NewsLauncher.openNews(activity, true, 0, "");
            MobclickAgent.onEvent(context,SkuConfigHolder.getConfig(context).getSkuId()+"xiaohuang");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
