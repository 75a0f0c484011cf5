/*
 * Wraps one PositionInfo as an ActionResult; setResponse replaces the held value, so getResponse
 * returns whatever was set last.
 */
package unnamed;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * A renderer's answer to GetPositionInfo, as ProgressCallback.receive gets it.
 */
public class ClingPositionResponse implements ActionResult<PositionInfo> {
    private PositionInfo response;

    public ClingPositionResponse(PositionInfo response) {
        this.response = response;
    }

    @Override
    public PositionInfo getResponse() {
        return response;
    }

    @Override
    public void setResponse(PositionInfo response) {
        this.response = response;
    }
}
