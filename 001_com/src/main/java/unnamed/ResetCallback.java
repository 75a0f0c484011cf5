/*
 * Completes a reset started by ResetTask. On a new token it empties the manager's user, teacher,
 * list and stream collections and drops roomContext, then hands the token to ResetTask's callback.
 * On failure it reports code 1004.
 */
package unnamed;

public class ResetCallback implements ResultCallback2 {
    final ResetTask resetTask;

    ResetCallback(ResetTask resetTask) {
        this.resetTask = resetTask;
    }

    // Clears the cached room state before handing the new token to the caller
    public void handleResult(String result) {
        resetTask.interactManager.deprecatedNoOp();
        resetTask.interactManager.deprecatedUsers.clear();
        resetTask.interactManager.activeUsers.clear();
        resetTask.interactManager.inactiveUsers.clear();
        resetTask.interactManager.deprecatedTeachers.clear();
        resetTask.interactManager.cachedList.clear();
        resetTask.interactManager.joinedStreams.clear();
        resetTask.interactManager.roomContext = null;
        // This runs after the clearing, so the caller receives the token only once the old room
        // state is gone.
        resetTask.interactManager.deliverResult(resetTask.callback, result);
    }

    @Override
    public void onFailure(int code, String msg) {
        resetTask.interactManager.failOnUiThread(1004, msg, resetTask.callback);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so any other type throws ClassCastException.
        handleResult((String) result);
    }
}
