package unnamed;

import com.evdanix.ai_class.frame.ClassListBean;

/**
 * The interview tag of a class: its "hasLiveInterview" mark as a number (0 when the class has none
 * or the mark is not a number). The course pages treat tag 1 as an interview class.
 */
public class InterviewTagHelper {

    public static int getInterviewTag(ClassListBean bean) {
        if (bean == null) {
            return 0;
        }
        try {
            return Integer.parseInt(bean.getHasLiveInterview().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
