package unnamed;

import com.evdanix.ai_class.ui.mycertificate.bean.CertificateEntity;

import java.util.List;

/**
 * View contract of the certificate list (MyCertificateActivity); CertificatePresenter drives it.
 */
public interface CertificateView {

    void showWait();

    void hideWait();

    void noNetData();

    void nullData();

    void resetCertificate(List<CertificateEntity> certificateEntities);
}
