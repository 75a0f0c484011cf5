/*
 * Formats a timestamp through the Jetty date cache and also returns the text as a byte buffer,
 * which is kept and handed out again while the same String comes back.
 */
package unnamed;

import org.eclipse.jetty.io.Buffer;
import org.eclipse.jetty.io.ByteArrayBuffer;
import org.eclipse.jetty.util.DateCache;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class CachingDateFormat extends DateCache {

	Buffer cachedBuffer;
	String lastText;

	public CachingDateFormat() {
		super();
	}

	public CachingDateFormat(String pattern) {
		super(pattern);
	}

	public CachingDateFormat(String pattern, DateFormatSymbols formatData) {
		super(pattern, formatData);
	}

	public CachingDateFormat(String pattern, Locale locale) {
		super(pattern, locale);
	}

	public synchronized Buffer formatBuffer(long date) {
		String text = super.format(date);
		// This is a reference comparison, so a separate String with equal text still builds a new
		// buffer.
		if (text == lastText) {
			return cachedBuffer;
		}
		lastText = text;
		return cachedBuffer = new ByteArrayBuffer(text);
	}
}
