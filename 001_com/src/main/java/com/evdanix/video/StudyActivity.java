/*
 * Hosts a swipeable pager with a video page and, unless the handout has been deleted according to
 * VideoUtils, a lecture page. A tab row and an underline cursor track which page is shown.
 * onCreate reads the share flag and share interval from online config into static fields, then
 * builds views, title bar and click listeners, but only after a user record is found. The page
 * listener moves the cursor by translating ll_line in steps of item_width. Callbacks from the two
 * fragments update the title and decide whether the lecture tab and swiping stay enabled.
 */
package com.evdanix.video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.cache.NewCacheActivity;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.fragment.LectureFragment;
import com.evdanix.video.fragment.VideoFragment;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.view.ScrollMyViewPager;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 轮播视频
 */
public class StudyActivity extends FragmentActivity implements View.OnClickListener,
        VideoFragment.OnDataOKListener {

    /**
     * Swiping is switched on or off with setScanScroll, depending on the result the lecture
     * fragment reports.
     */
    private ScrollMyViewPager viewPager;
    private LinearLayout ll_line;
    private TextView tv_video, tv_lecture;
    private RelativeLayout rl_layout_video, rl_layout_lecture, rl_study_tag;
    /**
     * item_width is half the screen width; it is both the cursor width and the x offset per page.
     */
    private int item_width, mScreenWidth;
    /**
     * Updated in onPageSelected; onPageScrolled and onPageScrollStateChanged read it to tell which
     * way a drag is going.
     */
    private int currentFragmentIndex;// 当前ViewPager索引
    /**
     * Pixel x offsets of the cursor: beginPosition is where the next translate starts and
     * endPosition is where the last one ended.
     */
    private int endPosition, beginPosition; // 滑动的始末位置参数
    /**
     * Set false while dragging (state 1) and true while settling (state 2); while true,
     * onPageScrolled leaves the cursor alone.
     */
    private boolean isEnd;// View是否闲置的参数
    private UserVideoInfo userInfo;
    private RelativeLayout rl_more;
    private TextView bar_title, back_title, tv_bar_right;
    private ImageView iv_bar_right, img1;
    private LinearLayout action_bar_back;
    /**
     * Overwritten from online config on every onCreate.
     */
    public static String CAN_SHARE = "";// 分享与否
    /**
     * Held in milliseconds; 0 when the config value is null or empty.
     */
    public static long Share_Interval = 0;// 分享的间隔
    private String title;
    private ArrayList<ChaptersLecture> chaptersList;
    private ArrayList<Fragment> fragments;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    private VideoFragment videoFragment;
    private LectureFragment lectureFragment;
    private ProgressDialog progressDialog;// 进度加载
    private Video.Course course;
    /**
     * Holds the most recently created instance, assigned in onCreate; getActivity returns null
     * before any onCreate.
     */
    private static StudyActivity studyActivity;
    public static StudyActivity getActivity()
    {
        return studyActivity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studyActivity = this;
        setContentView(R.layout.activity_study);
        CAN_SHARE = OnlineConfigAgent.getInstance().getConfigParams(this,
                "CAN_SHARE");
        String ShareInterval = OnlineConfigAgent.getInstance().getConfigParams(
                this, "Share_Interval");
        // Example with a config value of 2: when versionCode is 1 the value counts hours, so
        // 2*60*60*1000 = 7,200,000 ms; otherwise it counts minutes, so 2*60*1000 = 120,000 ms.
        if (ShareInterval != null && !"".equals(ShareInterval)) {
            if (VideoConstans.versionCode == 1) {// APP
                Share_Interval = Long.parseLong(ShareInterval) * 60 * 60 * 1000;
            } else {
                Share_Interval = Long.parseLong(ShareInterval) * 60 * 1000;
            }
        } else {
            Share_Interval = 0;
        }
        initResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fragments exist only once initViewPager has run, which requires a non-null user
        // record.
        if (videoFragment != null && lectureFragment != null) {
            videoFragment.dismissProgressDialog();
            lectureFragment.dismissProgressDialog();
        }
    }

    /**
     * 初始化资源
     */
    public void initResources() {
        // When getUser returns null, the layout is shown but no views, pager, title bar or
        // listeners are set up.
        userInfo = UserVideoInfoDao.getInstence().getUser(this);
        if (userInfo != null) {
            initView();
            initOpration();
            initListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StudyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StudyActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 找View的ID
     */
    public void initView() {
        rl_study_tag = (RelativeLayout) findViewById(R.id.rl_study_tag);
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title = (TextView) findViewById(R.id.back_title);
        tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        img1 = (ImageView) findViewById(R.id.img1);

        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_lecture = (TextView) findViewById(R.id.tv_lecture);
        rl_layout_video = (RelativeLayout) findViewById(R.id.rl_layout_video);
        rl_layout_lecture = (RelativeLayout) findViewById(R.id.rl_layout_lecture);
        viewPager = (ScrollMyViewPager) findViewById(R.id.viewPager);
        mScreenWidth = SSXUtils.getWidth(this);
        ll_line = (LinearLayout) findViewById(R.id.ll_line);
        // Example: on a 1080 px wide screen each tab and the cursor are 540 px wide, and page 1
        // sits at x = 540.
        item_width = (int) (mScreenWidth / 2.0);
        ViewGroup.LayoutParams cursor_Params = ll_line.getLayoutParams();
        cursor_Params.width = item_width;// 初始化游标的宽度
        ll_line.setLayoutParams(cursor_Params);
        // Must run after the cursor width and item_width are set, because the page listener it
        // installs depends on item_width.
        initViewPager();
        if (userInfo != null) {
            if (userInfo.isVipUser())// vip用户不显示更多入口
            {
                rl_more.setVisibility(View.GONE);
            }
        }
        // Hides the tab row in the same case in which initViewPager leaves the lecture fragment
        // out of the pager.
        if (VideoUtils.getInstence().getDeleteJiangYi(this)) {
            rl_study_tag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is passed to the video fragment, which exists only if initViewPager ran.
        if (requestCode == 1) {// 返回pager fragment
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ViewPager的初始化
     */
    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        videoFragment = new VideoFragment();
        fragments.add(videoFragment);
        lectureFragment = new LectureFragment();
        // The lecture fragment is created even when it is not added, so the callback registration
        // below and the dismiss in onDestroy still act on a real object.
        if (!VideoUtils.getInstence().getDeleteJiangYi(this)) {// 未删除讲义时才加入讲义页
            fragments.add(lectureFragment);
        }
        // Starts with the lecture tab usable; the lecture fragment's callback later corrects this.
        viewPager.setScanScroll(true);
        rl_layout_lecture.setVisibility(View.VISIBLE);
        img1.setVisibility(View.VISIBLE);
        fragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        videoFragment.setCp(new VideoFragment.CourseNotify() {
            @Override
            public void notify(Video.Course cp) {
                // The title bar shows the course title each time the video fragment reports a
                // course.
                bar_title.setText(cp.getTitle());
            }
        });
        lectureFragment.setCp(new LectureFragment.chapterListNotify() {
            @Override
            public void notify(int result) {
                // A positive result enables swiping and shows the lecture tab. Otherwise swiping
                // is turned off and the tab hidden, which keeps the user on the video page.
                if (result > 0) {
                        viewPager.setScanScroll(true);
                    rl_layout_lecture.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    tv_video.setTextColor(getResources().getColor(R.color.textcolour_tab));
                } else {
                        viewPager.setScanScroll(false);
                    rl_layout_lecture.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                }
            }
        });
        viewPager.setAdapter(fragmentPagerAdapter);
        // The constructor already stored this list, so setFragments first commits a removal of
        // these fragments, then stores the same list and calls notifyDataSetChanged.
        fragmentPagerAdapter.setFragments(fragments);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(0);
        tv_video.setTextColor(getResources().getColor(R.color.textcolour_tab));

    }

    /**
     * 初始化标题栏
     */
    public void initOpration() {
        iv_bar_right.setVisibility(View.GONE);
        back_title.setText("  ");
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setText("离线");
        // The bar title is set here only when title is non-empty; otherwise the video fragment's
        // course callback fills it.
        if (!TextUtils.isEmpty(title)) {
            bar_title.setText(title + "");
        }
    }

    /**
     * 实现点击事件
     */
    public void initListener() {
        action_bar_back.setOnClickListener(this);
        rl_layout_video.setOnClickListener(this);
        rl_layout_lecture.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        rl_more.setOnClickListener(this);
    }

    @Override
    public void onDataOK() {
        LogUtils.i("回调执行");
    }

    /**
     * 控件的单击实现
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_more) {
            // Broadcasts code 2 with POS_LIST_VIDEO to the app. This entry is hidden for VIP users
            // in initView.
            VideoUtils.getInstence().sendBroadCastToApp(this, 2, null, null, VideoConstans.POS_LIST_VIDEO);
        } else if (v.getId() == R.id.action_bar_back) {
            finish();
        } else if (v.getId() == R.id.rl_layout_video) {
            // getActivity returns the static instance, which is used as the analytics context.
            MobclickAgent.onEvent(this.getActivity(), "screen", "首页-轮播视频-视频");
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.rl_layout_lecture) {
            MobclickAgent.onEvent(this.getActivity(), "handout", "首页-轮播视频-讲义");
            // Page 1 is the lecture page; its tab is hidden when the handout was deleted or the
            // lecture callback reported no chapters.
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_bar_right) {
            MobclickAgent.onEvent(this.getActivity(), "offline", "首页-轮播视频-离线");
            startActivity(new Intent(this, NewCacheActivity.class));
        }
    }

    /***
     * 加载框
     */
    public void showProgressDialog_SSX(String title) {
        // 拦截Home键和搜索键
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Swallows the Home and Search keys. Other keys, including Back, pass through, and
                // the dialog stays cancelable.
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        // Dismisses a dialog that is still showing before a new one is made, so only one dialog is
        // referenced at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(keylistener);
        progressDialog.setCancelable(true);
        progressDialog.show();
        View porView = View.inflate(this, R.layout.dialog_loading_process, null);
        // Replacing the content view after show() makes the dialog display the custom loading
        // layout instead of its default view.
        progressDialog.setContentView(porView);
        // A null or empty title falls back to the default loading text.
        if (title == null || title.equals("")) {
            TextView tv_show = (TextView) porView.findViewById(R.id.tv_show);
            tv_show.setText("加载中...");
        } else {
            TextView tv_show = (TextView) porView.findViewById(R.id.tv_show);
            tv_show.setText(title);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 控件的滑动监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            // With zero duration the cursor jumps straight to the selected page. Example:
            // selecting page 1 with item_width 540 moves it from the last drag offset to x = 540.
            TranslateAnimation animation = new TranslateAnimation(endPosition,
                    item_width * arg0, 0, 0);
            beginPosition = item_width * arg0;
            if (animation != null) {
                // Recording the index here lets the later scroll-state handling compare it against
                // the pager's current item.
                currentFragmentIndex = arg0;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(0);
                ll_line.startAnimation(animation);
            }
            // Only indices 0 and 1 recolour the tabs.
            if (arg0 == 0) {
                tv_video.setTextColor(getResources().getColor(R.color.textcolour_tab));
                tv_lecture.setTextColor(getResources().getColor(R.color.text_gray));
            } else if (arg0 == 1) {
                tv_lecture.setTextColor(getResources().getColor(R.color.textcolour_tab));
                tv_video.setTextColor(getResources().getColor(R.color.text_gray));
            }
          }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (!isEnd) {
                // When dragging toward the next page, arg0 equals the current index. Example:
                // item_width 540, page 0, arg1 0.25 gives endPosition 0 + 135 = 135.
                if (currentFragmentIndex == arg0) {
                    endPosition = item_width * currentFragmentIndex
                            + (int) (item_width * arg1);
                }
                // When dragging back toward the previous page, arg0 is one less than the current
                // index. Example: page 1, arg0 0, arg1 0.75 gives 540 - (int)(540*0.25) = 405.
                if (currentFragmentIndex == arg0 + 1) {
                    endPosition = item_width * currentFragmentIndex
                            - (int) (item_width * (1 - arg1));
                }
                TranslateAnimation animation = new TranslateAnimation(
                        beginPosition, endPosition, 0, 0);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(0);
                ll_line.startAnimation(animation);
                // The next scroll frame starts from where this one ended, so the cursor follows
                // the finger continuously.
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (arg0 == 1) {
                // 1表示正在拖动
                isEnd = false;
            } else if (arg0 == 2) {
                // 2表示松手后正在归位
                isEnd = true;
                // Once settling starts, the drag base is reset to the current page's slot, so a
                // later drag starts from the right place.
                beginPosition = currentFragmentIndex * item_width;
                // If the pager settles back on the same page, onPageSelected is not called. The
                // cursor is therefore snapped from the last drag offset back to this page's slot.
                if (viewPager.getCurrentItem() == currentFragmentIndex) {
                    // 当要跳转的位置就是当前位置时，这里需要强制把位置还原到正确的位置
                    ll_line.clearAnimation();
                    TranslateAnimation animation = new TranslateAnimation(
                            endPosition, currentFragmentIndex * item_width, 0,
                            0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(1);
                    ll_line.startAnimation(animation);
                    // Keeps endPosition in step with the snapped cursor, so the next
                    // onPageSelected animates from the right start.
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }
    }

    /**
     * ViewPager适配器链接Fragment
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        /**
         * The manager is kept so that setFragments can remove the previous fragments itself.
         */
        private FragmentManager fm;

        /**
         * This constructor leaves the list null, so the first setFragments call skips the removal
         * step.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as gone, so the pager
            // re-instantiates all of them.
            return POSITION_NONE;
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                // Running the removal synchronously finishes it before the pager re-instantiates
                // pages. Otherwise FragmentPagerAdapter could find the old fragments under their
                // tags and reuse them.
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }

    /**
     * 物理按键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            // Back closes the activity and is reported as handled; every other key goes to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
