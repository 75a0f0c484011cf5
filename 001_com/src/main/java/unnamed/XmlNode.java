package unnamed;

import java.util.List;

/**
 * One parsed XML element: its name and namespace, its attributes (names and values side by side, null when it
 * has none), its trimmed text and its child elements (null when it has none).
 */
public class XmlNode {
    public final String name;
    public final String namespace;
    public final String[] attributeNames;
    public final String[] attributeValues;
    public final String text;
    public final List<XmlNode> children;

    public XmlNode(String name, String namespace, String[] attributeNames, String[] attributeValues, String text,
                   List<XmlNode> children) {
        this.name = name;
        this.namespace = namespace;
        this.attributeNames = attributeNames;
        this.attributeValues = attributeValues;
        this.text = text;
        this.children = children;
    }
}
