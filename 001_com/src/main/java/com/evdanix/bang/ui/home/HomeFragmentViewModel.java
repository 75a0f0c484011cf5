/*
 * Turns home-screen clicks into event streams and finds the Q&A label for the current SKU group.
 * Each BindingCommand pushes a new Object into its own PublishSubject, which HomeFragment
 * subscribes to; clicks made before a subscription exists are not replayed. getAnswerQuestionLabel
 * fetches the group's labels from the repository, picks the first one whose value is in qaIdList,
 * and publishes it through one of two SingleLiveEvents depending on isSku.
 */
package com.evdanix.bang.ui.home;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.home.bean.LabelHomeSearchBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.bangcore.bus.event.SingleLiveEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BindingCommand;
import unnamed.MemberInfoFacade;
import unnamed.ResultObserver2;
import unnamed.RxLifecycleUtils;

public class HomeFragmentViewModel extends BaseViewModel<BangRepository> {

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private Application application = null;
    private PublishSubject<Object> leftDrawer = PublishSubject.create();
    private PublishSubject<Object> weChart = PublishSubject.create();
    private PublishSubject<Object> liveMessage = PublishSubject.create();

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public HomeFragmentViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
        this.application = application;
    }

    /**
     * Each click emits a new Object; subscribers react to the emission itself, not to its value.
     */
    public BindingCommand leftDrawerClick = new BindingCommand<>(() -> leftDrawer.onNext(new Object()));


    public PublishSubject<Object> leftDrawerStatus() {
        return leftDrawer;
    }

    public BindingCommand weChartClick = new BindingCommand<>(() -> weChart.onNext(new Object()));

    public PublishSubject<Object> liveMessageStatus() {
        return liveMessage;
    }

    public BindingCommand liveMessageClick = new BindingCommand<>(() -> liveMessage.onNext(new Object()));

    public PublishSubject<Object> weChartStatus() {
        return weChart;
    }

    public void toLogin(View view) {
        // Opens login with fixed source tags that identify the home page as the origin.
        AppJumpUtils.startDuiaLoginActivity(getApplication(), "home_page", "r_syzcwz_homeregister", null);
    }

    /**
     * Receives the matched label in the first-load path; HomeFragment builds the Q&A tabs from it.
     */
    public SingleLiveEvent<LabelHomeSearchBean> labelHomeSearchBeanSingle = new SingleLiveEvent<>();
    /**
     * Receives the matched label when isSku is true; HomeFragment reposts it on RxBus.
     */
    public SingleLiveEvent<LabelHomeSearchBean> labelSKUSingle = new SingleLiveEvent<>();
    public ArrayList<String> qaIdList = new ArrayList<>();

    public void getAnswerQuestionLabel(boolean isSku) {
        initQaIdList();
        // The request runs through the shared scheduler transformer and is bound to this view
        // model's lifecycle provider.
        model.getTopicListHomeMainFiltrateLabel(MemberInfoFacade.getSkuGroupId(AppContextHolder.getContext())).compose(RxLifecycleUtils.schedulersTransformer())
                .compose(RxLifecycleUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ResultObserver2<List<LabelHomeSearchBean>>() {
                    @Override
                    public void onResult(List<LabelHomeSearchBean> labelHomeSearchBeans) {
                        // With a null or empty result nothing is emitted, so in Q&A mode
                        // HomeFragment builds no tabs.
                        if (labelHomeSearchBeans == null || labelHomeSearchBeans.size() == 0) {
                            return;
                        }
                        LabelHomeSearchBean labelDetailBean;
                        for (LabelHomeSearchBean labelHomeSearchBean : labelHomeSearchBeans) {
                            // The response order decides the match, not qaIdList's order: for
                            // responses ["179", "95"] the label "179" is chosen, and the early
                            // return stops the loop after one emission.
                            if (qaIdList.contains(labelHomeSearchBean.getValue())) {
                                labelDetailBean = labelHomeSearchBean;
                                if (isSku) {
                                    labelSKUSingle.setValue(labelDetailBean);
                                } else {
                                    labelHomeSearchBeanSingle.setValue(labelHomeSearchBean);
                                }
                                return;
                            }
                        }

                    }
                });
    }

    /**
     * Cleared first so repeated fetches do not add the same ids again.
     */
    public void initQaIdList() {
        qaIdList.clear();
        qaIdList.add("95");
        qaIdList.add("179");
        qaIdList.add("210");
        qaIdList.add("127");
        qaIdList.add("137");
        qaIdList.add("144");
        qaIdList.add("151");
        qaIdList.add("311");
        qaIdList.add("325");
        qaIdList.add("317");
        qaIdList.add("302");
        qaIdList.add("376");
        qaIdList.add("590");
    }


}
