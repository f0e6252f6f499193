package com.telroren.installation.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Callbacks for an XML data import, one per element kind. The implementation expects a table's
 * columns and its id before its dataset, and each row's fields between start_data and end_data.
 */
public interface ImportDataHandler
{
    /**
     * Start table
     * 
     * @param meta
     * @throws SAXException
     */
    public void start_table(Attributes meta) throws SAXException;


    /**
     * end table
     * 
     * @throws SAXException
     */
    public void end_table() throws SAXException;


    public void start_tables(Attributes meta) throws SAXException;


    public void end_tables() throws SAXException;


    /**
     * start_data
     * 
     * @param meta
     * @throws SAXException
     */
    public void start_data(Attributes meta) throws SAXException;


    /**
     * end_data
     * 
     * @throws SAXException
     */
    public void end_data() throws SAXException;


    /**
     * handle_column
     * 
     * @param meta
     * @throws SAXException
     */
    public void handle_column(Attributes meta) throws SAXException;


    /**
     * start_dataset
     * 
     * @param meta
     * @throws SAXException
     */
    public void start_dataset(Attributes meta) throws SAXException;


    /**
     * end_dataset
     * 
     * @throws SAXException
     */
    public void end_dataset() throws SAXException;


    public void handle_description(Attributes meta) throws SAXException;


    /**
     * data is the element text; the implementation treats null as an empty string.
     */
    public void handle_field(String data, Attributes meta) throws SAXException;


    public void start_columns(Attributes meta) throws SAXException;


    public void end_columns() throws SAXException;


    /**
     * Names the column used to match existing rows. It is read when the table's dataset starts.
     */
    public void handle_id(String data, Attributes meta) throws SAXException;

}
