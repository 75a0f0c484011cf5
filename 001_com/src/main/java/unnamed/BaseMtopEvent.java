package unnamed;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * An event of an mtop call, carrying the call's sequence number and, where there is one, its response.
 */
public class BaseMtopEvent {
    public String seqNo;
    public MtopResponse mtopResponse;

    public BaseMtopEvent() {
    }

    public BaseMtopEvent(MtopResponse mtopResponse) {
        this.mtopResponse = mtopResponse;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }
}
