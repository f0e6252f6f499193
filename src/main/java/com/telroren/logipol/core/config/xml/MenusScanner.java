/*
 * Parses a menus-and-toolbars XML document into a Configuration by walking the DOM tree
 * recursively. The static load builds a parser with external entities and entity expansion turned
 * off, parses the stream, and runs visitDocument on a new scanner that writes into the caller's
 * Configuration. The root must be named "configuration"; each "menus" or "toolbars" child becomes
 * a list that is handed to that configuration. Menus nest through recursion, and text, comments
 * and unknown tags are skipped at every level. The parsing mode and logger are stored, but none of
 * the visit methods reads them.
 */
package com.telroren.logipol.core.config.xml;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.Menu2;
import com.telroren.logipol.core.config.MenuItem;
import com.telroren.logipol.core.config.Separator;
import com.telroren.logipol.core.config.Toolbar;
import com.telroren.logipol.core.config.ToolbarElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML scanner for the menus and toolbars configuration.
 */
public class MenusScanner {

	public static final int S_NONE		= 0;
	/**
	 * Bit flags for parsingMode: a mode of S_NONE (0) has this bit clear, while a mode such as 2
	 * or 3 has it set.
	 */
	public static final int S_FILTERING	= 2;

	/**
	 * DOM tree that visitDocument walks; it is set once by the constructor.
	 */
	Document document;
	/**
	 * Target that visitElement_configuration returns and feeds through addMenus and addToolbars.
	 */
	protected Configuration configuration;
	protected int parsingMode;
	protected Logger logger;

	/**
	 * Parse failures and read failures are rethrown as ConfigurationScanningException with the
	 * cause kept. The configuration is not returned, so callers read it from target.
	 */
	public static final void load(InputStream fis, Configuration target, int parsingMode, Logger logger) throws ConfigurationScanningException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// setFeature throws ParserConfigurationException if the factory's parser lacks either
			// feature, so load then fails through the wrapping catch below.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Entity references stay in the tree as reference nodes; the visitors treat them as
			// non-element children and skip them.
			factory.setExpandEntityReferences(false);
			// The stream is neither closed nor wrapped here, so it stays owned by the caller.
			Document doc = factory.newDocumentBuilder().parse(new InputSource(fis));
			MenusScanner x = new MenusScanner(doc, target, parsingMode, logger);
			// The result of visitDocument is discarded. If the root is not "configuration", target
			// is left as it was and no exception is raised.
			x.visitDocument();
		} catch (FactoryConfigurationError e) {
			throw new ConfigurationScanningException(e);
		} catch (ParserConfigurationException e) {
			throw new ConfigurationScanningException(e);
		} catch (SAXException e) {
			throw new ConfigurationScanningException(e);
		} catch (IOException e) {
			throw new ConfigurationScanningException(e);
		}
	}

	/**
	 * Uses a fresh empty Configuration, the filtering mode and the package logger.
	 */
	public MenusScanner(Document doc) {
		this(doc, new Configuration(), S_FILTERING, Logger.getLogger("com.telroren.logipol"));
	}

	public MenusScanner(Document doc, Configuration target, int parsingMode, Logger logger) {	
		this.document = doc;
		this.configuration = target;
		this.parsingMode = parsingMode;
		this.logger = logger;
	}

	
	public boolean isFiltering() {
		// Bit test: a mode of 2 or 6 gives true, and a mode of 0 or 1 gives false.
		return (this.parsingMode & S_FILTERING) == S_FILTERING;
	}
	

	public Logger getLogger() {
		return this.logger;
	}


	public Configuration visitDocument() {
		Element element = document.getDocumentElement();
		if(element != null) {
			// The match is exact and case-sensitive on the full tag name, so a prefixed root such
			// as "x:configuration" yields null.
			if (element.getTagName().equals("configuration")) {
				return this.visitElement_configuration(element);
			}
		}
		// Return null if the root element is missing or is not a configuration.
		return null;
	}

	public Configuration getConfiguration() {
		return this.configuration;
	}


	/**
	 * Only direct children are read. Several "menus" or "toolbars" elements each contribute their
	 * own list, in document order.
	 */
	Configuration visitElement_configuration(Element elem) {
		Configuration menusConfiguration = getConfiguration();
		NodeList childNodes  = elem.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			switch(node.getNodeType()) {
				case Node.ELEMENT_NODE:
					Element child = (Element)node;
					if(child.getTagName().equals("menus")) {
						menusConfiguration.addMenus(this.visitElement_menus(child));
					}
					// The two tests are separate ifs, but a tag cannot equal both names, so at
					// most one of them runs.
					if(child.getTagName().equals("toolbars")) {
						menusConfiguration.addToolbars(this.visitElement_toolbars(child));
					}
					break;
				default:
					// Bypass
					break;
			}
		}
		return menusConfiguration;
	}

	//
	//
	// Toolbars
	//
	//
	List visitElement_toolbars(Element elem) {
		// Raw list of Toolbar objects in document order. It stays empty when no "toolbar" child
		// exists.
		List toolbarList = new Vector();
		NodeList children  = elem.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			switch(node.getNodeType()) {
				case Node.ELEMENT_NODE:
					Element element = (Element)node;
					if(element.getTagName().equals("toolbar")) {
						toolbarList.add(this.visitElement_toolbar(element));
					}
					break;				
				default:
					// bypass
					break;
			}
		}
		return toolbarList;
	}

	/**
	 * Only the "id" attribute is read, and an absent id leaves the ident unset. Children named
	 * "element" become ToolbarElements, added in document order.
	 */
	Toolbar visitElement_toolbar(Element elem) {
		Toolbar toolbar = new Toolbar();
		NamedNodeMap attrs = elem.getAttributes();
		for(int i = 0; i < attrs.getLength() ; i++) {
			Attr attr = (Attr)attrs.item(i);
			if(attr.getName().equals("id")) {
				toolbar.setIdent(attr.getValue());
			} 
		}
		NodeList children  = elem.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			switch(node.getNodeType()) {
				case Node.ELEMENT_NODE:
					Element element = (Element)node;
					if(element.getTagName().equals("element")) {
						toolbar.addToolbarElement(visitElement_toolbarElement(element));
					}
					break;				
				default:
					// bypass
					break;
			}
		}
		return toolbar;
	}


	/**
	 * Four attributes are mapped; the tooltip comes from the lowercase plural name "tooltips".
	 * Other attributes are ignored.
	 */
	ToolbarElement visitElement_toolbarElement(Element elem) {
		ToolbarElement toolbarElement = new ToolbarElement();
		NamedNodeMap attrs = elem.getAttributes();
		for(int i = 0; i < attrs.getLength() ; i++) {
			Attr attr = (Attr)attrs.item(i);
			if(attr.getName().equals("id")) {
				toolbarElement.setIdent(attr.getValue());
			} else if(attr.getName().equals("action")) {
				toolbarElement.setAction(attr.getValue());
			} else if(attr.getName().equals("icon")) {
				toolbarElement.setIcon(attr.getValue());
			} else if(attr.getName().equals("tooltips")) {
				toolbarElement.setTooltips(attr.getValue());
			}
		}
		return toolbarElement;
	}


	//
	// / • Menus • /
	///////////////////
	//
	List visitElement_menus(Element elem) {
		// Collects one Menu2 per direct "menu" child. Nested menus are handled inside
		// visitElement_menu, not here.
		List menuList = new Vector();
		NodeList children  = elem.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			switch(node.getNodeType()) {
				case Node.ELEMENT_NODE:
					Element element = (Element)node;
					if(element.getTagName().equals("menu")) {
						menuList.add(this.visitElement_menu(element));
					}
					break;				
				default:
					// bypass
					break;
			}
		}
		return menuList;
	}	
			
	
	/**
	 * Nested "menu" tags recurse, so the depth of submenus is bounded only by the call stack.
	 * Submenus, items and separators share one element list in document order.
	 */
	Menu2 visitElement_menu(Element elem) {
		Menu2 currentMenu = new Menu2();
		NamedNodeMap attrs = elem.getAttributes();
		for(int i = 0; i < attrs.getLength() ; i++) {
			Attr attr = (Attr)attrs.item(i);
			if(attr.getName().equals("id")) {
				currentMenu.setIdent(attr.getValue());
			} else if(attr.getName().equals("label")) {
				currentMenu.setLabel(attr.getValue());
			} else if(attr.getName().equals("icon")) {
				currentMenu.setIcon(attr.getValue());
			} else if(attr.getName().equals("tooltips")) {
				currentMenu.setTooltips(attr.getValue());
			} 
		}
		NodeList children  = elem.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			switch(node.getNodeType()) {
				case Node.ELEMENT_NODE:
					Element element = (Element)node;
					if(element.getTagName().equals("menu")) {
						currentMenu.addMenuElement(this.visitElement_menu(element));
					} else if(element.getTagName().equals("item")) {
						currentMenu.addMenuElement(this.visitElement_item(element));
					} else if(element.getTagName().equals("separator")) {
						// Any attributes or children of a separator are ignored.
						currentMenu.addMenuElement(new Separator());
					}
					break;				
				default:
					// bypass
					break;
			}
		}
		return currentMenu;
	}

	/**
	 * The tooltip is read from the attribute "toolTip" in camel case, while menus and toolbar
	 * elements read "tooltips".
	 */
	MenuItem visitElement_item(Element elem) {
		MenuItem menuItem = new MenuItem();
		NamedNodeMap attrs = elem.getAttributes();
		for(int i = 0; i < attrs.getLength() ; i++) {
			Attr attr = (Attr)attrs.item(i);
			if(attr.getName().equals("id")) {
				menuItem.setIdent(attr.getValue());
			} else if(attr.getName().equals("label")) {
				menuItem.setLabel(attr.getValue());
			} else if(attr.getName().equals("action")) {
				menuItem.setAction(attr.getValue());
			} else if(attr.getName().equals("icon")) {
				menuItem.setIcon(attr.getValue());
			} else if(attr.getName().equals("toolTip")) {
				menuItem.setTooltips(attr.getValue());
			} 
		}
		return menuItem;
	}

}
