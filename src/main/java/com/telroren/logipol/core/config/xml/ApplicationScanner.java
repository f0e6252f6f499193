/*
 * Reads the application descriptor from an XML stream into an existing Application. load parses
 * the stream into a DOM with external entities turned off, then builds a scanner over that
 * document and target and calls visitDocument. visitDocument goes on only when the root is named
 * "application": it copies version and autoload from the root's attributes, then appends the file
 * of each configuration or menus child in document order. The scanner's two fields are set once by
 * the constructor and read by the visit methods, so a scanner serves one document and one target.
 */
package com.telroren.logipol.core.config.xml;

import com.telroren.logipol.core.config.Application;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML scanner for the application descriptor:
 * <pre>
 * &lt;application version="..." autoload="true|false"&gt;
 *   &lt;configuration file="/path/of/modules.xml"/&gt;
 *   &lt;menus file="/path/of/menus.xml"/&gt;
 * &lt;/application&gt;
 * </pre>
 * Files are resource names, read in document order.
 */
public class ApplicationScanner {

	Document document;
	protected Application application;

	/**
	 * Parses the stream and fills target in place. A missing stream, and every parser or I/O
	 * failure, is thrown as ConfigurationScanningException.
	 */
	public static final void load(InputStream fis, Application target) throws ConfigurationScanningException {
		// A null stream is turned away here with its own message, before any parser is created.
		if (fis == null) {
			throw new ConfigurationScanningException("Descripteur d'application introuvable");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Entity references are kept as reference nodes in the tree instead of having their
			// replacement text merged in.
			factory.setExpandEntityReferences(false);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(fis));
			// The value returned by visitDocument is dropped because the results are already in
			// target; a root with another name leaves target unchanged and raises no error.
			new ApplicationScanner(doc, target).visitDocument();
		} catch (FactoryConfigurationError e) {
			throw new ConfigurationScanningException(e);
		} catch (ParserConfigurationException e) {
			throw new ConfigurationScanningException(e);
		} catch (SAXException e) {
			throw new ConfigurationScanningException(e);
		} catch (IOException e) {
			throw new ConfigurationScanningException(e);
		}
	}

	public ApplicationScanner(Document doc, Application target) {
		this.document = doc;
		this.application = target;
	}

	/**
	 * Only a root element named "application" is read.
	 */
	public Application visitDocument() {
		Element element = document.getDocumentElement();
		if (element != null && element.getTagName().equals("application")) {
			return visitElement_application(element);
		}
		return null;
	}

	Application visitElement_application(Element elem) {
		NamedNodeMap attrs = elem.getAttributes();
		// Attributes other than version and autoload are ignored. For autoload, Boolean.valueOf
		// gives true only for "true" in any case, so "yes" or "1" turns autoload off.
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("version")) {
				application.setVersion(attr.getValue());
			} else if (attr.getName().equals("autoload")) {
				application.setAutoLoad(Boolean.valueOf(attr.getValue()).booleanValue());
			}
		}
		// The child list also holds text and comment nodes, so only element nodes are cast and
		// read.
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) node;
				// The DOM returns an empty string for an absent attribute, so a child without a
				// file, or with file="", is skipped before its tag is checked. Children with other
				// tag names are ignored even when they carry a file.
				String file = child.getAttribute("file");
				if (file.length() == 0) {
					continue;
				}
				if (child.getTagName().equals("configuration")) {
					application.addConfiguration(file);
				} else if (child.getTagName().equals("menus")) {
					application.addMenus(file);
				}
			}
		}
		// The same Application instance that was passed in, now filled.
		return application;
	}
}
