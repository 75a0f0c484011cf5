package com.evdanix.duiabang.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.ArrayList;
import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;
import unnamed.RecruitNavigator;
import unnamed.ToastUtils;

/**
 * The app side of the recruit pages (registered with CallBackManager by BangApplication): login,
 * job share, the course videos an ad or a job page names, and whether the home page may show a
 * dialog now.
 */
public class RecruitNavigatorImpl implements RecruitNavigator {
    private final Context appContext;

    public RecruitNavigatorImpl(Context appContext) {
        this.appContext = appContext;
    }

    private Context context() {
        Activity top = AppJumpUtils.getCurrentActivity();
        return top != null ? top : appContext;
    }

    /** The login page, with the page's bundle and its click-statistics scene and position. */
    @Override
    public void toLogin(Bundle bundle) {
        AppJumpUtils.startDuiaLoginActivity(context(), bundle.getString("scene"), bundle.getString("position"), bundle);
    }

    @Override
    public void shareZhiwei(ShareContentEntity shareContentEntity, int platform, String title, String content, String url, String imgUrl) {
        ShareSdkUtil.showShare(context(), title, content, url, imgUrl);
    }

    @Override
    public void shareZhiweiError(int shareType, String msg) {
        ToastUtils.showShort("分享失败，请稍后重试");
    }

    /** The lecture of a course in the video player (its scheme link: course, lecture, sku). */
    @Override
    public void toVideoDetail(String chapterId, String courseId) {
        openVideo(courseId, chapterId);
    }

    /** The course in the video player, from its start. */
    @Override
    public void toVideoList(String courseId) {
        openVideo(courseId, "0");
    }

    /** As the app's other course links do (jumpVideoPlayActivity): the video helper's play route. */
    private void openVideo(String courseId, String lectureId) {
        VideoCustomController video = new VideoCustomController();
        video.setCourseId(Long.parseLong(courseId.trim()));
        video.setLectureId(Long.parseLong(lectureId.trim()));
        VideoTransferHelper.getInstance().gotoVideoPlay(video);
    }

    @Override
    public List<RecruitAdEntity> handleAD(List<RecruitAdEntity> ads) {
        return ads;
    }

    /**
     * The user's finished classes come from the AI-class frame (AiClassFrameHelper's past classes),
     * which is not in the build: none are offered.
     */
    @Override
    public List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> classes) {
        return new ArrayList<>();
    }

    /** Not while the home page's popups are held back (another dialog is up). */
    @Override
    public boolean ableShowDialogForHome() {
        return !PuwManager.getInstance().getCurrentIsBanOnDisplay();
    }
}
