/*
 * JavaScript bridge for a job-detail web page, exposing its @JavascriptInterface methods to page
 * script. Resumes starts resume delivery. It asks the user to log in if needed, reads the locally
 * stored resume progress, and showDialog fetches progress from the server when none is known.
 * realSendResume then looks up the resume id, and a full resume goes straight to the send dialog
 * while a partial one goes through checkSendResume. The other methods route page actions to native
 * screens (resume, video, map), show position content, or report feedback through a sticky event.
 */
package com.evdanix.recruit.ui.webview.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdEntity;
import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.recruit.ui.map.view.MapActivity;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import unnamed.WebPageView;
import unnamed.CommonUtils2;
import unnamed.CallBackManager;
import unnamed.ResumeDialogHelper;
import unnamed.ResumeModel;
import unnamed.RecruitHelper;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;

public class RecruitWebInterface {
    /**
     * Used to start activities and show dialogs from bridge calls.
     */
    private FragmentActivity context;
    /**
     * Shows and hides the loading spinner and finishes the page; showDialog and positionFeedback
     * skip their work when it is null.
     */
    private WebPageView iwebview;
    private ShareCallBack callBack;

    public RecruitWebInterface(FragmentActivity context, WebPageView iwebview, ShareCallBack callBack) {
        this.context = context;
        this.iwebview = iwebview;
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void Resumes(long name, long sid, long logo) {
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showShort("请检查您的网络");
        } else {
            if (!UserInfoHelper.isLogin()) {//获取登录需要的信息
                Bundle bundle = new Bundle();
                bundle.putString("type","duiaapp");
                bundle.putString("task","scheme");
                // The login bundle carries sid and click-tracking fields, with task "scheme".
                bundle.putString("sid",sid+"");
                //点击统计
                bundle.putString("scene","job_index");
                bundle.putString("position","r_zwxqyzcwz_jobregister");

                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            } else {//已登录
                if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                    String flag = ClassTipStateHelper.getResumeProgress(context, "");
                    int progress = 0;
                    // A null, empty or "0" flag leaves progress at 0, and text that is not a
                    // number also gives 0; a flag of "60" gives 60.
                    if (CommonUtils2.checkString(flag) && !flag.equals("0")) {
                        try {
                            progress = Integer.valueOf(flag);
                        } catch (Exception e) {
                            progress = 0;
                        }
                    }

                    long userId = UserInfoHelper.getUserId();
                    showDialog(userId, sid, logo, progress);
                } else {
                    ToastUtils.showShort("请检查您的网络");
                }
            }
        }
    }

    private void showDialog(final long userId, final long sid, final long jobId, final int progress) {
        // A progress of 0 or less means local data is unknown, so the server value is fetched
        // behind the spinner. Nothing happens if iwebview is null.
        if (progress <= 0) {
            if (iwebview != null) {
                iwebview.showProgress();
                ReuseRecruitApi.getResumeProgress(new DataCallBack() {
                    @Override
                    public void successCallBack(Object object, int state, boolean isShow) {
                        if (iwebview != null) {
                            iwebview.hideProgress();
                            // The callback object is cast to Integer; a positive value continues
                            // delivery with that server progress, while null or 0 shows the
                            // create-resume dialog.
                            Integer resumeProgress = (Integer) object;
                            if (resumeProgress != null && resumeProgress > 0) {//有简历数据
                                realSendResume(userId, sid, resumeProgress);
                            } else {
                                ResumeDialogHelper.showCreateResumeDialog(context);
                            }
                        }
                    }

                    @Override
                    public void noDataCallBack(int state, boolean isShow) {
                        if (iwebview != null) {
                            iwebview.hideProgress();
                        }
                    }

                    @Override
                    public void noNetCallBack(int state, boolean isShow) {
                        if (iwebview != null) {
                            iwebview.hideProgress();
                        }
                    }
                });
            }
        } else {
            realSendResume(userId, sid, progress);
        }
    }

    /**
     * 真正的投递简历
     */
    private void realSendResume(final long userId, final long sid, final int progress) {
        new ResumeModel().getResumeIdByUserId(userId, new MVPModelCallbacks<ResumeIdEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(ResumeIdEntity resumeIdEntity) {
                if (resumeIdEntity != null) {
                    // At 100 or more the resume is complete and the send dialog opens directly.
                    // Lower values first ask the server whether the resume can still be sent.
                    // Errors while fetching the id show nothing.
                    if (progress >= 100) {
                        ResumeDialogHelper.showResumeSendDialog(context, iwebview, userId, sid, resumeIdEntity.getId());
                    } else {
                        checkSendResume(userId, sid, resumeIdEntity.getId(), progress);
                    }
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    private void checkSendResume(final long userId, final long sid, final long resumeId, final int progress) {
        ResumeModel resumeModel = new ResumeModel();
        resumeModel.checkSendResume(resumeId, new MVPModelCallbacks<CheckSendResume>() {
            @Override
            public void onError(Throwable e) {
                ResumeDialogHelper.showPersonalInfoDialog(context, progress);
            }

            @Override
            public void onSuccess(CheckSendResume checkSendResume) {
                // Only an explicit true result offers to modify the resume. A false result, a null
                // body, an error or an exception all fall back to the personal-info dialog.
                if (checkSendResume != null && checkSendResume.isCheckSendResume()) {
                    ResumeDialogHelper.showModifyResumeDialog(context, iwebview, progress, userId, sid, resumeId);
                } else {
                    ResumeDialogHelper.showPersonalInfoDialog(context, progress);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ResumeDialogHelper.showPersonalInfoDialog(context, progress);
            }
        });
    }

    /**
     * 职位描述中跳转到对应的原生页面：
     * 简历，视频列表，视频详情
     */
    @JavascriptInterface
    public void jumpNativePage(String name) {

        //WSJL：跳转简历页面，首次创建简历时先进入提示页
        if (name.contains("WSJL")) {
            if (UserInfoHelper.isLogin()) {
                String progress = ClassTipStateHelper.getResumeProgress(context, null);
                int userId = (int) UserInfoHelper.getUserId();
                if (CommonUtils2.checkString(progress)) {
                    // The tip page opens only for a first-time resume creator with a stored
                    // progress of "0" or no stored progress. Every other logged-in case opens
                    // ResumeActivity directly.
                    if (progress.equals("0") && ClassTipStateHelper.getCreateResumeIsFirst(context, userId)) {
                        context.startActivity(new Intent(context, TipResumeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                } else {
                    if (ClassTipStateHelper.getCreateResumeIsFirst(context, userId)) {
                        context.startActivity(new Intent(context, TipResumeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type","duiaapp");
                bundle.putString("task","finish");
                // Unlike the login in Resumes, this bundle uses task "finish" and marks the resume
                // origin.
                bundle.putString("resume_from_recruit", "lg");

                //点击统计
                bundle.putString("scene","job_index");
                bundle.putString("position","r_jylbyzcwz_jobregister");
                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (name.contains("SPLB")) {
            //跳到视频列表页面
            String s[] = name.split("&");
            CallBackManager.getInstance().getCallBack().toVideoList(s[1]);
        } else if (name.contains("SPXQ")) {
            //跳到视频详情页面
            String s[] = name.split("&");
            CallBackManager.getInstance().getCallBack().toVideoDetail(s[1], s[2]);
        }
    }

    /**
     * 职位描述中跳转到对应的地图
     */
    @JavascriptInterface
    public void jumpToMap(double lat, double lng, String address, String posName) {
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showShort("请检查您的网络");
        } else {
            Intent intent = new Intent(context, MapActivity.class);
            // The lat and lng values travel as the "lat" and "lon" extras. The page's address text
            // goes in "name" and posName goes in "address".
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lng);
            intent.putExtra("name", address);
            intent.putExtra("address", posName);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts the map only if an activity resolves for the intent; otherwise the call does
            // nothing.
            if (intent.resolveActivity(AppContextHolder5.context().getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void getInformation(int type, String content) {
    }

    @JavascriptInterface
    public void getNewInformation(int type, String content, String subContent) {

    }

    @JavascriptInterface
    public void getNewInformation(int type, String content, String subContent, String pin, String jobId) {
        // Passes all five values and the share callback to RecruitHelper, then hides the spinner
        // the page showed while loading.
        RecruitHelper.showZhiweiContent(context, type, content, subContent, pin, jobId, callBack);
        if (iwebview != null) {
            iwebview.hideProgress();
        }
    }

    @JavascriptInterface
    public void positionFeedback(int msgId, int feedbackId) {
        // The toast and closing the page happen only while iwebview exists. The feedback event is
        // posted sticky either way.
        if (iwebview != null) {
            ToastUtils.showCenterMessage("感谢您的反馈");
            iwebview.finishActivity();
        }
        JobRecommendFeedbackEvent obj = new JobRecommendFeedbackEvent();
        obj.setMsgId(msgId);
        obj.setFeedbackId(feedbackId);
        EventBusHelper.postSticky(obj);
    }
}
