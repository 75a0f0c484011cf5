/*
 * Carries one playback report on top of BaseReportItem: a report type, an error code and two
 * player parameter objects. Plain setters and getters store and return each value unchanged.
 */
package unnamed;

import com.tencent.thumbplayer.core.player.TPDynamicStatisticParams;
import com.tencent.thumbplayer.core.player.TPGeneralPlayFlowParams;

public class PlayReportItem extends BaseReportItem {
    /**
     * Both parameter objects stay null until their setters are called, and the int fields default
     * to 0.
     */
    private int errorCode;
    private TPGeneralPlayFlowParams playFlowParams;
    private int reportType;
    private TPDynamicStatisticParams statisticParams;

    public PlayReportItem() {
        // Every new item starts with code 106, set through the inherited setCode.
        setCode(106);
    }

    public void setStatisticParams(TPDynamicStatisticParams tPDynamicStatisticParams) {
        this.statisticParams = tPDynamicStatisticParams;
    }

    public void setPlayFlowParams(TPGeneralPlayFlowParams tPGeneralPlayFlowParams) {
        this.playFlowParams = tPGeneralPlayFlowParams;
    }

    public void setReportType(int i) {
        this.reportType = i;
    }

    public void setErrorCode(int i) {
        this.errorCode = i;
    }

    public int getReportType() {
        return this.reportType;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public TPGeneralPlayFlowParams getPlayFlowParams() {
        return this.playFlowParams;
    }

    public TPDynamicStatisticParams getStatisticParams() {
        return this.statisticParams;
    }
}
