/*
 * Lets an implementer hand over a non-null BroadcastReceiver for registration.
 */
package unnamed;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;

/**
 * <p>
 * 注册广播接口
 */
public interface ReceiverBinding {

    @NonNull
    BroadcastReceiver getBroadcastReceiver();

}
