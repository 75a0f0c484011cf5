/*
 * Sends the read report for one message when the detail page asks, tracking the request in a
 * CompositeDisposable that removeView clears.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Reports an opened class message as read (AiClassApi.readMessage); the page already shows the message, and the
 * list marks its copy read itself.
 */
public class NewsDetailPresenter {

    private NewsDetailView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewsDetailPresenter(NewsDetailView view) {
        this.view = view;
    }

    /**
     * The id goes to the server, and this presenter calls nothing on the page with the outcome.
     */
    public void readMessage(int msgId) {
        ServiceGenerator.getService(AiClassApi.class).readMessage(msgId)
                .compose(RxSchedulers.<MyNewsBean>compose())
                .subscribe(new BaseObserver<MyNewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // The returned bean is ignored; the page already shows the message.
                    @Override
                    protected void onSuccess(MyNewsBean bean) {
                    }
                });
    }

    /**
     * Clearing cancels a read report still in flight, so leaving the page right after opening it
     * can leave the message unread on the server.
     */
    public void removeView() {
        view = null;
        disposables.clear();
    }
}
