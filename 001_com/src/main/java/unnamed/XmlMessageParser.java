/*
 * Builds an XmlNode tree from an XmlPullParser by recursive descent. parseDocument skips events up
 * to the first start tag and hands off to parseElement. parseElement reads that element's name,
 * namespace, attributes, text and child elements until its end tag. registerListener registers
 * this parser with ProviderRegistry under "all" and "xm:chat".
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlMessageParser implements ExtensionParser
{
    public static XmlNode parseElement(final XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Event 2 is XmlPullParser.START_TAG; the parser must be positioned on a start tag,
        // otherwise null is returned.
        if (xmlPullParser.getEventType() != 2) {
            return null;
        }
        final String name = xmlPullParser.getName();
        final String namespace = xmlPullParser.getNamespace();
        int index = 0;
        String[] attributeNames = null;
        String[] attributeValues = null;
        List<XmlNode> list = null;
        String trim = null;
        // The attribute arrays stay null when the element has no attributes.
        if (xmlPullParser.getAttributeCount() > 0) {
            attributeNames = new String[xmlPullParser.getAttributeCount()];
            attributeValues = new String[xmlPullParser.getAttributeCount()];
            while (index < xmlPullParser.getAttributeCount()) {
                attributeNames[index] = xmlPullParser.getAttributeName(index);
                attributeValues[index] = XmlUtils.decodeValue(xmlPullParser.getAttributeValue(index));
                ++index;
            }
        }
        // Reads text and nested elements until the matching end tag.
        while (true) {
            final int next = xmlPullParser.next();
            // Event 3 is END_TAG. The end tag reached here always belongs to this element, because
            // each recursive call consumes its child's end tag.
            if (next == 3) {
                break;
            }
            if (next == 4) {
                // Event 4 is TEXT. Each text event replaces the previous one, so for <a>x<b/>y</a>
                // the stored text is "y".
                trim = xmlPullParser.getText().trim();
            }
            else {
                if (next != 2) {
                    continue;
                }
                List<XmlNode> children;
                // The child list is created only when the first child start tag appears, so it
                // stays null for elements without child elements.
                if ((children = list) == null) {
                    children = new ArrayList<XmlNode>();
                }
                final XmlNode child = parseElement(xmlPullParser);
                list = children;
                if (child != null) {
                    children.add(child);
                    list = children;
                }
            }
        }
        return new XmlNode(name, namespace, attributeNames, attributeValues, trim, list);
    }
    
    public void registerListener() {
        ProviderRegistry.getInstance().register("all", "xm:chat", this);
    }
    
    public XmlNode parseDocument(final XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int eventType = xmlPullParser.getEventType();
        // Event 1 is END_DOCUMENT; the loop stops at the first start tag or at the end of the
        // document.
        while (eventType != 1 && eventType != 2) {
            eventType = xmlPullParser.next();
        }
        if (eventType == 2) {
            return parseElement(xmlPullParser);
        }
        // Returns null when the document has no element.
        return null;
    }
}
