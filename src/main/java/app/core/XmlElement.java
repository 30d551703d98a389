/*
 * Read-only view of one XML element whose node is passed through Checks.checkNotNull at
 * construction. Each scalar getter looks up a named child or attribute through XmlUtils2 and
 * returns its text, an attribute value or an Integer. The two list getters gather only non-empty
 * child texts and return an empty list when nothing is found.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

class XmlElement {
    private final Node node;

    XmlElement(Node node) {
        Checks.checkNotNull(node, StringDecoder.decode(""));
        this.node = node;
    }

    String getTextValue() {
        // Child lookup and attribute read are chained, so whatever getChild returns for a missing
        // child goes straight to getAttribute.
        return XmlUtils2.getAttribute(XmlUtils2.getChild(this.node, StringDecoder.decode("")), StringDecoder.decode(""));
    }

    String getSubtitle() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    String getLabel() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    /**
     * Children whose text is null or empty are dropped, so three children with one empty text
     * yield two strings.
     */
    ArrayList<String> getStringList() {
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
     * Reads the Integer from an attribute on this node itself, not on a child.
     */
    Integer getIntValue() {
        return XmlUtils2.getIntAttribute(this.node, StringDecoder.decode(""));
    }

    String getId() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    String getTitle() {
        return XmlUtils2.getText(XmlUtils2.getChild(this.node, StringDecoder.decode("")));
    }

    /**
     * Descends into one named child, then takes its children filtered by two decoded names and a
     * one-entry stop list, keeping only non-empty texts.
     */
    ArrayList<String> getStringListFromNode() {
        ArrayList<String> result = new ArrayList<>();
        Node child = XmlUtils2.getChild(this.node, StringDecoder.decode(""));
        if (child == null) {
            return result;
        }
        List<String> stopList = Collections.singletonList(StringDecoder.decode(""));
        List<Node> children = XmlUtils2.getFilteredChildren(child, StringDecoder.decode(""), StringDecoder.decode(""), stopList);
        if (children == null) {
            return result;
        }
        for (Node child2 : children) {
            String data = XmlUtils2.getText(child2);
            if (!TextUtils.isEmpty(data)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Like getIntValue, reads an Integer attribute directly on this node.
     */
    Integer getPriority() {
        return XmlUtils2.getIntAttribute(this.node, StringDecoder.decode(""));
    }
}
