package unnamed;

import java.util.ArrayList;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface NamedAnswerListener {
    void onAnswered(String userId, ArrayList<String> answeredIds);
}
