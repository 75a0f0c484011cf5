/*
 * Receives a LiveState. When the live has started, it requests reward totals through
 * LiveRewardRequest, with TotalsCallback continuing the chain. Otherwise it returns roomContext's
 * online users, or code 9001 if roomContext is null.
 */
package unnamed;

public class RewardHistoryCallback implements ResultCallback2 {
    final InteractManager interactManager;
    final ResultCallback2 callback;

    RewardHistoryCallback(InteractManager interactManager, ResultCallback2 callback) {
        this.interactManager = interactManager;
        this.callback = callback;
    }

    public void handleLiveState(LiveState liveState) {
        // A null state is treated the same as a live that has not started.
        if (liveState != null && liveState.getStart()) {
            new LiveRewardRequest(interactManager.interactBean.getRoom().getRoomId(),
                    liveState.getLiveId(),
                    new TotalsCallback(this));
        } else {
            if (interactManager.roomContext != null) {
                callback.onSuccess(interactManager.roomContext.getOnLineUsers());
            } else {
                callback.onFailure(9001, "mRoomContext==null");
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger3.log("getRewardHistory", msg);
        // Any upstream code is replaced by 9001, and the message is logged under getRewardHistory
        // first.
        callback.onFailure(9001, msg);
    }

    @Override
    public void onSuccess(Object result) {
        handleLiveState((LiveState) result);
    }
}
