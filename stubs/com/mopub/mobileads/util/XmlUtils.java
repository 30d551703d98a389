package com.mopub.mobileads.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Stand-in for the MoPub SDK's DOM helpers (the SDK doesn't resolve from Maven Central here).
 * Only the members the app calls (VastVerificationParser): child elements by name, a node's text.
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    public static Node getFirstMatchingChildNode(Node node, String name) {
        List<Node> nodes = getMatchingChildNodes(node, name);
        return nodes == null || nodes.isEmpty() ? null : nodes.get(0);
    }

    public static List<Node> getMatchingChildNodes(Node node, String name) {
        if (node == null || name == null) {
            return null;
        }
        List<Node> nodes = new ArrayList<>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (name.equals(children.item(i).getNodeName())) {
                nodes.add(children.item(i));
            }
        }
        return nodes;
    }

    public static String getNodeValue(Node node) {
        if (node == null || node.getFirstChild() == null || node.getFirstChild().getNodeValue() == null) {
            return null;
        }
        return node.getFirstChild().getNodeValue().trim();
    }
}
