/*
 * Base for XML node wrappers. It holds one node and offers helpers that follow fixed, named child
 * paths through XmlUtils2. Each match is wrapped as an XmlElement, AdNodeCollection or
 * XmlTextNode, or its text is collected when non-empty. Every helper returns a new list, which is
 * empty when any level of the path is missing. XmlAdSection builds on it with its own lookups.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

abstract class XmlNodeBase {
    protected final Node node;

    XmlNodeBase(Node node) {
        Checks.checkNotNull(node);
        this.node = node;
    }

    /**
     * Walks three levels: the container, then each child's named sub-node, then that sub-node's
     * children. A child lacking the sub-node or its list is skipped without ending the walk. For
     * example, children holding 3 and 0 entries give 3 elements.
     */
    List<XmlElement> getElements() {
        List<XmlElement> result = new ArrayList<>();
        Node extensionNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (extensionNode == null) {
            return result;
        }
        List<Node> children = XmlUtils2.getChildren(extensionNode, StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            Node child2 = XmlUtils2.getChild(child, StringDecoder.decode(""));
            if (child2 == null) {
                continue;
            } else {
                List<Node> children2 = XmlUtils2.getChildren(child2, StringDecoder.decode(""));
                if (children2 == null) {
                    continue;
                } else {
                    for (Node child3 : children2) {
                        if (child3 != null) {
                            result.add(new XmlElement(child3));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads only direct named children of this node; null or empty texts are dropped.
     */
    ArrayList<String> getStringNodes() {
        ArrayList<String> result = new ArrayList<>();
        List<Node> children = XmlUtils2.getChildren(this.node, StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            String data = XmlUtils2.getText(child);
            if (!TextUtils.isEmpty(data)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Each matching child contributes at most one AdNodeCollection, built from its named sub-node;
     * children without that sub-node are skipped.
     */
    List<AdNodeCollection> getChildren() {
        List<AdNodeCollection> result = new ArrayList<>();
        Node childContainer = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (childContainer == null) {
            return result;
        }
        List<Node> children = XmlUtils2.getChildren(childContainer, StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            Node value = XmlUtils2.getChild(child, StringDecoder.decode(""));
            if (value != null) {
                result.add(new AdNodeCollection(value));
            }
        }
        return result;
    }

    /**
     * One level shallower than getElements: each non-null child of the named container is wrapped
     * as it is.
     */
    List<XmlTextNode> getTextNodes() {
        List<XmlTextNode> result = new ArrayList<>();
        Node extensionNode = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (extensionNode == null) {
            return result;
        }
        List<Node> children = XmlUtils2.getChildren(extensionNode, StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node node : children) {
            if (node != null) {
                result.add(new XmlTextNode(node));
            }
        }
        return result;
    }

    /**
     * Collects the non-empty texts of named direct children, returning an empty list when there
     * are none.
     */
    ArrayList<String> getStrings() {
        ArrayList<String> result = new ArrayList<>();
        List<Node> children = XmlUtils2.getChildren(this.node, StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            String data = XmlUtils2.getText(child);
            if (!TextUtils.isEmpty(data)) {
                result.add(data);
            }
        }
        return result;
    }
}
