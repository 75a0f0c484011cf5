package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Locale;
import java.util.TimeZone;

import org.eclipse.jetty.io.Buffer;
import org.junit.Test;

/**
 * The date header cache: times within one second give back the same buffer, the next second a
 * new one with its own text.
 */
public class CachingDateFormatTest {

    @Test
    public void timesWithinOneSecondShareTheirBuffer() {
        CachingDateFormat format = new CachingDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long second = 1700000000000L;

        Buffer first = format.formatBuffer(second);
        assertSame(first, format.formatBuffer(second + 300));

        Buffer next = format.formatBuffer(second + 1000);
        assertNotSame(first, next);
        assertEquals("Tue, 14 Nov 2023 22:13:21 GMT", next.toString());
    }
}
