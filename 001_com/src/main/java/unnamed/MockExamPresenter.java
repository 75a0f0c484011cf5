/*
 * Presenter for mock exam screens that requests lists, details, share state, banners and bookings
 * through MockExamModel, ReuseCoreApi and PosterManager, then pushes results to a list view, a
 * detail view or an ongoing-list view. Each constructor binds one view, so a caller must use the
 * constructor matching the methods it calls; several of them use their view without a null check.
 * Cache variants rebuild a request key, parse the stored JSON synchronously and feed the same view
 * path as the network calls. Every list path ends in getDownInfoKejian, which joins exams with
 * local download records and repairs those records.
 */
package unnamed;

import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.entity.BaobanEntity;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.mock.view.OnMockItemClickListener;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 模考大赛收费列表:Presenter
 */

public class MockExamPresenter {
    /**
     * Set by all constructors except the no-argument one.
     */
    private MockExamModel model;

    /**
     * List view; set only by the first constructor and cleared by no method.
     */
    private ShareBannerView listView;
    /**
     * Set only by the list and detail constructors; getDownInfoKejian calls it for every record it
     * returns.
     */
    private TextDownManager2 downloadManager;
    /**
     * Detail view; removeView is the only method that clears it, after which detail callbacks
     * return early.
     */
    private MockExamDetailView detailView;
    /**
     * Ongoing-exam list view, used only by getOpenMockExamList.
     */
    private OnMockItemClickListener onGoingView;

    public MockExamPresenter(ShareBannerView listView) {
        this.model = new MockExamModel();
        this.listView = listView;
        this.downloadManager = TextDownManager2.getInstance();
    }

    public MockExamPresenter(MockExamDetailView detailView) {
        this.detailView = detailView;
        this.model = new MockExamModel();
        this.downloadManager = TextDownManager2.getInstance();
    }

    /**
     * Leaves downloadManager null, so this instance must not reach getDownInfoKejian with download
     * records present.
     */
    public MockExamPresenter(OnMockItemClickListener onGoingView) {
        this.onGoingView = onGoingView;
        this.model = new MockExamModel();
    }

    /**
     * Leaves every field null; MockExamTongJi still works because it goes through the static
     * MockExamModel.mockAIStatistic.
     */
    public MockExamPresenter() {

    }

    /**
     * type 1 targets listView and type 2 detailView; any other value changes no view, though a
     * request may still be sent.
     */
    public void getExamQuery(final int type) {
        // A non-empty static list in ReuseCoreApi is shown at once with no request.
        if (CommonUtils2.checkList(ReuseCoreApi.livePlayRedCopywritings)) {
            if (type == 1) {
                if (listView != null) {
                    listView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
                }
            } else if (type == 2) {
                if (detailView != null) {
                    detailView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
                }
            }
        } else {
            if (type == 1) {
                if (listView != null) {
                    listView.showShareLoading();
                }
            } else if (type == 2) {
                if (detailView != null) {
                    detailView.showShareLoading();
                }
            }

            // Every outcome hides the loading state; both failure paths still open the dialog,
            // passing null instead of a list.
            ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> livePlayRedCopywritings) {
                    if (type == 1) {
                        if (listView != null) {
                            listView.hideShareLoading();
                            listView.showLivingRedDialog(livePlayRedCopywritings);
                        }
                    } else if (type == 2) {
                        if (detailView != null) {
                            detailView.hideShareLoading();
                            detailView.showLivingRedDialog(livePlayRedCopywritings);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (type == 1) {
                        if (listView != null) {
                            listView.hideShareLoading();
                            listView.showLivingRedDialog(null);
                        }
                    } else if (type == 2) {
                        if (detailView != null) {
                            detailView.hideShareLoading();
                            detailView.showLivingRedDialog(null);
                        }
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (type == 1) {
                        if (listView != null) {
                            listView.hideShareLoading();
                            listView.showLivingRedDialog(null);
                        }
                    } else if (type == 2) {
                        if (detailView != null) {
                            detailView.hideShareLoading();
                            detailView.showLivingRedDialog(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取报班列表
     *
     * @param skuId
     */
    public void getBaobanList(int skuId) {
        // Failures hand the detail view null, so it gets exactly one data call per outcome;
        // callbacks arriving after removeView are dropped.
        model.getBaobanList(skuId, new MVPModelCallbacks<List<BaobanEntity>>() {
            @Override
            public void onSuccess(List<BaobanEntity> list) {
                if (detailView == null) {
                    return;
                }
                detailView.setBaobanlistData(list);
            }

            @Override
            public void onError(Throwable throwable) {
                if (detailView == null) {
                    return;
                }
                detailView.setBaobanlistData(null);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (detailView == null) {
                    return;
                }
                detailView.setBaobanlistData(null);
            }
        });
    }

    /**
     * 模考大赛收费:收费列表
     *
     * @param userId 作为接口的 classId 参数
     * @param skuId  课程类型
     */
    public MockExamBean getMockExaminations(int userId, int skuId) {
        // listView is used here without a check, so this needs the list constructor; state 0 is
        // set before the request and replaced by 1 or 3 from the callback.
        listView.setLoadingLayoutState(0);
        // The model returns a bean synchronously, which goes straight back to the caller, while
        // the callback updates the view later.
        MockExamBean mockExamBeanFromDB = model.getMockExaminations(userId, (int) UserInfoHelper.getUserId(), skuId, new MVPModelCallbacks<MockExamBean>() {
            @Override
            public void onSuccess(MockExamBean mockExamBean) {
                if (listView == null) {
                    return;
                }
                // A null bean or an empty exam list shows state 3 and clears the list with nulls;
                // state 1 is set only when exams exist.
                if (mockExamBean == null || !CommonUtils2.checkList(mockExamBean.getClassMockExams())) {
                    listView.setLoadingLayoutState(3);
                    listView.setListData(null, null);
                    return;
                }
                listView.setLoadingLayoutState(1);
                // The download lookup keys on the first exam's classId as received, unlike the
                // history path, which overwrites it with the user id.
                final List<ClassMockExamsBean> classMockExams = mockExamBean.getClassMockExams();
                if (CommonUtils2.checkList(classMockExams)) {
                    //获取下载信息
                    Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(classMockExams);
                    listView.setListData(classMockExams, downInfoHashMap);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listView == null) {
                    return;
                }
                listView.setLoadingLayoutState(3);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (listView == null) {
                    return;
                }
                listView.setLoadingLayoutState(3);
            }
        });
        return mockExamBeanFromDB;
    }

    /**
     * 模考大赛收费:从缓存读取收费列表
     *
     * @param userId 作为缓存键的 classId 参数
     * @param skuId  课程类型
     */
    public void getMockExaminationsFromCache(int userId, int skuId) {
        // The key comes from this URL plus the three parameters, so any change in the URL or the
        // values looks up a different cache entry.
        String mockHistoryListHistory = MockExamManager.getInstance().getMockHost() + "classes/classMockExam";
        Map<String, String> historyParams = new HashMap<>();
        historyParams.put("classId", userId + "");
        historyParams.put("userId", UserInfoHelper.getUserId() + "");
        historyParams.put("skuId", skuId + "");
        String key = CacheHttpUtils.newKey(mockHistoryListHistory, historyParams);
        String cacheData = CacheHttpUtils.get(key);
        Gson gson = new Gson();
        // Gson returns null for a null or empty cache string, which the next check turns into an
        // early return with no view update.
        BaseModel<MockExamBean> bean = gson.fromJson(cacheData, new TypeToken<BaseModel<MockExamBean>>() {
        }.getType());
        if (bean == null || bean.getResInfo() == null) {
            return;
        }
        MockExamBean mockExamBean = bean.getResInfo();
        // model.convert runs on the cached bean before its exam list is read.
        model.convert(mockExamBean);
        List<ClassMockExamsBean> classMockExams = mockExamBean.getClassMockExams();
        if (CommonUtils2.checkList(classMockExams)) {
            // Only the first exam gets the user id as classId, which is enough because
            // getDownInfoKejian reads only the first item's classId.
            classMockExams.get(0).setClassId((int) UserInfoHelper.getUserId());
        }
        if (CommonUtils2.checkList(classMockExams)) {
            //获取下载信息
            Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(classMockExams);
            // Unlike the network path, no loading state is set, and an empty cached list leaves
            // the view untouched.
            listView.setListData(classMockExams, downInfoHashMap);
        }
    }

    /**
     * 获取用户的预约列表历史记录
     *
     * @param skuId 课程类型
     */
    public void getUserMockExamHistory(int skuId) {
        // Needs listView from the list constructor, since it is used here without a check.
        listView.setLoadingLayoutState(0);
        model.getUserMockExamHistory(skuId, new MVPModelCallbacks<MockExamBean>() {
            @Override
            public void onSuccess(MockExamBean mockExamBean) {
                if (listView == null) {
                    return;
                }
                // Same empty rule as getMockExaminations: state 3 plus a cleared list.
                if (mockExamBean == null || !CommonUtils2.checkList(mockExamBean.getClassMockExams())) {
                    listView.setLoadingLayoutState(3);
                    listView.setListData(null, null);
                    return;
                }
                listView.setLoadingLayoutState(1);
                List<ClassMockExamsBean> classMockExams = mockExamBean.getClassMockExams();
                if (CommonUtils2.checkList(classMockExams)) {
                    // Every exam's classId becomes the user id, so the download query in
                    // getDownInfoKejian filters by user id.
                    for (ClassMockExamsBean itemExam : classMockExams) {
                        //classId 使用 userId
                        itemExam.setClassId((int) UserInfoHelper.getUserId());
                    }
                    //获取下载信息
                    Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(classMockExams);
                    listView.setListData(classMockExams, downInfoHashMap);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listView == null) {
                    return;
                }
                listView.setLoadingLayoutState(3);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (listView == null) {
                    return;
                }
                listView.setLoadingLayoutState(3);
            }
        });
    }

    /**
     * 获取历史记录Cache数据
     */
    public void getUserMockExamHistoryFromCache(int mockType) {
        // Same key rule as the list cache; skuId comes from the member's current setting rather
        // than a parameter, so a sku change looks up a different entry.
        String mockHistoryListHistory = MockExamManager.getInstance().getMockHost() + "/openMock/getUserMockExamHistory";
        Map<String, String> historyParams = new HashMap<>();
        historyParams.put("userId", UserInfoHelper.getUserId() + "");
        historyParams.put("skuId", MemberInfoFacade.getSkuId(AppContextHolder5.context()) + "");
        historyParams.put("mockType", mockType + "");
        String key = CacheHttpUtils.newKey(mockHistoryListHistory, historyParams);
        String cacheData = CacheHttpUtils.get(key);
        Gson gson = new Gson();
        BaseModel<MockExamBean> bean = gson.fromJson(cacheData, new TypeToken<BaseModel<MockExamBean>>() {
        }.getType());
        if (bean == null || bean.getResInfo() == null) {
            return;
        }
        MockExamBean mockExamBean = bean.getResInfo();
        // As in the list cache path, the bean is converted before its exams are read.
        model.convert(mockExamBean);
        List<ClassMockExamsBean> classMockExams = mockExamBean.getClassMockExams();
        if (CommonUtils2.checkList(classMockExams)) {
            for (ClassMockExamsBean itemExam : classMockExams) {
                //classId 使用 userId
                itemExam.setClassId((int) UserInfoHelper.getUserId());
            }
            //获取下载信息
            Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(classMockExams);
            listView.setListData(classMockExams, downInfoHashMap);
        }
    }

    /**
     * 保存用户开启的大赛
     */
    public void saveUserMockExam(int skuId) {
        // All three callbacks are empty, so neither success nor failure reaches any view.
        model.saveUserMockExam(skuId, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * 模考大赛收费:设置是否分享过
     *
     * @param skuId 课程类型
     */
    public void isShare(int skuId) {
        // The detail view gets the raw value; mockShared becomes true only for 1, and errors leave
        // it unchanged.
        model.isShare(skuId, new MVPModelCallbacks<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (detailView != null) {
                    detailView.setShareState(integer);
                }
                //1分享完成-0分享未完成
                if (integer == 1) {
                    mockShared = true;
                } else {
                    mockShared = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }


    /**
     * False until an isShare call succeeds with 1; changed only by isShare success callbacks and
     * read through isMockShare.
     */
    private boolean mockShared = false;

    public boolean isMockShare() {
        return mockShared;
    }

    /**
     * 获取课件下载的信息
     */
    public Map<Long, TextDownBean> getDownInfoKejian(List<ClassMockExamsBean> list) {
        // Maps an exam's course id to its download record; exams with no record are absent.
        Map<Long, TextDownBean> downHashMap = new HashMap<Long, TextDownBean>();
        TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        // list must be non-empty because get(0) supplies the single classId filter applied to
        // every exam; DownType 2 narrows the records further.
        List<TextDownBean> textDownBeans2 = textDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.ClassId.eq(list.get(0).getClassId()),
                        TextDownBeanDao.Properties.DownType.eq(2)
                )
                .build().list();
        //筛选一下
        for (ClassMockExamsBean item : list) {
            // For each exam the first record with a matching courseId wins; e.g. exams 5 and 7
            // with records for courses 7 and 9 give a map holding only 7.
            for (TextDownBean textDownBean : textDownBeans2)
                if (textDownBean.getCourseId() == item.getId()) {
                    downHashMap.put(new Long(textDownBean.getCourseId()), textDownBean);
                    break;
                }
        }
        // 清除无效的下载任务
        Iterator<Map.Entry<Long, TextDownBean>> iterator = downHashMap.entrySet().iterator();
        // Only records in state 1 are checked; a record is dropped when neither its file nor its
        // encrypted copy exists.
        while (iterator.hasNext()) {
            Map.Entry<Long, TextDownBean> next = iterator.next();
            TextDownBean textDownBean = next.getValue();
            if (textDownBean != null && textDownBean.getDownState() == 1) {//已经完成下载的
                // The encrypted path is derived from the plain one by EncryptPathUtils, so either
                // copy surviving keeps the record.
                File file = new File(next.getValue().getFilepath());
                File encryptFile = new File(EncryptPathUtils.getEncryptFilePath(next.getValue().getFilepath()));
                if (!file.exists() && !encryptFile.exists()) {// 手机储存卡中的文件都被删除了, 就再从下载列表中删除
                    iterator.remove();
                }
            }
        }
        // 没有正在进行的下载任务时, 将状态置为 1 并更新数据库
        Collection<TextDownBean> collection = downHashMap.values();
        // Runs after the pruning pass, so dropped records are never written; a record whose
        // filepath has no active download is set to state 1 and saved, while one still downloading
        // keeps its stored state.
        for (TextDownBean textDownBean : collection) {
            if (downloadManager.queryDowningByFilepath(textDownBean.getFilepath()) == null) {
                textDownBean.setDownState(1);
                textDownBeanDao.update(textDownBean);
            }
        }
        // The returned map holds the same objects that were just updated in the database.
        return downHashMap;
    }

    public void getAdByNet() {
        // A non-empty result resets the banner; an empty result or a failure calls nullBanner, and
        // both callbacks return null without work once listView is null.
        PosterManager.INSTANCE.fetchBannerData(AppContextHolder5.context(), "0", MockExamManager.getInstance().getMockCallBack().getMockHistoryPosterViewPosition(), new Function1<List<PosterBean>, Unit>() {
            @Override
            public Unit invoke(List<PosterBean> courseAdBeans) {

                if (listView == null) {
                    return null;
                }
                if (CommonUtils2.checkList(courseAdBeans)) {
                    listView.resetBanner(courseAdBeans);
                } else {
                    listView.nullBanner();
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                //请求失败
                if (listView == null) {
                    return null;
                }
                listView.nullBanner();
                return null;
            }
        });
    }

    /**
     * 获取模考大赛的详细情况
     */
    public void getOpenMockExam(int mockExamId) {
        // Unlike getOpenMockExamById, no loading state is set on the way in or on success, only 3
        // on failure.
        model.getOpenMockExam(mockExamId, new MVPModelCallbacks<OpenMockExamBean>() {
            @Override
            public void onSuccess(OpenMockExamBean openMockExamBean) {
                if (detailView == null) {
                    return;
                }
                // A null bean or a mockExamId of 0 shows the end-of-event toast and closes the
                // screen instead of rendering.
                if (openMockExamBean == null || openMockExamBean.getMockExamId() == 0) {
                    ToastUtils.showCenterMessage("活动已结束");
                    detailView.finishActivity();
                    return;
                }
                // id is copied from mockExamId so the one-item list built next carries the same
                // exam id into the download lookup.
                openMockExamBean.setId(openMockExamBean.getMockExamId());
                List<ClassMockExamsBean> list = new ArrayList<ClassMockExamsBean>();
                // A synthetic exam entry with the user id as classId lets getDownInfoKejian serve
                // a single exam, giving at most one map entry.
                ClassMockExamsBean classMockExamsBean = new ClassMockExamsBean();
                classMockExamsBean.setId(openMockExamBean.getId());
                classMockExamsBean.setClassId((int) UserInfoHelper.getUserId());
                list.add(classMockExamsBean);
                //获取下载信息
                Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(list);

                detailView.setOpenMockExam(openMockExamBean, downInfoHashMap);
            }

            @Override
            public void onError(Throwable throwable) {
                if (detailView != null) {
                    detailView.setLoadingLayoutState(3);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (detailView != null) {
                    detailView.setLoadingLayoutState(3);
                }
            }
        });
    }

    /**
     * 根据 id 获取模考大赛的详细情况
     */
    public void getOpenMockExamById(int openMockExamId) {
        // detailView is used here without a check, so this needs the detail constructor; state 0
        // is replaced by 1 on data or 3 on failure.
        detailView.setLoadingLayoutState(0);
        model.getOpenMockExamById(openMockExamId, new MVPModelCallbacks<OpenMockExamBean>() {
            @Override
            public void onSuccess(OpenMockExamBean openMockExamBean) {
                if (detailView == null) {
                    return;
                }
                // Same end-of-event rule as getOpenMockExam.
                if (openMockExamBean == null || openMockExamBean.getMockExamId() == 0) {
                    ToastUtils.showCenterMessage("活动已结束");
                    detailView.finishActivity();
                    return;
                }
                detailView.setLoadingLayoutState(1);
                openMockExamBean.setId(openMockExamBean.getMockExamId());
                List<ClassMockExamsBean> list = new ArrayList<ClassMockExamsBean>();
                ClassMockExamsBean classMockExamsBean = new ClassMockExamsBean();
                classMockExamsBean.setId(openMockExamBean.getId());
                classMockExamsBean.setClassId((int) UserInfoHelper.getUserId());
                list.add(classMockExamsBean);
                //获取下载信息
                Map<Long, TextDownBean> downInfoHashMap = getDownInfoKejian(list);

                detailView.setOpenMockExam(openMockExamBean, downInfoHashMap);
            }

            @Override
            public void onError(Throwable throwable) {
                if (detailView != null) {
                    detailView.setLoadingLayoutState(3);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (detailView != null) {
                    detailView.setLoadingLayoutState(3);
                }
            }
        });
    }

    /**
     * 保存用户预约大赛/开通模考大赛的信息
     */
    public void appointmentMockExam(int openMockExamId, int userId, int type) {
        // Only success reaches the view; the view gets no call when the booking request fails.
        model.appointmentMockExam(openMockExamId, userId, type, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
                if (detailView == null) {
                    return;
                }
                detailView.setAppointmentMockExam();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * 进行中的模考列表
     *
     * @param mockType 0 模考大赛, 其他 考试估分
     */
    public void getOpenMockExamList(int mockType) {
        // onGoingView is used without any null check here and in the callbacks, so this needs the
        // ongoing constructor.
        onGoingView.setLoadingLayoutState(0);
        model.getOpenMockExamList(mockType, new MVPModelCallbacks<List<OpenMockExamListBean>>() {
            @Override
            public void onSuccess(List<OpenMockExamListBean> list) {
                // An empty list uses state 2 here, while failures use 3.
                if (!CommonUtils2.checkList(list)) {
                    onGoingView.setLoadingLayoutState(2);
                    return;
                }
                onGoingView.setLoadingLayoutState(1);
                onGoingView.setListData(list);
            }

            @Override
            public void onError(Throwable throwable) {
                onGoingView.setLoadingLayoutState(3);
            }

            @Override
            public void onException(BaseModel baseModel) {
                onGoingView.setLoadingLayoutState(3);
            }
        });
    }

    /**
     * Clears only detailView, so pending detail callbacks skip their work; listView and
     * onGoingView stay attached.
     */
    public void removeView() {
        if (detailView != null) {
            detailView = null;
        }
    }

    /**
     * 模考统计上报
     */
    public void MockExamTongJi(String activityUid, String buryPosition) {
        // Skips reporting when activityUid fails CommonUtils2.checkString or equals "0" or "-1".
        if (!CommonUtils2.checkString(activityUid) || "0".equals(activityUid) || "-1".equals(activityUid)) {
            return;
        }
        // skuCode comes from the member's current sku, and userId is sent as text.
        AIMockStatisticRequestEntity requestEntity = new AIMockStatisticRequestEntity();
        requestEntity.skuCode = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        requestEntity.activityUid = activityUid;
        requestEntity.buryPosition = buryPosition;
        requestEntity.userId = (int) UserInfoHelper.getUserId() + "";
        // Passes no callback, so the result is ignored.
        MockExamModel.mockAIStatistic(requestEntity, null);
    }
}
