package com.evdanix.ai_class.hepler;

import android.content.Context;

import com.evdanix.qbank_transfer.QbankTransferHelper;

import java.util.HashMap;

/**
 * Opens the question bank's answer page for the class question lists (wrong and collected
 * questions), through the answer-page request QbankTransferHelper passes on.
 */
public class QbankHelper {

    /**
     * @param source     the list's answer source (wrong or collected questions)
     * @param state      the paper state (a new paper starts from the first question)
     * @param testPaperId the paper to open
     * @param type       the paper type the answer page reads
     * @param classInfo  the user's class information, or null
     */
    public static void goListAnswer(Context context, int source, int state, String testPaperId, int type,
                                    HashMap<String, Object> classInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("state", state);
        map.put("id", testPaperId);
        map.put("type", type);
        if (classInfo != null) {
            map.put("classInfo", classInfo);
        }
        QbankTransferHelper.toAnswerPage(map);
    }
}
