/*
 * Loads open-class data over the network and pushes the results into a NoticeView: today's open
 * classes, recent notices, reservation changes and the live red-packet copy. Each request runs
 * asynchronously and reports back through callbacks, most of which first check that the view is
 * still set. The model created in the constructor serves only the recent-notice request; the
 * others go through service interfaces or static APIs directly.
 */
package unnamed;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OpenClassPresenter{
    private NoticeView view;
    private OpenClassModel model;
    public OpenClassPresenter(NoticeView view) {
        this.view = view;
        model = new OpenClassModelImpl();
    }

    public void getTodayOpenClassByNet(int appType) {
        // An appType of 0 sends no request and leaves the view unchanged.
        if (appType == 0)
            return;
        BaseObserver baseObserver = new BaseObserver<List<OpenClassesEntity>>() {
            @Override
            protected void onSuccess(List<OpenClassesEntity> openClassesEntities) {
                // A null or empty list is ignored, so the view keeps what it already shows.
                if (openClassesEntities != null && openClassesEntities.size() > 0 && view != null) {
                    view.resetTodayNotice(openClassesEntities);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
            }
        };
        Observable<BaseModel<List<OpenClassesEntity>>> observable;
        // The global app type picks the endpoint: 1 uses getTodayOpenProper and any other value
        // uses getTodayOpenClasses. In both cases a logged-in user's id is cast to int and passed
        // as an extra argument.
        if (ConfigFacade.getAppType() != 1) {
            boolean isLogin = UserInfoHelper.isLogin();
            OpenClassService service = ServiceGenerator.getService(OpenClassService.class);
            observable = isLogin ? service.getTodayOpenClasses(appType, 1, (int) UserInfoHelper.getUserId()) : service.getTodayOpenClasses(appType, 1);
        } else {
            boolean isLogin = UserInfoHelper.isLogin();
            OpenClassService service = ServiceGenerator.getService(OpenClassService.class);
            observable = isLogin ? service.getTodayOpenProper(appType, 1, (int) UserInfoHelper.getUserId()) : service.getTodayOpenProper(appType, 1);
        }
        // Subscribing starts the request; errors get only BaseObserver's default handling.
        observable.compose(RxSchedulers.<List<OpenClassesEntity>>compose()).subscribe(baseObserver);
    }

    public void changeOpenNum(final long skuId, final OpenClassesEntity openClassesEntity, final int type) {
        if (view != null){
            view.showShareLoading();
        }
        // The sku id is written to the entity before the call, so it stays set even if the request
        // fails.
        openClassesEntity.setSkuId(skuId);
        ShareContentApi.changeOpenClassNum(openClassesEntity.getId(), type, new ClassListCallback<String>() {
            String action;

            {
                // A type of 0 means reserve and any other value means cancel; this label is reused
                // in the success and failure toasts.
                action = type == 0 ? "预约" : "取消预约";
            }

            @Override
            public void successCallBack(String resultBean, int page, boolean isLastPage) {
                // With the view detached nothing is updated, including the entity's count and
                // state.
                if (view != null){
                    view.hideShareLoading();
                    // A fallback count is worked out first: if the stored count plus type is 0 it
                    // becomes 1, otherwise -1. For example, count 0 with type 0 gives 1, and count
                    // 5 with type 0 gives -1.
                    int subscribeNum = openClassesEntity.getSubscribeNum() + type;
                    if (subscribeNum == 0)
                        subscribeNum = 1;
                    else
                        subscribeNum = -1;
                    // If the server's reply parses as an integer, it replaces the fallback; a
                    // parse failure is logged and the fallback is kept.
                    try {
                        subscribeNum = Integer.valueOf(resultBean);
                    } catch (Exception e) {
                        Log.e("LG", "公开课预约接口返回的预约人数类型转换异常" + resultBean);
                    }
                    openClassesEntity.setSubscribeNum(subscribeNum);
                    // Reserving (type 0) sets state 1 and cancelling sets state 0.
                    int state = type == 0 ? 1 : 0;
                    openClassesEntity.setState(state);
                    view.resetOpenCourseNum(subscribeNum);
                    ToastUtils.showCenterMessage(action + "成功");
                }

            }

            @Override
            public void noDataCallBack(int page, boolean isLastPage) {
                // Both failure paths only hide the loading indicator and show a failure toast; the
                // entity keeps its old count and state.
                if (view != null){
                    view.hideShareLoading();
                    ToastUtils.showCenterMessage(action + "失败");

                }
            }

            @Override
            public void noNetCallBack(int page, boolean isLastPage) {
                if (view != null){
                    view.hideShareLoading();
                    ToastUtils.showCenterMessage(action + "失败");
                }
            }
        });
    }


    public void getRecentNoticeByNet(long id) {
        // Unlike the other requests, this one uses the view without a null check, so the view must
        // be set.
        view.showWait();
        model.getRecentNoticeByNet(id, new MVPModelCallbacks<List<Object>>() {
            @Override
            public void onSuccess(List<Object> openClassesEntities) {
                view.hideWait();
                view.resetRecentNotice(openClassesEntities);
            }

            // Errors and server exceptions are both reported as an empty result through
            // nullRecentNotice.
            @Override
            public void onError(Throwable e) {
                view.nullRecentNotice();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.nullRecentNotice();
            }
        });
    }

    /**
     * 获取直播红包状态
     */
    public void getExamQuery() {
        // A cached copy list that passes CommonUtils2.checkList is shown at once without a
        // request; otherwise the copy is fetched first.
        if (CommonUtils2.checkList(ReuseCoreApi.livePlayRedCopywritings)){
            if (view != null) view.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
        }else {
            if (view != null) view.showShareLoading();
            ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> copyWritings) {
                    if (view != null){
                        view.hideShareLoading();
                        view.showLivingRedDialog(copyWritings);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog still opens, with null copy.
                    if (view != null){
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }
            });
        }
    }

}
