/*
 * Implements MockExamService by sending mock-exam requests through RestClassApi and passing each
 * outcome to an MVPModelCallbacks. Every request follows one pattern: build the service, apply
 * RxSchedulers.compose, then subscribe a BaseObserver whose overrides run super first and then
 * forward the success value, error or server exception to the callback. Most calls go to
 * MockExamManager's mock host; getBaobanList uses ServiceGenerator's default service and
 * mockAIStatistic uses the AI host. User and SKU ids are read from UserInfoHelper and
 * MemberInfoFacade each time a call is made. Exam payloads from getMockExaminations and
 * getUserMockExamHistory go through convert before the callback sees them.
 */
package unnamed;

import com.evdanix.mock.api.RestClassApi;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.entity.BaobanEntity;
import com.evdanix.mock.entity.ClassMockExamRecordBean;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.mock.utils.AiMockStatistic;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  模考接口实现类
 */

public class MockExamModel implements MockExamService {
    // 结果通过回调返回，方法本身总是返回 null
    public MockExamBean getMockExaminations(int skuId, int subjectId, int id, final MVPModelCallbacks callback) {
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).getMockExaminations(skuId, subjectId, id).compose(RxSchedulers.<MockExamBean>compose()).subscribe(new BaseObserver<MockExamBean>() {
            @Override
            protected void onSuccess(MockExamBean bean) {
                // A null body is reported as a success with null, not as an error, so callers must
                // null-check before reading exams or records.
                if (bean == null){
                    callback.onSuccess(null);
                }else {
                    // convert changes the bean in place, so the callback receives the merged form,
                    // in which each exam carries its own history record.
                    convert(bean);
                    callback.onSuccess(bean);
                }

            }

            @Override
            public void onError(Throwable e) {
                // super runs before the caller is notified, so BaseObserver's own handling always
                // comes first; each outcome override forwards to the callback once.
                super.onError(e);
                callback.onError(e);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                callback.onException(baseModel);
            }

            // Only delegates to super; the Disposable is not kept by this class.
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
        return null;
    }

    @Override
    public void saveUserMockExam(int paperId, final MVPModelCallbacks callback) {
        // The SKU id comes from member info on the app context and the user id from
        // UserInfoHelper, and both are cast to int; they are sent in the order userId, paperId,
        // skuId.
        int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        int userId = (int) UserInfoHelper.getUserId();
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class)
                .saveUserMockExam(userId,paperId,skuId)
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

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getBaobanList(int subject, final MVPModelCallbacks callback) {
        // Goes through ServiceGenerator.getService rather than the mock host, and sends only the
        // subject, with no user or SKU id.
        ServiceGenerator.getService(RestClassApi.class).getBaobanList(subject).compose(RxSchedulers.<List<BaobanEntity>>compose()).subscribe(new BaseObserver<List<BaobanEntity>>() {
            @Override
            protected void onSuccess(List<BaobanEntity> baobanEntities) {
                callback.onSuccess(baobanEntities);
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
     * Merges history records into exams in place. Records are indexed by examId, and each exam
     * whose id is in that index gets its record through setClassMockExamRecordBean. Example:
     * records for exams 7 and 9, with exams 7, 8 and 9, give records to 7 and 9 and leave 8 as it
     * was. If two records share an examId, HashMap.put keeps the later one. A null bean is
     * ignored.
     */
    public void convert(MockExamBean bean){
        if (bean == null) return;

        if (CommonUtils2.checkList(bean.getClassMockExamRecord())){//历史模考记录存在，整合数据结构
            Map<Integer, ClassMockExamRecordBean> map = new HashMap<Integer,ClassMockExamRecordBean>();
            for (ClassMockExamRecordBean mClassMockExamRecordBean:bean.getClassMockExamRecord()){
                map.put(mClassMockExamRecordBean.getExamId(), mClassMockExamRecordBean);
            }

            // Exams are walked by index over the bean's current list; an exam with no matching
            // record keeps whatever record it already had.
            for (int i = 0;i<bean.getClassMockExams().size();i++){
                ClassMockExamsBean mClassMockExamsBean = bean.getClassMockExams().get(i);
                if (map.keySet().contains(mClassMockExamsBean.getId())){
                    mClassMockExamsBean.setClassMockExamRecordBean(map.get(mClassMockExamsBean.getId()));
                }
            }
        }

        // Swaps in a new ArrayList that holds the same exam objects, so the bean owns a fresh
        // list. The elements are shared, not cloned, so the records attached above stay in place.
        if (CommonUtils2.checkList(bean.getClassMockExams())){
            List<ClassMockExamsBean> lists = new ArrayList<>();
            lists.addAll(bean.getClassMockExams());
            bean.setClassMockExams(lists);
        }
    }

    @Override
    public void isShare(int paperId, final MVPModelCallbacks callback) {
        // When the host callback says to hide the share dialog, 1 is delivered synchronously and
        // no request is sent; otherwise the server's Integer is forwarded unchanged.
        if (MockExamManager.getInstance().getMockCallBack().hideShareDialog()){
            callback.onSuccess(1);
            return;
        }

        int userId = (int) UserInfoHelper.getUserId();
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class)
                .isShare(userId,paperId)
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        callback.onSuccess(integer);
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

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void saveShare(int paperId) {
        // Uses the same gate as isShare: nothing is recorded while the share dialog is hidden.
        if (MockExamManager.getInstance().getMockCallBack().hideShareDialog()) return;

        int userId = (int) UserInfoHelper.getUserId();
        // No callback is taken, and the overrides only run BaseObserver's defaults, so success,
        // failure and server exceptions all end here without reaching the caller.
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).saveShareRecord(userId,paperId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getOpenMockExamList(int type, final MVPModelCallbacks<List<OpenMockExamListBean>> callback) {
        int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        int userId = (int) UserInfoHelper.getUserId();
        // The arguments go in the order skuId, type, userId, which differs from saveUserMockExam;
        // this order must match the RestClassApi method it calls.
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class)
                .getOpenMockExamList(skuId, type, userId)
                .compose(RxSchedulers.<List<OpenMockExamListBean>>compose())
                .subscribe(new BaseObserver<List<OpenMockExamListBean>>() {
                    @Override
                    protected void onSuccess(List<OpenMockExamListBean> openMockExamListBeens) {
                        // Unlike the exam payloads, the list is forwarded without a null check or
                        // convert.
                        callback.onSuccess(openMockExamListBeens);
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

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getOpenMockExam(int paperId, final MVPModelCallbacks callback) {
        int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        int userId = (int) UserInfoHelper.getUserId();
        // Sends paper, user and SKU ids, whereas getOpenMockExamById below sends only paper and
        // user ids to a separate endpoint.
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).getOpenMockExam(paperId,userId,skuId).compose(RxSchedulers.<OpenMockExamBean>compose()).subscribe(new BaseObserver<OpenMockExamBean>() {
            @Override
            protected void onSuccess(OpenMockExamBean openMockExamBean) {
                callback.onSuccess(openMockExamBean);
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

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }

    @Override
    public void getOpenMockExamById(int paperId, final MVPModelCallbacks callback) {
        int userId = (int) UserInfoHelper.getUserId();
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).getOpenMockExamById(paperId,userId).compose(RxSchedulers.<OpenMockExamBean>compose()).subscribe(new BaseObserver<OpenMockExamBean>() {
            @Override
            protected void onSuccess(OpenMockExamBean openMockExamBean) {
                callback.onSuccess(openMockExamBean);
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

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }

    @Override
    public void getUserMockExamHistory(int paperId, final MVPModelCallbacks callback) {
        int skuId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        int user = (int) UserInfoHelper.getUserId();

        // The ids are sent in the order user, SKU, paper.
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).getUserMockExamHistory(user,skuId,paperId)
                .compose(RxSchedulers.<MockExamBean>compose())
                .subscribe(new BaseObserver<MockExamBean>() {
                    @Override
                    protected void onSuccess(MockExamBean bean) {
                        // Handled like getMockExaminations: null passes through as a null success,
                        // and anything else is merged by convert first.
                        if (bean == null) {
                            callback.onSuccess(null);
                        } else {
                            convert(bean);
                            callback.onSuccess(bean);
                        }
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
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void appointmentMockExam(int id, int skuId, int classId, MVPModelCallbacks callback) {
        int userId = (int) UserInfoHelper.getUserId();
        // Here skuId is the caller's argument rather than the member-info value the other methods
        // read; only the user id is looked up.
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getMockHost(), RestClassApi.class).appointmentMockExam(userId,id,skuId,classId).compose(RxSchedulers.<String>compose()).subscribe(new BaseObserver<String>() {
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

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }

    /**
     * Static, so it needs no model instance. AiMockStatistic.setData turns the entity into the
     * request body, which is sent to the AI host. callback may be null, in which case every
     * outcome stops after BaseObserver's default handling.
     */
    public static void mockAIStatistic(AIMockStatisticRequestEntity entity, final MVPModelCallbacks<String> callback){
        ServiceGenerator.getCustomService(MockExamManager.getInstance().getAIHost(), RestClassApi.class)
                .mockAiStatistic(AiMockStatistic.setData(entity))
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) callback.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        if (callback != null) callback.onSuccess(s);
                    }
                });
    }
}
