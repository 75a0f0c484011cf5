package unnamed;

/**
 * Sizes of the guide's chat page that its adapter needs: chatOffset is the distance (px) from the
 * top of the chat list's parent to the list, set by GuideActivity once the page is laid out, so
 * the list slides the second-to-last message up to just below that top.
 */
public class GuideDimens {

    public static float chatOffset = 0f;
}
