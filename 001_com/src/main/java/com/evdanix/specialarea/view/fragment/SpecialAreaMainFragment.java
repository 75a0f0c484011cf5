/*
 * Drives the special-area main screen: onActivityCreated injects the model, registers it as a
 * lifecycle observer and binds the views, and then onStart, onResume, refreshFragment and
 * setUserVisibleHint start model requests. Their LiveData results are observed with this fragment
 * as owner and written into the top view, banner, rank avatars, histogram and radar. The user bean
 * and today's learning record live in static fields, so they are shared by every instance and stay
 * readable through the static getters. Radar data is only staged in compareBean and is drawn by
 * the scroll listener once the radar is scrolled into view. Every request path dereferences model
 * and the bound views, so these paths depend on onActivityCreated having run first.
 */
package com.evdanix.specialarea.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.specialarea.R;
import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.model.bean.HistogramBean;
import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SignInBean;
import com.evdanix.specialarea.model.bean.SpecialCompareBean;
import com.evdanix.specialarea.model.bean.SpecialCompareBean2;
import com.evdanix.specialarea.model.bean.SpecialLearnCalendarBean;
import com.evdanix.specialarea.model.bean.SpecialUserBean;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;
import com.evdanix.specialarea.model.bean.UserSign;
import com.evdanix.specialarea.view.activity.RankActivity;
import com.evdanix.specialarea.view.activity.RecordsActivity;
import com.evdanix.specialarea.view.activity.SpecialShareActivity;
import com.evdanix.specialarea.view.dialog.SpecialSignDialog;
import com.evdanix.specialarea.view.widget.CustomScrollView;
import com.evdanix.specialarea.view.widget.HistogramView;
import com.evdanix.specialarea.view.widget.RadarView;
import com.evdanix.specialarea.view.widget.main.SpecialMainBannerView;
import com.evdanix.specialarea.view.widget.main.SpecialMainTopView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInjector;
import com.evdanix.bang.utils.AppUtils;
import unnamed.ShareFlagHelper;
import unnamed.SpecialAreaFragmentComponent;
import unnamed.SpecialAreaModule;
import unnamed.UserInfoManager;

public class SpecialAreaMainFragment extends Fragment {
    /**
     * Shared by all instances; it is null until requestUserData gets a successful response, and
     * each later success replaces it. autoGoShareActivity and the share screen read it from here.
     */
    public static SpecialUserBean specialUserBean=null;

    /**
     * Read from the "sa_extra_auto_sign_type" argument in onActivityCreated; when it is 1, every
     * onResume requests a sign-in.
     */
    private int autoSignType = 0;

    /**
     * Static, so the first onStart of any instance sets it to false for the rest of the process.
     */
    public static boolean isFirstStart = true;//判断是否第一次打开app

    SpecialAreaModel model;

    View rootView;

    RadarView radarView;

    HistogramView histogramView;

    CustomScrollView scrollView;
    /**
     * True while radar data is waiting to be drawn: setRadarViewData sets it and the scroll
     * listener clears it once it draws.
     */
    Boolean radarPending = true;
    List<HistogramBean> histogramList;
    /**
     * Null until the first successful comparison response; while it is null, the scroll listener
     * draws nothing and keeps radarPending set.
     */
    SpecialCompareBean2 compareBean;
    TextView noHistogramText;
    SpecialMainTopView topView;
    SpecialMainBannerView bannerView;
    CircleImageView rankAvatar1,rankAvatar2,rankAvatar3;

    //show sign-in dialog
    public void showSignDialog(int signIndate){
            // autoSign passes the diligence value from the sign-in response; getActivity must
            // still be attached when this runs.
            new SpecialSignDialog.Builder(getActivity())
                    .setContent(signIndate)
                    .create().show();
    }

    public static SpecialUserBean getSpecialUserBean() {
        return specialUserBean;
    }

    /**
     * Sets no arguments, so autoSignType stays 0 and onResume never signs in automatically.
     */
    public static SpecialAreaMainFragment newInstance() {
        return new SpecialAreaMainFragment();
    }

    public static SpecialAreaMainFragment newInstance(int autoSignIn) {
        // Stored in the argument Bundle rather than a field, so the value survives when the system
        // recreates the fragment.
        SpecialAreaMainFragment mainFragment = new SpecialAreaMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sa_extra_auto_sign_type",autoSignIn);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    //获取距离天数
    public int getDistanceDays(long dateEnd)
    {
        // Truncates both today and dateEnd to local midnight, takes the whole-day difference and
        // adds one, so the pay day itself counts as day one. Example: a dateEnd of yesterday 23:00
        // gives a difference of 86,400,000 ms, which is 1 day, so the result is 2.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);  //时
        calendar.set(Calendar.MINUTE,0);        //分
        calendar.set(Calendar.SECOND,0);        //秒
        calendar.set(Calendar.MILLISECOND,0);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(dateEnd);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);  //时
        calendar1.set(Calendar.MINUTE,0);        //分
        calendar1.set(Calendar.SECOND,0);        //秒
        calendar1.set(Calendar.MILLISECOND,0);
        return (int) ((calendar.getTimeInMillis()-calendar1.getTimeInMillis()) / 1000.0 / 3600.0 / 24.0)+1;
    }


    /**
     * Set only when a learning record matches today's histogram slot; when no record matches, it
     * keeps whatever an earlier call stored.
     */
    private static SpecialLearnCalendarBean todayRecord;
    public static SpecialLearnCalendarBean getTodayRecord() {
        return todayRecord;
    }

    /**
     * The component injection must come first, because the very next step registers model with
     * getLifecycle and would fail on a null model. initView runs here because rootView from
     * onCreateView already exists at this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SpecialAreaFragmentComponent.builder()
                .appComponent(AppInjector.instance.getComponent())
                .specialAreaModule(new SpecialAreaModule(this))
                .build()
                .inject(this);

        getLifecycle().addObserver(model);
        Bundle bundle = getArguments();
        if (bundle != null)
            autoSignType = bundle.getInt("sa_extra_auto_sign_type",0);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because every later findViewById goes through it. It is not attached
        // here, because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_special_area_main, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onActivityCreated.
        getLifecycle().removeObserver(model);
    }

    /**
     * Refreshes the histogram and radar on every resume. With autoSignType 1, a sign-in is
     * requested on each resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        doNetOfDiagram();
        if (autoSignType == 1) {
            autoSign();
        }
   }

    /**
     * Each start asks the model again for banner, rank and user data and observes the LiveData it
     * returns. topView is dereferenced here, which relies on initView from onActivityCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        isFirstStart = false;
        initNetData();
        requestUserData();
        topView.setSpecialUserName(UserInfoManager.getInstance().getUserInfo().getName());

    }

    /**
     * The isAdded guard skips the whole refresh when the fragment is detached. autoGoShareActivity
     * reads specialUserBean as it stands at that moment, because requestUserData just above only
     * starts a request.
     */
    public void refreshFragment() {
        if (this.isAdded()) {
            initNetData();
            requestUserData();
            topView.setSpecialUserName(UserInfoManager.getInstance().getUserInfo().getName());
            autoSign();
            autoGoShareActivity();
            loadLogstics();
        }
    }

    private void initNetData(){ //初始化网络数据
        // The same uid and sku are handed both to setUserIdAndAreaId and to the video-and-question
        // request.
        long uid = UserInfoManager.getInstance().getUserInfo().getId();
        long sku = UserInfoManager.getInstance().getSku();
        model.setUserIdAndAreaId(uid,sku);
        model.getVideoAndQuestion(uid,sku).observe(this,new Observer<ResultBean<SpecialVideoAndQuestionBean>>(){
            @Override
            public void onChanged(@Nullable ResultBean<SpecialVideoAndQuestionBean> resultBean) {
                // Every observer here treats state 0 with a non-null result as success. On success
                // the banner gets the question list together with the whole payload, then the
                // video list; any other result clears the banner.
                if(resultBean != null && resultBean.getState() == 0){
                    bannerView.setQuesttionList(resultBean.getResInfo().getResourceList(), resultBean.getResInfo());
                    bannerView.setVideoList(resultBean.getResInfo().getAppCourseDtos());
                } else {
                    bannerView.clear();
                }
            }
        });

        model.getRankAfter().observe(this, new Observer<ResultBean<List<String >>>() {
            @Override
            public void onChanged(@Nullable ResultBean<List<String>> result) {
                // The array lets the loop address the avatars by position. All three are hidden
                // first, then one is shown per returned path in order, and the caption switches to
                // the chase text. Example: two paths make avatars 1 and 2 visible and leave 3
                // hidden. An empty list changes nothing on screen.
                CircleImageView[] rankImageList = new CircleImageView[] { rankAvatar1, rankAvatar2,rankAvatar3 };
                if (result != null && result.getState() == 0) {
                    List<String> avaterList = result.getResInfo();
                    if (avaterList != null && avaterList.size() > 0) {
                        // Each returned avatar path is relative and is appended to this base
                        // before loading.
                        String imgPath = AppUtils.getImageUrl();
                        ((TextView)rootView.findViewById(R.id.tv_pursuit)).setText("别灰心,相信自己是最棒的!");
                        rankImageList[0].setVisibility(View.INVISIBLE);
                        rankImageList[1].setVisibility(View.INVISIBLE);
                        rankImageList[2].setVisibility(View.INVISIBLE);
                        for (int i = 0; i < avaterList.size(); ++i) {
                            rankImageList[i].setVisibility(View.VISIBLE);
                            ((TextView)rootView.findViewById(R.id.tv_pursuit)).setText("紧紧追赶我的家伙们");
                            RequestOptions option = new RequestOptions();
                            // Falls back to this placeholder image when an avatar fails to load.
                            option.error(R.mipmap.live_pla_photo01);
                            Glide.with(rootView.getContext()).load(imgPath + avaterList.get(i)).apply(option).into(rankImageList[i]);
                        }
                    }
                } else {
                    // A failed or null result hides all three avatars and shows the encouragement
                    // caption.
                    rankAvatar1.setVisibility(View.INVISIBLE);
                    rankAvatar2.setVisibility(View.INVISIBLE);
                    rankAvatar3.setVisibility(View.INVISIBLE);
                    ((TextView)rootView.findViewById(R.id.tv_pursuit)).setText("别灰心,相信自己是最棒的!");
                }
            }
        });
    }

    private void loadLogstics() {
        // Called only from refreshFragment. The topView receives the model and this fragment as
        // well as the logistics data.
        model.requestUserLogstics().observe(this, new Observer<ResultBean<UserLogsticsBean>>() {
            @Override
            public void onChanged(@Nullable ResultBean<UserLogsticsBean> resultBean) {
                if(resultBean != null && resultBean.getState() == 0)
                    topView.setLogistics(resultBean.getResInfo(),model,SpecialAreaMainFragment.this);
                else
                    topView.clearLogtics();
            }
        });
    }

    /**---------------------------------------用户个人标情况网络请求处理---------------------------------------**/
    /**
     * 用户个人情况网络请求
     */
    public void requestUserData() {
        // On success the static bean is replaced and handed to topView even when the payload is
        // null. After that, the method stops before touching the rank, percent and join-day texts.
        model.requestUserBean().observe(this,new Observer<ResultBean<SpecialUserBean>>() {
            @Override
            public void onChanged(@Nullable ResultBean<SpecialUserBean> resultBean) {
                if (resultBean != null && resultBean.getState() == 0) {
                    specialUserBean = resultBean.getResInfo();
                    topView.setSpecialUserBean(specialUserBean);
                    SpecialUserBean data = specialUserBean;
                    if (data == null)
                        return;
                    ((TextView)rootView.findViewById(R.id.hard_work_value)).setText(rank2String(data.getRank()));//努力值等级
                    ((TextView)rootView.findViewById(R.id.tv_percent)).setText(data.getOnTop() + "%");//战胜定向用户百分比
                    // getPayTime returns an object, so this check prevents a NullPointerException
                    // when it is unboxed into getDistanceDays' long parameter.
                    if(data.getPayTime() != null)
                        ((TextView)rootView.findViewById(R.id.tv_join_days)).setText("已入住"+getDistanceDays(data.getPayTime())+"天");//进入特训营天数
                } else {
                    topView.clearSpecialValue();
                }
            }
        });
    }

    /**
     * Ranks up to 100000 are shown as they are; larger ranks are divided by 10000 with integer
     * truncation and get a "w" suffix, e.g. 123456 becomes "12w". Strings of 1 to 3 characters are
     * then left-padded with spaces to width 4, e.g. 7 becomes "   7", while 100000 stays "100000".
     */
    private String rank2String(int rank){
        String rankStr;
        if (rank <= 100000) {
            rankStr = String.valueOf(rank);
        } else {
            rankStr = String.valueOf(rank / 10000) + "w";
        }

        if (rankStr.length() == 1) {
            rankStr = "   " + rankStr;
        } else if (rankStr.length() == 2) {
            rankStr = "  " + rankStr;
        } else if (rankStr.length() == 3) {
            rankStr = " " + rankStr;
        }
        return rankStr;
    }

    //自动签到网络请求
    public void autoSign(){
        // The dialog appears only on success. The SignInBean event, the user-data reload and the
        // diagram reload run on every delivered result, including null or failed ones, and each
        // reload observes a new request.
        model.requestSign().observe(this,new Observer<ResultBean<UserSign>>() {
            @Override
            public void onChanged(@Nullable ResultBean<UserSign> userSignResultBean) {
                if(userSignResultBean != null && userSignResultBean.getState() == 0){
                    showSignDialog(userSignResultBean.getResInfo().getDiligenceValue());
                }
                // Posted on the default EventBus, so subscribers elsewhere learn that a sign-in
                // attempt finished.
                EventBus.getDefault().post(new SignInBean());

                requestUserData();
                doNetOfDiagram();
            }
        });
    }

    private void autoGoShareActivity() {
        // With no user bean loaded yet, there is no sign-in day count, so the share screen is
        // never scheduled.
        if (specialUserBean == null)
            return;
        int sign = specialUserBean.getSignInDay();
        // ShareFlagHelper decides from the sign-in day count whether the share screen should open.
        boolean needShare = new ShareFlagHelper().getShareFlag(sign, rootView.getContext());
        if (needShare) {
            // The no-argument Handler posts to the looper of the calling thread, which is the main
            // thread for these lifecycle-driven calls.
            Handler handler = new Handler();
            // Starts the share screen after 2 seconds, unless the fragment has been detached
            // by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded())
                        return;
                    //跳转到分享页面
                    Intent intent = new Intent(getActivity(), SpecialShareActivity.class);
                    // The bean is read when the runnable runs, so a newer one stored by
                    // requestUserData during the two-second delay is the one sent.
                    intent.putExtra("SpecialUserBean", specialUserBean);
                    startActivity(intent);
                }
            }, 2000);
        }
    }

    //初始化控件
    private void initView(){
        // Called once from onActivityCreated; every other method relies on the view fields bound
        // here.
        histogramView = rootView.findViewById(R.id.histogramView);
        radarView = rootView.findViewById(R.id.radarview);
        scrollView = rootView.findViewById(R.id.sa_scrollview);
        noHistogramText = rootView.findViewById(R.id.tv_noHistogram);
        rankAvatar1 = rootView.findViewById(R.id.circle_image_view);
        rankAvatar2 = rootView.findViewById(R.id.circle_image_view1);
        rankAvatar3 = rootView.findViewById(R.id.circle_image_view2);
        topView = rootView.findViewById(R.id.special_main_top_view);
        bannerView = rootView.findViewById(R.id.special_main_banner_view);
        bannerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The radar is drawn only from here, so it stays empty until the user scrolls, even if it
        // is already on screen. While radarPending is set, each scroll checks whether the radar's
        // bottom edge is visible. If compareBean is still null, the flag stays set and a later
        // scroll tries again.
        scrollView.setOnScollChangedListener(new CustomScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (!radarPending)
                    return;
                Rect visibleRect = new Rect();
                if (radarView.getLocalVisibleRect(visibleRect) && visibleRect.bottom == radarView.getHeight()) {//判断视图完全显示
                    if(compareBean != null){
                        radarView.setData(compareBean.getMyData(),compareBean.getAvgData());
                        radarPending = false;
                    }
                }
            }
        });

        rootView.findViewById(R.id.tl_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rank screen opens only with a network connection; isNetworkConnected shows a
                // toast otherwise. The records screen below opens regardless.
                if (isNetworkConnected(rootView.getContext())) {
                    Intent rank_intent = new Intent(getActivity(), RankActivity.class);
                    startActivity(rank_intent);
                }
            }
        });

        rootView.findViewById(R.id.rl_to_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent record_intent=new Intent(getActivity(), RecordsActivity.class);
                startActivity(record_intent);
            }
        });


    }

    /**
     * Returns false for a null context. It shows a toast only when there is no active network, and
     * returns true only when the active network reports isAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        boolean value = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                Toast.makeText(context, "请检查网络连接", Toast.LENGTH_LONG).show();
            }
            if (ni != null) {
                value = ni.isAvailable();
            }
        }
        return value;
    }

    /**
     * Cleared when a visible-hint load runs and set again when the fragment becomes invisible, so
     * the load runs once per transition to visible.
     */
    private Boolean visibleHintPending = true;//防止重复访问，当视图可见且setUserVisibleHint要重复调用时，只实现一次方法

    /**
     * All three checks must pass. isVisible() is false until the view is attached to a window, so
     * hints that arrive earlier skip the load and never touch topView before initView has bound
     * it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint() && isVisible() && visibleHintPending){
            visibleHintPending = false;
            initNetData();
            topView.setSpecialUserName(UserInfoManager.getInstance().getUserInfo().getName());
            autoSign();
        }
        if(!isVisibleToUser){
            visibleHintPending = true;
        }
    }

    /**---------------------------------------------网络请求用户学习记录并设置直方图样式------------------------------------**/
    private void doNetOfDiagram(){
        // 5*24*60*60*1000 is 432,000,000, which still fits in an int, so the start is exactly five
        // days before now.
        long nowtimeMills = Calendar.getInstance().getTimeInMillis();//现在的时间（毫秒）
        long startTimeMills = nowtimeMills - 5*24*60*60*1000;//五天前的时间（毫秒）

        // Offline, no request is made: the histogram shows five empty days, cannot be clicked and
        // the notice is shown, while the radar texts and compareBean keep their earlier values.
        if (!isNetworkConnected(rootView.getContext())) {
            setHistogramEmpty();
            histogramView.setClickable(false);
            noHistogramText.setVisibility(View.VISIBLE);
        } else{
            noHistogramText.setVisibility(View.GONE);
            histogramView.setClickable(true);

            // Armed before observing so that only the first successful result of this request is
            // applied; any later delivery on the same LiveData is ignored until doNetOfDiagram
            // runs again.
            calendarPending = true;
            model.getLearnCalendar(startTimeMills, nowtimeMills).observe(this,new Observer<ResultBean<List<SpecialLearnCalendarBean>>>() {
                @Override
                public void onChanged(@Nullable ResultBean<List<SpecialLearnCalendarBean>> resultBean) {
                    if (resultBean != null && resultBean.getState() == 0  && calendarPending) {
                        calendarPending = false;
                        List<SpecialLearnCalendarBean> resInfo = resultBean.getResInfo();
                        // An empty but successful list gets the same display as the offline case.
                        if(resInfo.size()>0){
                            setHistogramData(resInfo);
                        }else{
                            setHistogramEmpty();
                            histogramView.setClickable(false);
                            noHistogramText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            model.requestDataCompare().observe(this,new Observer<ResultBean<SpecialCompareBean>>() {
                @Override
                public void onChanged(@Nullable ResultBean<SpecialCompareBean> resultBean) {
                    // A failed or null comparison leaves the previous texts and compareBean
                    // unchanged.
                    if (resultBean == null || resultBean.getState() != 0)
                        return;
                    SpecialCompareBean bean = resultBean.getResInfo();
                    setRadarViewData(bean);
                }
            });
        }
    }


    //为直方图设置数据
    private void setHistogramData(List<SpecialLearnCalendarBean> list) {
        // Builds five slots with i running from 4 down to 0, so index 0 is four days ago and index
        // 4 is today. The lenient Calendar rolls the date back across month ends: on the 2nd, i=4
        // sets the date to -2, which becomes the 29th of a preceding 31-day month. Days are stored
        // without a leading zero.
        histogramList = new ArrayList<>();
        for (int i = 4; i >-1; i--) {
            HistogramBean bean = new HistogramBean();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) -i);
            bean.setWeek(calendar.get(Calendar.DAY_OF_WEEK));//week分银行1，2，3，4，5，6，7，周一是二，周日是一
            bean.setDay(calendar.get(Calendar.DAY_OF_MONTH)+"");//bean的day为几号，calendar的day_of_month为几号
            histogramList.add(bean);
        }

        for (int i = 0; i <list.size(); i++) {
            SpecialLearnCalendarBean bean = list.get(i);
            // The characters from index 8 onward must parse as an integer, otherwise
            // Integer.valueOf throws a NumberFormatException. Parsing and printing again drops a
            // leading zero, e.g. "05" becomes "5", so it matches the day strings above.
            String beanTime = bean.getLearnTime().substring(8);
            String day = String.valueOf(Integer.valueOf(beanTime));
            // Slots are matched by day of month only. Each activity type with a positive total
            // sets its flag and adds one, so the value ranges from 0 to 3. Example: live and video
            // but no questions gives 2. A match in slot 4 becomes todayRecord.
            for (int j = 0;j < 5;j++) {
                if(histogramList.get(j).getDay().equals(day)){
                    int num = 0;
                    if(bean.getLiveDayTotal() > 0){
                        histogramList.get(j).setLiveFlag(true);
                        num++;
                    }
                    if(bean.getTiDayTotal() > 0){
                        histogramList.get(j).setQuestionFlag(true);
                        num++;
                    }
                    if(bean.getVideoDayTotal() > 0){
                        histogramList.get(j).setVideoFlag(true);
                        num++;
                    }
                    histogramList.get(j).setValue(num);
                    if (j == 4) todayRecord = bean;
                }
            }
        }
        histogramView.setData(histogramList);
    }

    private void setHistogramEmpty() {
        // Builds the same five dated slots as setHistogramData but sets no flags or values, and
        // hands them to setEmpty.
        histogramList = new ArrayList<>();
        for (int i = 4; i >-1; i--) {
            HistogramBean bean = new HistogramBean();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) -i);
            bean.setWeek(calendar.get(Calendar.DAY_OF_WEEK));//week分银行1，2，3，4，5，6，7，周一是二，周日是一
            bean.setDay(calendar.get(Calendar.DAY_OF_MONTH)+"");//bean的day为几号，calendar的day_of_month为几号
            histogramList.add(bean);
        }
        histogramView.setEmpty(histogramList);
    }

    /**
     * Armed by doNetOfDiagram and cleared by the first successful learning-calendar result.
     */
    private Boolean calendarPending = true;

    /**---------------------------------------------网络请求用户雷达图并设置样式------------------------------------**/

    private void setRadarViewData(SpecialCompareBean bean){

        ((TextView)rootView.findViewById(R.id.tv_punch)).setText(bean.getMySignInTotal() + "/" + bean.getAvgSignInTotal());//打卡天数
        ((TextView)rootView.findViewById(R.id.tv_do_question_ratio)).setText(bean.getMyMakeTitleTotal() + "/" + bean.getAvgMakeTitleTotal());//做题数量
        ((TextView)rootView.findViewById(R.id.tv_mistake_ratio)).setText(bean.getMyErrorTitleTotal() + "/" + bean.getAvgErrorTitleTotal());//错题数量
        ((TextView)rootView.findViewById(R.id.tv_video_ratio)).setText(bean.getMyVideoTotal() + "/" + bean.getAvgVideoTotal());//学习视频个数

        // The four text views above show "mine/average" pairs straight away, e.g. 12 own sign-ins
        // against an average of 8 shows "12/8". The radar itself is only staged here: the
        // converted bean is stored and radarPending is set again, so the scroll listener redraws
        // it on the next qualifying scroll.
        compareBean = new  SpecialCompareBean2();
        compareBean.setDataConversion(bean);
        radarPending = true;
    }
}
