/*
 * Wraps one node and exposes its own text and one attribute, both read through XmlUtils2 with no
 * child lookup.
 */
package app.core;

import org.w3c.dom.Node;

class XmlLeaf {
    private final Node value;

    XmlLeaf(Node node) {
        Checks.checkNotNull(node, StringDecoder.decode(""));
        this.value = node;
    }

    String getText() {
        return XmlUtils2.getText(this.value);
    }

    String getUrl() {
        return XmlUtils2.getAttribute(this.value, StringDecoder.decode(""));
    }
}
