/*
 * Shows the confirmation dialogs around sending a resume to a job from a web page, each as a
 * TwoBtContentDialog on the activity's fragment manager. The create and personal-info prompts only
 * open resume pages. The send and modify prompts end in sendResume, which calls
 * ResumeModel.resumeSend, drives the web page's progress indicator and reports the result as a
 * centred toast. The caller decides which dialog to show from whether a resume exists, its
 * completion progress and its state.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The prompts of sending a resume to a job from its web page: no resume yet, send it, fill in
 * the personal info first, or improve an incomplete resume / send it as it is.
 */
public class ResumeDialogHelper {

    /** No resume yet: create one (the tip page the first time). */
    public static void showCreateResumeDialog(final FragmentActivity context) {
        TwoBtContentDialog.getInstance(true, true, Gravity.CENTER)
                .setContentTv("你还没有简历，先去创建简历吧")
                .setActionLeftTv("取消")
                .setActionRightTv("去创建")
                .setOnRightClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tip page opens while ClassTipStateHelper reports this user's first
                        // resume creation; otherwise the resume editor opens directly.
                        boolean first = ClassTipStateHelper.getCreateResumeIsFirst(context, (int) UserInfoHelper.getUserId());
                        context.startActivity(new Intent(context, first ? TipResumeActivity.class : ResumeActivity.class));
                    }
                })
                .show(context.getSupportFragmentManager(), null);
    }

    /** A complete resume: confirm, then send it to the job. */
    public static void showResumeSendDialog(final FragmentActivity context, final WebPageView webView,
                                            final long userId, final long jobId, final long resumeId) {
        TwoBtContentDialog.getInstance(true, true, Gravity.CENTER)
                .setContentTv("确定投递简历到该职位吗？")
                .setActionLeftTv("取消")
                .setActionRightTv("投递")
                .setOnRightClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendResume(webView, userId, jobId, resumeId);
                    }
                })
                .show(context.getSupportFragmentManager(), null);
    }

    /** The resume lacks the personal info a send needs: fill it in. */
    public static void showPersonalInfoDialog(final FragmentActivity context, int progress) {
        // progress is shown as a percentage, so 60 reads as 60%. Unlike showModifyResumeDialog, no
        // listener here calls sendResume; the right button opens the editor.
        TwoBtContentDialog.getInstance(true, true, Gravity.CENTER)
                .setContentTv("简历完成度" + progress + "%，请先完善个人信息再投递")
                .setActionLeftTv("取消")
                .setActionRightTv("去完善")
                .setOnRightClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                })
                .show(context.getSupportFragmentManager(), null);
    }

    /** An incomplete resume that may be sent: send it as it is, or improve it first. */
    public static void showModifyResumeDialog(final FragmentActivity context, final WebPageView webView, int progress,
                                              final long userId, final long jobId, final long resumeId) {
        TwoBtContentDialog.getInstance(true, true, Gravity.CENTER)
                .setContentTv("简历完成度" + progress + "%，完善简历可以提高求职成功率")
                .setActionLeftTv("直接投递")
                .setActionRightTv("去完善")
                .setOnLeftClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendResume(webView, userId, jobId, resumeId);
                    }
                })
                .setOnRightClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                })
                .show(context.getSupportFragmentManager(), null);
    }

    /**
     * webView may be null, in which case the request runs with no progress indicator. Each of the
     * three outcomes hides the progress again before its toast.
     */
    private static void sendResume(final WebPageView webView, long userId, long jobId, long resumeId) {
        if (webView != null) {
            webView.showProgress();
        }
        new ResumeModel().resumeSend(userId, jobId, resumeId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String data) {
                if (webView != null) {
                    webView.hideProgress();
                }
                // Records the resume as sent in RecruitHelper before the success toast.
                RecruitHelper.setResumeSentState(true);
                ToastUtils.showCenterMessage("投递成功");
            }

            @Override
            public void onException(BaseModel model) {
                if (webView != null) {
                    webView.hideProgress();
                }
                // The server's stateInfo is shown when CommonUtils2.checkString accepts it; a null
                // model or a rejected message falls back to the generic failure text.
                String info = model != null ? model.getStateInfo() : null;
                ToastUtils.showCenterMessage(CommonUtils2.checkString(info) ? info : "投递失败，请稍后重试");
            }

            @Override
            public void onError(Throwable throwable) {
                if (webView != null) {
                    webView.hideProgress();
                }
                // A transport error gets its own toast asking the user to check the network,
                // separate from a server refusal.
                ToastUtils.showCenterMessage("网络链接失败，请检查后重试");
            }
        });
    }
}
