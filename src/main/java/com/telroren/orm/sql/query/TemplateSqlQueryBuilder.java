/*
 * Turns a query descriptor into vendor-specific SQL text for a prepared statement. The base
 * TemplateQueryBuilder drives the template and calls back into the resolve methods here. This
 * subclass picks the definition matching the dialect's vendor, replaces parameters by '?' while
 * recording their keys in order, and expands table and column names from the context's ITable.
 * build must run before getIndexedParameterList is read, and each build starts a new list. One
 * option map is lent to each resolve call and handed back afterwards.
 */
package com.telroren.orm.sql.query;

import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.QueryUtil;
import com.telroren.orm.query.builder.QueryBuilderException;
import com.telroren.orm.query.builder.TemplateQueryBuilder;
import com.telroren.orm.query.criteria.Constant;
import com.telroren.orm.query.descriptor.Fragment;
import com.telroren.orm.query.descriptor.IFragmentProvider;
import com.telroren.orm.query.descriptor.QueryDescriptor;
import com.telroren.orm.sql.IDialect;
import com.telroren.orm.sql.model.IColumn;
import com.telroren.orm.sql.model.ITable;
import com.telroren.orm.util.ConfigurationException;
import com.telroren.orm.util.IConfiguration;
import com.telroren.orm.util.IParameter;
import com.telroren.orm.util.OrmUtil;
import com.telroren.orm.util.ToStringPrimitiveVisitor;
import com.telroren.orm.util.WrappedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Builder for TemplateQuery, expressed as a query descriptor.
 * </p><p>
 * Resolves the following elements of the sql template:
 * <ul>
 * 	<li>query parameters, replaced by the '?' prepared statement marker;</li>
 * 	<li>text replacements, replaced by the text value of the constant, or by the "default" option when undefined;</li>
 * 	<li>the "table" function, replaced by the name of the main table;</li>
 * 	<li>the "fields" function, replaced by the comma separated column names of the main table, optionally qualified by the "prefix" option.</li>
 * </ul>
 * </p>
 */
public class TemplateSqlQueryBuilder extends TemplateQueryBuilder {
	
	/**
	 * Keys of the parameters replaced by '?', in resolve order; position i is bound to JDBC index
	 * i+1 by SqlQuery.
	 */
	private List indexedParameterList;
	private IDialect	dialect;
	private IConfiguration	context;
	/**
	 * Read from the context at each build and may be null; that only fails when the template uses
	 * the table or fields function.
	 */
	private ITable	mainTable;
	/**
	 * Shared by all text replacements; its string is reset to null before each use.
	 */
	ToStringPrimitiveVisitor toStringVisitor = new ToStringPrimitiveVisitor();
	
	/**
	 * Null while lent out, so a resolve call nested inside another gets a new map instead of
	 * sharing this one.
	 */
	private Map optionCache;
	
	public TemplateSqlQueryBuilder(IConfiguration context, IQueryConfiguration configuration, QueryDescriptor descriptor) throws QueryBuilderException {
		super(configuration, descriptor);
		if(context == null) {
			throw new QueryBuilderException("Missing context");
		}
		this.context = context;
		try {
			dialect = (IDialect)context.get(IDialect.class);
		} catch (ConfigurationException e1) {
			throw new QueryBuilderException("Error while reading context for dialect", e1);
		}
		if(dialect == null) {
			throw new QueryBuilderException("Missing dialect");
		}
		try {
			setProvider((IFragmentProvider)context.get(IFragmentProvider.class));
		} catch (ConfigurationException e1) {
			throw new QueryBuilderException("Error while reading context for dialect", e1);
		}
		optionCache = new HashMap();
	}
	
	/**
	 * Hands over the cached map and clears the field, or returns a new map if it is already out.
	 * releaseOptionCache puts the given map back, which is why each resolve method releases in a
	 * finally block.
	 */
	private Map acquireOptionCache() {
		if(optionCache == null) {
			return new HashMap();
		}
		Map optionCache = this.optionCache;
		this.optionCache = null;
		return optionCache;
	}
	
	private void releaseOptionCache(Map optionCache) {
		this.optionCache = optionCache;
	}
	
	protected List getIndexedParameterList() {
		return indexedParameterList;
	}
	
	/**
	 * Returns the first definition whose vendor parameter equals the dialect's vendor name;
	 * definitions without a vendor parameter are fallbacks, and the last one seen wins. Example:
	 * with [A without vendor, B vendor=oracle], getVendor 2 gives B and getVendor 1 gives A; with
	 * no fallback and no match it throws.
	 */
	protected Fragment getQueryDefinition() throws QueryBuilderException {
		int v = dialect.getVendor();
		String vendor = null;
		switch (v) {
		case 3 :
			vendor = "db2";
			break;
		case 1 :
			vendor = "mysql";
			break;
		case 2 :
			vendor = "oracle";
			break;
		case 0 :
			vendor = "access";
			break;
		case 4 :
			vendor = "sqlserver";
		}
		Fragment fragment = null;
		List definitions = getDescriptor().getDefinitions();
		for(int i=0; i<definitions.size(); i++) {
			Fragment candidate = (Fragment)definitions.get(i);
			IParameter parameter = candidate.getParameter("vendor");
			if(parameter == null) {
				fragment = candidate;
			} else if(OrmUtil.equals(parameter.getParameterValue(), vendor)) {
				return candidate;
			}
		}
		if(fragment == null) {
			throw new QueryBuilderException("Missing query definition");
		}
		return fragment;
	}

	public String build() throws QueryBuilderException {
		try {
			// Reset on each build so keys from an earlier build are not carried over.
			indexedParameterList = new ArrayList(2);
			mainTable = (ITable)context.get(ITable.class);
			return super.build();
		} catch (ConfigurationException e) {
			throw new QueryBuilderException("Error while reading context", e);
		}
	}
	
	protected String resolveFunction(String expression) throws QueryBuilderException {
		// The option map receives the options parsed from the expression, read here as prefix and
		// in text replacements as default.
		Map option = acquireOptionCache();
		String key = QueryUtil.decomposeKey(expression, option);
		String replacement;
		try {
			// Prefix match, so any key starting with "fields" takes this branch. Example: columns
			// ID and NAME with prefix=t give "t.ID,t.NAME", and without a prefix "ID,NAME"; a
			// table with no columns gives an empty string.
			if(key.startsWith("fields")) {
				if(mainTable != null) {
					String prefix = (String)option.get("prefix");
					StringBuffer fields = new StringBuffer();
					for(int i=0; i<mainTable.getColumnCount(); i++) {
						if(i > 0) {
							fields.append(",");
						}
						IColumn column = mainTable.getColumnAt(i);
						if(prefix != null) {
							fields.append(prefix).append('.');
						}
						fields.append(column.getColumnName());
					}
					replacement = fields.toString();
				}else{
					throw new QueryBuilderException("Missing main table definition used by key '"+expression+"'");
				}
			}else if(key.startsWith("table")) {
				if(mainTable != null) {
					replacement = mainTable.getTableName().toString();
				}else{
					throw new QueryBuilderException("Missing main table definition used by key '"+expression+"'");
				}
			}else{
				throw new QueryBuilderException("Unsupported key '"+expression+"'");
			}
		}finally {
			releaseOptionCache(option);
		}
		return replacement;
	}
	
	protected String resolveParameter(String expression) throws QueryBuilderException {
		String key = expression.substring(1); // Skip the leading marker character
		Element element = getConfiguration().getQueryParameter(key);
		String value;
		if(element != null) {
			ElementType etype = element.getElementType();
			if(Constant.TYPE.equals(etype)) {
				// Each occurrence adds its key, so a parameter used twice in the template yields
				// two markers and two list entries, both bound to the same value.
				indexedParameterList.add(key);
				value = "?";
			}else{
				throw new QueryBuilderException("Unsupported parameter definition : "+expression);
			}
		}else{
			throw new QueryBuilderException("Missing parameter definition : "+expression);
		}
		return value;
	}
	
	protected String resolveTextReplacement(String expression) throws QueryBuilderException {
		String value = null;
		Map option = acquireOptionCache();
		try {
			String key = QueryUtil.decomposeKey(expression, option).substring(1); // Skip the leading marker character
			Element element = getConfiguration().getTextReplacement(key);
			if(element != null) {
				ElementType etype = element.getElementType();
				if(Constant.TYPE.equals(etype)) {
					// Cleared first so that a constant the visitor cannot render leaves null,
					// which is rejected below, rather than the previous replacement's text.
					toStringVisitor.setString(null);
					Constant constant = (Constant)element;
					try {
						constant.accept(toStringVisitor);
					} catch (WrappedException e) {
						throw new QueryBuilderException("Internal error", e);
					}
					value = toStringVisitor.getString();
					if(value == null) {
						throw new QueryBuilderException("Constant value not supported for text replacement at key : "+expression);
					}
				}else{
					throw new QueryBuilderException("Unsupported text replacement definition : "+expression);
				}
			}else{
				// An undefined replacement falls back to the default option written in the
				// template expression; with no default it is an error.
				value = (String)option.get("default");
				if(value == null) {
					throw new QueryBuilderException("Missing text replacement definition : "+expression);
				}
			}
		}finally {
			releaseOptionCache(option);
		}
		return value;
	}
	
}
