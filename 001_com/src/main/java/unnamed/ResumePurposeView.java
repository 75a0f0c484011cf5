package unnamed;

import com.evdanix.module_frame.ai_class.ResumeJobIntensionBean;
import com.evdanix.module_frame.ai_class.SchoolInfoBean;

/**
 * View callbacks for the resume screen, covering the wait state and how the loaded data is shown.
 */
public interface ResumePurposeView {
    void resetResumePurpose(ResumeJobIntensionBean resume);

    void showWait(String str);

    void hideWait(String str);

    void showOldData(SchoolInfoBean schoolInfo);

    void resetStudentNum(String str);
}
