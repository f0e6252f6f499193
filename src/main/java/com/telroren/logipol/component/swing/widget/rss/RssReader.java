/*
 * Builds an Rss object from an RSS feed as a SAX parser reports events to this handler. Each start
 * tag pushes its name and a copy of its attributes onto a stack, and character data piles up in a
 * buffer. At each end tag, dispatch sends the buffered text to a handler chosen by the element on
 * top of the stack, then the stack is popped. The bItem and bChannel flags decide whether a title,
 * link or description goes to the item being read or to the channel. Parse problems are printed to
 * standard output.
 */
package com.telroren.logipol.component.swing.widget.rss;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.helpers.AttributesImpl;

public class RssReader extends DefaultHandler2 {
	/**
	 * Starts as an Rss with version "1", so getRss has an object to return even if no rss element
	 * is parsed; start_rss replaces it.
	 */
	Rss					rss			= new Rss("1");

	/**
	 * True between the start and end tags of a channel (bChannel) or an item (bItem); handlers
	 * test bItem first, so text inside an item goes to the item.
	 */
	boolean				bChannel	= false;
	boolean				bItem		= false;

	/**
	 * Character data gathered since the last non-empty end tag; the constructor argument is only
	 * the starting capacity, and the buffer grows as needed.
	 */
	private StringBuffer	buffer		= new StringBuffer(0x6f);

	/**
	 * One Object[]{qName, attributes} per open element, innermost on top; dispatch reads the top
	 * and endElement pops it.
	 */
	private Stack			context		= new Stack();

	/**
	 * Placeholder that is replaced at every item start tag; handlers write to it only while bItem
	 * is true, so this first instance is never filled.
	 */
	private Item			currentItem	= new Item("", "", "");

	public Rss getRss() {
		return this.rss;
	}

	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// The attributes are copied because a SAX parser may reuse the Attributes object after
		// startElement returns, and dispatch reads them later, at the matching end tag.
		Object cx[] = {
			qName, new AttributesImpl(atts)
		};
		this.context.push(cx);

		if("item".equals(qName)) {
			this.start_item(atts);
		}
		else if("rss".equals(qName)) {
			this.start_rss(atts);
		}
		else if("channel".equals(qName)) {
			this.start_channel(atts);
		}
		else if("title".equals(qName)) {
		}
		else if("guid".equals(qName)) {
		}
		else if("link".equals(qName)) {
		}
		else if("description".equals(qName)) {
		}
		else if("pubDate".equals(qName)) {
		}
		else if("author".equals(qName)) {
		}
		else if("generator".equals(qName)) {
		}
		else {
			// Unknown names are only logged, but they were already pushed above, so the pop in
			// endElement still matches.
			System.out.println((new StringBuffer("---- <autre> ")).append(qName).toString());
		}
	}

	private void start_channel(Attributes atts) {
		this.bChannel = true;
	}

	private void start_rss(Attributes atts) {
		// The attribute is looked up by its qualified name "version".
		String version = atts.getValue("version");
		// If the rss element has no version attribute, getValue gives null and that null is passed
		// to Rss.
		this.rss = new Rss(version);
	}

	private void start_item(Attributes atts) {
		this.currentItem = new Item("", "", "");
		// The item joins the channel as soon as it opens, and later handlers fill the same object
		// in place; the channel comes from the current rss, so items belong to the Rss made by the
		// latest rss tag.
		this.rss.getChannel().addItem(this.currentItem);
		this.bItem = true;
	}

	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// dispatch runs before the pop so that peek still sees the element being closed, whose
		// name picks the handler.
		this.dispatch();

		this.context.pop();

		if("item".equals(qName)) {
			this.end_item();
		}
		else if("channel".equals(qName)) {
			this.end_channel();
		}
		else if("rss".equals(qName)) {
		}

	}

	private void end_channel() {
		this.bChannel = false;
	}

	private void end_item() {
		this.bItem = false;
	}

	private void dispatch() throws SAXException {
		// Nothing was gathered since the last clear, for example with an empty <item></item>, so
		// no handler runs.
		if(this.buffer.length() == 0) {
			return;
		}

		Object cx[] = (Object[])this.context.peek();
		String qName = (String)cx[0];
		Attributes atts = (Attributes)cx[1];

		// The buffer holds all text since the last non-empty end tag, not only this element's.
		// After "</link>\n  <title>Foo</title>" it holds "\n  Foo", which is why every handler
		// trims its value.
		if("guid".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_guid(val, atts);
		}
		else if("author".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_author(val, atts);
		}
		else if("pubDate".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_pubDate(val, atts);
		}
		else if("title".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_title(val, atts);
		}
		else if("description".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_description(val, atts);
		}
		else if("link".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_link(val, atts);
		}
		else if("generator".equals(qName)) {
			String val = this.buffer.length() == 0 ? "" : this.buffer.toString();
			this.handle_generator(val, atts);
		}

		// The buffer is cleared whatever the element name was, so text of unhandled elements is
		// dropped rather than carried into the next one.
		this.buffer.delete(0, this.buffer.length());
	}

	private void handle_generator(String val, Attributes atts) {
		val = val.trim();
		// Set on the channel whatever the flags are, so a generator tag anywhere in the document
		// counts.
		this.rss.getChannel().setGenerator(val);
	}

	private void handle_link(String val, Attributes atts) {
		val = val.trim();
		// Inside an item the item gets the link. Otherwise the channel gets it, and outside both
		// nothing is stored.
		if(this.bItem) {
			this.currentItem.setLink(val);
		}
		else if(this.bChannel) {
			this.rss.getChannel().setLink(val);
		}
	}

	private void handle_description(String val, Attributes atts) {
		val = val.trim();
		if(this.bItem) {
			this.currentItem.setDescription(val);
		}
		else if(this.bChannel) {
			this.rss.getChannel().setDescription(val);
		}
	}

	private void handle_title(String val, Attributes atts) {
		val = val.trim();
		if(this.bItem) {
			this.currentItem.setTitle(val);
		}
		else if(this.bChannel) {
			this.rss.getChannel().setTitle(val);
		}
	}

	private void handle_pubDate(String val, Attributes atts) {
		val = val.trim();
		// Only item dates are kept; a channel-level pubDate is ignored.
		if(this.bItem) {
			this.currentItem.setPubDate(val);
		}
	}

	private void handle_author(String val, Attributes atts) {
		// As with pubDate, an author outside an item is dropped.
		val = val.trim();
		if(this.bItem) {
			this.currentItem.setAuthor(val);
		}
	}

	private void handle_guid(String val, Attributes atts) {
	}

	public void warning(SAXParseException ex) throws SAXException {
		// None of the three reporters throws, so for warnings and recoverable errors the parse
		// goes on after the message.
		this.printError("Avertissement", ex);
	}

	public void error(SAXParseException ex) throws SAXException {
		this.printError("Erreur", ex);
	}

	public void fatalError(SAXParseException ex) throws SAXException {
		this.printError("Erreur fatale", ex);
	}

	/**
	 * Prints "[type] ", the file part of the system id, then the line, column and message; a null
	 * exception prints only "!!!".
	 */
	protected void printError(String type, SAXParseException ex) {

		System.out.print("[");
		System.out.print(type);
		System.out.print("] ");

		if(ex == null) {
			System.out.println("!!!");
			return;
		}
		String systemId = ex.getSystemId();
		if(systemId != null) {
			// Keeps only the text after the last slash, e.g. "file:/data/feed.xml" becomes
			// "feed.xml"; with no slash the whole id is printed.
			int index = systemId.lastIndexOf('/');
			if(index != -1)
				systemId = systemId.substring(index + 1);
			System.out.print(systemId);
		}
		System.out.print(" ligne: ");
		System.out.println(ex.getLineNumber());
		System.out.println(", colonne: ");
		System.out.print(ex.getColumnNumber());
		System.out.print(", description: ");
		System.out.print(ex.getMessage());
		System.out.println();

		System.out.flush();

	}

	public final void characters(char buf[], int offset, int len) throws SAXException {
		// The parser may split one text node over several calls, so chunks are appended and only
		// joined when dispatch reads the buffer.
		this.buffer.append(buf, offset, len);
	}

	/**
	 * Whitespace the parser marks as ignorable never reaches the buffer.
	 */
	public final void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
	}
}
