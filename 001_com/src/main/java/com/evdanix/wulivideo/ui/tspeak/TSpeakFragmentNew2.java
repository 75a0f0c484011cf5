/*
 * Shows a vertical feed of short videos with pull-to-refresh and load-more. Loading and server
 * actions go through a presenter of type StatisticsHelper, which reports back via the
 * MarkContract.TSpeakView callbacks (refreshData, addData, stopRefresh, stopLoadMore and the
 * show*View methods). The first presenter.start() is deferred until the fragment is both resumed
 * and user-visible. When a search pack arrives in the arguments, the feed shows only that pack,
 * and refresh and load-more are switched off everywhere the code touches them. Item clicks from
 * TSpeakAdapter open one shared comment bottom sheet; its callbacks patch the preview adapter, row
 * position and video id captured when it was opened. Single taps move an item's video into a
 * shared full-screen view and back, lifecycle calls are forwarded to the list, and EventBus events
 * drive login handling, comment sharing and refreshes.
 */
package com.evdanix.wulivideo.ui.tspeak;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.evdanix.wulivideo.core.view.FullScreenVideoView;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.evdanix.wulivideo.core.view.VideoControlRecyclerView;
import com.evdanix.wulivideo.core.view.ExitAnimateHelper;
import com.evdanix.wulivideo.dialog.ReceiveSuccessDialog;
import com.evdanix.wulivideo.dialog.RemarkBottomSheetDialogFragment;
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog;
import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.entity.ShiShouCollectRefresh;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.entity.TSpeakEntityPack;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.LoginNavigator;
import com.evdanix.wulivideo.helper.ScrollStateHolder;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.ui.tspeak.adapter.NTspeakHomeCommentAdapter;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakAdapter;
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

import com.evdanix.module_frame.wulivideo.TSpeakExportHelper;
import unnamed.ITSpeakView;
import unnamed.LoginStateEvent;
import unnamed.MarkContract;
import unnamed.RemarkShareEvent;
import unnamed.StatisticsHelper;

/**
 * Acts as the presenter's view and as the adapter's item click listener, so both the presenter and
 * TSpeakAdapter call back into this fragment.
 */
public class TSpeakFragmentNew2 extends DFragment implements MarkContract.TSpeakView, TSpeakAdapter.ItemClickListener {


    /**
     * Built once in initDataAfterView as a centred dialog. deleteCommentDialog overwrites its
     * texts and both button listeners each time it is used.
     */
    TwoBtTitleDialog deleteConfirmDialog;
    /**
     * 加载状态布局
     */
    private ProgressFrameLayout progressLayout;
    /**
     * 视频列表
     */
    private VideoControlRecyclerView recyclerView;
    /**
     * Given to the error view by showLoadFailView. It retries with presenter.refresh(true), while
     * pull-to-refresh passes false.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.refresh(true);
        }
    };
    /**
     * commentAdapter, videoPosition and currentVideoId describe the row whose comment sheet was
     * opened last. itemCommentClick and onCommentIcomClick set them, and the remarkDialog
     * callbacks read them, so they must be assigned before the sheet is shown.
     */
    NTspeakHomeCommentAdapter commentAdapter;
    int videoPosition;
    String currentVideoId;
    /**
     * A single sheet instance is created in initDataAfterView and shown again for each row; its
     * callbacks are registered once in initListener.
     */
    RemarkBottomSheetDialogFragment remarkDialog;
    /**
     * 刷新
     */
    private SmartRefreshLayout refreshLayout;
    private TSpeakAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Created in initDataBeforeView with this view and the activity. It receives orderState from
     * the "id" argument and the search pack, if one was passed.
     */
    private StatisticsHelper presenter;
    private FullScreenVideoView fullScreenVideoView;
    /**
     * Taken once from adapter.getData() in initDataAfterView. The share bounds check and the
     * shareEvent lookup read it.
     */
    private List<TSpeakEntity> entities;
    /**
     * Nothing in this class sets dataLoaded back to false, so lazyLoad starts the presenter at
     * most once per fragment instance.
     */
    private boolean dataLoaded = false;//当前Fragment是否已开始加载数据
    private boolean userVisible = false;//当前Fragment用户可见
    private boolean resumed = false;//当前Fragment执行onResume以完成

    /**
     * Set by the collect-refresh event just before a presenter refresh. refreshData reads it to
     * decide whether to give the list a zero-distance scroll.
     */
    private boolean refreshRequested = false;

    /**
     * Only onSingleTapUp returns true. Single taps are therefore reported as consumed, while
     * presses, flings, scrolls and long presses are not.
     */
    GestureDetector gestureDetector = new GestureDetector(AppContextHolder5.context(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    });

    /***
     * 搜索结果数据
     */
    TSpeakEntityPack searchPack;
    /**
     * Set through setTSpeakItemVideoShow and possibly null, so each use is guarded. It is told
     * true when full-screen play starts and false when it ends.
     */
    MarkContract.ItemShowListener itemShowListener;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tp_fragment_tspeak_new2;
    }

    @Override
    public void initDataBeforeView() {
        // getArguments() must be non-null. The Bundle may carry a serializable "searchList" pack
        // and an int "id", which defaults to 0 and becomes the presenter's orderState.
        searchPack = (TSpeakEntityPack) getArguments().getSerializable("searchList");
        int code = getArguments().getInt("id", 0);
        presenter = new StatisticsHelper(this, activity);
        presenter.orderState = code;
        presenter.searchPack = searchPack;
        // Created before the views exist and attached to the list in initView.
        layoutManager = new CustomLinearLayoutManager(activity);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        progressLayout = (ProgressFrameLayout) FBIF(R.id.tspeak_pfl);
        recyclerView = (VideoControlRecyclerView) FBIF(R.id.tspeak_rv);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.tspeak_refresh_srl);


        Log.e("TSpeakFragmentNew2", ">>>getClassName>>>>>>" + getContext().getClass().getName());
        //根据传入的Context去获取对应的FullScreenVideoView
        fullScreenVideoView = (FullScreenVideoView) TSpeakExportHelper.getInstance().getFullScreenVideoView(getContext());
        // The view is looked up by the current context, initialised with the host activity and
        // starts hidden. onShortVideoViewSingleClick uses its visibility to choose between
        // entering and leaving full screen.
        fullScreenVideoView.init(getActivity());
        fullScreenVideoView.setVisibility(View.GONE);

    }

    @Override
    public void initDataAfterView() {

        remarkDialog = new RemarkBottomSheetDialogFragment();

        deleteConfirmDialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER);
        // The adapter gets the list's video control helper and the presenter, so rows can drive
        // playback and server calls directly.
        adapter = new TSpeakAdapter(activity, recyclerView.getVideoControlHelper(), presenter, getFragmentManager());

        entities = adapter.getData();
        recyclerView.setAdapter(adapter);
        // The current visibility hint is passed on here because setUserVisibleHint skips the list
        // while recyclerView is still null, i.e. before findView has run.
        recyclerView.onCreate();
        recyclerView.setUserVisibleHint(getUserVisibleHint());
        // In search mode the presenter fills the feed from the pack itself. Data type 1 is set on
        // the adapter only when the pack holds at least one video.
        if (presenter.searchPack != null) {
            presenter.setSearchData();
            if (searchPack != null && searchPack.getVideos().size() > 0) {
                adapter.setDataType(1);
            }
        }
    }

    @Override
    public void initView(View mRoot, Bundle savedInstanceState) {

        recyclerView.setLayoutManager(layoutManager);
        // Publishes the scroll direction to ScrollStateHolder and, inside SearchTspActivity, fades
        // the iv_switch view. Example: forward steps of dy 40, 40 and 30 add up to lastDis 110,
        // which is over 100, so the view fades to alpha 0 in 250 ms and is then hidden. Backward
        // steps summing below -100 fade it back in and make it visible.
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Becomes true on the first scroll state change and is never reset. Until then
                    // every onScrolled publishes 1, even for a positive dy.
                    boolean light = false;
                    int lastDis = 0;
                    int lastDis2 = 0;
                    // Prevents a second fade from starting while one is running; each
                    // onAnimationEnd clears it.
                    boolean animated = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        light = true;
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Publishes 2 only for a forward scroll (dy > 0) after a state change has
                        // been seen; every other case publishes 1.
                        ScrollStateHolder.ScrollState.getInstance().setValue(dy > 0 && light ? 2 : 1);
                        // Any exception from the activity or view lookups in this block is caught
                        // and ignored, so scrolling continues without the fade.
                        try {
                            if (getActivity() instanceof SearchTspActivity) {
                                if (dy > 0) {
                                    // Moving in one direction resets the other direction's sum.
                                    // The 100 px threshold therefore counts only uninterrupted
                                    // movement one way.
                                    lastDis2 = 0;
                                    lastDis += dy;
                                    if (lastDis > 100) {
                                        // While a fade runs this returns early but lastDis keeps
                                        // growing, so the threshold check passes again on the next
                                        // forward scroll after the fade ends.
                                        if (animated) return;
                                        animated = true;
                                        getActivity().findViewById(R.id.iv_switch).animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                animated = false;
                                                getActivity().findViewById(R.id.iv_switch).setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                } else if (dy < 0) {
                                    lastDis = 0;
                                    lastDis2 += dy;
                                    if (lastDis2 < -100) {
                                        if (animated) return;
                                        animated = true;
                                        getActivity().findViewById(R.id.iv_switch).animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                animated = false;
                                                getActivity().findViewById(R.id.iv_switch).setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );
        // The content view is shown from the start; the presenter later switches to loading, empty
        // or error views through the show*View callbacks.
        progressLayout.showContent();
    }

    @Override
    public void initListener() {
        // A search result is a fixed list, so both gestures are switched off before the listeners
        // are attached.
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }

        // Both gestures only forward to the presenter. It ends the spinners later through
        // stopLoadMore and stopRefresh.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                presenter.refresh(false);
            }
        });

        adapter.setItemClickListener(this);

        // Runs after a comment is posted in the sheet. It updates the row recorded in
        // videoPosition and commentAdapter; the parentPosition and remarkAdapter arguments are not
        // used.
        remarkDialog.setRemarkSuccessListener(new RemarkBottomSheetDialogFragment.RemarkSuccessCallback() {
            @Override
            public void onRemarkSuccess(int parentPosition, TSpeakRemarkAdapter remarkAdapter) {
                // With no cached own comment there is nothing to add to the preview, so only the
                // count moves.
                if (CommentCache.getInstance().getMyComments(currentVideoId) == null) {
                    refreshCommentNum(+1, videoPosition);
                    return;
                }
                // When the comment list already has data, the newest own comment from the cache is
                // put at the top. Otherwise a new list is built and the item's hidden comment area
                // is shown.
                if (commentAdapter.getData() != null && CommentCache.getInstance().getMyComments(currentVideoId) != null) {
                    commentAdapter.getData().add(0, CommentCache.getInstance().getMyComments(currentVideoId).get(0));

                } else {
                    ArrayList<TSpeakRemarkEntity.CommentsBean> commentsBeans = new ArrayList<>();
                    commentsBeans.add(CommentCache.getInstance().getMyComments(currentVideoId).get(0));
                    commentAdapter.setNewData(commentsBeans);
                    RecyclerView.ViewHolder holder =
                            recyclerView.findViewHolderForAdapterPosition(videoPosition);
                    if (holder != null && holder instanceof TSpeakAdapter.ViewHolder) {
                        TSpeakAdapter.ViewHolder mholder = (TSpeakAdapter.ViewHolder) holder;
                        mholder.commentList.setVisibility(View.VISIBLE);
                        mholder.contentLayout.setVisibility(View.VISIBLE);
                    }

                }
                commentAdapter.notifyDataSetChanged();
                commentAdapter.addFooter();
                // Adds one to the comment count shown on screen, e.g. "12" becomes "13".
                refreshCommentNum(+1, videoPosition);
            }
        });


        // Searches the preview for commentId without breaking, so the last match wins. It removes
        // that entry without a notification first. If the preview is then empty, or holds only an
        // entry whose id is "footer", the bean passed in by the callback is added; a single
        // notifyDataSetChanged follows. The shown count drops by one even when the preview had no
        // match.
        remarkDialog.setDeleteSelfRemarkCallBack(new RemarkBottomSheetDialogFragment.DeleteSelfRemarkCallback() {
            @Override
            public void onDeletedSelfRemark(String videoId, String commentId, TSpeakRemarkEntity.CommentsBean commentsBean, int parentPoistion, TSpeakRemarkAdapter remarkAdapter) {
                ArrayList<TSpeakRemarkEntity.CommentsBean> oldData = commentAdapter.getData();
                if (oldData != null) {
                    int index = -1;
                    for (int i = 0; i < oldData.size(); i++) {
                        if (oldData.get(i).getId().equals(commentId)) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        commentAdapter.onlyRemoveData(index);
                        if (commentAdapter.getItemCount() == 0) {
                            commentAdapter.add(commentsBean);
                        } else if (commentAdapter.getItemCount() == 1) {
                            if ("footer".equals(commentAdapter.getData().get(0).getId())) {
                                commentAdapter.add(commentsBean);
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    }


                }

                refreshCommentNum(-1, videoPosition);
            }
        });

        // Updates every preview entry whose id matches. Status 1 counts as a like and adds one to
        // praiseNum; any other status subtracts one. For example, praiseNum 5 becomes 6 with
        // status 1 and 4 with status 0.
        remarkDialog.setLikeStateCallBack(new RemarkBottomSheetDialogFragment.LikeStateCallback() {
            @Override
            public void onLikeStateChanged(String videoId, String commentId, int status) {
                ArrayList<TSpeakRemarkEntity.CommentsBean> oldData = commentAdapter.getData();
                for (int i = 0; i < oldData.size(); i++) {
                    if (oldData.get(i).getId().equals(commentId)) {
                        oldData.get(i).setPraiseStatus(status);
                        if (status == 1) {
                            oldData.get(i).setPraiseNum(oldData.get(i).getPraiseNum() + 1);
                        } else {
                            oldData.get(i).setPraiseNum(oldData.get(i).getPraiseNum() - 1);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Any ShortVideoView still registered in the ShortVideoManager singleton is reset before
        // lazy loading is attempted.
        if (ShortVideoManager.getInstance().getShortVideoView() != null) {
            ShortVideoManager.getInstance().reset();
        }

        resumed = true;
        lazyLoad();
    }

    /**
     * 用户可见且已执行onResume时，只加载一次数据
     */
    private void lazyLoad() {
        // All three conditions must hold. onResume and setUserVisibleHint both call this method,
        // so whichever of them happens last triggers the single start.
        if (!dataLoaded && userVisible && resumed) {
            dataLoaded = true;
            presenter.start();
        }
    }

    @Override
    @Deprecated
    public void categoryData(List<CategoryEntity> mCategoryData) {

    }

    /**
     * Resumes the list's playback only when presenter.checkDataStatus() returns false. A null
     * presenter or a true result leaves the player untouched.
     */
    public void checkDataState() {
        if (presenter != null && !presenter.checkDataStatus()) {
            if (recyclerView != null) {
                Log.e(tag, "onResume rv");
                recyclerView.onResume();
            }
        }

    }


    /**
     * onStart, onPause and onStop pass the lifecycle to the list, which owns video playback. The
     * null check covers calls made before findView has run.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (recyclerView != null) {
            recyclerView.onStart();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recyclerView != null) {
            recyclerView.onStop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment is destroyed; a fragment whose
        // initDataBeforeView never ran has no presenter to release.
        if (presenter != null) {
            presenter.destroy();
        }
        Log.e(tag, "onDestroy");
    }


    /**
     * Sticky delivery means a login event posted before this subscriber registered still arrives.
     * Each handled state removes the sticky event so it runs only once; other states stay sticky.
     * A refresh state scrolls to the top and starts a refresh after 500 ms, while login success
     * shows ReceiveSuccessDialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(LoginStateEvent event) {
        if (event.state == LoginStateEvent.STATE_REFRESH) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh(500);
            EventBusHelper.removeStickyEvent(LoginStateEvent.class);
        } else if (event.state == LoginStateEvent.STATE_LOGIN_SUCCESS) {
            showLoginSuccessDialog();
            EventBusHelper.removeStickyEvent(LoginStateEvent.class);
        }

    }

    public void showLoginSuccessDialog() {
        ReceiveSuccessDialog.getInstance().show(getChildFragmentManager(), null);
    }

    @Override
    public void refreshData(List<TSpeakEntity> entityList) {
        // The video control helper is reset before the old rows are replaced by the new list.
        recyclerView.getVideoControlHelper().reset();

        adapter.setData(entityList);

        // While refreshRequested is false the list gets a zero-distance scroll. Once the
        // collect-refresh event has set the flag, this method does not clear it.
        if (!refreshRequested) {
            recyclerView.scrollBy(0, 0);
        } else refreshRequested = true;
        // Autoplay starts on a new thread only when CommonUtils2.checkList accepts the new list.
        if (CommonUtils2.checkList(entityList)) {
            recyclerView.newThreadAutoPlay();
        }
    }

    @Override
    public void addData(List<TSpeakEntity> entityList) {
        adapter.addData(entityList);
    }

    @Override
    public int getDataCount() {
        // Reports the adapter's row count back to the presenter.
        return adapter.getItemCount();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        refreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void stopLoadMore(boolean isSuccess) {
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // In search mode the presenter's request is ignored, and both refresh and load-more stay
        // off.
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else
            refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showLoadingView() {
        progressLayout.showLoading();
    }

    @Override
    public void showLoadFailView() {
        // The error view gets the retry listener and load-more is switched off; showContentView
        // turns it back on outside search mode.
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

        progressLayout.showContent();

        // Same rule as setLoadMoreEnable: search mode keeps both gestures off, otherwise load-more
        // is re-enabled here.
        if (searchPack != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else
            refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void refreshShareNum(String id, int shareNum, int position) {
        // Updates the model by id, then adds one to the row's visible share text if the row is on
        // screen, without using shareNum. For example, "7" becomes "8". parseInt throws
        // NumberFormatException if the text is not a plain integer.
        adapter.notifyShareNum(id, shareNum);
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof TSpeakAdapter.ViewHolder) {
            TSpeakAdapter.ViewHolder mholder = (TSpeakAdapter.ViewHolder) holder;
            mholder.shareText.setText(Integer.parseInt(mholder.shareText.getText().toString()) + 1 + "");
        }
    }

    /**
     * Changes only the TextView of the row at position, adding num (callers pass +1 or -1), so "3"
     * with -1 becomes "2". A row that is off screen has no view holder and gets no update here.
     */
    public void refreshCommentNum(int num, int position) {
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(position);

        if (holder != null && holder instanceof TSpeakAdapter.ViewHolder) {
            TSpeakAdapter.ViewHolder mholder = (TSpeakAdapter.ViewHolder) holder;
            mholder.commentText.setText(Integer.parseInt(mholder.commentText.getText().toString()) + num + "");
        }
    }

    public void setTSpeakItemVideoShow(MarkContract.ItemShowListener listener) {
        this.itemShowListener = listener;
    }

    /**
     * Toggles full-screen play. If the full-screen view is visible, its exit animation starts and
     * the end listener below does the cleanup. Otherwise the list is frozen, the holder enters
     * full-screen play, refresh and load-more are disabled, the status bar is hidden, and the
     * item's ShortVideoView moves into the full-screen view, animating from the row's
     * tp_view_stance view.
     */
    @Override
    public void onShortVideoViewSingleClick(TSpeakAdapter.ViewHolder holder, String id, ShortVideoView shortVideoView, RelativeLayout parent) {

        if (fullScreenVideoView.getVisibility() == View.VISIBLE) {
            if (itemShowListener != null) {
                itemShowListener.show(false);
            }
            fullScreenVideoView.exitAnimate();
        } else {
            if (itemShowListener != null) {
                itemShowListener.show(true);
            }
            // banOnDisplay here is paired with disableDisplay at the end of the exit listener.
            PuwManager.getInstance().banOnDisplay();
            recyclerView.setLayoutFrozen(true);
            recyclerView.enterFullScreenPlay(holder);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            if (getActivity() != null && getActivity() instanceof ITSpeakView) {
                ((ITSpeakView) getActivity()).hidenStatusBar();
            }
            // On API 21 and up, system UI flags let the content lay out under the status bar and
            // hide the bar itself.
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = getActivity().getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
            fullScreenVideoView.setShortVideoView(shortVideoView);
            EasyTransitionOptions4View easyTransitionOptions = EasyTransitionOptions4View.makeTransitionOptions(null, holder.rootView.findViewById(R.id.tp_view_stance));
            ExitAnimateHelper.startActivity(fullScreenVideoView, easyTransitionOptions);
            // Puts the ShortVideoView back into parent, centred at full size. It clears the
            // animation's translation and scale, sets corners to 5 and leaves the fullscreen
            // state. Playback resumes and refresh and load-more are restored by the same
            // search-mode rule used elsewhere. The listener removes itself, so this cleanup runs
            // once per full-screen session.
            ExitAnimateHelper.setOnExitAnimateEndListener(new ExitAnimateHelper.ExitAnimateEndListener() {
                @Override
                public void onEnd() {
                    if (itemShowListener != null) {
                        itemShowListener.show(false);
                    }
                    fullScreenVideoView.removeVideoView();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    fullScreenVideoView.getShortVieoView().setTranslationX(0);
                    fullScreenVideoView.getShortVieoView().setTranslationY(0);
                    fullScreenVideoView.getShortVieoView().setScaleX(1f);
                    fullScreenVideoView.getShortVieoView().setScaleY(1f);
                    fullScreenVideoView.getShortVieoView().setShortVideoViewCorners(5);

                    fullScreenVideoView.getShortVieoView().setFullscreenstate(false);
                    parent.addView(fullScreenVideoView.getShortVieoView(), lp);
                    ExitAnimateHelper.removeOnExitAnimateEndListener();
                    recyclerView.getVideoControlHelper().stopTempPlay();
                    recyclerView.getVideoControlHelper().continuePlay();
                    if (getActivity() != null && getActivity() instanceof ITSpeakView) {
                        ((ITSpeakView) getActivity()).showStatusBar();
                    }
                    recyclerView.exitFullScreenPlay(holder);
                    if (searchPack != null) {
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                    }
                    recyclerView.setLayoutFrozen(false);
                    PuwManager.getInstance().disableDisplay();
                }
            });
        }

    }

    @Override
    public void onStudyClick(TSpeakEntity entity, int entityPosition) {
        // Collecting requires login; logged-out users are sent to the login screen instead.
        // entity.getId() must hold an integer, or parseInt throws.
        if (!UserHelper.getInstance().isLogin()) {
            LoginNavigator.goLogin("other", "r_dspplzc_otherregister");
        } else {
            presenter.smalivideoCollect(Integer.parseInt(entity.getId()), entityPosition);
        }
    }

    @Override
    public void onShareClick(TSpeakEntity entity, int entityPosition) {
        share(entity, entityPosition, null);
    }

    /**
     * Returns with a toast when there is no network. Share text and host come from online config
     * keys, with fixed fallbacks when CommonUtils2.checkString rejects the value. The image falls
     * back from the share image to the line-two image, then the line-one image, then a string
     * resource. The URL is built from the host, the video id and the optional commentId. Two
     * platform entries are offered.
     */
    public void share(TSpeakEntity entity, int entityPosition, String commentId) {

        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showCenterMessage(getString(R.string.tspeak_net_error_tip));
            return;
        }

        String configContent = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_content");
        String shareContent = !CommonUtils2.checkString(configContent)
                ? "颜值高的示例老师有话对你说，快来看看吧！"
                : configContent;

        String shareHost = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_host");
        if (!CommonUtils2.checkString(shareHost)) {
            shareHost = "https://share.example/";
        }


        List<SelfShareItem> platformList = new ArrayList<>();
        platformList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        platformList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));

        String shareImgUrl = TextUtils.isEmpty(entity.getShareImage()) ? TextUtils.isEmpty(entity.getLineTwoImage()) ? TextUtils.isEmpty(entity.getLineOneImage()) ? getActivity().getString(R.string.tspeak_share_picurl) :
                entity.getLineOneImage() : entity.getLineTwoImage() : entity.getShareImage();
        ShareSdkUtil.showShare(getActivity(),
                new SelfShareBuilder()
                        .buildTitle(entity.getContent())
                        .buildContentText(shareContent)
                        .buildShareImageUrl(shareImgUrl)
                        .buildShareUrl(UserHelper.getInstance().getShareUrl(shareHost, entity.getId(), commentId))
                        .buildSharePlatformsList(platformList)
                        .buildShareIcLauncherResId(R.drawable.tc_ic_launcher)
                        .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                            @Override
                            public void onShare(Platform platform, Platform.ShareParams sp) {
                                // completeTasks runs as soon as a platform is chosen. For a video
                                // share with a valid position, presenter.shareSuccess runs too,
                                // and completeTasks is called again on a background thread after 3
                                // s, even if that sleep is interrupted.
                                ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                if (TextUtils.isEmpty(commentId)) {

                                    // Comment shares arrive from shareEvent with position -1, so
                                    // they skip shareSuccess, the delayed task call and the text
                                    // override below.
                                    if (entityPosition >= 0 && entityPosition < entities.size()) {
                                        presenter.shareSuccess(entity.getId(), UserHelper.getInstance().getSkuId(), entityPosition);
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

                                        // For the moments platform, both title and text are
                                        // replaced by shareContent.
                                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            sp.setTitle(shareContent);
                                            sp.setText(shareContent);
                                        }

                                    }
                                }

                            }
                        }));


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(RemarkShareEvent shareEvent) {
        // Takes the first loaded entity whose id matches and shares it with the event's comment
        // id; nothing happens if the video is not in the feed.
        if (shareEvent == null || TextUtils.isEmpty(shareEvent.getVideoId())) return;
        TSpeakEntity entity = null;
        for (TSpeakEntity item : entities) {
            if (shareEvent.getVideoId().equals(item.getId())) {
                entity = item;
                break;
            }
        }
        if (entity != null) share(entity, -1, shareEvent.getCommentId());

    }

    @Override
    public void onLike(TSpeakEntity entity, int entityPosition) {
        // A logged-in user's like is toggled on the server only. Logged out, the local record is
        // removed when entityPosition is 0 and saved otherwise, then the same presenter call is
        // made.
        if (UserHelper.getInstance().isLogin()) {
            //登陆状态下,请求服务器点赞
            presenter.smalivideoPraiseOnOff(Integer.parseInt(entity.getId()), entityPosition);
        } else {
            //没有登陆,点赞本地
            if (entityPosition == 0) {
                //取消点赞
                CommentLikeManager.getInstance().removeShortVideoLike(getContext(), entity.getId());
            } else {
                //点赞
                CommentLikeManager.getInstance().saveShortVideoLike(getContext(), entity.getId());
            }
            presenter.smalivideoPraiseOnOff(Integer.parseInt(entity.getId()), entityPosition);
        }
    }

    @Override
    public void onItemCommentLikeClick(int position, TSpeakRemarkEntity.CommentsBean commentsBean, int state) {
        // Sends the new state to the server and mirrors it locally: state 0 removes the stored
        // comment like and any other state saves it. Numeric ids become strings by concatenating
        // them with "".
        presenter.changeRemarkLikeState("" + commentsBean.getId(), "" + UserHelper.getInstance().getUserId(), state);
        if (state == 0) {
            CommentLikeManager.getInstance().removeShortVideoCommentLike(getContext(), "" + commentsBean.getId());
        } else {
            CommentLikeManager.getInstance().saveShortVideoCommentLike(getContext(), "" + commentsBean.getId());
        }
    }

    @Override
    public void itemCommentClick(TSpeakEntity entity, TSpeakRemarkEntity.CommentsBean commentsBean, int position, RecyclerView recyclerView, NTspeakHomeCommentAdapter commentAdapter, int pos) {
        // Records the preview adapter, row and video id that the sheet callbacks will update, then
        // opens the sheet for that video.
        this.commentAdapter = commentAdapter;
        this.videoPosition = position;
        currentVideoId = "" + commentsBean.getVideoId();
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        remarkDialog.setVideoId("" + commentsBean.getVideoId());
    }

    /**
     * Reconfigures the shared dialog for this comment. The left button only dismisses it. The
     * right button passes the list, the adapter and both positions through presenter.deleteRemark,
     * so the same objects can come back to deleteCommentSuccess.
     */
    private void deleteCommentDialog(TSpeakRemarkEntity.CommentsBean entity, RecyclerView recyclerView, NTspeakHomeCommentAdapter commentAdapter, int position, int index) {
        deleteConfirmDialog.setActionLeftTv("取消");
        deleteConfirmDialog.setActionRightTv("删除");
        deleteConfirmDialog.setTitleTv("是否删除评论?");
        deleteConfirmDialog.setOnLeftClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                presenter.deleteRemark(String.valueOf(entity.getVideoId()), String.valueOf(UserHelper.getInstance().getUserId()), entity.getId(), recyclerView, commentAdapter, position, index);
            }
        });
        deleteConfirmDialog.show(getFragmentManager(), "TAG_REMARK_DELETE_DIALOG");
    }

    @Override
    public void onCommentIcomClick(TSpeakEntity entity, int entityPosition, NTspeakHomeCommentAdapter commentAdapter, boolean isReply) {
        // Replying requires login, but opening the sheet to read comments does not.
        if (isReply) {
            if (!UserHelper.getInstance().isLogin()) {
                LoginNavigator.goLogin("other", "r_dspplzc_otherregister");
                return;
            }
        }

        this.commentAdapter = commentAdapter;
        videoPosition = entityPosition;
        currentVideoId = "" + entity.getId();
        remarkDialog.show(getFragmentManager(), "remark");
        remarkDialog.setShowReplyShare(entity.getReplyShareState() == 1);
        // A reply targets the video itself, passing empty strings and 0 to reply2User; otherwise
        // the sheet just loads the video's comments.
        if (isReply) {
            remarkDialog.reply2User(entity.getId() + "", "", "", 0);
        } else {
            remarkDialog.setVideoId(entity.getId() + "");
        }
    }

    /**
     * With more than one preview entry only the entry at position is removed; otherwise the
     * preview list and the row's content layout are hidden. The model's topComment is cleared if
     * it has the deleted id, the comment is dropped from CommentCache and the shown count goes
     * down by one. videoPosition must be a valid index into adapter.getData().
     */
    @Override
    public void deleteCommentSuccess(RecyclerView homeRecyclerView, NTspeakHomeCommentAdapter commentAdapter, int position, int videoPosition, String commentId) {
        if (commentAdapter.getData().size() > 1) {
            commentAdapter.remove(position);
        } else {
            homeRecyclerView.setVisibility(View.GONE);
            RecyclerView.ViewHolder holder =
                    recyclerView.findViewHolderForAdapterPosition(videoPosition);
            if (holder != null && holder instanceof TSpeakAdapter.ViewHolder) {
                TSpeakAdapter.ViewHolder mholder = (TSpeakAdapter.ViewHolder) holder;
                mholder.contentLayout.setVisibility(View.GONE);
            }
        }
        if (adapter.getData().get(videoPosition).getTopComment() != null && adapter.getData().get(videoPosition).getTopComment().getId().equals(commentId)) {
            adapter.getData().get(videoPosition).setTopComment(null);
        }

        CommentCache.getInstance().removeComments(adapter.getData().get(videoPosition).getId(), commentId);

        refreshCommentNum(-1, videoPosition);
    }

    @Override
    public boolean isUserVisibleHint() {
        return getUserVisibleHint();
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        refreshLayout.setNoMoreData(noMore);
    }

    @Override
    public void resetPlayer() {
        recyclerView.getVideoControlHelper().reset();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before the views exist, hence the null checks. Recording visibility first lets
        // lazyLoad see the new value.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoad();

        if (recyclerView != null) {
            recyclerView.setUserVisibleHint(isVisibleToUser);
        }
        // While visible the screen is kept on and the presenter saves the last time for the
        // current sku and re-checks data status; hiding clears the keep-screen-on flag.
        if (isVisibleToUser) {
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            if (presenter != null) {
                presenter.saveLastTime(UserHelper.getInstance().getSkuId());
                presenter.checkDataStatus();
            }

        } else {
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        }
    }

    /**
     * videoPauseAll and videoContinueplay let the host pause and resume playback through the
     * list's video control helper; both do nothing before findView has run.
     */
    public void videoPauseAll() {
        if (recyclerView != null) {
            recyclerView.getVideoControlHelper().pauseAll();
        }
    }

    public void videoContinueplay() {
        if (recyclerView != null) {
            recyclerView.getVideoControlHelper().continuePlay();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. refreshRequested
     * is set before the refresh, so the next refreshData sees it.
     */
    @Subscribe
    public void onEvent(ShiShouCollectRefresh shiShouCollectRefresh) {
        if (shiShouCollectRefresh.isRefresh()) {
            if (presenter != null) {
                refreshRequested = true;
                presenter.refresh(false);
            }
        }
    }

}
