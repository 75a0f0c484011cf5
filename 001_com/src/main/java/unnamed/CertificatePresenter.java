/*
 * Issues one certificate request per getMyCertificate call and turns its outcome into a
 * CertificateView state: the list, the empty state or the no-network state. The wait indicator is
 * shown before the request starts.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

/**
 * Loads the user's certificates (AiClassApi.getProfessionalCertificate) for MyCertificateActivity: the list
 * is shown, an empty answer shows the empty state, a failed request the retry state.
 */
public class CertificatePresenter {

    private final CertificateView view;

    public CertificatePresenter(CertificateView view) {
        this.view = view;
    }

    public void getMyCertificate() {
        view.showWait();
        ServiceGenerator.getService(AiClassApi.class).getProfessionalCertificate((int) UserInfoHelper.getUserId())
                .compose(RxSchedulers.<List<CertificateEntity>>compose())
                .subscribe(new BaseObserver<List<CertificateEntity>>() {
                    @Override
                    protected void onSuccess(List<CertificateEntity> list) {
                        view.hideWait();
                        // A null body and an empty list are handled the same way: both go to
                        // nullData, so resetCertificate only ever gets a non-empty list.
                        if (list == null || list.isEmpty()) {
                            view.nullData();
                        } else {
                            view.resetCertificate(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view falls back to its retry
                        // state. onException below does the same for a reply that arrives as a
                        // BaseModel instead of data.
                        super.onError(e);
                        view.noNetData();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        view.noNetData();
                    }
                });
    }
}
