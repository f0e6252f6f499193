/*
 * Reads editable map-layer configurations from an XML resource on the class path. It turns each
 * cartographie element into a ConfigurationCarto that holds the element's attributes, its theme
 * parameters and one External per described table. read and readAll both reparse the whole
 * resource on every call through load, then hand each element to visitElement_cartographie, which
 * passes the tables child on to visitElement_tables. That step needs an IContext able to supply a
 * BusinessObjectManager, which creates the externals. The other methods only read the built
 * fields, and isValid reports problems into a result supplied by the caller.
 */
package com.telroren.logipol.module.cartographie.config;

import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.External;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration d'une couche cartographique éditable, lue dans le fichier configurationCarto.xml
 * (à côté de cette classe) :
 * <pre>
 * &lt;cartographies&gt;
 *   &lt;cartographie id="..." type="POINT|LIGNE" layers="5000" theme="..." class="..."
 *                 identifiant="..." main="..."&gt;
 *     &lt;parameter name="..." value="..."/&gt;   (paramètres du thème)
 *     &lt;tables&gt; ... (voir ConfigurationAttributeScanner) &lt;/tables&gt;
 *   &lt;/cartographie&gt;
 * &lt;/cartographies&gt;
 * </pre>
 * Chaque table décrite devient une table externe ; la table principale est celle dont le
 * paramètre "identtable" vaut l'attribut main.
 */
public class ConfigurationCarto
{
	/**
	 * Resolved by getResourceAsStream relative to this class's package, so the file must sit in
	 * the same package directory on the class path.
	 */
	public static final String FILE = "configurationCarto.xml";

	private String m_strId;
	private String m_strTypeCarto;
	private String m_strListLayer;
	private String m_strMapThemeIDsig;
	private String m_strClassName;
	private String m_strColumnIdentifiant;
	private String m_strMain;
	/**
	 * Theme parameter name to value, both strings; a name that appears twice keeps the last value
	 * read.
	 */
	private HashMap m_themeParameters = new HashMap();
	/**
	 * Starts empty so loops over the externals still work when the element has no tables child.
	 */
	private External[] m_externals = new External[0];

	/**
	 * Lit la configuration de clé strId ; null si aucune configuration n'a cette clé.
	 */
	public static ConfigurationCarto read(String strId, IContext context) throws ConfigurationCartoException
	{
		// getElementsByTagName searches at any depth in document order, so the first element whose
		// id matches is returned; a missing id attribute reads as an empty string.
		NodeList list = load().getDocumentElement().getElementsByTagName("cartographie");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element e = (Element) list.item(i);
			if (e.getAttribute("id").equals(strId))
				return visitElement_cartographie(e, context);
		}
		return null;
	}

	/**
	 * Lit toutes les configurations, rangées par code de couche (une configuration sur plusieurs
	 * couches apparaît sous chacune).
	 */
	public static Map readAll(IContext context) throws ConfigurationCartoException
	{
		// Keyed by trimmed layer code; when two configurations list the same code, the later one
		// in the file replaces the earlier one.
		Map map = new HashMap();
		NodeList list = load().getDocumentElement().getElementsByTagName("cartographie");
		for (int i = 0; i < list.getLength(); i++)
		{
			// Every configuration is fully built, externals included, so a failure in any one of
			// them aborts the whole read.
			ConfigurationCarto c = visitElement_cartographie((Element) list.item(i), context);
			// For layers="5000, 5001" the keys are "5000" and "5001"; an empty layers attribute
			// gives no token and leaves the configuration out of the map.
			StringTokenizer st = new StringTokenizer(c.getListLayer(), ",");
			while (st.hasMoreTokens())
				map.put(st.nextToken().trim(), c);
		}
		return map;
	}

	private static Document load() throws ConfigurationCartoException
	{
		InputStream in = ConfigurationCarto.class.getResourceAsStream(FILE);
		// Checked before the try so this message is not wrapped a second time by the catch below.
		if (in == null)
			throw new ConfigurationCartoException("Fichier de configuration introuvable : " + FILE);
		try
		{
			try
			{
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			}
			finally
			{
				// Closed whether or not parsing succeeds; any parse or I/O failure, including one
				// from close, is wrapped into ConfigurationCartoException below.
				in.close();
			}
		}
		catch (Exception e)
		{
			throw new ConfigurationCartoException("Erreur de lecture de " + FILE, e);
		}
	}

	private static ConfigurationCarto visitElement_cartographie(Element n, IContext context) throws ConfigurationCartoException
	{
		ConfigurationCarto c = new ConfigurationCarto();
		// DOM getAttribute returns an empty string for an absent attribute, so these fields are
		// empty rather than null when the XML omits them.
		c.m_strId = n.getAttribute("id");
		c.m_strTypeCarto = n.getAttribute("type");
		c.m_strListLayer = n.getAttribute("layers");
		c.m_strMapThemeIDsig = n.getAttribute("theme");
		c.m_strClassName = n.getAttribute("class");
		c.m_strColumnIdentifiant = n.getAttribute("identifiant");
		c.m_strMain = n.getAttribute("main");

		// Only direct children are examined, and non-element nodes such as whitespace text are
		// skipped; a second tables child would replace the externals built from the first.
		NodeList cl = n.getChildNodes();
		for (int i = 0; i < cl.getLength(); i++)
		{
			Node node = cl.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element cn = (Element) node;
			if (cn.getTagName().equals("parameter"))
				c.m_themeParameters.put(cn.getAttribute("name"), cn.getAttribute("value"));
			else if (cn.getTagName().equals("tables"))
				c.m_externals = visitElement_tables(cn, context);
		}
		return c;
	}

	private static External[] visitElement_tables(Element n, IContext context) throws ConfigurationCartoException
	{
		try
		{
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document document = builder.newDocument();
			// The tables element is deep-copied into a fresh document as its root, so the scanner
			// walks only this subtree.
			document.appendChild(document.importNode(n, true));
			ConfigurationAttributeScanner scanner = new ConfigurationAttributeScanner(document);
			scanner.visitDocument();
			List tables = scanner.getTableList();
			// The context must hold a BusinessObjectManager under its class; the externals keep
			// the scanner's table order.
			BusinessObjectManager manager = (BusinessObjectManager) context.get(BusinessObjectManager.class);
			External[] externals = new External[tables.size()];
			for (int i = 0; i < externals.length; i++)
				externals[i] = manager.createExternal((Table) tables.get(i));
			return externals;
		}
		catch (javax.xml.parsers.ParserConfigurationException e)
		{
			throw new ConfigurationCartoException("Erreur de lecture des tables de " + FILE, e);
		}
	}

	public String getId()
	{
		return m_strId;
	}

	/** POINT ou LIGNE. */
	public String getTypeCarto()
	{
		return m_strTypeCarto;
	}

	/** Codes des couches, séparés par des virgules. */
	public String getListLayer()
	{
		return m_strListLayer;
	}

	public String getMapThemeIDsig()
	{
		return m_strMapThemeIDsig;
	}

	/** Classe ILogipolFrame qui édite les éléments de la couche. */
	public String getClassName()
	{
		return m_strClassName;
	}

	/** Attribut de l'élément cartographique qui sert de libellé. */
	public String getColumnIdentifiant()
	{
		return m_strColumnIdentifiant;
	}

	public HashMap getThemeParameters()
	{
		return m_themeParameters;
	}

	public External[] getListExternal()
	{
		return m_externals;
	}

	/** La table externe dont l'identtable vaut l'attribut main ; null si aucune. */
	public External getMainExternal()
	{
		// The loop does not stop at a match, so when several tables share the main identtable the
		// last one is returned.
		External main = null;
		for (int i = 0; i < m_externals.length; i++)
			if (m_strMain.equals(m_externals[i].getPropertyValue("identtable")))
				main = m_externals[i];
		return main;
	}

	public String getNamesTables()
	{
		// Business object ids joined with ", ", for example "A, B" for two tables; an empty string
		// when there are none.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m_externals.length; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(m_externals[i].getBusinessObjectId());
		}
		return sb.toString();
	}

	/**
	 * Vérifie la configuration et chaque table externe (existence et paramètres).
	 */
	public void isValid(MessagesValidationResult result)
	{
		// Checks do not stop at the first problem: each rejection is added to result and every
		// external is still checked. An absent class attribute gives an empty name and is rejected
		// here.
		if (m_strClassName == null || m_strClassName.equals(""))
			result.reject("la classe d'édition n'est pas définie");
		if (getMainExternal() == null)
			result.reject("la table principale " + m_strMain + " n'est pas définie");
		for (int i = 0; i < m_externals.length; i++)
			m_externals[i].checkValidity(result);
	}

	public void dump()
	{
		System.out.println("ConfigurationCarto " + m_strId + " type=" + m_strTypeCarto + " couches=" + m_strListLayer
				+ " theme=" + m_strMapThemeIDsig + " classe=" + m_strClassName + " identifiant=" + m_strColumnIdentifiant);
		// Parameters print as name=value through the map entry's toString, in HashMap iteration
		// order rather than file order.
		for (Iterator it = m_themeParameters.entrySet().iterator(); it.hasNext();)
			System.out.println("  parametre " + it.next());
		for (int i = 0; i < m_externals.length; i++)
			System.out.println("  table " + m_externals[i]);
	}
}
