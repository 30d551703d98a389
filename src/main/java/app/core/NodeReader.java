/*
 * Wraps a DOM node and reads its text and attributes through XmlUtils2, rejecting a null node when
 * constructed.
 */
package app.core;

import org.w3c.dom.Node;

/**
 * Wrapper to read values from a DOM Node.
 */
class NodeReader {

    private final Node node;

    NodeReader(Node node) {
        Checks.checkNotNull(node, StringDecoder.decode(""));
        this.node = node;
    }

    String getText() {
        String v = XmlUtils2.getText(node);
        return v;
    }

    /**
     * Returns the Integer that XmlUtils2 yields for the named attribute.
     */
    Integer getIntValue() {
        Integer v = XmlUtils2.getIntAttribute(node, StringDecoder.decode(""));
        return v;
    }

    String getStringValue() {
        String v = XmlUtils2.getAttribute(node, StringDecoder.decode(""));
        return v;
    }

    Integer getIntAttr() {
        Integer v = XmlUtils2.getIntAttribute(node, StringDecoder.decode(""));
        return v;
    }
}
