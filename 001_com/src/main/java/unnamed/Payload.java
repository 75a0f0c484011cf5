package unnamed;

/** The object {@link DefaultObjectFactory} hands out, a new one on each call; its callers only name it. */
public class Payload {
}
