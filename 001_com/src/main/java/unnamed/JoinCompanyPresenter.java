/*
 * Submits the join form and drives the view's wait dialog. showWait is called before the request,
 * then hideWait is called from whichever callback ends it, with an empty message on success.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * Sends a company's request to join the recruitment (api/apply/join): company, contact and phone
 * (plain, encryption 0).
 */
public class JoinCompanyPresenter {
    private final JoinCompanyView view;

    public JoinCompanyPresenter(JoinCompanyView view) {
        this.view = view;
    }

    public void saveDate(String companyName, String person, String phone) {
        view.showWait("提交中...");
        // The request goes to the recruit API host. Subscribing is what sends it, and the
        // observer's callbacks close the dialog.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .postJoinCompany(companyName, person, phone, 0)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        view.hideWait("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, then the dialog closes
                        // with a fixed network-failure text.
                        super.onError(e);
                        view.hideWait("网络链接失败，请检查后重试");
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // If the model is null, or CommonUtils2.checkString rejects its stateInfo,
                        // a fixed submit-failure text is shown. Otherwise the server's own message
                        // is shown.
                        String info = baseModel != null ? baseModel.getStateInfo() : null;
                        view.hideWait(CommonUtils2.checkString(info) ? info : "信息提交失败，请稍后重试");
                    }
                });
    }
}
