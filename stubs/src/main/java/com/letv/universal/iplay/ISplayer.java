// Stand-in for the LeTV player SDK's ISplayer (com.letv.universal.iplay.ISplayer; the SDK's binary is not served here): the player the app
// holds: a player core plus definitions, replay and the play context the controller works with.
package com.letv.universal.iplay;

import com.letv.universal.notice.PlayObservable;

public interface ISplayer extends IPlayer {

    void playedByDefination(int type);

    void resetPlay(String url);

    boolean isComplete();

    PlayObservable getPlayObservable();

    Object getPlayContext();

    void setPlayContext(Object playContext);
}
