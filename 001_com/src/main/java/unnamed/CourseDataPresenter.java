/*
 * Presenter that loads a class's chapters through CourseModel, then flattens and filters their
 * courses for the attached CourseView, and fetches per-course extra info before a download.
 * Results reach the view only while it is attached, and removeView clears it so later callbacks
 * are dropped. changeDownStatus and handleMockData match course and dialogue items against the
 * current DownTaskManager tasks. They copy the status and file location onto each matched item and
 * return how many items changed.
 */
package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseDataPresenter {

    /**
     * Chapter requests go through this model; extra info goes through AiClassFrameHelper instead.
     */
    private CourseModel model;

    /**
     * Becomes null after removeView, so every callback checks it before use.
     */
    private CourseView view;

    public CourseDataPresenter(CourseView view) {
        this.view = view;
        this.model = new CourseModel();

    }


    public void getClassCourse(int type, int intentClassId, int status, int model,int courseId){
        // this.model is needed because the int parameter named model shadows the field; the final
        // argument is passed as null.
        this.model.getClassCourse(type,intentClassId,status,model,courseId,new MVPModelCallbacks<List<ChapterBean>>(){
            @Override
            public void onSuccess(List<ChapterBean> chapterBeanList) {
                if(view !=null)
                    view.setChapterList(convertData(chapterBeanList));
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures pass null, whereas a successful load always passes a list from
                // convertData, possibly empty.
                if(view !=null)
                    view.setChapterList(null);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if(view !=null)
                    view.setChapterList(null);
            }
        },null);
    }

    /**
     * 滤去没用的视频
     */
    private List<CourseBean> convertData(List<ChapterBean> chapterBeanList) {
        List<CourseBean> courseBeans = new ArrayList<>();
        if (CommonUtils2.checkList(chapterBeanList)) {
            for (ChapterBean chapterBean : chapterBeanList) {
                if (CommonUtils2.checkList(chapterBean.getCourseList())) {
                    for (CourseBean courseBean : chapterBean.getCourseList()) {
                        // A course is kept only if it is bought, is not playType 1 unless
                        // courseStatus is 3, and its extra yields either no video bean or one
                        // whose status is not 0; e.g. a bought course with playType 1 and
                        // courseStatus 2 is dropped.
                        if (courseBean.getCourseIsBuy()
                                && (courseBean.getPlayType() != 1 || courseBean.getCourseStatus() == 3)
                                && (AiClassHelper.getVideoBean(courseBean.getExtra()) == null || AiClassHelper.getVideoBean(courseBean.getExtra()).getStatus() != 0)) {
                            courseBeans.add(courseBean);
                        }
                    }
                }
            }
        }
        // Chapters are flattened in order into one list, which is empty when nothing passes.
        return courseBeans;
    }

    /**
     * 课程下载相关信息
     *
     * @param courseBean
     * @param model
     */
    public void getCourseExtraInfo(final CourseBean courseBean, int model, int iscoursePlayBack) {
        // Connectivity is checked first; when offline no request is made and only a network
        // message is shown.
        if (NetworkUtils.isConnected()) {
            AiClassFrameHelper.getCourseExtraInfo(courseBean.getCourseId(), model, iscoursePlayBack, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onSuccess(CourseExtraInfoBean courseExtraInfoBean) {
                    // courseBean is final so the callback can hand the same object to the view
                    // together with the fetched info.
                    if (view != null)
                        view.downLoad(courseBean, courseExtraInfoBean);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors only show a retry message; the view is not notified.
                    ToastUtils.showCenterMessage("数据获取失败，请点击重试");
                }

                @Override
                public void onException(BaseModel baseModel) {
                    ToastUtils.showCenterMessage("数据获取失败，请点击重试");
                }
            });
        } else {
            ToastUtils.showCenterMessage("网络异常，请检查您的网络");
        }
    }

    /**
     * 让已下载的课程显示已下载的状态
     */
    public synchronized int changeDownStatus(List<CourseBean> courseBeans) {
        // Counts the courses whose down_state actually changed; calls on this presenter are
        // serialized by synchronized.
        int count = 0;
        // Courses are reset to state 0 when there are no download tasks; this is not counted.
        Collection<DownTaskEntity> downTaskEntities = DownTaskManager.getDownTasks().values();
        if (downTaskEntities == null || downTaskEntities.isEmpty()) {
            if (courseBeans != null) {
                for (CourseBean courseBean : courseBeans) {
                    courseBean.setDown_state(0);
                }
            }
            return 0;
        }
        if (courseBeans == null || courseBeans.isEmpty())
            return 0;
        for (CourseBean courseBean : courseBeans) {
            boolean isFind = false;
            for (DownTaskEntity downTaskEntity : downTaskEntities) {
                // Types 1 and 2 match a task by course id plus class id compared as text, type 95
                // matches courseVideoId against the task's download URL, and any other type
                // matches lectureId as text against it.
                if (1 == courseBean.getType() || 2 == courseBean.getType()) {
                    if ((int) downTaskEntity.getCourseId() == courseBean.getCourseId() && downTaskEntity.getClassID().equals("" + courseBean.getClassId())) {
                        isFind = true;
                        // A match with an unchanged state ends the search without counting it or
                        // touching the file fields.
                        if (courseBean.getDown_state() == downTaskEntity.getStatus())
                            break;
                        courseBean.setDown_state(downTaskEntity.getStatus());
                        courseBean.setFileName(downTaskEntity.getFileName());
                        courseBean.setFilePath(downTaskEntity.getFilePath());
                        // Example: with three courses where only one matches a task whose status
                        // differs, the method returns 1.
                        count++;
                        break;
                    }
                } else if (95 == courseBean.getType()) {
                        if(!CommonUtils2.isStringSame(courseBean.getCourseVideoId() ,downTaskEntity.getDownUrl())){
                            continue;
                        }
                    isFind = true;
                    if (courseBean.getDown_state() == downTaskEntity.getStatus())
                        break;
                    courseBean.setDown_state(downTaskEntity.getStatus());
                    courseBean.setFileName(downTaskEntity.getFileName());
                    courseBean.setFilePath(downTaskEntity.getFilePath());
                    count++;
                    break;
                } else {
                    if(!CommonUtils2.isStringSame(""+courseBean.getLectureId() ,downTaskEntity.getDownUrl())){
                        continue;
                    }
                    isFind = true;
                    if (courseBean.getDown_state() == downTaskEntity.getStatus())
                        break;
                    courseBean.setDown_state(downTaskEntity.getStatus());
                    courseBean.setFileName(downTaskEntity.getFileName());
                    courseBean.setFilePath(downTaskEntity.getFilePath());
                    count++;
                    break;
                }
            }
            // A course with no matching task is reset to 0 and not counted, even if its state was
            // non-zero.
            if (!isFind) {
                courseBean.setDown_state(0);
            }
        }
        return count;
    }


    public int handleMockData(List<TeacherDialogueBean> list) {
        int count = 0;
        Collection<DownTaskEntity> downTaskEntities = DownTaskManager.getDownTasks().values();
        if (downTaskEntities == null || downTaskEntities.isEmpty()) {
            return count;
        }
        if (CommonUtils2.checkList(list)) {
            // The first item's class id is used for the whole list, and only tasks of down type 40
            // with that class id are considered.
            int classId = list.get(0).getClassId();
            List<DownTaskEntity> medias = new ArrayList<>();
            for (DownTaskEntity downTaskEntity : downTaskEntities) {
                if (downTaskEntity.getDownType() == 40 && String.valueOf(classId).equals(downTaskEntity.getClassID())) {
                    medias.add(downTaskEntity);
                }
            }
            for (TeacherDialogueBean dialogueBean : list) {
                for (DownTaskEntity entity : medias) {
                    // The inner loop does not break, so each matching task is applied in turn and
                    // each one with a differing status adds to count.
                    if (dialogueBean.getId() == entity.getCourseId()) {
                        if (dialogueBean.getDownState() == entity.getStatus())
                            continue;
                        // A dialogue with no matching task keeps its current state, unlike in
                        // changeDownStatus, which resets it.
                        dialogueBean.setDownState(entity.getStatus());
                        dialogueBean.setFileName(entity.getFileName());
                        dialogueBean.setFilePath(entity.getFilePath());
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void removeView() {
        // After this, pending callbacks find no view and deliver nothing.
        this.view = null;
    }
}
