package unnamed;

/**
 * The outcome of one action sent to the cast device (play, pause, seek, volume, ...).
 */
public abstract class ControlCallback {

    public abstract void success(ActionResult actionResult);

    public abstract void failure(ActionResult actionResult);
}
