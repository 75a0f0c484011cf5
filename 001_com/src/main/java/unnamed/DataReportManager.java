package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The security SDK's data report sender: its report service (client) sends each request that a
 * {@link DataReportTask} runs, and the outcome of the last report is kept in lastResult.
 */
class DataReportManager {
    DataReportService client;
    static DataReportResult lastResult;

    DataReportManager(DataReportService client) {
        this.client = client;
    }
}
