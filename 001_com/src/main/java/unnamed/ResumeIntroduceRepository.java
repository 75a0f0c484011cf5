/*
 * Deletes and saves one kind of resume entry. Deletion delegates to ReuseRecruitApi with a fixed
 * type code. Saving sends the entry id, the current user id and the content through the
 * RestRecruitApi service. Both paths report to the supplied DataCallBack.
 */
package unnamed;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class ResumeIntroduceRepository implements ResumeDataStore<ResumeIntroduceBean> {

    /**
     * A fixed code that every delete passes along; saving does not use it.
     */
    private final int resumeType = 7;

    @Override
    public void delDate(ResumeIntroduceBean data, DataCallBack callBack) {
        ReuseRecruitApi.delResume(resumeType, data.getId(), callBack, false);
    }

    @Override
    public void saveDate(ResumeIntroduceBean data, final DataCallBack callBack) {
        // The service is built for ApiUrls.apiURL() on every save, and the call runs through
        // RxSchedulers.compose() before the observer subscribes.
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class)
                .saveSelf(data.getId(), UserInfoHelper.getUserId(), data.getContent())
                .compose(RxSchedulers.<ResumeIntroduceBean>compose())
                .subscribe(new BaseObserver<ResumeIntroduceBean>() {
                    @Override
                    protected void onSuccess(ResumeIntroduceBean selfBean) {
                        callBack.successCallBack(selfBean, 1044738, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors and exception responses both end in noNetCallBack with
                        // the same code as success, after the base observer has handled them.
                        callBack.noNetCallBack(1044738, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(1044738, false);
                    }
                });
    }
}
