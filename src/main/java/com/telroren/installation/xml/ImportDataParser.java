/*
 * Reads an export file with a SAX parser and turns each element into a call on an
 * ImportDataHandler. The elements tables, table, columns, dataset and data each produce a start
 * call and an end call. The elements description and column produce a single call carrying their
 * attributes. The field and id elements are reported only when they end, with the text gathered
 * between their tags and a copy of their attributes; any element not named here is ignored.
 */
package com.telroren.installation.xml;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Lecture SAX d'un fichier d'export (importData.dtd) : chaque element est transmis a la methode
 * correspondante de l'ImportDataHandler. Les elements field et id sont transmis a leur fin, avec
 * leur texte.
 */
public class ImportDataParser extends DefaultHandler
{
    private ImportDataHandler handler;
    private EntityResolver resolver;

    private StringBuffer buffer = new StringBuffer();
    private Attributes textAttributes;

    /**
     * @param handler recoit les elements lus
     * @param resolver resolution de la DTD; null pour la resolution par defaut
     */
    public ImportDataParser(ImportDataHandler handler, EntityResolver resolver)
    {
        this.handler = handler;
        this.resolver = resolver;
    }

    public void parse(InputSource input) throws SAXException, ParserConfigurationException, IOException
    {
        // A new non-validating parser is made on each call, with this object as both the content
        // handler and the entity resolver.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(false);
        SAXParser parser = factory.newSAXParser();
        parser.parse(input, this);
    }

    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
    {
        // Returning null lets the parser open the system identifier itself, which is the default
        // when no resolver was given.
        if (resolver != null)
        {
            return resolver.resolveEntity(publicId, systemId);
        }
        return null;
    }

    public void startElement(String uri, String localName, String qName, Attributes meta) throws SAXException
    {
        if (qName.equals("tables"))
            handler.start_tables(meta);
        else if (qName.equals("description"))
            handler.handle_description(meta);
        else if (qName.equals("table"))
            handler.start_table(meta);
        else if (qName.equals("columns"))
            handler.start_columns(meta);
        else if (qName.equals("column"))
            handler.handle_column(meta);
        else if (qName.equals("dataset"))
            handler.start_dataset(meta);
        else if (qName.equals("data"))
            handler.start_data(meta);
        else if (qName.equals("field") || qName.equals("id"))
        {
            // Les attributs ne restent valables que pendant cet appel
            textAttributes = new AttributesImpl(meta);
            buffer.setLength(0);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // The parser may deliver one run of text in several pieces, so the pieces are appended
        // until the element ends.
        buffer.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (qName.equals("tables"))
            handler.end_tables();
        else if (qName.equals("table"))
            handler.end_table();
        else if (qName.equals("columns"))
            handler.end_columns();
        else if (qName.equals("dataset"))
            handler.end_dataset();
        else if (qName.equals("data"))
            handler.end_data();
        else if (qName.equals("field"))
            handler.handle_field(buffer.toString(), textAttributes);
        else if (qName.equals("id"))
            handler.handle_id(buffer.toString(), textAttributes);
        // Clearing after every end tag keeps the whitespace between elements out of the next field
        // or id text; the start of a field or id clears the buffer as well.
        buffer.setLength(0);
    }
}
