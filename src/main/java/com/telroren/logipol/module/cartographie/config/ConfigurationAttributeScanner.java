/*
 * Builds Table definitions from a DOM document whose root is a tables element. visitDocument walks
 * from the root to each table element and then to its attribute and parameter children. It creates
 * a Table for each table element, a column for each attribute of a recognized type, and a Property
 * tree for each parameter, with parameters nesting recursively. The list is kept in m_listTable,
 * so getTableList is only meaningful after visitDocument. Only element children with the expected
 * tag names are read; text, comments and other tags are skipped.
 */
package com.telroren.logipol.module.cartographie.config;

import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.util.DataType;
import com.telroren.logipol.core.util.Property;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigurationAttributeScanner {
	Document document;

	private List m_listTable;

	public ConfigurationAttributeScanner(Document document) {
		this.document = document;
	}

	/**
	 * Returns null until visitDocument has run. It also stays null afterwards when the root is
	 * missing or is not named tables.
	 */
	public List getTableList() {
		return m_listTable;
	}

	public void visitDocument() {
		Element root = document.getDocumentElement();
		// The tag check is exact and case-sensitive, so a root named Tables leaves the list unset.
		if (root != null && root.getTagName().equals("tables")) {
			m_listTable = visitElement_tables(root);
		}
	}

	List visitElement_tables(Element n) {
		// Tables are appended in document order, one for each table child; an empty tables element
		// yields an empty list, not null.
		List list = new ArrayList();
		NodeList cl = n.getChildNodes();
		for (int i = 0; i < cl.getLength(); i++) {
			Node c = cl.item(i);
			switch (c.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element cn = (Element) c;
				if (cn.getTagName().equals("table")) {
					list.add(visitElement_table(cn));
				}
				break;
			}
		}
		return list;
	}

	Table visitElement_table(Element n) {
		String name = null;
		String label = null;
		String description = null;
		NamedNodeMap atts = n.getAttributes();
		// Other attributes are ignored; a missing name, label or description reaches the Table
		// constructor as null.
		for (int i = 0; i < atts.getLength(); i++) {
			Attr attr = (Attr) atts.item(i);
			if (attr.getName().equals("description"))
				description = attr.getValue();
			if (attr.getName().equals("label"))
				label = attr.getValue();
			if (attr.getName().equals("name"))
				name = attr.getValue();
		}
		Table table = new Table(name, label, description);

		NodeList cl = n.getChildNodes();
		for (int i = 0; i < cl.getLength(); i++) {
			Node c = cl.item(i);
			switch (c.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element cn = (Element) c;
				// Columns and table-level parameters are added as they are met, so their order
				// follows the document.
				if (cn.getTagName().equals("attribute")) {
					visitElement_attribute(cn, table);
				}
				if (cn.getTagName().equals("parameter")) {
					Property property = visitElement_parameter(cn);
					if (property != null)
						table.addChild(property);
				}
				break;
			}
		}
		return table;
	}

	/**
	 * Adds one column to table from the attribute element's type, name, label and description. It
	 * then attaches the element's nested parameters and derives the key, GUID and mandatory flags
	 * from them.
	 */
	void visitElement_attribute(Element n, Table table) {
		String name = null;
		String label = null;
		String type = null;
		String description = null;
		NamedNodeMap atts = n.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Attr attr = (Attr) atts.item(i);
			if (attr.getName().equals("type"))
				type = attr.getValue();
			if (attr.getName().equals("name"))
				name = attr.getValue();
			if (attr.getName().equals("label"))
				label = attr.getValue();
			if (attr.getName().equals("description"))
				description = attr.getValue();
		}
		Table.Column column = null;
		// A missing type attribute throws a NullPointerException here. An unknown type leaves
		// column null, so its parameters and flags are dropped without error. BINARY maps to
		// DataType.BYTES and INTEGER to DataType.INT.
		if (type.equals("STRING"))
			column = table.addColumn(name, label, description, DataType.STRING);
		else if (type.equals("BOOLEAN"))
			column = table.addColumn(name, label, description, DataType.BOOLEAN);
		else if (type.equals("BINARY"))
			column = table.addColumn(name, label, description, DataType.BYTES);
		else if (type.equals("DATE"))
			column = table.addColumn(name, label, description, DataType.DATE);
		else if (type.equals("DOUBLE"))
			column = table.addColumn(name, label, description, DataType.DOUBLE);
		else if (type.equals("FLOAT"))
			column = table.addColumn(name, label, description, DataType.FLOAT);
		else if (type.equals("INTEGER"))
			column = table.addColumn(name, label, description, DataType.INT);
		else if (type.equals("LONG"))
			column = table.addColumn(name, label, description, DataType.LONG);
		else if (type.equals("SHORT"))
			column = table.addColumn(name, label, description, DataType.SHORT);

		NodeList cl = n.getChildNodes();
		for (int i = 0; i < cl.getLength(); i++) {
			Node c = cl.item(i);
			switch (c.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element cn = (Element) c;
				if (cn.getTagName().equals("parameter")) {
					Property property = visitElement_parameter(cn);					
					if (property != null && column != null)
						column.addChild(property);
				}
				break;
			}
		}
		// Flags are derived only after every child parameter is attached. For example, an
		// attribute with a child parameter named mandatory gets setMandatory(true) when getChild
		// finds that child; the parameter's value plays no part in this check.
		if (column != null) {
			if (column.getChild("key") != null) {
				column.setKey(true);
			}
			
			if (column.getChild("guid") != null) {
				column.setGUID(true);
			}
			
			if (column.getChild("mandatory") != null) {
				column.setMandatory(true);
			}
		}
	}

	/**
	 * Builds a Property from a parameter element: its name attribute becomes the key and its value
	 * attribute the value, while nested parameter elements become children through recursion, so
	 * depth follows the XML nesting. A new Property is returned even when the element has no
	 * attributes.
	 */
	Property visitElement_parameter(Element n) {
		Property property = new Property();
		String key = "";
		String value = "";
		String condition = "";

		NamedNodeMap atts = n.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Attr attr = (Attr) atts.item(i);
			if (attr.getName().equals("name")) 
				property.setKey(attr.getValue());
			if (attr.getName().equals("value")) 
				property.setValue(attr.getValue());
			if (attr.getName().equals("if")) 
				condition = attr.getValue();
			if (attr.getName().equals("unless")) 
				condition = attr.getValue();
		}

		NodeList cl = n.getChildNodes();
		for (int i = 0; i < cl.getLength(); i++) {
			Node c = cl.item(i);
			switch (c.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element cn = (Element) c;
				if (cn.getTagName().equals("parameter")) {
					Property childProperty = visitElement_parameter(cn);
					if (childProperty != null)
						property.addChild(childProperty);
				}
				break;
			}
		}
		
		return property;
	}
}
