package unnamed;

/**
 * The statistics check job of PushStatManager. Push statistics record and upload nothing in this
 * build, so a run does nothing.
 */
class CheckCallback extends StatCallbacks.StatCallback {
    final PushStatManager manager;

    CheckCallback(PushStatManager manager) {
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "stat_check";
    }

    @Override
    public void run() {
    }
}
