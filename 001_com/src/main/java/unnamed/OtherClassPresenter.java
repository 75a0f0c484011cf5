/*
 * Asks AiClassApi for the sit-in classes of a class type for the signed-in user and shows the
 * answer on the attached view. A missing answer, an answer the base observer treats as an
 * exception, or a failed request each shows the empty view. After removeView, any late answer is
 * dropped.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.OtherClassListBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * Loads the classes of a class type (running, ended, audited) for the other-classes list.
 */
public class OtherClassPresenter {

    /**
     * This field is not final because removeView clears it, so each callback checks it before
     * using it.
     */
    private OtherClassView view;

    public OtherClassPresenter(OtherClassView view) {
        this.view = view;
    }

    public void getSitInOnClasses(int classTypeId, int classId, long startDate) {
        ServiceGenerator.getService(AiClassApi.class)
                .getSitInOnClasses(classTypeId, classId, startDate, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<OtherClassListBean>compose())
                .subscribe(new BaseObserver<OtherClassListBean>() {
                    @Override
                    public void onSuccess(OtherClassListBean data) {
                        // A page that was detached while the request was running gets nothing.
                        if (view == null) {
                            return;
                        }
                        if (data == null) {
                            view.showEmptyView();
                        } else {
                            view.setListData(data);
                        }
                    }

                    @Override
                    public void onException(BaseModel model) {
                        super.onException(model);
                        if (view != null) {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showEmptyView();
                        }
                    }
                });
    }

    /**
     * Call this when the page is torn down. The request is not cancelled; only its result is
     * ignored.
     */
    public void removeView() {
        view = null;
    }
}
