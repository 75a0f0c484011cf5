/*
 * Supplies the character sequence a caller shows as marquee text.
 */
package unnamed;

public interface MarqueeSource {
    CharSequence marqueeMessage();
}
