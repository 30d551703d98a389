/*
 * Wraps one DOM node and reads its parts on demand through XmlUtils2, looking up child elements by
 * decoded names on every call. Nothing is cached, so each accessor reflects the node as it is now.
 * The list and map accessors return a new collection, never null, which is empty when the
 * container element or its children are missing. The text readers return whatever XmlUtils2 yields
 * for the chosen child.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Linear creative of a VAST ad (DOM, for ResponseParser): its media files, click-through and
 * click tracking urls, duration, parameters, tracking urls by event and the parts read as XmlLeaf.
 */
class AdNodeCollection {
    private final Node node;

    AdNodeCollection(Node node) {
        // Fails fast on a null node, since every accessor dereferences it.
        Checks.checkNotNull(node, StringDecoder.decode(""));
        this.node = node;
    }

    List<NodeReader> getItems() {
        List<NodeReader> result = new ArrayList<>();
        // Two steps: the container element under this node, then its matching children.
        List<Node> children = XmlUtils2.getChildren(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            // Null entries are skipped, so the result can be shorter than the child list.
            if (child != null) {
                result.add(new NodeReader(child));
            }
        }
        return result;
    }

    String getChildText() {
        // Reads text two levels down: a child element, then a child of that element.
        return XmlUtils2.getText(XmlUtils2.getChild(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode("")));
    }

    ArrayList<String> getTexts() {
        ArrayList<String> result = new ArrayList<>();
        List<Node> children = XmlUtils2.getChildren(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            String data = XmlUtils2.getText(child);
            // Children without text are dropped, and TextUtils.isEmpty treats null and the empty
            // string alike.
            if (!TextUtils.isEmpty(data)) {
                result.add(data);
            }
        }
        return result;
    }

    String getSubText() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    String getMainText() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    Map<String, ArrayList<String>> getAllTexts() {
        Map<String, ArrayList<String>> result = new HashMap<>();
        List<Node> children = XmlUtils2.getChildren(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            // Groups texts by an attribute of each child and keeps document order within each key.
            // For example, children (start,a), (start,b) and (end,c) give {start=[a,b], end=[c]}.
            // A child missing either the attribute or the text is skipped.
            String event = XmlUtils2.getAttribute(child, StringDecoder.decode(""));
            String data = XmlUtils2.getText(child);
            if (TextUtils.isEmpty(event) || TextUtils.isEmpty(data)) {
                continue;
            }
            ArrayList<String> list = result.get(event);
            if (list == null) {
                list = new ArrayList<>();
                result.put(event, list);
            }
            list.add(data);
        }
        return result;
    }

    List<XmlLeaf> getLinks() {
        List<XmlLeaf> result = new ArrayList<>();
        List<Node> children = XmlUtils2.getChildren(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            if (child != null) {
                result.add(new XmlLeaf(child));
            }
        }
        return result;
    }
}
