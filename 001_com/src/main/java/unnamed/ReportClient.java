/*
 * Adapts a PrimaryProvider to the SecondaryProvider interface, converting report data with
 * ReportConverter in both directions.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportClient implements SecondaryProvider {

    private static SecondaryProvider instance;

    private static PrimaryProvider reporter;

    /**
     * Returns null for a null context; otherwise the first call fixes the reporter and appId, and
     * later calls return that same instance and ignore their arguments.
     */
    public static SecondaryProvider create(Context context, String appId) {
        if (context == null) return null;
        if (instance == null) {
            reporter = ProviderHelper.getPrimaryProvider(context, appId);
            instance = new ReportClient();
        }
        return instance;
    }


    @Override
    public ReportResult report(ReportData reportRequest) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(reportRequest);
        return ReportConverter.toResult(reporter.report(request));
    }

    @Override
    public boolean isEnabled(String moduleName) throws JSONException {
        return reporter.isEnabled(moduleName);
    }


}
