/*
 * parse2 must run first. It builds a DOM from the XML text and keeps it in one field. getElements
 * and getStrings then read the root's direct children with given tag names, and both return empty
 * lists before a successful parse.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A whole VAST document read into a DOM for ResponseParser: its ads (XmlWrapper) and its
 * top-level error urls.
 */
class AdXmlDocument {
    private Document document;

    void parse2(String xml) throws Exception {
        // A null text is rejected before any parsing begins.
        Checks.checkNotNull(xml, StringDecoder.decode(""));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Coalescing turns CDATA sections into text joined with neighbouring text, so getText sees
        // a single node even for urls wrapped in CDATA.
        factory.setCoalescing(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Any external entity or DTD the document refers to resolves to empty input, so nothing is
        // fetched while parsing.
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // Assigned only when parse succeeds. If it throws, the field keeps the previous document,
        // or null.
        document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
    }

    List<XmlWrapper> getElements() {
        List<XmlWrapper> result = new ArrayList<>();
        if (document == null) {
            return result;
        }
        // getChildren can return null, which is treated the same as no children.
        List<Node> nodes = XmlUtils2.getChildren(document.getDocumentElement(), StringDecoder.decode(""));
        if (nodes == null) {
            return result;
        }
        for (Node node : nodes) {
            if (node != null) {
                result.add(new XmlWrapper(node));
            }
        }
        return result;
    }

    List<String> getStrings() {
        List<String> result = new ArrayList<>();
        if (document == null) {
            return result;
        }
        List<Node> nodes = XmlUtils2.getChildren(document.getDocumentElement(), StringDecoder.decode(""));
        if (nodes == null) {
            return result;
        }
        for (Node node : nodes) {
            String data = XmlUtils2.getText(node);
            // Elements with null or empty text are left out, so the list holds only non-empty
            // strings.
            if (data != null && data.length() > 0) {
                result.add(data);
            }
        }
        return result;
    }
}
