/*
 * Builds a Database model from an XML stream through DOM. visitDocument parses the whole stream,
 * checks that the root is "database", then walks its direct children: "table" elements go through
 * visitTable, "parameter" elements through visitParameter, and any other tag is skipped.
 * visitParameter and visitParameters call each other, so parameters nest to any depth under a
 * database, table, column or another parameter. The result is kept in a field and read with
 * getDatabase once visitDocument has returned.
 */
package com.telroren.orm.sql.model.xml;

import com.telroren.orm.sql.model.Column;
import com.telroren.orm.sql.model.Database;
import com.telroren.orm.sql.model.Table;
import com.telroren.orm.util.IParametrizable;
import com.telroren.orm.util.Parameter;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads back a database schema written by DatabaseSchemaWriter: a "database" root holding
 * "table" elements, which hold "column" elements; each of them may carry nested "parameter"
 * elements (name, value).
 */
public class DatabaseSchemaScanner {

	InputStream inputStream;

	/**
	 * Null until visitDocument gets past the root check; each successful call replaces it with a
	 * new model.
	 */
	Database database;

	public DatabaseSchemaScanner(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public Database getDatabase() {
		return database;
	}

	public void visitDocument() throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// pas de résolution des entités externes
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws ParserConfigurationException when the parser implementation does not
		// know a feature, so visitDocument then fails before reading any input.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = factory.newDocumentBuilder().parse(inputStream);
		Element root = document.getDocumentElement();
		// A wrong root is reported as a SAXException, the same type as a malformed document, and
		// the previous model stays in place.
		if (root == null || !root.getTagName().equals("database")) {
			throw new SAXException("Unsupported first tag");
		}
		database = new Database();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element element = (Element) node;
			if (element.getTagName().equals("parameter")) {
				database.putParameter(visitParameter(element));
			} else if (element.getTagName().equals("table")) {
				database.addTable(visitTable(element));
			}
		}
	}

	Table visitTable(Element element) {
		Table table = new Table();
		table.setTableName(element.getAttribute("name"));
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) node;
			if (child.getTagName().equals("parameter")) {
				table.putParameter(visitParameter(child));
			} else if (child.getTagName().equals("column")) {
				Column column = new Column();
				column.setColumnName(child.getAttribute("name"));
				// Columns have no visit method of their own: only their nested "parameter"
				// elements are read, and any other child tag is ignored.
				visitParameters(child, column);
				table.addColumn(column);
			}
		}
		return table;
	}

	Parameter visitParameter(Element element) {
		Parameter parameter = new Parameter(element.getAttribute("name"), element.getAttribute("value"));
		// A parameter element nested inside another becomes a sub-parameter of it, and so on down
		// the XML tree.
		visitParameters(element, parameter);
		return parameter;
	}

	void visitParameters(Element element, IParametrizable parametrizable) {
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("parameter")) {
				parametrizable.putParameter(visitParameter((Element) node));
			}
		}
	}

}
