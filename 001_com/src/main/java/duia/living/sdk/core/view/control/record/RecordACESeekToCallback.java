/*
 * Callback through which an implementer receives a seek request with a long time value.
 */
package duia.living.sdk.core.view.control.record;

public interface RecordACESeekToCallback {
    void aceSeekTo(long time);
}
