/*
 * Builds the recommendation home feed as one RecyclerView made of stacked vlayout sections. Each
 * view-model list observer creates, refills or nulls its own section adapter, and the
 * delegateAdapterComplete signal then rebuilds the whole section list in a fixed order from
 * whichever adapters are non-null. Live lessons arrive as two lists, recent and today, and
 * installVideoList acts only once both have arrived. RxBus events patch vote and subscription
 * state or trigger a refresh, a scroll listener slides a floating robot in and out, and a floating
 * pop button opens a reused ad dialog.
 */
package com.evdanix.bang.ui.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.FragmentRecommendBinding;
import com.evdanix.bang.dialogmanager.GetLearningUtils;
import com.evdanix.bang.entity.bean.TriadLivingBean;
import com.evdanix.bang.entity.event.CPushChangeEvent;
import com.evdanix.bang.entity.event.UmengEvent;
import com.evdanix.bang.entity.resentity.PostGeneralBean;
import com.evdanix.bang.ui.examinalbum.ExaminalbumListActivity;
import com.evdanix.bang.ui.home.adapter.ChoiceAdapter;
import com.evdanix.bang.ui.home.adapter.ExamsAdapter;
import com.evdanix.bang.ui.home.adapter.ExerciseAdapter;
import com.evdanix.bang.ui.home.adapter.FlashAdapter;
import com.evdanix.bang.ui.home.adapter.LivingAdapter;
import com.evdanix.bang.ui.home.adapter.RecommendNewsAdapter;
import com.evdanix.bang.ui.home.adapter.RecommendTitleAdapter;
import com.evdanix.bang.ui.home.adapter.RecommendTriadAdapter;
import com.evdanix.bang.ui.home.adapter.ReferenceAdapter;
import com.evdanix.bang.ui.home.bean.HtmlVoteBean;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.ui.home.bean.NewBangHottestAdvertiseInfo;
import com.evdanix.bang.ui.newevent.NewsEventActivity;
import com.evdanix.bang.ui.radio.adapter.vlayoutHelper.NewBannerAdapter;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionListActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.VLayoutHorizontalAdapter;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.AppContextHolder5;
import unnamed.AppInitializer;
import unnamed.CommonUtils2;
import unnamed.DensityConverter;
import unnamed.MdAlertDialog;
import unnamed.MemberInfoFacade;
import unnamed.SettingsStore;
import unnamed.RxBus2;
import unnamed.UserInfoHelper;

/**
 * 推荐模块
 */

public class RecommendFragment extends BaseFragment<FragmentRecommendBinding, RecommendFragmentViewModel>
        implements ExamsAdapter.TopicAdvClickListener, LivingAdapter.SubscribeSucceedListener {

    /**
     * Parent adapter for every section. It is created in initRecylerView and its children are
     * replaced on each delegateAdapterComplete emission.
     */
    private DelegateAdapter adapters = null;
    private NewBannerAdapter bannerAdapter = null;
    private RecommendNewsAdapter recommendNewsAdapter = null;
    private ChoiceAdapter choiceAdapter = null;
    private LivingAdapter livingAdapter = null;
    private ExerciseAdapter exerciseAdapter = null;
    private ReferenceAdapter referenceAdapter = null;
    private ExamsAdapter examsAdapter = null;
    /**
     * Supplied from outside through settLoadMoreListener and invoked when loadToJumpLunTan fires;
     * it may stay null, and that case is checked.
     */
    private LoadMoreListener mLoadMoreListener = null;
    private FlashAdapter mFlashAdapter = null;
    /**
     * Built once in initRecylerView and never set back to null here, so the triad section is added
     * on every rebuild and triadUpdate always reaches it after setup.
     */
    private RecommendTriadAdapter triadAdapter = null;


    /**
     * Title adapters are built once. A title is added to the feed only together with its content
     * adapter, and only when that content adapter is non-null at rebuild time.
     */
    private RecommendTitleAdapter newsTitleAdapter = null;
    private RecommendTitleAdapter choiceTitleAdapter = null;
    private RecommendTitleAdapter livingTitleAdapter = null;
    private RecommendTitleAdapter exerciseTitleAdapter = null;
    private RecommendTitleAdapter referenceTitleAdapter = null;
    private RecommendTitleAdapter examsTitleAdapter = null;


    /**
     * Latest ad from hottestAdvertiseInfoSingleLiveEvent. While it is null, a click on the pop
     * button shows the coming-soon toast instead of the dialog.
     */
    private NewBangHottestAdvertiseInfo hottestadvertInfo = null;
    /**
     * Built on the first logged-in pop click and reused afterwards; the picture view below is kept
     * so later shows can swap in the current ad image.
     */
    private MdAlertDialog dialog = null;
    private SimpleDraweeView hottestfragment_pic_sus_pop = null;
    /**
     * Wraps choiceAdapter for the horizontal weekly-selection row; it is nulled together with
     * choiceAdapter when the list is empty.
     */
    private VLayoutHorizontalAdapter vLayoutHorizontalChoiceAdapter = null;


    /**
     * Copies of the two live lists. The two success flags record which list has arrived since the
     * last installVideoList merge.
     */
    private List<LiveBean> mRecentVideoList = new ArrayList<>();
    private List<LiveBean> mTodayVideoList = new ArrayList<>();
    private boolean getRecentVideoListSuccess = false;
    private boolean getTodayVideoListSuccess = false;
    /**
     * Set only from online config; the pop button becomes visible only when this is true and an ad
     * has been received.
     */
    private boolean allowShowPop = false;

    /**
     * Last value from mIsRefresh; it is passed to the FlashAdapter that each rebuild creates.
     */
    private boolean mIsFlashAdapter = false;

    /**
     * Holds the RxBus subscriptions so onDestroy can drop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {
        // The recycler and title adapters must exist before loadData. The delegateAdapterComplete
        // handler adds title adapters and calls setAdapters on adapters, so the list has to be
        // built first.
        super.initData();
        registerRxBusEvent();
        initRecylerView();
        loadData();
    }

    /**
     * 创建并初始化列表及各标题adapter，为展示做准备
     */
    private void initRecylerView() {
        // 禁止滑到底部时自动加载更多
        binding.smartRefresh.setEnableAutoLoadMore(false);
        // Only the exact string "true" enables the pop; any other config value leaves allowShowPop
        // false.
        if (OnlineConfigAgent.getInstance().getConfigParams(getActivity(),"FrontPage_HoverButton").equals("true")){
            allowShowPop = true;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        binding.recommendRecycler.setLayoutManager(layoutManager);
        adapters = new DelegateAdapter(layoutManager, true);
        triadAdapter = new RecommendTriadAdapter();
        // The exercise and exams titles are built with false and get no right-click listener. The
        // other four titles each get one that opens a list screen.
        newsTitleAdapter = new RecommendTitleAdapter("帮主推荐", true, 201, 20, 20);
        newsTitleAdapter.setRightClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), NewsEventActivity.class));
        });

        choiceTitleAdapter = new RecommendTitleAdapter("每周精选", true, 202, 30, 20);
        choiceTitleAdapter.setRightClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), WeeklySelectionListActivity.class));
        });

        livingTitleAdapter = new RecommendTitleAdapter("直播公开课", true, 203, 30, 20);
        livingTitleAdapter.setRightClickListener(v -> {
            HomeAppUtils.startZhiBoListActivity(getActivity());
        });

        exerciseTitleAdapter = new RecommendTitleAdapter("最新活动", false, 204, 20, 20);

        referenceTitleAdapter = new RecommendTitleAdapter("考试专集", true, 205, 30, 20);
        referenceTitleAdapter.setRightClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), ExaminalbumListActivity.class));
        });

        examsTitleAdapter = new RecommendTitleAdapter("备考2023", false, 206, 30, 20);
        // The adapter starts out empty; sections appear only when delegateAdapterComplete fills
        // it.
        binding.recommendRecycler.setAdapter(adapters);
    }

    private void loadData() {
        // The retry button on the error view repeats the same three steps as the initial load and
        // skuChange, so a change to one should be matched in the others.
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder viewHolder) {
                viewHolder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getData(false);
                        viewModel.getRecommendPopAdv();
                        binding.recommendPop.setVisibility(View.GONE);
                    }
                });
            }
        });
        viewModel.getData(false);
        viewModel.getRecommendPopAdv();
        // The pop is hidden on each load and shown again only when the ad observer receives a
        // non-null ad while allowShowPop is true.
        binding.recommendPop.setVisibility(View.GONE);
    }

    private void registerRxBusEvent() {
        disposables.add(RxBus2.getDefault().toObservable(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // String events are filtered by two substrings before parsing, so other
                    // strings posted on the bus never reach Gson or the exams adapter.
                    if (it.contains("topicId") && it.contains("userAlreadyVoted")) {
                        HtmlVoteBean htmlVoteEntity = new Gson().newBuilder().create().fromJson(it, HtmlVoteBean.class);
                        if (examsAdapter != null && htmlVoteEntity != null) {
                            // The parsed vote is handed to examsAdapter only when the exams
                            // section exists; when the section has been dropped, the event is
                            // ignored.
                            examsAdapter.setRefreshVoteBean(htmlVoteEntity);
                        }
                    }
                }));

        // The entry with a matching id is marked state 1 and its subscription count goes up by
        // one, for example from 10 to 11. The loop then stops at the first match.
        // notifyDataSetChanged runs even when no id matches.
        disposables.add(RxBus2.getDefault().toObservable(TriadLivingBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it.isRefresh()) {
                        // The Handler is created on the main thread, because the subscription
                        // observes there, so the Runnable runs on a later turn of the main loop.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (livingAdapter != null) {
                                    for (LiveBean video : livingAdapter.getmVideoList()) {
                                        if (it.getId() == video.getId()) {
                                            int index = livingAdapter.getmVideoList().indexOf(video);
                                            video.setState(1);
                                            video.setSubscribeNum(video.getSubscribeNum() + 1);
                                            livingAdapter.getmVideoList().set(index, video);
                                            break;
                                        }
                                    }
                                    livingAdapter.notifyDataSetChanged();
                                }
                                if (triadAdapter != null) {
                                    triadAdapter.updatePublicClass();
                                }
                                // Same follow-up as subscribeSucceedClickCallback: the triad
                                // section is updated, and getUserAddWxNew runs only when the
                                // config check passes.
                                if (AppUtils.isConfigNeedFocusOnLP(getContext())) {
                                    viewModel.getUserAddWxNew();
                                }
                            }
                        });
                    }
                }));

        disposables.add(RxBus2.getDefault().toObservable(CPushChangeEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // A push-setting change triggers a pull-to-refresh. The later rebuild reads
                    // cpush_state_catch to decide whether the news section is shown.
                    binding.smartRefresh.autoRefresh();
                }));
    }

    @Override
    public void initViewObservable() {

        viewModel.hottestAdvertiseInfoSingleLiveEvent.observe(this, new Observer<NewBangHottestAdvertiseInfo>() {
            @Override
            public void onChanged(NewBangHottestAdvertiseInfo newBangHottestAdvertiseInfo) {
                hottestadvertInfo = newBangHottestAdvertiseInfo;
                // A null ad does not hide an already visible pop; only loadData, retry and
                // skuChange hide it.
                if (allowShowPop && hottestadvertInfo != null) {
                    binding.recommendPop.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.flRobotZx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpUtils.jumpRobot(getContext(), 0);
            }
        });

        // Scrolls of one pixel or less are ignored. Scrolling with dy below zero slides the robot
        // back in, from 40.18dp to 0 translationX. Scrolling with dy above zero slides it out to
        // 40.18dp. isRobotAnim is false while either slide runs, so scroll events during a slide
        // return early. isTranRobotShow records whether the robot is fully in.
        binding.recommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > 1) {
                    if (dy < 0) {
                        if (!binding.flRobotZx.isShown() || !isRobotAnim) {
                            return;
                        }
                        // The animator is built on first use and reused. Its listener keeps the
                        // flags in step: the start clears isRobotAnim, and the end sets the shown
                        // state and allows new slides.
                        if (tranRobotZxLeft == null) {
                            tranRobotZxLeft = ObjectAnimator.ofFloat(binding.recommendRobot, "translationX",
                                    CommonUtils2.dip2px(40.18f), 0f);
                            tranRobotZxLeft.setDuration(300);
                            tranRobotZxLeft.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    isRobotAnim = false;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    isTranRobotShow = true;
                                    isRobotAnim = true;

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                        // The robot is already in, so starting the slide-in again would only
                        // replay it from 40.18dp.
                        if (isTranRobotShow) {
                            return;
                        }
                        // The robot's own animation resumes as it slides back in and is paused
                        // when it slides out.
                        binding.recommendRobot.resumeAnimation();
                        tranRobotZxLeft.start();
                    } else if (dy > 0) {
                        if (!binding.flRobotZx.isShown() || !isRobotAnim) {
                            return;
                        }
                        if (tranRobotZxRight == null) {
                            tranRobotZxRight = ObjectAnimator.ofFloat(binding.recommendRobot, "translationX",
                                    0f, CommonUtils2.dip2px(40.18f));
                            tranRobotZxRight.setDuration(300);
                            tranRobotZxRight.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    isRobotAnim = false;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    isTranRobotShow = false;
                                    isRobotAnim = true;

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                        // Example: with isTranRobotShow initially true, the first down-scroll
                        // starts the slide-out. When it ends, isTranRobotShow becomes false, and
                        // further down-scrolls stop here until an up-scroll brings the robot back.
                        if (!isTranRobotShow) {
                            return;
                        }
                        if (binding.recommendRobot.isAnimating()) {
                            binding.recommendRobot.pauseAnimation();
                        }
                        tranRobotZxRight.start();

                    }
                }
            }
        });

        binding.recommendPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: no network shows a toast, then a missing ad shows coming-soon.
                // With an ad, a logged-out user goes to login with the "ad" arguments, and a
                // logged-in user sees the dialog.
                if (!NetWorkUtils.hasNetWorkConection(getActivity())) {
                    Toast.makeText(getActivity(), "当前网络不可用，请检查网络并重试", Toast.LENGTH_SHORT).show();
                } else if (hottestadvertInfo != null) {
                    if (UserInfoHelper.isLogin()) {
                        // The listeners are attached only when the dialog is first built. They
                        // read the hottestadvertInfo field at click time, so a reused dialog still
                        // acts on the newest ad; only the image needs resetting on reuse.
                        if (dialog == null) {
                            View hottestAdvertiseDialogView = View.inflate(getActivity(), R.layout.newbang_view_hottest_popup, null);
                            dialog = AppInitializer.buildCustom(hottestAdvertiseDialogView, Gravity.CENTER);
                            dialog.setBackground(R.color.transparent);
                            dialog.canceledOnTouchOutside = true;
                            hottestfragment_pic_sus_pop = hottestAdvertiseDialogView.findViewById(R.id.hottestfragment_pic_sus_pop);
                            SimpleDraweeView hottestfragment_pic_sus_pop_back = hottestAdvertiseDialogView.findViewById(R.id.hottestfragment_pic_sus_pop_back);
                            hottestfragment_pic_sus_pop.setImageURI(AppUtils.resolvImageUrl(hottestadvertInfo.getAdImgUrl()));
                            hottestfragment_pic_sus_pop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!NetWorkUtils.hasNetWorkConection(getActivity())) {
                                        Toast.makeText(getActivity(), "当前网络不可用，请检查网络并重试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (UserInfoHelper.isLogin()) {
                                            // The ad object is posted on the bus for another
                                            // subscriber to act on; this fragment does not
                                            // subscribe to that type.
                                            RxBus2.getDefault().post(hottestadvertInfo);
                                        } else {
                                            AppJumpUtils.startDuiaLoginActivity(getActivity(), "", "", null);
                                        }

                                    }
                                    // The dialog is dismissed after every picture tap, including
                                    // the no-network case.
                                    dialog.innerDialog.dismiss();
                                }
                            });
                            hottestfragment_pic_sus_pop_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.innerDialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            dialog.show();
                            hottestfragment_pic_sus_pop.setImageURI(AppUtils.resolvImageUrl(hottestadvertInfo.getAdImgUrl()));
                        }
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "ad", "ad", null);
                    }
                } else {
                    Toast.makeText(getActivity(), "即将上线，敬请期待", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // These observers are tied to the fragment's lifecycle, like the other
        // observe(this, ...) calls.
        viewModel.mResBannerList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List resBanerList) {
                // Each list observer follows one pattern. An empty list nulls the section adapter
                // so the next rebuild leaves the section out. Otherwise the existing adapter is
                // reused and its data replaced. Nothing becomes visible until
                // delegateAdapterComplete rebuilds the list.
                Log.e("RecommendFragment", "mResBannerList  mResBannerList" + resBanerList.size());
                // Unlike the other list observers, this one has no null check before the size and
                // isEmpty calls.
                if (resBanerList.isEmpty()) {
                    bannerAdapter = null;
                    return;
                }
                if (bannerAdapter == null) {
                    bannerAdapter = new NewBannerAdapter(getActivity());
                }
                bannerAdapter.setBanerData(resBanerList);
            }
        });

        viewModel.mNewsTopicList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List resTopicList) {
                if (resTopicList == null || resTopicList.isEmpty()) {
                    recommendNewsAdapter = null;
                    return;
                }
                if (recommendNewsAdapter == null) {
                    recommendNewsAdapter = new RecommendNewsAdapter(getActivity());
                }
                recommendNewsAdapter.setList(resTopicList);

            }
        });

        viewModel.mCompilationList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List resChoicesList) {
                if (resChoicesList == null || resChoicesList.isEmpty()) {
                    choiceAdapter = null;
                    // The horizontal wrapper is nulled too, because the rebuild adds it whenever
                    // choiceAdapter is non-null.
                    vLayoutHorizontalChoiceAdapter = null;
                    return;
                }
                if (choiceAdapter == null) {
                    choiceAdapter = new ChoiceAdapter(getActivity());
                }
                choiceAdapter.setList(resChoicesList);
                if (vLayoutHorizontalChoiceAdapter == null) {
                    // The wrapper is built once with 101 and reused; it is re-pointed at
                    // choiceAdapter on every emission.
                    vLayoutHorizontalChoiceAdapter = new VLayoutHorizontalAdapter(choiceAdapter, 101);
                }
                vLayoutHorizontalChoiceAdapter.setAdapter(choiceAdapter);
                // A new decoration is made on each emission. It adds a 16dp right gap after every
                // item except the last: with four items, positions 0 to 2 get the gap and position
                // 3 gets none.
                RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                            outRect.right = DensityConverter.dp2px(16F);
                        }
                    }
                };
                vLayoutHorizontalChoiceAdapter.setItemDecoration(decoration);

            }
        });

        viewModel.mRecentVideoList.observe(this, new Observer<List<LiveBean>>() {
            @Override
            public void onChanged(List<LiveBean> liveBeans) {
                // The list is cleared even when the new value is null, so a null emission counts
                // as an empty recent list that has arrived.
                mRecentVideoList.clear();
                if (liveBeans != null) {
                    mRecentVideoList.addAll(liveBeans);
                }
                getRecentVideoListSuccess = true;
                installVideoList();
            }
        });

        viewModel.mTodayVideoList.observe(this, new Observer<List<LiveBean>>() {
            @Override
            public void onChanged(List<LiveBean> liveBeans) {
                mTodayVideoList.clear();
                // livingAdapter is dropped on every today emission, so installVideoList builds a
                // fresh one. If both lists turn out empty, the living section disappears at the
                // next rebuild.
                livingAdapter = null;
                if (liveBeans != null) {
                    mTodayVideoList.addAll(liveBeans);
                }
                getTodayVideoListSuccess = true;
                installVideoList();
            }
        });

        viewModel.mLastExerciseList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                if (list == null || list.isEmpty()) {
                    exerciseAdapter = null;
                    return;
                }
                if (exerciseAdapter == null) {
                    exerciseAdapter = new ExerciseAdapter(getActivity());
                }
                exerciseAdapter.setList(list);
            }
        });

        viewModel.mReferenceList.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                if (list == null || list.isEmpty()) {
                    referenceAdapter = null;
                    return;
                }
                if (referenceAdapter == null) {
                    referenceAdapter = new ReferenceAdapter(getActivity());
                }
                referenceAdapter.setList(list);
            }
        });

        viewModel.mPostGeneralList.observe(this, new Observer<List<PostGeneralBean>>() {
            @Override
            public void onChanged(List<PostGeneralBean> list) {
                if (list == null || list.isEmpty()) {
                    examsAdapter = null;
                    return;
                }
                if (examsAdapter == null) {
                    examsAdapter = new ExamsAdapter(getActivity(), viewModel);
                    examsAdapter.setTopicAdvClickListener(RecommendFragment.this);
                }
                examsAdapter.setList(list, "refresh");

            }
        });

        viewModel.getDataComplete.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object isDataComplete) {
                // Ends the pull-to-refresh spinner once the view model reports the load as
                // finished.
                binding.smartRefresh.finishRefresh();
            }
        });

        viewModel.mRefreshVideoList.observe(this, new Observer<List<LiveBean>>() {
            @Override
            public void onChanged(List<LiveBean> liveBeans) {
                if (livingAdapter != null) {
                    // Every current entry whose id appears in the new list is replaced by the new
                    // object, including several matches if present. Entries with no match are
                    // kept, and new ids are not added.
                    for (LiveBean curListVideo : livingAdapter.getmVideoList()) {
                        for (LiveBean newLis : liveBeans) {
                            if (newLis.getId() == curListVideo.getId()) {
                                int index = livingAdapter.getmVideoList().indexOf(curListVideo);
                                livingAdapter.getmVideoList().set(index, newLis);
                            }
                        }
                    }
                    livingAdapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.loadToJumpLunTan.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object integer) {

                // The outside listener is told first, then the load-more footer is closed.
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreCallback();
                }
                binding.smartRefresh.finishLoadMore();
            }
        });

        viewModel.mIsRefresh.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The Boolean is unboxed into the field, and the triad section is refreshed right
                // away.
                mIsFlashAdapter = aBoolean;
                triadUpdate();
            }
        });

        viewModel.delegateAdapterComplete.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The parent adapter and the collected section list are cleared and re-attached
                // before the sections are added again, so each rebuild starts from an empty list.
                if (adapters != null) {
                    adapters.clear();
                    adapterdatas.clear();
                    binding.recommendRecycler.setAdapter(adapters);
                }
                if (bannerAdapter != null) {
                    adapterdatas.add(bannerAdapter);
                }
                if (triadAdapter != null) {
                    adapterdatas.add(triadAdapter);
                }
                // News is shown only when its adapter exists and the cpush_state_catch setting is
                // true. The setting defaults to true when it has never been stored.
                if (recommendNewsAdapter != null && SettingsStore.getInstance().getBoolean("cpush_state_catch", true)) {
                    adapterdatas.add(newsTitleAdapter);
                    adapterdatas.add(recommendNewsAdapter);
                }
                // Fixed section order: banner, triad, news, choice, living, flash, exercise,
                // reference, exams. For example, with only the banner and exams loaded, the feed
                // is banner, triad, flash, exams title, exams.
                if (choiceAdapter != null) {
                    adapterdatas.add(choiceTitleAdapter);
                    adapterdatas.add(vLayoutHorizontalChoiceAdapter);
                }
                if (livingAdapter != null) {
                    adapterdatas.add(livingTitleAdapter);
                    adapterdatas.add(livingAdapter);
                }
                // FlashAdapter is recreated on every rebuild so it picks up the current
                // mIsFlashAdapter. Its single placeholder element makes it render exactly one
                // item.
                mFlashAdapter = null;
                mFlashAdapter = new FlashAdapter(getActivity(), mIsFlashAdapter);
                List<String> mlist = new ArrayList<>();
                mlist.add("1");
                mFlashAdapter.setData(mlist);
                adapterdatas.add(mFlashAdapter);
                if (exerciseAdapter != null) {
                    adapterdatas.add(exerciseTitleAdapter);
                    adapterdatas.add(exerciseAdapter);
                }
                if (referenceAdapter != null) {
                    adapterdatas.add(referenceTitleAdapter);
                    adapterdatas.add(referenceAdapter);
                }
                if (examsAdapter != null) {
                    adapterdatas.add(examsTitleAdapter);
                    adapterdatas.add(examsAdapter);
                }
                adapters.setAdapters(adapterdatas);
                adapters.notifyDataSetChanged();
            }
        });

        viewModel.isShowLearningDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                // The learning dialog is shown only for false; a true value does nothing.
                if (!isShow) {
                    GetLearningUtils getLearningUtils = GetLearningUtils.INSTANCE;
                    getLearningUtils.showDialogANotRequest(
                            getActivity(),
                            UmengEvent.Companion.getPop_up11_pv(),
                            UmengEvent.Companion.getPop_up11_button()
                    );
                }
            }
        });

    }

    /**
     * 从今日直播中选出一条展示：优先正在直播的，其次未开始的，否则取最后一条
     */
    private void installVideoList() {
        // Nothing happens until both the recent and today lists have arrived. Both flags are then
        // reset, so the next merge needs a fresh emission of each list.
        if (getRecentVideoListSuccess && getTodayVideoListSuccess) {
            getRecentVideoListSuccess = false;
            getTodayVideoListSuccess = false;
            if (mRecentVideoList.isEmpty() && mTodayVideoList.isEmpty()) {
                return;
            }
            if (!mTodayVideoList.isEmpty()) {
                if (livingAdapter == null) {
                    // Today mode passes null as the second argument. The same adapter is kept
                    // until the next today emission nulls it.
                    livingAdapter = new LivingAdapter(getActivity(), null);
                    livingAdapter.setSubscribeSucceed(this);
                }
                List<LiveBean> curList = new ArrayList<>();
                // Each branch hands the adapter a one-element list. Example: with today states [2,
                // 0, 1], the first loop picks the state-1 entry. With [2, 0, 0], the second loop
                // picks the first state-0 entry. With [2, 2], the last entry is used.
                for (LiveBean openLive : mTodayVideoList) {
                    if (openLive.getStates() == 1) {
                        curList.add(openLive);
                        livingAdapter.setData(curList);
                        return;
                    }
                }
                // 展示未开始的直播
                for (LiveBean openLive : mTodayVideoList) {
                    if (openLive.getStates() == 0) {
                        curList.add(openLive);
                        livingAdapter.setData(curList);
                        return;
                    }
                }
                // 展示最近的直播
                curList.add(mTodayVideoList.get(mTodayVideoList.size() - 1));
                livingAdapter.setData(curList);
            } else if (mTodayVideoList.isEmpty() && !mRecentVideoList.isEmpty()) {
                // 展示预告直播
                if (livingAdapter == null) {
                    livingAdapter = new LivingAdapter(getActivity(), "future");
                    livingAdapter.setSubscribeSucceed(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Bus subscriptions are dropped before the base teardown, so no event handler touches this
        // fragment after destruction.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The triad section is refreshed each time the fragment becomes visible again.
        triadUpdate();
    }

    /**
     * Implemented by the host, which is notified when a load-more on this feed should hand over to
     * another screen.
     */
    public interface LoadMoreListener {
        void onLoadMoreCallback();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLoadingPostionId() {
        // Reports the refresh layout's id to the base fragment as the loading position.
        return R.id.smart_refresh;
    }

    @Override
    public RecommendFragmentViewModel initViewModel() {
        // The view model is scoped to this fragment and built through the app-wide factory with
        // the application-level context.
        return ViewModelProviders.of(this,
                AppViewModelFactory.getInstance(AppContextHolder5.context()))
                .get(RecommendFragmentViewModel.class);
    }

    private void triadUpdate() {
        // Null-safe, so it can be called from onResume or from events before or after setup.
        if (triadAdapter != null) {
            triadAdapter.update();
        }
    }


    @Override
    public void onTopicClickCallback(PostGeneralBean bean) {
        // The analytics event id is the current sku group id followed by a fixed suffix, so each
        // group gets its own counter.
        MobclickAgent.onEvent(getActivity(),
                MemberInfoFacade.getSkuGroupId(getActivity()) + "guanggao1");
        // Ad types 0, 5, 6, 7, 8 and 9 each have their own branch; any other type opens a topic
        // detail. Types 6 and 8 require login and otherwise go to login with the "ad" arguments.
        if (bean.getAdType() == 0) {
            LunTanAppUtils.jumpToWebActivity(getActivity(), bean.getAdLink());
        } else if (bean.getAdType() == 5) {
            viewModel.getTextBookAreaInfo(bean.getAdLink());
        } else if (bean.getAdType() == 6) {
            if (UserInfoHelper.isLogin()) {
                // The user id is appended with "&", so the link is taken to already carry a query
                // string.
                String url = bean.getAdLink() + "&userId=" + UserInfoHelper.getUserId();
                AppUtils.launchMiniProgram(getActivity(), url);
            } else {
                AppJumpUtils.startDuiaLoginActivity(getActivity(), "ad", "ad", null);
            }
        } else if (bean.getAdType() == 7) {
            LunTanAppUtils.jumpToPromotionWebviewActivity(getActivity(), bean.getAdLink());
        } else if (bean.getAdType() == 8) {
            if (UserInfoHelper.isLogin()) {
                LunTanAppUtils.jumpToPromotionWebviewActivity(getActivity(), bean.getAdLink());
            } else {
                AppJumpUtils.startDuiaLoginActivity(getActivity(), "ad", "ad", null);
            }
        } else if (bean.getAdType() == 9) {
            Intent intent = new Intent();
            // The broadcast action is prefixed with the app's package name and restricted to that
            // package, so only receivers inside the app get it.
            intent.setAction(AppContextHolder2.getContext().getPackageName() + ".topicdetail.ad.open.goodslist");
            intent.setPackage(AppContextHolder2.getContext().getPackageName());
            AppContextHolder2.getContext().sendBroadcast(intent);
        } else {
            try {
                // In the default branch the link must parse as a long. A non-numeric link throws,
                // and the catch only prints the stack trace, so the tap does nothing.
                LunTanAppUtils.openTopicDetail(getActivity(), Long.valueOf(bean.getAdLink()),
                        bean.getAdvertTypeName(bean.getAdType()), bean.getAdImgUrl(), bean.getActivityStatus());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }


    /**
     * The host can replace or clear this at any time; loadToJumpLunTan checks for null before
     * calling it.
     */
    public void settLoadMoreListener(LoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }


    @Override
    public boolean immersionBarEnabled() {
        // Returning false keeps the base fragment from applying its immersive status-bar handling
        // to this page.
        return false;
    }

    public void skuChange() {
        // Before the view is created there is no view model, lifecycle or binding yet; the load
        // then runs from initData once the view exists.
        if (viewModel == null) {
            return;
        }
        // Repeats the initial load so the feed and pop ad follow the new sku; the pop stays hidden
        // until a new ad arrives.
        viewModel.getData(false);
        viewModel.getRecommendPopAdv();
        binding.recommendPop.setVisibility(View.GONE);
    }

    @Override
    public void subscribeSucceedClickCallback() {
        // Logged-out users get no refresh here. For logged-in users this does the same follow-up
        // as the TriadLivingBean bus event.
        if (UserInfoHelper.isLogin()) {
            triadUpdate();
            if (AppUtils.isConfigNeedFocusOnLP(getContext())) {
                viewModel.getUserAddWxNew();
            }
        }
    }

    /**
     * Built on the first scroll in each direction and reused for the life of the view.
     */
    private ObjectAnimator tranRobotZxLeft = null;
    private ObjectAnimator tranRobotZxRight = null;
    /**
     * Starts true because the robot begins at translationX 0, fully in view, so the first downward
     * scroll slides it out.
     */
    private boolean isTranRobotShow = true;
    /**
     * True when no slide is running; a slide clears it at its start and sets it again at its end.
     */
    private boolean isRobotAnim = true;
    /**
     * Working list of section adapters, reused and cleared on each rebuild before being passed to
     * setAdapters.
     */
    private List<DelegateAdapter.Adapter> adapterdatas = new ArrayList<>();
}
