/*
 * SAX handler that builds a ConvocationTableDocument from XML. The root element creates the
 * object, each document element adds one entry taken from its attributes, and any other element
 * name aborts the parse. Read the result with getDocuments once parsing has finished.
 */
package com.telroren.logipol.model.helper;

import com.telroren.logipol.model.ConvocationTableDocument;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings("unused")
public class ConvocationHandler extends DefaultHandler
{	
	public static final boolean DEBUG = false;

	private ConvocationTableDocument documents;
	
	private StringBuffer buffer;

	
	public ConvocationHandler()
	{
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes)
		throws SAXException
	{
		if (qName.equals("convocationTableDocument"))
		{
			// The object is created only here, so document elements must come after this root. A
			// second root element would replace the object and drop every entry added before it.
			documents = new ConvocationTableDocument();
		}
		else if (qName.equals("document"))
		{
			String dockey = attributes.getValue("dockey");
			// Only the exact value "true" marks an entry as checked; a missing attribute or a
			// value such as "TRUE" gives false.
			boolean checked = "true".equals(attributes.getValue("checked"));
			String libelle = attributes.getValue("libelle");
			documents.addDocument(dockey, checked, libelle);
		}
		else
		{
			// Names are matched on qName, so a prefixed element such as x:document is rejected
			// here as unknown.
			throw new SAXException("Balise "+qName+" inconnue.");
		}
	}
	
	public void endElement(String uri, String localName, String qName)
		throws SAXException
	{
	}
	
	public void characters(char[] ch, int start, int length)
		throws SAXException
	{
		String text = new String(ch, start, length);
		if (buffer != null) buffer.append(text);
	}
	
	public void startDocument()
		throws SAXException
	{
	}
	
	public void endDocument()
		throws SAXException
	{
	}
	
	public ConvocationTableDocument getDocuments()
	{
		return documents;
	}

}
