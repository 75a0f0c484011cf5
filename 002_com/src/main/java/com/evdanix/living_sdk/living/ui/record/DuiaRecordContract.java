/*
 * Declares the view role that supplies RecordParams for recorded playback.
 */
package com.evdanix.living_sdk.living.ui.record;

/**
 * describe: 回放
 **/

public class DuiaRecordContract {
    public interface DuiaRecordView {
        RecordParams getRecordParams();
    }
}
