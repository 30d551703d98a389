/*
 * Wrapper over one node that gives typed access to a tag child as an ItemNode, an attribute on the
 * node itself, and a config child as an XmlAdSection.
 */
package app.core;

import org.w3c.dom.Node;

class XmlWrapper {
    private final Node node;

    XmlWrapper(Node node2) {
        Checks.checkNotNull(node2);
        this.node = node2;
    }

    /**
     * Both child getters return null when the child is absent, unlike the list helpers, which
     * return empty lists.
     */
    ItemNode getTagNode() {
        Node tagNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (tagNode != null) {
            return new ItemNode(tagNode);
        }
        return null;
    }

    String getValue() {
        return XmlUtils2.getAttribute(this.node, StringDecoder.decode(""));
    }

    XmlAdSection getChild() {
        Node configNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (configNode == null) {
            return null;
        }
        return new XmlAdSection(configNode);
    }
}
