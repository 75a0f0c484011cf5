/*
 * Shows the video page's horizontal strip of navigation entries and a side badge inside a
 * VideoPlayActivity, which it casts getActivity() to throughout. onCreateView builds the views,
 * then loads a cached JSON entry list for the current SKU into setData. setData strips entries
 * "103" and "104" to drive the badge and decides whether the "more" button appears. Item clicks
 * branch on classify and content to open chat, download, complain, share or send a broadcast, and
 * the more button opens a popup with the entries past the inline count. The showxiaoneng flag
 * records which badge renderer ran last, so onResume and setConsultNum redraw the same one.
 */
package com.evdanix.video.videoplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evdanix.video.FunctionNavigationAdapter;
import com.evdanix.video.QQChatActivity;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.view.FunctionPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Function 视频功能导航
 */
public class FunctionFragment extends RxFragment implements View.OnClickListener {

    /**
     * Entry list from setData; it is null until setData runs, and both the item click handler and
     * the more popup read it.
     */
    private List<NavigatEntity> list;
    private FunctionNavigationAdapter adapter;
    private FrameLayout fl_more;
    private FunctionPopupWindow mFunctionPopupWindow;
    private SimpleDraweeView msdv, sdv_xiaoneng;
    private LinearLayout ll_xiaoneng;
    private TextView tv_xiaoneng, tv_regvip_msg;
    /**
     * True when showXiaoneng last drew the badge and false after showHuiYuan; onResume and
     * setConsultNum use it to pick the renderer to rerun.
     */
    private boolean showxiaoneng = true;
    /**
     * Consult count for the current course, read from preferences under "consult" plus courseId,
     * defaulting to 0.
     */
    private int consultNum = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Disk cache in the MyACache folder of the app files directory, used here only to read the
        // cached entry list below.
        ACache cache = ACache.get(new File(getContext().getFilesDir(), "MyACache"), 50 * 1000 * 1000, Integer.MAX_VALUE);
        consultNum = ShareUtil.getIntegerData(getContext(), "consult" + ((VideoPlayActivity) getActivity()).courseId, 0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_fragment_function, null);
        RecyclerView rv_function = (RecyclerView) view.findViewById(R.id.rv_function);
        fl_more = (FrameLayout) view.findViewById(R.id.fl_more);
        msdv = view.findViewById(R.id.sdv_more);
        ll_xiaoneng = view.findViewById(R.id.ll_xiaoneng);
        ll_xiaoneng.setOnClickListener(this);
        sdv_xiaoneng = view.findViewById(R.id.sdv_xiaoneng);
        tv_xiaoneng = view.findViewById(R.id.tv_xiaoneng);
        tv_regvip_msg = view.findViewById(R.id.tv_regvip_msg);
        fl_more.setOnClickListener(this);
        // Hidden until setData finds more entries than fit inline.
        fl_more.setVisibility(View.GONE);
        adapter = new FunctionNavigationAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_function.setLayoutManager(layoutManager);
        rv_function.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int pos) {
                // classify 2 opens QQChatActivity with the entry's content as the qqUrl extra;
                // classify 1 dispatches on content below; any other classify does nothing.
                if (list.get(pos).getClassify() == (2)) {
                    Intent intent = new Intent(getContext(), QQChatActivity.class);
                    intent.putExtra("qqUrl", list.get(pos).getContent());
                    getActivity().startActivity(intent);
                } else if (list.get(pos).getClassify() == (1)) {
                    if (list.get(pos).getContent().equals(VideoConstans.NAVIGAT_106)) {
                        ((VideoPlayActivity) getActivity()).download();
                    } else if (list.get(pos).getContent().equals(VideoConstans.NAVIGAT_105)) {
                        try {
                            // The per-user count is compared only when the stored date for this
                            // user is today, and 3 or more blocks the complaint with a toast;
                            // otherwise the iscomplain flag is set and the activity shows its
                            // complaint popup. Any exception in this block is caught and ignored,
                            // so the tap then has no effect.
                            if (SSXUtils.IsToday(ShareUtil.getLongData(getContext(), ((VideoPlayActivity) getActivity()).userVideoInfo.getUserId() + "date", 0))) {
                                if (ShareUtil.getIntegerData(getContext(), ((VideoPlayActivity) getActivity()).userVideoInfo.getUserId() + "", 0) >= 3) {
                                    MyToast.showToast(getContext(), getContext().getString(R.string.video_complain_submit_countmax_toast), 0);
                                } else {
                                    ShareUtil.saveBooleanData(getContext(), "iscomplain", true);
                                    ((VideoPlayActivity) getActivity()).showComplainPop();
                                }
                            } else {
                                ShareUtil.saveBooleanData(getContext(), "iscomplain", true);
                                ((VideoPlayActivity) getActivity()).showComplainPop();
                            }
                        } catch (Exception e) {

                        }
                    } else if (list.get(pos).getContent().equals(VideoConstans.NAVIGAT_107)) {
                        // Share info is fetched from the server before sharing; see
                        // getVideoShareInfo.
                        getVideoShareInfo();
                    } else if (list.get(pos).getContent().equals(VideoConstans.NAVIGAT_103)) {
                        com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(5,
                                null, null,
                                VideoConstans.POS_FREE_VIDEO);
                    } else if (list.get(pos).getContent().equals(VideoConstans.NAVIGAT_109)) {
                        //微信公众号 点击统计
                        MobclickAgent.onEvent(getContext(), "video_wxgzh_count");
                        com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(9,
                                null, null,
                                "");
                    } else {
                        // Any other classify-1 content is passed unchanged in a code-19 broadcast.
                        com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(19,
                                list.get(pos).getContent());
                    }
                }
            }
        });
        // The cache key is the constant plus the SKU id. Parsing happens after the adapter and
        // fl_more exist, because setData needs both. When nothing is cached, the strip stays empty
        // until a later setData call.
        String functionAvigatorJson = cache.getAsString(VideoConstans.CACHFUNCTIONAVIGATOR_KEY + ((VideoPlayActivity) getActivity()).userVideoInfo.getSkuId());
        if (functionAvigatorJson != null) {
            setData(JSONArray.parseArray(functionAvigatorJson, NavigatEntity.class));
        }
        return view;
    }

    /**
     * Keeps the passed list and removes entries from it in place, so the caller's list changes
     * too. It must run after onCreateView, because it touches fl_more and, through the badge
     * methods, the badge views.
     */
    public void setData(List<NavigatEntity> list) {
        this.list = list;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            NavigatEntity navigatEntity = (NavigatEntity) iterator.next();
            // Entries whose content is "103" or "104" are always removed from the strip. Before
            // removal, a match with NAVIGAT_103 under appUrlType 1 draws the consult badge, and a
            // match with NAVIGAT_104 under appUrlType 2 draws the member badge.
            if (navigatEntity.getContent().equals("104") || navigatEntity.getContent().equals("103")) {
                if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_103)) {
                    if (VideoConstans.appUrlType == 1) {
                        showXiaoneng();
                    }
                } else if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_104)) {
                    if (VideoConstans.appUrlType == 2) {
                        showHuiYuan();
                    }
                }
                iterator.remove();
            }
        }
        // Inline capacity is 2 entries for app type 24 and 3 otherwise, and the more button shows
        // only when the list exceeds it; for example, 4 entries with app type 24 shows it.
        if (com.evdanix.video.utils.VideoUtils.getInstence().getAppType() == 24) {
            if (list.size() > 2) {
                fl_more.setVisibility(View.VISIBLE);
            } else {
                fl_more.setVisibility(View.GONE);
            }
        } else {
            if (list.size() > 3) {
                fl_more.setVisibility(View.VISIBLE);
            } else {
                fl_more.setVisibility(View.GONE);
            }
        }
        // adapter is null only if onCreateView has not run yet.
        if (adapter != null) {
            adapter.updateData(this.list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_more) {
            // The popup is built on the first tap and then reused, so its entries stay those of
            // the list at that moment even if setData runs later.
            if (mFunctionPopupWindow == null) {
                List<NavigatEntity> moreData = new ArrayList<>();
                if (com.evdanix.video.utils.VideoUtils.getInstence().getAppType() == 24) {
                    // Copies the entries past the inline capacity; with 5 entries and a type other
                    // than 24, indices 3 and 4 go to the popup.
                    for (int i = 2; i < list.size(); i++) {
                        if (list.size() > 0) {
                            moreData.add(list.get(i));
                        }
                    }
                } else {
                    for (int i = 3; i < list.size(); i++) {
                        if (list.size() > 0) {
                            moreData.add(list.get(i));
                        }
                    }
                }
                mFunctionPopupWindow = new FunctionPopupWindow(getContext(), moreData);
            }
            //获取控件在屏幕上的坐标
            int[] location = new int[2];
            msdv.getLocationOnScreen(location);
            // The vertical position is 54 dp plus screen width times 9/16; for example, a 1080 px
            // wide screen gives 607 px plus 54 dp. VideoUtils here resolves to the class in this
            // package.
            mFunctionPopupWindow.showAtLocation(msdv, Gravity.NO_GRAVITY,
                    location[0] - (mFunctionPopupWindow.getWidth() - mFunctionPopupWindow.getWidth()) / 2,
                    DensityUtil.dip2px(getContext(), 54) + VideoUtils.getWidth(getContext()) * 9 / 16);
        } else if (view.getId() == R.id.ll_xiaoneng) {

            // The badge's own text decides the branch, since showHuiYuan sets "开通会员" for non-VIP
            // users; a positive user id then selects broadcast 6 over broadcast 1.
            if (tv_xiaoneng.getText().toString().equals("开通会员")) {
                if (UserVideoInfoDao.getInstence().getUser(getContext()).getUserId() > 0) {
                    com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(6,
                            null, null, "");
                } else {
                    com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(1,
                            null, null,"");
                }
            } else {
                // Non-VIP users, or VIP users when getVipXn is true, submit a consult, log the
                // event and send broadcast 5. Other VIP users get no action, matching showXiaoneng
                // hiding the badge for them.
                if (!UserVideoInfoDao.getInstence().getUser(getContext()).isVipUser()) {
                    ((VideoPlayActivity) getActivity()).commitConsult();
                    MobclickAgent.onEvent(getActivity(), "Freevideo_zixun", "免费视频咨询");
                    com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(5, null, null, VideoConstans.POS_FREE_VIDEO);
                } else if (com.evdanix.video.utils.VideoUtils.getInstence().getVipXn()) {
                    ((VideoPlayActivity) getActivity()).commitConsult();
                    MobclickAgent.onEvent(getActivity(), "Freevideo_zixun", "免费视频咨询");
                    com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(5, null, null, VideoConstans.POS_FREE_VIDEO);
                }
            }
        }
    }

    public void showXiaoneng() {
        // Skipped while detached; consultNum is re-read from preferences on every call.
        if (getActivity() != null) {
            consultNum = ShareUtil.getIntegerData(getContext(), "consult" + ((VideoPlayActivity) getActivity()).courseId, 0);
            if (UserVideoInfoDao.getInstence().getUser(getContext()).isVipUser() && !com.evdanix.video.utils.VideoUtils.getInstence().getVipXn()) {
                ll_xiaoneng.setVisibility(View.GONE);
                sdv_xiaoneng.setVisibility(View.GONE);
            } else {
                ll_xiaoneng.setVisibility(View.VISIBLE);
                sdv_xiaoneng.setVisibility(View.VISIBLE);
                // Counts under 10000 show as they are, e.g. "25次咨询"; larger counts show
                // ten-thousands with one decimal, e.g. 12345 becomes "1.2万次咨询".
                if (consultNum < 10000) {
                    tv_xiaoneng.setText(consultNum + "次咨询");
                } else {
                    DecimalFormat df = new DecimalFormat("#.0");
                    String consultNum_10000 = df.format(consultNum / 10000.0);
                    tv_xiaoneng.setText(consultNum_10000 + "万次咨询");
                }
                // A zero count hides the text but keeps the badge container visible.
                if (consultNum == 0) {
                    tv_xiaoneng.setVisibility(View.GONE);
                } else {
                    tv_xiaoneng.setVisibility(View.VISIBLE);
                }
            }
            showxiaoneng = true;
        }
    }

    public void showHuiYuan() {
        // Always shows the container and hides the badge image. VIP users get a greeting with no
        // background and no register message; others get the "开通会员" label that onClick checks.
        ll_xiaoneng.setVisibility(View.VISIBLE);
        sdv_xiaoneng.setVisibility(View.GONE);
        if (UserVideoInfoDao.getInstence().getUser(getContext()).isVipUser()) {
            tv_xiaoneng.setText("尊贵的会员，您好！");
            tv_xiaoneng.setTextColor(getResources().getColor(R.color.video_textcolor_vip_function));
            tv_xiaoneng.setBackgroundColor(0);
            tv_regvip_msg.setVisibility(View.GONE);
        } else {
            tv_xiaoneng.setText("开通会员");
            tv_regvip_msg.setVisibility(View.VISIBLE);
            tv_xiaoneng.setBackgroundResource(R.drawable.video_function_text_bg);
            tv_xiaoneng.setTextColor(getResources().getColor(R.color.video_textcolor_function));
        }
        showxiaoneng = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only a visible badge, rerunning whichever renderer last drew it so that VIP
        // changes made while away show up.
        if (ll_xiaoneng.getVisibility() == View.VISIBLE) {
            if (!showxiaoneng) {
                showHuiYuan();
            } else {
                showXiaoneng();
            }
        }
    }

    public void dissmissPop() {
        // Does nothing if the popup was never built or is not showing.
        if (mFunctionPopupWindow != null && mFunctionPopupWindow.isShowing()) {
            mFunctionPopupWindow.dismiss();
        }
    }

    public void setConsultNum(int consultNum) {
        this.consultNum = consultNum;
        // Stores the count and redraws only when the consult badge is the one on screen.
        if (ll_xiaoneng.getVisibility() == View.VISIBLE && showxiaoneng) {
            showXiaoneng();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getVideoShareInfo() {
        // Without a network, a toast is shown and no request is made.
        if (SSXUtils.hasNetWorkConection(getContext())) {
            Observable<BaseModel<NormalShareInfo>> ketangObservable = HttpServer.getKeTangHttp(getContext()).getNormalShareInfo(com.evdanix.video.utils.VideoUtils.getInstence().getAppType(), 5);
            Observer<BaseModel<NormalShareInfo>> shareJsonObserver = new Observer<BaseModel<NormalShareInfo>>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<NormalShareInfo> modle) {
                    // Only state 0 triggers the analytics event and the code-3 share broadcast,
                    // built from the activity's video and course fields plus the returned resInfo;
                    // errors and other states are dropped silently.
                    if (modle.getState() == 0) {
                        MobclickAgent.onEvent(getActivity(), "Free_video_share", "免费视频分享");
                        com.evdanix.video.utils.VideoUtils.getInstence().sendBroadCastToApp(3,
                                ((VideoPlayActivity) getActivity()).videoName,
                                ((VideoPlayActivity) getActivity()).coursepicurl,
                                ((VideoPlayActivity) getActivity()).int_id,
                                ((VideoPlayActivity) getActivity()).courseId,
                                ((VideoPlayActivity) getActivity()).sku,
                                com.evdanix.video.utils.VideoUtils.getInstence().getAppType(), modle.getResInfo());
                    }
                }

            };
            // The request runs on the IO scheduler and is tied to the fragment lifecycle by
            // bindToLifecycle. onNext is delivered on the main thread, where getActivity is cast.
            ketangObservable.subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareJsonObserver);
        } else {
            MyToast.showToast(getContext(), getContext().getString(R.string.video_nonet), 0);
        }
    }
}
