/*
 * Fetches calendar data, share text and sign-in status for a class, and submits a sign-in, each as
 * one network call through the AiClassApi service from ServiceGenerator. Every method follows the
 * same path. It makes the call, applies the shared RxSchedulers transformer, and subscribes a
 * BaseObserver that passes success, transport errors and BaseModel exceptions on to the caller's
 * MVPModelCallbacks. All subscriptions go into one CompositeDisposable, so destroy cancels
 * whatever is still running.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.CalendarDayDataBean;
import com.evdanix.ai_class.entity.CalendarMonthDataBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AiClassSignModel implements ICalendarModel {

    /**
     * Holds the subscription of every request this model starts. Each observer's onSubscribe adds
     * to it, and destroy empties it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void destroy() {
        // clear disposes every tracked request, so requests still in flight stop delivering to
        // their callbacks. Unlike dispose, it leaves the container usable, so this model can still
        // start new requests after destroy.
        disposables.clear();
    }

    @Override
    public void getDayData(int classId, long time, final MVPModelCallbacks<CalendarDayDataBean> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .getDayCourse(classId, time)
                .compose(RxSchedulers.<CalendarDayDataBean>compose())
                .subscribe(new BaseObserver<CalendarDayDataBean>() {
                    @Override
                    protected void onSuccess(CalendarDayDataBean calendarDayDataBean) {
                        callbacks.onSuccess(calendarDayDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the caller is told. Every observer in
                        // this class keeps the same order.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // Forwards the BaseModel that BaseObserver reports through onException,
                        // after the base class has handled it.
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable here is what lets destroy cancel this
                        // request.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void getMonthData(int classId, long startTime, long endTime, final MVPModelCallbacks<CalendarMonthDataBean> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .getMonthCourse(classId,startTime,endTime)
                .compose(RxSchedulers.<CalendarMonthDataBean>compose())
                .subscribe(new BaseObserver<CalendarMonthDataBean>() {
                    @Override
                    protected void onSuccess(CalendarMonthDataBean monthDataBeanBaseModel) {
                        callbacks.onSuccess(monthDataBeanBaseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void getShareMsg(final MVPModelCallbacks<DakaShareMsgEntity> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .getDakaShareMsg()
                .compose(RxSchedulers.<DakaShareMsgEntity>compose())
                .subscribe(new BaseObserver<DakaShareMsgEntity>() {
                    @Override
                    protected void onSuccess(DakaShareMsgEntity dakaShareMsgEntity) {
                        callbacks.onSuccess(dakaShareMsgEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void getSignInStatus(int classId, final MVPModelCallbacks<DakaInfoEntity> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .getSignInStatus(classId)
                .compose(RxSchedulers.<DakaInfoEntity>compose())
                .subscribe(new BaseObserver<DakaInfoEntity>() {
                    @Override
                    protected void onSuccess(DakaInfoEntity dakaInfoEntity) {
                        callbacks.onSuccess(dakaInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void signIn(int id, final MVPModelCallbacks<String> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .signIn(id)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callbacks.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }
}
