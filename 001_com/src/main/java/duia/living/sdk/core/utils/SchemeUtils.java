package duia.living.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's own pages from the live room's Q&A board through the app's scheme (its package
 * name): a board post in the forum's post page (host paste_detail, extra topicId, as the class
 * pages' UrlHostHelper opens it), and the page to ask a question on the board (host question). An
 * intent that no page answers is not sent.
 */
public class SchemeUtils {

    public static void schemeJumpPastedetail(Context context, long topicId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getPackageName() + "://paste_detail"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicId", topicId);
        start(context, intent);
    }

    public static void schemeJumpQuestion(Context context, int classId, int bbsId, int userId, int questionId,
                                          int classTypeId, int bbsCateId, int skuId, long courseId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getPackageName() + "://question"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("classId", classId);
        intent.putExtra("bbsId", bbsId);
        intent.putExtra("userId", userId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("classTypeId", classTypeId);
        intent.putExtra("bbsCateId", bbsCateId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("courseId", courseId);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
