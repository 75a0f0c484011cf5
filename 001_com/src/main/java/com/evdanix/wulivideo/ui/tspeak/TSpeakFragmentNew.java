/*
 * Drives a scrolling feed of short videos with a horizontal category bar, pull-to-refresh and
 * load-more, inline comment previews, likes, favourites, sharing and a full-screen playback mode.
 * The fragment acts as the view for a presenter: the presenter loads categories and pages of
 * entries and calls back into refreshData, addData, categoryData and the show/stop methods, while
 * user actions from the adapter are forwarded to presenter requests. A bottom-sheet comment dialog
 * reports new, deleted and re-liked comments through callbacks that patch the preview list of
 * whichever feed item last opened it, using shared fields set just before the dialog is shown. A
 * connectivity receiver and event-bus handlers pause playback on mobile data and offer a dialog to
 * keep playing. They also trigger a scroll-to-top refresh or a login-success dialog.
 */
package com.evdanix.wulivideo.ui.tspeak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import unnamed.UserInfoHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DFragment;
import unnamed.OnViewClickListener2;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.wulivideo.core.utils.CommentCache;
import com.evdanix.wulivideo.core.utils.CommentLikeManager;
import com.evdanix.wulivideo.core.utils.ShortVideoManager;
import com.evdanix.wulivideo.core.view.CustomLinearLayoutManager;
import com.evdanix.wulivideo.core.view.EasyTransitionOptions4View;
import com.evdanix.wulivideo.core.view.ExitAnimateHelper;
import com.evdanix.wulivideo.core.view.FullScreenVideoView;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.evdanix.wulivideo.core.view.VideoControlRecyclerView;
import com.evdanix.wulivideo.dialog.ReceiveSuccessDialog;
import com.evdanix.wulivideo.dialog.RemarkBottomSheetDialogFragment;
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog;
import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.entity.ShiShouCollectRefresh;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.BridgingHelper;
import com.evdanix.wulivideo.helper.LoginNavigator;
import com.evdanix.wulivideo.helper.StatusBarHelper;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.ui.tspeak.adapter.NTspeakHomeCommentAdapter;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakAdapter;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakGroupAdapter;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakRemarkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ITSpeakView;
import unnamed.LoginStateEvent;
import unnamed.MarkContract;
import unnamed.RemarkShareEvent;
import unnamed.StatisticsHelper;

/**
 * Implements the presenter's view contract and the feed adapter's click callbacks; the base
 * fragment drives setup through the layout id and the init hooks below.
 */
public class TSpeakFragmentNew extends DFragment implements MarkContract.TSpeakView, TSpeakAdapter.ItemClickListener {

    /**
     * Created in initDataBeforeView with this fragment as its view, so it exists before any view
     * or listener code calls into it.
     */
    private StatisticsHelper presenter;
    private CustomLinearLayoutManager layoutManager;

    private ProgressFrameLayout progressLayout;
    private SmartRefreshLayout refreshLayout;
    private TSpeakAdapter adapter;
    private List<TSpeakEntity> entities;
    private TwoBtTitleDialog wifiDialog;
    /**
     * Tag used when showing the mobile-data warning dialog in the child fragment manager.
     */
    private final String wifiDialogTag = "NO_WIFI_DIALOG";
    private BroadcastReceiver networkReceiver;
    /**
     * Full-screen player taken from a shared static holder in findView; its visibility is the only
     * test for full-screen mode.
     */
    private FullScreenVideoView fullScreenView;
    /**
     * One comment bottom sheet reused for every feed item; its callbacks act on commentAdapter,
     * commentVideoId and itemPosition.
     */
    RemarkBottomSheetDialogFragment remarkDialog;
    RecyclerView groupRecycler;
    public VideoControlRecyclerView videoRecycler;
    TwoBtTitleDialog commentDeleteDialog;
    /**
     * Preview adapter of the feed item that last opened the comment dialog; set in
     * itemCommentClick and onCommentIcomClick before the dialog is shown.
     */
    NTspeakHomeCommentAdapter commentAdapter;
    /**
     * Video id of that same item, used as the key into CommentCache when a new comment arrives.
     */
    String commentVideoId;
    /**
     * Feed adapter position of that item, used to find its view holder and update its comment
     * count.
     */
    int itemPosition;
    List<CategoryEntity> categories;
    TSpeakGroupAdapter groupAdapter;

    private View topBar;
    /**
     * Filled in initView with 50dp converted to pixels.
     */
    int topViewHeight = 0;

    /**
     * The listener claims only single-tap-up events by returning true; every other gesture returns
     * false or does nothing.
     */
    GestureDetector gestureDetector = new GestureDetector(AppContextHolder5.context(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    });

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_fragment_tspeak_new;
    }

    @Override
    public void initDataBeforeView() {
        // Must run before the views are built, since initDataAfterView hands the presenter to the
        // adapter and starts it.
        presenter = new StatisticsHelper(this,activity);
        layoutManager = new CustomLinearLayoutManager(activity);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        progressLayout = (ProgressFrameLayout) FBIF(R.id.tspeak_pfl);
        groupRecycler = (RecyclerView) FBIF(R.id.tspeak_group_rv);
        videoRecycler = (VideoControlRecyclerView) FBIF(R.id.tspeak_rv);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.tspeak_refresh_srl);
        topBar = FBIF(R.id.v_t_bar);
        // The shared full-screen view is bound to this activity and hidden, so the feed starts in
        // normal mode.
        fullScreenView = BridgingHelper.fullScreenVideoViewMain;
        fullScreenView.init(getActivity());
        fullScreenView.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
        StatusBarHelper.setTopViewHeight(topBar);
        remarkDialog = new RemarkBottomSheetDialogFragment();
        commentDeleteDialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER);
        // Needs videoRecycler from findView, because the adapter shares the recycler's video
        // control helper.
        adapter = new TSpeakAdapter(activity,videoRecycler.getVideoControlHelper(),presenter,getFragmentManager());
        // Keeps the list returned by the adapter so shareEvent can look up entries by video id.
        entities = adapter.getData();
        videoRecycler.setAdapter(adapter);
        videoRecycler.onCreate();
        // Passes the current visibility so the recycler knows at once whether it may autoplay.
        videoRecycler.setUserVisibleHint(getUserVisibleHint());
        presenter.start();
        // Registered here and unregistered in onDestroy.
        registerNetworkConnectChangedReceiver();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Converts 50dp to pixels once, when the view is created.
        topViewHeight = CommonUtils2.dip2px(50.0F);
        groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The category list starts with one fixed entry with id 0; the real categories replace it
        // later through groupAdapter.notifyData in categoryData.
        categories = new ArrayList<>();
        CategoryEntity allEntity = new CategoryEntity();
        allEntity.setName("全部");
        allEntity.setId(0);
        categories.add(allEntity);
        groupAdapter = new TSpeakGroupAdapter(categories);
        groupRecycler.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new TSpeakGroupAdapter.OnGroupClickListener() {
            @Override
            public void onclick(int position) {
                // Stores the tapped adapter position as orderState and reloads categories;
                // categoryData then checks orderState against the returned category ids.
                presenter.orderState = position;
                presenter.getCategory();
            }
        });
        videoRecycler.setLayoutManager(layoutManager);
        progressLayout.showContent();
    }

    @Override
    public void initListener() {
        // Relies on adapter and remarkDialog from initDataAfterView already existing, since both
        // get listeners here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the categories first; the feed itself is reloaded from
                // categoryData once they arrive.
                presenter.getCategory();
            }
        });
        adapter.setItemClickListener(this);
        remarkDialog.setRemarkSuccessListener(new RemarkBottomSheetDialogFragment.RemarkSuccessCallback() {
            @Override
            public void onRemarkSuccess(int position, TSpeakRemarkAdapter adapter) {
                // With no cached own comment there is nothing to add to the preview, so only the
                // count is updated.
                if (CommentCache.getInstance().getMyComments(commentVideoId) == null) {
                    refreshCommentNum(1, itemPosition);
                    return;
                }
                // The condition is true when there is no comment list. A new one-item list is then
                // built from the cache. The cache must hold the new comment at index 0 at this point.
                if (commentAdapter.getData() == null) {
                    // Only the newest cached comment is shown, so the list has one item; the
                    // item's comment list and content area are then made visible because they may
                    // have been hidden when it had no comments.
                    ArrayList<TSpeakRemarkEntity.CommentsBean> commentsList = new ArrayList<>();
                    commentsList.add(CommentCache.getInstance().getMyComments(commentVideoId).get(0));
                    commentAdapter.setNewData(commentsList);
                    RecyclerView.ViewHolder viewHolder = videoRecycler.findViewHolderForAdapterPosition(itemPosition);
                    if (viewHolder != null && viewHolder instanceof TSpeakAdapter.ViewHolder) {
                        ((TSpeakAdapter.ViewHolder) viewHolder).commentList.setVisibility(View.VISIBLE);
                        ((TSpeakAdapter.ViewHolder) viewHolder).contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Adds the new comment at the top of the existing preview list.
                    commentAdapter.getData().add(0, CommentCache.getInstance().getMyComments(commentVideoId).get(0));
                }
                commentAdapter.notifyDataSetChanged();
                // Called after the data change so the footer entry sits after the updated list.
                commentAdapter.addFooter();
                refreshCommentNum(1, itemPosition);
            }
        });
        remarkDialog.setDeleteSelfRemarkCallBack(new RemarkBottomSheetDialogFragment.DeleteSelfRemarkCallback() {
            @Override
            public void onDeletedSelfRemark(String videoId, String commentId, TSpeakRemarkEntity.CommentsBean topComment, int position, TSpeakRemarkAdapter adapter) {
                // The dialog reports a deleted own comment; the matching preview entry is removed
                // and the comment count lowered by one.
                ArrayList<TSpeakRemarkEntity.CommentsBean> commentsBeans = commentAdapter.getData();
                if (commentsBeans != null) {
                    int removePos = -1;
                    // Scans the whole list without stopping, so with duplicate ids the last match
                    // is removed.
                    for (int i = 0; i < commentsBeans.size(); i++) {
                        if (commentsBeans.get(i).getId().equals(commentId)) {
                            removePos = i;
                        }
                    }
                    if (removePos != -1) {
                        commentAdapter.onlyRemoveData(removePos);
                        // If removal leaves the list empty, or holding only the entry whose id is
                        // "footer", the top comment is put back so the preview still shows
                        // something.
                        if (commentAdapter.getItemCount() == 0) {
                            commentAdapter.add(topComment);
                        } else if (commentAdapter.getItemCount() == 1 && "footer".equals(commentAdapter.getData().get(0).getId())) {
                            commentAdapter.add(topComment);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
                // The count is lowered even when the comment was not in the preview.
                refreshCommentNum(-1, itemPosition);
            }
        });
        remarkDialog.setLikeStateCallBack(new RemarkBottomSheetDialogFragment.LikeStateCallback() {
            @Override
            public void onLikeStateChanged(String videoId, String commentId, int likeLiatus) {
                // Mirrors a like change made in the dialog onto the preview list; the list must
                // not be null here.
                ArrayList<TSpeakRemarkEntity.CommentsBean> commetnsBean = commentAdapter.getData();
                for (int i = 0; i < commetnsBean.size(); i++) {
                    if (commetnsBean.get(i).getId().equals(commentId)) {
                        commetnsBean.get(i).setPraiseStatus(likeLiatus);
                        // A status of 1 means liked and adds one to the praise count; any other
                        // value removes one, e.g. 12 becomes 11.
                        if (likeLiatus == 1) {
                            commetnsBean.get(i).setPraiseNum(commetnsBean.get(i).getPraiseNum() + 1);
                        } else {
                            commetnsBean.get(i).setPraiseNum(commetnsBean.get(i).getPraiseNum() - 1);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets any short video view still held by the shared manager.
        if (ShortVideoManager.getInstance().getShortVideoView() != null) {
            ShortVideoManager.getInstance().reset();
        }
        // The recycler resumes playback only when checkDataStatus returns false.
        if (!presenter.checkDataStatus() && videoRecycler != null) {
            Log.e(tag, "onResume rv");
            videoRecycler.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (videoRecycler != null) {
            videoRecycler.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoRecycler != null) {
            videoRecycler.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoRecycler != null) {
            videoRecycler.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the connectivity receiver registered in initDataAfterView.
        unregisterNetworkConnectChangedReceiver();
        if (presenter != null) {
            presenter.destroy();
        }
        Log.e(tag, "onDestroy");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        // Only the wifi-warning state is handled here; other states are ignored.
        if (event.state == LoginStateEvent.SHOW_WIFI_DIALOG) {
            showAutoPlayWifiDialog();
        }
    }

    /**
     * Sticky handler: a scroll-to-top request or login success posted before this fragment
     * registered is still delivered, then the sticky event is removed so it is not handled again
     * on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(LoginStateEvent event) {
        if (event.state == LoginStateEvent.SCROLL_TOP_REFRESH) {
            videoRecycler.smoothScrollToPosition(0);
            // Starts a refresh after a 500 ms delay, which runs the refresh listener and so
            // reloads categories.
            refreshLayout.autoRefresh(500);
            EventBusHelper.removeStickyEvent(LoginStateEvent.class);
        } else if (event.state == LoginStateEvent.LOGIN_SUCCESS) {
            showLoginSuccessDialog();
            EventBusHelper.removeStickyEvent(LoginStateEvent.class);
        }
    }

    // 展示登录成功dialog
    public void showLoginSuccessDialog() {
        ReceiveSuccessDialog dialog = ReceiveSuccessDialog.getInstance();
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * 非wifi环境下提示继续播放会消耗流量
     */
    public void showAutoPlayWifiDialog() {
        // Any earlier warning dialog is dismissed and dropped, so only one is on screen.
        if (wifiDialog != null) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }
        wifiDialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER)
                .setTitleTvLine(3)
                .setTitleTv("当前为非wifi环境，继续播放会消耗手机浏量")
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        if (isFullScreen()) {
                            // Setting the static flag lets mobile-data playback go on for every
                            // short video view and makes checkWifiState return early from then on.
                            ShortVideoView.ALLOW_234G_PLAY = true;
                            // Resumes the full-screen player when it is visible; otherwise the
                            // feed's current video continues.
                            fullScreenView.getShortVieoView().videoStart();
                        } else {
                            ShortVideoView.ALLOW_234G_PLAY = true;
                            videoRecycler.getVideoControlHelper().continuePlay();
                        }
                    }
                });
        if (!wifiDialog.isAdded()) {
            wifiDialog.show(getChildFragmentManager(), wifiDialogTag);
        }
    }

    /**
     * True while the full-screen player is visible, which is what the single-click handler uses to
     * enter or leave full screen.
     */
    private boolean isFullScreen() {
        return fullScreenView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refreshData(List<TSpeakEntity> datas) {
        // Stops the current player before the list is replaced, so it does not keep playing a view
        // that is being rebound.
        videoRecycler.getVideoControlHelper().reset();
        adapter.setData(datas);
        // firstLoad starts false, so scrollBy(0,0) runs and the else branch is skipped; after a
        // ShiShouCollectRefresh event sets firstLoad true, the scroll is skipped and firstLoad
        // stays true.
        if(!firstLoad){
            videoRecycler.scrollBy(0,0);
        }else {
            firstLoad = true;
        }
        // Autoplay is started only when the new list passes the CommonUtils2 check.
        if (CommonUtils2.checkList(datas)) {
            videoRecycler.newThreadAutoPlay();
        }
    }

    @Override
    public void addData(List<TSpeakEntity> datas) {
        adapter.addData(datas);
    }

    /**
     * Set only by the collect-refresh event; read by refreshData.
     */
    private boolean firstLoad = false;
    @Override
    public int getDataCount() {
        return adapter.getItemCount();
    }

    @Override
    public void stopRefresh(boolean hasNewData) {
        refreshLayout.finishRefresh(hasNewData);
    }

    @Override
    public void stopLoadMore(boolean hasMoreData) {
        refreshLayout.finishLoadMore(hasMoreData);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showLoadingView() {
        progressLayout.showLoading();
    }

    @Override
    public void showLoadFailView() {
        // An error page with a retry button; load-more is turned off so an empty failed list
        // cannot page.
        progressLayout.showError(retryClickListener);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showEmptyView() {
        progressLayout.showEmpty();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showContentView() {
        // Turns load-more back on, since showEmptyView and showLoadFailView turn it off.
        progressLayout.showContent();
        // 当从emptyview到contentview时，可能loadmore没有了
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void refreshShareNum(String videoId, int videoIdShareNum, int adapterPosition) {
        // Updates the share count in the adapter data, then bumps the visible text by one if the
        // row is on screen.
        adapter.notifyShareNum(videoId, videoIdShareNum);
        RecyclerView.ViewHolder viewHolder = videoRecycler.findViewHolderForAdapterPosition(adapterPosition);
        if (viewHolder != null && viewHolder instanceof TSpeakAdapter.ViewHolder) {
            TSpeakAdapter.ViewHolder shareHolder = (TSpeakAdapter.ViewHolder) viewHolder;
            // The text must be a plain integer, for example "7" becomes "8"; a row that is not on
            // screen has no holder and is left to the adapter data.
            String numStr = shareHolder.shareText.getText().toString();
            int finalNum = Integer.parseInt(numStr);
            finalNum++;
            shareHolder.shareText.setText(finalNum + "");
        }
    }

    /**
     * Adds value to the comment count shown in the row at adapterPosition, e.g. "3" with -1
     * becomes "2"; rows off screen are not touched.
     */
    public void refreshCommentNum(int value, int adapterPosition) {
        RecyclerView.ViewHolder viewHolder = videoRecycler.findViewHolderForAdapterPosition(adapterPosition);
        if (viewHolder != null && viewHolder instanceof TSpeakAdapter.ViewHolder) {
            TSpeakAdapter.ViewHolder shareHolder = (TSpeakAdapter.ViewHolder) viewHolder;
            String numStr = shareHolder.commentText.getText().toString();
            int finalNum = Integer.parseInt(numStr);
            finalNum += value;
            shareHolder.commentText.setText(finalNum + "");
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        refreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void resetPlayer() {
        videoRecycler.getVideoControlHelper().reset();
    }

    @Override
    public void categoryData(List<CategoryEntity> categoryEntities) {
        // A null list means loading failed, so only the pending refresh is ended.
        if (categoryEntities != null) {
            boolean isExist = false;
            for (CategoryEntity entity : categoryEntities) {
                // Keeps orderState if it matches any returned category id; otherwise it falls back
                // to 1. For example, orderState 5 with ids {1, 2, 3} becomes 1.
                if (entity.getId() == presenter.orderState) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                presenter.orderState = 1;
            }
            // Reloads the feed for the chosen category, then marks that category in the bar.
            presenter.refresh(false);
            groupAdapter.notifyData(categoryEntities, presenter.orderState);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    // 可见时保持屏幕常亮
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the hint to the recycler first so it can start or stop playback.
        super.setUserVisibleHint(isVisibleToUser);
        if (videoRecycler != null) {
            videoRecycler.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            if (activity != null) {
                // Keeps the screen on only while the fragment is visible; the flag is cleared when
                // it is hidden.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (presenter != null) {
                // Records the time for the current SKU and rechecks the data whenever the fragment
                // becomes visible.
                presenter.saveLastTime(UserHelper.getInstance().getSkuId());
                presenter.checkDataStatus();
            }
        } else {
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public boolean isUserVisibleHint() {
        return getUserVisibleHint();
    }

    // 注册网络变化广播
    public void registerNetworkConnectChangedReceiver() {
        // The receiver is created once and reused.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the connectivity action is in the filter, so a network change ends in
                    // checkWifiState.
                    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // 网络变化
                        checkWifiState();
                    }
                }
            };
        }
        // Registers on the activity, so the activity must exist; with a null activity nothing is
        // registered.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (activity != null) {
            activity.registerReceiver(networkReceiver, mIntentFilter);
        }
    }

    public void unregisterNetworkConnectChangedReceiver() {
        // Matches the activity registration above and is skipped when either the receiver or the
        // activity is null.
        if (networkReceiver != null && activity != null) {
            activity.unregisterReceiver(networkReceiver);
        }
    }

    /**
     * 1.首先看是否允许播放标志位 allow_234g_play
     * 2.是否可见
     * 3.NetWorkUtils.hasWifiConnection 是否为wifi环境
     * 4.不为wifi环境且有网络时,暂停播放并显示dialog
     */
    private void checkWifiState() {
        // Returns at once when the user already agreed to mobile-data playback, or when the
        // fragment is hidden.
        if (ShortVideoView.ALLOW_234G_PLAY) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        // Acts only when there is a network connection that is not wifi, pausing all players
        // before the warning is shown.
        if (!NetWorkUtils.hasWifiConnection(AppContextHolder5.context()) && NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            videoRecycler.getVideoControlHelper().pauseAll();
            showAutoPlayWifiDialog();
        }
    }

    @Override
    public void onLike(TSpeakEntity entity, int position) {
        // A logged-in user's like goes straight to the server; for a guest the like is also saved
        // or removed locally first.
        if (UserHelper.getInstance().isLogin()) {
            presenter.smalivideoPraiseOnOff(Integer.parseInt(entity.getId()), position);
        } else {
            // Here position works as a like flag: 0 removes the locally saved like, any other
            // value saves it.
            if (position == 0) {
                CommentLikeManager.getInstance().removeShortVideoLike(getContext(), entity.getId());
            } else {
                CommentLikeManager.getInstance().saveShortVideoLike(getContext(), entity.getId());
            }
            presenter.smalivideoPraiseOnOff(Integer.parseInt(entity.getId()), position);
        }
    }

    @Override
    public void onItemCommentLikeClick(int pos, TSpeakRemarkEntity.CommentsBean item, int position) {
        // The request is sent first; the same flag rule then applies, 0 removing the local comment
        // like and any other value saving it.
        presenter.changeRemarkLikeState("" + item.getId(), "" + UserHelper.getInstance().getUserId(), position);
        if (position == 0) {
            CommentLikeManager.getInstance().removeShortVideoCommentLike(getContext(), "" + item.getId());
        } else {
            CommentLikeManager.getInstance().saveShortVideoCommentLike(getContext(), "" + item.getId());
        }
    }

    @Override
    public void itemCommentClick(TSpeakEntity entity, TSpeakRemarkEntity.CommentsBean item, int position, RecyclerView recyclerView, NTspeakHomeCommentAdapter adapter, int commentPosition) {
        // Saves which feed item opened the dialog so the remark callbacks in initListener can
        // update its preview and count.
        commentAdapter = adapter;
        itemPosition = position;
        commentVideoId = "" + item.getVideoId();
        // The dialog is shown first and then given its reply-share state and video id.
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        remarkDialog.setVideoId("" + item.getVideoId());
    }

    /**
     * Builds the delete-confirmation dialog: the left button only closes it, and the right button
     * asks the presenter to delete the comment, passing the views and positions through so
     * deleteCommentSuccess can update them.
     */
    private void deleteCommentDialog(final TSpeakRemarkEntity.CommentsBean item, final RecyclerView recyclerView, final NTspeakHomeCommentAdapter adapter, final int commentPosition, final int position) {
        commentDeleteDialog.setActionLeftTv("取消");
        commentDeleteDialog.setActionRightTv("删除");
        commentDeleteDialog.setTitleTv("是否删除评论?");
        commentDeleteDialog.setOnLeftClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                commentDeleteDialog.dismiss();
            }
        });
        commentDeleteDialog.setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                presenter.deleteRemark(String.valueOf(item.getVideoId()),
                        String.valueOf(UserHelper.getInstance().getUserId()),
                        item.getId(),
                        recyclerView,
                        adapter,
                        commentPosition,
                        position);
            }
        });
        commentDeleteDialog.show(getFragmentManager(), "TAG_REMARK_DELETE_DIALOG");
    }

    @Override
    public void onCommentIcomClick(TSpeakEntity entity, int position, NTspeakHomeCommentAdapter adapter, boolean isReply) {
        // Replying requires login; a guest is sent to the login screen and the dialog is not
        // opened.
        if (isReply) {
            if (!UserHelper.getInstance().isLogin()) {
                LoginNavigator.goLogin("other", "r_dspplzc_otherregister");
                return;
            }
        }
        commentAdapter = adapter;
        itemPosition = position;
        commentVideoId = "" + entity.getId();
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        if (isReply) {
            // A reply is opened with empty user fields and 0, while a plain comment only sets the
            // video id.
            remarkDialog.reply2User("" + entity.getId(), "", "", 0);
        } else {
            remarkDialog.setVideoId("" + entity.getId());
        }
    }

    @Override
    public void deleteCommentSuccess(RecyclerView recyclerView, NTspeakHomeCommentAdapter adapter, int commentPosition, int position,String commentId) {
        // With more than one preview entry only the deleted one is removed; otherwise the preview
        // list and the item's content area are hidden.
        if (adapter.getData().size() > 1) {
            adapter.remove(commentPosition);
        } else {
            recyclerView.setVisibility(View.GONE);
            RecyclerView.ViewHolder viewHolder = videoRecycler.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof TSpeakAdapter.ViewHolder) {
                ((TSpeakAdapter.ViewHolder) viewHolder).contentLayout.setVisibility(View.GONE);
            }
        }
        // If the deleted comment was the item's top comment, that reference is cleared so it is
        // not shown again.
        if (this.adapter.getData().get(position).getTopComment() != null && this.adapter.getData().get(position).getTopComment().getId().equals(commentId)){
            this.adapter.getData().get(position).setTopComment(null);
        }
        // The cache is updated as well, so a later new comment does not bring back the deleted
        // one.
        CommentCache.getInstance().removeComments(this.adapter.getData().get(position).getId(), commentId);
        refreshCommentNum(-1, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(RemarkShareEvent event) {
        // Finds the feed entry with the event's video id and shares it for the given comment.
        if (event != null && !TextUtils.isEmpty(event.getVideoId())) {
            TSpeakEntity entity = null;
            for (TSpeakEntity item : entities) {
                if (event.getVideoId().equals(item.getId())) {
                    entity = item;
                    break;
                }
            }
            if (entity != null) {
                // Position -1 together with the comment id means the share callback never counts
                // this as a video share.
                share(entity, -1, event.getCommentId());
            }
        }
    }

    @Override
    public void onStudyClick(TSpeakEntity entity, int position) {
        if (UserHelper.getInstance().isLogin()) {
            presenter.smalivideoCollect(Integer.parseInt(entity.getId()), position);
        } else {
            // 未登录时跳转登录
            LoginNavigator.goLogin("other", "r_dspplzc_otherregister");
        }
    }

    @Override
    public void onShareClick(final TSpeakEntity entity, final int entityPosition) {
        share(entity, entityPosition, null);
    }

    public void share(final TSpeakEntity entity, final int entityPosition, String commentId) {
        // Without a network connection a toast is shown and nothing is shared.
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage(getString(R.string.tspeak_net_error_tip));
            return;
        }
        // Share text and host come from online config, with built-in defaults when the value fails
        // the string check.
        String shareContent = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_content");
        if (!CommonUtils2.checkString(shareContent)) {
            shareContent = "颜值高的青禾老师有话对你说，快来看看吧！";
        }
        String shareHost = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_host");
        if (!CommonUtils2.checkString(shareHost)) {
            shareHost = "https://share.example/";
        }
        // 1.拼装分享渠道
        List<SelfShareItem> platformList = new ArrayList<>();
        platformList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        platformList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));

        // 2.拼装分享图片
        String url;
        // The image is the first non-empty one of share image, line-two image and line-one image,
        // with a string resource as the last fallback.
        if (!TextUtils.isEmpty(entity.getShareImage())) {
            url = entity.getShareImage();
        } else {
            if (!TextUtils.isEmpty(entity.getLineTwoImage())) {
                url = entity.getLineTwoImage();
            } else {
                if (!TextUtils.isEmpty(entity.getLineOneImage())) {
                    url = entity.getLineOneImage();
                } else {
                    url = getActivity().getString(R.string.tspeak_share_picurl);
                }
            }
        }
        final String finalShareContent = shareContent;
        ShareSdkUtil.showShare(getActivity(), new SelfShareBuilder()
                .buildTitle(entity.getContent())
                .buildContentText(shareContent)
                .buildShareImageUrl(url)
                .buildShareUrl(UserHelper.getInstance().getShareUrl(shareHost, entity.getId(), commentId))
                .buildSharePlatformsList(platformList)
                .buildShareIcLauncherResId(R.drawable.tc_ic_launcher)
                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // The task call runs on every share, whether for a video or a comment.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                        // Only a plain video share with a position inside the current list reports
                        // success to the presenter.
                        if (TextUtils.isEmpty(commentId)) {
                            if (entityPosition >= 0 && entityPosition < entities.size()) {
                                presenter.shareSuccess(entity.getId(), UserHelper.getInstance().getSkuId(), entityPosition);
                                // A background thread repeats the task call after 3 seconds, and
                                // also when its sleep is interrupted.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(3000);
                                            ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                        }
                                    }
                                }.start();
                                // For moments the title and text are both replaced by the share
                                // content.
                                if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                    paramsToShare.setTitle(finalShareContent);
                                    paramsToShare.setText(finalShareContent);
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    public void onShortVideoViewSingleClick(final TSpeakAdapter.ViewHolder holder, String imageUrl, ShortVideoView shortVideoView, final RelativeLayout parentView) {
        // A single click on the video toggles full screen: when the full-screen player is visible
        // it plays the exit animation, otherwise it enters full screen.
        if (fullScreenView.getVisibility() == View.VISIBLE) {
            // 执行动画
            fullScreenView.exitAnimate();
        } else {
            PuwManager.getInstance().banOnDisplay();
            // Freezes the list and turns off refresh and load-more so the feed cannot move while
            // the video is full screen.
            videoRecycler.setLayoutFrozen(true);
            videoRecycler.enterFullScreenPlay(holder);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            ((ITSpeakView) getActivity()).hidenStatusBar();
            // The full-screen system UI flags are applied only on API 21 and above.
            if (Build.VERSION.SDK_INT >= 21) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            fullScreenView.setShortVideoView(shortVideoView);
            // The animation starts from the item's placeholder view.
            EasyTransitionOptions4View option = EasyTransitionOptions4View.makeTransitionOptions(null, holder.rootView.findViewById(R.id.tp_view_stance));
            ExitAnimateHelper.startActivity(fullScreenView, option);
            ExitAnimateHelper.setOnExitAnimateEndListener(new ExitAnimateHelper.ExitAnimateEndListener() {
                @Override
                public void onEnd() {
                    // On exit the video view is moved back into its row: transforms are reset to
                    // scale 1 and no offset, corners set to 5 and the full-screen state cleared
                    // before it is re-added to the row's parent layout.
                    fullScreenView.removeVideoView();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    fullScreenView.getShortVieoView().setTranslationX(0f);
                    fullScreenView.getShortVieoView().setTranslationY(0f);
                    fullScreenView.getShortVieoView().setScaleX(1.0f);
                    fullScreenView.getShortVieoView().setScaleY(1.0f);
                    fullScreenView.getShortVieoView().setShortVideoViewCorners(5);
                    fullScreenView.getShortVieoView().setFullscreenstate(false);
                    parentView.addView(fullScreenView.getShortVieoView(), layoutParams);
                    // The listener is removed so a later exit animation does not run this restore
                    // twice.
                    ExitAnimateHelper.removeOnExitAnimateEndListener();
                    // Playback goes back to the feed player, then the status bar, list scrolling,
                    // refresh and load-more are restored in turn.
                    videoRecycler.getVideoControlHelper().stopTempPlay();
                    videoRecycler.getVideoControlHelper().continuePlay();
                    ((ITSpeakView) getActivity()).showStatusBar();
                    videoRecycler.exitFullScreenPlay(holder);
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    videoRecycler.setLayoutFrozen(false);
                    PuwManager.getInstance().disableDisplay();
                }
            });
        }
    }

    /**
     * No thread mode is set, so this runs on the posting thread; it sets firstLoad and reloads the
     * feed.
     */
    @Subscribe
    public void onEvent(ShiShouCollectRefresh event) {
        if (event.isRefresh()) {
            if (presenter != null) {
                firstLoad = true;
                presenter.refresh(false);
            }
        }
    }

    /**
     * Used by the error page; it asks the presenter to refresh with true, unlike the other refresh
     * paths, which pass false.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.refresh(true);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

}
