/*
 * Issues five network requests for course data and forwards each outcome to a caller-supplied
 * MVPModelCallbacks. Every method follows the same path. It obtains an AiClassApi service from
 * ServiceGenerator and calls one endpoint with its int arguments. It then applies the shared
 * RxSchedulers transformer and subscribes with an anonymous BaseObserver. That observer lets the
 * base class act first on error and exception, then passes the payload, Throwable or BaseModel on
 * unchanged. The class holds no state between calls, so the methods may be called in any order.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.CourseVideoBean;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AiClassModel implements AiClassModelApi {

    /**
     * Fetches course state for a course id and type; the String payload reaches callback.onSuccess
     * as is, with no parsing here.
     */
    @Override
    public void getCourseState(int courseId, int type, final MVPModelCallbacks callback) {

        // The service is obtained anew for each call, and the transformer is applied before
        // subscribe so the observer sees the transformed stream.
        ServiceGenerator.getService(AiClassApi.class)
                .getCourseState(courseId,type).compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, and only then is the
                        // Throwable handed to the caller.
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // The BaseModel that BaseObserver delivers here is forwarded after the
                        // base class has handled it.
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    // Only delegates to the base class; the Disposable is not stored, so these
                    // methods give the caller no handle to cancel a request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * The only request built on ServiceGenerator.getBBSService instead of getService; it delivers
     * a List of BbsRecordBean for a class id and type.
     */
    @Override
    public void getBbsRecord( int classId, int type, final MVPModelCallbacks callback) {

        ServiceGenerator.getBBSService(AiClassApi.class)
                .getBbsRecord(classId,type).compose(RxSchedulers.<List<BbsRecordBean>>compose())
                .subscribe(new BaseObserver<List<BbsRecordBean>>() {
                    @Override
                    protected void onSuccess(List<BbsRecordBean> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same order as the other requests: base handling, then the caller's
                        // callback.
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * Delivers a List of TikuRecordBeanV3 for a class id and type, through the default service.
     */
    @Override
    public void getTikuRecord( int classId, int type, final MVPModelCallbacks callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .getTikuRecord(classId,type).compose(RxSchedulers.<List<TikuRecordBeanV3>>compose())
                .subscribe(new BaseObserver<List<TikuRecordBeanV3>>() {
                    @Override
                    protected void onSuccess(List<TikuRecordBeanV3> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * The only method whose callback is typed as MVPModelCallbacks<String>; the others take a raw
     * callback, so their payload type is not checked at the call site.
     */
    @Override
    public void validateClass(int orderId, int teacherId, int teacherType, final MVPModelCallbacks<String> callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .validateClass(orderId,teacherId,teacherType).compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Passes year and month straight through with the order and teacher ids; the result is a
     * single CourseVideoBean, not a list.
     */
    @Override
    public void getScheduleCourse(  int orderId, int teacherId
            , int year, int month, final MVPModelCallbacks callback) {

        ServiceGenerator.getService(AiClassApi.class)
                .getScheduleCourse(orderId,teacherId,year,month).compose(RxSchedulers.<CourseVideoBean>compose())
                .subscribe(new BaseObserver<CourseVideoBean>() {
                    @Override
                    protected void onSuccess(CourseVideoBean s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // After the base handling, the caller sees the same BaseModel the base
                        // observer received.
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }
}
