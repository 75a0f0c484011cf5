/*
 * Fetches rank and user data from the remote SpecialAreaService and stores each success in buffer
 * under a key made of a path text plus userId and phoneId. When the call or the store fails, it
 * emits the result last stored under that same key instead. The sign request is passed through
 * from the remote service unchanged.
 */
package unnamed;

import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SpecialUserBean;
import com.evdanix.specialarea.model.bean.UserSign;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class SpecialAreaRepository extends BaseWorker implements SpecialAreaService {
    public SpecialAreaRepository(ServiceLocator config) {
        super(config);
    }

    @Override
    public Observable<ResultBean<List<String>>> getRankAfter(final long userId, final long phoneId) {
        // Both subscribeOn calls use io, so the remote request and the cache fallback run off the
        // caller's thread.
        return ((SpecialAreaService) config.getRemoteService(SpecialAreaService.class))
                .getRankAfter(userId,phoneId).subscribeOn(Schedulers.io())
                .map(new Function<ResultBean<List<String>>, ResultBean<List<String>>>() {
                    @Override
                    public ResultBean<List<String>> apply(ResultBean<List<String>> resultBean) throws Exception {
                        // The key is the path text with both IDs appended as digits; for example,
                        // userId 12 and phoneId 3 give area/myRankAfter123, the key the fallback
                        // reads.
                        buffer.put("area/myRankAfter"+userId+phoneId,resultBean);
                        return resultBean;
                    }
                })
                .onErrorResumeNext(Observable.create(new ObservableOnSubscribe<ResultBean<List<String>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ResultBean<List<String>>> emitter) throws Exception {
                        // An anonymous TypeToken subclass keeps the nested generic type, which a
                        // class literal cannot express, for getdata.
                        Type type = new TypeToken<ResultBean<List<String>>>() {
                        }.getType();
                        emitter.onNext((ResultBean<List<String>>) buffer.getdata("area/myRankAfter"+userId+phoneId,type));
                    }
                }).subscribeOn(Schedulers.io()));
    }

    @Override
    public Observable<ResultBean<SpecialUserBean>> getUserBean(final long userId, final long phoneId) {
        return ((SpecialAreaService) config.getRemoteService(SpecialAreaService.class))
                .getUserBean(userId,phoneId).subscribeOn(Schedulers.io())
                .map(new Function<ResultBean<SpecialUserBean>, ResultBean<SpecialUserBean>>() {
                    @Override
                    public ResultBean<SpecialUserBean> apply(ResultBean<SpecialUserBean> resultBean) throws Exception {
                        // Same pattern as getRankAfter, under area/userDate; the fallback's
                        // TypeToken type must match what is stored here.
                        buffer.put("area/userDate"+userId+phoneId,resultBean);
                        return resultBean;
                    }
                })
                .onErrorResumeNext(Observable.create(new ObservableOnSubscribe<ResultBean<SpecialUserBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ResultBean<SpecialUserBean>> emitter) throws Exception {
                        Type type = new TypeToken<ResultBean<SpecialUserBean>>() {
                        }.getType();
                        emitter.onNext((ResultBean<SpecialUserBean>) buffer.getdata("area/userDate"+userId+phoneId,type));
                    }
                }).subscribeOn(Schedulers.io()));
    }

    @Override
    public Observable<ResultBean<UserSign>> userSign(long userId, long phoneId) {
        // No scheduler, cache or fallback is added here, so the caller picks the thread and sees
        // errors directly.
        return ((SpecialAreaService) config.getRemoteService(SpecialAreaService.class))
                .userSign(userId,phoneId);
    }
    


}
