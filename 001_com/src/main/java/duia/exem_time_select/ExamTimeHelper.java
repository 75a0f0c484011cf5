package duia.exem_time_select;

import android.content.Context;
import android.content.Intent;

/**
 * The exam-date choice of the older KJB library ("change the exam period"): the question bank's
 * target-date page, QBankHomeTargetDateActivity (declared in the manifest), where the user picks the
 * exam to aim for. It is named by class name, as the page belongs to the question bank part.
 */
public class ExamTimeHelper {

    static final String TARGET_DATE_PAGE = "com.evdanix.qbankbase.ui.home.QBankHomeTargetDateActivity";

    public static void openExamTime(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, TARGET_DATE_PAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
