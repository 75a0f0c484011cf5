/*
 * Loads a user's learning records (course videos, forum topics, question-bank records and locally
 * stored watch history) and checks access before the LearnRecordView opens a course, question
 * bank, video or assignment. Each list loader copies its result into a List<Object> and hands it
 * to setListData. The cache variants first show a stored response parsed with Gson, then request
 * fresh data that replaces it. Access checks run asynchronously through MVPModelCallbacks and
 * report back through the view's jump methods, with a flag or null arguments on failure. All
 * callbacks share the one view reference, which removeView clears so that late results are
 * dropped.
 */
package unnamed;

import com.evdanix.ai_class.entity.BbsRecordBean;
import com.evdanix.ai_class.entity.CourseVideoBean;
import com.evdanix.ai_class.entity.TikuRecordBeanV3;
import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordPresenter {
    /**
     * Backend for the forum, question-bank, course-state, schedule and class-validation calls; it
     * is fixed to AiClassModel at construction.
     */
    private AiClassModelApi model = new AiClassModel();
    /**
     * Receiver of every result. It is null when the presenter is built with the no-arg constructor
     * or after removeView, and in that case callbacks return early and their results are dropped.
     */
    private LearnRecordView view;

    public RecordPresenter() {
    }

    public RecordPresenter(LearnRecordView context) {
        this.view = context;
    }

    /**
     * 下载app课程记录
     */
    public void downLoadClassRecord() {
        // Course records come from CourseRecordHelper, not from the model. Either failure path
        // puts the view into state 3 and leaves the list unchanged.
        CourseRecordHelper.getInstance().getCourseRecordRefresh(new MVPModelCallbacks<List<VideoRecordingBean>>() {
            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.setStateView(3);
            }

            @Override
            public void onException(BaseModel model) {
                if (view == null) {
                    return;
                }
                view.setStateView(3);
            }

            @Override
            public void onSuccess(List<VideoRecordingBean> list) {
                if (view == null) {
                    return;
                }
                // resList stays null unless CommonUtils2.checkList accepts the list, so the view
                // then gets null rather than a copy. The same copy into List<Object> recurs in
                // every list loader, so one setListData signature accepts each bean type.
                List<Object> resList = null;
                if (CommonUtils2.checkList(list)) {
                    resList = new ArrayList<>();
                    resList.addAll(list);
                }
                view.setListData(resList);
            }
        });
    }

    /**
     * 获取话题记录
     */
    public void getBbsRecord(int userId, int userType) {
        model.getBbsRecord(userId, userType, new MVPModelCallbacks<List<BbsRecordBean>>() {
            // Both failure callbacks are empty, so a failed request leaves whatever the view
            // already shows, such as the cached list from getBbsRecordFromCache.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onSuccess(List<BbsRecordBean> list) {
                if (view == null) {
                    return;
                }
                List<Object> resList = null;
                if (CommonUtils2.checkList(list)) {
                    resList = new ArrayList<>();
                    resList.addAll(list);
                }
                view.setListData(resList);
            }
        });
    }

    /**
     * 话题记录缓存
     */
    public void getBbsRecordFromCache(int userId, int userType) {
        // The cache lookup key is built from this endpoint URL and the uid/ut parameters below,
        // the same user id and type that getBbsRecord receives.
        String url = ApiUrls.apiBBSURL() + "duiaBbs/bbsTopic/m-v-t";

        Map<String, String> map = new HashMap<>();
        map.put("uid", userId + "");
        map.put("ut", userType + "");

        String cacheData = CacheHttpUtils.get(CacheHttpUtils.newKey(url, map));
        // When the cache holds nothing usable, no model comes back, the view is not touched, and
        // only the network call below supplies data.
        BaseModel<List<BbsRecordBean>> baseModel = new Gson().fromJson(cacheData, new TypeToken<BaseModel<List<BbsRecordBean>>>() {
        }.getType());
        if (baseModel != null && baseModel.getResInfo() != null) {
            List<BbsRecordBean> resInfo = baseModel.getResInfo();

            // The view check comes after parsing, so on a cache hit with no view the method
            // returns before getBbsRecord and no network request is made.
            if (view == null) {
                return;
            }
            List<Object> resList = null;
            if (CommonUtils2.checkList(resInfo)) {
                resList = new ArrayList<>();
                resList.addAll(resInfo);
            }
            view.setListData(resList);
        }

        // Runs after any cached display, so the network result replaces it through a second
        // setListData call.
        getBbsRecord(userId, userType);
    }

    /**
     * 获取课程班级信息
     */
    public void getCourseExtraInfo(VideoRecordingBean videoRecordingBean, int classStudentId, int classTypeId) {
        // Online and offline, the course is keyed by getClassScheduleCourseId, so both lookups
        // refer to the same id.
        if (NetworkUtils.isConnected()) {
            // intValue() requires the bean's class-schedule course id to be non-null.
            int classScheduleCourseId = videoRecordingBean.getClassScheduleCourseId().intValue();
            AiClassFrameHelper.getCourseExtraInfo(classScheduleCourseId, classStudentId, classTypeId, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onError(Throwable e) {
                    // The toast is shown before the view check, so it appears even after
                    // removeView. jumpToLivingRoRecordNew(null, null) tells the view that the
                    // lookup failed.
                    ToastUtils.showShort("获取数据失败");
                    if (view == null) {
                        return;
                    }
                    view.jumpToLivingRoRecordNew(null, null);
                }

                @Override
                public void onException(BaseModel model) {
                    String msg = "获取数据失败";
                    // For state -2 the server's stateInfo is shown when CommonUtils2.checkString
                    // accepts it, otherwise a fixed message that the class's service period has
                    // ended. Every other state keeps the generic failure text.
                    if(model.getState() == -2){
                        msg = CommonUtils2.checkString(model.getStateInfo()) ? model.getStateInfo() : "该内容所在班级已过服务期";
                    }

                    ToastUtils.showShort(msg);
                    if (view == null) {
                        return;
                    }
                    view.jumpToLivingRoRecordNew(null, null);
                }

                @Override
                public void onSuccess(CourseExtraInfoBean s) {
                    if (view == null) {
                        return;
                    }
                    view.jumpToLivingRoRecordNew(s, videoRecordingBean);
                }
            });
        } else {
            // Offline, the extra info is read from the HTTP cache under this URL and the
            // courseId/classStudentId/classTypeId parameters.
            String url = ApiUrls.apiURL() + "classes/course/extraInfo";
            Map<String, String> map = new HashMap<>();
            map.put("courseId", videoRecordingBean.getClassScheduleCourseId().intValue() + "");
            map.put("classStudentId", classStudentId + "");
            map.put("classTypeId", classTypeId + "");

            String cacheData = CacheHttpUtils.get(CacheHttpUtils.newKey(url, map));
            BaseModel<CourseExtraInfoBean> baseModel = new Gson().fromJson(cacheData, new TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.getType());
            if (baseModel != null && baseModel.getResInfo() != null) {
                if (view != null) {
                    view.jumpToLivingRoRecordNew(baseModel.getResInfo(), videoRecordingBean);
                }
            } else {
                // A cache miss only shows a retry message, and the view gets no jump call, unlike
                // the online failure paths.
                ToastUtils.showCenterMessage("数据获取失败，请点击重试");
            }
        }
    }

    /**
     * 获取课程状态，判断视频播放权限
     */
    public void getCourseState(int userId, int classId, int courseId, UploadBean videoWatchInfo) {
        // Only the outcome matters here. Any success, whatever its payload, grants playback and
        // passes videoWatchInfo on; error and exception both deny with a null watch info.
        model.getCourseState(userId, courseId, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.jumpToVideo(false, null);
            }

            @Override
            public void onException(BaseModel model) {
                if (view == null) {
                    return;
                }
                String tip = "没有观看权限";
                // The server's stateInfo replaces the default no-permission tip only when the
                // state is -2 and the text passes CommonUtils2.checkString.
                if (model.getState() == -2 && CommonUtils2.checkString(model.getStateInfo())) {
                    tip = model.getStateInfo();
                }
                ToastUtils.showShort(tip);
                view.jumpToVideo(false, null);
            }

            @Override
            public void onSuccess(Object o) {
                if (view == null) {
                    return;
                }
                view.jumpToVideo(true, videoWatchInfo);
            }
        });
    }

    /**
     * 获取题库额外信息
     */
    public void getQBankExtraInfo(TikuRecordBeanV3 tikuRecordBeanV3, int classStudentId, int classTypeId) {
        if (NetworkUtils.isConnected()) {
            // The record's course id is converted with Integer.valueOf and used as the course key
            // for the same extra-info lookup that getCourseExtraInfo makes.
            int courseId = Integer.valueOf(tikuRecordBeanV3.getCourseId());
            AiClassFrameHelper.getCourseExtraInfo(courseId, classStudentId, classTypeId, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort("获取数据失败");
                    if (view == null) {
                        return;
                    }
                    view.jumpToAIQBank(null, null);
                }

                @Override
                public void onException(BaseModel model) {
                    String msg = "获取数据失败";
                    if(model.getState() == -2){
                        msg = CommonUtils2.checkString(model.getStateInfo()) ? model.getStateInfo() : "该内容所在班级已过服务期";
                    }

                    ToastUtils.showShort(msg);
                    if (view == null) {
                        return;
                    }
                    view.jumpToAIQBank(null, null);
                }

                @Override
                public void onSuccess(CourseExtraInfoBean s) {
                    if (view == null) {
                        return;
                    }
                    // Argument order here is record first, then extra info, the reverse of
                    // jumpToLivingRoRecordNew.
                    view.jumpToAIQBank(tikuRecordBeanV3, s);
                }
            });
        } else {
            // Mirrors the offline branch of getCourseExtraInfo, so a miss likewise ends with a
            // retry message and no view call.
            String url = ApiUrls.apiURL() + "classes/course/extraInfo";
            Map<String, String> map = new HashMap<>();
            map.put("courseId", Integer.valueOf(tikuRecordBeanV3.getCourseId()).intValue() + "");
            map.put("classStudentId", classStudentId + "");
            map.put("classTypeId", classTypeId + "");

            String cacheData = CacheHttpUtils.get(CacheHttpUtils.newKey(url, map));
            BaseModel<CourseExtraInfoBean> baseModel = new Gson().fromJson(cacheData, new TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.getType());
            if (baseModel != null && baseModel.getResInfo() != null) {
                if (view != null) {
                    view.jumpToAIQBank(tikuRecordBeanV3, baseModel.getResInfo());
                }
            } else {
                ToastUtils.showCenterMessage("数据获取失败，请点击重试");
            }
        }
    }

    /**
     * 获取视频课程
     */
    public void getScheduleCourse(int classId, int studentId, int userId, int courseId, VideoRecordingBean videoRecordingBean) {
        // Failures only show a toast, and no callback here calls the view.
        model.getScheduleCourse(classId, studentId, userId, courseId, new MVPModelCallbacks<CourseVideoBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("获取数据失败");
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onException(BaseModel model) {
                String msg = "获取数据失败";
                if(model.getState() == -2){
                    msg = CommonUtils2.checkString(model.getStateInfo()) ? model.getStateInfo() : "该内容所在班级已过服务期";
                }

                ToastUtils.showShort(msg);
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(CourseVideoBean s) {
                if (view == null) {
                    return;
                }

                // On success the returned bean is stamped with the caller's classId; a null bean
                // is skipped.
                if (s != null) {
                    s.setClassId(classId);
                }
            }
        });
    }

    /**
     * 得到题库记录
     */
    public void getTikuRecord(int userId, int classType) {
        // As in getBbsRecord, failures are silent, so any cached list stays on screen.
        model.getTikuRecord(userId, classType, new MVPModelCallbacks<List<TikuRecordBeanV3>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onSuccess(List<TikuRecordBeanV3> list) {
                if (view == null) {
                    return;
                }
                List<Object> resList = null;
                if (CommonUtils2.checkList(list)) {
                    resList = new ArrayList<>();
                    resList.addAll(list);
                }
                view.setListData(resList);
            }
        });
    }

    /**
     * 题库记录-缓存
     */
    public void getTikuRecordFromCache(int userId, int classType) {
        // The key parameters are userId and studentId, where studentId carries the classType
        // argument; getTikuRecord is later called with the same pair.
        String url = ApiUrls.apiURL() + "tiku/tikuRecord-V3";

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("studentId", classType + "");

        String cacheData = CacheHttpUtils.get(CacheHttpUtils.newKey(url, map));
        BaseModel<List<TikuRecordBeanV3>> baseModel = new Gson().fromJson(cacheData, new TypeToken<BaseModel<List<TikuRecordBeanV3>>>() {
        }.getType());
        if (baseModel != null && baseModel.getResInfo() != null) {  // 获取缓存数据
            List<TikuRecordBeanV3> resInfo = baseModel.getResInfo();

            // Returning here on a cache hit with no view also skips the getTikuRecord request
            // below.
            if (view == null) {
                return;
            }
            List<Object> resList = null;
            if (CommonUtils2.checkList(resInfo)) {
                resList = new ArrayList<>();
                resList.addAll(resInfo);
            }
            view.setListData(resList);
        }

        getTikuRecord(userId, classType);
    }

    /**
     * 获取下载视频记录
     */
    public void getVideoRecord() {
        // At most 50 watch records are read from the local VideoTransferHelper store, and the read
        // happens even when no view is attached.
        int limit = 50;
        List<UploadBean> videoWatchInfos = VideoTransferHelper.getInstance().getVideoWatchInfoByUserId(limit);
        if (view == null) {
            return;
        }
        List<Object> resList = null;
        if (CommonUtils2.checkList(videoWatchInfos)) {
            resList = new ArrayList<>();
            resList.addAll(videoWatchInfos);
        }
        view.setListData(resList);
    }

    /**
     * 下载视频记录
     */
    public void refreshVideoRecord() {
        // Without a connection the sync is skipped and the locally stored records are shown as
        // they are.
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            getVideoRecord();
            return;
        }

        // Online, watch history is downloaded first. Only a successful download re-reads the local
        // store through getVideoRecord; failure or error just ends the view's refresh state.
        VideoTransferHelper.getInstance().downloadVideoHistory(null, new UploadCallback() {
            @Override
            public void onCompleted(boolean success) {
                if (view == null) {
                    return;
                }
                if (success) {
                    getVideoRecord();
                } else {
                    view.stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.stopRefresh();
            }
        });
    }

    /**
     * 释放View
     */
    public void removeView() {
        // Call when the view goes away. Pending callbacks still fire but return early, and any
        // toasts they show still appear.
        view = null;
    }

    /**
     * 验证班级有效性
     */
    public void validateClass(int classStudentId, int classTypeId, int courseId, TikuRecordBeanV3 tikuRecordBeanV3) {
        // Every path calls jumpToWork with the record, and only the success path can pass true.
        model.validateClass(classStudentId, classTypeId, courseId, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.jumpToWork(false, tikuRecordBeanV3);
            }

            @Override
            public void onException(BaseModel model) {
                if (view == null) {
                    return;
                }
                view.jumpToWork(false, tikuRecordBeanV3);
            }

            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }

                boolean flag = false;
                // Only the exact string "1" marks the class valid. Any other value, for example
                // "0" or null, shows an invalid-class toast and passes false; error and exception
                // paths pass false without a toast.
                if (CommonUtils2.checkString(data) && data.equals("1")) {
                    flag = true;
                } else {
                    ToastUtils.showShort("班级无效");
                }

                view.jumpToWork(flag, tikuRecordBeanV3);
            }
        });
    }
}
