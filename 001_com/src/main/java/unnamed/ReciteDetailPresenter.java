/*
 * Sends a recite entry's remembered state through LemmaRepositoryImpl and, on success, tells the
 * page the new state, read back from the same map.
 */
package unnamed;

import com.evdanix.qbankbase.bean.EmptyVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

/**
 * A recite entry page's requests: marking the entry remembered or not (the map's "type", 1 or 0).
 */
public class ReciteDetailPresenter {
    private final ReciteView view;
    private final LemmaRepository model;

    public ReciteDetailPresenter(ReciteView view) {
        this.view = view;
        model = new LemmaRepositoryImpl();
    }

    public void updataRemberState(LifecycleProvider lifecycleProvider, HashMap<String, Object> map) {
        model.updateLemmaByRember(lifecycleProvider, System.currentTimeMillis() + "", map, new HttpCallback<EmptyVo>(view) {
            @Override
            public void onSuccess(EmptyVo vo) {
                // The map's "type" must be an Integer, or the cast or the unboxing into the int
                // parameter throws. Failures are left to the HttpCallback built with the view.
                view.updataRemberStateSuccess((Integer) map.get("type"));
            }
        });
    }
}
