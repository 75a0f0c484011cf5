/*
 * Presenter for a resume-intention screen: it fetches the stored intention and the student info
 * from the network and pushes results to a ResumePurposeView. It also saves school info through
 * ResumeModel and gets the outcome back as a ClassListCallback. The view reference is shared by
 * all callbacks, and removeView clears it so later responses are dropped. Responses may arrive
 * after the calling method has returned.
 */
package unnamed;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.api.ReuseAiClassApi;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.ResumeJobIntensionBean;
import com.evdanix.module_frame.ai_class.SchoolInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

public class ResumePurposePresenter implements ClassListCallback {
    private ResumePurposeView view;
    private ResumeModel model;

    public ResumePurposePresenter(ResumePurposeView view) {
        this.view = view;
        this.model = new ResumeModel();
    }

    public void getResumePurposeByNet() {

        // Requests the resume info for the current user id with a fixed type argument of 2; only a
        // non-null result on success reaches the view, while errors are left to BaseObserver.
        ServiceGenerator.getService(   AiClassApi.class).getResumeInfo(UserInfoHelper.getUserId(), 2)
                .compose(  RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeJobIntensionBean>() {
                    @Override
                    protected void onSuccess(ResumeJobIntensionBean data) {
                        if (data != null && view != null) {
                            view.resetResumePurpose(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                    }
                });
    }

    public void getStudentName(long userId) {

        // The locally cached sid is shown at once, before the network reply, which may then
        // overwrite it.
        if (CommonUtils2.checkString(UserInfoHelper.getSid())) {
            view.resetStudentNum(UserInfoHelper.getSid());
        }

        ReuseAiClassApi.getStudentName(new MVPModelCallbacks<SchoolInfoBean>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(SchoolInfoBean bean) {
                if (view != null && bean != null) {
                    // Prefers the server sid and falls back to the numeric id when the sid fails
                    // checkString.
                    if (CommonUtils2.checkString(bean.getSid())) {
                        view.resetStudentNum(bean.getSid() + "");
                    } else {
                        view.resetStudentNum(bean.getId() + "");
                    }
                    view.showOldData(bean);
                }

            }

            @Override
            public void onException(BaseModel model) {

            }
        });
    }

    public void removeView() {
        view = null;
    }

    /**
     * These callbacks check view for null, so they do nothing if removeView ran first.
     */
    @Override
    public void successCallBack(Object data, int requestCode, boolean queryUpdateTime) {
        if (view != null) {
            view.hideWait("");
        }
    }

    @Override
    public void noNetCallBack(int requestCode, boolean queryUpdateTime) {
        if (view != null) {
            view.hideWait("保存失败");
        }
    }

    /**
     * A no-data response leaves the wait indicator as it is.
     */
    @Override
    public void noDataCallBack(int requestCode, boolean queryUpdateTime) {

    }

    /**
     * Without a network connection, the wait indicator is hidden with the error text and nothing
     * is sent; otherwise the result comes back through successCallBack or noNetCallBack.
     */
    public void saveDate(SchoolInfoBean schoolInfoBean) {
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            view.hideWait(AppContextHolder5.context().getString(R.string.str_duia_tc_net_error_tip));
        } else {
            view.showWait("保存中...");
            model.saveDate(schoolInfoBean,   this);
        }
    }
}
