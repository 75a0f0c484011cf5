/*
 * Runnable that sends one DataReportRequest through its owning DataReportManager's client and
 * records the outcome in the manager's static lastResult.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

class DataReportTask implements Runnable {

    final DataReportManager owner;
    final DataReportRequest request;

    DataReportTask(DataReportManager drm, DataReportRequest request) {
        owner = drm;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportResult result = owner.client.reportData(request);
            // Each run replaces the shared static result, so it reflects only the most recently
            // finished report.
            DataReportManager.lastResult = result;
        } catch (Throwable e) {
            // Any failure, errors included, becomes an unsuccessful result whose code carries the
            // failure description instead of propagating.
            DataReportManager.lastResult = new DataReportResult();
            DataReportManager.lastResult.success = false;
            DataReportManager.lastResult.resultCode ="static data rpc upload error, "+ThrowableUtils.describe(e);
            ThrowableUtils.describe(e);
        }
    }

}
