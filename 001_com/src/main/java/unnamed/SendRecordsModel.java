/*
 * Fetches a recruitment job's delivery records page by page from the recruit REST service and
 * passes the outcome to an MVP callback, and separately asks the service to update a resume's
 * status. Each method builds its own RestRecruitApi client against the recruit base URL, applies
 * the RxSchedulers transformer and subscribes with a BaseObserver; the two share no state.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;

import java.util.List;

/**
 * 招聘 投递记录
 */

public class SendRecordsModel {

    /**
     * The endpoint comes from two tests, whether state is zero and whether pageSize is zero, which
     * gives four different API calls; e.g. state 3 with pageSize 20 calls getSendRecords(jobId,
     * 3L, page, 20).
     */
    public void getRecordsByNet(long jobId, int state, int currentPage, int pageSize, final MVPModelCallbacks<List<SendRecordsEntity>> callbacks) {
        Observable observable = null;
        RestRecruitApi reApi = ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class);
        // state 0 means all records, otherwise filter by state
        if (state == 0) {
            // A zero pageSize goes to getSendRecords with that zero still passed along; any other
            // size uses getSendRecordsMore.
            if (pageSize == 0)
                observable = reApi.getSendRecords(jobId, currentPage, pageSize);
            else
                observable = reApi.getSendRecordsMore(jobId, currentPage, pageSize);
        } else {
            // With a zero pageSize the by-state call leaves the page size out altogether.
            if (pageSize == 0)
                observable = reApi.getSendRecordsByState(jobId, (long) state, currentPage);
            else
                observable = reApi.getSendRecords(jobId, (long) state, currentPage, pageSize);
        }
        observable.compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SendRecordsEntity>>() {
                    @Override
                    protected void onSuccess(List<SendRecordsEntity> t) {
                        callbacks.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Base handling runs first, then the error is forwarded unchanged to the
                        // caller.
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }


    /**
     * 更新简历 面试 投递状态
     */
    public void updateStatus(long resumeId) {
        // No callback is taken, so callers learn nothing of the result; success is only logged.
        RestRecruitApi reApi = ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class);
        Observable observable = reApi.updateResumeStatus(resumeId);
        observable.compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.i("SendRecordsModel", "-----update success");
                    }
                });
    }

}
