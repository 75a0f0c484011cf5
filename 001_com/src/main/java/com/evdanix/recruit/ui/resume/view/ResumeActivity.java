/*
 * Shows the resume detail screen and keeps it in step with the presenter. The presenter answers
 * through the ResumeView callbacks. setResumeInfoToView and setCacheResumeInfoToView store the
 * latest ResumeDetailBean in resumeDetail, which the click handlers then read to decide what to
 * open or send. Clicks on sections open editor activities, passing the clicked bean under the
 * extra key "date". A RefreshEvent received over EventBus triggers a reload that redraws only the
 * matching section. The avatar is taken or picked through PhotoHelper and uploaded only when there
 * is a network and a user name.
 */
package com.evdanix.recruit.ui.resume.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.other.ResumeImportDialog;
import com.evdanix.recruit.ui.resume.other.SendResumeDialog;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import duia.duiaapp.login.core.view.UserPhotoEditDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExperienceTag;
import unnamed.RefreshEvent;
import unnamed.ResumeView;
import unnamed.ResumeDetailPresenter;
import unnamed.CommonUtils2;
import unnamed.FinishClassUtils;
import unnamed.CallBackManager;
import unnamed.RecruitHelper;
import unnamed.ToastUtils;
import unnamed.PermissionUtils;
import unnamed.AppContextHolder5;
import unnamed.PhotoHelper;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;

/**
 * 简历详情
 *
 */
public class ResumeActivity extends DActivity implements ResumeView {
    private TitleView titleView;
    /**
     * Builds and redraws every section. It is also given this activity as the click listener, so
     * section clicks arrive in onClick below.
     */
    private ResumeDetailView contentView;
    private ResumeDetailPresenter presenter;
    /**
     * Created in initDataBeforeView, so it exists before any click or activity result reaches it.
     */
    PhotoHelper photoHelper;
    /**
     * Null until the first cache or network callback arrives. Every reader below checks it, and
     * its resume info, for null before use.
     */
    private ResumeDetailBean resumeDetail;
    /**
     * Starts from the stored value, is replaced by each setFinishProgress call, and is passed to
     * every full or base-info redraw.
     */
    private int resumeProgress = 0;//简历完成度
    /**
     * Set to true by the first partial refresh and never cleared. After that, any progress of 100
     * or more shows the congratulation toast.
     */
    private boolean showFinishTip = false;

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeDetailPresenter(this);
        try {
            // The stored progress is a string. For example, "80" gives 80. A null or non-numeric
            // value throws, the exception is swallowed, and the progress stays 0.
            resumeProgress = Integer.valueOf(ClassTipStateHelper.getResumeProgress(this, null));
        } catch (Exception e) {
        }
        // Runs before the views exist, so photo callbacks are wired before the avatar can be
        // clicked.
        initLQRPhoto();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume;
    }

    @Override
    public void findView(android.view.View v, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        // Receives this activity both as context and as click listener, so every section click is
        // routed to onClick.
        contentView = new ResumeDetailView(v, this, this);
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        }).setMiddleTv("完善简历", 18, R.color.cl_333333)
                .setRightTv("案例", R.color.recruit_cl_core, 14, 16, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Hides the prompt view before leaving for the case page.
                        contentView.hidePomptView();
                        String url = RecruitHelper.jumpToResumeCase();
                        Intent intent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void initView(android.view.View v, Bundle savedInstanceState) {
        // Reads the remote switch for the send button. The value is compared as text, not parsed.
        String onlineConfigParams = OnlineConfigAgent.getInstance().getConfigParams(this, "v457_fast_recruit_activity");
        boolean isShowSend = true;
        // Only the exact value "1" shows the send button. A missing, empty or other value leaves
        // isShowSend true, which hides it.
        if (CommonUtils2.checkString(onlineConfigParams) && onlineConfigParams.equals("1")) {
            isShowSend = false;
        }
        if (isShowSend) {
            contentView.setSendVisOrGone(View.GONE);
        } else {
            contentView.setSendVisOrGone(View.VISIBLE);
        }
    }

    @Override
    public void initDataAfterView() {
        // Asks for the cached copy first so the screen can fill before the network answer.
        presenter.getResumeInfoFromCache((int) UserInfoHelper.getUserId());
        // Passes a null event, unlike onItemClick. setResumeInfoToView treats a null event as a
        // full redraw with no finish toast.
        presenter.getResumeInfo((int) UserInfoHelper.getUserId(), null);
    }

    @Override
    public void initListener() {
    }

    //初始化拍照/选图
    private void initLQRPhoto() {
        photoHelper = new PhotoHelper(this, new PhotoHelper.PhotoCallback() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // Any failure in the upload or preview path is only printed, so a bad image never
                // closes the screen.
                try {
                    boolean hasConnection = NetWorkUtils.hasNetWorkConection(AppContextHolder5.context());
                    //有网络且已填写基本信息时上传头像
                    if (hasConnection && null != resumeDetail && null != resumeDetail.getResumeInfo() && CommonUtils2.checkString(resumeDetail.getResumeInfo().getUsername())) {
                        // Upload success comes back through setHeadPic, which also recomputes
                        // progress.
                        presenter.uploadHeadPic(resumeDetail.getResumeInfo(), outputFile, (int) UserInfoHelper.getUserId());
                    } else {
                        //更新头像控件
                        contentView.setHeaderImage(RecruitHelper.getLoacalBitmap(outputUri.getPath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    public void clickCameraBt() {
        // Errors from the helper are printed and swallowed, so a failed camera start leaves the
        // screen as it was.
        try {
            photoHelper.takePhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickPicsBt() {
        try {
            photoHelper.selectPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //该回调用于实现 photoHelper 功能，不可删除
        photoHelper.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(android.view.View v) {
        int i = v.getId();
        // The photo dialog opens only when online. Offline, a toast is shown and nothing else
        // happens.
        if (i == R.id.sdv_touxiang) {
            if (CommonUtils2.hasNetWorkConection()) {
                UserPhotoEditDialog dialog = new UserPhotoEditDialog(ResumeActivity.this, R.style.UIKit_Dialog_Fixed);
                dialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Position 0 asks for camera plus storage permission before taking a
                        // photo. Position 1 asks for storage only before picking from the gallery.
                        // Any other position does nothing.
                        if (which == 0) {
                            PermissionUtils.CheckStoragePermission(ResumeActivity.this, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void fail(List<String> deniedPermissions) {
                                    ToastUtils.showCenterMessage("权限获取失败");
                                }

                                @Override
                                public void success() {
                                    clickCameraBt();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else if (which == 1) {
                            PermissionUtils.CheckStoragePermission(ResumeActivity.this, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void fail(List<String> deniedPermissions) {
                                    ToastUtils.showCenterMessage("权限获取失败");
                                }

                                @Override
                                public void success() {
                                    clickPicsBt();
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
                dialog.show();
            } else {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.net_error_tip));
            }
        } else if (i == R.id.rl_preview) {
            // A detail without resume info or without a user name shows the toast instead of the
            // preview.
            if (null == resumeDetail || null == resumeDetail.getResumeInfo() || !CommonUtils2.checkString(resumeDetail.getResumeInfo().getUsername())) {
                ToastUtils.showShort("请填写基本信息后预览");
                return;
            }
            // Reached only when the base info has a user name. The preview opens with the download
            // option enabled.
            String url = RecruitHelper.getResumePreviewUrl();
            Intent intent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isShowDownload", true);
            startActivity(intent);

        } else if (i == R.id.rl_baseinfo) {
            Intent intent = new Intent(ResumeActivity.this, ResumeBaseInfoActivity.class);
            if (null != resumeDetail && null != resumeDetail.getResumeInfo()) {
                // The base info is sent as a JSON string. With no detail loaded yet, the editor
                // opens without the extra.
                intent.putExtra("date", new Gson().toJson(resumeDetail.getResumeInfo()));
            }
            startActivity(intent);

        } else if (i == R.id.ll_job_intention) {
            Intent intent = new Intent(ResumeActivity.this, ResumePurposeActivity.class).putExtra("wherefrom", "resume");
            startActivity(intent);

        } else if (i == R.id.ll_work_experience) {
            Intent intent = new Intent(ResumeActivity.this, ResumeExperienceActivity.class);
            startActivity(intent);

        } else if (i == R.id.ll_edu_experience) {
            Intent intent = new Intent(ResumeActivity.this, ResumeEducationActivity.class);
            //跳转教育经历页面
            startActivity(intent);
        } else if (i == R.id.ll_train_experience) {
            Intent intent = new Intent(ResumeActivity.this, ResumeTrainActivity.class);
            startActivity(intent);

        } else if (i == R.id.ll_certificate) {
            Intent intent = new Intent(ResumeActivity.this, ResumeCertificateActivity.class);
            startActivity(intent);

        } else if (i == R.id.ll_introduction) {
            Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);
            // The id is passed only when it is non-zero, so a resume that has not been saved yet
            // opens the editor without it.
            if (null != resumeDetail && null != resumeDetail.getResumeInfo() && 0 != resumeDetail.getResumeInfo().getResumeId()) {
                intent.putExtra("resumeId", resumeDetail.getResumeInfo().getResumeId());
            }
            startActivity(intent);

        } else if (i == R.id.rl_item_work_content) {
            // Both work and training rows share this view id. The attached tag's type picks the
            // editor: 0 opens work, 1 opens training, and any other type opens nothing.
            ExperienceTag tag = (ExperienceTag) v.getTag();
            if (null == tag) {
                return;
            }
            Intent intent;
            switch (tag.getType()) {
                case 0:
                    intent = new Intent(this, ResumeExperienceActivity.class);
                    intent.putExtra("date", tag.getWorkExperienceBean());
                    break;
                case 1:
                    intent = new Intent(this, ResumeTrainActivity.class);
                    intent.putExtra("date", tag.getTrainExperienceBean());
                    break;
                default:
                    return;
            }
            startActivity(intent);

        } else if (i == R.id.rl_introduce_layout) {
            // Item rows carry their bean as the view tag. A null tag means there is nothing to
            // edit, so the click is ignored.
            ResumeIntroduceBean tag = (ResumeIntroduceBean) v.getTag();
            if (null != tag) {
                Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);
                intent.putExtra("date", tag);
                startActivity(intent);
            }

        } else if (i == R.id.rl_job_intention) {
            ResumeJobIntensionBean tag = (ResumeJobIntensionBean) v.getTag();
            if (null != tag) {
                Intent intent = new Intent(ResumeActivity.this, ResumePurposeActivity.class);
                intent.putExtra("date", tag);
                intent.putExtra("wherefrom", "resume");
                startActivity(intent);
            }

        } else if (i == R.id.rl_edu_experience) {
            ResumeEduExperienceBean tag = (ResumeEduExperienceBean) v.getTag();
            if (null == tag) {
                return;
            }
            Intent intent = new Intent(ResumeActivity.this, ResumeEducationActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);

        } else if (i == R.id.rl_certificate) {
            ResumeQualiCertBean tag = (ResumeQualiCertBean) v.getTag();
            if (null == tag) {
                return;
            }
            Intent intent = new Intent(ResumeActivity.this, ResumeCertificateActivity.class);
            intent.putExtra("date", tag);
            startActivity(intent);
        } else if (i == R.id.tv_import_train) {
            //通过回调获取可同步的班级数据
            List<ResumeTrainExperienceBean> resumeTrainExperiences = null;
            if (null != resumeDetail) {
                resumeTrainExperiences = resumeDetail.getResumeTrainExperience();

            }
            // Hands the existing training entries to the registered callback and gets back the
            // classes that can still be imported. Before any detail has loaded, null is passed.
            List<ResumeTrainExperienceBean> trainExperiences = CallBackManager.getInstance().getCallBack().getDuiaFinishClass(resumeTrainExperiences);
            if (CommonUtils2.checkList(trainExperiences)) {
                // Unlike the first-visit prompt in isFirstToResume, which passes null, this dialog
                // receives the candidate list.
                new ResumeImportDialog().setParams(this, this, trainExperiences).show(getSupportFragmentManager(), "");
            } else {
                ToastUtils.showShort("暂无可同步班级");
            }

        } else if (i == R.id.tv_send_resume) {
            // The network is checked first, so offline the label check and the send request are
            // both skipped.
            if (!NetWorkUtils.hasNetWorkConection(this)) {
                ToastUtils.showCenterMessage("网络连接失败，请检查后重试");
                return;
            }

            // Whether a send already happened is read from the button label. Only the exact text
            // "已发送" blocks a second send.
            boolean ischanged = contentView.sendResumeText.getText().toString().equals("已发送");
            if (ischanged) {
                ToastUtils.showCenterMessage("7天内不可重复发送简历");
                return;
            }
            if (null == presenter || null == resumeDetail || null == resumeDetail.getResumeInfo()) {
                return;
            }
            // The result arrives through sendResumeCallback.
            presenter.completeResumeRemind((int) UserInfoHelper.getUserId(), resumeDetail.getResumeInfo().getResumeId());
        }
    }

    /**
     * 监听刷新事件
     *
     * @param refreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onItemClick(RefreshEvent refreshEvent) {
        // The event is forwarded so that setResumeInfoToView redraws only the section it names.
        if (null != refreshEvent) {
            presenter.getResumeInfo((int) UserInfoHelper.getUserId(), refreshEvent);
        }
    }

    @Override
    public void setResumeInfoToView(ResumeDetailBean resumeDetail, RefreshEvent refreshEvent) {
        // Assumes the resume info is not null. The send status is requested on every load, from
        // the cache or from the network.
        presenter.getSendStatus((int) UserInfoHelper.getUserId(), resumeDetail.getResumeInfo().getResumeId());
        this.resumeDetail = resumeDetail;
        // Checks for the first visit after every network load. Its check uses resumeProgress,
        // which may still hold the older value at this point.
        isFirstToResume();
        if (null == refreshEvent) {
            // A null event means the initial load, so every section is drawn.
            contentView.initResume(resumeDetail, resumeProgress);
        } else {
            // Set before the switch, so even an unknown event type enables the finish toast for
            // later progress updates.
            showFinishTip = true;
            //按刷新事件类型只刷新对应模块
            switch (refreshEvent.getType()) {
                case 0:
                    contentView.initResumeBaseInfo(resumeDetail.getResumeInfo(), resumeProgress);
                    break;
                case 1:
                    contentView.initJobIntention(resumeDetail.getResumeJobIntension());
                    break;
                case 2:
                    contentView.initWorkExperience(resumeDetail.getResumeWorkExperience());
                    break;
                case 3:
                    contentView.initEduExperience(resumeDetail.getResumeEduExperience());
                    break;
                case 4:
                    contentView.initTrainExperience(resumeDetail.getResumeTrainExperience());
                    break;
                case 5:
                    contentView.initQualiCert(resumeDetail.getResumeQualiCert());
                    break;
                case 6:
                    contentView.initIntroduce(resumeDetail.getResumeIntroduce());
                    break;
            }
            // Every partial refresh, including one whose type matches no case, recomputes
            // progress. The result is applied in setFinishProgress.
            presenter.getFinishProgress((int) UserInfoHelper.getUserId(), resumeDetail.getResumeInfo());
        }
    }

    /**
     * 头像上传成功后更新头像
     *
     * @param resumeInfo
     */
    @Override
    public void setHeadPic(ResumeInfoBean resumeInfo) {
        // Builds the picture address from the returned path and replaces "//r" with "/r" before
        // showing it.
        String picUrl = RecruitHelper.getPicUrl(resumeInfo.getPicUrl()).replace("//r", "/r");
        ToastUtils.showShort("修改成功");
        contentView.setHeaderImage(picUrl);
        // A new avatar can change completion, so progress is fetched again.
        presenter.getFinishProgress((int) UserInfoHelper.getUserId(), resumeInfo);
    }

    @Override
    public void setFinishProgress(int progress, ResumeInfoBean resumeInfo) {
        resumeProgress = progress;
        // Redraws the base info block, which is where progress is shown. The field is updated
        // first, so later redraws use the new value.
        contentView.initResumeBaseInfo(resumeInfo, progress);
        // For example, progress 100 after the initial load shows no toast, because showFinishTip
        // is still false. The same 100 after any refresh event shows it.
        if (progress >= 100 && showFinishTip) {
            ToastUtils.showCenterMessage("恭喜你，简历完善成功!");
        }
    }

    @Override
    public void setCacheResumeInfoToView(ResumeDetailBean resumeDetail) {
        this.resumeDetail = resumeDetail;
        // Draws with whatever progress is known at this point, which is the stored value until
        // setFinishProgress runs.
        contentView.initResume(resumeDetail, resumeProgress);
        //无网络时使用本地保存的发送状态
        if (!NetWorkUtils.hasNetWorkConection(this)) {
            // Online, the send status comes instead from presenter.getSendStatus in
            // setResumeInfoToView.
            changeSendStatus(RecruitHelper.getResumeSentState());
        }
    }

    @Override
    public void changeSendStatus(boolean sendSuccess) {
        // Can be called before findView has created the content view, hence the null check.
        if (null != contentView) {
            contentView.changeSendStatus(sendSuccess);
        }
    }

    @Override
    public void sendResumeCallback(boolean sendSuccess) {
        // A failed send changes nothing on screen.
        if (sendSuccess) {
            // Passing false after a successful send marks the button as sent ("已发送"). The
            // dialog is a shared instance from getInstance().
            contentView.changeSendStatus(false);
            SendResumeDialog.getInstance().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * 首次进入时提示导入培训经历
     */
    private void isFirstToResume() {
        //首次进入简历引导页面
        int userId = (int) UserInfoHelper.getUserId();
        // The first-visit flag is stored per user id, so each account gets the prompt separately.
        boolean isFirstToResume = ClassTipStateHelper.getResumeIsFirst(AppContextHolder5.context(), userId);
        boolean hasConnection = NetWorkUtils.hasNetWorkConection(this);
        // Prompts only when online, at zero progress and on the first visit.
        if (hasConnection && resumeProgress == 0 && isFirstToResume) {
            // Requires at least one finished class before prompting. The flag is written just
            // before the dialog opens, so the prompt is not repeated after it has been shown.
            if (CommonUtils2.checkList(FinishClassUtils.getAllFinishClass(null))) {
                ClassTipStateHelper.setResumeIsFirst(AppContextHolder5.context(), userId);
                new ResumeImportDialog().setParams(this, this, null).show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void importTrainExperience(String date) {
        // The import dialog returns the chosen data as a string, which is handed to the presenter
        // unchanged.
        presenter.saveDate(date);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to RequestPermissionsProxy instead of being handled here.
        RequestPermissionsProxy.hookOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    final void onRequestPermissionsResult$___twin___(int i, String[] strings, int[] results) {
        // Takes a photo only when the request code is 10001 and the first result is 0, the Android
        // value for granted. Any other result is ignored.
        if (i == 10001 && results.length > 0 && results[0] == 0) {
            photoHelper.takePhoto();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter drops its reference to this screen last.
        presenter.removeView();
    }
}
