/*
 * Both requests are built from AiClassApi with the current user id added at call time. They then
 * pass through the shared send helper, which hands each outcome to the caller's MVPModelCallbacks.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;

/**
 * The learning report's requests (ClassLearnPresenter): the class's report for the signed-in user
 * and the user's star rank in the class.
 */
public class ClassLearnModel {

    /**
     * classId, skuId, baseScheduleUuid and classScheduleId go to classLearnReport unchanged, with
     * the user id appended last.
     */
    public void getLearnReportData(int classId, int skuId, String baseScheduleUuid, int classScheduleId,
                                   MVPModelCallbacks<ClassLearnReportBean> callbacks) {
        send(ServiceGenerator.getService(AiClassApi.class)
                .classLearnReport(classId, skuId, baseScheduleUuid, classScheduleId, UserInfoHelper.getUserId()), callbacks);
    }

    public void getUserStaryRankNum(long classId, MVPModelCallbacks<Long> callbacks) {
        send(ServiceGenerator.getService(AiClassApi.class)
                .getUserStaryRankNum(classId, UserInfoHelper.getUserId()), callbacks);
    }

    /**
     * Generic over the payload type, so one observer shape serves both requests. Success passes
     * the data through untouched, while onException and onError first run BaseObserver's own
     * handling and then forward the same BaseModel or Throwable.
     */
    private static <T> void send(Observable<BaseModel<T>> request, final MVPModelCallbacks<T> callbacks) {
        request.compose(RxSchedulers.<T>compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onSuccess(T data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }
}
