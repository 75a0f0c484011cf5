/*
 * Callback contract through which recruitment code asks its host to open login and course video
 * screens, report share results, and adjust ad or finished-class lists, keeping these modules
 * decoupled; the implementer supplies all behavior.
 */
package unnamed;

import android.os.Bundle;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

import pay.clientZfb.paypost.ShareContentEntity;

/**
 * 解耦  导航
 */
public interface RecruitNavigator {

  void toLogin(Bundle bundle);

  void shareZhiwei(ShareContentEntity shareContentEntity, int Platform, String title, String content, String url, String imgUrl);

  void shareZhiweiError(int shareType, String msg);

  void toVideoDetail(String chapterId, String courseId);

  void toVideoList(String courseId);

  List<RecruitAdEntity> handleAD(List<RecruitAdEntity> ads);

  List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> classes);

  boolean ableShowDialogForHome();
}
