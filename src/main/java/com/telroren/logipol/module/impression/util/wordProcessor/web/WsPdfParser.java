/*
 * Reads a wspdf XML document with a non-validating SAX parser and turns its events into calls on a
 * WsPdfHandler. Container elements (wspdf, table, row, document, environnement) get start_ and
 * end_ calls, while text-only elements such as cell, text or image get one handle_ call carrying
 * their collected text and attributes. The character buffer and the stack of open elements are
 * shared by the SAX callbacks, so one parser object must serve one parse at a time. Static parse
 * methods build a fresh parser with no entity resolver; instance methods reuse this parser and its
 * resolver.
 */
package com.telroren.logipol.module.impression.util.wordProcessor.web;

import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

public class WsPdfParser implements ContentHandler {
	/**
	 * Gathers character data since the last start or end tag, because SAX may split one text node
	 * across several characters() calls.
	 */
	private StringBuffer buffer;

	private WsPdfHandler handler;

	/**
	 * Holds one Object[] of {qname, attribute copy} per open element, so the top is the innermost
	 * element.
	 */
	private Stack context;

	private EntityResolver resolver;

	public WsPdfParser(WsPdfHandler handler, EntityResolver resolver) {
		this.handler = handler;
		this.resolver = resolver;
		buffer = new StringBuffer(111);
		context = new Stack();
	}

	public final void setDocumentLocator(Locator loc) {
	}

	public final void startDocument() throws SAXException {
	}

	public final void endDocument() throws SAXException {
	}

	public final void startElement(String namespaceURI, String local, String qname, Attributes attrs) throws SAXException {
		// Runs before the push, so dispatch peeks at the parent element; text found there that
		// belongs to a text-only element makes dispatch throw.
		dispatch(true);
		// Attributes are copied because SAX parsers may reuse the Attributes object after this
		// call returns, yet dispatch reads them later at the end tag.
		context.push(new Object[] { qname, new AttributesImpl(attrs) });
		if ("wspdf".equals(qname)) {
			handler.start_wspdf(attrs);
		} else if ("table".equals(qname)) {
			handler.start_table(attrs);
		} else if ("row".equals(qname)) {
			handler.start_row(attrs);
		} else if ("document".equals(qname)) {
			handler.start_document(attrs);
		} else if ("environnement".equals(qname)) {
			handler.start_environnement(attrs);
		}
	}

	public final void endElement(String namespaceURI, String local, String qname) throws SAXException {
		// Runs before the pop, so dispatch sees the element that is closing: for <cell
		// a="1">ab</cell>, handle_cell gets "ab" and the attribute a="1".
		dispatch(false);
		context.pop();
		if ("wspdf".equals(qname)) {
			handler.end_wspdf();
		} else if ("table".equals(qname)) {
			handler.end_table();
		} else if ("row".equals(qname)) {
			handler.end_row();
		} else if ("document".equals(qname)) {
			handler.end_document();
		} else if ("environnement".equals(qname)) {
			handler.end_environnement();
		}
	}

	/**
	 * Only appends; the text is handed on at the next tag through dispatch.
	 */
	public final void characters(char ch[], int start, int length) throws SAXException {
		buffer.append(ch, start, length);
	}

	public final void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
	}

	public final void processingInstruction(String target, String data) throws SAXException {
	}

	public final void startPrefixMapping(String prefix, String uri) throws SAXException {
	}

	public final void endPrefixMapping(String prefix) throws SAXException {
	}

	public final void skippedEntity(String name) throws SAXException {
	}

	// Hands the collected text of the current element to the handler, then clears the buffer.
	private void dispatch(boolean start) throws SAXException {
		// At a start tag an empty buffer means nothing to hand on; at an end tag it goes on, so an
		// empty text-only element still reaches its handler.
		if ((start) && (buffer.length() == 0)) {
			return;
		}
		Object[] stackelem = (Object[]) context.peek();
		String name = (String) stackelem[0];
		Attributes attrs = (Attributes) stackelem[1];
		if ("docName".equals(name)) {
			if (start) {
				// Text-only elements may not have child elements: text inside one before a nested
				// start tag, even whitespace, ends the parse here.
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				// An empty element such as <cell/> reaches the handler as null rather than "".
				handler.handle_docName(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("output".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_output(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("cell".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_cell(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("fullDocName".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_fullDocName(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("text".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_text(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("image".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_image(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("model".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_model(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("protected".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_protected(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("returnDoc".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_returnDoc(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		} else if ("quality".equals(name)) {
			if (start) {
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			} else {
				handler.handle_quality(((buffer.length() == 0) ? null : buffer.toString()), attrs);
			}
		}
		// Text inside container elements, such as whitespace between rows, is never handed on;
		// clearing it here keeps it out of the next element's text.
		buffer.delete(0, buffer.length());
	}

	public void parse(InputSource stream) throws SAXException, ParserConfigurationException, IOException {
		parse(stream, this);
	}

	/**
	 * Instance variants keep this parser's resolver, unlike the static ones.
	 */
	public void parse(URL url) throws SAXException, ParserConfigurationException, IOException {
		parse(new InputSource(url.toExternalForm()), this);
	}

	public static void parse(InputSource stream, WsPdfHandler handler) throws SAXException, ParserConfigurationException,
			IOException {
		// A null resolver leaves the XML reader's own entity resolution in place.
		parse(stream, new WsPdfParser(handler, null));
	}

	public static void parse(URL url, WsPdfHandler handler) throws SAXException, ParserConfigurationException, IOException {
		parse(new InputSource(url.toExternalForm()), handler);
	}

	private static void parse(InputSource stream, WsPdfParser parser) throws SAXException, ParserConfigurationException,
			IOException {
		SAXParserFactory parserfactory = SAXParserFactory.newInstance();
		// Non-validating, so the DTD does not check the structure; the checks in dispatch are the
		// only structure rule applied.
		parserfactory.setValidating(false);
		parserfactory.setNamespaceAware(false);
		// External general and parameter entities and the external DTD are not loaded, so a
		// document cannot pull in outside files or URLs while being read.
		parserfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parserfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser saxparser = parserfactory.newSAXParser();
		XMLReader xmlreader = saxparser.getXMLReader();
		xmlreader.setContentHandler(parser);
		// Uses the overridable handler, which makes errors end the parse instead of being ignored.
		xmlreader.setErrorHandler(parser.getDefaultErrorHandler());
		// Setting no resolver leaves the reader's default resolution in place.
		if (parser.resolver != null) {
			xmlreader.setEntityResolver(parser.resolver);
		}
		xmlreader.parse(stream);
	}

	protected ErrorHandler getDefaultErrorHandler() {
		return new ErrorHandler() {
			public void error(SAXParseException exception) throws SAXException {
				// An error raised before any element has opened is reported as a missing DOCTYPE
				// before it is rethrown.
				if (context.isEmpty()) {
					System.err.println("Missing DOCTYPE.");
				}
				throw exception;
			}

			public void fatalError(SAXParseException exception) throws SAXException {
				throw exception;
			}

			// Warnings are dropped and do not stop the parse.
			public void warning(SAXParseException exception) throws SAXException {
			}
		};
	}
}
