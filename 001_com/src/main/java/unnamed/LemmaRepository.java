/*
 * Declares one update of a lemma by id, sending a field map tied to a lifecycle provider and
 * reporting the result through an HttpCallback of EmptyVo.
 */
package unnamed;

import com.evdanix.qbankbase.bean.EmptyVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

public interface LemmaRepository {
    void updateLemmaByRember(LifecycleProvider lifecycleProvider,String lemmaId, HashMap<String,Object> map, HttpCallback<EmptyVo> httpCallback);
}
