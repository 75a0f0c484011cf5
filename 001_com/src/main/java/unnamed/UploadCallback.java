package unnamed;

/**
 * The statistics upload job of PushStatManager. Push statistics record and upload nothing in this
 * build, so a run does nothing.
 */
class UploadCallback extends StatCallbacks.StatCallback {
    final PushStatManager manager;

    UploadCallback(PushStatManager manager) {
        this.manager = manager;
    }

    @Override
    public String getId() {
        return "stat_upload";
    }

    @Override
    public void run() {
    }
}
