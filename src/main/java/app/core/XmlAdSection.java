/*
 * XML wrapper over a section node. getItems collects an AdNodeValues for each non-null child of
 * one named container, and getName reads a named child's text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

class XmlAdSection extends XmlNodeBase {
    XmlAdSection(Node node) {
        super(node);
    }

    List<AdNodeValues> getItems() {
        List<AdNodeValues> result = new ArrayList<>();
        Node extensionNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        // A missing container or child list yields an empty list, so getItems never returns null.
        if (extensionNode == null) {
            return result;
        }
        List<Node> items = XmlUtils2.getChildren(extensionNode, StringDecoder.decode(""));
        if (items == null) {
            return result;
        }
        for (Node node : items) {
            if (node != null) {
                result.add(new AdNodeValues(node));
            }
        }
        return result;
    }

    String getName() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }
}
