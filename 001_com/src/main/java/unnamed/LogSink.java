/*
 * Receives log messages, with or without a throwable, under a tag that can be set.
 */
package unnamed;

public interface LogSink {
    void log(String message);

    void log(String message, Throwable throwable);

    void setTag(String tag);
}
