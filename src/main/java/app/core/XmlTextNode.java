/*
 * Wrapper over one node. It reads a child's text and a child's attribute, substituting a decoded
 * default when the value is null or empty, and wraps a named content child as an AdNodeCollection.
 */
package app.core;

import android.text.TextUtils;

import org.w3c.dom.Node;

class XmlTextNode {
    private final Node node;

    XmlTextNode(Node node2) {
        Checks.checkNotNull(node2);
        this.node = node2;
    }

    String getText() {
        String data = XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
        return TextUtils.isEmpty(data) ? StringDecoder.decode("") : data;
    }

    String getUrl() {
        String data = XmlUtils2.getAttribute(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        return TextUtils.isEmpty(data) ? StringDecoder.decode("") : data;
    }

    /**
     * Returns null, not an empty collection, when the content child is absent, so callers must
     * check for it.
     */
    AdNodeCollection getChild() {
        Node contentNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (contentNode == null) {
            return null;
        }
        return new AdNodeCollection(contentNode);
    }
}
