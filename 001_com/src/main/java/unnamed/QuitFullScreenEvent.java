package unnamed;

/** Posted on the event bus when the course video page's player leaves full screen. */
public class QuitFullScreenEvent {
}
