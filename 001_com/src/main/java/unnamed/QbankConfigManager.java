package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * The question bank's switches set by the host app (kept in the "qbank-setting" store): whether
 * the host is the question-bank app itself, whether reports are shared as a picture, whether
 * the consultant entry shows, and whether wrong questions can be exported as a PDF.
 */
public class QbankConfigManager {

    private static volatile QbankConfigManager instance;
    private final SPUtils store;

    private QbankConfigManager() {
        store = SettingsStore.getInstance("qbank-setting");
    }

    public static QbankConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QbankConfigManager.class) {
                if (instance == null) {
                    instance = new QbankConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean getIsDuiaqbankAppState() {
        return store.getBoolean("qbank_config_is_duiaqbank_app", false);
    }

    public boolean getReportSharePicState() {
        return store.getBoolean("qbank_config_report_share_pic", false);
    }

    public void setReportSharePicState(boolean state) {
        store.put("qbank_config_report_share_pic", state);
    }

    public boolean getQbankZiXunState() {
        return store.getBoolean("qbank_config_zixun", true);
    }

    public boolean getErrorExportPdfState() {
        return store.getBoolean("qbank_config_error_export_pdf", true);
    }
}
