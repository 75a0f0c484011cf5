/*
 * Contract for parsing HTTP header text held in a CharArrayBuffer, starting from a ParseCursor. It
 * can read one element, all elements, a single name-value pair or a parameter list. Malformed text
 * raises ParseException.
 */
package unnamed;

import com.hd.http.ParseException;
import com.hd.http.util.CharArrayBuffer;

public interface HeaderElementParser {

    HeaderElementEntry parseHeaderElement(
            CharArrayBuffer buffer,
            ParseCursor cursor) throws ParseException;

    HeaderElementEntry[] parseElements(
            CharArrayBuffer buffer,
            ParseCursor cursor) throws ParseException;

    NameValue parseNameValuePair(CharArrayBuffer buffer, ParseCursor cursor) throws ParseException;

    NameValue[] parseParameters(CharArrayBuffer buffer, ParseCursor cursor) throws ParseException;
}
