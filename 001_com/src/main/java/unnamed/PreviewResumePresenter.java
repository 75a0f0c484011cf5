package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The resume preview page's presenter: its bottom button sends the user's resume (resume id) to the job (sid); the
 * page shows its wait while the request runs, and closes once the resume is sent.
 */
public class PreviewResumePresenter {

    private final WebPageView view;
    private final ResumeModel model = new ResumeModel();

    public PreviewResumePresenter(WebPageView view) {
        this.view = view;
    }

    public void resumeSend(long uid, long sid, long rid) {
        view.showProgress();
        model.resumeSend(uid, sid, rid, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String data) {
                view.hideProgress();
                RecruitHelper.setResumeSentState(true);
                ToastUtils.showCenterMessage("投递成功");
                view.finishActivity();
            }

            @Override
            public void onException(BaseModel model) {
                view.hideProgress();
                String info = model != null ? model.getStateInfo() : null;
                ToastUtils.showCenterMessage(CommonUtils2.checkString(info) ? info : "投递失败，请稍后重试");
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideProgress();
                ToastUtils.showCenterMessage("网络链接失败，请检查后重试");
            }
        });
    }
}
