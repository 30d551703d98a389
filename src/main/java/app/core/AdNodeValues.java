/*
 * Wraps one DOM node and reads from it, on each call and through XmlUtils2, an attribute, two
 * child texts and a list of non-empty texts under a container child. getValues returns a new list,
 * which is empty when the container or its children are missing.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * One verification entry of a VAST ad (DOM, for ResponseParser): vendor, script url,
 * parameters and tracking urls.
 */
class AdNodeValues {
    private final Node node;

    AdNodeValues(Node node) {
        // Rejects a null node up front, because each getter dereferences it.
        Checks.checkNotNull(node, StringDecoder.decode(""));
        this.node = node;
    }

    String getUrl() {
        return XmlUtils2.getAttribute(this.node, StringDecoder.decode(""));
    }

    String getTitle() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    String getDescription() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    List<String> getValues() {
        List<String> result = new ArrayList<>();
        List<Node> children = XmlUtils2.getChildren(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
        if (children == null) {
            return result;
        }
        for (Node child : children) {
            String data = XmlUtils2.getText(child);
            // Skips children whose text is null or empty.
            if (!TextUtils.isEmpty(data)) {
                result.add(data);
            }
        }
        return result;
    }
}
