/*
 * Turns one StudyVideoBean into bindable texts for a list row: the image address, a chapter and
 * lecture summary, a learner count and a last-watched line. The constructor and updateHistory both
 * ask VideoTransferHelper for the last watched entry by course id, then set isLearned and
 * videoHistory from it. updateHistory can be called again later to refresh the row. A click reads
 * the bean's id and opens the player through getUserAddWxNew.
 */
package com.evdanix.bang.ui.learn.itemviewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.evdanix.bang.app.Injection;
import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.ui.learn.VideoListActivityViewModel;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.CacheStore;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class VideoItemViewModel extends CacheStore<VideoListActivityViewModel> {
    private BangRepository bangRepository;
    public StudyVideoBean studyVideo;
    /**
     * 图片地址
     */
    public ObservableField<String> img = new ObservableField<>();
    /**
     * 视频课程信息
     */
    public ObservableField<String> sumInfo = new ObservableField<>();
    /**
     * 视频学习信息
     */
    public ObservableField<String> learnInfo = new ObservableField<>();

    /**
     * 视频学习历史记录
     */
    public ObservableField<String> videoHistory = new ObservableField<>();
    /**
     * 是否学习过
     */
    public ObservableField<Boolean> isLearned = new ObservableField<>(false);
    /**
     * 创建item点击事件
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Needs studyVideo to be set; the one-argument constructor leaves it null.
            int courseId= studyVideo.getId();
            getUserAddWxNew(courseId);
        }
    });

    public VideoItemViewModel(@NonNull VideoListActivityViewModel viewModel, StudyVideoBean studyVideo) {
        super(viewModel);
        this.studyVideo = studyVideo;
        img.set(AppUtils.resolvImageUrl(studyVideo.getImage()));
        // For a course with chapterNum 3 and lectureNum 12, this sets "共:3章12节".
        sumInfo.set("共:" + studyVideo.getChapterNum() + "章" + studyVideo.getLectureNum() + "节");
        learnInfo.set(studyVideo.getStudentNum() + "人学习");
        //视频观看记录
        studyVideo.setVideaHistory(VideoTransferHelper.getInstance().getLastVideoInfobyCoureseId(studyVideo.getId()));
        // When the lookup returns null or empty, only isLearned changes, so videoHistory keeps its
        // initial null.
        if (TextUtils.isEmpty(studyVideo.getVideaHistory())) {
            isLearned.set(false);
        } else {
            isLearned.set(true);
            videoHistory.set("学习到" + studyVideo.getVideaHistory());
        }
        bangRepository = Injection.provideBangRepository();
    }

    public void getUserAddWxNew(int courseId) {
        VideoCustomController customController = new VideoCustomController();
        customController.setCourseId(courseId);
        // The course type is fixed at 0 for every row opened from this list.
        customController.setCourseType(0);
        VideoTransferHelper.getInstance().gotoVideoPlay(customController);
    }

    //更新视频学习记录
    public void updateHistory() {
        String history = VideoTransferHelper.getInstance().getLastVideoInfobyCoureseId(studyVideo.getId());
        studyVideo.setVideaHistory(history);
        // An empty result clears isLearned but leaves the earlier videoHistory text in place.
        if (TextUtils.isEmpty(studyVideo.getVideaHistory())) {
            isLearned.set(false);
        } else {
            isLearned.set(true);
            videoHistory.set("学习到" + studyVideo.getVideaHistory());
        }
    }

    /**
     * Leaves studyVideo null and every field at its initial value, so itemClick and updateHistory
     * must not run until studyVideo is assigned.
     */
    public VideoItemViewModel(@NonNull VideoListActivityViewModel viewModel) {
        super(viewModel);
    }
}
