/*
 * Declares the SAX callbacks for a print request's XML stream. The start_ and end_ methods bracket
 * container elements, and each handle_ method receives a leaf element's text with its attributes.
 * Every callback may throw SAXException to stop parsing.
 */
package com.telroren.logipol.module.impression.util.wordProcessor.web;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface WsPdfHandler
{
    void start_wspdf(Attributes atts) throws SAXException;

    void end_wspdf() throws SAXException;

    /**
     * WsPdfHandlerImpl sizes the table from the row and col attributes, so the rows and cells that
     * follow must fit within them.
     */
    void start_table(Attributes atts) throws SAXException;

    void end_table() throws SAXException;

    void handle_docName(String value, Attributes atts) throws SAXException;

    void handle_output(String value, Attributes atts) throws SAXException;

    /**
     * Cells are placed by position: the first row's names become the header, and a later cell
     * whose name differs gets a placeholder.
     */
    void handle_cell(String value, Attributes atts) throws SAXException;

    void handle_fullDocName(String value, Attributes atts) throws SAXException;

    void handle_text(String value, Attributes atts) throws SAXException;

    void start_row(Attributes atts) throws SAXException;

    void end_row() throws SAXException;

    void start_document(Attributes atts) throws SAXException;

    void end_document() throws SAXException;

    void handle_image(String value, Attributes atts) throws SAXException;

    /**
     * The value carries documentType and documentKey pairs, which choose and open the template.
     */
    void handle_model(String value, Attributes atts) throws SAXException;

    void handle_protected(String value, Attributes atts) throws SAXException;

    void handle_returnDoc(String value, Attributes atts) throws SAXException;

    void start_environnement(Attributes atts) throws SAXException;

    void end_environnement() throws SAXException;

    void handle_quality(String value, Attributes atts) throws SAXException;
}
