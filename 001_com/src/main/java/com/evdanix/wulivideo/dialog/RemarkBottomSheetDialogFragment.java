/*
 * Shows a bottom sheet listing the comments on one video and loads them page by page through a
 * RemarkPresenter, which reports back through the RemarkListView.Callback methods. Building the
 * view wires up the list, the input dialog, the delete confirmation and the close animation, then
 * asks for page 1. Each successful onLoadNewRemark moves pageIndex forward, and scrolling to the
 * last row asks for the next page. The presenter's entity list is shared with the adapter, so the
 * callbacks only update counts, visibility and adapter notifications. The fragment also pushes its
 * own lifecycle events into a BehaviorSubject so Rx streams can be bound to it, and it lets the
 * host register callbacks for likes, deletes and new comments.
 */
package com.evdanix.wulivideo.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.ToastUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.wulivideo.core.utils.CommentLikeManager;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.LoginNavigator;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakRemarkAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import duia.duiaapp.wulivideo.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import unnamed.RemarkListView;
import unnamed.RemarkPresenter;

/**
 * Because it implements both interfaces, setVideoId can pass this one object as both
 * RemarkPresenter constructor arguments.
 */
public class RemarkBottomSheetDialogFragment extends BottomSheetDialogFragment implements RemarkListView.Callback, LifecycleProvider<FragmentEvent> {
    private RecyclerView recyclerView;
    private TextView remarksCountTv;
    private TextView noRemarkTv;
    private ImageView closeIv;
    private TSpeakRemarkAdapter remarkAdapter;
    private String videoId;
    BottomSheetBehavior behavior;
    private RemarkPresenter remarkPresenter;
    private ProgressFrameLayout progressLayout;
    /**
     * One-based number of the next page to request. clearDataConfig resets it to 1, and it only
     * moves forward when a loaded page holds at least one item.
     */
    private int pageIndex = 1;
    /**
     * Used only to judge whether a returned page was the last one; it is not sent with requests
     * from this class.
     */
    private int pageSize = 10;
    private TextView inputRemarkTv;
    private InputRemarkDialog inputRemarkDialog;
    /**
     * Kept in a field so it survives recreation and reaches an adapter that is created later.
     */
    private boolean showReplyShare = false;
    /**
     * Set when the user taps delete on their own comment, and read when the confirmation's right
     * button is pressed.
     */
    private String selectedRemarkId;
    /**
     * A BehaviorSubject replays the latest event, so a subscriber that binds after attach still
     * sees the current lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public interface RemarkSuccessCallback {
        void onRemarkSuccess(int count, TSpeakRemarkAdapter adapter);
    }

    RemarkSuccessCallback remarkSuccessCallback;

    public interface DeleteSelfRemarkCallback{
        void onDeletedSelfRemark(String remarkId, String parentId, TSpeakRemarkEntity.CommentsBean newComments, int count, TSpeakRemarkAdapter adapter);
    }

    DeleteSelfRemarkCallback deleteSelfRemarkCallback;

    /**
     * The input dialog is obtained at construction, so reply2User can use it even before the view
     * exists.
     */
    public RemarkBottomSheetDialogFragment() {
        inputRemarkDialog = InputRemarkDialog.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.tp_dialog_bottom_sheet_remark, container, false);
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("videoId");
            showReplyShare = savedInstanceState.getBoolean("isShowReplyShare", false);
        }
        // Width -1 is MATCH_PARENT. The height is 450dp in pixels, for example 1350 px at density
        // 3.0. The same value is used as the peek height in onActivityCreated, so the sheet opens
        // to its full height.
        view.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, (int) (450 * (getContext().getResources().getDisplayMetrics().density))));
        // ADJUST_NOTHING is set on both the activity window and the dialog window, so the keyboard
        // opened by the input dialog neither resizes nor pans the sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is only written when videoId is non-empty. Otherwise a recreated fragment gets no
        // videoId and showReplyShare falls back to false.
        if (!TextUtils.isEmpty(videoId)) {
            outState.putString("videoId", videoId);
            outState.putBoolean("isShowReplyShare", showReplyShare);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // BottomSheetBehavior.from needs the container that holds the behavior in its layout
            // params. That is the parent the dialog wraps the content in, not the inflated view,
            // and it is only attached by this point.
            View parent = (View) getView().getParent();
            behavior = BottomSheetBehavior.from(parent);
            behavior.setPeekHeight((int) (450 * (getContext().getResources().getDisplayMetrics().density)));
        }
    }

    private void initView(View parentView) {
        recyclerView = parentView.findViewById(R.id.rv_remarks);
        remarksCountTv = parentView.findViewById(R.id.tv_remarks_count);
        noRemarkTv = parentView.findViewById(R.id.tv_no_remark);
        closeIv = parentView.findViewById(R.id.iv_close_remark_dialog);
        inputRemarkTv = parentView.findViewById(R.id.tv_input_remark);
        progressLayout = parentView.findViewById(R.id.pfl_remark);
        // The loading indicator stays until onRefresh hides the layout or onLoadFailed replaces it
        // with an error.
        progressLayout.showLoading();
        initDataAfterView();
    }
    private void clearDataConfig() {
        pageIndex = 1;
        remarkPresenter.getTSpeakRemarkEntities().clear();
    }
    /**
     * This replaces the presenter with a new one and empties its list, which resets the page to 1.
     * initDataAfterView uses remarkPresenter, so it must be called before the view is built,
     * either by the host before showing or through a restored videoId.
     */
    public void setVideoId(String videoId) {
        remarkPresenter = new RemarkPresenter(this, this);
        clearDataConfig();
        this.videoId = videoId;
    }

    private void initDataAfterView() {
        if (!TextUtils.isEmpty(videoId)) {
            setVideoId(videoId);
        }

        // The confirmation dialog is built once per view and reused for every delete. Its right
        // button sends whatever selectedRemarkId holds at that moment, and the dialog dismisses
        // itself after either button.
        TwoBtTitleDialog dialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER);
        dialog.setActionLeftTv("取消");
        dialog.setActionRightTv("删除");
        dialog.setTitleTv("是否删除评论?");
        dialog.setOnLeftClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                remarkPresenter.deleteRemark(videoId,
                        String.valueOf(UserHelper.getInstance().getUserId()), selectedRemarkId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter shares the presenter's list, so items the presenter adds appear once the
        // adapter is notified.
        remarkAdapter = new TSpeakRemarkAdapter(getContext(), remarkPresenter.getTSpeakRemarkEntities());
        recyclerView.setAdapter(remarkAdapter);
        remarkAdapter.setShowReplyShare(showReplyShare);
        remarkAdapter.notifyDataSetChanged();
        remarkAdapter.setOnRemarkItemClicked(new TSpeakRemarkAdapter.RemarkActionListener() {
            @Override
            public void onRemarkLike(String remarkId, int position, int likeState) {
                // The outcome comes back through onUserLiked, together with the row position to
                // refresh.
                remarkPresenter.onUserLiked(remarkId, String.valueOf(UserHelper.getInstance().getUserId()), position, likeState);
            }

            @Override
            public void onDeleteSelfRemark(String remarkId) {
                selectedRemarkId = remarkId;
                dialog.show(getFragmentManager(), "TAG_REMARK_DELETE_DIALOG");
            }

            @Override
            public void onRelyUser(String replyId, String replyUserId, String replyUserName, int userType, String replyParentId, String replyContent) {
                if (UserHelper.getInstance().isLogin()) {
                    // The reply target is set before showing, so the dialog opens addressed to
                    // that user.
                    inputRemarkDialog.setReply2User(replyUserName, replyUserId, userType, replyParentId, replyContent);
                    inputRemarkDialog.show(getChildFragmentManager(), "INPUT_REMARK_DIALOG");
                } else {
                    // A logged-out user is sent to login instead of the input dialog.
                    LoginNavigator.goLogin("other","r_dspplzc_otherregister");
                }

            }
        });
        inputRemarkDialog.setSendMsgCallBack(new InputRemarkDialog.SendMsgCallBack() {
            @Override
            public void sendMsgCallBack(String remark, String replyTo, String replyToName, int replyUserType, String replyParentId, String replyContent) {
                // Clears the placeholder and blanks the reply target's name and id so the next
                // comment is not sent as a reply. The argument after replyUserType is 1 when
                // replyToName is non-empty and 0 otherwise.
                inputRemarkTv.setText("");
                inputRemarkDialog.setReply2User("", "", 0, replyParentId, replyContent);
                remarkPresenter.postRemark(videoId, remark, replyTo, replyToName, replyUserType, !TextUtils.isEmpty(replyToName) ? 1 : 0, replyParentId, replyContent);
            }
        });

        inputRemarkDialog.setDismissCallBack(new InputRemarkDialog.DismissCallBack() {
            @Override
            public void disMissCallBack(String text) {
                // Copies unsent draft text into the placeholder; sendMsgCallBack clears it again
                // after a post.
                inputRemarkTv.setText(text);
            }
        });
        ViewClicks.noFastClicks(inputRemarkTv, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(UserHelper.getInstance().isLogin()){
                    inputRemarkDialog.show(getChildFragmentManager(), "INPUT_REMARK_DIALOG");

                }else {
                    LoginNavigator.goLogin("other","r_dspplzc_otherregister");
                }

            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with the last row visible. With 0 items,
                // findLastVisibleItemPosition returns -1, which equals getItemCount() - 1, so the
                // "> 0" check is what stops a request on an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == remarkAdapter.getItemCount() - 1 && remarkAdapter.getItemCount() > 0) {
                    remarkAdapter.setState(RefreshState.Loading);
                    remarkAdapter.setLoadedMoreFooter(true);
                    loadMoreRemarks();
                }
            }
        });
        // Shows 0 until onRefresh supplies the total.
        remarksCountTv.setText(getString(R.string.tspeak_remarks_count, 0));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates the close icon from 0 to 90 degrees over 200 ms and dismisses only in
                // onAnimationEnd, so the rotation is seen before the sheet closes.
                ObjectAnimator animator = ObjectAnimator.ofFloat(closeIv, "rotation", 0, 90);
                AnimatorSet set = new AnimatorSet();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        RemarkBottomSheetDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.setDuration(200);
                set.play(animator);
                set.start();
            }
        });

        // Requests the first page; pageIndex is 1 here, either from its initial value or from
        // clearDataConfig.
        remarkPresenter.getRemarkByPageIndex(videoId, String.valueOf(UserHelper.getInstance().getUserId()), pageIndex);
    }

    /**
     * Uses the current pageIndex. After an empty or failed page it is unchanged, so the next
     * scroll asks for the same page again.
     */
    private void loadMoreRemarks() {
        remarkPresenter.getRemarkByPageIndex(videoId, String.valueOf(UserHelper.getInstance().getUserId()), pageIndex);
    }


    @Override
    public void onRefresh(int count) {
        progressLayout.setVisibility(View.INVISIBLE);
        remarksCountTv.setText(getString(R.string.tspeak_remarks_count, count));
        remarkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(int position, String id, String parentId, int total) {
        remarkAdapter.notifyDataSetChanged();
        remarksCountTv.setText(getString(R.string.tspeak_remarks_count, total));
        if (null != deleteSelfRemarkCallback) {
            deleteSelfRemarkCallback.onDeletedSelfRemark(id, parentId, remarkPresenter.getNewComments(), total, remarkAdapter);
        }
        if (total == 0) {
            noRemarkTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewRemark(int count) {
        if (null != remarkSuccessCallback) {
            remarkSuccessCallback.onRemarkSuccess(count, remarkAdapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        noRemarkTv.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        remarksCountTv.setText(getString(R.string.tspeak_remarks_count, count));
        remarkAdapter.notifyItemRangeChanged(0, count);
        Toast.makeText(getContext(),"发表评论成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadNewRemark(int count) {
        // The empty message appears only when nothing has loaded and the first page is still
        // pending. For example, page 1 returning 0 items shows it, while an empty later page
        // leaves the list visible.
        if (remarkPresenter.getTSpeakRemarkEntities().size() == 0 && pageIndex == 1) {
            recyclerView.setVisibility(View.GONE);
            noRemarkTv.setVisibility(View.VISIBLE);
            remarksCountTv.setText(getString(R.string.tspeak_remarks_count, 0));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noRemarkTv.setVisibility(View.GONE);
            // A short page marks the end. For example, 7 items out of 10 gives LoadFinish, while
            // exactly 10 gives PullUpToLoad; if the next request then returns 0, 0 < 10 finishes.
            if (count < pageSize) {
                remarkAdapter.setLoadedMoreFooter(true);
                remarkAdapter.setState(RefreshState.LoadFinish);
            } else {
                remarkAdapter.setLoadedMoreFooter(true);
                remarkAdapter.setState(RefreshState.PullUpToLoad);
            }
            remarkAdapter.notifyDataSetChanged();
        }
        // Only a page with at least one item moves the index, so an empty page is requested again
        // next time.
        if (count > 0) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadFailed() {
        // A failure on the first page shows an error view whose retry asks for the same page
        // again. A failure on a later page only shows a toast and keeps the loaded rows.
        if (pageIndex == 1) {
            progressLayout.showError("评论加载失败,点击重试!", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressLayout.showLoading();
                    remarkPresenter.getRemarkByPageIndex(videoId, String.valueOf(UserHelper.getInstance().getUserId()), pageIndex);
                }
            });
        }else {
            ToastUtils.showShort("加载评论失败,请重试!");
        }
    }

    @Override
    public void onUserLiked(int position, String remarkId, int likeState) {
        // For logged-out users the like is kept locally: likeState 1 saves it and 0 removes it,
        // and any other value changes nothing locally.
        if (!UserHelper.getInstance().isLogin()) {
            if (likeState == 1) {
                CommentLikeManager.getInstance().saveShortVideoCommentLike(getContext(), remarkId);
            } else if (likeState == 0) {
                CommentLikeManager.getInstance().removeShortVideoCommentLike(getContext(), remarkId + "");
            }
        }
        remarkAdapter.notifyItemChanged(position);
        if (null != likeStateCallback) {
            likeStateCallback.onLikeStateChanged(videoId, remarkId, likeState);
        }
    }


    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


    /**
     * Opens the input dialog with a reply target after 500ms, on the main thread.
     */
    public void reply2User(String videoId, final String userId, final String userName, final int userType) {
        // setVideoId builds a new presenter and empties the list before the reply. The dialog
        // opens 500 ms later on the main looper, and the null check is repeated because the field
        // is read again when the Runnable runs.
        setVideoId(videoId);
        if (inputRemarkDialog != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputRemarkDialog != null) {
                        Log.e("RemarkBottom", "(onRelyUser:" + Thread.currentThread().getStackTrace()[2]
                                .getLineNumber() + ") ---> " + "setReply2User 3");
                        inputRemarkDialog.setReply2User(userName, userId, userType, "", "");
                        inputRemarkDialog.show(getFragmentManager(), "INPUT_REMARK_DIALOG");
                    }
                }
            }, 500);
        }
    }

    public void setShowReplyShare(boolean showReplyShare) {
        // If the adapter does not exist yet, initDataAfterView applies the stored field when it
        // creates the adapter.
        this.showReplyShare = showReplyShare;
        if (remarkAdapter != null) {
            remarkAdapter.setShowReplyShare(showReplyShare);
        }

    }

    public interface LikeStateCallback {
        void onLikeStateChanged(String videoId, String remarkId, int likeState);
    }

    LikeStateCallback likeStateCallback;

    public void setLikeStateCallBack(LikeStateCallback likeStateCallback) {
        this.likeStateCallback = likeStateCallback;
    }

    public void setDeleteSelfRemarkCallBack(DeleteSelfRemarkCallback deleteSelfRemarkCallBack) {
        this.deleteSelfRemarkCallback = deleteSelfRemarkCallBack;
    }

    public void setRemarkSuccessListener(RemarkSuccessCallback remarkSuccessListener) {
        this.remarkSuccessCallback = remarkSuccessListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || manager.findFragmentByTag(tag) != null) {//fragment已经添加过或者已经显示
            return;
        }
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state,
        // where commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        manager.executePendingTransactions();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
