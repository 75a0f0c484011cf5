package unnamed;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Resume helpers: the line breaks of long texts (the server keeps them as {@code <br>}), the sex
 * code (1 男, 2 女) and the finished classes that can be brought in as training entries.
 */
public class FinishClassUtils {

    public static String replaceBrToN(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("<br>", "\n");
    }

    public static String replaceNToBr(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\n", "<br>");
    }

    /**
     * With an empty text, the text of the code {@code sex}; with a text, its code (0 when it is
     * neither).
     */
    public static Object changeSexType(int sex, String sexText) {
        if (sexText == null || sexText.isEmpty()) {
            if (sex == 1) {
                return "男";
            } else if (sex == 2) {
                return "女";
            }
            return "";
        }
        if ("男".equals(sexText)) {
            return 1;
        } else if ("女".equals(sexText)) {
            return 2;
        }
        return 0;
    }

    /**
     * The entries the import dialog has checked.
     */
    public static List<ResumeTrainExperienceBean> getCheckedClass(List<ResumeTrainExperienceBean> list) {
        List<ResumeTrainExperienceBean> checked = new ArrayList<>();
        if (list != null) {
            for (ResumeTrainExperienceBean bean : list) {
                if (bean != null && bean.getCheck()) {
                    checked.add(bean);
                }
            }
        }
        return checked;
    }

    /**
     * The user's finished classes as training entries, from the app's RecruitNavigator, leaving
     * out those already in {@code existing}.
     */
    public static List<ResumeTrainExperienceBean> getAllFinishClass(List<ResumeTrainExperienceBean> existing) {
        return CallBackManager.getInstance().getCallBack().getDuiaFinishClass(existing);
    }
}
