/*
 * Presenter that forwards recitation-list queries and collect updates to a remote API and routes
 * the results to the view. Each call passes the lifecycle provider, the current time in
 * milliseconds as a string, the caller's parameter map and a callback bound to the view. The list
 * calls show a non-empty list or switch the view to its empty state. The update call reports the
 * map's "type" back to the view.
 */
package unnamed;

import com.evdanix.qbankbase.bean.EmptyVo;
import com.evdanix.qbankbase.bean.ReciteCollectASVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

public class ReciteCollectPresenter {
    private QbankRecitePageView view;
    private ReciteCollectApi model;

    public ReciteCollectPresenter(QbankRecitePageView tv) {
        this.view = tv;
        // The model is always the remote implementation; no other source is used.
        model = new ReciteCollectRemoteImpl();
    }

    public void getReciteByAppCollect(LifecycleProvider lifecycleProvider, HashMap<String, Object> parmMap) {
        model.getReciteByAppCollect(lifecycleProvider, System.currentTimeMillis() + "", parmMap, new HttpCallback<ReciteCollectASVo>(view) {
            @Override
            public void onSuccess(ReciteCollectASVo vo) {
                // A null list and an empty list both count as empty.
                if (vo.getReciteDetailList() != null && vo.getReciteDetailList().size() > 0){
                    view.getCollectListSuccess(vo);
                }else {
                    view.VpItemEmpty();
                }
            }
        });
    }

    public void getReciteByAppRember(LifecycleProvider lifecycleProvider, HashMap<String, Object> parmMap) {
        // Results from the remember query go to the same view methods as the collect query.
        model.getReciteByAppRember(lifecycleProvider, System.currentTimeMillis() + "", parmMap, new HttpCallback<ReciteCollectASVo>(view) {
            @Override
            public void onSuccess(ReciteCollectASVo vo) {
                if (vo.getReciteDetailList() != null && vo.getReciteDetailList().size() > 0){
                    view.getCollectListSuccess(vo);
                }else {
                    view.VpItemEmpty();
                }
            }
        });
    }

    public void updateLemmaByCollect(LifecycleProvider lifecycleProvider, HashMap<String, Object> parmMap) {
        model.updateLemmaByCollect(lifecycleProvider, System.currentTimeMillis() + "", parmMap, new HttpCallback<EmptyVo>(view) {
            @Override
            public void onSuccess(EmptyVo vo) {
                        // The map is read when the response arrives, so it must still hold "type";
                        // a non-Integer value throws ClassCastException.
                        view.updateCollectSuccess((Integer) parmMap.get("type"));
            }
        });
    }

}
