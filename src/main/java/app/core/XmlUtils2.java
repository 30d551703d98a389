/*
 * DOM query helpers. getChildren, getChild and their filtered forms scan only a node's direct
 * children by tag name, while getElements and the getTexts methods search a whole Document by tag.
 * Both paths share matchesAttribute, which passes every node when no attribute filter is given and
 * otherwise requires the attribute's value to be in an allowed list. getElements converts each
 * match through a NodeParser and drops null results; getFilteredTexts uses getText, so it collects
 * trimmed first-child text. Null inputs give null or an empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils2 {
	
	public interface NodeParser<T> {
		
		T parse(Node node);
	}
    
    public static String getAttribute(Node element, String attribute){    	
    	// A missing attribute makes getNamedItem return null, so it yields null just like a null
    	// argument.
    	if (null == element || null == attribute) return null;
    	
    	NamedNodeMap attributes = element.getAttributes();
    	Node attr = attributes.getNamedItem(attribute);
    	if (null != attr) return attr.getNodeValue();    	
        return null;
    }
    
    public static List<Node> getChildren(Node node, String tagName){
    	return getFilteredChildren(node, tagName, null, null);
    }
    
    public static List<Node> getFilteredChildren(Node node, String tagName, String attributeName, List<String> attributeValues) {
    	// A null node or tag gives null, while a node with no matching children gives an empty
    	// list.
    	if (node == null || tagName == null) return null;
    
    	List<Node> result = new ArrayList<Node>();
    	NodeList list = node.getChildNodes();
    	// Only direct children are checked, not deeper descendants.
    	for (int i = 0; i < list.getLength(); i++) {
    		Node child = list.item(i);
    		if (child.getNodeName().equals(tagName) && matchesAttribute(child, attributeName, attributeValues))
    			result.add(child);
    	}
    	return result;
    }
    
    public static Node getChild(Node node, String tagName) {
    	return getFilteredChild(node, tagName, null, null);
    }
    
    public static Node getFilteredChild(Node node, String tagName, String attributeName, List<String> attributeValues) {
    	if (node == null || tagName == null) return null;    	
    		
    	List<Node> result = getFilteredChildren(node, tagName, attributeName, attributeValues);
    	if (result == null || result.isEmpty()) return null;
    	// Returns the first match in document order; any later matches are ignored.
    	return result.get(0);
    }
    
    public static Integer getIntAttribute(Node element, String attribute){
    	if (null == element || null == attribute) return null;    	
    	try {
	    	// A missing attribute passes null to parseInt, which throws NumberFormatException, so
	    	// missing and non-numeric values both return null. For example, "12" gives 12 and
	    	// "12px" gives null.
	    	Integer result = Integer.parseInt(getAttribute(element, attribute));
	        return result;
		} catch (NumberFormatException e) {
			return null;
		}    	
    }
    
    public static String getText(Node node) {
    	// Only the first child is read. For <a>text</a> that is the text node; if the first child
    	// is an element, its node value is null and so is the result.
    	if (null == node || null == node.getFirstChild() || null == node.getFirstChild().getNodeValue()) return null;
    	return node.getFirstChild().getNodeValue().trim();
    }
    
    public static List<String> getTexts(Document doc, String nodeName) {
		return getFilteredTexts(doc, nodeName, null, null);
	}
    
    public static List<String> getFilteredTexts(Document doc, String nodeName, String attributeName, String attributeValue) {
    	return getElements(doc, nodeName, attributeName, attributeValue, new NodeParser<String>() {
			
			@Override
			public String parse(Node node) {
				return getText(node);
			}
		});
    }
    
    public static <T> List<T> getElements(Document doc, String nodeName, String attributeName, String attributeValue, NodeParser<T> parser) {
    	List<T> result = new ArrayList<T>();
    	if (doc == null) return result;
	    // getElementsByTagName searches all descendants in document order.
	    NodeList nodeList = doc.getElementsByTagName(nodeName);
	    if (nodeList == null) return result;
	
		// The single allowed value is wrapped in a list so matchesAttribute can be shared with the
		// multi-value child filters.
		List<String> attributeValues = attributeValue == null ? null : Arrays.asList(attributeValue);
	    for (int i = 0; i < nodeList.getLength(); i++) {
	    	Node node = nodeList.item(i);
	    	if (node != null && matchesAttribute(node, attributeName, attributeValues)) {
	    		T t = parser.parse(node);
	    		// Null parser results are skipped, so the list may be shorter than the number of
	    		// matching nodes.
	    		if (t != null) result.add(t);
	    	}
	    }
	
	    return result;
	}
    
    public static boolean matchesAttribute(Node node, String attributeName, List<String> attributeValues) {
    	// A null in either filter argument turns filtering off. With attribute "type" and values
    	// ["a","b"], type="a" matches, while type="c" or a missing type does not.
    	if (attributeName == null || attributeValues == null) return true;
    	NamedNodeMap attributes = node.getAttributes();
    	// A node type without attributes, such as a text node, never matches an active filter.
    	if (attributes == null) return false;
    	Node attributeNode = attributes.getNamedItem(attributeName);
    	if (attributeNode == null) return false;
    	String value = attributeNode.getNodeValue();
    	return attributeValues.contains(value);
    }
}
