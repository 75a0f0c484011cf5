/*
 * Timer task that requests a new token for the current area code and role through createToken,
 * with ResetCallback finishing the reset.
 */
package unnamed;

import java.util.TimerTask;

public class ResetTask extends TimerTask {
    final InteractManager interactManager;
    final ResultCallback2 callback;

    ResetTask(InteractManager interactManager, ResultCallback2 callback) {
        this.interactManager = interactManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With no interactBean the task does nothing and its callback is never called.
        if (interactManager.interactBean != null) {
            interactManager.createToken(interactManager.interactBean.getAreaCode(),
                    interactManager.role, "1",
                    new ResetCallback(this));
        }
    }
}
