/*
 * Parses a feed resource with a JDK SAX parser that calls back into RssReader, then reads the
 * items the reader built from the parsed model.
 */
package com.telroren.logipol.component.swing.widget.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;

class RssReaderTest {

	@Test
	void listsTheItemsOfAFeedFile() throws Exception {
		RssReader reader = new RssReader();
		try (InputStream feed = getClass().getResourceAsStream("feed.xml")) {
			// The reader fills its model only through parser callbacks, so getRss is read after
			// parse returns; the resource is resolved next to this class.
			SAXParserFactory.newInstance().newSAXParser().parse(feed, reader);
		}

		List items = reader.getRss().getChannel().getItems();
		// The feed has two items, so item 0 is the first article and item 1 the second.
		assertEquals(2, items.size());
		Item first = (Item) items.get(0);
		assertEquals("Fermeture de la fourrière le 1er mai", first.getTitle());
		assertEquals("http://localhost/actualites/1", first.getLink());
		// le lien du canal ne se mêle pas à ceux des articles
		assertEquals("Opération tranquillité vacances", ((Item) items.get(1)).getTitle());
		assertEquals("http://localhost/actualites/2", ((Item) items.get(1)).getLink());
	}
}
