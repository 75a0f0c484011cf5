/*
 * Backs NewsEventActivity. It loads the category labels for the current SKU group from the
 * repository and publishes them through mCategoryLabelBeanList, which the activity observes to
 * build its pages. It also exposes a search command bound from the layout. That command needs the
 * activity set through setActivity, so the activity calls setActivity when it creates this view
 * model.
 */
package com.evdanix.bang.ui.newevent;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.newevent.bean.NewEventCategoryLabelBean;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bangcore.base.BaseViewModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.MemberInfoFacade;
import unnamed.RxLifecycleUtils;
import unnamed.BindingCommand;
import unnamed.ResultObserver2;

/**
 * description：
 *
 */

public class NewsEventActivityViewModel extends BaseViewModel<BangRepository> {
    /**
     * Set by NewsEventActivity.initViewModel. The search command uses it as the launch context and
     * reads it only when clicked.
     */
    private Activity activity;
    private Application application = null;
    //定义model中的数据

    public MutableLiveData<List<NewEventCategoryLabelBean>> mCategoryLabelBeanList = new MutableLiveData<>();
    //->点击搜索
    public BindingCommand searchTopic = new BindingCommand(
            () -> {
                // Records an analytics event whose name is the SKU group id followed by a fixed
                // suffix, then opens the topic search screen.
                MobclickAgent.onEvent(application, MemberInfoFacade.getSkuGroupId(application) + "tiezisousuo");
                LunTanAppUtils.jumpToSearchTopicActivity(activity, -4, true);
            }
    );

    public NewsEventActivityViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public NewsEventActivityViewModel(@NonNull Application application, BangRepository repository) {
        super(application, repository);
        this.application = application;
    }

    public void getCategoryLabelList() {
        // The labels are requested per SKU group. The request is bound to the lifecycle provider,
        // so a result that arrives after teardown is not delivered. Each result replaces the
        // LiveData value.
        long sKuGroupId = MemberInfoFacade.getSkuGroupId(application);
        model.getCategoryLabelList(sKuGroupId)
                .compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<List<NewEventCategoryLabelBean>>() {
                    @Override
                    public void onResult(List<NewEventCategoryLabelBean> topicLabelBeanList) {
                        mCategoryLabelBeanList.setValue(topicLabelBeanList);
                    }
                });
    }

    public void setActivity(Activity context) {
        this.activity = context;
    }
}
