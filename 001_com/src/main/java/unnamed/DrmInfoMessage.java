/*
 * A report item carrying a TPDrmInfo; its constructor sets report code 116.
 */
package unnamed;

import com.tencent.thumbplayer.api.TPDrmInfo;

public class DrmInfoMessage extends BaseReportItem {
    private TPDrmInfo drmInfo;

    public DrmInfoMessage() {
        setCode(116);
    }

    public void setDrmInfo(TPDrmInfo drmInfo) {
        this.drmInfo = drmInfo;
    }

    public TPDrmInfo getDrmInfo() {
        return drmInfo;
    }
}
