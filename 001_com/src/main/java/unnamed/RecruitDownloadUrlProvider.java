/*
 * Fetches the current user's resume download URL from the recruit REST service and reports it
 * through a DataCallBack. The request targets ApiUrls.apiURL(), runs through the shared
 * RxSchedulers transformer, and each of the three observer paths ends in a callback call.
 */
package unnamed;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class RecruitDownloadUrlProvider implements RecruitUrlSource {

    @Override
    public void getDownUrl(DataCallBack callBack) {
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class).getMyResumeUrl(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors and failed responses both go to noNetCallBack with the
                        // same arguments, so callers cannot tell them apart.
                        callBack.noNetCallBack(27, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(27, false);
                    }

                    @Override
                    protected void onSuccess(String url) {
                        // A URL that fails CommonUtils.checkString is reported as a failure rather
                        // than passed on.
                        if (CommonUtils.checkString(url)) {
                            callBack.successCallBack(url, 27, false);
                        } else {
                            callBack.noNetCallBack(27, false);
                        }
                    }
                });
    }
}
