/*
 * Stand-in for IBM's XML DOM parser, which no registry here serves. It holds only the members
 * that Quark2 calls and hands the parsing on to the JDK's own javax.xml.parsers. Like a DOM
 * parser it keeps whitespace text nodes.
 */
package com.ibm.xml.parsers;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser {

    private final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    private Document document;

    public void setFeature(String name, boolean value) throws SAXException {
        try {
            factory.setFeature(name, value);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public void parse(InputSource source) throws SAXException, IOException {
        try {
            document = factory.newDocumentBuilder().parse(source);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public Document getDocument() {
        return document;
    }
}
