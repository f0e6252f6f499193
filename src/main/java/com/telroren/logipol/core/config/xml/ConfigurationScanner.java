/*
 * Builds module descriptors from an XML modules file and adds them to a Configuration. load parses
 * the stream into a DOM and hands it to a new scanner; visitDocument reads top-level property and
 * module elements. A module is built by reading its own attributes, then visitCommon for if,
 * unless and nested properties, then its ui, action, command and actionmap children, each built by
 * its own visit method. Every built entry goes through accepts, which in filtering mode keeps it
 * only if the configuration matches it. A module's children are filtered while it is being built,
 * before the module itself is tested, so a rejected module drops its accepted children too.
 */
package com.telroren.logipol.core.config.xml;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.config.ActionMap;
import com.telroren.logipol.core.config.Command;
import com.telroren.logipol.core.config.ConfigElement;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.ModuleDescriptor;
import com.telroren.logipol.core.config.ModuleUIDescriptor;
import com.telroren.logipol.core.util.Property;

import java.io.IOException;
import java.io.InputStream;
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
 * XML scanner for the modules configuration:
 * <pre>
 * &lt;configuration&gt;
 *   &lt;property name="..." value="..."/&gt;
 *   &lt;module id="..." class="..." if="..." unless="..."&gt;
 *     &lt;property name="..." value="..."/&gt;
 *     &lt;ui impl="swing" class="..."&gt; property and action tags &lt;/ui&gt;
 *     &lt;action id="..." label="..." class="..." activator="..." role="..."
 *             style="push|check|radio" group="..." registry="true" singleton="true"/&gt;
 *     &lt;command id="..." class="..." role="..." registry="true" singleton="true"/&gt;
 *     &lt;actionmap action="..." label="..." weight="10"&gt;
 *       &lt;menu path="..."/&gt; &lt;toolbar path="..."/&gt;
 *     &lt;/actionmap&gt;
 *   &lt;/module&gt;
 * &lt;/configuration&gt;
 * </pre>
 * Every entry takes "if" and "unless" attributes (';'-separated modes) and "property" children,
 * which may hold "property" children of their own.
 * In filtering mode, entries that do not match the target's filter value are left out.
 */
public class ConfigurationScanner {

	/**
	 * Same flags as {@link MenusScanner}.
	 */
	public static final int S_NONE		= MenusScanner.S_NONE;
	/**
	 * The values come from MenusScanner, so one parsingMode value means the same thing to both
	 * scanners.
	 */
	public static final int S_FILTERING	= MenusScanner.S_FILTERING;

	Document document;
	protected Configuration configuration;
	/**
	 * A bit set tested with masks; the S_FILTERING bits are the only ones read here.
	 */
	protected int parsingMode;
	/**
	 * May be null; every log call first checks it.
	 */
	protected Logger logger;

	/**
	 * Parses the stream and adds its modules to target. A missing stream, and every parser or I/O
	 * failure, is thrown as ConfigurationScanningException.
	 */
	public static final void load(InputStream fis, Configuration target, int parsingMode, Logger logger) throws ConfigurationScanningException {
		// A null stream is turned away up front with its own message.
		if (fis == null) {
			throw new ConfigurationScanningException("Fichier de configuration introuvable");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(fis));
			// The return value is dropped; the modules found are appended to target's existing
			// ones.
			new ConfigurationScanner(doc, target, parsingMode, logger).visitDocument();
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

	public ConfigurationScanner(Document doc, Configuration target, int parsingMode, Logger logger) {
		this.document = doc;
		this.configuration = target;
		this.parsingMode = parsingMode;
		this.logger = logger;
	}

	public boolean isFiltering() {
		// True whenever every S_FILTERING bit is set in parsingMode, whatever other bits it holds.
		return (this.parsingMode & S_FILTERING) == S_FILTERING;
	}

	public Configuration getConfiguration() {
		return this.configuration;
	}

	/**
	 * Only a root element named "configuration" is read; modules add up to those already in the
	 * target.
	 */
	public Configuration visitDocument() {
		Element element = document.getDocumentElement();
		// Returns null and adds nothing if the root element is missing or has another name.
		if (element == null || !element.getTagName().equals("configuration")) {
			return null;
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("module")) {
				ModuleDescriptor desc = visitElement_module((Element) node);
				// The module is built in full, children filtered, before its own if/unless is
				// tested.
				if (accepts(desc)) {
					configuration.addModuleDescriptor(desc);
				}
			} else if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("property")) {
				// Top-level properties are added without going through accepts, so the filter
				// never removes them.
				configuration.addChild(visitElement_property((Element) node));
			}
		}
		return configuration;
	}

	/**
	 * Without filtering every entry is kept.
	 */
	boolean accepts(ConfigElement ce) {
		// matches is only asked when filtering is on; otherwise the entry is kept at once.
		if (!isFiltering() || configuration.matches(ce)) {
			return true;
		}
		if (logger != null) {
			logger.finest("Entrée de configuration écartée par le filtre '" + configuration.getFilterValue() + "'");
		}
		return false;
	}

	/**
	 * Reads "if", "unless" and the "property" children shared by every entry.
	 */
	void visitCommon(Element elem, ConfigElement ce) {
		// hasAttribute is used because getAttribute returns "" for a missing attribute; an absent
		// if or unless leaves the entry's value as it was.
		if (elem.hasAttribute("if")) {
			ce.setIfValue(elem.getAttribute("if"));
		}
		if (elem.hasAttribute("unless")) {
			ce.setUnlessValue(elem.getAttribute("unless"));
		}
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("property")) {
				// Nested properties are attached without going through accepts, in document order.
				ce.addChild(visitElement_property((Element) node));
			}
		}
	}

	/**
	 * A "property" element; its own "property" children become the property's children.
	 */
	Property visitElement_property(Element elem) {
		// A missing name or value becomes the empty string. The recursion goes as deep as the
		// properties are nested.
		Property property = new Property(elem.getAttribute("name"), elem.getAttribute("value"));
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("property")) {
				property.addChild(visitElement_property((Element) node));
			}
		}
		return property;
	}

	/**
	 * Only id and class are read here; if and unless are read by visitCommon below.
	 */
	ModuleDescriptor visitElement_module(Element elem) {
		ModuleDescriptor desc = new ModuleDescriptor();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("id")) {
				desc.setIdent(attr.getValue());
			} else if (attr.getName().equals("class")) {
				desc.setModuleClass(attr.getValue());
			}
		}
		// visitCommon and the loop below walk the same children: the first takes only property
		// tags, the second only ui, action, command and actionmap, and both skip every other tag.
		visitCommon(elem, desc);
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) node;
			String tag = child.getTagName();
			if (tag.equals("ui")) {
				ModuleUIDescriptor mud = visitElement_ui(child);
				if (accepts(mud)) {
					desc.addModuleUIDescriptor(mud);
				}
			} else if (tag.equals("action")) {
				Action action = visitElement_action(child);
				if (accepts(action)) {
					desc.addAction(action);
				}
			} else if (tag.equals("command")) {
				Command command = visitElement_command(child);
				if (accepts(command)) {
					// Commands are stored through addAction, the same call used for actions.
					desc.addAction(command);
				}
			} else if (tag.equals("actionmap")) {
				ActionMap am = visitElement_actionmap(child);
				if (accepts(am)) {
					desc.addActionMap(am);
				}
			}
		}
		return desc;
	}

	ModuleUIDescriptor visitElement_ui(Element elem) {
		ModuleUIDescriptor mud = new ModuleUIDescriptor();
		// impl is always set, to "" when absent, while class is set only when present.
		mud.setImplName(elem.getAttribute("impl"));
		if (elem.hasAttribute("class")) {
			mud.setUIClass(elem.getAttribute("class"));
		}
		visitCommon(elem, mud);
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			// Inside ui only action children are read here, each filtered on its own; its
			// properties come from visitCommon.
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals("action")) {
				Action action = visitElement_action((Element) node);
				if (accepts(action)) {
					mud.addAction(action);
				}
			}
		}
		return mud;
	}

	Action visitElement_action(Element elem) {
		Action action = new Action();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			String value = attr.getValue();
			if (name.equals("id")) {
				action.setIdent(value);
			} else if (name.equals("label")) {
				action.setLabel(value);
			} else if (name.equals("class")) {
				action.setActionClass(value);
			} else if (name.equals("activator")) {
				action.setActivatorClass(value);
			} else if (name.equals("role")) {
				action.setRole(value);
			} else if (name.equals("style")) {
				action.setStyle(parseStyle(value));
			} else if (name.equals("group")) {
				action.setGroupID(value);
			} else if (name.equals("registry")) {
				// Boolean.valueOf gives true only for "true" in any case; any other text gives
				// false.
				action.setInRegistery(Boolean.valueOf(value).booleanValue());
			} else if (name.equals("singleton")) {
				action.setSingleton(Boolean.valueOf(value).booleanValue());
			}
		}
		visitCommon(elem, action);
		return action;
	}

	/**
	 * "push", "check" or "radio", or the style number itself.
	 */
	int parseStyle(String value) {
		// Names are matched regardless of case, so "Check" gives STYLE_CHECK. Otherwise the
		// trimmed text is read as a number, so " 2 " gives 2, and any integer is passed on as is.
		// "toggle" fails both, logs a warning and falls back to STYLE_PUSH.
		if (value.equalsIgnoreCase("push")) {
			return Action.STYLE_PUSH;
		} else if (value.equalsIgnoreCase("check")) {
			return Action.STYLE_CHECK;
		} else if (value.equalsIgnoreCase("radio")) {
			return Action.STYLE_RADIO;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			if (logger != null) {
				logger.warning("Style d'action inconnu : " + value);
			}
			return Action.STYLE_PUSH;
		}
	}

	/**
	 * Reads the same attributes as an action except label, activator, style and group.
	 */
	Command visitElement_command(Element elem) {
		Command command = new Command();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			String value = attr.getValue();
			if (name.equals("id")) {
				command.setIdent(value);
			} else if (name.equals("class")) {
				command.setCommandClass(value);
			} else if (name.equals("role")) {
				command.setRole(value);
			} else if (name.equals("registry")) {
				command.setInRegistery(Boolean.valueOf(value).booleanValue());
			} else if (name.equals("singleton")) {
				command.setSingleton(Boolean.valueOf(value).booleanValue());
			}
		}
		visitCommon(elem, command);
		return command;
	}

	ActionMap visitElement_actionmap(Element elem) {
		ActionMap am = new ActionMap();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String name = attr.getName();
			String value = attr.getValue();
			if (name.equals("action")) {
				am.setActionID(value);
			} else if (name.equals("label")) {
				am.setLabel(value);
			} else if (name.equals("weight")) {
				try {
					// On a weight that is not an integer, such as "ten", only a warning is logged
					// and the weight keeps the value the ActionMap had.
					am.setWeight(Integer.parseInt(value.trim()));
				} catch (NumberFormatException e) {
					if (logger != null) {
						logger.warning("Poids invalide pour l'action " + am.getActionID() + " : " + value);
					}
				}
			}
		}
		visitCommon(elem, am);
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) node;
				// Each menu or toolbar child adds one more path, in document order; a child
				// without path adds "".
				if (child.getTagName().equals("menu")) {
					am.addMenuPath(child.getAttribute("path"));
				} else if (child.getTagName().equals("toolbar")) {
					am.addToolbarPath(child.getAttribute("path"));
				}
			}
		}
		return am;
	}
}
