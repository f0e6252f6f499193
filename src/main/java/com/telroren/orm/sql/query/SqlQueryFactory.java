/*
 * Creates SqlQuery instances for TemplateQuery configurations, using a context supplied through
 * configure, which must be called first. createQuery checks the configuration type and template
 * id, then finds the matching QueryDescriptor in the context's QueryDescriptorSet. It gives the
 * query a proxy context whose fragment provider searches the descriptor set before any provider
 * registered in the factory context.
 */
package com.telroren.orm.sql.query;

import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.IQueryFactory;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.configuration.TemplateQuery;
import com.telroren.orm.query.descriptor.Fragment;
import com.telroren.orm.query.descriptor.IFragmentProvider;
import com.telroren.orm.query.descriptor.QueryDescriptor;
import com.telroren.orm.query.descriptor.QueryDescriptorSet;
import com.telroren.orm.util.ConfigurationException;
import com.telroren.orm.util.ConfigurationProxy;
import com.telroren.orm.util.IConfigurable;
import com.telroren.orm.util.IConfiguration;

/**
 * Query factory.
 */
public class SqlQueryFactory implements IQueryFactory, IConfigurable {


	/**
	 * Factory context
	 */
	private IConfiguration	factoryContext;
	
	/**
	 * Creates an instance of SqlQueryFactory.
	 *
	 */
	public SqlQueryFactory() {
	}

	/* (non-Javadoc)
	 * @see com.telroren.orm.util.IConfigurable#configure(com.telroren.orm.util.IConfiguration)
	 */
	public void configure(IConfiguration configuration)
			throws ConfigurationException {
		// The same configuration object is kept and read at each createQuery call, and each
		// created query's proxy delegates to it.
		this.factoryContext = configuration;
	}
	
	public IQuery createQuery(IQueryConfiguration configuration) throws QueryException {
		// Any configuration other than a TemplateQuery is rejected, since the descriptor is found
		// by its template id.
		if( !(configuration instanceof TemplateQuery)) {
			throw new QueryException("Unsupported configuration type");
		}
		String templateId = ((TemplateQuery)configuration).getTemplateId();
		if(templateId == null) {
			throw new QueryException("Missing query template id");
		}
		if(factoryContext == null) {
			throw new QueryException("Missing execution context");
		}
		final QueryDescriptorSet descriptorSet;
		try {
			descriptorSet = (QueryDescriptorSet)factoryContext.get(QueryDescriptorSet.class);
		} catch (ConfigurationException e) {
			throw new QueryException("Error while accessing context", e);
		}
		if(descriptorSet == null) {
			throw new QueryException("Missing query descriptor set");
		}
		QueryDescriptor descriptor = descriptorSet.getDescriptor(templateId);
		if(descriptor == null) {
			throw new QueryException("Missing query descriptor for id :'"+templateId+"'");
		}
		final IFragmentProvider registeredFragmentProvider;
		try {
			registeredFragmentProvider = (IFragmentProvider)factoryContext.get(IFragmentProvider.class);
		} catch (ConfigurationException e) {
			throw new QueryException("Error while accessing context", e);
		}
		// Lookup order is the descriptor set first, then the registered provider if there is one.
		// An id defined in both resolves to the descriptor set's fragment, and an id defined in
		// neither gives null.
		final IFragmentProvider fragmentProvider = new IFragmentProvider() {
			public Fragment getFragment(String id) {
				Fragment fragment = descriptorSet.getFragment(id);
				if(fragment == null && registeredFragmentProvider != null) {
					fragment = registeredFragmentProvider.getFragment(id);
				}
				return fragment;
			}
	    };
		// Only the IFragmentProvider key is overridden, so the template builder gets the combined
		// provider while the dialect, connection provider and every other key come from the
		// factory context. A null key yields null without reaching the factory context.
		ConfigurationProxy queryContext = new ConfigurationProxy(factoryContext) {

			public Object get(Object key) throws ConfigurationException {
				if(key == null) {
					return null;
				}
				if(key.equals(IFragmentProvider.class)) {
					return fragmentProvider;
				}
				return super.get(key);
			}

		};
		return new SqlQuery(queryContext, descriptor, configuration);
	}
	
}
