/*
 * Receives each player event through onPlayerEvent; the event is never null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface PlayerEventListener {
    void onPlayerEvent(@NonNull com.tencent.thumbplayer.g.b.f event);
}
