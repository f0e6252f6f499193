/*
 * Wraps one database table as a business type. setTable builds one attribute descriptor per
 * column, records whether any column is a key, and lets the bean accessor adjust its parameters.
 * Instances, key-only OID objects, loading, saving and validity checks are handed to the
 * IExternalBeanAccessor. Queries come from a lazily loaded descriptor set, which is either stored
 * on the table or parsed from an XML file the table names. Equality and hashing follow the
 * underlying table.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.context.ContextNull;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDataType;
import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.Property;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.abstracted.AbstractExternal;
import com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor;
import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.IQueryFactory;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.descriptor.DescriptionException;
import com.telroren.orm.query.descriptor.QueryDescriptorSet;
import com.telroren.orm.query.descriptor.xml.QueriesScanner;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Représente un objet externe. 
 * 
 * Un objet externe correspond à une table de la base de données. Les caractéristiques attributaires
 * de cette table correspondent aux valeurs des différentes instances. 
 * Les accès à la table et aux données se fait au travers de l'objet {@link IExternalBeanAccessor}.
 * 
 * 
 * @see Table
 * @see IExternalBeanAccessor
 * 
 */
public class External extends AbstractExternal implements IQueryFactory {
	/**
	 * Name of the table property whose value, a URL or a classpath resource path, locates the XML
	 * queries file read by getQueryDescriptorSet.
	 */
	public static final String QUERIES_DEFINITION = "queries-definition";
	
	/**
	 * True when at least one column is a key. It is set by setTable, and instances use it to
	 * choose between insert and update.
	 */
	protected boolean hasOID;
	protected Table table;
	/**
	 * Maps column name to AttributeDescriptor. It is rebuilt on each setTable call and stays null
	 * until the first one.
	 */
	protected Map attributeDescriptorMap;
	/**
	 * Cache for getQueryDescriptorSet; once it is non-null, neither the table nor the XML is read
	 * again.
	 */
	protected QueryDescriptorSet queryDescriptorSet;
	protected IExternalEventListener externalEventListener;

	// ==================== Cycle de vie ====================  
	/**
	 * Construit un External.
	 *
	 */
	protected External(IContext context) {
		super(context);
	}

	protected void initObject() {
		;
	}
	
	// ==================== Méthodes de IAdaptable ====================
	Table getTable() {
		return table;
	}
	
	IExternalBeanAccessor getExternalBeanAccessor() {
		return getBeanAccessor();
	}

	/**
	 * Table and IExternalEventListener are answered here, with the listener created on first
	 * request and reused after that. A null type gives null, and every other type goes to the
	 * parent class.
	 */
	public Object getAdapter(Object type) {
		if (type == null) 
			return null;
		if (type.equals(Table.class)) 
			return table;
		if (type.equals(IExternalEventListener.class)) {
			if (externalEventListener == null) 
				externalEventListener = new InternalListener(); 
			return externalEventListener;
		}
		return super.getAdapter(type);
	}

	/**
	 * The table name serves as the identifier, so an External without a table has no identity and
	 * fails at once.
	 */
	public Object getBusinessObjectId() {
		if (table != null)
			return table.getTableName();
		
		throw new IllegalStateException("L'External n'est pas correctement initialisé");
	}

	
	// ==================== Configurer l'External ====================
	
	void setTable(Table table) {
		this.table = table;
		table.useColumnNameLookup(true);
		
		// construit le jeu de sonde
		hasOID = false;
		// A fresh map is made on each call, so descriptors from a previous table do not linger. A
		// column name seen twice keeps only its last descriptor, and one key column is enough to
		// set hasOID.
		attributeDescriptorMap = new HashMap();
		for (int i = 0, sz = table.getColumnCount(); i < sz; i++) {
			Table.Column col = table.getColumnAt(i); 
			IAttributeDescriptor ad = new AttributeDescriptor(col);
			
			attributeDescriptorMap.put(ad.getName(), ad);
			if (col.isKey()) {
				hasOID = true;
			}
		}	

		// Without a key column, save always inserts, so the column names are printed and the
		// missing OID is logged at config level.
		if (!hasOID) {
			for (int i = 0; i < table.getColumnCount(); i++)
				System.out.println("  " + table.getColumnAt(i).getColumnName());
			
			Logger logger = Logger.getLogger("com.telroren.logipol.internal");
			logger.config("Pas d'OID défini pour les instances de type " + getLabel());
		}
		
		// Accessor errors are printed rather than thrown, so setTable completes even when the
		// accessor rejects the table.
		try {
			MessagesValidationResult validDelta = new MessagesValidationResult("Validation ");
				
			getBeanAccessor().updateParameters(this, validDelta);
		}
		catch (DataAccessException e) {
			e.printStackTrace();
		}
		catch (ExternalException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks in three places in order: the cached field, a QueryDescriptorSet stored as a value on
	 * the table, then the XML file named by the queries-definition property. A URL value is used
	 * directly. Any other value becomes a classpath resource path with a leading slash, so
	 * "queries/a.xml" resolves to "/queries/a.xml". A missing property, value or resource throws
	 * QueryException.
	 */
	QueryDescriptorSet getQueryDescriptorSet() throws QueryException {
		if (queryDescriptorSet == null) {
			queryDescriptorSet = (QueryDescriptorSet) table.getValue(QueryDescriptorSet.class);
			if (queryDescriptorSet != null) 
				return queryDescriptorSet;
			
			IProperty prop = table.getChild(QUERIES_DEFINITION);
			Object val;
			if (prop == null || (val = prop.getValue()) == null) 
				throw new QueryException("Missing queries definition");
				
			URL inUrl = null;
			if (val instanceof URL) {
				inUrl = (URL)val;
			}
			else {
				// chargement de url
				inUrl = External.class.getResource("/" + val);
			}

			if(inUrl == null)
				throw new QueryException("Missing queries definition at url=" + inUrl);
			try {         		
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// pas de résolution des entités externes
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document doc = factory.newDocumentBuilder().parse(new InputSource(inUrl.openStream()));
				QueriesScanner scanner = new QueriesScanner();

				scanner.visitDocument(doc);
				// Only a fully scanned document is cached. Any parse or scan failure is rethrown
				// as QueryException and leaves the cache null, so the next call tries again.
				queryDescriptorSet = scanner.getQueryDescriptorSet(); 
			}
			catch (FactoryConfigurationError e) {
				throw new QueryException("Queries definition initialization failed", e);
			}
			catch (ParserConfigurationException e) {
				throw new QueryException("Queries definition initialization failed", e);
				
			}
			catch (SAXException e) {
				throw new QueryException("Queries definition initialization failed", e);
			}
			catch (IOException e) {
				throw new QueryException("Queries definition initialization failed", e);
			}
			catch (DescriptionException e) {
				throw new QueryException("Queries definition initialization failed", e);
			}
		}
		
		return queryDescriptorSet;
	}

	
	/**
	 * The descriptor set is loaded first, so a missing or broken queries definition surfaces
	 * before the accessor is reached. The accessor gets a context that answers External, Table and
	 * QueryDescriptorSet itself and sends any other type to the table's adapter. Accessor failures
	 * are rewrapped as QueryException.
	 */
	public IQuery createQuery(final IQueryConfiguration queryConfig) throws QueryException {
		try {
			final QueryDescriptorSet qds = getQueryDescriptorSet(); 
			ContextNull ctx = new ContextNull() { 
				public Object get(Object type) {
					if (type == null) 
						return null;
					if (type.equals(External.class)) 
						return External.this;
					if (type.equals(Table.class)) 
						return getTable();
					if (type.equals(QueryDescriptorSet.class)) 
						return qds;					

					return getTable().getAdapter(type);
				}
				
				public String dump() {
					return "";
				}
			};
			IQuery query = null;
			
			query = getExternalBeanAccessor().createQuery(ctx, queryConfig);
			
			return query;
		}
		catch (DataAccessException e) {
			throw new QueryException("Erreur lors de la création de la requête", e);
		}
		catch (ExternalException e) {
			throw new QueryException("Erreur lors de la création de la requête", e);
		}
	}
	
	public IPropertyProvider getPropertyProvider() { 
		return table; 
	}
	
	/**
	 * Properties live on the table. With no table, reads return null and additions are dropped.
	 */
	public IProperty getProperty(Object name) {
		return table != null ? table.getChild(name) : null;
	}

	public Object getPropertyValue(Object name) {
		IProperty prop = getProperty(name);
		return prop != null ? prop.getValue() : null;
	}
	
	public void addProperty(IProperty property) {
		if (table != null)
			table.addChild(property);
	}

	public void addProperty(Object name, Object value) {
		if (table != null) 
			table.addChild(new Property(name, value));
	}

	
	public String toString() {
		return "External@{"+(table != null ? table.getTableName() : "???")+"}";
	}
	
	/**
	 * Before a table is set, the label falls back to the parent's, and getDescription in turn
	 * falls back to this label.
	 */
	public String getLabel() {
		return table != null ? table.getLabel() : super.getLabel();
	}
	
	public String getDescription() {
		return table != null ? table.getDescription() : getLabel();
	}
	
	// ==================== Sondes s'attributs ====================
	/**
	 * Retourne vrai si cet External a une OID definie. 
	 *
	 * @return true si cet External a une OID
	 */
	public boolean hasOID() {
		return hasOID;
	}
	
	/**
	 * Needs setTable to have run, since the map is only created there. The order follows the
	 * HashMap, not the table's column order.
	 */
	public Enumeration attributeDescriptors() {
		return Collections.enumeration(attributeDescriptorMap.values());
	}

	public IAttributeDescriptor getDescriptor(String name) { 
		return (IAttributeDescriptor) attributeDescriptorMap.get(name);
	}

	// ==================== Méthodes diverses ====================
	public void checkValidity(IValidationResult result) {
		try {
			getBeanAccessor().checkValidity(this, result);
		}
		catch (DataAccessException e) {
			result.reject("Paramètres non valides ou table inexistante (" + table.getTableName() +")", e);
		}
		catch (ExternalException e) {
			result.reject("Paramètres non valides ou table inexistante (" + table.getTableName() +")", e);
		}
	}
	
 	// ==================== Instances, enregistrements, etc. ====================
	public ExternalInstance newInstance() {
		return newInstance(true);
	}
	
	public ExternalInstance newInstance(boolean changed) {
		return new ExternalInstance(this, changed);
	}
	
	public ExternalInstanceOID newInstanceOID() {
		return new ExternalInstanceOID(this);
	}
	
	public List loadAllInstance() throws DataAccessException, UnauthorizedOperationException, ExternalException {
		return getBeanAccessor().loadAll(this);
	}
	
	public ExternalInstance load(ExternalInstanceOID oid) throws DataAccessException, UnauthorizedOperationException, ExternalException {
		// An OID built for a different External is rejected, with the comparison made by table
		// through equals.
		if (!oid.getExternal().equals(this))
			throw new ExternalException("OID incompatible");
			
		return getBeanAccessor().load(oid);
	}
	
	// ==================== Méthodes de Object ====================
	public boolean equals(Object obj) {
		if (obj == this) 
			return true;
		if (obj == null) 
			return false;
		// Two Externals are equal when their tables are equal per UtilToolkit.equals, which
		// matches hashCode hashing the table.
		if (obj instanceof External) 
			return UtilToolkit.equals(((External) obj).getTable(), getTable());
		
		return false;
	}

	public int hashCode() {
		return getTable().hashCode();
	}
	
	/**
	 * Returned by getAdapter; for each load, removal or save event it sets a fixed status code on
	 * the event's instance.
	 */
	class InternalListener implements IExternalEventListener {
		public void instanceLoaded(ExternalEvent event) throws ExternalException {
			event.getInstance().setStatus(8);
		}

		public void instanceRemoved(ExternalEvent event) throws ExternalException {
			event.getInstance().setStatus(4);
		}

		public void instanceSaved(ExternalEvent event) throws ExternalException {
			event.getInstance().setStatus(40);
		}
	}

	
	/**
	 * Presents one table column as an attribute, with name, label, description, data type, key and
	 * mandatory flags all read straight from the column.
	 */
	public class AttributeDescriptor implements IAttributeDescriptor {
		private Table.Column col;

		protected AttributeDescriptor(Table.Column col) {
			this.col = col;
		}

		public String toString() {
			return "AttrDesc\""+getName()+"\""+getDataType();
		}

		public IPropertyProvider getPropertyProvider() { 
			return col; 
		}

		public boolean isMandatory() {
			return col.isMandatory();
		}
		
		public boolean isKey() {
			return col.isKey();
		}

		/**
		 * Answers only the column and itself; unlike External, any other type gets null instead of
		 * a parent lookup.
		 */
		public Object getAdapter(Object type) {
			if (type.equals(Table.Column.class)) 
				return col;
			if (type.equals(IAttributeDescriptor.class)) 
				return this;
			
			return null;
		}

		public boolean isVirtual() {
			return false;
		}
		
		public String getName() {
			return col.getColumnName();
		}
		
		public String getLabel() {
			return col.getLabel();
		}
		
		public String getDescription() {
			return col.getDescription();
		}
		
		public IDataType getDataType() {
			return col.getDataType();
		}
	}
}
