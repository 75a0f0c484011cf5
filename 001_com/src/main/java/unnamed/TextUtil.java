package unnamed;

public class TextUtil {

    /**
     * Sets the text a danmaku shows.
     */
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
    }
}
