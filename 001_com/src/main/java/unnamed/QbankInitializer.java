package unnamed;

import androidx.lifecycle.Observer;

import com.evdanix.qbank.api.QbankRouterHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

/**
 * Start-up of the question bank module (QbankRouterHelper.initQBank, reached by QbankInitHelper.init).
 * It answers the requests QbankTransferHelper posts on "LiveEventBus-request": each is a map with the
 * request code under "key" and its payload under "value"; the question bank's codes are handed to the
 * router, whose loaders post their results on the matching "-result" channels.
 */
public class QbankInitializer {

    private static boolean started;

    public static synchronized void initQBank() {
        if (started) {
            return;
        }
        started = true;
        LiveEventBus.get("LiveEventBus-request", HashMap.class).observeForever(new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap request) {
                if (request != null && request.get("key") instanceof Integer) {
                    dispatch((Integer) request.get("key"), request.get("value"));
                }
            }
        });
    }

    static void dispatch(int key, Object value) {
        switch (key) {
            case 1:
                QbankRouterHelper.getExamInfos();
                break;
            case 2:
                QbankRouterHelper.getTestChapter(((Number) value).intValue());
                break;
            case 3:
                QbankRouterHelper.getPapersList((HashMap) value);
                break;
            case 4:
                QbankRouterHelper.goChapter();
                break;
            case 5:
                QbankRouterHelper.goLv2Chapter(((Number) value).longValue());
                break;
            case 6:
                QbankRouterHelper.goHistory();
                break;
            case 7:
                QbankRouterHelper.getSpecials(((Number) value).intValue());
                break;
            case 15:
                QbankRouterHelper.pdfHomework((HashMap) value);
                break;
            case 16:
                QbankRouterHelper.getQrCodePaper((HashMap) value);
                break;
            case 17:
                QbankRouterHelper.goOpenPDF((HashMap) value);
                LiveEventBus.get("LiveEventBus-openqbankpdf-result").post("success");
                break;
            case 18:
                QbankRouterHelper.goReciteActivity((HashMap) value);
                break;
            default:
                // codes 8 to 14 are the text-download requests, not the question bank's
                break;
        }
    }
}
