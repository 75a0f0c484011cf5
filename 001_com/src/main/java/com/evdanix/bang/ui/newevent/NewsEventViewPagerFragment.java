/*
 * Displays one category's topic list inside the news-event pager. The label arrives as a
 * serialized argument from createFragment and is read in onCreate. initData then wires the
 * RecyclerView and adapter, subscribes to RxBus events, and triggers the first "normal" load only
 * once per fragment instance. The view model reports each load through getDataComplete,
 * getDataCompleteWithNoData and mNewEventTopicBeanList. This fragment turns those into
 * refresh-layout state and adapter updates, passing the last completion tag along with each list.
 * Login events reload from page 1, and vote JSON posted on the bus updates the matching item.
 */
package com.evdanix.bang.ui.newevent;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.NewbangFragmentNeweventViewpagerBinding;
import com.evdanix.bang.entity.bean.LoginSuccessBean;
import com.evdanix.bang.ui.home.bean.HtmlVoteBean;
import com.evdanix.bang.ui.newevent.adapter.NewsEventTopicAdapter;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;
import com.evdanix.bangcore.base.BaseFragment;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.RxBus2;
import unnamed.DensityConverter;

/**
 * description：新闻动态viewpager主页面
 *
 */

public class NewsEventViewPagerFragment extends BaseFragment<NewbangFragmentNeweventViewpagerBinding, NewsEventFragmentViewModel> {

    private NewEventCategoryLabelBean mNewEventCategoryLabelBean = null;
    private NewsEventTopicAdapter mAdapter = null;
    /**
     * initData may run again when the pager recreates this fragment's view. This flag limits the
     * automatic first load to the first run, so later runs only rebuild the view.
     */
    private boolean mAllowObserver = true;
    /**
     * Tag passed to the adapter with each list. It starts as "normal" for the first load, and the
     * getDataComplete observer then overwrites it with the tag of each completed request.
     */
    private String event = "normal";
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The label travels in the arguments Bundle under the key "CategoryLabelBean", which onCreate
     * reads back.
     */
    public static NewsEventViewPagerFragment createFragment(NewEventCategoryLabelBean mNewsEventLabelsBean) {
        NewsEventViewPagerFragment fragmentChild = new NewsEventViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CategoryLabelBean", mNewsEventLabelsBean);
        fragmentChild.setArguments(bundle);
        return fragmentChild;
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.newbang_fragment_newevent_viewpager;
    }

    @Override
    public void initData() {
        // Subscribes on every initData call; the subscriptions are cleared when the view is
        // destroyed.
        registerRxBusEvent();
        // The view model needs the label before any refresh or load-more command fires, because
        // those commands read its id.
        viewModel.setLabelBean(mNewEventCategoryLabelBean);
        mAdapter = new NewsEventTopicAdapter(getActivity(), viewModel);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.newseventRecycler.setLayoutManager(mLinearLayoutManager);
        binding.newseventRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 25dp bottom gap. The first item also gets a 20dp top gap, and
                // the last item's bottom gap is reduced to 20dp. A single-item list matches both
                // cases, so its item gets 20dp above and 20dp below.
                int position = parent.getChildAdapterPosition(view);
                int lastItemPosition = parent.getAdapter().getItemCount() - 1;
                if (position == 0) { //第一个距离顶部为20
                    outRect.top = DensityConverter.dp2px(20);
                }
                outRect.bottom = DensityConverter.dp2px(25);

                if (position == lastItemPosition) {//最后一个距离底部为20
                    outRect.bottom = DensityConverter.dp2px(20);
                }
            }
        });
        binding.newseventRecycler.setAdapter(mAdapter);
        // The first load is tagged "normal", so the view model shows its loading dialog for it.
        if (mAllowObserver) {
            mAllowObserver = false;
            viewModel.getNewsEventTopicList((int) mNewEventCategoryLabelBean.getId(), event);
        }
    }

    @Override
    public int getLoadingPostionId() {
        return R.id.smart_refresh;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public NewsEventFragmentViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        NewsEventFragmentViewModel fragmentChildViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(NewsEventFragmentViewModel.class);
        return fragmentChildViewModel;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the label stored by createFragment. Running in onCreate makes it available
        // before initData uses its id.
        mNewEventCategoryLabelBean = (NewEventCategoryLabelBean) getArguments().getSerializable("CategoryLabelBean");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the bus subscriptions but leaves the container reusable, so the next
        // initData can register fresh ones.
        mDisposables.clear();
        super.onDestroyView();
    }


    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initViewObservable() {
        //请求完成，刷新或者加载更多完成
        viewModel.getDataComplete.observe(this, s -> {
            // A finished refresh also re-enables load-more, because an earlier empty load-more may
            // have marked the list as having no more data.
            if (s.equals("refresh")) {
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setNoMoreData(false);
            } else if (s.equals("loadMore")) {
                binding.smartRefresh.finishLoadMore();
            }
            // The tag is stored before the list arrives, because the view model emits completion
            // first. The list observer then hands this tag to the adapter.
            event = s;
        });

        //请求完成，刷新或者加载更多完成----加载更多带没有更多数据
        viewModel.getDataCompleteWithNoData.observe(this, o -> binding.smartRefresh.finishLoadMoreWithNoMoreData());


        //获取到话题列表，交给适配器显示
        viewModel.mNewEventTopicBeanList.observe(this, mTopicBeanList -> {
            // Null or empty lists are ignored here. Empty pages are handled through the completion
            // signals instead.
            if (mTopicBeanList != null && mTopicBeanList.size() != 0) {
                mAdapter.setList(mTopicBeanList,event);
            }
        });
    }

    private void registerRxBusEvent() {
        // A login event whose message equals "登录成功" reloads this label from page 1 with the
        // "normal" tag, which shows the dialog. An error handler is supplied, so a failure in this
        // stream ends here.
        mDisposables.add(RxBus2.getDefault().toObservable(LoginSuccessBean.class).subscribe(s -> {
            if (s.getMessage().equals("登录成功")) {
                viewModel.resetDataIndex();
                viewModel.getNewsEventTopicList((int) mNewEventCategoryLabelBean.getId(), "normal");
            }
        }, e->{
            e.getMessage();
        }));
        mDisposables.add(RxBus2.getDefault().toObservable(String.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(voteResult -> {
            // Only strings containing both "topicId" and "userAlreadyVoted" are treated as vote
            // JSON. Other strings on the bus are ignored.
            if (voteResult.contains("topicId") && voteResult.contains("userAlreadyVoted")) {//投票
                HtmlVoteBean voteBean = new Gson().newBuilder().create().fromJson(voteResult, HtmlVoteBean.class);
                // The adapter is checked because this subscription is registered before initData
                // creates the adapter.
                if (mAdapter != null && voteBean != null)
                    mAdapter.setRefreshVoteBean(voteBean);
            }
        }));
    }

}
