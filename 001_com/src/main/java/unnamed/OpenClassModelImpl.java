/*
 * Fetches the coming days' open classes of a SKU for the signed-in user, arranges them with
 * OpenCourseListUtils.setTime, and passes each BaseObserver outcome on to the caller's callbacks:
 * success, error, or an answer the base observer treats as an exception.
 */
package unnamed;

import com.evdanix.opencourse.other.OpenCourseListUtils;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * The coming days' open classes of a SKU from the class host, laid out for the notice list by
 * OpenCourseListUtils.setTime (a date before each day's classes).
 */
public class OpenClassModelImpl implements OpenClassModel {

    @Override
    public void getRecentNoticeByNet(long skuId, final MVPModelCallbacks<List<Object>> callbacks) {
        ServiceGenerator.getService(OpenClassService.class)
                .getRecentNotice(skuId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<List<OpenClassesEntity>>compose())
                .subscribe(new BaseObserver<List<OpenClassesEntity>>() {
                    @Override
                    protected void onSuccess(List<OpenClassesEntity> classes) {
                        // A null list is replaced by an empty one, so setTime always gets a list,
                        // and the callbacks get whatever setTime builds from it.
                        callbacks.onSuccess(OpenCourseListUtils.setTime(
                                classes != null ? classes : new ArrayList<OpenClassesEntity>()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, and then the caller gets the
                        // same error.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // As with errors, the base observer handles the failed answer first and
                        // then the caller gets the same model.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
}
