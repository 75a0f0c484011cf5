/*
 * Shows the radio home page as one RecyclerView backed by a DelegateAdapter whose sections are
 * chosen again after each load. initData builds the list, starts the first load through
 * RadioFragmentViewModel, and wires the drawer button and the error-retry view. initViewObservable
 * subscribes to the view model's per-section events. Each section event only rebuilds or nulls its
 * own adapter field. The later delegateAdapterComplete event then clears the DelegateAdapter and
 * re-adds the non-null sections in a fixed order, so section events must arrive before that event.
 */
package com.evdanix.bang.ui.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.compont.IOpenDrawerListener;
import com.evdanix.bang.compont.ISkuChangeListener;
import com.evdanix.bang.databinding.FragmentRadioBinding;
import com.evdanix.bang.entity.resentity.ResLessonBean;
import com.evdanix.bang.entity.resentity.ResRadioBean;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.LessonAdapter;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.RadioFeatureAdapter;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.RadioItemAdapter;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.RadioTitleAdapter;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.TopAdapter;
import com.evdanix.bang.ui.radio.adapter.vlayoutHelper.NewBannerAdapter;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;
import com.evdanix.posters.model.PosterBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SettingsStore;
import unnamed.SystemInitHelper;
import unnamed.UserInfoHelper;

/**
 * Also receives skuChange callbacks, which reload the page the same way as the first load, loading
 * dialog included.
 */
public class RadioFragment extends BaseFragment<FragmentRadioBinding, RadioFragmentViewModel> implements ISkuChangeListener {
    /**
     * Each section adapter below is replaced on every load; a null field means that section is
     * left out of the next list rebuild.
     */
    private NewBannerAdapter mBannerAdapter;
    private TopAdapter mTopAdapter;
    private RadioItemAdapter mRadioItemAdapter;
    private RadioFeatureAdapter mRadioFeatureAdapter;
    private LessonAdapter mLessonAdapter;
    /**
     * The single adapter attached to the RecyclerView; it is created once in initRecylerView and
     * refilled on each completed load.
     */
    private DelegateAdapter adapters;
    private IOpenDrawerListener skuChangeListener;
    /**
     * Section headers, created once and reused; each header is added only directly before its
     * section's content adapter, so an empty section shows no header.
     */
    private RadioTitleAdapter radioTitleAdapter;
    private RadioTitleAdapter radioTitleAdapter1;
    private RadioTitleAdapter radioTitlesetion3;
    /**
     * The radio list split into chunks of at most six items; it is rebuilt on each load and read
     * through iterable.
     */
    private List<List<ResRadioBean>> groupData = new ArrayList<>();
    /**
     * Points at the next chunk to show. It is replaced whenever groupData is rebuilt, because
     * advancing an iterator over a list that changed after the iterator was made throws
     * ConcurrentModificationException.
     */
    private Iterator<List<ResRadioBean>> iterable;

    /**
     * Cleared after the first completed load, so the login check further down runs once per
     * fragment instance.
     */
    private boolean isFirstShowThisFragment = true;

    /**
     * Must run before any load completes, because the completion observer adds to adapters and the
     * three headers without creating them.
     */
    private void initRecylerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        binding.mainView.setLayoutManager(virtualLayoutManager);
        adapters = new DelegateAdapter(virtualLayoutManager, false);
        radioTitleAdapter = new RadioTitleAdapter("大家都在听", "换一换", 101);
        radioTitleAdapter.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the chunks: with 14 radios, groupData holds 6, 6 and 2 items, so
                // clicks show the second, then the third, then wrap to the first. iterable is set
                // here because this header is only added after the radio observer has assigned it.
                if (!iterable.hasNext()) {
                    //重新获取迭代器
                    iterable = groupData.iterator();
                    // Guards an empty groupData, so next() below cannot throw
                    // NoSuchElementException.
                    if (!iterable.hasNext()) return;
                }
                mRadioItemAdapter.setDatas(iterable.next());
            }
        });
        radioTitleAdapter1 = new RadioTitleAdapter("精选专辑", "更多", 102);
        radioTitleAdapter1.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.startActivity(AlbumCollectionActivity.class);
            }
        });
        // The lesson header gets no right-hand text and no click listener.
        radioTitlesetion3 = new RadioTitleAdapter("精品课程", null, 103);
        binding.mainView.setAdapter(adapters);
    }


    private void loadData() {
        // Passing false shows the loading dialog instead of relying on the pull-to-refresh
        // animation.
        viewModel.loadDataNew(false);
    }

    @Override
    public int getLoadingPostionId() {
        return R.id.ll_loading;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_radio;
    }

    @Override
    public void initData() {
        super.initData();
        initRecylerView();
        loadData();
        // The host activity must implement IOpenDrawerListener, or this cast throws
        // ClassCastException.
        skuChangeListener = (IOpenDrawerListener) getActivity();
        binding.ivSkuchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuChangeListener != null) {
                    skuChangeListener.openDrawer();
                }
            }
        });
        // After a failed load, the error view's retry button repeats a non-refresh load.
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.loadDataNew(false);
                    }
                });
            }
        });

    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RadioFragmentViewModel initViewModel() {
        // Scoped to this fragment and created through AppViewModelFactory.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(RadioFragmentViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Each section observer only prepares its adapter; nothing appears until
        // delegateAdapterComplete rebuilds the list.
        viewModel.mUIChangeOberable.banerOberable.observe(this, new Observer<List<PosterBean>>() {
            @Override
            public void onChanged(@Nullable List<PosterBean> posterBeans) {
                //若集合为空,不显示banner
                if (posterBeans!=null && !posterBeans.isEmpty()) {
                    mBannerAdapter = new NewBannerAdapter(getActivity());
                    mBannerAdapter.setBanerData(posterBeans);
                } else {
                    mBannerAdapter = null;
                }
            }
        });
        viewModel.mUIChangeOberable.topMonthOberable.observe(this, new Observer<List<ResRadioBean>>() {
            @Override
            public void onChanged(@Nullable List<ResRadioBean> radioBeans) {
                //若集合为空,不显示Top
                if (radioBeans!=null && !radioBeans.isEmpty()) {
                    mTopAdapter = new TopAdapter(getActivity());
                    mTopAdapter.setDatas(radioBeans);
                } else {
                    mTopAdapter = null;
                }
            }
        });
        viewModel.mUIChangeOberable.topThreeMonthOberable.observe(this, new Observer<List<ResRadioBean>>() {
            @Override
            public void onChanged(@Nullable List<ResRadioBean> radioBeans) {
                //若集合为空,不显示电台列表
                if (radioBeans!=null && !radioBeans.isEmpty()) {
                    // Old chunks are dropped before re-chunking, so repeated loads do not pile up
                    // groups.
                    groupData.clear();
                    //按照6一组,将电台集合获取出来
                    Observable.fromIterable(radioBeans).buffer(6).subscribe(new Consumer<List<ResRadioBean>>() {
                        @Override
                        public void accept(List<ResRadioBean> resRadioBeans) throws Exception {
                            groupData.add(resRadioBeans);
                            SystemInitHelper.d("发射", resRadioBeans.size());
                        }
                    });
                    // The new adapter starts on the first chunk; later chunks come only from the
                    // header's right-hand button.
                    mRadioItemAdapter = new RadioItemAdapter(getActivity());
                    iterable = groupData.iterator();//迭代器
                    if (iterable.hasNext()) {
                        mRadioItemAdapter.setDatas(iterable.next());
                    }
                } else {
                    mRadioItemAdapter = null;
                }
            }
        });
        viewModel.mUIChangeOberable.album.observe(this, new Observer<List<CompilationBean>>() {
            @Override
            public void onChanged(@Nullable List<CompilationBean> compilationBeans) {
                //若集合为空,不显示专辑
                if (compilationBeans!=null && !compilationBeans.isEmpty()) {
                    mRadioFeatureAdapter = new RadioFeatureAdapter();
                    mRadioFeatureAdapter.setDatas(compilationBeans);
                } else {
                    mRadioFeatureAdapter = null;
                }
            }
        });
        viewModel.mUIChangeOberable.lesson.observe(this, new Observer<List<ResLessonBean>>() {
            @Override
            public void onChanged(@Nullable List<ResLessonBean> lessonBeans) {
                if (lessonBeans!=null && !lessonBeans.isEmpty()) {
                    // The lessons are copied into the list the adapter returns rather than handed
                    // over as the same list.
                    mLessonAdapter = new LessonAdapter();
                    mLessonAdapter.setActivity(RadioFragment.this.getActivity());
                    mLessonAdapter.getResLessonBeans().clear();
                    mLessonAdapter.getResLessonBeans().addAll(lessonBeans);
                } else {
                    mLessonAdapter = null;
                }
            }
        });

        //刷新完成,取消刷新动画
        viewModel.mUIChangeOberable.refreshComplete.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Reached only for pull-to-refresh loads, after both success and failure, so the
                // refresh animation stops either way.
                binding.smartRefresh.finishRefresh();
            }
        });
        //数据加载完成
        viewModel.mUIChangeOberable.delegateAdapterComplete.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                //adapter不为空,再刷新清空
                if (adapters != null) {
                    // Clearing first makes sections that came back empty on this load disappear
                    // instead of keeping last load's adapter.
                    adapters.clear();
                }
                //如果各个adapter不为null,添加到delegateAdapter中
                if (mBannerAdapter != null) {
                    adapters.addAdapter(mBannerAdapter);
                }
                if (mTopAdapter != null) {
                    adapters.addAdapter(mTopAdapter);
                }
                if (mRadioItemAdapter != null) {
                    adapters.addAdapter(radioTitleAdapter);
                    adapters.addAdapter(mRadioItemAdapter);
                }
                if (mRadioFeatureAdapter != null) {
                    adapters.addAdapter(radioTitleAdapter1);
                    adapters.addAdapter(mRadioFeatureAdapter);
                }
                if (mLessonAdapter != null) {
                    adapters.addAdapter(radioTitlesetion3);
                    adapters.addAdapter(mLessonAdapter);
                }
                // A full notify is used because the set of child adapters itself may have changed.
                adapters.notifyDataSetChanged();
                //首次显示时,未登录且开启半屏登录则跳转登录
                if(isFirstShowThisFragment){
                    // The login screen opens only when the user is logged out and the stored
                    // setting is exactly the string true; the default "false" keeps it off when
                    // the setting was never stored.
                    if(!UserInfoHelper.isLogin()&&SettingsStore.getInstance().getString("isOpen_Half_ScrLogin","false").equals("true"))
                        AppJumpUtils.startDuiaLoginActivity(getActivity(),"","",null);
                    // The flag is cleared even when no login opens, so later reloads never repeat
                    // this check.
                    isFirstShowThisFragment = false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void skuChange() {
        viewModel.loadDataNew(false);
    }
}
