/*
 * Serializes a Database model to XML in two phases: writeDocument walks the model and builds a DOM
 * tree in the held Document, and write then transforms that tree to a stream or file. The tree
 * nests a database element, its table elements and their column elements. Each of these elements
 * holds its parameter elements first, and parameters may nest further parameters. The Document is
 * shared between the two phases, so writeDocument must run before write, or the serialized
 * document has no schema content.
 */
package com.telroren.orm.sql.model.xml;

import com.telroren.orm.sql.model.Database;
import com.telroren.orm.sql.model.IColumn;
import com.telroren.orm.sql.model.ITable;
import com.telroren.orm.util.IParameter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DatabaseSchemaWriter {
	
	/**
	 * Target DOM tree; every element is created from it, and both the build phase and the write
	 * phase act on this one tree.
	 */
	Document document;
	
	Database database;

	public DatabaseSchemaWriter(Database database) throws ParserConfigurationException {
		this(null, database);
	}

	public DatabaseSchemaWriter(Document document, Database database) throws ParserConfigurationException {
		// With no document given, a new empty one is created; otherwise the schema is appended to
		// the caller's document.
		if(document == null) {
			this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}else{
			this.document = document;
		}
		this.database = database;
	}

	public void write(File file) throws FileNotFoundException, TransformerConfigurationException, TransformerException, IOException {
		FileOutputStream ostream = new FileOutputStream(file);
		// The XML goes to the file, then a second copy goes to standard output; the file stream is
		// closed only after both transforms have run.
		write(ostream);
		write(System.out);
		ostream.close();
	}
	
	public void write(OutputStream ostream) throws TransformerConfigurationException, TransformerException {
		// An identity transformer serializes the whole document as ISO-8859-1 with indentation;
		// the stream is left open for the caller.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(document), new StreamResult(ostream));
	}

	public void writeDocument() {
		// The database element is appended straight to the document, and a DOM Document accepts
		// one element child, so a second call on the same document fails on that append.
		writeDatabase(document, database);
	}
	
	void writeDatabase(Node node, Database database) {
		Element effectiveNode = document.createElement("database");
		effectiveNode.setAttribute("schema-version", "1.0.0");
		node.appendChild(effectiveNode);
		// Parameters are written before tables, so they come first among the database element's
		// children.
		writeParameters(effectiveNode, database.getParameters());
		ITable[] tables = database.getTables();
		System.out.println("DatabaseSchemaWriter.writeDatabase("+tables.length+" table(s))");
		for(int i=0; i<tables.length; i++) {
			writeTable(effectiveNode, tables[i]);
		}
	}
	
	void writeTable(Node node, ITable table) {
		System.out.println("DatabaseSchemaWriter.writeTable("+table.getTableName()+")");
		Element effectiveNode = document.createElement("table");
		effectiveNode.setAttribute("name", table.getTableName());
		node.appendChild(effectiveNode);
		writeParameters(effectiveNode, table.getParameters());
		for(int i=0, l=table.getColumnCount(); i<l; i++) {
			writeColumn(effectiveNode, table.getColumnAt(i));
		}
	}
	
	void writeColumn(Node node, IColumn column) {
		Element effectiveNode = document.createElement("column");
		effectiveNode.setAttribute("name", column.getColumnName());
		node.appendChild(effectiveNode);
		writeParameters(effectiveNode, column.getParameters());
	}
	
	/**
	 * Recursive: a parameter's own sub-parameters become child parameter elements, so the XML
	 * depth follows the parameter nesting, and an empty array ends the recursion.
	 */
	void writeParameters(Node node, IParameter[] parameters) {
		for(int i=0; i<parameters.length; i++) {
			IParameter parameter = parameters[i];
			Element eParameter = document.createElement("parameter");
			eParameter.setAttribute("name", String.valueOf(parameter.getParameterKey()));
			eParameter.setAttribute("value", String.valueOf(parameter.getParameterValue()));
			node.appendChild(eParameter);
			writeParameters(eParameter, parameter.getParameters());
		}
	}
	
}
