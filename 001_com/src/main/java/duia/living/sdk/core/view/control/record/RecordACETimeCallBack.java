/*
 * Single callback with no arguments that an implementer runs when it is notified.
 */
package duia.living.sdk.core.view.control.record;

public interface RecordACETimeCallBack {
    void timeCallBack();
}
