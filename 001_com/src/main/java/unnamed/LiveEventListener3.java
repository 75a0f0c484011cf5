package unnamed;

import java.util.HashMap;

/**
 * Live room event listener
 */
public interface LiveEventListener3 {
    /**
     * Live room event callback
     */
    void onLiveEvent(int code, HashMap<String, String > args);
}
