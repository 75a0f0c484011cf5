/*
 * Callbacks a resume screen implements so callers can push send state, completion progress, the
 * head picture, loaded or cached resume details, and import results.
 */
package unnamed;

import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;

public interface ResumeView {

    void changeSendStatus(boolean enable);

    void setFinishProgress(int state,ResumeInfoBean resumeInfo);

    void setHeadPic(ResumeInfoBean resumeInfo);

    void setResumeInfoToView(ResumeDetailBean resumeInfoBean, RefreshEvent refreshEvent);

    void setCacheResumeInfoToView(ResumeDetailBean resumeInfoBean);

    void sendResumeCallback(boolean isSuccess);

    void importTrainExperience(String jsonStr);
}
