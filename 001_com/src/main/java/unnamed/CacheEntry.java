/*
 * Mtop event that wraps a cached MtopResponse; the response is held by BaseMtopEvent.
 */
package unnamed;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Mtop 缓存事件
 */
public class CacheEntry extends BaseMtopEvent {
    
    public CacheEntry(MtopResponse mtopResponse) {
        super(mtopResponse);
    }
    
    @Override
    public String toString() {
        // seqNo and mtopResponse come from the superclass.
        return new StringBuilder(128).append("MtopCacheEvent [seqNo=").append(seqNo).append(", mtopResponse=")
            .append(mtopResponse).append("]").toString();
    }
}
