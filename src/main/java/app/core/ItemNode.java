package app.core;

import org.w3c.dom.Node;

/**
 * Wrapper ad of a VAST document (DOM, for ResponseParser): the url of the next document, its
 * error and impression urls, its linear creatives and companion ads.
 */
class ItemNode extends XmlNodeBase {
    ItemNode(Node node) {
        super(node);
    }

    String getRedirectUrl() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }
}
