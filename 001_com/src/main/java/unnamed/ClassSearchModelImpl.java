/*
 * Wraps two AiClassApi requests and turns each one's outcome into the caller's callback. Every
 * other ClassDataSource method throws UnsupportedOperationException as soon as it is called, so a
 * caller must use only delPastClass and getSaleFissionDelayByNet through this class. Both requests
 * pass through RxSchedulers.compose and a BaseObserver whose three outcomes are forwarded one to
 * one. BaseObserver's own onError and onException handling always runs before forwarding.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * The class search page's data (ISearchClassesPresenter): deleting an ended class (classes/delEndClass) and the
 * class's sale-fission grace period (salefission/saleFissionDelay, answered as type 16715796: "true" while the class
 * is in it). The search page lists the classes already loaded, so the list-page members of the data source (cache,
 * pinned list, messages, sign-in) are not part of it.
 */
public class ClassSearchModelImpl implements ClassDataSource {

    /** ClassListCallback type of the sale-fission grace period answer. */
    private static final int TYPE_SALE_FISSION_DELAY = 16715796;

    /**
     * Hands on the delete result as it comes: the returned string goes to onSuccess, a failed
     * request's Throwable to onError, and a BaseModel reply to onException, so the caller sees the
     * same three cases as BaseObserver.
     */
    @Override
    public void delPastClass(long classId, final MVPModelCallbacks<String> callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .delPastClass(classId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    /**
     * Uses the list-page callback shape: success, a failed request and a BaseModel reply become
     * successCallBack, noNetCallBack and noDataCallBack. Each is tagged with
     * TYPE_SALE_FISSION_DELAY so that a callback shared with other requests can tell them apart,
     * and isCache is false on every path because the answer comes straight from the network.
     */
    @Override
    public void getSaleFissionDelayByNet(long classStudentId, final ClassListCallback callback) {
        ServiceGenerator.getService(AiClassApi.class)
                .getSaleFissionDelay(classStudentId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The string is passed on unparsed, and turning it into a boolean is left
                        // to the callback.
                        callback.successCallBack(s, TYPE_SALE_FISSION_DELAY, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.noNetCallBack(TYPE_SALE_FISSION_DELAY, false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.noDataCallBack(TYPE_SALE_FISSION_DELAY, false);
                    }
                });
    }

    /**
     * Declared to return a boolean, but it throws before any result, so no caller can use the
     * return value to learn whether cached classes were delivered.
     */
    @Override
    public boolean getClassesByCache(ClassListCallback callback) {
        throw new UnsupportedOperationException("the class search lists the classes already loaded");
    }

    @Override
    public void getClassTopList(ClassListCallback callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }

    @Override
    public void getMessageNum(ClassListCallback callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }

    @Override
    public void hasClassPastByNet(MVPModelCallbacks<Integer> callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }

    @Override
    public void getDakaInfo(int classId, MVPModelCallbacks<DakaInfoEntity> callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }

    @Override
    public void goDaka(int classId, MVPModelCallbacks<String> callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }

    @Override
    public void getDakaShareMsg(MVPModelCallbacks<DakaShareMsgEntity> callback) {
        throw new UnsupportedOperationException("not part of the class search");
    }
}
