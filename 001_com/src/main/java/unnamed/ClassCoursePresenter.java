/*
 * Loads a class's chapter and course list for the course screens, along with interview info, class
 * date info, mock exams, learning reports and downloaded courseware, and passes each result to
 * whichever view interfaces the constructor received. The course list is shown cache-first.
 * getClassCourseListFromCache rebuilds chapters from local CourseBean rows, then, when the network
 * is up, getClassCourseByNet replaces them with server data. A later work-and-progress response is
 * then merged in and written back to the database on a background thread. The chapters field
 * carries the current list between these callbacks. Every callback checks its view for null, so
 * responses that arrive after removeView are dropped.
 */
package unnamed;

import static unnamed.CommonUtils.checkList;
import static unnamed.CommonUtils.checkString;
import static unnamed.CommonUtils.deepCopy;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.ClassLearnReportBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.EntryTimeBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.ScheduleUserInfoBean;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;
import com.evdanix.ai_class.entity.WorkAndProgressEntity;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.hepler.DBHelper;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class ClassCoursePresenter {

    /**
     * Source of every network request here; only the constructors that take a view create it, so
     * the no-argument constructor leaves it unset.
     */
    private AiClassDataSource classModel;
    private CourseListView courseView;
    private ClassInterviewView interviewView;
    private ClassDetailView detailView;
    private ProgressView progressView;
    /**
     * Set only by the course-list constructor; getDownCourseWare skips its download-state
     * correction while this is null.
     */
    private TextDownManager2 downloadManager;
    /**
     * The chapter list currently shown, null until a load assigns it; the work-and-progress merge
     * reads it and returns early while it is still null.
     */
    private List<ChapterBean> chapters = null;

    public ClassCoursePresenter() {
        super();
    }

    public ClassCoursePresenter(ClassInterviewView interviewView) {
        super();
        this.interviewView = interviewView;
        classModel = new CourseModel();
    }

    public ClassCoursePresenter(ProgressView classView) {
        super();
        this.progressView = classView;
        classModel = new CourseModel();
    }

    /**
     * The only constructor that also takes the download manager singleton, so courseware state
     * correction works only through this one.
     */
    public ClassCoursePresenter(CourseListView courseView, ClassInterviewView interviewView) {
        super();
        this.courseView = courseView;
        classModel = new CourseModel();
        downloadManager = TextDownManager2.getInstance();
        this.interviewView = interviewView;
    }

    public ClassCoursePresenter(ClassDetailView detailView) {
        super();
        this.detailView = detailView;
        classModel = new CourseModel();
    }

    /**
     * Keys each entry by lecture serial number, so a later entry with the same number replaces an
     * earlier one; a list that checkList rejects yields an empty map.
     */
    private Map<String, ScheduleUserInfoBean> convertScheduleUserInfo(List<ScheduleUserInfoBean> list) {
        Map<String, ScheduleUserInfoBean> scheduleUserInfoMap = new HashMap<>();
        if (checkList(list)) {
            for (ScheduleUserInfoBean userInfoBean : list) {
                scheduleUserInfoMap.put(userInfoBean.getLectureSerialNum(), userInfoBean);
            }
        }
        return scheduleUserInfoMap;
    }

    /**
     * Filters the list returned by deepCopy(data) down to bought courses and returns null when
     * checkList rejects the input. For example, a chapter with three courses, one unbought and one
     * with homework status 0, keeps one course and is marked bought. A chapter left with no
     * courses is dropped entirely.
     */
    public static List<ChapterBean> getBoughtCourse(List<ChapterBean> data) {
        if (!checkList(data)) {
            return null;
        }
        List<ChapterBean> buyClassCourseList = new ArrayList<>();
        List<ChapterBean> chapterBeanList = deepCopy(data);
        List<CourseBean> courseBeanList;
        for (int i = 0; i < chapterBeanList.size(); i++) {
            ChapterBean chapterBean = chapterBeanList.get(i);
            courseBeanList = new ArrayList<>();
            for (int j = 0; j < chapterBean.getCourseList().size(); j++) {
                CourseBean classrowList = chapterBean.getCourseList().get(j);
                if (classrowList.getCourseIsBuy() && classrowList.getHomeworkStatus() != 0) {
                    //这里需要将作业状态为全不显示的隐藏
                    courseBeanList.add(classrowList);
                }
            }
            if (checkList(courseBeanList)) {
                chapterBean.setCourseList(courseBeanList);
                chapterBean.setChapterIsBuy(true);
                buyClassCourseList.add(chapterBean);
            }
        }
        return buyClassCourseList;
    }

    //将数据保存到数据库
    private void saveChapterData(List<ChapterBean> chapterBeanList) {
        // Flattens every chapter's courses into one list before the write; chapters without
        // courses add nothing, and an empty result skips the database work.
        if (checkList(chapterBeanList)) {
            final List<CourseBean> courses = new ArrayList<>();
            for (ChapterBean chapterBean : chapterBeanList) {
                if (checkList(chapterBean.getCourseList())) {
                    courses.addAll(chapterBean.getCourseList());
                }
            }
            if (checkList(courses)) {
                // The catch only sees failures in creating or starting the thread; exceptions
                // thrown inside run() are not routed to it.
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the calling thread, so the database write finishes some
                            // time after this method has returned.
                            if (DBHelper.getInstance().getDaoSession() != null && DBHelper.getInstance().getDaoSession().getCourseBeanDao() != null) {
                                AbstractDao abstractDao = DBHelper.getInstance().getDaoSession().getCourseBeanDao();
                                if (abstractDao != null) {
                                    //先删除该班级已保存的课程，再写入新数据
                                    abstractDao.deleteInTx(abstractDao.queryBuilder().where(CourseBeanDao.Properties
                                            .ClassId.eq(courses.get(0).getClassId())).list());
                                    // Deleting first removes rows for courses the new list no
                                    // longer contains; the delete uses the class id of the first
                                    // course, so the list is expected to belong to one class.
                                    abstractDao.insertOrReplaceInTx(courses);
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    Log.e("LG", "课表数据插入数据库异常");
                }
            }
        }
    }

    /**
     * 获取课程列表中章节信息，并处理工作，进度数据
     * <p>
     * courseType     班级类型
     * classId        班级ID
     * classStatus    班级状态
     * pageIndex      页面索引
     * altClassId     备用班级ID
     * classType      为1时设置课程提醒
     * entryId        获取入学时间所用的id
     */
    public void getClassCourseByNet(final int courseType, final int classId,
                                    final int classStatus, final int pageIndex, int altClassId, final int classType, final int entryId) {
        // Two callbacks are passed: the first receives the chapter list, the second a string that,
        // when non-empty, is used to fetch homework and study progress. The progress result is
        // merged into the chapters loaded by the first callback.
        classModel.getClassCourse(courseType, classId, classStatus,
                pageIndex, altClassId, new MVPModelCallbacks<List<ChapterBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (courseView != null) {
                            courseView.hideProgress();
                        }
                    }

                    @Override
                    public void onException(BaseModel errorMsg) {
                        if (courseView != null) {
                            courseView.hideProgress();
                        }
                    }

                    @Override
                    public void onSuccess(final List<ChapterBean> data) {
                        // When no course view is attached, chapters is left unchanged and the
                        // entry-time request is never made.
                        if (courseView != null) {
                            // Receives both the new list and the previous one, so it must run
                            // before chapters is replaced on the next line.
                            AiClassHelper.handleChapterData(data, chapters);
                            chapters = data;
                            // State 1 goes with a non-empty list and 2 with an empty one, the same
                            // code the failure paths pass together with showEmpty.
                            courseView.setCourseListData(chapters, checkList(data) ? 1 : 2);
                            CourseRecordHelper.getInstance().setChapters(chapters);
                            courseView.hideProgress();
                            // The entry time is fetched only to build course reminders; on failure
                            // the empty state is shown only when no chapters were loaded.
                            classModel.getEntryTime(entryId, new MVPModelCallbacks<EntryTimeBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    if (courseView != null && !checkList(chapters)) {
                                        courseView.setCourseListData(null, 2);
                                        courseView.showEmpty();
                                    }
                                }

                                @Override
                                public void onException(BaseModel errorMsg) {
                                    if (courseView != null && !checkList(chapters)) {
                                        courseView.setCourseListData(null, 2);
                                        courseView.showEmpty();
                                    }
                                }

                                @Override
                                public void onSuccess(final EntryTimeBean bean) {
                                    // Reminders are built only when classType is 1, on a new
                                    // thread, and they use the server list data rather than any
                                    // merged list.
                                    if (classType == 1) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (AiClassFrameHelper.findClassById(classId) == null)
                                                    return;
                                                // Looks the class up again; when its classroom type
                                                // is BIG_CLASS the big time is used, for any other
                                                // type the interview time.
                                                String serialNumTime = "BIG_CLASS".equals(AiClassFrameHelper.findClassById(classId).getClassroomType()) ? bean.getBig() : bean.getInterview();
                                                CourseNoticeScheduler.setCourseNotice(data, serialNumTime);
                                            }
                                        }).start();
                                    }
                                }
                            });


                        } else {
                            if (courseView != null) {
                                courseView.setCourseListData(null, 2);
                                courseView.showEmpty();
                            }
                        }
                    }
                }, new MVPModelCallbacks<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onException(BaseModel errorMsg) {

                    }

                    @Override
                    public void onSuccess(final String data) {
                        // A string that checkString rejects means no progress request is made, so
                        // the chapters stay as first loaded.
                        if (checkString(data)) {
                            classModel.getCourseWorkProgress(data, new MVPModelCallbacks<WorkAndProgressEntity>() {
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onException(BaseModel errorMsg) {

                                }

                                @Override
                                public void onSuccess(WorkAndProgressEntity data0) {
                                    // Returns early when there are no chapters yet, no result, or
                                    // both the homework list and the progress list fail checkList;
                                    // one non-empty list is enough to continue.
                                    if (chapters == null || data0 == null || (!checkList(data0.getClassHomeWorkList()) && !checkList(data0.getStudyProgressList()))) {
                                        return;
                                    }
                                    // The merged list goes to the record helper, the view and the
                                    // database, but the chapters field keeps pointing at the
                                    // unmerged list.
                                    List<ChapterBean> dataChapter = AiClassHelper.handleChapterData(chapters, data0);
                                    CourseRecordHelper.getInstance().setChapters(dataChapter);
                                    if (courseView != null) {
                                        List<ChapterBean> chapters = dataChapter;
                                        boolean isNotEmpty = checkList(chapters);
                                        courseView.setCourseListData(dataChapter, isNotEmpty ? 1 : 2);
                                    }
                                    // Persists even when the view has been removed, so the cache
                                    // is refreshed for the next screen.
                                    saveChapterData(dataChapter);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取数据库中课程列表中章节信息，先显示本地数据，网络返回后再更新
     *
     * @param courseType  班级类型
     * @param classId     班级id
     * @param classStatus 班级状态
     * @param pageIndex   页面索引
     * @param altClassId  不为0时按该id查询本地课表
     * @param classType   为1时设置课程提醒
     * @param entryId     获取入学时间所用的id
     */
    public void getClassCourseListFromCache(final int courseType, final int classId,
                                            final int classStatus,
                                            int pageIndex, final int altClassId, final int classType, final int entryId) {
        //章节
        chapters = new ArrayList<>();
        //altClassId 不为0时按其查询课表，否则按classId查询
        List<CourseBean> list = DBHelper.getInstance().getDaoSession()
                .getCourseBeanDao().queryBuilder().where(CourseBeanDao.Properties.ClassId.
                        eq(altClassId != 0 ? altClassId : classId)).orderAsc(CourseBeanDao.Properties.ChapterOrder).list();
        // Rebuilds chapters from local rows already ordered by chapter order, starting a new
        // ChapterBean whenever the order changes. The chapter's name, bought flag and id are taken
        // from the first row of each run. For example, rows with orders 1, 1, 2 give two chapters
        // holding two courses and one course. The query uses altClassId when it is non-zero,
        // otherwise classId.
        if (checkList(list)) {
            // Sentinel meaning no chapter has been opened yet, so the first row starts one.
            int temp = -1;
            ChapterBean chapterBean = null;
            List<CourseBean> courseBeans = new ArrayList<>();
            for (CourseBean bean : list) {
                if (bean.getChapterOrder() != temp) {
                    if (chapterBean != null && checkList(courseBeans)) {
                        // Within a chapter the courses are sorted by class order, because the
                        // query only orders rows by chapter.
                        Collections.sort(courseBeans, new Comparator<CourseBean>() {
                            @Override
                            public int compare(CourseBean o1, CourseBean o2) {
                                return Integer.compare(o1.getClassOrder(), o2.getClassOrder());
                            }
                        });
                        chapterBean.setCourseList(courseBeans);
                        chapters.add(chapterBean);
                    }
                    chapterBean = new ChapterBean();
                    chapterBean.setChapterName(bean.getChapterName());
                    chapterBean.setChapterIsBuy(bean.getChapterIsBuy());
                    chapterBean.setChapterId(bean.getChapterId());
                    temp = bean.getChapterOrder();
                    courseBeans = new ArrayList<>();
                }
                courseBeans.add(bean);
            }
            // The loop flushes a group only when the next order appears, so the last group is
            // added here.
            if (chapterBean != null && checkList(courseBeans)) {
                Collections.sort(courseBeans, new Comparator<CourseBean>() {
                    @Override
                    public int compare(CourseBean o1, CourseBean o2) {
                        return Integer.compare(o1.getClassOrder(), o2.getClassOrder());
                    }
                });
                chapterBean.setCourseList(courseBeans);
                chapters.add(chapterBean);
            }
        }
        if (courseView != null) {
            if (checkList(chapters)) {
                // Cached chapters are passed through convertData with classStatus before they are
                // shown.
                classModel.convertData(classStatus, chapters);
                courseView.setCourseListData(chapters, 1);
                CourseRecordHelper.getInstance().setChapters(chapters);
            } else {
                // An empty cache shows state 0 with a progress indicator while the network request
                // runs.
                courseView.setCourseListData(null, 0);
                courseView.showProgress();
            }
        }

        // The network fetch follows whenever connected, even when cached data is shown, so the
        // cached list gets replaced.
        if (NetworkUtils.isConnected()) {
            getClassCourseByNet(courseType, classId, classStatus, pageIndex, altClassId, classType, entryId);
        } else {
            if (!checkList(chapters) && courseView != null) {
                // Offline with nothing cached gives state 3 and a reload prompt; offline with
                // cached data leaves the cached list on screen.
                courseView.setCourseListData(null, 3);
                courseView.showReload();
            }
        }
    }

    //点题
    public void getExamQuery() {
        // A non-empty static copy in ReuseCoreApi is shown directly without a request and without
        // the progress indicator.
        if (checkList(ReuseCoreApi.livePlayRedCopywritings)) {
            if (courseView != null) {
                courseView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
            }
            return;
        }
        if (courseView != null) {
            courseView.showProgress();
        }
        ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
            @Override
            public void onError(Throwable e) {
                if (courseView != null) {
                    courseView.hideProgress();
                    // Failures still open the dialog, passing null instead of a list.
                    courseView.showLivingRedDialog(null);
                }
            }

            @Override
            public void onException(BaseModel errorMsg) {
                if (courseView != null) {
                    courseView.hideProgress();
                    courseView.showLivingRedDialog(null);
                }
            }

            @Override
            public void onSuccess(ArrayList<String> data) {
                if (courseView != null) {
                    courseView.hideProgress();
                    courseView.showLivingRedDialog(data);
                }
            }
        });
    }

    public void getClassInterViewInfo(int classId, int courseType) {
        // Either failure path passes null to the interview view; removeView does not clear this
        // view.
        classModel.getClassInterViewInfo(classId, courseType, new MVPModelCallbacks<ClassInterViewBean>() {
            @Override
            public void onError(Throwable e) {
                if (interviewView != null) {
                    interviewView.setClassInterViewBt(null);
                }
            }

            @Override
            public void onException(BaseModel errorMsg) {
                if (interviewView != null) {
                    interviewView.setClassInterViewBt(null);
                }
            }

            @Override
            public void onSuccess(ClassInterViewBean data) {
                if (interviewView != null) {
                    interviewView.setClassInterViewBt(data);
                }
            }
        });
    }

    public void getClassShortInfo(int courseType, long classId, final ClassListBean classBean) {
        // classBean must be non-null because its student id is read before the request is sent.
        classModel.getClassShortInfo(courseType, classId, classBean.getClassStudentId(), new MVPModelCallbacks<ClassShortInfo>() {
            @Override
            public void onError(Throwable e) {
                if (detailView != null) {
                    detailView.setClassDateInfo(null);
                }
            }

            @Override
            public void onException(BaseModel errorMsg) {
                if (detailView != null) {
                    detailView.setClassDateInfo(null);
                }
            }

            @Override
            public void onSuccess(ClassShortInfo data) {
                if (detailView != null) {
                    if (data != null) {
                        // The class's download interval is updated before the view sees the data;
                        // a null result skips that step but is still passed on.
                        AiClassHelper.handleDownloadInterval(classBean, data.getDownloadInterval());
                    }
                    detailView.setClassDateInfo(data);
                }
            }
        });
    }


    //获取保存课件
    public Map<Long, TextDownBean> getDownCourseWare(int classId) {
        // Collects downloaded courseware records for the class with down type 0, keyed by course
        // id, so a later record for the same course replaces an earlier one. The map is first
        // filtered against the files on disk, then download states are corrected and written back
        // in one transaction.
        Map<Long, TextDownBean> subCourse = new HashMap<>();
        TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        List<TextDownBean> textDownBeans = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties
                .ClassId.eq(classId), TextDownBeanDao.Properties.DownType.eq(0)).build().list();
        for (TextDownBean down : textDownBeans) {
            subCourse.put(new Long(down.getCourseId()), down);
        }

        //1、检查subCourse里面记录的文件，如果在本地不存在的话，那么需要把记录删除
        Iterator<Map.Entry<Long, TextDownBean>> it = subCourse.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, TextDownBean> entry = it.next();
            TextDownBean bean = entry.getValue();
            // Only records already marked downloaded are checked. A record is dropped from the
            // returned map when neither the plain nor the encrypted file exists, while its
            // database row stays.
            if (bean != null && bean.getDownState() == 1) {
                File localFile = new File(entry.getValue().getFilepath());
                File localFileEncrypt = new File(EncryptPathUtils.getEncryptFilePath(entry.getValue().getFilepath()));
                if (!localFile.exists() && !localFileEncrypt.exists()) {
                    it.remove();
                }
            }
        }

        //2、校正downState
        List<TextDownBean> updateList = new ArrayList<>();
        // Runs after the file check, so a record corrected to state 1 here is not checked for its
        // file in this call. For example, a state 0 record with no active download for its path
        // becomes state 1.
        for (TextDownBean value : subCourse.values()) {
            if (downloadManager != null && downloadManager.queryDowningByFilepath(value.getFilepath()) == null) {
                value.setDownState(1);
                updateList.add(value);
            }
        }
        if (checkList(updateList)) {
            //批量更新downstate
            textDownBeanDao.updateInTx(updateList);
        }
        return subCourse;
    }

    public void getEntryTime(int entryId) {
        classModel.getEntryTime(entryId, new MVPModelCallbacks<EntryTimeBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel errorMsg) {

            }

            @Override
            public void onSuccess(EntryTimeBean data) {

            }
        });
    }

    public void getLearnReportData(int courseCategoryId, int classId, String classStudentId, Long classStudentIdOfLong) {
        // Only a successful response reaches the progress view; errors leave it unchanged.
        classModel.getLearnReportData(courseCategoryId, classId, classStudentId, classStudentIdOfLong, new MVPModelCallbacks<ClassLearnReportBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel errorMsg) {

            }

            @Override
            public void onSuccess(ClassLearnReportBean data) {
                if (progressView != null) {
                    progressView.setProgressView(data);
                }
            }
        });
    }

    public void getMockList(long courseCategory, long classId, long classStudentId) {
        classModel.getMockList(courseCategory, classId, classStudentId, new MVPModelCallbacks<MockExamPackBean>() {
            @Override
            public void onError(Throwable e) {
                if (detailView != null) {
                    detailView.setMockVisibility(false);
                }
            }

            @Override
            public void onException(BaseModel errorMsg) {
                if (detailView != null) {
                    detailView.setMockVisibility(false);
                }
            }

            @Override
            public void onSuccess(MockExamPackBean data) {
                if (detailView != null) {
                    // The mock entry is shown when either the exam list or the exam record list
                    // passes checkList, and hidden on any failure.
                    detailView.setMockVisibility(checkList(data.getClassMockExams()) || checkList(data.getClassMockExamRecord()));
                }
            }
        });
    }

    public void getUserReceiveToken(long token, int type) {
        classModel.getUserReceiveToken(token, type, new MVPModelCallbacks<UserReceiveTokenEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel errorMsg) {

            }

            @Override
            public void onSuccess(UserReceiveTokenEntity data) {
                if (detailView != null) {
                    detailView.setShareLockInfo(data);
                }
            }
        });
    }

    public void getProUpParam() {
        // Nothing is requested unless the helper's flag is true, and only non-null results reach
        // the detail view.
        if (AiClassFrameHelper.getInstance().isShow518WXGZH())
            classModel.getProUpParam(new MVPModelCallbacks<ProUpParamBean>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onException(BaseModel errorMsg) {

                }

                @Override
                public void onSuccess(ProUpParamBean data) {
                    if (detailView != null && data != null) {
                        detailView.setExclusivePrivilege(data);
                    }
                }
            });
    }

    public void removeView() {
        // The interview view is kept, so interview callbacks can still reach it; the model and
        // chapters also stay.
        this.courseView = null;
        this.detailView = null;
        this.progressView = null;
    }

    public void saveAuditRecord(int classId, int classType, long studentId) {
        // The outcome is ignored; success and failure have no visible effect.
        classModel.saveAuditRecord(classId, classType, studentId, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel errorMsg) {
            }

            @Override
            public void onSuccess(Object data) {

            }

        });
    }
}
