/*
 * Callback interface that receives one text line at a time.
 */
package unnamed;

public interface LogLineListener {
    void onLogLine(String line);
}
