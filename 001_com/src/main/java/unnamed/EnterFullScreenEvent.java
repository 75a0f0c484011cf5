package unnamed;

/** Posted on the event bus when the course video page's player goes full screen. */
public class EnterFullScreenEvent {
}
