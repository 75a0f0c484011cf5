package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the extension element a message carries into an {@link XmlNode}.
 */
public interface ExtensionParser {
    XmlNode parseDocument(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException;
}
