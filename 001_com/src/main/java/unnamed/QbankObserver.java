package unnamed;

import com.evdanix.duiabang.bean.qbank.QbankBaseModle;
import com.evdanix.duiba.base_core.R;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.library.duia_utils.DuiaToastUtil;

import io.reactivex.Observer;

/**
 * An answer of the question bank's server (the learn page's subjects, the subject list page): the answer goes to
 * onSuccess, a failed request to onFailure without an answer, after a toast when the observer was made to show one.
 */
public abstract class QbankObserver<T extends QbankBaseModle<?>> implements Observer<T> {

    private final boolean showErrorToast;

    public QbankObserver(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onNext(T baseModule) {
        onSuccess(baseModule);
    }

    @Override
    public void onError(Throwable e) {
        if (showErrorToast) {
            DuiaToastUtil.show(ApplicationHelper.Companion.getMAppContext(),
                    ApplicationHelper.Companion.getMAppContext().getString(R.string.duia_base_data_error_tip));
        }
        onFailure(null, e);
    }

    public abstract void onSuccess(T baseModule);

    public abstract void onFailure(T baseModule, Throwable e);
}
