package unnamed;

/**
 * The statistics delete job of PushStatManager. Push statistics record and upload nothing in this
 * build, so a run does nothing.
 */
class DeleteCallback extends StatCallbacks.StatCallback {
    final PushStatManager manager;

    DeleteCallback(PushStatManager manager) {
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "stat_delete";
    }

    @Override
    public void run() {
    }
}
