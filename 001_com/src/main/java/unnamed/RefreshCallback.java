/*
 * Acts as a stat callback with a fixed id. When run, it hands the manager's pending tasks over
 * while holding the list's lock, then empties the list and requests garbage collection.
 */
package unnamed;

class RefreshCallback extends StatCallbacks.StatCallback {
    final DbManager manager;

    RefreshCallback(DbManager manager) {
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "100957";
    }

    @Override
    public void run() {
        // Any other code that touches pendingTasks must lock the same list, or the clear below
        // could drop tasks added during the hand-over.
        synchronized (manager.pendingTasks) {
            if (manager.pendingTasks.size() > 0) {
                // several pending tasks go as one batch, a single one on its own
                if (manager.pendingTasks.size() > 1) {
                    manager.addTasks(manager.pendingTasks);
                } else {
                    manager.submitTask(manager.pendingTasks.get(0));
                }
                manager.pendingTasks.clear();
                System.gc();
            }
        }
    }
}
