/*
 * Callback that receives the name of an experimental API.
 */
package unnamed;

public interface ExperimentalApiListener {
    void onExperimentalAPICallback(String apiName);
}
